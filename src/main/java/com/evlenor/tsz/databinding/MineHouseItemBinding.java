/*
 * Exposes one house list row from R.layout.mine_house_item: a radio button, the root
 * RelativeLayout and two labels. The static inflate factories build a new row, and the bind
 * factories wrap a row that is already inflated. Both routes hand the layout id to the data
 * binding library, which returns the concrete subclass. That subclass finds the four views and
 * passes them to the protected constructor, which stores them in final fields.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineHouseItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbSelect;

  /**
   * This is the row's root layout, typed as RelativeLayout so callers need no cast from getRoot().
   */
  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnbind;

  protected MineHouseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbSelect, RelativeLayout rlBorder, TextView tvName, TextView tvUnbind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbSelect = rbSelect;
    this.rlBorder = rlBorder;
    this.tvName = tvName;
    this.tvUnbind = tvUnbind;
  }

  @NonNull
  public static MineHouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and then takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineHouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row comes back detached, though it still takes layout parameters
    // from root when a root is given.
    return ViewDataBinding.<MineHouseItemBinding>inflateInternal(inflater, R.layout.mine_house_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineHouseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineHouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row gets no parent layout parameters.
    return ViewDataBinding.<MineHouseItemBinding>inflateInternal(inflater, R.layout.mine_house_item, null, false, component);
  }

  public static MineHouseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineHouseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from mine_house_item.
    return (MineHouseItemBinding)bind(component, view, R.layout.mine_house_item);
  }
}
