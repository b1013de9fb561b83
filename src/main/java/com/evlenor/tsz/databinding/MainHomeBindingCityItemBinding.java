/*
 * Holds the tvCity and tvSection text views of a city list item as final fields and offers static
 * inflate and bind helpers for that item layout. Overloads without a component use
 * DataBindingUtil's default, and every path reaches inflateInternal or the base bind with the same
 * layout id. The implementation class supplies both views through the protected constructor.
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

public abstract class MainHomeBindingCityItemBinding extends ViewDataBinding {
  /**
   * Both view fields are assigned once and declared non-null.
   */
  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvSection;

  protected MainHomeBindingCityItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCity, TextView tvSection) {
    // The implementation passes 0 observable fields to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCity = tvCity;
    this.tvSection = tvSection;
  }

  @NonNull
  public static MainHomeBindingCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view stays detached.
    return ViewDataBinding.<MainHomeBindingCityItemBinding>inflateInternal(inflater, R.layout.main_home_binding_city_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is created detached and without container layout parameters.
    return ViewDataBinding.<MainHomeBindingCityItemBinding>inflateInternal(inflater, R.layout.main_home_binding_city_item, null, false, component);
  }

  public static MainHomeBindingCityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingCityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (MainHomeBindingCityItemBinding)bind(component, view, R.layout.main_home_binding_city_item);
  }
}
