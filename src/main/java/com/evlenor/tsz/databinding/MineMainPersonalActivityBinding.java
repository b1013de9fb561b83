/*
 * Gives typed access to the personal details screen from R.layout.mine_main_personal_activity: a
 * header image, six RelativeLayout rows and five text views. Instances come from the static
 * inflate and bind factories, which pass the layout id to the data binding library to obtain the
 * concrete subclass. The protected constructor receives the twelve views from that subclass in
 * alphabetical parameter order and stores each one in a final field that callers read directly.
 * Factory overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineMainPersonalActivityBinding extends ViewDataBinding {
  /**
   * This is the only ImageView here; the other eleven view fields are six RelativeLayouts and five
   * TextViews.
   */
  @NonNull
  public final ImageView ivHeader;

  /**
   * The row containers start here. Nothing in this class sets listeners or content on them, so all
   * wiring is left to the holder of the binding.
   */
  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlPaperCode;

  @NonNull
  public final RelativeLayout rlPhone;

  /**
   * The text fields follow, and this class never writes to them; their values are set by whoever
   * holds the binding.
   */
  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPaperCode;

  @NonNull
  public final TextView tvPhone;

  /**
   * The twelve view arguments must arrive in this order, because swapping two of the same type
   * would still compile but put the wrong view in a field.
   */
  protected MineMainPersonalActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeader, RelativeLayout rlEmail, RelativeLayout rlGender,
      RelativeLayout rlHeader, RelativeLayout rlNickName, RelativeLayout rlPaperCode,
      RelativeLayout rlPhone, TextView tvEmail, TextView tvGender, TextView tvNickName,
      TextView tvPaperCode, TextView tvPhone) {
    // The base class keeps _root and sizes its observation tracking from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.rlEmail = rlEmail;
    this.rlGender = rlGender;
    this.rlHeader = rlHeader;
    this.rlNickName = rlNickName;
    this.rlPaperCode = rlPaperCode;
    this.rlPhone = rlPhone;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
    this.tvPaperCode = tvPaperCode;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static MineMainPersonalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineMainPersonalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the tree under root and only borrowing root's layout
    // parameters.
    return ViewDataBinding.<MineMainPersonalActivityBinding>inflateInternal(inflater, R.layout.mine_main_personal_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineMainPersonalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineMainPersonalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned tree has no parent layout parameters and is not attached.
    return ViewDataBinding.<MineMainPersonalActivityBinding>inflateInternal(inflater, R.layout.mine_main_personal_activity, null, false, component);
  }

  public static MineMainPersonalActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineMainPersonalActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from mine_main_personal_activity.
    return (MineMainPersonalActivityBinding)bind(component, view, R.layout.mine_main_personal_activity);
  }
}
