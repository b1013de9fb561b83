/*
 * Gives typed access to the five id'd views of the main_search_activity layout: a search field, a
 * cancel button, a RecyclerView, an empty-state container and the search bar. The inflate
 * overloads without a component supply the default one and forward to those that call
 * inflateInternal with the layout id. bind wraps a tree already inflated. The constructor fills
 * each final field once, from views the concrete binding supplies.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;

/**
 * The views of main_search_activity that have an id, as final fields in name order.
 */
public abstract class MainSearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llDataEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Arguments map to fields by position in name order, so btnCancel comes first and rlSearch last;
   * passing another order would fill the wrong fields.
   */
  protected MainSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, EditText etSearch, LinearLayout llDataEmpty, RecyclerView recyclerView,
      RelativeLayout rlSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.llDataEmpty = llDataEmpty;
    this.recyclerView = recyclerView;
    this.rlSearch = rlSearch;
  }

  @NonNull
  public static MainSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainSearchActivityBinding>inflateInternal(inflater, R.layout.main_search_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainSearchActivityBinding>inflateInternal(inflater, R.layout.main_search_activity, null, false, component);
  }

  public static MainSearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainSearchActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to be the root of this layout.
    return (MainSearchActivityBinding)bind(component, view, R.layout.main_search_activity);
  }
}
