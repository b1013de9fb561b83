/*
 * Lets the user pick an estate, either from a list loaded for a city or from a keyword search, and
 * then opens PropertySelectActivity for the chosen estate. On start the screen reads the city
 * passed in and asks CommunalModel for a server check. The reply arrives in onCheckErpServerEvent,
 * which either opens the maintenance screen or loads the city list, locating the device first when
 * no city was passed. List requests go through BindingModel with one of two tags, and
 * onGetPropertyListEvent uses the tag to pick which list fillInData fills. The fields modelAction
 * and responseModel hold the shared mode state that switchModelAnim, the listeners and the reply
 * handlers read and change.
 */
package com.evlenor.tsz.module.home.binding.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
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
import com.evlenor.tsz.databinding.MainHomeBindingEstateSelectActivityBinding;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent;
import com.evlenor.tsz.module.category.main.event.GetMenuEvent;
import com.evlenor.tsz.module.category.main.model.CategoryModel;
import com.evlenor.tsz.module.communal.event.CheckErpServerEvent;
import com.evlenor.tsz.module.communal.model.CommunalModel;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;
import com.evlenor.tsz.module.home.binding.event.BindingFinishEvent;
import com.evlenor.tsz.module.home.binding.event.GetPropertyListEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.view.adapter.EstateAdapter;
import com.evlenor.tsz.module.home.news.event.RefreshCommunityEvent;
import com.evlenor.tsz.module.home.news.event.RefreshLocationEvent;
import com.evlenor.tsz.module.home.news.view.activity.CommunityActivity;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.main.MaintainActivity;
import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.house.view.activity.MineHouseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path must stay equal to the one built in makeRouterBuilder; the activity also handles
 * clicks for the cancel, refresh and switch-city views.
 */
