/*
 * Exposes the views of the category_smart_face_setup_activity layout as typed fields: a
 * CircleCameraLayout and a DrawFacesView from the app's camera widgets, a switch ImageView, three
 * TextViews and a plain View named viewOval. Instances come from inflating that layout through an
 * inflate overload or from wrapping an inflated view with bind. In both cases the concrete
 * subclass hands the views to the protected constructor.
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
import com.evlenor.tsz.module.category.smart.view.widget.camera.CircleCameraLayout;
import com.evlenor.tsz.module.category.smart.view.widget.camera.DrawFacesView;

public abstract class CategorySmartFaceSetupActivityBinding extends ViewDataBinding {
  @NonNull
  public final CircleCameraLayout circleCameraLayout;

  @NonNull
  public final DrawFacesView drawFacesView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvFaceName;

  @NonNull
  public final TextView tvShoot;

  @NonNull
  public final TextView tvStandard;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewOval;

  /**
   * Stores each view unchanged in its final field after ViewDataBinding records the root and the
   * observable-field count.
   */
  protected CategorySmartFaceSetupActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleCameraLayout circleCameraLayout, DrawFacesView drawFacesView,
      ImageView ivSwitch, TextView tvFaceName, TextView tvShoot, TextView tvStandard,
      View viewOval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleCameraLayout = circleCameraLayout;
    this.drawFacesView = drawFacesView;
    this.ivSwitch = ivSwitch;
    this.tvFaceName = tvFaceName;
    this.tvShoot = tvShoot;
    this.tvStandard = tvStandard;
    this.viewOval = viewOval;
  }

  /**
   * Here root supplies layout params, and it receives the view only when attachToRoot is true.
   */
  @NonNull
  public static CategorySmartFaceSetupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySmartFaceSetupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategorySmartFaceSetupActivityBinding>inflateInternal(inflater, R.layout.category_smart_face_setup_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is returned detached.
   */
  @NonNull
  public static CategorySmartFaceSetupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySmartFaceSetupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategorySmartFaceSetupActivityBinding>inflateInternal(inflater, R.layout.category_smart_face_setup_activity, null, false, component);
  }

  /**
   * Requires a view inflated from the face setup layout, since the binding is looked up by that
   * layout id.
   */
  public static CategorySmartFaceSetupActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategorySmartFaceSetupActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategorySmartFaceSetupActivityBinding)bind(component, view, R.layout.category_smart_face_setup_activity);
  }
}
