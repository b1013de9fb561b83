/*
 * Declares typed references to the resident members screen's views and the static ways to obtain
 * them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.resident_members_activity, and bind attaches to a view already inflated from that
 * layout. Overloads without a component resolve DataBindingUtil's default component at call time.
 * A concrete subclass supplies the views through the protected constructor, and the final fields
 * keep them for the binding's lifetime.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ResidentMembersActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHouseInfo;

  @NonNull
  public final ConstraintLayout clToAudit;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the layout's root view. refreshLayout is a different SmartRefreshLayout nested inside
   * it.
   */
  @NonNull
  public final SmartRefreshLayout rootRefreshLayout;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvHouseAddress;

  @NonNull
  public final TextView tvHouseInfo;

  /**
   * _localFieldCount sizes ViewDataBinding's tracking of observable fields; the subclass passes 0.
   */
  protected ResidentMembersActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHouseInfo, ConstraintLayout clToAudit,
      ImageView ivRedDot, SmartRefreshLayout refreshLayout, SmartRefreshLayout rootRefreshLayout,
      RecyclerView rvMembers, TextView tvAdd, TextView tvHouseAddress, TextView tvHouseInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHouseInfo = clHouseInfo;
    this.clToAudit = clToAudit;
    this.ivRedDot = ivRedDot;
    this.refreshLayout = refreshLayout;
    this.rootRefreshLayout = rootRefreshLayout;
    this.rvMembers = rvMembers;
    this.tvAdd = tvAdd;
    this.tvHouseAddress = tvHouseAddress;
    this.tvHouseInfo = tvHouseInfo;
  }

  @NonNull
  public static ResidentMembersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentMembersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree and becomes its parent when
    // attachToRoot is true.
    return ViewDataBinding.<ResidentMembersActivityBinding>inflateInternal(inflater, R.layout.resident_members_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentMembersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentMembersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned
    // binding's root, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ResidentMembersActivityBinding>inflateInternal(inflater, R.layout.resident_members_activity, null, false, component);
  }

  public static ResidentMembersActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentMembersActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from resident_members_activity, because the binding
    // class is chosen from that layout id.
    return (ResidentMembersActivityBinding)bind(component, view, R.layout.resident_members_activity);
  }
}
