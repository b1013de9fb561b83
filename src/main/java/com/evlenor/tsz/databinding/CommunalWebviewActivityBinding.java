/*
 * Gives typed access to the web view screen's views: the root container, the web view, a progress
 * bar, and a load-failure panel with its refresh label. Callers either inflate the screen layout
 * or bind a view already inflated from it. The overloads without a component argument fetch the
 * default binding component and pass it to the overloads that take one. Those overloads hand the
 * layout's resource id to ViewDataBinding to create the instance. Unlike the other bindings here,
 * the root container is itself a public field.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;
import wendu.dsbridge.DWebView;

public abstract class CommunalWebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLoadfailPage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLoadfailRefresh;

  @NonNull
  public final DWebView webView;

  /**
   * Takes the five views in parameter order, including the root as rlRoot. The parent reserves
   * _localFieldCount slots for observed fields.
   */
  protected CommunalWebviewActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llLoadfailPage, ProgressBar progressBar,
      RelativeLayout rlRoot, TextView tvLoadfailRefresh, DWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoadfailPage = llLoadfailPage;
    this.progressBar = progressBar;
    this.rlRoot = rlRoot;
    this.tvLoadfailRefresh = tvLoadfailRefresh;
    this.webView = webView;
  }

  @NonNull
  public static CommunalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the screen is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<CommunalWebviewActivityBinding>inflateInternal(inflater, R.layout.communal_webview_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CommunalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunalWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the view.
    return ViewDataBinding.<CommunalWebviewActivityBinding>inflateInternal(inflater, R.layout.communal_webview_activity, null, false, component);
  }

  public static CommunalWebviewActivityBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunalWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the view under this screen's layout resource, narrowed to this type.
    return (CommunalWebviewActivityBinding)bind(component, view, R.layout.communal_webview_activity);
  }
}
