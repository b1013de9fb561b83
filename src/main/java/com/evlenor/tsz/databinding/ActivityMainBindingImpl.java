/*
 * Fills the activity_main binding by walking the inflated view tree once and mapping each view to
 * a slot in an array, then passing the slots to the abstract binding's fields. No variables or
 * expressions are bound, so the cycle of invalidateAll, requestRebind and executeBindings only
 * sets and clears one flag.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. For example, R.id.fl_layout maps to
    // slot 1, so bindings[1] becomes flLayout below, and ivTabFive at slot 15 arrives as
    // bindings[15]. Slot 0 is left for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_layout, 1);
    sViewsWithIds.put(R.id.llTabOne, 2);
    sViewsWithIds.put(R.id.ivTabOne, 3);
    sViewsWithIds.put(R.id.tvTabOne, 4);
    sViewsWithIds.put(R.id.llTabTwo, 5);
    sViewsWithIds.put(R.id.ivTabTwo, 6);
    sViewsWithIds.put(R.id.tvTabTwo, 7);
    sViewsWithIds.put(R.id.llTabThree, 8);
    sViewsWithIds.put(R.id.ivTabThree, 9);
    sViewsWithIds.put(R.id.tvTabThree, 10);
    sViewsWithIds.put(R.id.llTabFour, 11);
    sViewsWithIds.put(R.id.ivTabFour, 12);
    sViewsWithIds.put(R.id.tvTabFour, 13);
    sViewsWithIds.put(R.id.llTabFive, 14);
    sViewsWithIds.put(R.id.ivTabFive, 15);
    sViewsWithIds.put(R.id.tvTabFive, 16);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 1, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 17 sizes the array as slots 0 to 16, one more than the highest slot in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the root LinearLayout carried for matching. setRootTag then links this
    // binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only swaps the flags to 0 under the lock, which is what makes hasPendingBindings turn false.
    // No view is updated.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
