/*
 * Holds the two views of main_home_binding_etaste_item that carry an id, the TextView tvName and
 * the plain View viewLine, and gives static ways to inflate that layout or bind an existing view
 * to it. Every path ends in inflateInternal or the base bind with this layout id, which produce
 * the instance; the protected constructor only stores the views it receives.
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

public abstract class MainHomeBindingEtasteItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  /**
   * viewLine is typed as View, so callers get no widget-specific methods on it.
   */
  protected MainHomeBindingEtasteItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static MainHomeBindingEtasteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingEtasteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding whose root is the newly inflated view; when attachToRoot is true, that
    // view has already been added to root.
    return ViewDataBinding.<MainHomeBindingEtasteItemBinding>inflateInternal(inflater, R.layout.main_home_binding_etaste_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingEtasteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingEtasteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view carries no parent layout params.
    return ViewDataBinding.<MainHomeBindingEtasteItemBinding>inflateInternal(inflater, R.layout.main_home_binding_etaste_item, null, false, component);
  }

  public static MainHomeBindingEtasteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingEtasteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a main_home_binding_etaste_item layout.
    return (MainHomeBindingEtasteItemBinding)bind(component, view, R.layout.main_home_binding_etaste_item);
  }
}
