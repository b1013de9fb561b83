/*
 * Builds the home screen: a pull-to-refresh page with two image banners, a grid of up to twelve
 * menu tiles, a scrolling notice ticker, a news pager with tabs, a location label and an
 * unread-message badge. loadNetData and loadHomeData send requests through the model objects, and
 * the results come back as EventBus events handled on the main thread by the @Subscribe methods,
 * which fill the shared lists and adapters and switch views between visible and gone. Login state
 * comes from the stored access token and is published through MainActivity.isLogin. The current
 * house from the using-house reply sets the community id sent with the notice request, the text of
 * the location label and the target of the location click. Menu and banner items flagged to
 * refresh their H5 URL first fetch a fresh MenuBean, and onGetMenuEvent performs the jump.
 */
package com.evlenor.tsz.module.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evlenor.framework.commonutils.DensityUtils;
import com.evlenor.framework.commonutils.LocationUtils;
import com.evlenor.framework.commonutils.StatusBarUtil;
import com.evlenor.framework.commonutils.SystemUtil;
import com.evlenor.framework.commonutils.TimeUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.base.BaseFragment;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.databinding.MainHomeFragmentBinding;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent;
import com.evlenor.tsz.module.category.main.event.GetMenuEvent;
import com.evlenor.tsz.module.category.main.event.RefreshMessageStatusEvent;
import com.evlenor.tsz.module.category.main.model.CategoryModel;
import com.evlenor.tsz.module.communal.model.CommunalModel;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;
import com.evlenor.tsz.module.home.binding.event.GetHouseListEvent;
import com.evlenor.tsz.module.home.binding.event.GetUsingHouseEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.view.activity.EstateSelectActivity;
import com.evlenor.tsz.module.home.main.bean.BannerBean;
import com.evlenor.tsz.module.home.main.event.GetHomeBannerEvent;
import com.evlenor.tsz.module.home.main.event.GetHomeMenuEvent;
import com.evlenor.tsz.module.home.main.model.HomeModel;
import com.evlenor.tsz.module.home.main.view.activity.HouseChangeTipsActivity;
import com.evlenor.tsz.module.home.main.view.adapter.HomeMenuAdapter;
import com.evlenor.tsz.module.home.main.view.adapter.ImageBannerAdapter;
import com.evlenor.tsz.module.home.main.view.fragment.HomeNewsFragment;
import com.evlenor.tsz.module.home.message.event.GetUnReadCountEvent;
import com.evlenor.tsz.module.home.message.model.MessageModel;
import com.evlenor.tsz.module.home.message.view.activity.MessageActivity;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.evlenor.tsz.module.home.news.bean.NewsTypeBean;
import com.evlenor.tsz.module.home.news.event.GetNewsTypeEvent;
import com.evlenor.tsz.module.home.news.event.GetNewsWheelEvent;
import com.evlenor.tsz.module.home.news.event.RefreshLocationEvent;
import com.evlenor.tsz.module.home.news.model.NewsModel;
import com.evlenor.tsz.module.home.news.view.activity.CommunityActivity;
import com.evlenor.tsz.module.home.news.view.activity.NewsActivity;
import com.evlenor.tsz.module.home.news.view.activity.NoticeActivity;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.main.SearchActivity;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.evlenor.tsz.module.mine.account.event.LogoutEvent;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;
import com.evlenor.tsz.module.mine.house.view.activity.MineHouseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.MZScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Also used as the request tag for the house, news type and menu requests, and the handlers
     * that compare it ignore events carrying any other tag.
     */
    public static final String TAG = "HomeFragment";
    /**
     * Set in onCreateFragmentView and used by the click paths and event handlers below to reach
     * every view.
     */
    MainHomeFragmentBinding mBind;

    /**
     * Built over the menuBeanList object itself, so onGetHomeMenuEvent clears and refills that
     * list in place rather than replacing it.
     */
    HomeMenuAdapter homeMenuAdapter;

    /**
     * The models are created lazily in loadNetData with the application context, and their results
     * arrive as EventBus events rather than return values.
     */
    HomeModel homeModel;

    CategoryModel categoryModel;

    CommunalModel communalModel;

    NewsModel newsModel;

    BindingModel bindingModel;

    MessageModel messageModel;

    /**
     * The first adapter feeds bannerViewPager (request tag "0") and the second feeds
     * bannerViewPager2 (any other tag).
     */
    ImageBannerAdapter imageBannerAdapter;
    ImageBannerAdapter imageBannerAdapter2;

    /**
     * Passed to getHomeBanner as the banner type, and its string form "0" is also the request tag
     * that onGetHomeBannerEvent compares to send a result to the first banner.
     */
    private int SCROOL_BANNER = 0;

    /**
     * Its tag "1" is never compared directly, because onGetHomeBannerEvent treats every tag other
     * than "0" as the second banner.
     */
    private int NORMAL_BANNER = 1;

    /**
     * Cap on grid tiles including the trailing "more" tile, so onGetHomeMenuEvent keeps at most
     * MENU_COUNT - 1 server items.
     */
    private final int MENU_COUNT = 12;

    /**
     * Set from the using-house reply and null when none is returned or that request fails. It
     * picks the community id for notices, the location label text and the screen the location
     * click opens.
     */
    HouseBean houseBean;

    /**
     * Last house-list result, of which only the change flag and the changed-room list are read.
     */
    HouseStatusBean houseStatusBean;

    /**
     * Backing list of the first banner. It is replaced as a whole on each result, and the click
     * listener reads this field by position.
     */
    List<BannerBean> bannerList = new ArrayList<>();
    List<BannerBean> bannerList2 = new ArrayList<>();
    /**
     * Raw notices, from which initTextWheel rebuilds wheelName and wheelDate as parallel lists of
     * equal length, so ticker title i and date i come from the same notice.
     */
    List<NewsBean> wheelList = new ArrayList<>();
    List<String> wheelName = new ArrayList<>();
    List<String> wheelDate = new ArrayList<>();

    /**
     * The same object is handed to homeMenuAdapter in refreshUI.
     */
    List<MenuBean> menuBeanList = new ArrayList<>();

    /**
     * Drives the news pager: getItemCount, createFragment and the tab titles all index this field,
     * which is replaced when news types arrive.
     */
    List<NewsTypeBean> newsTypeList = new ArrayList<>();

    /**
     * Kept so that initHomeNews can detach the previous mediator before attaching a new one, and
     * so that onDestroyView can detach it.
     */
    private TabLayoutMediator mediator;

    /**
     * City from the last successful location fix, passed to each news page and to estate
     * selection. It is null until a fix arrives.
     */
    String currentCity;

    /**
     * Set only by changeCallback when a page is selected. While it is null, tapping "load more"
     * does nothing.
     */
    private NewsTypeBean currentNewsTypeBean;

    /**
     * Reloaded from AccountMMKV on each loadNetData and set to null by onLogoutEvent. The location
     * click treats null like an empty token.
     */
    AccountBean accountBean;

    /**
     * Creates the fragment with an empty argument bundle, and no arguments are read from it.
     */
    public static Fragment newInstance() {
        HomeFragment view = new HomeFragment();
        view.setArguments(new Bundle());
        return view;
    }

    @Nullable
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // root view.
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_home_fragment, container, false);
        // 状态栏占位view设置高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        ViewGroup.LayoutParams layoutParams = mBind.ivStatusbarBg.getLayoutParams();
        // The placeholder takes the status bar height plus 2 dp, so content starts just below the
        // transparent status bar set up next, which has fitsSystemWindows off and draws over the
        // layout.
        layoutParams.height = statusBarHeight + DensityUtils.dip2px(mActivity, 2);
        mBind.ivStatusbarBg.setLayoutParams(layoutParams);

        //设置根布局向上移动，避免状态栏文字看不到的问题
        mImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true, 1.0f)
                .init();
        return mBind.getRoot();
    }

    @Override
    protected void loadNetData() {
        // Skips the whole load while detached, since the models need the activity's application
        // context.
        if (getActivity() != null && isAdded()) {
            // Each model is built once and reused, because pull-to-refresh and
            // onActionRefreshEvent call this method again.
            if (homeModel == null) {
                homeModel = new HomeModel(mActivity.getApplicationContext());
            }
            if (newsModel == null) {
                newsModel = new NewsModel(mActivity.getApplicationContext());
            }
            if (bindingModel == null) {
                bindingModel = new BindingModel(mActivity.getApplicationContext());
            }
            if (messageModel == null) {
                messageModel = new MessageModel(mActivity.getApplicationContext());
            }
            if (communalModel == null) {
                communalModel = new CommunalModel(mActivity.getApplicationContext());
            }
            if (categoryModel == null) {
                categoryModel = new CategoryModel(mActivity.getApplicationContext());
            }

            // Login state is worked out again on every load: an empty access token means logged
            // out.
            accountBean = AccountMMKV.getAccount();
            if (TextUtils.isEmpty(accountBean.getAccessToken())) {
                MainActivity.isLogin = false;
                // Logged-out users get no badge, and the unread count is requested only from
                // loadHomeData, which runs after the using-house reply.
                mBind.tvMessageCount.setVisibility(View.GONE);
            } else {
                MainActivity.isLogin = true;
                // These requests run only with a token. The getUsingHouse reply in
                // onGetUsingHouseEvent then calls loadHomeData and initLocation again, now that
                // the current house is known.
                bindingModel.getHouseList(TAG);
                bindingModel.getUsingHouse(TAG, true);
                bindingModel.ownerCustRoomList();
                bindingModel.ownerRelationship(TAG);
            }

            // Requested for every user. houseBean still holds whatever the previous using-house
            // reply set, so on the first load the notice request carries an empty community id.
            homeModel.getHomeBanner(SCROOL_BANNER, 5, SCROOL_BANNER + "");
            homeModel.getHomeBanner(NORMAL_BANNER, 5, NORMAL_BANNER + "");
            newsModel.getNewsWheel(0, houseBean != null ? houseBean.getCommId() : "");
            homeModel.getHomeMenu();

            newsModel.getNewsType(TAG);
            // 获取当前位置
            initLocation();
        }
    }

    @Override
    protected void loadUI() {
        // All view wiring lives in refreshUI, and loadUI only delegates to it.
        refreshUI();
    }

    @SuppressLint("CheckResult")
    private void initLocation() {
        // RxPermissions' request() emits one boolean that is true only when both location
        // permissions are granted, so denying either one skips the location lookup. Each call
        // makes a new request; calls come from loadNetData and from both using-house branches.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        LocationUtils.getLocation(location -> {
                            if (location.getErrorCode() == LocationUtils.ERROR_NONE) {
                                // The label shows the bound house's community name in preference
                                // to the city, but currentCity is still stored for the news pages
                                // and estate selection.
                                currentCity = location.getCity();
                                if (houseBean != null) {
                                    mBind.tvLocation.setText(houseBean.getCommName());
                                } else {
                                    mBind.tvLocation.setText(currentCity);
                                }
                                Log.e("locationCity", location.getCity());
                            } else {
                                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + location.getErrorCode() + ", errInfo:"
                                        + location.getErrorInfo());
                                // Only the network error code raises a toast, and every other
                                // failure is only logged.
                                if (location.getErrorCode() == LocationUtils.ERROR_NETWORK) {
                                    showToastyWarning("网络或定位授权异常，无法定位，请检查相关情况");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Second pass once the house is known. It repeats loadNetData's shared requests, adds the
     * unread count, and sends the notice request with the house's community id when a house is
     * bound.
     */
    private void loadHomeData() {
        messageModel.getUnReadCount();
        homeModel.getHomeBanner(SCROOL_BANNER, 5, SCROOL_BANNER + "");
        homeModel.getHomeBanner(NORMAL_BANNER, 5, NORMAL_BANNER + "");
        newsModel.getNewsWheel(0, houseBean != null ? houseBean.getCommId() : "");
        homeModel.getHomeMenu();
        newsModel.getNewsType(TAG);
    }

    private void refreshUI() {
        // The footer wraps a header-style view, but load-more is switched off below, so only
        // pull-down refresh is active.
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(getContext())), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBind.refreshLayout.setEnableLoadMore(false);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                try {
                    // The label drops back to the hint text until the location callback sets it
                    // again.
                    mBind.tvLocation.setText(getString(R.string.main_home_location_hint_text));
                    // Handler() uses the current thread's looper (the main thread here). After a
                    // fixed 2000 ms the spinner closes and the whole load starts again, so the
                    // spinner does not wait for the data to arrive.
                    new Handler().postDelayed(() -> {
                        refreshLayout.finishRefresh();
                        loadNetData();
                    }, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // 内部倾斜动画的第一个ViewPager
        imageBannerAdapter = new ImageBannerAdapter(bannerList);
        // First banner, fed from bannerList through imageBannerAdapter and refreshed when
        // onGetHomeBannerEvent receives the "0" result.
        mBind.bannerViewPager.setAdapter(imageBannerAdapter)
                .addBannerLifecycleObserver(this)// 添加生命周期观察者
                .setBannerRound(BannerUtils.dp2px(8))
                .addPageTransformer(new MZScaleInTransformer())// 设置页面切换动画
                .setIndicator(new CircleIndicator(getContext()))// 设置指示器
                .setIndicatorNormalColor(ContextCompat.getColor(mActivity, R.color.common_banner_indicator_normal_color))
                .setIndicatorSelectedColor(ContextCompat.getColor(mActivity, R.color.common_banner_indicator_selected_color))
                .setIndicatorGravity(1)// 设置指示器的位置，居中显示
                .setOnBannerListener((data, position) -> {
                    if (SystemUtil.isFastDoubleClick(800)) {
                        return;
                    }
                    // The listener reads the field at tap time, and the field is the same list
                    // last passed to updateData, so the tap position and the data line up.
                    BannerBean bean = bannerList.get(position);
                    // Flagged banners do not jump directly: a fresh menu is fetched by feature id
                    // and onGetMenuEvent performs the jump. The analytics event and duration key
                    // are recorded only on the direct path.
                    if (bean.isRefreshH5Url()) {
                        categoryModel.getMenu(String.valueOf(bean.getFeatureId()), TAG);
                    } else {
                        RouterActionJump.actionJump(getActivity(), String.valueOf(bean.getFeatureId()), bean.getAndroidActivity(),
                                bean.getAuthorityType(), bean.getClientType(), TextUtils.isEmpty(bean.getMenuName()) ? "" : bean.getMenuName(), bean.getH5Url(), false, bean.getExtraParameter());
                        MobclickAgent.onEvent(mActivity, "click_home_banner1");
                        CommunalConstants.duration_key = "duration_home_banner1";
                    }
                });

        // Second banner, which behaves like the first but reads bannerList2 and its own analytics
        // keys. Its container rlBanner2 is hidden when there is no data.
        imageBannerAdapter2 = new ImageBannerAdapter(bannerList2);
        mBind.bannerViewPager2.setAdapter(imageBannerAdapter2)
                .addBannerLifecycleObserver(this)// 添加生命周期观察者
                .setBannerRound(BannerUtils.dp2px(8))
                .addPageTransformer(new MZScaleInTransformer())// 设置页面切换动画
                .setIndicator(new CircleIndicator(getContext()))// 设置指示器
                .setIndicatorNormalColor(ContextCompat.getColor(mActivity, R.color.common_banner_indicator_normal_color))
                .setIndicatorSelectedColor(ContextCompat.getColor(mActivity, R.color.common_banner_indicator_selected_color))
                .setIndicatorGravity(1)// 设置指示器的位置，居中显示
                .setOnBannerListener((data, position) -> {
                    if (SystemUtil.isFastDoubleClick(800)) {
                        return;
                    }
                    BannerBean bean = bannerList2.get(position);
                    if (bean.isRefreshH5Url()) {
                        categoryModel.getMenu(String.valueOf(bean.getFeatureId()), TAG);
                    } else {
                        RouterActionJump.actionJump(getActivity(), String.valueOf(bean.getFeatureId()), bean.getAndroidActivity(),
                                bean.getAuthorityType(), bean.getClientType(), TextUtils.isEmpty(bean.getMenuName()) ? "" : bean.getMenuName(), bean.getH5Url(), false, bean.getExtraParameter());
                        MobclickAgent.onEvent(mActivity, "click_home_banner2");
                        CommunalConstants.duration_key = "duration_home_banner2";
                    }

                });

        // Four-column vertical grid, so MENU_COUNT of 12 fills exactly three rows.
        homeMenuAdapter = new HomeMenuAdapter(mActivity, menuBeanList);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.rvMenu.setLayoutManager(manager);
        //给recyclerView设置动画
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(mActivity, R.anim.anim_recyclerview));
        mBind.rvMenu.setLayoutAnimation(controller);
        mBind.rvMenu.setAdapter(homeMenuAdapter);
        // The item is read from the clicked view's tag rather than from the position, and views
        // whose tag is not a MenuBean are ignored.
        homeMenuAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Object tag = view.getTag();
            if (tag != null && tag instanceof MenuBean) {
                MenuBean bean = (MenuBean) tag;
                if (SystemUtil.isFastDoubleClick(800)) {
                    return;
                }
                // The synthetic "more" tile is recognised by its empty icon URL plus the localized
                // name, matching how onGetHomeMenuEvent builds it, and switches MainActivity to
                // tab index 1.
                if (TextUtils.isEmpty(bean.getIconUrl()) && bean.getMenuName().equals(getString(R.string.main_home_menu_more_text))) {
                    ((MainActivity) mActivity).tabAdapter.setCurrentFragment(1);
                    MobclickAgent.onEvent(mActivity, "click_more");
                    return;
                }
                // Mall items bypass the router and simulate a tap on MainActivity's fourth tab, so
                // they record no click analytics.
                if (bean.getClientType().toLowerCase().equals("mall")) {
                    ((MainActivity) mActivity).mBind.llTabFour.performClick();
                    return;
                }
                MobclickAgent.onEvent(mActivity, bean.getClickKey());
                CommunalConstants.duration_key = bean.getDurationKey();

                // Flagged items are resolved through categoryModel.getMenu, whose reply arrives in
                // onGetMenuEvent. Other items jump straight away with their own id and target
                // data.
                if (bean.isRefreshH5Url()) {
                    categoryModel.getMenu(String.valueOf(bean.getId()), TAG);
                } else {
                    RouterActionJump.actionJump(getActivity(), String.valueOf(bean.getId()), bean.getAndroidActivity(),
                            bean.getAuthorityType(), bean.getClientType(), bean.getMenuName(), bean.getH5Url(), false, bean.getExtraParameter());
                }
            }
        });
        // At this point newsTypeList is normally still empty, so the pager has no pages until
        // onGetNewsTypeEvent runs initHomeNews again.
        initHomeNews();

        mBind.rvMenu.setNestedScrollingEnabled(false);
        mBind.viewpager.setNestedScrollingEnabled(false);

        // All four header views share onClick, which branches on the view id.
        mBind.tvSearch.setOnClickListener(this);
        mBind.tvLocation.setOnClickListener(this);
        mBind.rlMessage.setOnClickListener(this);
        mBind.tvLoadMore.setOnClickListener(this);

    }

    private void initHomeNews() {
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves offscreen page retention
        // to RecyclerView's default behaviour.
        mBind.viewpager.setOffscreenPageLimit(-1);
        // A new adapter is set on every call, so the pager picks up the current newsTypeList. Its
        // pages are child fragments bound to this fragment's lifecycle.
        mBind.viewpager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // ViewPager2 calls createFragment when it first builds a page, not when a page is
                // selected, so these analytics events fire at page creation. Position 1 also
                // stores its type in CommunalConstants.communityId, which onClick compares to send
                // "load more" to the community screen.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(mActivity, "click_community_news");
                        CommunalConstants.duration_key = "duration_community_news";
                        break;
                    case 1:
                        MobclickAgent.onEvent(mActivity, "click_community_activities");
                        CommunalConstants.duration_key = "duration_community_activities";
                        CommunalConstants.communityId = newsTypeList.get(position).getType();
                        break;
                    case 2:
                        MobclickAgent.onEvent(mActivity, "click_community_party_building");
                        CommunalConstants.duration_key = "duration_community_party_building";
                        break;
                    default:
                        break;
                }
                // Each page gets its news type and the city as known at the moment the page is
                // created.
                return HomeNewsFragment.newInstance(newsTypeList.get(position).getType(), currentCity);
            }

            @Override
            public int getItemCount() {
                return newsTypeList.size();
            }
        });

        // Unregistering before registering leaves exactly one registration when initHomeNews runs
        // again.
        mBind.viewpager.unregisterOnPageChangeCallback(changeCallback);
        mBind.viewpager.registerOnPageChangeCallback(changeCallback);
        // The old mediator is still bound to the previous adapter, so it is detached before a new
        // one is made.
        if (mediator != null) {
            mediator.detach();
        }
        // Creates one custom TextView per tab at 18 sp, and changeCallback later resizes each by
        // selection.
        mediator = new TabLayoutMediator(mBind.tabLayout, mBind.viewpager, (tab, position) -> {
            TextView textView = new TextView(mActivity);
            textView.setGravity(Gravity.LEFT);
            // ColorStateList uses the first state set that matches, and the empty set matches
            // everything, so it must come after state_selected to act as the default.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{},
            };

            int[] colors = new int[]{
                    ContextCompat.getColor(mActivity, R.color.colorPrimary),
                    ContextCompat.getColor(mActivity, R.color.main_gray_color),
            };
            ColorStateList stateList = new ColorStateList(states, colors);
            textView.setText(newsTypeList.get(position).getTypeName());
            textView.setTextSize(18);
            textView.setTextColor(stateList);
            tab.setCustomView(textView);
        });
        // attach() builds tabs from the adapter's current item count, so an empty newsTypeList
        // leaves the tab row empty.
        mediator.attach();
    }

    /**
     * Rebuilds both ticker lists from wheelList each time a notice result arrives, clearing them
     * first so nothing is added twice.
     */
    private void initTextWheel() {
        wheelName.clear();
        wheelDate.clear();
        for (NewsBean bean : wheelList) {
            wheelName.add(bean.getNewsTitle());
            // Each publish time is reformatted by TimeUtils into a month-and-day string.
            wheelDate.add(TimeUtils.StringHour2String(bean.getPublishTime(), TimeUtils.getMonthAndDayFormat()));
        }
        // With no notices, one placeholder title paired with today's date keeps both tickers
        // non-empty and the same length.
        if (wheelList.size() <= 0) {
            wheelName.add(getString(R.string.main_home_notice_wheel_empty_text));
            wheelDate.add(TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getMonthAndDayFormat()));
        }

        mBind.tvNotice.setDatas(wheelName);
        mBind.tvNoticeDate.setDatas(wheelDate);
        // A tap at any position on either ticker opens the notice list, not the tapped notice.
        mBind.tvNotice.setItemOnClickListener((textView, position) -> {
            jumpActivity(NoticeActivity.makeRouterBuilder());
            MobclickAgent.onEvent(mActivity, "click_property_notice");
        });
        mBind.tvNoticeDate.setItemOnClickListener((textView, position) -> {
            jumpActivity(NoticeActivity.makeRouterBuilder());
            MobclickAgent.onEvent(mActivity, "click_property_notice");
        });
        // 判断是否小于两项，如果小于就不做动画
        if (wheelList.size() > 1) {
            mBind.tvNotice.startViewAnimator();
            mBind.tvNoticeDate.startViewAnimator();
        } else {
            mBind.tvNotice.stopViewAnimator();
            mBind.tvNoticeDate.stopViewAnimator();
        }
    }

    /**
     * Runs for every tab on each page change but only acts below API 23. It clears the tab view's
     * private background field by reflection and sets a 4 dp indicator, and the indicator height
     * is set even when the reflection throws.
     */
    private void fixTabLayoutStyle(TabLayout.Tab tab) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                final Field mBackgroundField = tab.view.getClass().getDeclaredField("baseBackgroundDrawable");
                mBackgroundField.setAccessible(true);
                mBackgroundField.set(tab.view, null);
            } catch (final Exception e) {
            }

            mBind.tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dip2px(getContext(), 4));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                jumpActivity(SearchActivity.makeRouterBuilder());
                MobclickAgent.onEvent(mActivity, "click_home_search");
                break;
            case R.id.tvLocation:
                // Logged-out users go to the login start screen. A logged-in user with a token
                // opens MineHouseActivity when a house is bound, or estate selection seeded with
                // currentCity, which may be null. The last else covers isLogin true with a null
                // accountBean or an empty token, as after onLogoutEvent.
                if (!MainActivity.isLogin) {
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                } else if (!TextUtils.isEmpty(accountBean != null ? accountBean.getAccessToken() : "")) {
                    if (houseBean != null) {
                        jumpActivity(MineHouseActivity.makeRouterBuilder());
                    } else {
                        jumpActivity(EstateSelectActivity.makeRouterBuilder(currentCity));
                    }
                } else {
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                }
                MobclickAgent.onEvent(mActivity, "click_home_location");

                break;
            case R.id.rlMessage:
                if (MainActivity.isLogin) {
                    jumpActivity(MessageActivity.makeRouterBuilder());
                    MobclickAgent.onEvent(mActivity, "click_home_message");
                } else {
                    // Logged-out users first get a jump record saved in AccountJumpMMKV, naming
                    // MessageActivity as a native target with empty title, URL and extra, and then
                    // go to the login start screen.
                    AccountJumpBean bean = new AccountJumpBean();
                    bean.setTargetActivity(MessageActivity.class.getSimpleName());
                    bean.setClientType("native");
                    bean.setTitle("");
                    bean.setH5Url("");
                    bean.setExtraParameter("");
                    AccountJumpMMKV.saveAccountJump(bean);
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                }
                break;
            case R.id.tvLoadMore:
                // The type equal to CommunalConstants.communityId opens the community screen,
                // directly when logged in or through RouterActionJump with authority type 1
                // otherwise. Any other type opens the news list for that type and its name.
                if (currentNewsTypeBean != null) {
                    if (currentNewsTypeBean.getType() == CommunalConstants.communityId) {
                        if (MainActivity.isLogin) {
                            // Passes the label's current text, which may be the hint, the city or
                            // the community name depending on which callback set it last.
                            jumpActivity(CommunityActivity.makeRouterBuilder(mBind.tvLocation.getText().toString()));
                        } else {
                            RouterActionJump.actionJump(getActivity(), null, CommunityActivity.TAG,
                                    1, "native", mBind.tvLocation.getText().toString(), null, false, null);
                        }

                    } else {
                        jumpActivity(NewsActivity.makeRouterBuilder(currentNewsTypeBean.getType(), currentNewsTypeBean.getTypeName()));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * A city posted from elsewhere replaces the label text, and empty cities are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLocationEvent(RefreshLocationEvent event) {
        if (!TextUtils.isEmpty(event.getCity())) {
            mBind.tvLocation.setText(event.getCity());
        }
    }

    /**
     * Only events carrying this fragment's tag are handled. autoRefresh runs the refresh listener,
     * which waits 2 s and then calls loadNetData. The binding dialog is shown through the host
     * activity cast to BaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent event) {
        if (event.getTag().equals(TAG)) {
            mBind.refreshLayout.autoRefresh();
            if (event.isShowBindDialog()) {
                ((BaseActivity) getActivity()).showBindingDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageStatusEvent(RefreshMessageStatusEvent event) {
        // Re-requests the count, and onGetUnReadCountEvent updates the badge.
        messageModel.getUnReadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        // When the flag equals "1", each changed room becomes one line joining region, building
        // and room names with no separator, so region "A", building "3" and room "201" give
        // "A3201". The list then opens HouseChangeTipsActivity.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    houseStatusBean = event.getData();
                    if (houseStatusBean.getIsChange().equals("1")) {
                        ArrayList<String> houseList = new ArrayList<>();
                        for (HouseBean item : houseStatusBean.getChangeRoomList()) {
                            houseList.add(item.getRegionName() + item.getBuildName() + item.getRoomName());
                        }
                        jumpActivity(HouseChangeTipsActivity.makeRouterBuilder(houseList));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(GetUsingHouseEvent event) {
        // Both branches reload home data and location, so the notice community id and the location
        // label follow the current house. What 3 clears the house first.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    houseBean = event.getData();
                    if (houseBean != null) {
                        MainActivity.isBindingHouse = true;
                    } else {
                        MainActivity.isBindingHouse = false;
                    }
                    loadHomeData();
                    initLocation();
                    break;
                case 3:
                    MainActivity.isBindingHouse = false;
                    houseBean = null;
                    loadHomeData();
                    initLocation();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeBannerEvent(GetHomeBannerEvent event) {
        // Routes by request tag: "0" updates the first banner and any other tag updates the
        // second. A missing or empty list, or what 3, shows the static ivBanner in place of the
        // first carousel or hides rlBanner2 for the second.
        switch (event.getWhat()) {
            case 2:
                if (event.getRequestTag().equals(SCROOL_BANNER + "")) {
                    // The field is replaced rather than copied, so the click listener indexes
                    // exactly the list the adapter now shows.
                    bannerList = (List<BannerBean>) event.getData();
                    if (bannerList != null && bannerList.size() > 0) {
                        imageBannerAdapter.updateData(bannerList);
                        mBind.ivBanner.setVisibility(View.GONE);
                        mBind.bannerViewPager.setVisibility(View.VISIBLE);
                    } else {
                        mBind.ivBanner.setVisibility(View.VISIBLE);
                        mBind.bannerViewPager.setVisibility(View.GONE);
                    }
                } else {
                    bannerList2 = (List<BannerBean>) event.getData();
                    if (bannerList2 != null && bannerList2.size() > 0) {
                        imageBannerAdapter2.updateData(bannerList2);
                        mBind.rlBanner2.setVisibility(View.VISIBLE);
                    } else {
                        mBind.rlBanner2.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                if (event.getRequestTag().equals(SCROOL_BANNER + "")) {
                    mBind.ivBanner.setVisibility(View.VISIBLE);
                    mBind.bannerViewPager.setVisibility(View.GONE);
                } else {
                    mBind.rlBanner2.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsWheelEvent(GetNewsWheelEvent event) {
        switch (event.getWhat()) {
            case 2:
                // Replaces the notice list and rebuilds the tickers. Other what values leave the
                // previous notices on screen.
                wheelList = (List<NewsBean>) event.getData();
                initTextWheel();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeMenuEvent(GetHomeMenuEvent event) {
        switch (event.getWhat()) {
            case 2:
                // Worked example: with 15 server items, count runs from 1 to 15 and only items 1
                // to 11 pass count < 12. The loop keeps going past the cap without adding, and the
                // "more" tile then makes 12.
                menuBeanList.clear();
                List<MenuBean> listResponse = (List<MenuBean>) event.getData();
                int count = 0;
                for (MenuBean item : listResponse) {
                    count++;
                    if (count < MENU_COUNT) {
                        menuBeanList.add(item);
                    }
                }

                // The synthetic tile has only a name and a null icon URL, which is exactly what
                // the grid click handler checks to recognise it.
                MenuBean menuBean = new MenuBean();
                menuBean.setMenuName(getString(R.string.main_home_menu_more_text));
                menuBean.setIconUrl(null);
                menuBeanList.add(menuBean);
                // The adapter is given the final size, including the "more" tile, before it
                // receives the data.
                homeMenuAdapter.setListCount(menuBeanList.size());
                homeMenuAdapter.setNewData(menuBeanList);
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsTypeEvent(GetNewsTypeEvent event) {
        // A tagged result replaces newsTypeList, and initHomeNews then rebuilds the adapter, the
        // callback registration and the tab mediator from it.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    newsTypeList = (List<NewsTypeBean>) event.getData();
                    initHomeNews();
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUnReadCountEvent(GetUnReadCountEvent event) {
        switch (event.getWhat()) {
            case 2:
                // The badge shows the raw count as text, and a zero count or what 3 hides it.
                if (event.getData().getCount() > 0) {
                    mBind.tvMessageCount.setText(event.getData().getCount() + "");
                    mBind.tvMessageCount.setVisibility(View.VISIBLE);
                } else {
                    mBind.tvMessageCount.setVisibility(View.GONE);
                }
                break;
            case 3:
                mBind.tvMessageCount.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMenuEvent(GetMenuEvent event) {
        // Reply to getMenu from a banner or grid tap. The loading indicator is hidden on both
        // outcomes, and the jump happens only when the returned menu has a positive id.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    MenuBean menuBean = event.getData();
                    if (menuBean.getId() > 0) {
                        RouterActionJump.actionJump(getActivity(), String.valueOf(menuBean.getId()), menuBean.getAndroidActivity(),
                                menuBean.getAuthorityType(), menuBean.getClientType(),
                                menuBean.getMenuName(),
                                menuBean.getH5Url(), false, menuBean.getExtraParameter());
                    }
                    break;
                case 3:
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Only accountBean is cleared, and MainActivity.isLogin keeps the value from the last
        // loadNetData, so the location click reaches its final else branch and opens login.
        switch (event.getWhat()) {
            case 2:
                accountBean = null;
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // The tickers' animators, the tab mediator and the page callback all hold the views being
        // destroyed, so they are stopped, detached and unregistered here.
        super.onDestroyView();
        mBind.tvNotice.stopViewAnimator();
        mBind.tvNoticeDate.stopViewAnimator();
        mediator.detach();
        mBind.viewpager.unregisterOnPageChangeCallback(changeCallback);
    }

    /**
     * As a field initializer it exists from construction, before initHomeNews first registers it.
     * On each selection every tab is restyled: the selected one at 18 sp bold and the rest at 14
     * sp normal. The selected type is stored for "load more".
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int count = mBind.tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tab = mBind.tabLayout.getTabAt(i);
                fixTabLayoutStyle(tab);
                // The mediator's configurer gives every tab a TextView custom view, so this cast
                // matches what initHomeNews creates.
                TextView textView = (TextView) tab.getCustomView();
                if (tab.getPosition() == position) {
                    textView.setTextSize(18);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setGravity(Gravity.LEFT);
                } else {
                    textView.setTextSize(14);
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setGravity(Gravity.LEFT);
                }
            }
            currentNewsTypeBean = newsTypeList.get(position);

        }
    };
}
