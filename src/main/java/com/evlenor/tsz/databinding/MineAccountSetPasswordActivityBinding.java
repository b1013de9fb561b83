/*
 * Exposes the four id-bearing views of the mine_account_set_password_activity layout, two EditText
 * and two TextView fields. It also provides the static factories that build a binding or attach
 * one for that layout. Each inflate overload passes through to ViewDataBinding.inflateInternal
 * with that layout's constant, and bind goes through ViewDataBinding.bind. Overloads that omit a
 * component use DataBindingUtil.getDefaultComponent(). The fields are assigned once, in the
 * constructor.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineAccountSetPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etFirstPassword;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSubmitPassword;

  /**
   * Parameters arrive in alphabetical field order. The subclass maps the numbered slots of its
   * bindings array onto this order, so etConfirmPassword comes from slot 2 and etFirstPassword
   * from slot 1.
   */
  protected MineAccountSetPasswordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etConfirmPassword, EditText etFirstPassword,
      TextView tvPrivacy, TextView tvSubmitPassword) {
    // _localFieldCount is handed to the base class, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etConfirmPassword = etConfirmPassword;
    this.etFirstPassword = etFirstPassword;
    this.tvPrivacy = tvPrivacy;
    this.tvSubmitPassword = tvSubmitPassword;
  }

  @NonNull
  public static MineAccountSetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument form; it resolves the default component and hands off to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineAccountSetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned binding's root
    // is not added to it.
    return ViewDataBinding.<MineAccountSetPasswordActivityBinding>inflateInternal(inflater, R.layout.mine_account_set_password_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineAccountSetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout is inflated standalone and unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineAccountSetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout constant as the other overloads, with a null parent and attachToRoot
    // false.
    return ViewDataBinding.<MineAccountSetPasswordActivityBinding>inflateInternal(inflater, R.layout.mine_account_set_password_activity, null, false, component);
  }

  public static MineAccountSetPasswordActivityBinding bind(@NonNull View view) {
    // Attaches to a view tree the caller already has rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineAccountSetPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding.
    return (MineAccountSetPasswordActivityBinding)bind(component, view, R.layout.mine_account_set_password_activity);
  }
}
