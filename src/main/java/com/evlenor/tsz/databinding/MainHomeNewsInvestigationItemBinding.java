/*
 * Creates the binding for the main_home_news_investigation_item layout. It exposes three
 * TextViews: title, status and date. Inflation goes through ViewDataBinding.inflateInternal with
 * this layout's id, and wrapping an existing view goes through ViewDataBinding.bind. In both cases
 * the library returns the concrete subclass that finds the three views.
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
 * The views of main_home_news_investigation_item that have an id, as final fields in name order.
 */
public abstract class MainHomeNewsInvestigationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three TextViews arrive in name order, date, status and title, and are stored once.
   */
  protected MainHomeNewsInvestigationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDate, TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MainHomeNewsInvestigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsInvestigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Giving a parent with attachToRoot false lets the item's root layout params be built for that
    // parent while leaving the view unattached, so a container can add it itself.
    return ViewDataBinding.<MainHomeNewsInvestigationItemBinding>inflateInternal(inflater, R.layout.main_home_news_investigation_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeNewsInvestigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root layout params of the item are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsInvestigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag are fixed here, so the result is never attached.
    return ViewDataBinding.<MainHomeNewsInvestigationItemBinding>inflateInternal(inflater, R.layout.main_home_news_investigation_item, null, false, component);
  }

  public static MainHomeNewsInvestigationItemBinding bind(@NonNull View view) {
    // The view must be the root of an inflated main_home_news_investigation_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeNewsInvestigationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is chosen by layout id, which makes this cast valid.
    return (MainHomeNewsInvestigationItemBinding)bind(component, view, R.layout.main_home_news_investigation_item);
  }
}
