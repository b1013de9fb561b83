/*
 * Holds typed references to an ImageView, two RecyclerViews and two TextViews of the
 * main_category_fragment layout, with static factories that inflate or bind it. Inflate overloads
 * end in ViewDataBinding.inflateInternal for that layout, filling in DataBindingUtil's default
 * component when none is passed. The bind pair does the same for an inflated view. The protected
 * constructor sets the final fields once, after the concrete subclass has found the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;

public abstract class MainCategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatusbarBg;

  /**
   * Filled from slot 5; rvUsing below comes from slot 4, so the two same-typed lists are told
   * apart only by field.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvUsing;

  /**
   * tvCompleted and tvEdit are both TextViews, filled from slots 3 and 2 respectively.
   */
  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvEdit;

  /**
   * Parameters follow field-name order; the subclass passes slots 1, 5, 4, 3, 2.
   */
  protected MainCategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStatusbarBg, RecyclerView rvCategory, RecyclerView rvUsing, TextView tvCompleted,
      TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatusbarBg = ivStatusbarBg;
    this.rvCategory = rvCategory;
    this.rvUsing = rvUsing;
    this.tvCompleted = tvCompleted;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public static MainCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends layout params and the caller adds the view itself.
    return ViewDataBinding.<MainCategoryFragmentBinding>inflateInternal(inflater, R.layout.main_category_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root is detached and keeps no parent layout params.
    return ViewDataBinding.<MainCategoryFragmentBinding>inflateInternal(inflater, R.layout.main_category_fragment, null, false, component);
  }

  public static MainCategoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCategoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of this layout.
    return (MainCategoryFragmentBinding)bind(component, view, R.layout.main_category_fragment);
  }
}
