/*
 * Gives typed access to five views of the mine_account_verification_activity layout, one EditText
 * and four TextView fields. It also provides static ways to create a binding or attach one. The
 * inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind, each with that layout's constant. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used. Each field is final and is set only in the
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

public abstract class MineAccountVerificationActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvCodeCheck;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVerificationSubHint;

  /**
   * View parameters are in alphabetical order, and the subclass maps its array slots onto them.
   * For example, tvVerificationSubHint comes from slot 1 and etCode from slot 2.
   */
  protected MineAccountVerificationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, TextView tvCodeCheck, TextView tvCountDown,
      TextView tvPrivacy, TextView tvVerificationSubHint) {
    // Passes the field count to the base class before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.tvCodeCheck = tvCodeCheck;
    this.tvCountDown = tvCountDown;
    this.tvPrivacy = tvPrivacy;
    this.tvVerificationSubHint = tvVerificationSubHint;
  }

  @NonNull
  public static MineAccountVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineAccountVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<MineAccountVerificationActivityBinding>inflateInternal(inflater, R.layout.mine_account_verification_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineAccountVerificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineAccountVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout constant as the overloads above, with a null parent and attachToRoot false.
    return ViewDataBinding.<MineAccountVerificationActivityBinding>inflateInternal(inflater, R.layout.mine_account_verification_activity, null, false, component);
  }

  public static MineAccountVerificationActivityBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineAccountVerificationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // A narrowing cast from the ViewDataBinding the base method returns.
    return (MineAccountVerificationActivityBinding)bind(component, view, R.layout.mine_account_verification_activity);
  }
}
