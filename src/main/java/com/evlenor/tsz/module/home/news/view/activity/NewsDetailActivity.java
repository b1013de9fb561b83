/*
 * Opens a news detail screen: it reads the item id from the NEWS_ID extra, asks NewsModel for its
 * details tagged with TAG, and receives the reply as a GetNewsDetailsEvent, whose branches take no
 * action.
 */
package com.evlenor.tsz.module.home.news.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeNewsNewsDetailActivityBinding;
import com.evlenor.tsz.module.home.news.event.GetNewsDetailsEvent;
import com.evlenor.tsz.module.home.news.model.NewsModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title：NewsDetailActivity
 * @describe: 首页内容详情
 */
@Route(path = "/home/news/NewsDetailActivity")
public class NewsDetailActivity extends BaseActivity {
    protected static final String TAG = NewsDetailActivity.class.getSimpleName();
    MainHomeNewsNewsDetailActivityBinding mBind;

    /**
     * Extra key shared by makeRouterBuilder and initIntentData.
     */
    static final String NEWS_ID = "NEWS_ID";
    int newsId;
    NewsModel newsModel;

    public static Postcard makeRouterBuilder(int newsId) {
        return ARouter.getInstance().build("/home/news/NewsDetailActivity")
                .withInt(NEWS_ID, newsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_news_detail_activity,
                null, false);
        setCenterView(mBind.getRoot());
        // The header's right text shows a long toast with the share label; the handler returns
        // false.
        setHeaderRightText(getString(R.string.common_btn_share_text), item -> {
            ToastUtils.showLong(mContext,getString(R.string.common_btn_share_text));
            return false;
        });
        initIntentData();
    }

    private void initIntentData() {

        // Falls back to 0 when the extra is missing, and 0 is then sent as the id.
        newsId = getIntent().getIntExtra(NEWS_ID, 0);
        if (newsModel == null) {
            newsModel = new NewsModel(mContext.getApplicationContext());
        }
        newsModel.getNewsDetails(newsId, TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsDetailsEvent(GetNewsDetailsEvent event) {
        // Only replies whose request tag equals TAG are matched; no branch acts on the what code.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:

                    break;
                case 2:

                    break;
                case 3:

                    break;
            }
        }

    }

    private void setUIData() {

    }
}
