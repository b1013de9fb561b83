/*
 * Holds the concrete face-list binding. It locates the views once, hands them to the parent
 * constructor, and then only tracks whether a rebind is pending. The layout declares no variables
 * and no observed fields, so the pending state is one dirty flag. invalidateAll sets the flag,
 * executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class CategoryFaceListActivityBindingImpl extends CategoryFaceListActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
    // root view, which has no entry here. For example, R.id.ivArrow goes to slot 3, and
    // bindings[3] becomes the first view argument below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivLocation, 1);
    sViewsWithIds.put(R.id.tvLocation, 2);
    sViewsWithIds.put(R.id.ivArrow, 3);
    sViewsWithIds.put(R.id.llFace, 4);
    sViewsWithIds.put(R.id.ivFace, 5);
    sViewsWithIds.put(R.id.tvFaceHint, 6);
    sViewsWithIds.put(R.id.ivFaceArrow, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
  }

  /**
   * Starts at -1, which has all bits set, so the binding counts as pending even before the
   * constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public CategoryFaceListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 9 is the array size: eight id slots plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CategoryFaceListActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked. The casts must match the view classes in the
    // layout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 is the LinearLayout root, which also fills rootView. Its tag is cleared here.
    this.rootView.setTag(null);
    setRootTag(root);
    // Makes the first pass pending and schedules it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Runs outside the lock and only schedules executeBindings; it does not run it here.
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
    // Accepts any id, ignores the value and returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields were registered, so returning false never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only takes and clears the flags, which makes hasPendingBindings false afterwards. No view is
    // written.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
