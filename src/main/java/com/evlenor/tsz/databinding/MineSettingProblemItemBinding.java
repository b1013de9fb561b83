/*
 * Wraps the single TextView of the mine_setting_problem_item layout and offers static factories
 * that inflate that layout or bind a view already inflated from it. The concrete subclass made
 * through ViewDataBinding finds the view and passes it to this class's constructor.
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

public abstract class MineSettingProblemItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvProblemTitle;

  /**
   * Called only by subclasses, with the view already found; the final field keeps it for the
   * binding's life.
   */
  protected MineSettingProblemItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvProblemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProblemTitle = tvProblemTitle;
  }

  /**
   * With a parent and attachToRoot false, the row is sized by the parent's layout parameters but
   * not added, so the caller must attach it.
   */
  @NonNull
  public static MineSettingProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSettingProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineSettingProblemItemBinding>inflateInternal(inflater, R.layout.mine_setting_problem_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineSettingProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSettingProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineSettingProblemItemBinding>inflateInternal(inflater, R.layout.mine_setting_problem_item, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static MineSettingProblemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineSettingProblemItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineSettingProblemItemBinding)bind(component, view, R.layout.mine_setting_problem_item);
  }
}
