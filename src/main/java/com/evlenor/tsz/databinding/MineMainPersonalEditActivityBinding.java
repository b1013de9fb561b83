/*
 * Declares the binding for the mine_main_personal_edit_activity layout: two EditTexts, the
 * RelativeLayout rlVerificationCode and two TextViews, held as non-null final fields. The static
 * inflate and bind methods are the entry points. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and ends in the component-taking variant, which names the
 * layout id so the library builds the concrete binding for it.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineMainPersonalEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final RelativeLayout rlVerificationCode;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvSubmit;

  protected MineMainPersonalEditActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, EditText etCode, RelativeLayout rlVerificationCode,
      TextView tvCountDown, TextView tvSubmit) {
    // The view fields are assigned after the base constructor, which takes the root and the count
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.etCode = etCode;
    this.rlVerificationCode = rlVerificationCode;
    this.tvCountDown = tvCountDown;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static MineMainPersonalEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineMainPersonalEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<MineMainPersonalEditActivityBinding>inflateInternal(inflater, R.layout.mine_main_personal_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineMainPersonalEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineMainPersonalEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<MineMainPersonalEditActivityBinding>inflateInternal(inflater, R.layout.mine_main_personal_edit_activity, null, false, component);
  }

  public static MineMainPersonalEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineMainPersonalEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout, rather than inflating a new one.
    return (MineMainPersonalEditActivityBinding)bind(component, view, R.layout.mine_main_personal_edit_activity);
  }
}
