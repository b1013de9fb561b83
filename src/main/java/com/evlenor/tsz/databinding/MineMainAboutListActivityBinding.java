/*
 * Gives typed access to three rows of R.layout.mine_main_about_list_activity, each a
 * RelativeLayout. The static inflate factories create the tree and the bind factories wrap an
 * existing one. All of them route the layout id through the data binding library, which returns
 * the concrete subclass. That subclass finds the three rows and passes them to the protected
 * constructor, which stores them in final fields.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineMainAboutListActivityBinding extends ViewDataBinding {
  /**
   * Nothing in this class attaches listeners to these rows; that is left to the code that holds
   * the binding.
   */
  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final RelativeLayout rlPrivacy;

  protected MineMainAboutListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlAbout, RelativeLayout rlAgreement,
      RelativeLayout rlPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAbout = rlAbout;
    this.rlAgreement = rlAgreement;
    this.rlPrivacy = rlPrivacy;
  }

  @NonNull
  public static MineMainAboutListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and then takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineMainAboutListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<MineMainAboutListActivityBinding>inflateInternal(inflater, R.layout.mine_main_about_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineMainAboutListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineMainAboutListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree that the caller adds.
    return ViewDataBinding.<MineMainAboutListActivityBinding>inflateInternal(inflater, R.layout.mine_main_about_list_activity, null, false, component);
  }

  public static MineMainAboutListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineMainAboutListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, or the cast fails.
    return (MineMainAboutListActivityBinding)bind(component, view, R.layout.mine_main_about_list_activity);
  }
}
