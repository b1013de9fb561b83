/*
 * Holds typed references to the progress bar, root layout and web view of the
 * communal_webview_file_activity layout, plus static factories that build a binding for it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout. The overloads without
 * a component argument fill in DataBindingUtil's default component, and the bind pair does the
 * same for a view that is already inflated. The final fields are set once by the protected
 * constructor, which the concrete subclass calls after locating the views.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class CommunalWebviewFileActivityBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the subclass's mapped view array.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The layout's root view, filled from slot 0 of that array.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final WebView webView;

  protected CommunalWebviewFileActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RelativeLayout rlRoot, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rlRoot = rlRoot;
    this.webView = webView;
  }

  @NonNull
  public static CommunalWebviewFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunalWebviewFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root; with false, root only supplies its
    // layout params.
    return ViewDataBinding.<CommunalWebviewFileActivityBinding>inflateInternal(inflater, R.layout.communal_webview_file_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CommunalWebviewFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunalWebviewFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params from the layout are dropped until a caller
    // adds it to a container.
    return ViewDataBinding.<CommunalWebviewFileActivityBinding>inflateInternal(inflater, R.layout.communal_webview_file_activity, null, false, component);
  }

  public static CommunalWebviewFileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunalWebviewFileActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this same layout, because the result is cast to this type.
    return (CommunalWebviewFileActivityBinding)bind(component, view, R.layout.communal_webview_file_activity);
  }
}
