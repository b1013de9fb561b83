/*
 * Exposes typed references to the nine views of the category_face_list_activity layout and offers
 * the ways to obtain them. A caller gets an instance in one of two ways: inflating the layout
 * through an inflate overload, each of which ends in ViewDataBinding.inflateInternal with this
 * layout id, or calling bind on a view already inflated from that layout. The concrete subclass
 * finds the views and passes them to the protected constructor. The constructor stores each view
 * once in a final field.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;

public abstract class CategoryFaceListActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivFaceArrow;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llFace;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFaceHint;

  @NonNull
  public final TextView tvLocation;

  /**
   * The views must arrive in parameter order. Four parameters are ImageView and two are
   * LinearLayout, so a swapped pair such as ivArrow and ivFace would compile and then point the
   * fields at the wrong views.
   */
  protected CategoryFaceListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivFace, ImageView ivFaceArrow, ImageView ivLocation,
      LinearLayout llFace, RecyclerView recyclerView, LinearLayout rootView, TextView tvFaceHint,
      TextView tvLocation) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivFace = ivFace;
    this.ivFaceArrow = ivFaceArrow;
    this.ivLocation = ivLocation;
    this.llFace = llFace;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvFaceHint = tvFaceHint;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static CategoryFaceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so the caller does not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryFaceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root, if not null,
    // only supplies layout parameters.
    return ViewDataBinding.<CategoryFaceListActivityBinding>inflateInternal(inflater, R.layout.category_face_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryFaceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root view is detached and its XML layout parameters have
    // no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryFaceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryFaceListActivityBinding>inflateInternal(inflater, R.layout.category_face_list_activity, null, false, component);
  }

  public static CategoryFaceListActivityBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from category_face_list_activity rather than
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryFaceListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout id.
    return (CategoryFaceListActivityBinding)bind(component, view, R.layout.category_face_list_activity);
  }
}
