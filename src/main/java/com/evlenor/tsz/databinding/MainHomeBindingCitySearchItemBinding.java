/*
 * Gives typed access to a city search item's tvCity text view and its viewLine view, with static
 * inflate and bind helpers tied to that item layout. Overloads without a component pass
 * DataBindingUtil's default, and all paths use the same layout id. The implementation class fills
 * both final fields through the protected constructor.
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

public abstract class MainHomeBindingCitySearchItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCity;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  protected MainHomeBindingCitySearchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCity, View viewLine) {
    // The implementation passes 0 observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCity = tvCity;
    this.viewLine = viewLine;
  }

  @NonNull
  public static MainHomeBindingCitySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingCitySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false keeps it detached while taking root's layout
    // parameters.
    return ViewDataBinding.<MainHomeBindingCitySearchItemBinding>inflateInternal(inflater, R.layout.main_home_binding_city_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingCitySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingCitySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached.
    return ViewDataBinding.<MainHomeBindingCitySearchItemBinding>inflateInternal(inflater, R.layout.main_home_binding_city_search_item, null, false, component);
  }

  public static MainHomeBindingCitySearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingCitySearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of this layout.
    return (MainHomeBindingCitySearchItemBinding)bind(component, view, R.layout.main_home_binding_city_search_item);
  }
}
