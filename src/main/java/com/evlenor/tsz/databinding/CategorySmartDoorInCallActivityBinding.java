/*
 * Exposes typed references to the twenty-four views of the category_smart_door_in_call_activity
 * layout. These include two Chronometer timers, a SurfaceView, a TalkBackSurface, and the image,
 * text and layout views around them. Instances come from the inflate overloads, which all pass
 * this layout id to ViewDataBinding.inflateInternal, or from bind on a view already inflated from
 * it. The subclass finds the views and passes them to the protected constructor, which stores each
 * one in a final field. The root view has no field here, unlike the other screens in the same
 * package.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;
import com.talleno.talkback.visualintercom.TalkBackSurface;

public abstract class CategorySmartDoorInCallActivityBinding extends ViewDataBinding {
  /**
   * This Chronometer and chUnAccessTime share a type, so only the constructor's parameter order
   * tells them apart.
   */
  @NonNull
  public final Chronometer chAccessTime;

  @NonNull
  public final Chronometer chUnAccessTime;

  @NonNull
  public final ImageView changeToVoice;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout llIvJietingHangUp;

  /**
   * Declared as a plain SurfaceView, while mVideoView is a TalkBackSurface. Each field's type has
   * to match its view's class in the layout, or the subclass cast throws ClassCastException.
   */
  @NonNull
  public final SurfaceView mCaptureView;

  @NonNull
  public final ImageView mIvAudio;

  @NonNull
  public final ImageView mIvHangUp;

  @NonNull
  public final ImageView mIvJieTing;

  @NonNull
  public final ImageView mIvSpeaker;

  @NonNull
  public final LinearLayout mLlOpenDoor;

  @NonNull
  public final LinearLayout mLlSpeaker;

  @NonNull
  public final TextView mTvDoorName;

  @NonNull
  public final TextView mTvDoorUnitName;

  @NonNull
  public final TextView mTvOpen;

  @NonNull
  public final TextView mTvSpeaker;

  @NonNull
  public final TalkBackSurface mVideoView;

  @NonNull
  public final ImageView openImage;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RelativeLayout rlCallTip;

  /**
   * Declared as LinearLayout. The field type follows the view class in the layout, not the name
   * prefix.
   */
  @NonNull
  public final LinearLayout rlDoorName;

  @NonNull
  public final TextView tvHangup;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final LinearLayout videoFrame;

  /**
   * Takes twenty-four views in a fixed order. Many of them share a type: six ImageView, six
   * TextView, four LinearLayout, three RelativeLayout and two Chronometer. A swapped argument
   * would compile and silently mislabel a view.
   */
  protected CategorySmartDoorInCallActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Chronometer chAccessTime, Chronometer chUnAccessTime,
      ImageView changeToVoice, LinearLayout llBtn, RelativeLayout llIvJietingHangUp,
      SurfaceView mCaptureView, ImageView mIvAudio, ImageView mIvHangUp, ImageView mIvJieTing,
      ImageView mIvSpeaker, LinearLayout mLlOpenDoor, LinearLayout mLlSpeaker, TextView mTvDoorName,
      TextView mTvDoorUnitName, TextView mTvOpen, TextView mTvSpeaker, TalkBackSurface mVideoView,
      ImageView openImage, RelativeLayout rlCall, RelativeLayout rlCallTip,
      LinearLayout rlDoorName, TextView tvHangup, TextView tvRoom, LinearLayout videoFrame) {
    // The count passed here sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.chAccessTime = chAccessTime;
    this.chUnAccessTime = chUnAccessTime;
    this.changeToVoice = changeToVoice;
    this.llBtn = llBtn;
    this.llIvJietingHangUp = llIvJietingHangUp;
    this.mCaptureView = mCaptureView;
    this.mIvAudio = mIvAudio;
    this.mIvHangUp = mIvHangUp;
    this.mIvJieTing = mIvJieTing;
    this.mIvSpeaker = mIvSpeaker;
    this.mLlOpenDoor = mLlOpenDoor;
    this.mLlSpeaker = mLlSpeaker;
    this.mTvDoorName = mTvDoorName;
    this.mTvDoorUnitName = mTvDoorUnitName;
    this.mTvOpen = mTvOpen;
    this.mTvSpeaker = mTvSpeaker;
    this.mVideoView = mVideoView;
    this.openImage = openImage;
    this.rlCall = rlCall;
    this.rlCallTip = rlCallTip;
    this.rlDoorName = rlDoorName;
    this.tvHangup = tvHangup;
    this.tvRoom = tvRoom;
    this.videoFrame = videoFrame;
  }

  @NonNull
  public static CategorySmartDoorInCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySmartDoorInCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true. Otherwise root, if not
    // null, only supplies layout parameters.
    return ViewDataBinding.<CategorySmartDoorInCallActivityBinding>inflateInternal(inflater, R.layout.category_smart_door_in_call_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CategorySmartDoorInCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result must be attached by the caller, for example through
    // setContentView with getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategorySmartDoorInCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategorySmartDoorInCallActivityBinding>inflateInternal(inflater, R.layout.category_smart_door_in_call_activity, null, false, component);
  }

  public static CategorySmartDoorInCallActivityBinding bind(@NonNull View view) {
    // Use this when the layout was inflated elsewhere and only the view references are needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategorySmartDoorInCallActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from category_smart_door_in_call_activity.
    return (CategorySmartDoorInCallActivityBinding)bind(component, view, R.layout.category_smart_door_in_call_activity);
  }
}
