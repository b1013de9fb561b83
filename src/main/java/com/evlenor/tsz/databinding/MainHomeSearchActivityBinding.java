/*
 * Declares the typed holder for the main_home_search_activity layout: three text views, set once
 * by the subclass constructor and final afterwards. The inflate and bind overloads without a
 * component supply DataBindingUtil.getDefaultComponent and forward. Those with a component call
 * ViewDataBinding.inflateInternal or bind with R.layout.main_home_search_activity. The binding
 * that comes back is cast to this abstract type, and its fields are the way callers reach the
 * three views.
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

/**
 * The views of main_home_search_activity that have an id, as final fields in name order.
 */
public abstract class MainHomeSearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvRebind;

  /**
   * The views arrive in field-name order, tvAddress, tvBackHome, tvRebind, already cast by the
   * subclass from its mapped array.
   */
  protected MainHomeSearchActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAddress, TextView tvBackHome, TextView tvRebind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvBackHome = tvBackHome;
    this.tvRebind = tvRebind;
  }

  @NonNull
  public static MainHomeSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. false only takes layout parameters from root,
    // leaving the caller to attach the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through as Object and only affects how binding adapters are
    // resolved.
    return ViewDataBinding.<MainHomeSearchActivityBinding>inflateInternal(inflater, R.layout.main_home_search_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false builds the tree without container layout parameters and returns it
    // unattached.
    return ViewDataBinding.<MainHomeSearchActivityBinding>inflateInternal(inflater, R.layout.main_home_search_activity, null, false, component);
  }

  public static MainHomeSearchActivityBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeSearchActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because binding is keyed by
    // R.layout.main_home_search_activity; the result is cast to this type.
    return (MainHomeSearchActivityBinding)bind(component, view, R.layout.main_home_search_activity);
  }
}
