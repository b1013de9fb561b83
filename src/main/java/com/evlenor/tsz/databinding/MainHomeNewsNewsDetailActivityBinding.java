/*
 * Inflates or binds the main_home_news_news_detail_activity layout through the same
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind paths as the other bindings. No child
 * view is exposed, so callers reach anything inside the layout only through getRoot().
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

/**
 * No view of main_home_news_news_detail_activity has an id, so the binding holds only the root.
 */
public abstract class MainHomeNewsNewsDetailActivityBinding extends ViewDataBinding {
  /**
   * The subclass passes only the component, root and local field count; there are no view
   * references to store.
   */
  protected MainHomeNewsNewsDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainHomeNewsNewsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsNewsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides only whether the inflated root is added to the given parent; the
    // returned binding covers the inflated layout either way.
    return ViewDataBinding.<MainHomeNewsNewsDetailActivityBinding>inflateInternal(inflater, R.layout.main_home_news_news_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeNewsNewsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsNewsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach mean the tree comes back detached.
    return ViewDataBinding.<MainHomeNewsNewsDetailActivityBinding>inflateInternal(inflater, R.layout.main_home_news_news_detail_activity, null, false, component);
  }

  public static MainHomeNewsNewsDetailActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from main_home_news_news_detail_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeNewsNewsDetailActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding type is looked up by layout id, so the result can be cast to this class.
    return (MainHomeNewsNewsDetailActivityBinding)bind(component, view, R.layout.main_home_news_news_detail_activity);
  }
}
