/*
 * Holds typed references to three text views of the main_maintain_activity layout, set once by the
 * subclass constructor and final afterwards. The inflate and bind overloads without a component
 * argument use DataBindingUtil.getDefaultComponent and delegate. Those with one call
 * ViewDataBinding.inflateInternal or bind with R.layout.main_maintain_activity. Callers receive
 * the concrete binding cast to this abstract type.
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
 * The views of main_maintain_activity that have an id, as final fields in name order.
 */
public abstract class MainMaintainActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToBack;

  /**
   * The views come in field-name order: tvContent, tvTitle, tvToBack. _localFieldCount tells the
   * parent how many observable fields the subclass tracks.
   */
  protected MainMaintainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvTitle, TextView tvToBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvToBack = tvToBack;
  }

  @NonNull
  public static MainMaintainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. With false, root supplies only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainMaintainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the component only changes how binding
    // adapters are looked up.
    return ViewDataBinding.<MainMaintainActivityBinding>inflateInternal(inflater, R.layout.main_maintain_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainMaintainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainMaintainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no container layout parameters, and the view is returned
    // detached.
    return ViewDataBinding.<MainMaintainActivityBinding>inflateInternal(inflater, R.layout.main_maintain_activity, null, false, component);
  }

  public static MainMaintainActivityBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMaintainActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because binding is keyed by
    // R.layout.main_maintain_activity; the result is cast to this type.
    return (MainMaintainActivityBinding)bind(component, view, R.layout.main_maintain_activity);
  }
}
