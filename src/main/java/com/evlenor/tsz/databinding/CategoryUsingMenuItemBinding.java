/*
 * Exposes the in-use menu item layout's delete icon, menu icon and menu label. Callers either
 * inflate the layout or bind a view already inflated from it. The overloads without a component
 * argument supply the default binding component, and every path hands this layout's resource id to
 * ViewDataBinding to build the instance.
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

public abstract class CategoryUsingMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenu;

  /**
   * Keeps the three views a subclass resolved from the layout. The parent reserves
   * _localFieldCount slots for observed fields.
   */
  protected CategoryUsingMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivMenu, TextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivMenu = ivMenu;
    this.tvMenu = tvMenu;
  }

  @NonNull
  public static CategoryUsingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component while keeping the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryUsingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters, and the item is not added
    // to it.
    return ViewDataBinding.<CategoryUsingMenuItemBinding>inflateInternal(inflater, R.layout.category_using_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryUsingMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryUsingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller decides where the view goes.
    return ViewDataBinding.<CategoryUsingMenuItemBinding>inflateInternal(inflater, R.layout.category_using_menu_item, null, false, component);
  }

  public static CategoryUsingMenuItemBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryUsingMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the view under this layout resource, narrowed to this type.
    return (CategoryUsingMenuItemBinding)bind(component, view, R.layout.category_using_menu_item);
  }
}
