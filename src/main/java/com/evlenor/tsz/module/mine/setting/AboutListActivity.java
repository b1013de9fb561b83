/*
 * Shows a settings screen with three tappable rows that lead to the about page, the agreement page
 * or the privacy page. onCreate inflates the data-bound layout, hands its root to the base class
 * as the centre view with a title, and then wires the rows to onClick. onClick picks a destination
 * by view id and passes a route to jumpActivity; both web pages share one web view activity and
 * differ only in title and URL.
 */
package com.evlenor.tsz.module.mine.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MineMainAboutListActivityBinding;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.mine.account.model.AccountModel;

/**
 * @description: 关于列表
 */
@Route(path = "/mine/setting/AboutListActivity")
public class AboutListActivity extends BaseActivity implements View.OnClickListener {

    protected static final String TAG = "AboutListActivity";

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/mine/setting/AboutListActivity");
    }

    MineMainAboutListActivityBinding mBind;
    AccountModel accountModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and not attached, because setCenterView places the root
        // itself.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_main_about_list_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.mine_main_about_text));
        // Built from the application context rather than this activity.
        accountModel = new AccountModel(mContext.getApplicationContext());

        initUI();
    }

    /**
     * Must run after mBind is set in onCreate, since it reads the bound row views.
     */
    private void initUI() {
        mBind.rlAbout.setOnClickListener(this);
        mBind.rlAgreement.setOnClickListener(this);
        mBind.rlPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A view id not listed here falls through and does nothing.
        switch (view.getId()) {
            case R.id.rlAbout:
                jumpActivity(AboutActivity.makeRouterBuilder());
                break;

            case R.id.rlAgreement:
                //协议说明
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text), CommunalConstants.AGREEMENT_RELEASE_URL));
                break;

            case R.id.rlPrivacy:
                //隐私政策
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_privacy_text), CommunalConstants.PRIVACY_RELEASE_URL));
                break;
        }
    }
}
