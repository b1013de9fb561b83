/*
 * Exposes the twenty views of main_home_binding_manual_review_activity that carry an id: four
 * EditTexts, two ImageViews, two RadioButtons, a RecyclerView, four RelativeLayouts, six TextViews
 * and a LinearLayout. It also gives static factories to inflate the layout or to bind a view that
 * is already inflated. Each factory path ends in inflateInternal or the base bind with this layout
 * id. Those calls produce the instance and hand the views to the protected constructor.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;

/**
 * The views of main_home_binding_manual_review_activity that have an id, as final fields in name order.
 */
public abstract class MainHomeBindingManualReviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etIdentityCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivIdCardFace;

  @NonNull
  public final ImageView ivIdCardNational;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final RadioButton rbFamily;

  @NonNull
  public final RadioButton rbOwner;

  /**
   * Typed as RecyclerView, so its items come from whatever adapter the caller sets on it.
   */
  @NonNull
  public final RecyclerView rlGridViews;

  @NonNull
  public final RelativeLayout rlIdCardFace;

  @NonNull
  public final RelativeLayout rlIdCardNational;

  @NonNull
  public final RelativeLayout rlIdentity;

  @NonNull
  public final RelativeLayout rlRelationship;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvIdentitySubHint;

  @NonNull
  public final TextView tvIdentityUploadHint;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Twenty views arrive in the same name order as the fields. The subclass passes 0 for
   * _localFieldCount because nothing here is observed.
   */
  protected MainHomeBindingManualReviewActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etIdentityCode, EditText etMobile,
      EditText etName, ImageView ivIdCardFace, ImageView ivIdCardNational, LinearLayout llSubmit,
      RadioButton rbFamily, RadioButton rbOwner, RecyclerView rlGridViews,
      RelativeLayout rlIdCardFace, RelativeLayout rlIdCardNational, RelativeLayout rlIdentity,
      RelativeLayout rlRelationship, TextView tvCountDown, TextView tvIdentitySubHint,
      TextView tvIdentityUploadHint, TextView tvNext, TextView tvRelationship, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etIdentityCode = etIdentityCode;
    this.etMobile = etMobile;
    this.etName = etName;
    this.ivIdCardFace = ivIdCardFace;
    this.ivIdCardNational = ivIdCardNational;
    this.llSubmit = llSubmit;
    this.rbFamily = rbFamily;
    this.rbOwner = rbOwner;
    this.rlGridViews = rlGridViews;
    this.rlIdCardFace = rlIdCardFace;
    this.rlIdCardNational = rlIdCardNational;
    this.rlIdentity = rlIdentity;
    this.rlRelationship = rlRelationship;
    this.tvCountDown = tvCountDown;
    this.tvIdentitySubHint = tvIdentitySubHint;
    this.tvIdentityUploadHint = tvIdentityUploadHint;
    this.tvNext = tvNext;
    this.tvRelationship = tvRelationship;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static MainHomeBindingManualReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingManualReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller attaches the
    // returned root view itself.
    return ViewDataBinding.<MainHomeBindingManualReviewActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_manual_review_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingManualReviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so it delegates to the two-argument overload below with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeBindingManualReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached and without parent
    // layout params.
    return ViewDataBinding.<MainHomeBindingManualReviewActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_manual_review_activity, null, false, component);
  }

  public static MainHomeBindingManualReviewActivityBinding bind(@NonNull View view) {
    // Binds a view tree that was inflated elsewhere, such as one set through setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingManualReviewActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a main_home_binding_manual_review_activity layout.
    return (MainHomeBindingManualReviewActivityBinding)bind(component, view, R.layout.main_home_binding_manual_review_activity);
  }
}
