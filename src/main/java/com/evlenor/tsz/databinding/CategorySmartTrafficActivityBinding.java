/*
 * Exposes nine views of the category_smart_traffic_activity layout as typed final fields, named
 * for face, open-mobile and location parts. They are made of ImageView, LinearLayout,
 * RelativeLayout and TextView instances. Instances come from inflating the layout through an
 * inflate overload, with or without a parent, or from wrapping an inflated view with bind. The
 * concrete subclass hands every view to the protected constructor, which stores each once.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class CategorySmartTrafficActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFaceArrow;

  @NonNull
  public final ImageView ivOpenMobile;

  @NonNull
  public final LinearLayout llFace;

  @NonNull
  public final LinearLayout llOpenMobile;

  @NonNull
  public final RelativeLayout rlFaceHint;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextView tvFaceHint;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOpenMobile;

  /**
   * View arguments are assigned by position, in the order declared here. Swapping two views of the
   * same type would still compile but bind the wrong view to a field.
   */
  protected CategorySmartTrafficActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFaceArrow, ImageView ivOpenMobile, LinearLayout llFace,
      LinearLayout llOpenMobile, RelativeLayout rlFaceHint, RelativeLayout rlLocation,
      TextView tvFaceHint, TextView tvLocation, TextView tvOpenMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFaceArrow = ivFaceArrow;
    this.ivOpenMobile = ivOpenMobile;
    this.llFace = llFace;
    this.llOpenMobile = llOpenMobile;
    this.rlFaceHint = rlFaceHint;
    this.rlLocation = rlLocation;
    this.tvFaceHint = tvFaceHint;
    this.tvLocation = tvLocation;
    this.tvOpenMobile = tvOpenMobile;
  }

  /**
   * attachToRoot true adds the view to root; false lets root only provide layout params.
   */
  @NonNull
  public static CategorySmartTrafficActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form; the three-argument overload passes DataBindingUtil's default here.
   */
  @Deprecated
  @NonNull
  public static CategorySmartTrafficActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategorySmartTrafficActivityBinding>inflateInternal(inflater, R.layout.category_smart_traffic_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CategorySmartTrafficActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @Deprecated
  @NonNull
  public static CategorySmartTrafficActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategorySmartTrafficActivityBinding>inflateInternal(inflater, R.layout.category_smart_traffic_activity, null, false, component);
  }

  public static CategorySmartTrafficActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the view under the traffic layout id and casts it to this type.
   */
  @Deprecated
  public static CategorySmartTrafficActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategorySmartTrafficActivityBinding)bind(component, view, R.layout.category_smart_traffic_activity);
  }
}
