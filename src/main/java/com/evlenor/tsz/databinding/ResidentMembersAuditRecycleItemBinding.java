/*
 * Declares typed references to the four views of a member audit list item and the static ways to
 * create or attach them. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.resident_members_audit_recycle_item, and the overloads without a component use
 * DataBindingUtil's default component. A subclass passes the views through the protected
 * constructor, and they stay fixed for the binding's lifetime.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class ResidentMembersAuditRecycleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMemberIcon;

  @NonNull
  public final TextView tvHouse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters are in alphabetical order by field name, not layout order; the subclass maps slots
   * 1, 4, 2 and 3 onto them.
   */
  protected ResidentMembersAuditRecycleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMemberIcon, TextView tvHouse, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemberIcon = ivMemberIcon;
    this.tvHouse = tvHouse;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ResidentMembersAuditRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list item, pass the RecyclerView as root with attachToRoot false. The item then gets
    // the parent's layout parameters while the RecyclerView stays in charge of adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentMembersAuditRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentMembersAuditRecycleItemBinding>inflateInternal(inflater, R.layout.resident_members_audit_recycle_item, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentMembersAuditRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentMembersAuditRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentMembersAuditRecycleItemBinding>inflateInternal(inflater, R.layout.resident_members_audit_recycle_item, null, false, component);
  }

  public static ResidentMembersAuditRecycleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentMembersAuditRecycleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResidentMembersAuditRecycleItemBinding)bind(component, view, R.layout.resident_members_audit_recycle_item);
  }
}
