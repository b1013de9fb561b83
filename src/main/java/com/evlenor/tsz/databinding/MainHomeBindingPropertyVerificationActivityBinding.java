/*
 * Holds typed references to the nine id-bearing views of the
 * main_home_binding_property_verification_activity layout: two EditText fields, one
 * RelativeLayout, four TextView fields and two plain View fields. It also offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, so the
 * object returned is the binding the library maps to that id. The view fields are public and
 * final, assigned once by the protected constructor, so callers read them directly after creation.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MainHomeBindingPropertyVerificationActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final RelativeLayout rlVerificationCode;

  @NonNull
  public final TextView tvBindSubmit;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvVerificationHint;

  @NonNull
  public final TextView tvVerificationSubHint;

  @NonNull
  public final View viewCodeLine;

  @NonNull
  public final View viewMobileLine;

  /**
   * Receives views the subclass has already located and stores each in its field. _localFieldCount
   * tells the base class how many observable fields to track; the subclass in this package passes
   * 0.
   */
  protected MainHomeBindingPropertyVerificationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etMobile, RelativeLayout rlVerificationCode,
      TextView tvBindSubmit, TextView tvCountDown, TextView tvVerificationHint,
      TextView tvVerificationSubHint, View viewCodeLine, View viewMobileLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.rlVerificationCode = rlVerificationCode;
    this.tvBindSubmit = tvBindSubmit;
    this.tvCountDown = tvCountDown;
    this.tvVerificationHint = tvVerificationHint;
    this.tvVerificationSubHint = tvVerificationSubHint;
    this.viewCodeLine = viewCodeLine;
    this.viewMobileLine = viewMobileLine;
  }

  @NonNull
  public static MainHomeBindingPropertyVerificationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component. When attachToRoot is false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingPropertyVerificationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, so no cast is
    // needed here. The layout id is fixed, so only this layout can be produced.
    return ViewDataBinding.<MainHomeBindingPropertyVerificationActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_property_verification_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingPropertyVerificationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The caller must place the returned root in a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingPropertyVerificationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingPropertyVerificationActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_property_verification_activity, null, false, component);
  }

  public static MainHomeBindingPropertyVerificationActivityBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingPropertyVerificationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind takes the component first, then the view and layout id. The cast succeeds only
    // when the library's binding for this layout id is this type.
    return (MainHomeBindingPropertyVerificationActivityBinding)bind(component, view, R.layout.main_home_binding_property_verification_activity);
  }
}
