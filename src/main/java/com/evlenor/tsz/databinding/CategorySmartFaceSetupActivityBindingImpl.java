/*
 * Fills the face setup binding by mapping views from the inflated tree into array slots and
 * casting each slot to its field type, custom camera widgets included. Nothing is bound by
 * expression, so invalidating and rebinding only sets and clears one dirty flag.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class CategorySmartFaceSetupActivityBindingImpl extends CategorySmartFaceSetupActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot order follows these puts, not the field order. tvFaceName is slot 1 while
    // circleCameraLayout is slot 2, so the constructor passes bindings[2] first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvFaceName, 1);
    sViewsWithIds.put(R.id.circleCameraLayout, 2);
    sViewsWithIds.put(R.id.drawFacesView, 3);
    sViewsWithIds.put(R.id.viewOval, 4);
    sViewsWithIds.put(R.id.ivSwitch, 5);
    sViewsWithIds.put(R.id.tvShoot, 6);
    sViewsWithIds.put(R.id.tvStandard, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public CategorySmartFaceSetupActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 8 gives slots 0 to 7, with slot 0 for the root LinearLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CategorySmartFaceSetupActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view class in the layout; a mismatch fails with ClassCastException
    // when the binding is built.
    super(bindingComponent, root, 0
        , (com.evlenor.tsz.module.category.smart.view.widget.camera.CircleCameraLayout) bindings[2]
        , (com.evlenor.tsz.module.category.smart.view.widget.camera.DrawFacesView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
