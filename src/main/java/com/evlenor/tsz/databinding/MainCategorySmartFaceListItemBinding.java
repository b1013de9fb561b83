/*
 * Holds typed references to a LinearLayout and three TextViews of the
 * main_category_smart_face_list_item layout, with static factories that inflate or bind it.
 * Inflate overloads reach ViewDataBinding.inflateInternal for that layout, supplying
 * DataBindingUtil's default component where none is given. The bind pair does the same for an
 * inflated view. The protected constructor sets the final fields once, from views the concrete
 * subclass has located.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MainCategorySmartFaceListItemBinding extends ViewDataBinding {
  /**
   * Filled from slot 3; it is a LinearLayout inside the item, distinct from the item's root, which
   * the subclass keeps separately.
   */
  @NonNull
  public final LinearLayout llUnSetup;

  @NonNull
  public final TextView tvLiveTypeName;

  @NonNull
  public final TextView tvName;

  /**
   * Filled from slot 4, the last id registered by the subclass.
   */
  @NonNull
  public final TextView tvSetup;

  /**
   * Parameters follow field-name order, so the subclass passes slots 3, 1, 2, 4.
   */
  protected MainCategorySmartFaceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llUnSetup, TextView tvLiveTypeName, TextView tvName,
      TextView tvSetup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUnSetup = llUnSetup;
    this.tvLiveTypeName = tvLiveTypeName;
    this.tvName = tvName;
    this.tvSetup = tvSetup;
  }

  @NonNull
  public static MainCategorySmartFaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategorySmartFaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the item unattached, with root used only for layout params.
    return ViewDataBinding.<MainCategorySmartFaceListItemBinding>inflateInternal(inflater, R.layout.main_category_smart_face_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainCategorySmartFaceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCategorySmartFaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and its parent layout params are dropped.
    return ViewDataBinding.<MainCategorySmartFaceListItemBinding>inflateInternal(inflater, R.layout.main_category_smart_face_list_item, null, false, component);
  }

  public static MainCategorySmartFaceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCategorySmartFaceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid on the root view of this item layout, given the cast.
    return (MainCategorySmartFaceListItemBinding)bind(component, view, R.layout.main_category_smart_face_list_item);
  }
}
