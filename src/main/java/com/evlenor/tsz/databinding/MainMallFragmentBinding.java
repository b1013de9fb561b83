/*
 * Exposes the six id'd views of the main_mall_fragment layout, among them a WebView, a ScrollView
 * and a RecyclerView, together with the static ways to obtain them. The inflate overloads without
 * a component add the default component and defer to ones that hand the layout id to
 * inflateInternal. bind does the same for a tree already inflated. The constructor is called once
 * by the concrete binding and fills every final field from its mapped views.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;

/**
 * The views of main_mall_fragment that have an id, as final fields in name order.
 */
public abstract class MainMallFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMallTitle;

  @NonNull
  public final RelativeLayout rlWeb;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow field name order; each argument is assigned to the field at the same
   * position, so the caller must pass its views in that order.
   */
  protected MainMallFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty, RecyclerView recyclerView, RelativeLayout rlMallTitle,
      RelativeLayout rlWeb, ScrollView scrollView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.rlMallTitle = rlMallTitle;
    this.rlWeb = rlWeb;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  @NonNull
  public static MainMallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; false with a non-null root lets root
    // supply layout params without adding the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainMallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainMallFragmentBinding>inflateInternal(inflater, R.layout.main_mall_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainMallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainMallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainMallFragmentBinding>inflateInternal(inflater, R.layout.main_mall_fragment, null, false, component);
  }

  public static MainMallFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMallFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast, so the view must belong to this layout.
    return (MainMallFragmentBinding)bind(component, view, R.layout.main_mall_fragment);
  }
}
