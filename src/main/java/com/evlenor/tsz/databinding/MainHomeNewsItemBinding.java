/*
 * Creates the binding for the main_home_news_item layout. It exposes an ImageView and three
 * TextViews for title, date and address. The inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout's id, and the bind overloads reach
 * ViewDataBinding.bind. Either way the library supplies the subclass that finds the four views.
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
 * The views of main_home_news_item that have an id, as final fields in name order.
 */
public abstract class MainHomeNewsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNewsPic;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * The four views arrive in name order, ivNewsPic, tvAddress, tvNewsDate, tvNewsTitle, and are
   * assigned once.
   */
  protected MainHomeNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNewsPic, TextView tvAddress, TextView tvNewsDate, TextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsPic = ivNewsPic;
    this.tvAddress = tvAddress;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
  }

  @NonNull
  public static MainHomeNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the item root layout params built for that
    // parent while leaving the view unattached.
    return ViewDataBinding.<MainHomeNewsItemBinding>inflateInternal(inflater, R.layout.main_home_news_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root's layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false flag are passed, so the inflated view is never attached.
    return ViewDataBinding.<MainHomeNewsItemBinding>inflateInternal(inflater, R.layout.main_home_news_item, null, false, component);
  }

  public static MainHomeNewsItemBinding bind(@NonNull View view) {
    // Takes a view already inflated from main_home_news_item and binds it in place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeNewsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class comes from the layout id lookup, which is why the cast holds.
    return (MainHomeNewsItemBinding)bind(component, view, R.layout.main_home_news_item);
  }
}
