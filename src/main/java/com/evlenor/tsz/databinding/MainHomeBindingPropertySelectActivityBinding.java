/*
 * Exposes five views of main_home_binding_property_select_activity: three RecyclerViews, rvBuild,
 * rvHouse and rvRoom, and two TextViews, tvFinalAddress and tvSelectHint. Static factories either
 * inflate the layout or bind a view already inflated from it. Each path reaches inflateInternal or
 * the base bind with this layout id, which produce the instance and pass the views to the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;

/**
 * The views of main_home_binding_property_select_activity that have an id, as final fields in name order.
 */
public abstract class MainHomeBindingPropertySelectActivityBinding extends ViewDataBinding {
  /**
   * Each of the three RecyclerViews shows nothing until the caller sets an adapter on it.
   */
  @NonNull
  public final RecyclerView rvBuild;

  @NonNull
  public final RecyclerView rvHouse;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final TextView tvFinalAddress;

  @NonNull
  public final TextView tvSelectHint;

  /**
   * The subclass passes 0 for _localFieldCount because nothing is observed, and it supplies the
   * views in the same name order as the fields.
   */
  protected MainHomeBindingPropertySelectActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvBuild, RecyclerView rvHouse, RecyclerView rvRoom,
      TextView tvFinalAddress, TextView tvSelectHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBuild = rvBuild;
    this.rvHouse = rvHouse;
    this.rvRoom = rvRoom;
    this.tvFinalAddress = tvFinalAddress;
    this.tvSelectHint = tvSelectHint;
  }

  @NonNull
  public static MainHomeBindingPropertySelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app installed one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingPropertySelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout params, and the caller adds the
    // returned root view.
    return ViewDataBinding.<MainHomeBindingPropertySelectActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_property_select_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingPropertySelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingPropertySelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return ViewDataBinding.<MainHomeBindingPropertySelectActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_property_select_activity, null, false, component);
  }

  public static MainHomeBindingPropertySelectActivityBinding bind(@NonNull View view) {
    // Binds a tree that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingPropertySelectActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a main_home_binding_property_select_activity layout.
    return (MainHomeBindingPropertySelectActivityBinding)bind(component, view, R.layout.main_home_binding_property_select_activity);
  }
}
