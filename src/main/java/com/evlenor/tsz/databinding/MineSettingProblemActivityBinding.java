/*
 * Keeps typed references to a LinearLayout, a RecyclerView and a SmartRefreshLayout from the
 * mine_setting_problem_activity layout, and supplies static factories that inflate that layout or
 * bind a view already built from it. The factories only pick the layout and the component;
 * ViewDataBinding creates the concrete subclass that fills these fields.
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

public abstract class MineSettingProblemActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only subclasses call this, with views already found in the tree; each final field keeps its
   * view for the binding's life.
   */
  protected MineSettingProblemActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmpty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent() to the four-argument form. root may be null, in
   * which case nothing is attached and no layout parameters are taken from it.
   */
  @NonNull
  public static MineSettingProblemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSettingProblemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineSettingProblemActivityBinding>inflateInternal(inflater, R.layout.mine_setting_problem_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineSettingProblemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSettingProblemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineSettingProblemActivityBinding>inflateInternal(inflater, R.layout.mine_setting_problem_activity, null, false, component);
  }

  /**
   * Binds to an existing view with the default component and casts the result to this type.
   */
  public static MineSettingProblemActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineSettingProblemActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineSettingProblemActivityBinding)bind(component, view, R.layout.mine_setting_problem_activity);
  }
}
