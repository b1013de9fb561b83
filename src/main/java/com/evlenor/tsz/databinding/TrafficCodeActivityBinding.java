/*
 * Declares the typed view holder for the traffic_code_activity layout: it exposes that layout's
 * views as final fields, holds two bindable variables (an event handler and a TrafficCodeBean),
 * and offers static factories. Every inflate and bind overload ends in a ViewDataBinding call
 * keyed to R.layout.traffic_code_activity, and the overloads without a component argument pass
 * DataBindingUtil's default one. A concrete subclass supplies the two setters. The getters only
 * return whatever was last stored.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.traffic.activity.TrafficCodeActivity;
import com.evlenor.tsz.module.traffic.bean.TrafficCodeBean;

public abstract class TrafficCodeActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextView tvCodeMsg;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerPhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View vLine;

  @Bindable
  protected TrafficCodeActivity.EventHandlers mHandle;

  @Bindable
  protected TrafficCodeBean mTrafficCode;

  /**
   * Receives views that a subclass has already located in the inflated hierarchy and keeps them in
   * the public fields, which never change after construction.
   */
  protected TrafficCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivCode, ImageView ivLocation, RelativeLayout rlLocation,
      TextView tvCodeMsg, TextView tvLocation, TextView tvName, TextView tvOwnerName,
      TextView tvOwnerPhone, TextView tvPhone, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivCode = ivCode;
    this.ivLocation = ivLocation;
    this.rlLocation = rlLocation;
    this.tvCodeMsg = tvCodeMsg;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerPhone = tvOwnerPhone;
    this.tvPhone = tvPhone;
    this.vLine = vLine;
  }

  public abstract void setHandle(@Nullable TrafficCodeActivity.EventHandlers Handle);

  @Nullable
  public TrafficCodeActivity.EventHandlers getHandle() {
    // Returns the handler from the last setHandle call, or null if none was made; reading it
    // schedules no binding work.
    return mHandle;
  }

  public abstract void setTrafficCode(@Nullable TrafficCodeBean TrafficCode);

  @Nullable
  public TrafficCodeBean getTrafficCode() {
    return mTrafficCode;
  }

  @NonNull
  public static TrafficCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated view is added
    // to root or only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrafficCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrafficCodeActivityBinding>inflateInternal(inflater, R.layout.traffic_code_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TrafficCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrafficCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is not added
    // to any container.
    return ViewDataBinding.<TrafficCodeActivityBinding>inflateInternal(inflater, R.layout.traffic_code_activity, null, false, component);
  }

  public static TrafficCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrafficCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the lookup is keyed to traffic_code_activity and the result
    // is cast to this type.
    return (TrafficCodeActivityBinding)bind(component, view, R.layout.traffic_code_activity);
  }
}
