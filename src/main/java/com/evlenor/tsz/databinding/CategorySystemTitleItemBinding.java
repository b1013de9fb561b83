/*
 * Gives typed access to the single class-name label of the system title item layout. The overloads
 * without a component argument obtain the default binding component and forward it. Both inflate
 * paths and the bind path pass this layout's resource id to ViewDataBinding, which creates the
 * instance.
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

public abstract class CategorySystemTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClassName;

  /**
   * Stores the label that a subclass found in the layout. The parent keeps _localFieldCount slots
   * for observed fields.
   */
  protected CategorySystemTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvClassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClassName = tvClassName;
  }

  @NonNull
  public static CategorySystemTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach choice together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySystemTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<CategorySystemTitleItemBinding>inflateInternal(inflater, R.layout.category_system_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategorySystemTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySystemTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<CategorySystemTitleItemBinding>inflateInternal(inflater, R.layout.category_system_title_item, null, false, component);
  }

  public static CategorySystemTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategorySystemTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the given view under this layout resource, cast to this type.
    return (CategorySystemTitleItemBinding)bind(component, view, R.layout.category_system_title_item);
  }
}
