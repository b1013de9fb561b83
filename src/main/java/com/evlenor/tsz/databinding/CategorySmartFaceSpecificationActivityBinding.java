/*
 * Binds the category_smart_face_specification_activity layout without exposing any view fields;
 * the root is reachable only through the ViewDataBinding base. Callers get an instance by
 * inflating the layout through an inflate overload or by wrapping an inflated view with bind. Both
 * paths select the layout by R.layout.category_smart_face_specification_activity.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class CategorySmartFaceSpecificationActivityBinding extends ViewDataBinding {
  /**
   * With no views to store, the constructor only forwards the component, the root and the
   * observable-field count.
   */
  protected CategorySmartFaceSpecificationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the inflated view is added to root. When false, root only supplies
   * layout params.
   */
  @NonNull
  public static CategorySmartFaceSpecificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySmartFaceSpecificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategorySmartFaceSpecificationActivityBinding>inflateInternal(inflater, R.layout.category_smart_face_specification_activity, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static CategorySmartFaceSpecificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySmartFaceSpecificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategorySmartFaceSpecificationActivityBinding>inflateInternal(inflater, R.layout.category_smart_face_specification_activity, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component, which may be null.
   */
  public static CategorySmartFaceSpecificationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategorySmartFaceSpecificationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategorySmartFaceSpecificationActivityBinding)bind(component, view, R.layout.category_smart_face_specification_activity);
  }
}
