/*
 * Exposes the system menu item layout's add icon, menu icon and menu label to code that either
 * inflates that layout or wraps a view already inflated from it. The overloads without a component
 * argument fetch the default binding component and pass it on. The overloads that take one hand
 * the layout resource to ViewDataBinding, which builds the instance.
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

public abstract class CategorySystemMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenu;

  /**
   * Receives views that a subclass has already looked up, and keeps _localFieldCount slots in the
   * parent for observed fields.
   */
  protected CategorySystemMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdd, ImageView ivMenu, TextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivMenu = ivMenu;
    this.tvMenu = tvMenu;
  }

  @NonNull
  public static CategorySystemMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the overload callers need unless they supply
    // their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySystemMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<CategorySystemMenuItemBinding>inflateInternal(inflater, R.layout.category_system_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategorySystemMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySystemMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view gets no container layout parameters and stays
    // detached.
    return ViewDataBinding.<CategorySystemMenuItemBinding>inflateInternal(inflater, R.layout.category_system_menu_item, null, false, component);
  }

  public static CategorySystemMenuItemBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategorySystemMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of this view under this layout resource, then narrows
    // the result to this type.
    return (CategorySystemMenuItemBinding)bind(component, view, R.layout.category_system_menu_item);
  }
}
