/*
 * Holds typed references to ten views of the main_category_visitor_edit_activity layout, including
 * three EditTexts, four TextViews and a CustomKeyboardView, together with static factories that
 * inflate or bind it. Inflate overloads end in ViewDataBinding.inflateInternal for that layout,
 * passing DataBindingUtil's default component when none is given. The bind pair does the same for
 * an inflated view. The protected constructor sets all ten final fields once, from views the
 * concrete subclass has already located in slots 1 to 10.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.widget.keyboard.CustomKeyboardView;

public abstract class MainCategoryVisitorEditActivityBinding extends ViewDataBinding {
  /**
   * Project keyboard view from slot 10, the last id the subclass registers.
   */
  @NonNull
  public final CustomKeyboardView customKeyboardHphm;

  /**
   * etCar, etName and etPhone are all EditTexts, filled from slots 7, 5 and 6.
   */
  @NonNull
  public final EditText etCar;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llHint;

  /**
   * Filled from slot 3; tvHouse, from slot 4, is a separate TextView.
   */
  @NonNull
  public final RelativeLayout rlHouse;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHouse;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Filled from slot 8.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow field-name order, not slot order; the subclass passes slots 10, 7, 5, 6, 1,
   * 3, 2, 4, 9, 8.
   */
  protected MainCategoryVisitorEditActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomKeyboardView customKeyboardHphm, EditText etCar, EditText etName,
      EditText etPhone, LinearLayout llHint, RelativeLayout rlHouse, TextView tvCancel,
      TextView tvHouse, TextView tvSubmit, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customKeyboardHphm = customKeyboardHphm;
    this.etCar = etCar;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llHint = llHint;
    this.rlHouse = rlHouse;
    this.tvCancel = tvCancel;
    this.tvHouse = tvHouse;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
  }

  @NonNull
  public static MainCategoryVisitorEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryVisitorEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the caller attaches the view.
    return ViewDataBinding.<MainCategoryVisitorEditActivityBinding>inflateInternal(inflater, R.layout.main_category_visitor_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainCategoryVisitorEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryVisitorEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params applied.
    return ViewDataBinding.<MainCategoryVisitorEditActivityBinding>inflateInternal(inflater, R.layout.main_category_visitor_edit_activity, null, false, component);
  }

  public static MainCategoryVisitorEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCategoryVisitorEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be this layout's root.
    return (MainCategoryVisitorEditActivityBinding)bind(component, view, R.layout.main_category_visitor_edit_activity);
  }
}
