/*
 * Creates the binding for the main_home_news_guide_item layout, either by inflating the layout or
 * by wrapping an existing view. Its one exposed view is the title text view. The inflate overloads
 * all reach ViewDataBinding.inflateInternal with this layout's id, and the bind overloads reach
 * ViewDataBinding.bind, which supplies the concrete subclass.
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

/**
 * The views of main_home_news_guide_item that have an id, as final fields in name order.
 */
public abstract class MainHomeNewsGuideItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Subclasses pass the TextView they found; it is stored once and never reassigned.
   */
  protected MainHomeNewsGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNewsTitle = tvNewsTitle;
  }

  @NonNull
  public static MainHomeNewsGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets the item root get layout params sized for that
    // parent without being added to it.
    return ViewDataBinding.<MainHomeNewsGuideItemBinding>inflateInternal(inflater, R.layout.main_home_news_guide_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeNewsGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's root layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeNewsGuideItemBinding>inflateInternal(inflater, R.layout.main_home_news_guide_item, null, false, component);
  }

  public static MainHomeNewsGuideItemBinding bind(@NonNull View view) {
    // Expects the root of a view inflated from main_home_news_guide_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeNewsGuideItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library chooses the subclass from the layout id, so the cast matches it.
    return (MainHomeNewsGuideItemBinding)bind(component, view, R.layout.main_home_news_guide_item);
  }
}
