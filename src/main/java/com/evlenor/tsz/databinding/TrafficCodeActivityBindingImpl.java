/*
 * Pushes a TrafficCodeBean and an event handler into the views of traffic_code_activity. Setting
 * either variable records a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock and updates only the views that depend on what
 * changed. The handler drives the click listener on rlLocation through one reusable
 * OnClickListenerImpl, while the bean supplies the QR image and three text fields. Bit 0x4 marks a
 * full refresh and is set by invalidateAll.
 */
package com.evlenor.tsz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class TrafficCodeActivityBindingImpl extends TrafficCodeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLocation, 6);
        sViewsWithIds.put(R.id.ivArrow, 7);
        sViewsWithIds.put(R.id.tvCodeMsg, 8);
        sViewsWithIds.put(R.id.vLine, 9);
        sViewsWithIds.put(R.id.tvOwnerName, 10);
        sViewsWithIds.put(R.id.tvOwnerPhone, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mHandleShowHouseDialogAndroidViewViewOnClickListener;

    public TrafficCodeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TrafficCodeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that were used to locate these views, marks the root as belonging to
        // this binding, then invalidates so the first pass fills every view.
        this.ivCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlLocation.setTag(null);
        this.tvLocation.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4 alone; both masks in executeBindings (0x5 and 0x6)
                // include that bit, so the next pass refreshes the listener and every bean-backed
                // view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any variable change or full refresh is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 select the handler and the bean; any other id returns false, and a value of
        // the wrong type fails the cast.
        if (1 == variableId) {
            setHandle((com.evlenor.tsz.module.traffic.activity.TrafficCodeActivity.EventHandlers) variable);
        }
        else if (2 == variableId) {
            setTrafficCode((com.evlenor.tsz.module.traffic.bean.TrafficCodeBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandle(@Nullable com.evlenor.tsz.module.traffic.activity.TrafficCodeActivity.EventHandlers Handle) {
        this.mHandle = Handle;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the click listener: flags 0x1 give 0x1 & 0x5 nonzero
            // but 0x1 & 0x6 zero, so the bean views are left untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTrafficCode(@Nullable com.evlenor.tsz.module.traffic.bean.TrafficCodeBean TrafficCode) {
        this.mTrafficCode = TrafficCode;
        synchronized(this) {
            // Bit 0x2 touches only the image and texts: 0x2 & 0x6 is nonzero while 0x2 & 0x5 is
            // zero, so the existing click listener stays in place.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so there are no observed fields and every change
        // arrives through the setters instead.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and triggers another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trafficCodePersonName = null;
        java.lang.String trafficCodeHouseName = null;
        java.lang.String trafficCodeQrCode = null;
        com.evlenor.tsz.module.traffic.activity.TrafficCodeActivity.EventHandlers Handle = mHandle;
        com.evlenor.tsz.module.traffic.bean.TrafficCodeBean trafficCode = mTrafficCode;
        java.lang.String trafficCodePersonPhone = null;
        OnClickListenerImpl handleShowHouseDialogAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null handler leaves the listener variable null, so rlLocation ends up with no
                // click listener; otherwise the cached OnClickListenerImpl is retargeted instead
                // of allocating a new one.
                if (Handle != null) {
                    // read Handle::showHouseDialog
                    handleShowHouseDialogAndroidViewViewOnClickListener = (((mHandleShowHouseDialogAndroidViewViewOnClickListener == null) ? (mHandleShowHouseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandleShowHouseDialogAndroidViewViewOnClickListener).setValue(Handle));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean all four strings stay null and are still written below, which
                // empties the three text fields and passes null to loadImage.
                if (trafficCode != null) {
                    // read trafficCode.personName
                    trafficCodePersonName = trafficCode.getPersonName();
                    // read trafficCode.houseName
                    trafficCodeHouseName = trafficCode.getHouseName();
                    // read trafficCode.qrCode
                    trafficCodeQrCode = trafficCode.getQrCode();
                    // read trafficCode.personPhone
                    trafficCodePersonPhone = trafficCode.getPersonPhone();
                }


                if ((dirtyFlags & 0x6L) != 0) {

                    com.evlenor.framework.commonutils.BindingUtils.loadImage(this.ivCode, trafficCodeQrCode);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, trafficCodeHouseName);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, trafficCodePersonName);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, trafficCodePersonPhone);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Applied only when the handler changed or on a full refresh, so a bean-only update
            // keeps the listener already set.
            this.rlLocation.setOnClickListener(handleShowHouseDialogAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evlenor.tsz.module.traffic.activity.TrafficCodeActivity.EventHandlers value;
        /**
         * Returns null for a null handler, so the caller installs no listener and onClick is not
         * reached through this path with a null value.
         */
        public OnClickListenerImpl setValue(com.evlenor.tsz.module.traffic.activity.TrafficCodeActivity.EventHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showHouseDialog(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Handle
        flag 1 (0x2L): trafficCode
        flag 2 (0x4L): null
    flag mapping end*/
}
