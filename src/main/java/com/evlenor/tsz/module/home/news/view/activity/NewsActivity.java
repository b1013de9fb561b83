/*
 * Shows a paged list of news items of one content type for the saved house's community, and opens
 * an item's H5 page in WebViewActivity. The type and header title come from intent extras, and
 * autoRefresh at the end of initUI fires the first request through the refresh listener. Every
 * request goes through initData, which re-reads the saved house and asks NewsModel for PAGE_SIZE
 * rows after endRow. The GetNewsListEvent matching TAG then clears or extends newsList and toggles
 * the empty view. The refresh and load-more spinners close on a 1500 ms timer, not on the
 * response.
 */
package com.evlenor.tsz.module.home.news.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeNewsNewsListActivityBinding;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.evlenor.tsz.module.home.news.bean.NewsListBean;
import com.evlenor.tsz.module.home.news.event.GetNewsListEvent;
import com.evlenor.tsz.module.home.news.model.NewsModel;
import com.evlenor.tsz.module.home.news.view.adapter.NewsAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title：NewsActivity
 * @describe: 首页 -》新闻：发现新鲜事 列表页面
 */
@Route(path = "/home/news/NewsActivity")
public class NewsActivity extends BaseActivity {

    protected static final String TAG = NewsActivity.class.getSimpleName();
    MainHomeNewsNewsListActivityBinding mBind;

    //内容页面类型 0：新闻，1：活动，2：党建
    public static final String NEWS_TYPE = "type";
    public static final String NEWS_TITLE = "newsTitle";
    /**
     * Read from the NEWS_TYPE extra, 0 when absent; it selects the list requested and the
     * duration_key set on click.
     */
    int newsType;
    String newsTitle;


    NewsModel newsModel;
    /**
     * Number of rows asked for per page, sent as a string.
     */
    final String PAGE_SIZE = "10";
    /**
     * Delay in milliseconds before the refresh or load-more spinner is closed.
     */
    final int REFRESH_LOAD_TIME = 1500;//刷新时间
    /**
     * Cursor from the last response; "0" makes the next success clear newsList before adding rows.
     */
    String endRow = "0";
    List<NewsBean> newsList = new ArrayList<>();
    NewsAdapter adapter;

    HouseBean houseBean;

    public static Postcard makeRouterBuilder(int newsType, String newsTitle) {
        return ARouter.getInstance().build("/home/news/NewsActivity")
                .withInt(NEWS_TYPE, newsType)
                .withString(NEWS_TITLE,newsTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_news_list_activity,
                null, false);
        setCenterView(mBind.getRoot());
        initIntent();
        initUI();
    }

    private void initIntent() {
        Intent intent = getIntent();
        newsType = intent.getIntExtra(NEWS_TYPE, 0);
        newsTitle = intent.getStringExtra(NEWS_TITLE);
        setHeaderTitle(newsTitle);
    }

    private void initUI() {

        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(mContext)),
                -1, -2);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset first so the response handler clears the old rows instead of appending to
                // them.
                endRow = "0";
                initData(endRow);
                //模拟刷新
                new Handler().postDelayed(() -> {
                    //刷新完成
                    refreshLayout.finishRefresh();
                }, REFRESH_LOAD_TIME);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //模拟加载
                new Handler().postDelayed(() -> {
                    //加载完成
                    refreshLayout.finishLoadMore();
                }, REFRESH_LOAD_TIME);
                // Sends the endRow left by the last response, so the server continues after the
                // rows already shown.
                initData(endRow);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(manager);
        adapter = new NewsAdapter(mContext, newsList);
        mBind.recyclerView.setAdapter(adapter);
        // Opens the detail page only when the clicked view's tag is a NewsBean with a non-empty H5
        // URL.
        adapter.setOnItemClickListener((adapter,view,positon)->{
            Object o=view.getTag();
            if (o!=null&&o instanceof NewsBean){
                NewsBean newsBean= (NewsBean) o;
                if (!TextUtils.isEmpty(newsBean.getH5Url())){
                    jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.main_home_news_detail_title_text),newsBean.getH5Url(),true));
                    // Sets the shared duration_key for types 0, 1 and 2; any other type leaves its
                    // previous value.
                    switch (newsType){
                        case 0:
                            CommunalConstants.duration_key="click_share_community_news";
                            break;
                        case 1:
                            CommunalConstants.duration_key="click_share_community_party_activities";
                            break;
                        case 2:
                            CommunalConstants.duration_key="click_share_community_party_building";
                            break;
                    }
                }
            }
        });
        // Starting a refresh here runs the refresh listener above, which loads the first page.
        mBind.refreshLayout.autoRefresh();
    }

    private void initData(String endRow) {
        // The saved house is read on every request, so the community id follows the house saved at
        // that moment.
        houseBean = HouseUsingMMKV.getHouse();
        if (newsModel == null) {
            newsModel = new NewsModel(mContext.getApplicationContext());
        }
        // Sends "" as the community id when no house is saved.
        newsModel.getNewsList(newsType, houseBean==null?"":houseBean.getCommId(), endRow,  PAGE_SIZE,"", TAG);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked: returning true without calling super keeps the
        // whole tap from the views when the base class reports a fast double click.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            if (isFastDoubleClick()) {
                //快速点击不响应事件
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsListEvent(GetNewsListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:

                    break;
                case 2:
                    // endRow still holds the cursor of the request being answered, so this test
                    // must come before the next line overwrites it.
                    if (endRow.equals("0")) {
                        newsList.clear();
                    }
                    endRow = event.getData().getEndRow();
                    newsList.addAll(((NewsListBean) event.getData()).getList());
                    // The adapter is handed the same accumulated list each time, e.g. 10 rows then
                    // 10 more give 20.
                    adapter.setNewData(newsList);
                    if (newsList.size()==0){
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    }else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // A what code of 3 keeps the current rows and only sets the empty view from
                    // their count.
                    if (newsList.size()==0){
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    }else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
            }
        }

    }
}
