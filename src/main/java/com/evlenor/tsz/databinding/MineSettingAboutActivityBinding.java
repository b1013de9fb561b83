/*
 * Holds typed references to three TextViews of the mine_setting_about_activity layout and offers
 * static entry points that either inflate that layout or wrap a view already inflated from it.
 * Each entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, which create a
 * concrete subclass; that subclass's constructor finds the views and passes them up to be stored
 * here.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineSettingAboutActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only subclasses call this, passing views already located in the inflated tree; the final
   * fields keep those references for the binding's whole life.
   */
  protected MineSettingAboutActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCompany, TextView tvPrivacy, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCompany = tvCompany;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only lends its
   * layout parameters.
   */
  @NonNull
  public static MineSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineSettingAboutActivityBinding>inflateInternal(inflater, R.layout.mine_setting_about_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view carries no container layout parameters
   * until the caller adds it to one.
   */
  @NonNull
  public static MineSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineSettingAboutActivityBinding>inflateInternal(inflater, R.layout.mine_setting_about_activity, null, false, component);
  }

  public static MineSettingAboutActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for view; the cast relies on view having been inflated from
   * this same layout.
   */
  @Deprecated
  public static MineSettingAboutActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineSettingAboutActivityBinding)bind(component, view, R.layout.mine_setting_about_activity);
  }
}
