/*
 * Gives typed access to the app update dialog's views: title, message, size text, progress text, a
 * progress bar inside its own container, and the cancel and OK labels. Callers either inflate the
 * dialog layout or bind a view already inflated from it. The overloads without a component
 * argument fetch the default binding component and forward to the overloads that take one, which
 * pass the dialog layout's resource id to ViewDataBinding. Each view field is final and is set
 * once in the constructor.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class CommonAppUpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * A subclass supplies all eight views, already looked up, in the order of these parameters. The
   * parent reserves _localFieldCount slots for observed fields.
   */
  protected CommonAppUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llProgress, ProgressBar progressBar, TextView tvCancel, TextView tvMessage,
      TextView tvOk, TextView tvProgress, TextView tvSize, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, and adds the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters. The dialog view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<CommonAppUpdateDialogBinding>inflateInternal(inflater, R.layout.common_app_update_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view takes no container layout parameters and is left
    // detached.
    return ViewDataBinding.<CommonAppUpdateDialogBinding>inflateInternal(inflater, R.layout.common_app_update_dialog, null, false, component);
  }

  public static CommonAppUpdateDialogBinding bind(@NonNull View view) {
    // Binds a view already inflated from the dialog layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonAppUpdateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding ViewDataBinding finds or creates for the view under this layout,
    // narrowed to this type.
    return (CommonAppUpdateDialogBinding)bind(component, view, R.layout.common_app_update_dialog);
  }
}
