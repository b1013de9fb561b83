/*
 * Holds a LinearLayout, a RecyclerView and a SmartRefreshLayout from the
 * main_home_message_list_activity layout as typed fields, and offers factories keyed to that
 * layout id. Inflate overloads reach ViewDataBinding.inflateInternal, and bind overloads reach
 * ViewDataBinding.bind. The forms without a component first look up
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The views of main_home_message_list_activity that have an id, as final fields in name order.
 */
public abstract class MainHomeMessageListActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each parameter has a distinct type, so the subclass's casts decide which slot lands in which
   * field, and a misordered argument would not compile.
   */
  protected MainHomeMessageListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmpty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static MainHomeMessageListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the overload below. root may be null, and then no layout
    // parameters come from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeMessageListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeMessageListActivityBinding>inflateInternal(inflater, R.layout.main_home_message_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeMessageListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeMessageListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view has no parent layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<MainHomeMessageListActivityBinding>inflateInternal(inflater, R.layout.main_home_message_list_activity, null, false, component);
  }

  /**
   * Binds a view inflated from main_home_message_list_activity. The result is cast to this type.
   */
  public static MainHomeMessageListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeMessageListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainHomeMessageListActivityBinding)bind(component, view, R.layout.main_home_message_list_activity);
  }
}
