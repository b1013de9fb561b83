/*
 * Exposes the check box and five text views of one visitor-record list item as final fields, with
 * static inflate and bind helpers tied to that item layout. Every path names the same layout id,
 * and overloads without a component use DataBindingUtil's default. The implementation class fills
 * the protected constructor, whose parameters are in alphabetical field order.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MainCategoryVisitorRecordItemBinding extends ViewDataBinding {
  /**
   * Fields are assigned once in the constructor and declared non-null.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNameNumber;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  protected MainCategoryVisitorRecordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelect, TextView tvAdd, TextView tvNameNumber,
      TextView tvRoom, TextView tvShare, TextView tvTime) {
    // The base class watches _localFieldCount observable fields; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.tvAdd = tvAdd;
    this.tvNameNumber = tvNameNumber;
    this.tvRoom = tvRoom;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
  }

  @NonNull
  public static MainCategoryVisitorRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryVisitorRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root at once; false keeps it detached while still taking
    // layout parameters from root when root is given.
    return ViewDataBinding.<MainCategoryVisitorRecordItemBinding>inflateInternal(inflater, R.layout.main_category_visitor_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainCategoryVisitorRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryVisitorRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the item with no parent, so no container's layout parameters are applied.
    return ViewDataBinding.<MainCategoryVisitorRecordItemBinding>inflateInternal(inflater, R.layout.main_category_visitor_record_item, null, false, component);
  }

  public static MainCategoryVisitorRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCategoryVisitorRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this item layout.
    return (MainCategoryVisitorRecordItemBinding)bind(component, view, R.layout.main_category_visitor_record_item);
  }
}
