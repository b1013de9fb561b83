/*
 * Fills the estate select binding by walking an inflated view tree once. mapBindings gathers the
 * views into a 14-slot array indexed by the sViewsWithIds table, and the private constructor casts
 * each slot to the field it belongs to. The layout has no variables or observed fields, so the
 * dirty flag only records that a rebind was requested. invalidateAll sets the flag and schedules
 * executeBindings, and executeBindings clears the flag without touching any view.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class MainHomeBindingEstateSelectActivityBindingImpl extends MainHomeBindingEstateSelectActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
    // LinearLayout, which mapBindings finds by its tag rather than by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlSearch, 1);
    sViewsWithIds.put(R.id.etSearch, 2);
    sViewsWithIds.put(R.id.btnCancel, 3);
    sViewsWithIds.put(R.id.llCityData, 4);
    sViewsWithIds.put(R.id.tvCurrentCity, 5);
    sViewsWithIds.put(R.id.ivRefresh, 6);
    sViewsWithIds.put(R.id.tvRefresh, 7);
    sViewsWithIds.put(R.id.tvSwitch, 8);
    sViewsWithIds.put(R.id.recyclerViewCityData, 9);
    sViewsWithIds.put(R.id.llCityDataEmpty, 10);
    sViewsWithIds.put(R.id.rlSearchData, 11);
    sViewsWithIds.put(R.id.recyclerViewSearchData, 12);
    sViewsWithIds.put(R.id.llSearchDataEmpty, 13);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts as -1, with all bits set, so the binding counts as dirty until the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public MainHomeBindingEstateSelectActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 slots hold the root plus the 13 ids above; for example, the view with id btnCancel lands
    // in bindings[3].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private MainHomeBindingEstateSelectActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the abstract class's name order, not slot order, so each one reads its
    // own slot: btnCancel from bindings[3], etSearch from bindings[2] and ivRefresh from
    // bindings[6].
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag on the root LinearLayout once mapBindings no longer needs it to find
    // slot 0.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Runs after the lock is released; executeBindings takes the same lock to read and clear the
    // flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from invalidateAll until executeBindings zeroes the flag; right after
    // construction, for example, the flag is 0x1 and this returns true.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This binding has no variable fields, so the value is dropped and true is returned for any
    // variableId.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no field change ever triggers
    // a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Moves the flag to zero under the lock. The copied value is never read because no view takes
    // bound data, so a pass only clears the pending state.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
