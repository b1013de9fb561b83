/*
 * Gives typed access to the car edit screen's views from R.layout.mine_car_edit_activity: a custom
 * keyboard, three text inputs and a save label. Instances come from the static inflate and bind
 * factories, which hand the layout id to the data binding library and get back the concrete
 * subclass. That subclass finds the views and passes them to the protected constructor, which
 * stores each one in a final field. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the form that takes one.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.widget.keyboard.CustomKeyboardView;

public abstract class MineCarEditActivityBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is set once in the constructor, and the annotation tells
   * callers it is never null.
   */
  @NonNull
  public final CustomKeyboardView customKeyboardHphm;

  @NonNull
  public final EditText etCarBrand;

  @NonNull
  public final EditText etCarModel;

  @NonNull
  public final EditText etCarNumber;

  @NonNull
  public final TextView tvSave;

  protected MineCarEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomKeyboardView customKeyboardHphm, EditText etCarBrand, EditText etCarModel,
      EditText etCarNumber, TextView tvSave) {
    // The base class uses _localFieldCount to size its tracking of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.customKeyboardHphm = customKeyboardHphm;
    this.etCarBrand = etCarBrand;
    this.etCarModel = etCarModel;
    this.etCarNumber = etCarNumber;
    this.tvSave = tvSave;
  }

  @NonNull
  public static MineCarEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineCarEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added under root; with false, root only lends its
    // layout parameters.
    return ViewDataBinding.<MineCarEditActivityBinding>inflateInternal(inflater, R.layout.mine_car_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineCarEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineCarEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a root that has no parent layout parameters and is attached
    // nowhere.
    return ViewDataBinding.<MineCarEditActivityBinding>inflateInternal(inflater, R.layout.mine_car_edit_activity, null, false, component);
  }

  public static MineCarEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineCarEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout.
    return (MineCarEditActivityBinding)bind(component, view, R.layout.mine_car_edit_activity);
  }
}
