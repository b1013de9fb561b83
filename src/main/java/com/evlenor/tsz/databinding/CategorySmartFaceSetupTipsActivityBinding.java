/*
 * Exposes the one named view of the category_smart_face_setup_tips_activity layout, the
 * tvGoToSetup TextView. Instances come from inflating the layout with an inflate overload or from
 * binding an already-inflated view. The concrete subclass passes that TextView to the protected
 * constructor.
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

public abstract class CategorySmartFaceSetupTipsActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGoToSetup;

  /**
   * Passes the root and the observable-field count to ViewDataBinding before keeping the TextView.
   */
  protected CategorySmartFaceSetupTipsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvGoToSetup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGoToSetup = tvGoToSetup;
  }

  @NonNull
  public static CategorySmartFaceSetupTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, but with an explicit component instead of
   * DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static CategorySmartFaceSetupTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategorySmartFaceSetupTipsActivityBinding>inflateInternal(inflater, R.layout.category_smart_face_setup_tips_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CategorySmartFaceSetupTipsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment. Use the ViewGroup overload when parent layout
   * params matter.
   */
  @Deprecated
  @NonNull
  public static CategorySmartFaceSetupTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategorySmartFaceSetupTipsActivityBinding>inflateInternal(inflater, R.layout.category_smart_face_setup_tips_activity, null, false, component);
  }

  public static CategorySmartFaceSetupTipsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view against the tips layout id with the given component and casts the result to
   * this type.
   */
  @Deprecated
  public static CategorySmartFaceSetupTipsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategorySmartFaceSetupTipsActivityBinding)bind(component, view, R.layout.category_smart_face_setup_tips_activity);
  }
}
