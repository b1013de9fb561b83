/*
 * Shows a paged list of property notices for the current house. Pull-to-refresh resets the paging
 * cursor endRow to "0" and asks NewsModel for the first page, and load-more asks for the page
 * after the stored endRow. Replies come back as GetNewsListEvent on the main thread and are
 * filtered by TAG. A success reply clears or extends noticeList, stores the next endRow and
 * switches between the list and the empty view. Tapping a notice that has an H5 URL opens it in
 * WebViewActivity.
 */
package com.evlenor.tsz.module.home.news.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeNewsNoticeListActivityBinding;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.evlenor.tsz.module.home.news.bean.NewsListBean;
import com.evlenor.tsz.module.home.news.event.GetNewsListEvent;
import com.evlenor.tsz.module.home.news.model.NewsModel;
import com.evlenor.tsz.module.home.news.view.adapter.NoticeAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//物业通知列表

@Route(path = "/home/news/NoticeActivity")
public class NoticeActivity extends BaseActivity {

    /**
     * TAG is also sent as the request tag to getNewsList and compared in onGetNewsListEvent, so
     * replies to other screens' requests are ignored.
     */
    protected static final String TAG = NoticeActivity.class.getSimpleName();
    MainHomeNewsNoticeListActivityBinding mBind;

    //分页每次加载的条数
    final String PAGE_SIZE = "10";
    /**
     * Delay in milliseconds before the refresh or load-more indicator is closed; it is timed from
     * the request, not from the reply.
     */
    final int REFRESH_LOAD_TIME = 1500;
    /**
     * Paging cursor sent with each request: "0" means first page, and every success reply
     * overwrites it with the reply's endRow.
     */
    String endRow = "0";

    HouseBean houseBean;

    /**
     * The same list instance is handed to the adapter and later passed to setNewData, so it stays
     * the adapter's data source.
     */
    List<NewsBean> noticeList = new ArrayList<>();
    NoticeAdapter adapter;

    NewsModel newsModel;

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance()
                .build("/home/news/NoticeActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setCenterView then places the root under the notice title.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_notice_list_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_news_notice_title_text));
        initUI();
    }

    private void initUI() {
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // The footer wraps a ClassicsHeader; -1 and -2 are the layout values for match-parent
        // width and wrap-content height.
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(mContext)), -1, -2);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor here makes the reply handler clear the old list before
                // adding the first page.
                endRow = "0";
                initData(endRow);
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
            }
        });

        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the cursor left by the last success reply, so pages follow one
                // another.
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), REFRESH_LOAD_TIME);
                initData(endRow);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(layoutManager);
        adapter = new NoticeAdapter(mContext, noticeList);
        mBind.recyclerView.setAdapter(adapter);
        // The NewsBean comes from the row's tag, set in NoticeAdapter.convert; a tap on a notice
        // without an H5 URL does nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object tag = view.getTag();
            if (tag != null && tag instanceof NewsBean) {
                NewsBean bean = (NewsBean) tag;
                if (!TextUtils.isEmpty(bean.getH5Url())) {
                    jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.main_home_news_notice_detail_title_text), bean.getH5Url(), true));
                    CommunalConstants.duration_key = "click_share_property_notice";
                }
            }
        });

        //初始化请求数据
        mBind.refreshLayout.autoRefresh();
    }


    /**
     * The house is re-read from MMKV on every request. With no house, an empty community id is
     * sent. The model is created once with the application context and reused.
     */
    private void initData(String endRow) {
        houseBean = HouseUsingMMKV.getHouse();

        if (newsModel == null) {

            newsModel = new NewsModel(mContext.getApplicationContext());
        }
        newsModel.getNewsList(0, houseBean == null ? "" : houseBean.getCommId(), endRow, PAGE_SIZE, "", TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timer under the same name that onPause ends.
        MobclickAgent.onPageStart("duration_property_notice");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_property_notice");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //快速重复点击时拦截按下事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastDoubleClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsListEvent(GetNewsListEvent event) {
        // Replies tagged for another requester are skipped before any state changes.
        if (!event.getRequestTag().equals(TAG)) return;
        switch (event.getWhat()) {
            // Success: the cursor advances and the page is added. For example, a refresh whose
            // reply has an empty list leaves noticeList empty and shows llEmpty.
            case 2:
                // A reply to a first-page request (endRow "0") replaces the list instead of appending to it.
                if (endRow.equals("0")) {  //重置
                    noticeList.clear();
                }
                endRow = event.getData().getEndRow();
                noticeList.addAll(((NewsListBean) event.getData()).getList());
                adapter.setNewData(noticeList);
                if (noticeList.size() == 0) {
                    mBind.recyclerView.setVisibility(View.GONE);
                    mBind.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE);
                    mBind.llEmpty.setVisibility(View.GONE);
                }
                break;
            // The list is left unchanged, and only the list/empty visibility is recomputed from
            // what is already loaded.
            case 3:
                if (noticeList.size() == 0) {
                    mBind.recyclerView.setVisibility(View.GONE);
                    mBind.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBind.recyclerView.setVisibility(View.VISIBLE);
                    mBind.llEmpty.setVisibility(View.GONE);
                }
                break;
        }
    }
}
