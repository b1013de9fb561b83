/*
 * Builds the manual review binding from a single walk of the inflated tree. mapBindings fills a
 * 21-slot array whose slot numbers come from sViewsWithIds, and the private constructor casts slot
 * 0 to the root ScrollView and the other slots to the twenty fields. No variables or observables
 * exist, so the dirty flag records only that a rebind was asked for. invalidateAll sets bit 0x1
 * and schedules executeBindings, which clears it.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class MainHomeBindingManualReviewActivityBindingImpl extends MainHomeBindingManualReviewActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included sub-layout needs its own binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id slots run from 1 to 20, with rlIdentity at 1 and tvSubmit at 20; slot 0 stays
        // reserved for the root.
        sViewsWithIds.put(R.id.rlIdentity, 1);
        sViewsWithIds.put(R.id.tvIdentitySubHint, 2);
        sViewsWithIds.put(R.id.rbOwner, 3);
        sViewsWithIds.put(R.id.rbFamily, 4);
        sViewsWithIds.put(R.id.tvNext, 5);
        sViewsWithIds.put(R.id.llSubmit, 6);
        sViewsWithIds.put(R.id.rlRelationship, 7);
        sViewsWithIds.put(R.id.tvRelationship, 8);
        sViewsWithIds.put(R.id.etName, 9);
        sViewsWithIds.put(R.id.etMobile, 10);
        sViewsWithIds.put(R.id.etCode, 11);
        sViewsWithIds.put(R.id.tvCountDown, 12);
        sViewsWithIds.put(R.id.etIdentityCode, 13);
        sViewsWithIds.put(R.id.tvIdentityUploadHint, 14);
        sViewsWithIds.put(R.id.rlIdCardFace, 15);
        sViewsWithIds.put(R.id.ivIdCardFace, 16);
        sViewsWithIds.put(R.id.rlIdCardNational, 17);
        sViewsWithIds.put(R.id.ivIdCardNational, 18);
        sViewsWithIds.put(R.id.rlGridViews, 19);
        sViewsWithIds.put(R.id.tvSubmit, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public MainHomeBindingManualReviewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots hold the root ScrollView plus the 20 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MainHomeBindingManualReviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow field name order, so the slots are read out of order: etCode from
        // bindings[11], etIdentityCode from bindings[13], etMobile from bindings[10] and etName
        // from bindings[9].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            );
        // If the layout's root element were not a ScrollView, this cast would throw
        // ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the root's marker tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 set by the field initializer with the single bit this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, but true is reported for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flag under the same lock invalidateAll uses; the copy is unused because no
        // view takes bound data.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
