/*
 * Exposes typed references to the six views of the category_smart_face_detail_activity layout,
 * including the LinearLayout root as rootView. Instances come from the inflate overloads, which
 * pass this layout id to ViewDataBinding.inflateInternal, or from bind on an existing view of that
 * layout. The subclass finds the views and passes them to the protected constructor, which assigns
 * each to a final field.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class CategorySmartFaceDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFaceHeader;

  /**
   * This is the layout's root view, which is also the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFaceName;

  @NonNull
  public final TextView tvFaceTime;

  @NonNull
  public final TextView tvSetup;

  @NonNull
  public final TextView tvSetupTime;

  /**
   * Four parameters are TextView, so swapping two of them compiles but mislabels the fields. The
   * order here must match the casts in the subclass.
   */
  protected CategorySmartFaceDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFaceHeader, LinearLayout rootView, TextView tvFaceName,
      TextView tvFaceTime, TextView tvSetup, TextView tvSetupTime) {
    // The count passed here sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFaceHeader = ivFaceHeader;
    this.rootView = rootView;
    this.tvFaceName = tvFaceName;
    this.tvFaceTime = tvFaceTime;
    this.tvSetup = tvSetup;
    this.tvSetupTime = tvSetupTime;
  }

  @NonNull
  public static CategorySmartFaceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySmartFaceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the view joins root depends on attachToRoot. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CategorySmartFaceDetailActivityBinding>inflateInternal(inflater, R.layout.category_smart_face_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CategorySmartFaceDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySmartFaceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategorySmartFaceDetailActivityBinding>inflateInternal(inflater, R.layout.category_smart_face_detail_activity, null, false, component);
  }

  public static CategorySmartFaceDetailActivityBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategorySmartFaceDetailActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to category_smart_face_detail_activity.
    return (CategorySmartFaceDetailActivityBinding)bind(component, view, R.layout.category_smart_face_detail_activity);
  }
}
