/*
 * Exposes the search EditText and two RecyclerViews of the city switch activity layout as final
 * fields, with static inflate and bind helpers for that layout. Every path reaches inflateInternal
 * or the base bind with the same layout id, and overloads without a component use
 * DataBindingUtil's default. The implementation class passes the three views to the protected
 * constructor.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;

public abstract class MainHomeBindingCitySwitchActivityBinding extends ViewDataBinding {
  /**
   * The three view fields are assigned once and declared non-null.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerViewCity;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  protected MainHomeBindingCitySwitchActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, RecyclerView recyclerViewCity,
      RecyclerView recyclerViewSearch) {
    // The implementation passes 0 observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerViewCity = recyclerViewCity;
    this.recyclerViewSearch = recyclerViewSearch;
  }

  @NonNull
  public static MainHomeBindingCitySwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingCitySwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only borrows root's layout parameters.
    return ViewDataBinding.<MainHomeBindingCitySwitchActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_city_switch_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingCitySwitchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingCitySwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is created detached.
    return ViewDataBinding.<MainHomeBindingCitySwitchActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_city_switch_activity, null, false, component);
  }

  public static MainHomeBindingCitySwitchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingCitySwitchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (MainHomeBindingCitySwitchActivityBinding)bind(component, view, R.layout.main_home_binding_city_switch_activity);
  }
}
