/*
 * Creates the binding for the main_home_news_guide_list_activity layout. It exposes five views
 * with ids: an empty-state LinearLayout, a RecyclerView inside a SmartRefreshLayout, and a
 * RelativeLayout holding a TextView. The binding can be built by inflating the layout or by
 * wrapping an existing root view. The inflate overloads all end in ViewDataBinding.inflateInternal
 * with this layout's id, and the bind overloads end in ViewDataBinding.bind. The library decides
 * which concrete subclass comes back and fills these fields.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The views of main_home_news_guide_list_activity that have an id, as final fields in name order.
 */
public abstract class MainHomeNewsGuideListActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh container is typed as the SmartRefreshLayout class from the com.scwang library, so
   * the layout must use that class under this id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHouse;

  @NonNull
  public final TextView tvHouse;

  /**
   * The parameters come in name order, matching the field list, not the order the views appear in
   * the layout.
   */
  protected MainHomeNewsGuideListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmpty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rlHouse, TextView tvHouse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlHouse = rlHouse;
    this.tvHouse = tvHouse;
  }

  @NonNull
  public static MainHomeNewsGuideListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsGuideListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, attachToRoot decides whether the inflated root is also added to it;
    // either way the returned binding covers the inflated layout.
    return ViewDataBinding.<MainHomeNewsGuideListActivityBinding>inflateInternal(inflater, R.layout.main_home_news_guide_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeNewsGuideListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives a root whose layout params are not yet resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeNewsGuideListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeNewsGuideListActivityBinding>inflateInternal(inflater, R.layout.main_home_news_guide_list_activity, null, false, component);
  }

  public static MainHomeNewsGuideListActivityBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout, for example one set as content
    // elsewhere, without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeNewsGuideListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class by layout id, which is what makes this cast
    // valid.
    return (MainHomeNewsGuideListActivityBinding)bind(component, view, R.layout.main_home_news_guide_list_activity);
  }
}
