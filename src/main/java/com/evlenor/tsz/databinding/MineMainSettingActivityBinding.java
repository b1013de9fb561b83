/*
 * Declares the binding for the settings layout, exposing six RelativeLayout rows and two TextViews
 * as non-null final fields. Callers get an instance from the static inflate or bind methods. The
 * short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * a component. Those hand R.layout.mine_main_setting_activity to the library so it returns the
 * matching concrete binding.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineMainSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final RelativeLayout rlDeleteAccount;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlProblem;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvLogout;

  protected MineMainSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlAbout, RelativeLayout rlAgreement,
      RelativeLayout rlDeleteAccount, RelativeLayout rlPrivacy, RelativeLayout rlProblem,
      RelativeLayout rlUpdate, TextView tvAbout, TextView tvLogout) {
    // The base constructor runs first; the fields are final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAbout = rlAbout;
    this.rlAgreement = rlAgreement;
    this.rlDeleteAccount = rlDeleteAccount;
    this.rlPrivacy = rlPrivacy;
    this.rlProblem = rlProblem;
    this.rlUpdate = rlUpdate;
    this.tvAbout = tvAbout;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static MineMainSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated root is
    // added to root or only sized by it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineMainSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineMainSettingActivityBinding>inflateInternal(inflater, R.layout.mine_main_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineMainSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the component overload below passes null and false, so the root is
    // detached and its layout parameters are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineMainSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineMainSettingActivityBinding>inflateInternal(inflater, R.layout.mine_main_setting_activity, null, false, component);
  }

  public static MineMainSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineMainSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of inflating again.
    return (MineMainSettingActivityBinding)bind(component, view, R.layout.mine_main_setting_activity);
  }
}
