/*
 * Holds the concrete face-detail binding. It finds the six views once, passes them to the parent
 * constructor, and afterwards only tracks a pending-rebind flag under the instance lock. With no
 * variables or observed fields, invalidateAll sets the flag, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class CategorySmartFaceDetailActivityBindingImpl extends CategorySmartFaceDetailActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps ids to slots 1 to 5, leaving slot 0 for the root. For example, R.id.tvSetup maps to
    // slot 4, and bindings[4] becomes the tvSetup argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivFaceHeader, 1);
    sViewsWithIds.put(R.id.tvFaceName, 2);
    sViewsWithIds.put(R.id.tvFaceTime, 3);
    sViewsWithIds.put(R.id.tvSetup, 4);
    sViewsWithIds.put(R.id.tvSetupTime, 5);
  }

  /**
   * Starts at -1, all bits set, so the binding is pending from construction.
   */
  private long mDirtyFlags = -1;

  public CategorySmartFaceDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 6 is the array size: five id slots plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CategorySmartFaceDetailActivityBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // rootView is the LinearLayout from slot 0. Its tag is cleared here.
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock, since it only schedules work.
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
    // Ignores both arguments and returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags under the lock, so hasPendingBindings turns false. No view is changed.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
