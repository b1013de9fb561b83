/*
 * Declares the typed view holder for the main_home_news_news_item layout: an image view and two
 * text views, set once by the subclass constructor and final afterwards. The three-argument
 * inflate and one-argument bind supply DataBindingUtil's default component and delegate to the
 * overloads that take a component. Those overloads end in ViewDataBinding.inflateInternal or bind
 * with R.layout.main_home_news_news_item. The result is cast back to this abstract type.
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
 * The views of main_home_news_news_item that have an id, as final fields in name order.
 */
public abstract class MainHomeNewsNewsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNewsPic;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already cast from the array that the subclass maps.
   */
  protected MainHomeNewsNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNewsPic, TextView tvNewsDate, TextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsPic = ivNewsPic;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
  }

  @NonNull
  public static MainHomeNewsNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, and the caller adds the view later, as a RecyclerView adapter does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeNewsNewsItemBinding>inflateInternal(inflater, R.layout.main_home_news_news_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeNewsNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root view gets no layout parameters from a
    // container and is returned detached.
    return ViewDataBinding.<MainHomeNewsNewsItemBinding>inflateInternal(inflater, R.layout.main_home_news_news_item, null, false, component);
  }

  public static MainHomeNewsNewsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeNewsNewsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is bound by layout id rather than inflated, so it must already be the root of this
    // layout for the cast to hold.
    return (MainHomeNewsNewsItemBinding)bind(component, view, R.layout.main_home_news_news_item);
  }
}
