/*
 * Gives typed access to the tvKey view and the static entry points that create a binding or attach
 * one to existing views. Every inflate and bind overload ends in a ViewDataBinding call with the
 * same R.layout.main_speak_key_item constant. Overloads that take no component first fetch
 * DataBindingUtil.getDefaultComponent().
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
 * The views of main_speak_key_item that have an id, as final fields in name order.
 */
public abstract class MainSpeakKeyItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvKey;

  /**
   * Subclasses pass views they have already located in the tree. _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  protected MainSpeakKeyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvKey = tvKey;
  }

  @NonNull
  public static MainSpeakKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here so callers need not pass one, then hands off to the
    // four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainSpeakKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<MainSpeakKeyItemBinding>inflateInternal(inflater, R.layout.main_speak_key_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainSpeakKeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainSpeakKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout constant as the other overloads; only the parent and attach arguments are fixed
    // here.
    return ViewDataBinding.<MainSpeakKeyItemBinding>inflateInternal(inflater, R.layout.main_speak_key_item, null, false, component);
  }

  public static MainSpeakKeyItemBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainSpeakKeyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the narrowing cast.
    return (MainSpeakKeyItemBinding)bind(component, view, R.layout.main_speak_key_item);
  }
}
