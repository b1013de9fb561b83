/*
 * Holds typed references to two views of mine_car_activity, a RecyclerView and a LinearLayout. It
 * also provides static factories to inflate the layout or bind an existing tree. Inflation goes
 * through ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both with that
 * layout's constant. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class MineCarActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDataEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes llDataEmpty from slot 2 and recyclerView from slot 1, matching this
   * alphabetical order.
   */
  protected MineCarActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDataEmpty, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDataEmpty = llDataEmpty;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MineCarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineCarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<MineCarActivityBinding>inflateInternal(inflater, R.layout.mine_car_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineCarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineCarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same layout constant as above, with a null parent and attachToRoot false.
    return ViewDataBinding.<MineCarActivityBinding>inflateInternal(inflater, R.layout.mine_car_activity, null, false, component);
  }

  public static MineCarActivityBinding bind(@NonNull View view) {
    // Wraps an already inflated tree instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineCarActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned by the base bind.
    return (MineCarActivityBinding)bind(component, view, R.layout.mine_car_activity);
  }
}
