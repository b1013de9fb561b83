/*
 * Holds typed references to the seven id-bearing views of the
 * main_home_binding_verification_status_activity layout: one ImageView and six TextView fields. It
 * provides static factories that inflate that layout or attach to an existing view. All factories
 * route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the
 * two-argument bind and three-argument inflate fill in DataBindingUtil's default component. The
 * public final fields are set once in the constructor and can be read right after a factory
 * returns.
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

public abstract class MainHomeBindingVerificationStatusActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvManualReview;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReVerification;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUndo;

  /**
   * Stores the views the subclass found. _localFieldCount is passed to the base class, which uses
   * it to size field observation; the subclass passes 0.
   */
  protected MainHomeBindingVerificationStatusActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStatus, TextView tvBackHome, TextView tvManualReview,
      TextView tvMessage, TextView tvReVerification, TextView tvStatus, TextView tvUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.tvBackHome = tvBackHome;
    this.tvManualReview = tvManualReview;
    this.tvMessage = tvMessage;
    this.tvReVerification = tvReVerification;
    this.tvStatus = tvStatus;
    this.tvUndo = tvUndo;
  }

  @NonNull
  public static MainHomeBindingVerificationStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated view is
    // added to root or root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingVerificationStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The type argument on inflateInternal fixes the return type for the single layout id used
    // here.
    return ViewDataBinding.<MainHomeBindingVerificationStatusActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_verification_status_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingVerificationStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached: null parent and attachToRoot false, so no layout parameters come from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingVerificationStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingVerificationStatusActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_verification_status_activity, null, false, component);
  }

  public static MainHomeBindingVerificationStatusActivityBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingVerificationStatusActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, which holds only when the library maps this
    // layout id to this class.
    return (MainHomeBindingVerificationStatusActivityBinding)bind(component, view, R.layout.main_home_binding_verification_status_activity);
  }
}
