/*
 * Exposes the views of the base_activity layout as typed fields: a root LinearLayout, a Toolbar, a
 * title TextView, a cancel ImageView and a FrameLayout content area. Instances come either from
 * inflating the layout through an inflate overload or from wrapping an inflated view with bind. In
 * both cases the concrete subclass passes the view references to the protected constructor.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class BaseActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * mainContent is the layout's root view itself, because the subclass passes slot 0 for it.
   */
  protected BaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, ImageView imgCancel, LinearLayout mainContent, Toolbar toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imgCancel = imgCancel;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseActivityBinding>inflateInternal(inflater, R.layout.base_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseActivityBinding>inflateInternal(inflater, R.layout.base_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from base_activity, using the default component.
   */
  public static BaseActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseActivityBinding)bind(component, view, R.layout.base_activity);
  }
}