@Route(path = "/home/binding/EstateSelectActivity")
public class EstateSelectActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = "EstateSelectActivity";
    /**
     * Evaluates to "EstateSelectActivity_search". initData attaches it only to keyword searches
     * (type "1"), so a reply carrying it can be told apart from a city-list reply.
     */
    private static final String SEARCH_TAG = TAG + "_search";// 搜索请求标识
    MainHomeBindingEstateSelectActivityBinding mBind;
    BindingModel bindingModel;
    CategoryModel categoryModel;
    CommunalModel communalModel;
    public static final String CURRENT_CITY = "CURRENT_CITY";
    /**
     * Set from the launch extra, from a location fix after its delay, or from the city-switch
     * result; the city-list click handler passes it on to the next screen.
     */
    String city = "";// 当前定位city
    /**
     * Kept equal to the search box text by the text watcher, so the IME search action reads this
     * field and not the view.
     */
    String keyword = "";// 搜索关键词
    public static final int REQUEST_CODE = 10086;// 切换城市
    /**
     * Also used when opening the maintenance screen, so a RESULT_OK from either screen takes the
     * same branch in onActivityResult.
     */
    public static final int REQUEST_FINISH = 10010;// 绑定成功
    Animation refreshAnim;// 刷新动画
    /**
     * Milliseconds that a successful location fix waits before it is shown, which lets the refresh
     * rotation keep playing.
     */
    static final int ANIM_TIME = 2000;
    private static final int MODEL_CITY = 12345;// 模式-> 城市定位数据
    private static final int MODEL_SEARCH = 12306;// 模式-> 搜索数据
    /**
     * Becomes MODEL_SEARCH when the search box gains focus; cancel, back press and a city-switch
     * result set it back to MODEL_CITY.
     */
    int modelAction = MODEL_CITY;
    /**
     * The mode of the request whose response is being filled in.
     */
    int responseModel = MODEL_CITY;
    /**
     * Both lists are replaced by whatever list a reply carries, so they can become null; the code
     * that reads them checks for null first.
     */
    List<PropertyBean> propertyBeanList = new ArrayList<>();
    List<PropertyBean> searchList = new ArrayList<>();
    EstateAdapter adapter;
    EstateAdapter searchAdapter;

    /**
     * 路由跳转
     */
    public static Postcard makeRouterBuilder(String city) {
        // The city goes under CURRENT_CITY. If it is null or empty, the screen locates the device
        // before loading any list.
        return ARouter.getInstance().build("/home/binding/EstateSelectActivity").withString(CURRENT_CITY, city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_estate_select_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_binding_estate_select_title_text));
        categoryModel = new CategoryModel(mContext.getApplicationContext());
        communalModel = new CommunalModel(mContext.getApplicationContext());
        // initUI runs first so the adapters and listeners exist before initIntent writes the city
        // text and sends the request whose reply can load the lists.
        initUI();
        initIntent();
    }


    /**
     * 初始化Intent
     */
    private void initIntent() {
        // This is null when the extra is absent. onCheckErpServerEvent treats null the same as
        // empty and locates instead.
        city = getIntent().getStringExtra(CURRENT_CITY);// 原定位城市
        mBind.tvCurrentCity.setText(city);
        // No list is loaded here; loading waits for the reply handled in onCheckErpServerEvent.
        communalModel.checkErpServer(TAG);// 先判断系统维护
    }

    /**
     * 开始刷新定位动画
     */
    private void actionRefreshAnim() {
        // Shows the locating hint until initLocation writes a new city or puts back the old one.
        // Every outcome there also clears this rotation.
        mBind.tvCurrentCity.setText(getString(R.string.main_home_location_hint_text));
        refreshAnim = AnimationUtils.loadAnimation(EstateSelectActivity.this, R.anim.anim_refresh_rotate);
        if (refreshAnim != null) {
            mBind.ivRefresh.startAnimation(refreshAnim);
        }
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // 城市定位RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerViewCityData.setLayoutManager(linearLayoutManager);
        // 搜索RecyclerView
        LinearLayoutManager linearLayoutSearch = new LinearLayoutManager(mContext);
        linearLayoutSearch.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerViewSearchData.setLayoutManager(linearLayoutSearch);
        // 适配器
        adapter = new EstateAdapter(mContext, propertyBeanList);
        mBind.recyclerViewCityData.setAdapter(adapter);
        searchAdapter = new EstateAdapter(mContext, searchList);
        mBind.recyclerViewSearchData.setAdapter(searchAdapter);
        // The tapped view's tag must be a PropertyBean, otherwise the tap is ignored. City-list
        // items pass the screen's current city to the next screen.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Object object = view.getTag();
            if (object != null && object instanceof PropertyBean) {
                PropertyBean propertyBean = (PropertyBean) object;
                jumpActivity(PropertySelectActivity.makeRouterBuilder(city, propertyBean.getCommName(), propertyBean.getCommID()), REQUEST_FINISH);
            }
        });
        // Search results pass each result's own city instead of the screen's city.
        searchAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Object object = view.getTag();
            if (object != null && object instanceof PropertyBean) {
                PropertyBean propertyBean = (PropertyBean) object;
                jumpActivity(PropertySelectActivity.makeRouterBuilder(propertyBean.getCity(), propertyBean.getCommName(), propertyBean.getCommID()), REQUEST_FINISH);
            }
        });
        // 增加搜索输入
        mBind.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A search is sent only for the IME search action and a non-empty keyword. Returning false
        // lets the editor's default handling continue.
        mBind.etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if ((i == EditorInfo.IME_ACTION_SEARCH)) {
                if (!TextUtils.isEmpty(keyword)) {
                    initData("1", keyword);
                }
            }
            return false;
        });
        // 监听输入框变化
        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing never sends a search by itself. Emptying the box clears any results and
                // shows the empty view; the null check is needed because fillInData may have
                // stored null.
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    if (searchList != null && searchList.size() > 0) {
                        searchList.clear();
                        searchAdapter.notifyDataSetChanged();
                    }
                    mBind.recyclerViewSearchData.setVisibility(View.GONE);
                    mBind.llSearchDataEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 搜索框获取焦点，切换模式
        mBind.etSearch.setOnFocusChangeListener((view, b) -> {
            // Only the first focus gain while in city mode switches modes, so focusing again in
            // search mode does not replay the animation.
            if (b && (modelAction == MODEL_CITY)) {
                modelAction = MODEL_SEARCH;
                switchModelAnim();
            }
        });
        // 取消
        mBind.btnCancel.setOnClickListener(this);
        // 刷新
        mBind.tvRefresh.setOnClickListener(this);
        // 切换城市
        mBind.tvSwitch.setOnClickListener(this);
    }

    /**
     * 获取定位
     */
    private void initLocation() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one boolean for this request, and it is true only when both location
        // permissions are granted.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted ) {
                        LocationUtils.getLocation(location -> {
                            if (location.getErrorCode() == LocationUtils.ERROR_NONE) {
                                // The text, the list load and the city field all wait ANIM_TIME
                                // (2000 ms). RefreshLocationEvent is posted at once with the new
                                // city, before that wait.
                                new Handler().postDelayed(() -> {
                                    mBind.tvCurrentCity.setText(location.getCity());
                                    mBind.ivRefresh.clearAnimation();
                                    initData("3", location.getCity());
                                    city = location.getCity();
                                }, ANIM_TIME);
                                EventBus.getDefault().post(new RefreshLocationEvent(location.getCity()));
                                Log.e("locationCity", location.getCity());
                            } else {
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + location.getErrorCode() + ", errInfo:"
                                        + location.getErrorInfo());
                                //定位错误，错误码为4时可能没有开启定位权限
                                if (location.getErrorCode() == LocationUtils.ERROR_NETWORK) {
                                    showToastyWarning("网络或定位授权异常，无法定位，请检查相关情况");
                                }
                                mBind.ivRefresh.clearAnimation();
                                mBind.tvCurrentCity.setText(city);
                            }
                        });
                    } else {
                        // A denied permission is handled like a location error, except that no
                        // toast is shown.
                        mBind.ivRefresh.clearAnimation();
                        mBind.tvCurrentCity.setText(city);
                    }
                });
    }

    /**
     * 一级界面数据获取
     *
     * @param type
     * @param value
     */
    private void initData(String type, String value) {
        // A loading indicator is shown for every request. The BindingModel is created on the first
        // request and reused after that.
        showLoading();
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        // For example, initData("1", "abc") is tagged SEARCH_TAG, while initData("3", "Shenzhen")
        // is tagged TAG. The three empty strings are always passed as they are.
        bindingModel.getPropertyList(type, value, "", "", "", "1".equals(type) ? SEARCH_TAG : TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:// 取消
                modelAction = MODEL_CITY;
                switchModelAnim();
                dismissSoftKeyboard(this);
                break;
            case R.id.tvRefresh:// 刷新定位
                // Refresh always locates again, even when a city is already shown.
                actionRefreshAnim();
                initLocation();
                break;
            case R.id.tvSwitch:// 切换城市
                // The chosen city comes back in onActivityResult under REQUEST_CODE.
                jumpActivity(CitySwitchActivity.makeRouterBuilder(), REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    private void switchModelAnim() {
        // Entering search mode shows the search panel together with its empty view; fillInData
        // hides the empty view once a non-null result arrives.
        if (modelAction == MODEL_SEARCH) {
            hideToolbar();
            mBind.rlSearchData.setVisibility(View.VISIBLE);
            mBind.llSearchDataEmpty.setVisibility(View.VISIBLE);
            mBind.btnCancel.setVisibility(View.VISIBLE);
            mBind.llCityData.setVisibility(View.GONE);
            // 动画
            mBind.llCityData.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            baseBinding.toolbar.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.rlSearchData.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.llSearchDataEmpty.setAnimation(AnimationUtils.makeOutAnimation(this, false));
        } else {
            showToolbar();
            mBind.rlSearchData.setVisibility(View.GONE);
            mBind.llSearchDataEmpty.setVisibility(View.GONE);
            mBind.btnCancel.setVisibility(View.GONE);
            mBind.llCityData.setVisibility(View.VISIBLE);
            // 动画
            mBind.rlSearchData.setAnimation(AnimationUtils.makeOutAnimation(this, true));
            mBind.llSearchDataEmpty.setAnimation(AnimationUtils.makeOutAnimation(this, true));
            mBind.llCityData.setAnimation(AnimationUtils.makeInAnimation(this, true));
            baseBinding.toolbar.setAnimation(AnimationUtils.makeInAnimation(this, true));
            // Returning to city mode also resets the search state. It clears the list and the
            // adapter data, and empties the box, which resets keyword through the text watcher.
            modelAction = MODEL_CITY;
            if (searchList != null) {
                searchList.clear();
            }
            searchAdapter.setNewData(null);
            mBind.etSearch.setText("");// 清空搜索内容
            // Focus moves to rlSearch and is then cleared, so etSearch loses focus. The next tap
            // on the search box then fires the focus listener again and re-enters search mode.
            mBind.rlSearch.setFocusable(true);
            mBind.rlSearch.setFocusableInTouchMode(true);
            mBind.rlSearch.requestFocus();
            mBind.rlSearch.clearFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // In search mode, back returns to city mode instead of closing the screen. The loading
        // indicator is hidden in both cases.
        hideLoading();
        if (modelAction == MODEL_SEARCH) {
            modelAction = MODEL_CITY;
            switchModelAnim();
            dismissSoftKeyboard(this);
            return;
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 切换城市
                case REQUEST_CODE:
                    modelAction = MODEL_CITY;
                    // The city field is overwritten even when the returned value is empty. In that
                    // case the shown text and the list stay as they were.
                    city = data.getStringExtra(CURRENT_CITY);
                    if (!TextUtils.isEmpty(city)) {
                        mBind.tvCurrentCity.setText(city);
                        initData("3", city);
                    }
                    break;
                // 表示绑定成功
                case REQUEST_FINISH:
                    // The screen finishes and refresh events are posted for the MainActivity and
                    // MineHouseActivity tags. A community refresh is added only when the stored
                    // jump target is CommunityActivity.
                    finish();
                    EventBus.getDefault().post(new ActionRefreshEvent(MainActivity.TAG));
                    EventBus.getDefault().post(new ActionRefreshEvent(MineHouseActivity.TAG));
                    if (TextUtils.equals(AccountJumpMMKV.getAccountJump().getTargetActivity(), CommunityActivity.class.getSimpleName())) {
                        EventBus.getDefault().post(new RefreshCommunityEvent());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 绑定完成后按登录跳转信息继续跳转
     *
     * @param event 获取
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindingFinishEvent(BindingFinishEvent event) {
        // If the event is not a repeat, the screen finishes first. The stored jump then picks one
        // of three paths: a community refresh, a direct route when a target or an H5 URL is set,
        // or a menu request whose reply opens the target in onGetMenuEvent.
        if (!event.isRepart()) {
            finish();
        }
        AccountJumpBean accountJumpBean = AccountJumpMMKV.getAccountJump();
        if (TextUtils.equals(accountJumpBean.getTargetActivity(), CommunityActivity.class.getSimpleName())) {// 表示是从小区跳转过来的
            EventBus.getDefault().post(new RefreshCommunityEvent());
            finish();
        } else {
            if (TextUtils.isEmpty(accountJumpBean.getMenuId())) {
                // 属于独立模块的登录后跳转 直接跳到里面
                if (!TextUtils.isEmpty(accountJumpBean.getTargetActivity()) || !TextUtils.isEmpty(accountJumpBean.getH5Url())) {
                    jumpActivity(RouterActionJump.getArouter(
                            accountJumpBean.getTargetActivity()
                            , accountJumpBean.getClientType()
                            , accountJumpBean.getTitle()
                            , accountJumpBean.getH5Url()
                            , false,
                            accountJumpBean.getExtraParameter()));
                    // The stored jump is cleared only after a jump is made, so a jump with neither
                    // a target nor a URL is kept.
                    AccountJumpMMKV.clean();
                }
            } else {
                //  独立模块ID，用来进行后去菜单信息
                categoryModel.getMenu(accountJumpBean.getMenuId(), TAG);
            }
        }
    }

    /**
     * 得到菜单数据
     *
     * @param getMenuEvent 得到菜单数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMenuEvent(GetMenuEvent getMenuEvent) {
        // Only replies tagged TAG are handled. A what value of 2 with a menu id above 0 opens the
        // menu target and clears the stored jump; every other case leaves the stored jump in
        // place.
        if (getMenuEvent.getRequestTag().equals(TAG)) {
            switch (getMenuEvent.getWhat()) {
                case 1:
                    break;
                case 2:
                    MenuBean menuBean = getMenuEvent.getData();
                    if (menuBean.getId() > 0) {
                        jumpActivity(
                                RouterActionJump.getArouter(menuBean.getAndroidActivity()
                                        , menuBean.getClientType()
                                        , menuBean.getMenuName()
                                        , menuBean.getH5Url()
                                        , false,
                                        menuBean.getExtraParameter())
                        );
                        AccountJumpMMKV.clean();
                    }
                    break;
                case 3:
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 获取一级界面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(GetPropertyListEvent getPropertyListEvent) {
        // Both tags are accepted here. The tag, not the current mode, decides which list the data
        // goes to.
        if (getPropertyListEvent.getRequestTag().equals(TAG) || getPropertyListEvent.getRequestTag().equals(SEARCH_TAG)) {
            switch (getPropertyListEvent.getWhat()) {
                case 1:
                    break;
                case 2:
                    // For example, suppose a search reply arrives after the user cancelled back to
                    // city mode. Then responseModel is MODEL_SEARCH and modelAction is MODEL_CITY,
                    // so the data is dropped. City replies are always filled in, even while the
                    // screen is in search mode.
                    responseModel = getPropertyListEvent.getRequestTag().equals(SEARCH_TAG) ? MODEL_SEARCH : MODEL_CITY;
                    if (responseModel == MODEL_CITY || modelAction == MODEL_SEARCH) {
                        fillInData(getPropertyListEvent.getData());
                    }
                    // The loading indicator is hidden for what values 2 and 3; for 1 it stays on.
                    hideLoading();
                    break;
                case 3:
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 填充业务界面数据
     *
     * @param propertyBeans
     */
    private void fillInData(List<PropertyBean> propertyBeans) {
        // Results go to the list for the mode in which they were requested.
        if (responseModel == MODEL_CITY) {
            // A null list shows the empty view. A non-null but empty list keeps the list view
            // visible with a count of 0.
            propertyBeanList = propertyBeans;
            if (propertyBeanList != null) {
                mBind.recyclerViewCityData.setVisibility(View.VISIBLE);
                mBind.llCityDataEmpty.setVisibility(View.GONE);
                adapter.setListCount(propertyBeanList.size());
                adapter.setNewData(propertyBeanList);
            } else {
                mBind.recyclerViewCityData.setVisibility(View.GONE);
                mBind.llCityDataEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            searchList = propertyBeans;
            if (searchList != null) {
                mBind. recyclerViewSearchData.setVisibility(View.VISIBLE);
                mBind. llSearchDataEmpty.setVisibility(View.GONE);
                searchAdapter.setListCount(searchList.size());
                searchAdapter.setNewData(searchList);
            } else {
                mBind.recyclerViewSearchData.setVisibility(View.GONE);
                mBind.llSearchDataEmpty.setVisibility(View.VISIBLE);
            }
            // The keyboard is dismissed only after search results arrive.
            dismissSoftKeyboard(this);
        }
    }

    /**
     * 判断系统维护
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckErpServerEvent(CheckErpServerEvent event) {
        // A what value of 2 opens the maintenance screen with REQUEST_FINISH, so its RESULT_OK
        // closes this screen. A value of 3 loads the list, locating the device first when no city
        // is known; a value of 1 does nothing.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    hideLoading();
                    jumpActivity(MaintainActivity.makeRouterBuilder(event.getData()), REQUEST_FINISH);
                    break;
                case 3:
                    if (TextUtils.isEmpty(city)) {
                        actionRefreshAnim();
                        initLocation();
                    } else {
                        initData("3", city);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
