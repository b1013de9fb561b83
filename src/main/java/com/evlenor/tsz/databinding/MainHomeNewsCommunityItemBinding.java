/*
 * Gives typed fields for three image views and two text views of the main_home_news_community_item
 * layout, with factories that inflate the layout or bind an existing view of it. The factories
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and cast the
 * result.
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
 * The views of main_home_news_community_item that have an id, as final fields in name order.
 */
public abstract class MainHomeNewsCommunityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSignUp;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three ImageView parameters share a type, as do the two TextView ones, so the compiler
   * cannot catch a swap within a group. The subclass must follow the order ivDefault, ivImage,
   * ivSignUp, tvDateTime, tvTitle.
   */
  protected MainHomeNewsCommunityItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDefault, ImageView ivImage, ImageView ivSignUp,
      TextView tvDateTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDefault = ivDefault;
    this.ivImage = ivImage;
    this.ivSignUp = ivSignUp;
    this.tvDateTime = tvDateTime;
    this.tvTitle = tvTitle;
  }

  /**
   * With a parent and attachToRoot false, the parent only lends layout parameters, and the view is
   * returned unattached.
   */
  @NonNull
  public static MainHomeNewsCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeNewsCommunityItemBinding>inflateInternal(inflater, R.layout.main_home_news_community_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeNewsCommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeNewsCommunityItemBinding>inflateInternal(inflater, R.layout.main_home_news_community_item, null, false, component);
  }

  /**
   * Expects the root of a view inflated from main_home_news_community_item.
   */
  public static MainHomeNewsCommunityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeNewsCommunityItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainHomeNewsCommunityItemBinding)bind(component, view, R.layout.main_home_news_community_item);
  }
}
