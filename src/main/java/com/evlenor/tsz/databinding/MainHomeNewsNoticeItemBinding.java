/*
 * Declares the typed holder for the main_home_news_notice_item layout: two image views and two
 * text views, set once by the subclass constructor. The overloads of inflate and bind that omit a
 * component use DataBindingUtil.getDefaultComponent and forward. Those that take one call
 * ViewDataBinding.inflateInternal or bind with R.layout.main_home_news_notice_item. The returned
 * binding is cast to this abstract type, so callers reach the views through the public fields.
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

/**
 * The views of main_home_news_notice_item that have an id, as final fields in name order.
 */
public abstract class MainHomeNewsNoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four views come in field-name order: ivDefault, ivImage, tvDateTime, tvTitle.
   * _localFieldCount tells the parent how many observable fields to track.
   */
  protected MainHomeNewsNoticeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDefault, ImageView ivImage, TextView tvDateTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDefault = ivDefault;
    this.ivImage = ivImage;
    this.tvDateTime = tvDateTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MainHomeNewsNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. false uses root only for layout
    // parameters, as list adapters need because the list attaches the item itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is typed Object and passed through to inflateInternal.
    return ViewDataBinding.<MainHomeNewsNoticeItemBinding>inflateInternal(inflater, R.layout.main_home_news_notice_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeNewsNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is built without container layout parameters and returned
    // unattached.
    return ViewDataBinding.<MainHomeNewsNoticeItemBinding>inflateInternal(inflater, R.layout.main_home_news_notice_item, null, false, component);
  }

  public static MainHomeNewsNoticeItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeNewsNoticeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since binding is keyed by
    // R.layout.main_home_news_notice_item.
    return (MainHomeNewsNoticeItemBinding)bind(component, view, R.layout.main_home_news_notice_item);
  }
}
