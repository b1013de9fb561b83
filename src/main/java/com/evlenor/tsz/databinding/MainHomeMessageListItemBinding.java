/*
 * Makes the four text views of the main_home_message_list_item layout available as typed fields,
 * with inflate and bind factories tied to that layout id. Factories without a component look up
 * the default component and delegate. The deprecated ones call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the subclass constructor hands in the views already cast.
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

/**
 * The views of main_home_message_list_item that have an id, as final fields in name order.
 */
public abstract class MainHomeMessageListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvUnRead;

  /**
   * All four parameters are TextView, so the compiler cannot catch a swap. The subclass must pass
   * them as tvContent, tvDateTime, tvMessageTitle, tvUnRead.
   */
  protected MainHomeMessageListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvDateTime, TextView tvMessageTitle,
      TextView tvUnRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvDateTime = tvDateTime;
    this.tvMessageTitle = tvMessageTitle;
    this.tvUnRead = tvUnRead;
  }

  /**
   * With a parent and attachToRoot false, the parent only lends layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static MainHomeMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeMessageListItemBinding>inflateInternal(inflater, R.layout.main_home_message_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching are fixed here, so the view carries no layout parameters from
    // a parent.
    return ViewDataBinding.<MainHomeMessageListItemBinding>inflateInternal(inflater, R.layout.main_home_message_list_item, null, false, component);
  }

  public static MainHomeMessageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeMessageListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainHomeMessageListItemBinding)bind(component, view, R.layout.main_home_message_list_item);
  }
}
