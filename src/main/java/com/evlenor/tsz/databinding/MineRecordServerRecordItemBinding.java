/*
 * Declares the binding for the mine_record_server_record_item layout, exposing seven TextViews as
 * non-null final fields. The static inflate overloads create a view and its binding, and bind
 * wraps a view that is already inflated. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component variants, which
 * pass the layout id to the library.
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

public abstract class MineRecordServerRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWaitEvaluate;

  protected MineRecordServerRecordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvDateTime, TextView tvMoney,
      TextView tvProgress, TextView tvStatus, TextView tvType, TextView tvWaitEvaluate) {
    // The base constructor takes the root and the observed-field count; the seven views are stored
    // after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvDateTime = tvDateTime;
    this.tvMoney = tvMoney;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvWaitEvaluate = tvWaitEvaluate;
  }

  @NonNull
  public static MineRecordServerRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineRecordServerRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes parent and attachToRoot through. When attachToRoot is false, a non-null parent only
    // supplies layout parameters.
    return ViewDataBinding.<MineRecordServerRecordItemBinding>inflateInternal(inflater, R.layout.mine_record_server_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineRecordServerRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineRecordServerRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root layout parameters declared in the layout are not applied.
    return ViewDataBinding.<MineRecordServerRecordItemBinding>inflateInternal(inflater, R.layout.mine_record_server_record_item, null, false, component);
  }

  public static MineRecordServerRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineRecordServerRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout without inflating a new one.
    return (MineRecordServerRecordItemBinding)bind(component, view, R.layout.mine_record_server_record_item);
  }
}
