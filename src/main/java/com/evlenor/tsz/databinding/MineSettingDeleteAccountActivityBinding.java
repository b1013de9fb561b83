/*
 * Gives typed access to eight views of the mine_setting_delete_account_activity layout, among them
 * an EditText, a RelativeLayout and a ScrollView, and exposes static factories that inflate that
 * layout or bind an existing view of it. Every factory reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the concrete subclass created there finds the views and forwards them
 * to this class; this class never looks anything up itself.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineSettingDeleteAccountActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final RelativeLayout rlVerificationCode;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameters arrive in alphabetical field order, and a subclass must pass each view in the
   * position of the field it fills. _localFieldCount sizes the base class's table of observed
   * fields.
   */
  protected MineSettingDeleteAccountActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, EditText etCode, RelativeLayout rlVerificationCode,
      ScrollView scrollView, TextView tvAgreement, TextView tvCountDown, TextView tvMobile,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.etCode = etCode;
    this.rlVerificationCode = rlVerificationCode;
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvCountDown = tvCountDown;
    this.tvMobile = tvMobile;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Fills in the default component; passing attachToRoot false with a non-null root keeps the tree
   * detached but sizes it with root's layout parameters.
   */
  @NonNull
  public static MineSettingDeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSettingDeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineSettingDeleteAccountActivityBinding>inflateInternal(inflater, R.layout.mine_setting_delete_account_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineSettingDeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated route without a parent; the non-deprecated single-argument overload reaches it with
   * the default component.
   */
  @Deprecated
  @NonNull
  public static MineSettingDeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineSettingDeleteAccountActivityBinding>inflateInternal(inflater, R.layout.mine_setting_delete_account_activity, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere from this layout and returns the binding typed for it.
   */
  public static MineSettingDeleteAccountActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineSettingDeleteAccountActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineSettingDeleteAccountActivityBinding)bind(component, view, R.layout.mine_setting_delete_account_activity);
  }
}
