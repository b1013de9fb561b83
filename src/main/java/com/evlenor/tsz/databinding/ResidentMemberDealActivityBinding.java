/*
 * Holds typed references to thirteen views of the resident_member_deal_activity layout: three
 * EditTexts, four LinearLayouts, one RoundConstraintLayout and five TextViews. It also supplies
 * static factories that inflate that layout or bind a view already inflated from it. The factories
 * choose only the layout and the binding component; ViewDataBinding builds the concrete subclass,
 * which finds each view and passes it into the protected constructor so callers can read the
 * public fields.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.widget.RoundConstraintLayout;

public abstract class ResidentMemberDealActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText editIdCard;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final LinearLayout llHouseInfo;

  @NonNull
  public final LinearLayout llMemberTime;

  @NonNull
  public final LinearLayout llRelation;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final RoundConstraintLayout rclSubmit;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHouseAddress;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvStart;

  /**
   * Arguments follow alphabetical field order, and each must sit at the position of its field.
   * Several share a type, so a subclass that passed tvStart and tvEnd in swapped positions would
   * still compile.
   */
  protected ResidentMemberDealActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editIdCard, EditText editName, EditText editPhone,
      LinearLayout llHouseInfo, LinearLayout llMemberTime, LinearLayout llRelation,
      LinearLayout llRole, RoundConstraintLayout rclSubmit, TextView tvEnd, TextView tvHouseAddress,
      TextView tvRelation, TextView tvRole, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editIdCard = editIdCard;
    this.editName = editName;
    this.editPhone = editPhone;
    this.llHouseInfo = llHouseInfo;
    this.llMemberTime = llMemberTime;
    this.llRelation = llRelation;
    this.llRole = llRole;
    this.rclSubmit = rclSubmit;
    this.tvEnd = tvEnd;
    this.tvHouseAddress = tvHouseAddress;
    this.tvRelation = tvRelation;
    this.tvRole = tvRole;
    this.tvStart = tvStart;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(); a null root means nothing is attached and no
   * layout parameters are taken from a parent.
   */
  @NonNull
  public static ResidentMemberDealActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentMemberDealActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentMemberDealActivityBinding>inflateInternal(inflater, R.layout.resident_member_deal_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentMemberDealActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated parentless form; the single-argument overload reaches it with the default
   * component.
   */
  @Deprecated
  @NonNull
  public static ResidentMemberDealActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentMemberDealActivityBinding>inflateInternal(inflater, R.layout.resident_member_deal_activity, null, false, component);
  }

  public static ResidentMemberDealActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for an existing view and casts it, which only works for a view
   * inflated from this layout.
   */
  @Deprecated
  public static ResidentMemberDealActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResidentMemberDealActivityBinding)bind(component, view, R.layout.resident_member_deal_activity);
  }
}
