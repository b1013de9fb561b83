/*
 * Creates and exposes the binding for the main_home_news_fragment layout. It can inflate the
 * layout fresh or wrap a view tree that already exists. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's resource id, and both bind overloads go
 * through ViewDataBinding.bind. The object callers get back is therefore whatever binding the data
 * binding library maps to that id, and the two view fields are filled by that subclass.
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

/**
 * The views of main_home_news_fragment that have an id, as final fields in name order.
 */
public abstract class MainHomeNewsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView newRecyclerView;

  /**
   * Subclasses pass in views already found in the inflated tree; the fields are final, so these
   * references stay fixed for the life of the binding.
   */
  protected MainHomeNewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty, RecyclerView newRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.newRecyclerView = newRecyclerView;
  }

  @NonNull
  public static MainHomeNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, but the returned binding
    // still belongs to the inflated layout, not to root.
    return ViewDataBinding.<MainHomeNewsFragmentBinding>inflateInternal(inflater, R.layout.main_home_news_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeNewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout params are not resolved against any container until
    // the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeNewsFragmentBinding>inflateInternal(inflater, R.layout.main_home_news_fragment, null, false, component);
  }

  public static MainHomeNewsFragmentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from main_home_news_fragment instead of inflating a
    // new copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeNewsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library looks up the binding class by this layout id.
    return (MainHomeNewsFragmentBinding)bind(component, view, R.layout.main_home_news_fragment);
  }
}
