/*
 * Builds the binding for the mine fragment layout by placing its twelve id'd views into the
 * superclass fields. It has no variables or observed fields, so its only state is the dirty flag.
 * mapBindings fills a thirteen-slot array from the static id table. The private constructor casts
 * each slot, keeps slot 0 as the root LinearLayout, tags the root with this binding and calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings swaps the flag to zero
 * under the lock, and hasPendingBindings reads it under the same lock.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class MainMineFragmentBindingImpl extends MainMineFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in layout order from 1, starting with the header: rlHeader 1, ivHeader 2,
        // tvNickName 3, down to rlAbout 12.
        sViewsWithIds.put(R.id.rlHeader, 1);
        sViewsWithIds.put(R.id.ivHeader, 2);
        sViewsWithIds.put(R.id.tvNickName, 3);
        sViewsWithIds.put(R.id.llServerRecord, 4);
        sViewsWithIds.put(R.id.llCategory, 5);
        sViewsWithIds.put(R.id.llMyHouse, 6);
        sViewsWithIds.put(R.id.llMyCar, 7);
        sViewsWithIds.put(R.id.llResidentMembers, 8);
        sViewsWithIds.put(R.id.rlShareToFriend, 9);
        sViewsWithIds.put(R.id.rlFeedback, 10);
        sViewsWithIds.put(R.id.rlSetting, 11);
        sViewsWithIds.put(R.id.rlAbout, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainMineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve table entries plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainMineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's name order, so ivHeader from slot 2 comes first,
        // rlAbout from slot 12 is the seventh argument and tvNickName from slot 3 is last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
