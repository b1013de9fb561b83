/*
 * Inflates the main category layout through data binding and hands its root view to BaseFragment.
 * The loadUI and loadNetData hooks have no body here.
 */
package com.evlenor.tsz.module.home.main.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseFragment;
import com.evlenor.tsz.databinding.MainCategoryFragmentBinding;

public class TabThreeFragment extends BaseFragment {
    MainCategoryFragmentBinding mBind;

    /**
     * The arguments are an empty Bundle, so the fragment takes no input.
     */
    public static Fragment newInstance() {
        TabThreeFragment tab = new TabThreeFragment();
        Bundle bundle = new Bundle();
        tab.setArguments(bundle);
        return tab;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_category_fragment, container, false);
        return mBind.getRoot();
    }

    @Override
    protected void loadUI() {

    }

    @Override
    protected void loadNetData() {

    }
}
