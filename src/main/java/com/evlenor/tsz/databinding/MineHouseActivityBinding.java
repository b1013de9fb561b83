/*
 * Typed handle for R.layout.mine_house_activity, exposing an add row and a RecyclerView. The
 * static inflate factories create the tree, and the static bind factories wrap one that already
 * exists. Each passes the layout id to the data binding library, which returns the concrete
 * subclass. That subclass finds the two views and gives them to the protected constructor, which
 * keeps them in final fields.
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

public abstract class MineHouseActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHouseAdd;

  /**
   * Nothing in this class sets an adapter or a layout manager on the list; that is left to whoever
   * holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected MineHouseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHouseAdd, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHouseAdd = llHouseAdd;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MineHouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and then follows the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineHouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the tree takes root's layout parameters but
    // stays detached.
    return ViewDataBinding.<MineHouseActivityBinding>inflateInternal(inflater, R.layout.mine_house_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineHouseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineHouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineHouseActivityBinding>inflateInternal(inflater, R.layout.mine_house_activity, null, false, component);
  }

  public static MineHouseActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineHouseActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from this layout can be cast to this type.
    return (MineHouseActivityBinding)bind(component, view, R.layout.mine_house_activity);
  }
}
