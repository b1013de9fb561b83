/*
 * Concrete binding for the home fragment layout. One mapBindings walk over 26 slots collects the
 * root RelativeLayout and 25 id views, which are cast to their platform or library types and
 * passed to the parent. The constructor then marks the binding dirty. No data is bound: variables
 * are not kept and no fields are observed. mDirtyFlags, read and written under this object's lock,
 * is the only state linking invalidateAll, hasPendingBindings and executeBindings.
 */
package com.evlenor.tsz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.R;

public class MainHomeFragmentBindingImpl extends MainHomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 25 for the id views; slot 0 is the root. The iv_statusbar_bg and rl_banner2
        // ids feed the ivStatusbarBg and rlBanner2 fields, through slots 1 and 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_statusbar_bg, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.ivLocation, 4);
        sViewsWithIds.put(R.id.tvLocation, 5);
        sViewsWithIds.put(R.id.ivBottomArrow, 6);
        sViewsWithIds.put(R.id.tvSearch, 7);
        sViewsWithIds.put(R.id.rlMessage, 8);
        sViewsWithIds.put(R.id.ivMessage, 9);
        sViewsWithIds.put(R.id.tvMessageCount, 10);
        sViewsWithIds.put(R.id.ivBanner, 11);
        sViewsWithIds.put(R.id.bannerViewPager, 12);
        sViewsWithIds.put(R.id.ivNotice, 13);
        sViewsWithIds.put(R.id.viewNoticeLine, 14);
        sViewsWithIds.put(R.id.tvNotice, 15);
        sViewsWithIds.put(R.id.tvNoticeDate, 16);
        sViewsWithIds.put(R.id.ivArrow, 17);
        sViewsWithIds.put(R.id.rvMenu, 18);
        sViewsWithIds.put(R.id.rl_banner2, 19);
        sViewsWithIds.put(R.id.ivBanner2, 20);
        sViewsWithIds.put(R.id.bannerViewPager2, 21);
        sViewsWithIds.put(R.id.llNews, 22);
        sViewsWithIds.put(R.id.tabLayout, 23);
        sViewsWithIds.put(R.id.viewpager, 24);
        sViewsWithIds.put(R.id.tvLoadMore, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MainHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 26 equals the root slot plus 25 mapped ids. The highest mapped slot, 25,
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private MainHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not the slot order. For example,
        // bannerViewPager is slot 12, bannerViewPager2 slot 21 and viewpager slot 24. If the
        // layout puts a different class at any id, that cast throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[12]
            , (com.youth.banner.Banner) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ScrollView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.evlenor.tsz.module.home.main.view.widget.marquee.TextBannerView) bindings[15]
            , (com.evlenor.tsz.module.home.main.view.widget.marquee.TextBannerView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[24]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has consumed it, before setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 1 and requests a rebind, leaving one pass
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested after leaving the synchronized block, so no lock is held during scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean pending. The value 1 set at construction keeps this true until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Stores nothing and answers true for every variableId.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so nothing is observed and no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to 0 under the lock ends the pending state. No view property is
            // set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
