/*
 * Holds typed references to thirteen views in the mine_account_start_activity layout: a CheckBox,
 * two EditText fields, an ImageView, two RelativeLayout containers and seven TextView fields.
 * Static inflate overloads create the view tree and its binding through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing tree through
 * ViewDataBinding.bind, and both paths use the same layout constant. Overloads without a component
 * parameter fill in DataBindingUtil.getDefaultComponent() and forward to a deprecated overload
 * that takes one. The constructor is the only place the final fields are set.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineAccountStartActivityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbPasswordEye;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivWechat;

  /**
   * rlAccountStart and rlPasswordLogin are RelativeLayout containers, unlike the other fields,
   * which are single controls.
   */
  @NonNull
  public final RelativeLayout rlAccountStart;

  @NonNull
  public final RelativeLayout rlPasswordLogin;

  @NonNull
  public final TextView tvAccountHint;

  @NonNull
  public final TextView tvAccountSubHint;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Takes thirteen view parameters in alphabetical order. The subclass supplies each one from its
   * numbered slot in the bindings array; for example, cbPasswordEye comes from slot 8 and
   * tvPrivacy from slot 13.
   */
  protected MineAccountStartActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbPasswordEye, EditText etMobile, EditText etPassword,
      ImageView ivWechat, RelativeLayout rlAccountStart, RelativeLayout rlPasswordLogin,
      TextView tvAccountHint, TextView tvAccountSubHint, TextView tvCodeLogin,
      TextView tvForgetPassword, TextView tvLogin, TextView tvNext, TextView tvPrivacy) {
    // The field count goes to the base class before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPasswordEye = cbPasswordEye;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.ivWechat = ivWechat;
    this.rlAccountStart = rlAccountStart;
    this.rlPasswordLogin = rlPasswordLogin;
    this.tvAccountHint = tvAccountHint;
    this.tvAccountSubHint = tvAccountSubHint;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvNext = tvNext;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static MineAccountStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineAccountStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot carry LayoutInflater's meaning: with attachToRoot false, the tree is
    // returned unattached.
    return ViewDataBinding.<MineAccountStartActivityBinding>inflateInternal(inflater, R.layout.mine_account_start_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineAccountStartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineAccountStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout constant as the other overloads; only the parent and attach arguments differ.
    return ViewDataBinding.<MineAccountStartActivityBinding>inflateInternal(inflater, R.layout.mine_account_start_activity, null, false, component);
  }

  public static MineAccountStartActivityBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineAccountStartActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding that the base bind returns.
    return (MineAccountStartActivityBinding)bind(component, view, R.layout.mine_account_start_activity);
  }
}
