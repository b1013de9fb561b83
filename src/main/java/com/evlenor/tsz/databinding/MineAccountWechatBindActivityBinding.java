/*
 * Exposes five views of its layout, two EditText and three TextView fields, along with static
 * factories that inflate the layout or bind an existing tree. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout constant. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent(). The fields are final
 * and are set only by the constructor.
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

public abstract class MineAccountWechatBindActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView tvBindSubmit;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Parameters follow alphabetical field order. The subclass feeds etCode from slot 2, etMobile
   * from slot 1 and tvBindSubmit from slot 4.
   */
  protected MineAccountWechatBindActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etMobile, TextView tvBindSubmit,
      TextView tvCountDown, TextView tvPrivacy) {
    // The field count reaches the base class first; the view fields are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.tvBindSubmit = tvBindSubmit;
    this.tvCountDown = tvCountDown;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static MineAccountWechatBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, then forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineAccountWechatBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tree is returned unattached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<MineAccountWechatBindActivityBinding>inflateInternal(inflater, R.layout.mine_account_wechat_bind_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineAccountWechatBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineAccountWechatBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout constant as every other overload here.
    return ViewDataBinding.<MineAccountWechatBindActivityBinding>inflateInternal(inflater, R.layout.mine_account_wechat_bind_activity, null, false, component);
  }

  public static MineAccountWechatBindActivityBinding bind(@NonNull View view) {
    // Wraps views that already exist rather than inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineAccountWechatBindActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast.
    return (MineAccountWechatBindActivityBinding)bind(component, view, R.layout.mine_account_wechat_bind_activity);
  }
}
