/*
 * Binds the smart-traffic category screen's layout to the parent binding's view fields. The root
 * view and the nine views that carry ids are mapped into one slot array, and each slot is cast to
 * its field. Nothing is bound from data, so the only state is a dirty flag. The constructor sets
 * it through invalidateAll, requestRebind schedules executeBindings, and executeBindings clears
 * it.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class CategorySmartTrafficActivityBindingImpl extends CategorySmartTrafficActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is always the
    // root, so the ids take slots 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlLocation, 1);
    sViewsWithIds.put(R.id.tvLocation, 2);
    sViewsWithIds.put(R.id.llFace, 3);
    sViewsWithIds.put(R.id.rlFaceHint, 4);
    sViewsWithIds.put(R.id.tvFaceHint, 5);
    sViewsWithIds.put(R.id.ivFaceArrow, 6);
    sViewsWithIds.put(R.id.llOpenMobile, 7);
    sViewsWithIds.put(R.id.ivOpenMobile, 8);
    sViewsWithIds.put(R.id.tvOpenMobile, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts nonzero, so hasPendingBindings reports true even before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1;

  public CategorySmartTrafficActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count of 10 is the root's slot 0 plus the nine ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CategorySmartTrafficActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes its views in its own parameter order, so each cast reads the slot its id
    // was given. ivFaceArrow was put at 6, so bindings[6] is passed first, and ivOpenMobile at 8
    // comes next.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so a later lookup on that view returns this instance.
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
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
    // The value is discarded and true is returned for any id.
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
      // The flag is read and zeroed under the same lock as invalidateAll, so hasPendingBindings
      // reports false until the next invalidate.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
