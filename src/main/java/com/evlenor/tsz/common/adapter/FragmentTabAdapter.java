/*
 * Switches among a fixed list of fragments in one container by hiding the visible one and showing
 * or adding the chosen one in a single transaction. currentTab indexes the fragment currently
 * shown and is the only state that setCurrentFragment and the two getters share. Fragments are
 * added the first time they are selected and then kept, so their views and state survive switches.
 */
package com.evlenor.tsz.common.adapter;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 底部 tab 与 Fragment 的切换：同一时间只显示一个 Fragment，其余隐藏（不销毁）。
 * 创建时显示第 0 个。
 */
public class FragmentTabAdapter {

    public interface OnTabChangeListener {
        void onTabChange(int position);
    }

    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerId;
    private int currentTab;
    private OnTabChangeListener onTabChangeListener;

    /**
     * The list must hold at least one fragment, because get(0) throws on an empty list; fragment 0
     * is added right away and becomes currentTab.
     */
    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, @IdRes int containerId) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        currentTab = 0;
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragments.get(0))
                .commit();
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    /**
     * 显示第 position 个 Fragment（首次显示时添加），隐藏当前的，并通知监听
     */
    public void setCurrentFragment(int position) {
        if (position < 0 || position >= fragments.size()) {
            return;
        }
        Fragment target = fragments.get(position);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Reselecting the current tab hides nothing and simply shows the already added fragment
        // again; the listener is still notified.
        if (position != currentTab) {
            ft.hide(fragments.get(currentTab));
        }
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(containerId, target);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity has saved its
        // state, where commit would throw.
        ft.commitAllowingStateLoss();
        currentTab = position;
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChange(position);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }
}
