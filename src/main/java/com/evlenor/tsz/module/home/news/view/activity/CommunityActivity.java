/*
 * Shows a paged list of community activity news for a city, requested through NewsModel and
 * received back as GetCommunityListEvent on the main thread. When no usable city was passed in and
 * no house is bound, a warning with two tappable phrases replaces the list: one asks for location
 * permission and resolves a city, the other stores a jump record and routes to estate selection or
 * login. Pull-to-refresh resets the paging cursor endRow to "0". Load-more sends the current
 * cursor, and the result handler clears the list only when the cursor is "0", then stores the
 * server's next cursor. Refresh events from elsewhere start a new auto refresh.
 */
package com.evlenor.tsz.module.home.news.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.framework.commonutils.LocationUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.databinding.MainHomeNewsCommunityListActivityBinding;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.binding.view.activity.EstateSelectActivity;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.evlenor.tsz.module.home.news.event.ActionRefreshCommunityEvent;
import com.evlenor.tsz.module.home.news.event.GetCommunityListEvent;
import com.evlenor.tsz.module.home.news.event.RefreshCommunityEvent;
import com.evlenor.tsz.module.home.news.event.RefreshLocationEvent;
import com.evlenor.tsz.module.home.news.model.NewsModel;
import com.evlenor.tsz.module.home.news.view.adapter.CommunityAdapter;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/news/CommunityActivity")
public class CommunityActivity extends BaseActivity {

    /**
     * Sent as the request tag so that only list responses for this screen are handled, and stored
     * as the target activity in the jump record.
     */
    public static final String TAG = "CommunityActivity";

    /**
     * Intent extra key, written by makeRouterBuilder and read in initIntent.
     */
    public static final String CITY = "city";
    public static final String NEWS_TITLE = "newsTitle";

    MainHomeNewsCommunityListActivityBinding mBind;

    String newsCity;
    String newsTitle;
    /**
     * Page size, sent as a string with every list request.
     */
    final String PAGE_SIZE = "5";
    /**
     * Delay in milliseconds after which the refresh and load-more indicators are closed, whether
     * or not a response has arrived.
     */
    final int REFRESH_LOAD_TIME = 1500;
    /**
     * Paging cursor: "0" means the first page. After each successful response it holds the endRow
     * the server returned.
     */
    String endRow = "0";
    boolean isOpenLocation = false;
    boolean isShowWarning = false;

    List<NewsBean> newsList = new ArrayList<>();
    CommunityAdapter adapter;
    NewsModel newsModel;
    HouseBean houseBean;

    /**
     * An empty city, or one equal to the location hint text, leads to the warning view unless a
     * house is bound.
     */
    public static Postcard makeRouterBuilder(String city) {
        return ARouter.getInstance().build("/home/news/CommunityActivity")
                .withString(CITY, city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_community_list_activity, null, false);
        setCenterView(mBind.getRoot());
        // Must run before initUI, which reads newsCity to decide between the warning and the list.
        initIntent();
        initUI();
    }

    private void initIntent() {
        newsCity = getIntent().getStringExtra(CITY);
        setHeaderTitle(getString(R.string.main_home_community_detail_title_text));
    }

