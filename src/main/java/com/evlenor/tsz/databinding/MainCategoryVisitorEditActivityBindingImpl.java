/*
 * Binds the visitor edit layout. The public constructor fills an eleven-slot array with the
 * LinearLayout root and ten id-tagged views. The private one casts slots 1 to 10 into the base
 * constructor's parameters, keeps the root as mboundView0, tags it and marks the binding dirty.
 * Pending state is one long under the binding's monitor: invalidateAll sets it and requests a
 * rebind, executeBindings zeroes it, and hasPendingBindings reports whether it is nonzero. No
 * variable is stored and no field change is handled.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class MainCategoryVisitorEditActivityBindingImpl extends MainCategoryVisitorEditActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llHint, 1);
    sViewsWithIds.put(R.id.tvCancel, 2);
    sViewsWithIds.put(R.id.rlHouse, 3);
    sViewsWithIds.put(R.id.tvHouse, 4);
    sViewsWithIds.put(R.id.etName, 5);
    sViewsWithIds.put(R.id.etPhone, 6);
    sViewsWithIds.put(R.id.etCar, 7);
    sViewsWithIds.put(R.id.tvTime, 8);
    sViewsWithIds.put(R.id.tvSubmit, 9);
    // Insertion order fixes each slot, from llHint at 1 to customKeyboardHphm at 10; the private
    // constructor's casts read those exact indexes, so a change here needs a matching change
    // there.
    sViewsWithIds.put(R.id.customKeyboardHphm, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Every bit set at first; the constructor's invalidateAll then leaves 0x1.
   */
  private long mDirtyFlags = -1;

  public MainCategoryVisitorEditActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the root in slot 0 and one per id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private MainCategoryVisitorEditActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 10 goes first because the base parameters run in field-name order, starting with
    // customKeyboardHphm.
    super(bindingComponent, root, 0
        , (com.evlenor.tsz.common.widget.keyboard.CustomKeyboardView) bindings[10]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag records this binding on the root.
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
    long dirtyFlags = 0;
    // Taking the lock makes the read and the reset one step against invalidateAll, so no flag set
    // between them is lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
