/*
 * Declares typed references to a member list item's eight views, including the edit and delete
 * icons and the RoundConstraintLayout rclRole, plus the static ways to create or attach them. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.resident_members_recycle_item, and bind wraps a view already inflated from that layout.
 * A subclass hands the views to the protected constructor, which stores them in final fields.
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
import com.evlenor.tsz.common.widget.RoundConstraintLayout;

public abstract class ResidentMembersRecycleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMemberIcon;

  @NonNull
  public final RoundConstraintLayout rclRole;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRole;

  /**
   * Parameters are in alphabetical order by field name; the subclass supplies slots 8, 7, 1, 2, 6,
   * 4, 5 and 3 in that order.
   */
  protected ResidentMembersRecycleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, ImageView ivEdit, ImageView ivMemberIcon,
      RoundConstraintLayout rclRole, TextView tvIdCard, TextView tvName, TextView tvPhone,
      TextView tvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivMemberIcon = ivMemberIcon;
    this.rclRole = rclRole;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRole = tvRole;
  }

  @NonNull
  public static ResidentMembersRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the RecyclerView as root with attachToRoot false, so the item takes the parent's layout
    // parameters while the RecyclerView adds it itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentMembersRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentMembersRecycleItemBinding>inflateInternal(inflater, R.layout.resident_members_recycle_item, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentMembersRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentMembersRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentMembersRecycleItemBinding>inflateInternal(inflater, R.layout.resident_members_recycle_item, null, false, component);
  }

  public static ResidentMembersRecycleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentMembersRecycleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding class, so the view must have been inflated
    // from resident_members_recycle_item.
    return (ResidentMembersRecycleItemBinding)bind(component, view, R.layout.resident_members_recycle_item);
  }
}
