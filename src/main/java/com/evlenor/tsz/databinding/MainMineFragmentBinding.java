/*
 * Gives typed access to the twelve id'd views of the main_mine_fragment layout: a header image,
 * nickname text, five LinearLayout entries and five RelativeLayout rows. Callers get an instance
 * by inflating the layout through one of the inflate overloads, or by binding a view tree already
 * inflated. Every overload without a component supplies the default one, and the ones with a
 * component pass the layout id to inflateInternal or to the library bind. The fields are final and
 * filled once by the constructor.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

/**
 * The views of main_mine_fragment that have an id, as final fields in name order.
 */
public abstract class MainMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llMyCar;

  @NonNull
  public final LinearLayout llMyHouse;

  @NonNull
  public final LinearLayout llResidentMembers;

  @NonNull
  public final LinearLayout llServerRecord;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlShareToFriend;

  @NonNull
  public final TextView tvNickName;

  /**
   * Each argument lands in the field of the same name, so a caller must supply them in this name
   * order; the concrete binding reorders its slots to fit.
   */
  protected MainMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, LinearLayout llCategory, LinearLayout llMyCar, LinearLayout llMyHouse,
      LinearLayout llResidentMembers, LinearLayout llServerRecord, RelativeLayout rlAbout,
      RelativeLayout rlFeedback, RelativeLayout rlHeader, RelativeLayout rlSetting,
      RelativeLayout rlShareToFriend, TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.llCategory = llCategory;
    this.llMyCar = llMyCar;
    this.llMyHouse = llMyHouse;
    this.llResidentMembers = llResidentMembers;
    this.llServerRecord = llServerRecord;
    this.rlAbout = rlAbout;
    this.rlFeedback = rlFeedback;
    this.rlHeader = rlHeader;
    this.rlSetting = rlSetting;
    this.rlShareToFriend = rlShareToFriend;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the library picks the concrete binding for
    // it.
    return ViewDataBinding.<MainMineFragmentBinding>inflateInternal(inflater, R.layout.main_mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and its XML layout params are not
    // applied until it is added somewhere.
    return ViewDataBinding.<MainMineFragmentBinding>inflateInternal(inflater, R.layout.main_mine_fragment, null, false, component);
  }

  public static MainMineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMineFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library result, so the view must be the root of this layout.
    return (MainMineFragmentBinding)bind(component, view, R.layout.main_mine_fragment);
  }
}
