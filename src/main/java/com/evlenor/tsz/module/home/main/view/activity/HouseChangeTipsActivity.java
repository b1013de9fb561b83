/*
 * Shows a notice listing the house addresses passed in through the router extra, with two exits:
 * go to the user's house list to rebind, or close. makeRouterBuilder packs the addresses under
 * HOUSE_ADDRESS. onCreate inflates the layout before initIntent reads that extra and joins it into
 * the tips text.
 */
package com.evlenor.tsz.module.home.main.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeHouseChangeTipsActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * This path must match the one built in makeRouterBuilder for the route to resolve.
 */
@Route(path = "/home/main/HouseChangeTipsActivity")
public class HouseChangeTipsActivity extends BaseActivity {
    protected static final String TAG = "HouseChangeTipsActivity";

    MainHomeHouseChangeTipsActivityBinding mBind;
    public static final String HOUSE_ADDRESS = "HOUSE_ADDRESS";
    List<String> addressList;
    String address="";
    public static Postcard makeRouterBuilder(ArrayList<String> addressList) {
        return ARouter.getInstance().build("/home/main/HouseChangeTipsActivity")
                .withStringArrayList(HouseChangeTipsActivity.HOUSE_ADDRESS, addressList);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_house_change_tips_activity, null, false);

        setCenterView(mBind.getRoot(), getString(R.string.main_home_house_change_title_text));
        // initIntent writes into mBind, so it must run after the inflate above.
        initIntent();
        initUI();
    }

    private void initIntent() {
        addressList = getIntent().getStringArrayListExtra(HOUSE_ADDRESS);
        // The extra must be a non-null, non-empty list. Each address is followed by a comma and
        // the last comma is cut off, so ["A", "B"] becomes "A,B," and then "A,B".
        for (String s : addressList) {
            address += s+",";
        }
        mBind.tvAddress.setText(String.format(getString(R.string.main_home_house_change_tips_text),address.substring(0, address.length() - 1)));
        // Rebinding starts from the user's houses, where the changed ones are unbound and a new
        // one is bound.
        mBind.tvRebind.setOnClickListener(v -> {
            jumpActivity(com.evlenor.tsz.module.mine.house.view.activity.MineHouseActivity.makeRouterBuilder());
            // Finishing after the jump drops this notice from the back stack.
            finish();
        });
        mBind.tvBackHome.setOnClickListener(v -> finish());
    }

    private void initUI() {
    }
}
