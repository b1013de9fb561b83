/*
 * Holds typed references to six views of the main_category_visitor_record_activity layout: a
 * CheckBox, a RelativeLayout, a Material TabLayout, two TextViews and a ViewPager2. It also
 * provides static factories that inflate or bind the layout. Inflate overloads end in
 * ViewDataBinding.inflateInternal for that layout, supplying DataBindingUtil's default component
 * when none is passed, and the bind pair does the same for an inflated view. The final fields are
 * set once in the protected constructor, which a subclass must call with views already found in
 * the layout.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evlenor.tsz.R;
import com.google.android.material.tabs.TabLayout;

public abstract class MainCategoryVisitorRecordActivityBinding extends ViewDataBinding {
  /**
   * Shares the field name cbSelect with the access record item binding, but is a separate view in
   * a different layout.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final RelativeLayout rlSelect;

  /**
   * Material Components tab strip, held apart from viewpager; nothing in this class connects the
   * two.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  /**
   * AndroidX ViewPager2; this class sets no adapter or pages on it.
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Stores each view as passed, in field-name order; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected MainCategoryVisitorRecordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelect, RelativeLayout rlSelect, TabLayout tabLayout,
      TextView tvCancel, TextView tvDelete, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.rlSelect = rlSelect;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.viewpager = viewpager;
  }

  @NonNull
  public static MainCategoryVisitorRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryVisitorRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the view unattached, with root used only for layout params.
    return ViewDataBinding.<MainCategoryVisitorRecordActivityBinding>inflateInternal(inflater, R.layout.main_category_visitor_record_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainCategoryVisitorRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryVisitorRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<MainCategoryVisitorRecordActivityBinding>inflateInternal(inflater, R.layout.main_category_visitor_record_activity, null, false, component);
  }

  public static MainCategoryVisitorRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCategoryVisitorRecordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout, since the result is cast to this type.
    return (MainCategoryVisitorRecordActivityBinding)bind(component, view, R.layout.main_category_visitor_record_activity);
  }
}
