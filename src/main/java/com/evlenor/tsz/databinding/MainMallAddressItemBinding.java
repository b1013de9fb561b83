/*
 * Holds the nine id'd views of the main_mall_address_item layout and offers static ways to get
 * them, either by inflating a new tree or by binding one already inflated. Each inflate overload
 * without a component fills in the default component and forwards to one that passes the layout id
 * to inflateInternal. bind works the same way for an existing view. The fields are final and set
 * once by the constructor, which the concrete binding calls with views cast from its mapped slots.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

/**
 * The views of main_mall_address_item that have an id, as final fields in name order.
 */
public abstract class MainMallAddressItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order is field name order, not layout order; a caller that passed views in
   * another order would put the wrong view in each field.
   */
  protected MainMallAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDesc, LinearLayout llDiscount, LinearLayout llLocation, LinearLayout llPhone,
      TextView tvDesc, TextView tvDiscount, TextView tvLocation, TextView tvPhone,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDesc = llDesc;
    this.llDiscount = llDiscount;
    this.llLocation = llLocation;
    this.llPhone = llPhone;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvLocation = tvLocation;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MainMallAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainMallAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainMallAddressItemBinding>inflateInternal(inflater, R.layout.main_mall_address_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainMallAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainMallAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and takes no layout params from a parent.
    return ViewDataBinding.<MainMallAddressItemBinding>inflateInternal(inflater, R.layout.main_mall_address_item, null, false, component);
  }

  public static MainMallAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMallAddressItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the library bind is cast to this type, so the view must be the root of this
    // layout.
    return (MainMallAddressItemBinding)bind(component, view, R.layout.main_mall_address_item);
  }
}
