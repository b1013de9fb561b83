/*
 * Builds the same address notice as the house-change tips screen under its own route, reusing that
 * screen's title and tips strings. The addresses arrive as a String list under HOUSE_ADDRESS and
 * are joined into the text in initIntent.
 */
package com.evlenor.tsz.module.home.main.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeSearchActivityBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/main/SearchActivity")
public class SearchActivity extends BaseActivity {
    protected static final String TAG = "SearchActivity";

    MainHomeSearchActivityBinding mBind;
    /**
     * Same key value as HouseChangeTipsActivity.HOUSE_ADDRESS, so a list packed for one screen is
     * read the same way by the other.
     */
    public static final String HOUSE_ADDRESS = "HOUSE_ADDRESS";
    List<String> addressList;
    String address="";
    public static Postcard makeRouterBuilder(ArrayList<String> addressList) {
        return ARouter.getInstance().build("/home/main/SearchActivity")
                .withStringArrayList(HOUSE_ADDRESS, addressList);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent sets text and listeners on mBind, so this inflate must come before it.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_search_activity, null, false);

        setCenterView(mBind.getRoot(), getString(R.string.main_home_house_change_title_text));
        initIntent();
        initUI();
    }

    private void initIntent() {
        addressList = getIntent().getStringArrayListExtra(HOUSE_ADDRESS);
        // Requires a non-null, non-empty list: the joined text ends in a comma that substring
        // removes, so ["A"] gives "A," and then "A".
        for (String s : addressList) {
            address += s+",";
        }
        mBind.tvAddress.setText(String.format(getString(R.string.main_home_house_change_tips_text),address.substring(0, address.length() - 1)));
        mBind.tvRebind.setOnClickListener(v -> {
        });
        mBind.tvBackHome.setOnClickListener(v -> finish());
    }

    private void initUI() {
    }
}
