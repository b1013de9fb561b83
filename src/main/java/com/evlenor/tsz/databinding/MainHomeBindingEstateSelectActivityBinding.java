/*
 * Exposes the thirteen views of the main_home_binding_estate_select_activity layout that carry an
 * id as public final fields. It also offers static factories that either inflate that layout or
 * bind a view that is already inflated. Each factory ends in ViewDataBinding.inflateInternal or
 * the base bind with this layout's resource id, and those calls produce the instance. The
 * protected constructor only stores the views it is handed, so callers get filled fields and never
 * construct the class directly.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;

/**
 * Abstract, so an instance only comes from the factories below, which return the implementation
 * that reads the views out of the inflated tree.
 */
public abstract class MainHomeBindingEstateSelectActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llCityData;

  @NonNull
  public final LinearLayout llCityDataEmpty;

  @NonNull
  public final LinearLayout llSearchDataEmpty;

  @NonNull
  public final RecyclerView recyclerViewCityData;

  @NonNull
  public final RecyclerView recyclerViewSearchData;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearchData;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSwitch;

  /**
   * The subclass passes 0 for _localFieldCount because nothing in this layout is observed. Each
   * view is stored exactly as given, in the same name order as the fields.
   */
  protected MainHomeBindingEstateSelectActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, EditText etSearch, ImageView ivRefresh,
      LinearLayout llCityData, LinearLayout llCityDataEmpty, LinearLayout llSearchDataEmpty,
      RecyclerView recyclerViewCityData, RecyclerView recyclerViewSearchData,
      RelativeLayout rlSearch, RelativeLayout rlSearchData, TextView tvCurrentCity,
      TextView tvRefresh, TextView tvSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.ivRefresh = ivRefresh;
    this.llCityData = llCityData;
    this.llCityDataEmpty = llCityDataEmpty;
    this.llSearchDataEmpty = llSearchDataEmpty;
    this.recyclerViewCityData = recyclerViewCityData;
    this.recyclerViewSearchData = recyclerViewSearchData;
    this.rlSearch = rlSearch;
    this.rlSearchData = rlSearchData;
    this.tvCurrentCity = tvCurrentCity;
    this.tvRefresh = tvRefresh;
    this.tvSwitch = tvSwitch;
  }

  @NonNull
  public static MainHomeBindingEstateSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app set one
    // with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingEstateSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned binding's root view to a parent itself.
    return ViewDataBinding.<MainHomeBindingEstateSelectActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_estate_select_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingEstateSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingEstateSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view gets no parent layout params
    // and stays detached.
    return ViewDataBinding.<MainHomeBindingEstateSelectActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_estate_select_activity, null, false, component);
  }

  public static MainHomeBindingEstateSelectActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingEstateSelectActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a main_home_binding_estate_select_activity layout.
    return (MainHomeBindingEstateSelectActivityBinding)bind(component, view, R.layout.main_home_binding_estate_select_activity);
  }
}
