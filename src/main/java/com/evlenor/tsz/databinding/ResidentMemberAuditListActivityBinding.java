/*
 * Provides typed access to a RecyclerView and a SmartRefreshLayout from the
 * resident_member_audit_list_activity layout, plus static factories that inflate that layout or
 * bind an existing view of it. All factories end in ViewDataBinding calls that build the concrete
 * subclass, which supplies both views to the protected constructor.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ResidentMemberAuditListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only subclasses call this, passing views found in the tree; the final fields keep them
   * unchanged afterwards.
   */
  protected ResidentMemberAuditListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Adds the default component. When attachToRoot is true the tree is attached to root; otherwise
   * root only provides layout parameters.
   */
  @NonNull
  public static ResidentMemberAuditListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentMemberAuditListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentMemberAuditListActivityBinding>inflateInternal(inflater, R.layout.resident_member_audit_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentMemberAuditListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, parentless inflation with an explicit component; the single-argument overload
   * calls it with the default one.
   */
  @Deprecated
  @NonNull
  public static ResidentMemberAuditListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentMemberAuditListActivityBinding>inflateInternal(inflater, R.layout.resident_member_audit_list_activity, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static ResidentMemberAuditListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentMemberAuditListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResidentMemberAuditListActivityBinding)bind(component, view, R.layout.resident_member_audit_list_activity);
  }
}
