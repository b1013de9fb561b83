/*
 * Gives typed access to the image and text views of the main_home_menu_item layout, with factories
 * that create that access by inflating the layout or by binding an existing view of it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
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

/**
 * The views of main_home_menu_item that have an id, as final fields in name order.
 */
public abstract class MainHomeMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenu;

  /**
   * The subclass must pass the image view before the text view, matching ivMenu and tvMenu.
   */
  protected MainHomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenu, TextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu = ivMenu;
    this.tvMenu = tvMenu;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller attaches the
   * returned view.
   */
  @NonNull
  public static MainHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeMenuItemBinding>inflateInternal(inflater, R.layout.main_home_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeMenuItemBinding>inflateInternal(inflater, R.layout.main_home_menu_item, null, false, component);
  }

  /**
   * Expects a view inflated from main_home_menu_item, since the result is cast to this type.
   */
  public static MainHomeMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainHomeMenuItemBinding)bind(component, view, R.layout.main_home_menu_item);
  }
}
