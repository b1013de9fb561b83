/*
 * Gives typed access to the four id'd views of the main_speak_fragment_dialog layout: a
 * VoiceSendingView alongside an image, a LinearLayout and a RecyclerView. Instances come from the
 * inflate overloads, which pass the layout id to inflateInternal after filling in the default
 * component when none is given. An already-inflated tree can be wrapped with bind instead. The
 * constructor sets each final field once.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.speak.view.widget.waterripple.VoiceSendingView;

/**
 * The views of main_speak_fragment_dialog that have an id, as final fields in name order.
 */
public abstract class MainSpeakFragmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRoot;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VoiceSendingView voiceSendView;

  /**
   * Fields are assigned by argument position in name order: ivRoot, llRoot, recyclerView,
   * voiceSendView.
   */
  protected MainSpeakFragmentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRoot, LinearLayout llRoot, RecyclerView recyclerView,
      VoiceSendingView voiceSendView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRoot = ivRoot;
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.voiceSendView = voiceSendView;
  }

  @NonNull
  public static MainSpeakFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; false with a non-null root only lets
    // root supply layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainSpeakFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainSpeakFragmentDialogBinding>inflateInternal(inflater, R.layout.main_speak_fragment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MainSpeakFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainSpeakFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached.
    return ViewDataBinding.<MainSpeakFragmentDialogBinding>inflateInternal(inflater, R.layout.main_speak_fragment_dialog, null, false, component);
  }

  public static MainSpeakFragmentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainSpeakFragmentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to be the root of this layout.
    return (MainSpeakFragmentDialogBinding)bind(component, view, R.layout.main_speak_fragment_dialog);
  }
}
