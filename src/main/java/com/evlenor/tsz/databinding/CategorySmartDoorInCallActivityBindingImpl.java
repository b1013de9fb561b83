/*
 * Holds the concrete in-call binding. It locates the twenty-four named views plus the root once,
 * hands them to the parent constructor, and then tracks only whether a rebind is pending. No
 * variables or observed fields exist, so that state is a single dirty flag. invalidateAll sets the
 * flag, executeBindings clears it and hasPendingBindings tests it, all under the instance lock.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class CategorySmartDoorInCallActivityBindingImpl extends CategorySmartDoorInCallActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Assigns slots 1 to 24 to the named views and leaves slot 0 for the root. For example,
    // R.id.chAccessTime maps to slot 10, and bindings[10] becomes the first Chronometer argument.
    // R.id.video_frame maps to slot 1 and becomes the last argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_frame, 1);
    sViewsWithIds.put(R.id.mVideoView, 2);
    sViewsWithIds.put(R.id.mCaptureView, 3);
    sViewsWithIds.put(R.id.mIvAudio, 4);
    sViewsWithIds.put(R.id.rl_door_name, 5);
    sViewsWithIds.put(R.id.mTvDoorUnitName, 6);
    sViewsWithIds.put(R.id.mTvDoorName, 7);
    sViewsWithIds.put(R.id.tvRoom, 8);
    sViewsWithIds.put(R.id.chUnAccessTime, 9);
    sViewsWithIds.put(R.id.chAccessTime, 10);
    sViewsWithIds.put(R.id.rlCallTip, 11);
    sViewsWithIds.put(R.id.mLlOpenDoor, 12);
    sViewsWithIds.put(R.id.open_image, 13);
    sViewsWithIds.put(R.id.mTvOpen, 14);
    sViewsWithIds.put(R.id.rlCall, 15);
    sViewsWithIds.put(R.id.mIvHangUp, 16);
    sViewsWithIds.put(R.id.mIvJieTing, 17);
    sViewsWithIds.put(R.id.tvHangup, 18);
    sViewsWithIds.put(R.id.ll_btn, 19);
    sViewsWithIds.put(R.id.mLlSpeaker, 20);
    sViewsWithIds.put(R.id.mIvSpeaker, 21);
    sViewsWithIds.put(R.id.mTvSpeaker, 22);
    sViewsWithIds.put(R.id.ll_iv_jieting_hangUp, 23);
    sViewsWithIds.put(R.id.change_to_voice, 24);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Starts at -1, all bits set, so the binding is pending from construction.
   */
  private long mDirtyFlags = -1;

  public CategorySmartDoorInCallActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 25 is the array size: 24 id slots plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private CategorySmartDoorInCallActivityBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 0 is not passed to the parent because the parent class has no field for the root
    // layout.
    super(bindingComponent, root, 0
        , (android.widget.Chronometer) bindings[10]
        , (android.widget.Chronometer) bindings[9]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.view.SurfaceView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[22]
        , (com.talleno.talkback.visualintercom.TalkBackSurface) bindings[2]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        );
    // Keeps the RelativeLayout root privately so its tag can be cleared on the next line.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view.
    setRootTag(root);
    // Sets the flag to 1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is written inside the lock so a concurrent executeBindings cannot clear it
        // halfway through.
        mDirtyFlags = 0x1L;
    }
    // Runs after the lock is released and only schedules executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and discards the value, returning true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags under the lock. No view is updated, but afterwards
    // hasPendingBindings reports false until invalidateAll runs again.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