    private void initUI() {
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(mContext)), -1, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor before the request makes the result handler clear the old
                // items rather than append to them.
                endRow = "0";
                initData(endRow);
                // The indicator closes on a timer, not on the response.
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), REFRESH_LOAD_TIME);
                // Sends the cursor from the last response, so the next page is appended after the
                // items already shown.
                initData(endRow);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityAdapter(mContext, newsList);
        mBind.recyclerView.setAdapter(adapter);
        //添加item点击事件监听
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // Only views whose tag is a NewsBean are handled. Items with an empty H5 URL do
            // nothing when tapped.
            final Object tag = view.getTag();
            if (tag != null && tag instanceof NewsBean) {
                NewsBean newsBean = (NewsBean) tag;
                if (!TextUtils.isEmpty(newsBean.getH5Url())) {
                    RouterActionJump.actionJump(this, null, "WebViewActivity",
                            newsBean.getAuthorityType(), "h5", null, newsBean.getH5Url(), false, null);
                    CommunalConstants.duration_key = "click_share_community_party_activities";
                }

            }
        });

        //判断是否开启定位
        if (!TextUtils.isEmpty(newsCity) && !newsCity.equals(getString(R.string.main_home_location_hint_text))) {
            isOpenLocation = true;
        } else {
            isOpenLocation = false;
        }

        //判断是否绑定房屋
        if (MainActivity.isBindingHouse || isOpenLocation) {
            isShowWarning = false;
        } else {
            isShowWarning = true;
        }

        if (isShowWarning) {
            //显示警告
            mBind.recyclerView.setVisibility(View.GONE);
            mBind.llWarning.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString("您需 开启定位 或 绑定房屋 \n以便于我们为您推荐社区活动");

            // Spans cover the four characters of each phrase. For example, "您需 " is three
            // characters, so "开启定位" starts at 3 and its span runs from 3 to 7, and "绑定房屋" starts
            // at 10 with a span from 10 to 14.
            int firstIndex = ss.toString().indexOf("开启定位");

            int lastIndex = ss.toString().indexOf("绑定房屋");

            ClickableSpan clickableSpan1 = new ClickableSpan() {

                @Override

                public void onClick(@NonNull View widget) {
                    initLocation();

                }

                @Override

                public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);

                    ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));  //设置文字颜色

                    ds.setUnderlineText(false);      //去掉下划线

                }

            };

            ss.setSpan(clickableSpan1, firstIndex, firstIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan2 = new ClickableSpan() {

                @Override

                public void onClick(@NonNull View widget) {
                    // Stores a jump record naming this screen, with the city as its title and
                    // needBindHouse set, before leaving the screen.
                    AccountJumpBean accountJumpBean = new AccountJumpBean();
                    accountJumpBean.setTargetActivity(TAG);
                    accountJumpBean.setClientType("native");
                    accountJumpBean.setTitle(newsCity);
                    accountJumpBean.setNeedBindHouse(true);
                    AccountJumpMMKV.saveAccountJump(accountJumpBean);
                    // A logged-in user goes straight to estate selection for the city. Anyone else
                    // goes to the account start screen first.
                    if (MainActivity.isLogin) {
                        jumpActivity(EstateSelectActivity.makeRouterBuilder(newsCity));
                    } else {
                        jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }

                }

                @Override

                public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);

                    ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));  //设置文字颜色

                    ds.setUnderlineText(false);      //去掉下划线

                }

            };

            ss.setSpan(clickableSpan2, lastIndex, lastIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mBind.tvWarning.setText(ss);
            // Without LinkMovementMethod the TextView never delivers taps to the ClickableSpans.
            mBind.tvWarning.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            // autoRefresh fires the refresh listener above, which loads the first page.
            mBind.refreshLayout.autoRefresh();
        }
    }

    /**
     * Creates the model lazily with the application context. The result comes back later through
     * GetCommunityListEvent, not as a return value.
     */
    private void initData(String endRow) {
        houseBean = HouseUsingMMKV.getHouse();
        if (newsModel == null) {
            newsModel = new NewsModel(mContext.getApplicationContext());
        }
        newsModel.getCommunityList(newsCity, endRow, PAGE_SIZE, TAG);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down event that comes too soon after the previous one is consumed here, so no view in
        // the window starts that gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initLocation() {
        //第三方权限请求框架
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single boolean that is true only when both permissions are
        // granted. On denial nothing happens.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        LocationUtils.getLocation(aMapLocation -> {
                            // On success the city replaces newsCity and the warning is hidden.
                            // RefreshLocationEvent carries the city to other subscribers, and
                            // autoRefresh loads the first page for it. The list view becomes
                            // visible again once the result handler sees items.
                            if (aMapLocation.getErrorCode() == LocationUtils.ERROR_NONE) {
                                newsCity = aMapLocation.getCity();
                                mBind.llWarning.setVisibility(View.GONE);
                                RefreshLocationEvent event = new RefreshLocationEvent(newsCity);
                                EventBus.getDefault().post(event);
                                mBind.refreshLayout.autoRefresh();
                                Log.e("locationCity", aMapLocation.getCity());
                            } else {
                                //定位失败
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());

                                // Only a network error shows a toast. Other error codes are only
                                // logged.
                                if (aMapLocation.getErrorCode() == LocationUtils.ERROR_NETWORK) {
                                    showToastyWarning("网络或定位授权异常，无法定位，请检查相关情况");
                                }
                            }

                        });
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCommunityListEvent(GetCommunityListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    // Example: after a refresh the cursor is "0", so the list is cleared. If the
                    // response's endRow is "5", the next load-more sends "5" and its items are
                    // appended.
                    if (endRow.equals("0")) {
                        newsList.clear();
                    }
                    endRow = event.getData().getEndRow();
                    newsList.addAll(event.getData().getList());
                    adapter.setNewData(newsList);
                    // An empty result on the first page swaps the list for the empty-state layout.
                    if (newsList.size() == 0) {
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // Visibility here depends on whatever items earlier responses left in the
                    // list.
                    if (newsList.size() == 0) {
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommunityEvent(RefreshCommunityEvent event) {
        // The warning is hidden first. The list view's visibility is then set by the result
        // handler.
        mBind.llWarning.setVisibility(View.GONE);
        mBind.refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshCommunityEvent(ActionRefreshCommunityEvent event) {
        // Clearing and notifying before the refresh removes the stale items from view at once.
        // onRefresh then resets the cursor to "0".
        newsList.clear();
        adapter.notifyDataSetChanged();
        mBind.refreshLayout.autoRefresh();
    }

}
