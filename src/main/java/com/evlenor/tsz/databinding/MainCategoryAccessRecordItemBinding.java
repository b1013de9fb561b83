/*
 * Holds typed references to a CheckBox and three TextViews of the main_category_access_record_item
 * layout, with static factories that inflate or bind it. All inflate overloads reach
 * ViewDataBinding.inflateInternal for that layout, and those without a component use
 * DataBindingUtil's default one. The bind pair does the same for an existing view. The protected
 * constructor sets the final fields once, from views the concrete subclass has already found.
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

public abstract class MainCategoryAccessRecordItemBinding extends ViewDataBinding {
  /**
   * Id cb_select, filled from slot 1; the other three fields come from slots 4, 3 and 2.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvNameNumber;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow field-name order, so the subclass must reorder its slots, passing 1, 4, 3,
   * 2.
   */
  protected MainCategoryAccessRecordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelect, TextView tvNameNumber, TextView tvRoom,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.tvNameNumber = tvNameNumber;
    this.tvRoom = tvRoom;
    this.tvTime = tvTime;
  }

  @NonNull
  public static MainCategoryAccessRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryAccessRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the item view is added to root or only given root's layout
    // params.
    return ViewDataBinding.<MainCategoryAccessRecordItemBinding>inflateInternal(inflater, R.layout.main_category_access_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainCategoryAccessRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryAccessRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives a detached view with no parent layout params applied.
    return ViewDataBinding.<MainCategoryAccessRecordItemBinding>inflateInternal(inflater, R.layout.main_category_access_record_item, null, false, component);
  }

  public static MainCategoryAccessRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCategoryAccessRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be this layout's root.
    return (MainCategoryAccessRecordItemBinding)bind(component, view, R.layout.main_category_access_record_item);
  }
}
