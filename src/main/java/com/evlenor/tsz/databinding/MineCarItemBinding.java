/*
 * Exposes the views of one car list row from R.layout.mine_car_item: an edit icon and four text
 * labels. A row is built with the static inflate factories, or with bind over a view already
 * inflated from that layout. Each route passes the layout id to the data binding library, which
 * returns the concrete subclass once it has found the views. The protected constructor stores
 * those views in final fields that callers read directly.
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

public abstract class MineCarItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, by the constructor, and is annotated as never null.
   */
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvCarBrand;

  @NonNull
  public final TextView tvCarModel;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvNumber;

  protected MineCarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEdit, TextView tvCarBrand, TextView tvCarModel, TextView tvCarNumber,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.tvCarBrand = tvCarBrand;
    this.tvCarModel = tvCarModel;
    this.tvCarNumber = tvCarNumber;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static MineCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the result is the same as calling the four-argument
    // form directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, attaching is left to the caller, while a non-null root still
    // supplies the layout parameters.
    return ViewDataBinding.<MineCarItemBinding>inflateInternal(inflater, R.layout.mine_car_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineCarItemBinding>inflateInternal(inflater, R.layout.mine_car_item, null, false, component);
  }

  public static MineCarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineCarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, so the view must come from mine_car_item for the
    // cast to hold.
    return (MineCarItemBinding)bind(component, view, R.layout.mine_car_item);
  }
}
