/*
 * Wraps the feedback screen from R.layout.mine_feedback_activity: a text input, two image views, a
 * submit label and the root LinearLayout itself. The static inflate factories create the view
 * tree, and the bind factories attach to a tree that already exists. All of them give the layout
 * id to the data binding library, which builds the concrete subclass. That subclass locates the
 * views and hands them to the protected constructor, which keeps each one in a final field.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public abstract class MineFeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivImageAdd;

  @NonNull
  public final ImageView ivVoice;

  /**
   * This is the root layout itself, so callers get it typed as LinearLayout instead of the plain
   * View that getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSubmit;

  protected MineFeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFeedback, ImageView ivImageAdd, ImageView ivVoice, LinearLayout rootView,
      TextView tvSubmit) {
    // The base class stores _root and sizes its observation tracking from _localFieldCount before
    // the fields below are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedback = etFeedback;
    this.ivImageAdd = ivImageAdd;
    this.ivVoice = ivVoice;
    this.rootView = rootView;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static MineFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with the given component; attachToRoot decides whether the tree is added
    // to root or root only provides layout parameters.
    return ViewDataBinding.<MineFeedbackActivityBinding>inflateInternal(inflater, R.layout.mine_feedback_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached tree that the caller must add itself.
    return ViewDataBinding.<MineFeedbackActivityBinding>inflateInternal(inflater, R.layout.mine_feedback_activity, null, false, component);
  }

  public static MineFeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from this layout for the cast to succeed.
    return (MineFeedbackActivityBinding)bind(component, view, R.layout.mine_feedback_activity);
  }
}
