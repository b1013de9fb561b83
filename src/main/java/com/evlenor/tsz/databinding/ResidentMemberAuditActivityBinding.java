/*
 * Exposes two RoundConstraintLayout views and six TextViews from the
 * resident_member_audit_activity layout, along with static factories that inflate that layout or
 * wrap a view already built from it. Factory calls are resolved through ViewDataBinding, whose
 * concrete subclass locates the views and passes them into the protected constructor; callers then
 * read the public fields directly.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.widget.RoundConstraintLayout;

public abstract class ResidentMemberAuditActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundConstraintLayout rclRefuse;

  @NonNull
  public final RoundConstraintLayout rclSubmit;

  @NonNull
  public final TextView tvHouseAddress;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvTime;

  /**
   * Views are passed in alphabetical field order. A subclass has to keep each argument in the
   * position of the field it fills, because the two RoundConstraintLayout parameters and the six
   * TextView parameters could otherwise be swapped without a compile error.
   */
  protected ResidentMemberAuditActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundConstraintLayout rclRefuse, RoundConstraintLayout rclSubmit,
      TextView tvHouseAddress, TextView tvIdCard, TextView tvName, TextView tvPhone,
      TextView tvRelation, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rclRefuse = rclRefuse;
    this.rclSubmit = rclSubmit;
    this.tvHouseAddress = tvHouseAddress;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRelation = tvRelation;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ResidentMemberAuditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; the three-argument overload calls it with
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ResidentMemberAuditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentMemberAuditActivityBinding>inflateInternal(inflater, R.layout.resident_member_audit_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static ResidentMemberAuditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentMemberAuditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentMemberAuditActivityBinding>inflateInternal(inflater, R.layout.resident_member_audit_activity, null, false, component);
  }

  public static ResidentMemberAuditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding for view and casts it; the view must come from this same layout.
   */
  @Deprecated
  public static ResidentMemberAuditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResidentMemberAuditActivityBinding)bind(component, view, R.layout.resident_member_audit_activity);
  }
}
