/*
 * Hosts the app's five bottom tabs and reacts to background results that arrive as EventBus events
 * on the main thread. onCreate builds the tab fragments and their FragmentTabAdapter, then asks
 * for the latest version and checks storage permission. Tab clicks either switch fragments through
 * the adapter or, for the third and fourth tabs, open an H5 page and set isEnterH5 so onResume can
 * restore the status bar on return. Version, shop-address, shop-URL and Bluetooth replies come
 * back as events whose getWhat() codes select what the screen does next.
 */
package com.evlenor.tsz.module.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.torrezo.talkback.api.TorrezoTalkbackApi;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.business.view.libraiy.imageselector.utils.ImageSelector;
import com.evlenor.framework.commonutils.AppUtils;
import com.evlenor.framework.commonutils.NetworkUtils;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.adapter.FragmentTabAdapter;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.common.widget.dialog.LoadingDialog;
import com.evlenor.tsz.common.widget.dialog.PrivacyDialog;
import com.evlenor.tsz.databinding.ActivityMainBinding;
import com.evlenor.tsz.module.category.CategoryFragment;
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent;
import com.evlenor.tsz.module.category.smart.event.GetBluetoothAuthEvent;
import com.evlenor.tsz.module.category.smart.event.GetBluetoothTokenEvent;
import com.evlenor.tsz.module.communal.bean.VersionBean;
import com.evlenor.tsz.module.communal.event.GetLatestVersionEvent;
import com.evlenor.tsz.module.communal.event.GetShopUrlEvent;
import com.evlenor.tsz.module.communal.event.GetShowAddressEvent;
import com.evlenor.tsz.module.communal.model.CommunalModel;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.home.HomeFragment;
import com.evlenor.tsz.module.home.main.view.fragment.TabThreeFragment;
import com.evlenor.tsz.module.main.update.update.AppUpdateDialog;
import com.evlenor.tsz.module.mall.MallFragment;
import com.evlenor.tsz.module.mine.MineFragment;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;
import com.evlenor.tsz.module.speak.view.fragment.SpeakDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.SpeechRecognizer;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path must stay equal to the string built in makeRouterBuilder, or routing to this
 * screen fails.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE = 17;
    /**
     * Hex 0X12 is 18; onRequestPermissionsResult only acts on results carrying this code.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 0X12;
    public static final String TAG = MainActivity.class.getSimpleName();
    public ActivityMainBinding mBind;
    private ArrayList<Fragment> fragments;

    public FragmentTabAdapter tabAdapter;
    CommunalModel communalModel;

    /**
     * Static and public, so every instance shares it; onClick reads it to decide between opening a
     * tab page and sending the user to AccountStartActivity.
     */
    public static boolean isLogin = false; //是否登录
    public static boolean isBindingHouse = false; //是否绑定房屋
    /**
     * Set just before leaving for an H5 page, and cleared by the next onResume, so the status bar
     * is restored once per trip.
     */
    private boolean isEnterH5 = false;

    private SpeechRecognizer mIat;
    SpeakDialogFragment speakDialogFragment = new SpeakDialogFragment();

    /**
     * Callers navigate here through ARouter with this Postcard rather than an explicit Intent.
     */
    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/main/MainActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setCenterView in the base class then places the root view in
        // its content area.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_main, null, false);
        setCenterView(mBind.getRoot());

        // The application context is passed so the model does not hold this activity.
        communalModel = new CommunalModel(mContext.getApplicationContext());

        // initUI must run before anything touches tabAdapter, since onResume and every event
        // handler dereference it.
        initUI();

        hideToolbar();//隐藏标题栏

        initPermission();

    }

    /**
     * The loading dialog can be dismissed with back but not by touching outside it.
     */
    @Override
    protected LoadingDialog createCustomLoadingDialog() {
        return new LoadingDialog.Builder()
                .with(this)
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .build();
    }

    /**
     * The order of the list fixes the tab indices used everywhere else: 0 home, 1 category, 2
     * TabThreeFragment, 3 mall, 4 mine.
     */
    void initUI() {
        // 添加五个fragment和tab
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(CategoryFragment.newInstance());
        fragments.add(TabThreeFragment.newInstance());
        fragments.add(MallFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        // The adapter shows the chosen fragment inside R.id.fl_layout and reports switches through
        // its tab-change listener.
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.fl_layout);

        mBind.llTabOne.setOnClickListener(this);
        mBind.llTabTwo.setOnClickListener(this);
        mBind.llTabThree.setOnClickListener(this);
        mBind.llTabFour.setOnClickListener(this);
        mBind.llTabFive.setOnClickListener(this);

        // Must follow the adapter's creation because initListener registers on tabAdapter.
        initListener();

        //版本升级
        communalModel.getLatestVersion("android", TAG);
    }

    /**
     * Colours the first label as selected up front, since the listener only runs after a later tab
     * change.
     */
    protected void initListener() {
        // 第一个tab选中
        mBind.tvTabOne.setTextColor(getResources().getColor(R.color.main_tab_pre_color));

        // Each switch first resets all five labels and icons to normal, then the switch below
        // highlights the new position.
        tabAdapter.setOnTabChangeListener(position -> {
            mBind.tvTabOne.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            mBind.tvTabTwo.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            mBind.tvTabThree.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            mBind.tvTabFour.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            mBind.tvTabFive.setTextColor(getResources().getColor(R.color.main_tab_normal_color));

            mBind.ivTabOne.setImageResource(R.mipmap.main_tabbar_icon_home_normal);
            mBind.ivTabTwo.setImageResource(R.mipmap.main_tabbar_icon_category_normal);
            mBind.ivTabThree.setImageResource(R.mipmap.main_tabbar_icon_interests_normal);
            mBind.ivTabFour.setImageResource(R.mipmap.main_tabbar_icon_shop_normal);
            mBind.ivTabFive.setImageResource(R.mipmap.main_tabbar_icon_mine_normal);

            // For example position 3 turns the fourth label to the pressed colour, shows the shop
            // pressed icon and greys the home icon; position 2 only resets its icon and leaves its
            // label normal.
            switch (position) {
                case 0:
                    mBind.tvTabOne.setTextColor(getResources().getColor(R.color.main_tab_pre_color));
                    mBind.ivTabOne.setImageResource(R.mipmap.main_tabbar_icon_home_normal);
                    break;
                case 1:
                    mBind.tvTabTwo.setTextColor(getResources().getColor(R.color.main_tab_pre_color));
                    mBind.ivTabTwo.setImageResource(R.mipmap.main_tabbar_icon_category_pre);
                    mBind.ivTabOne.setImageResource(R.mipmap.main_tabbar_icon_home_gray);
                    break;
                case 2:
                    mBind.ivTabThree.setImageResource(R.mipmap.main_tabbar_icon_interests_normal);
                    break;
                case 3:
                    mBind.tvTabFour.setTextColor(getResources().getColor(R.color.main_tab_pre_color));
                    mBind.ivTabFour.setImageResource(R.mipmap.main_tabbar_icon_shop_pre);
                    mBind.ivTabOne.setImageResource(R.mipmap.main_tabbar_icon_home_gray);
                    break;
                case 4:
                    mBind.tvTabFive.setTextColor(getResources().getColor(R.color.main_tab_pre_color));
                    mBind.ivTabFive.setImageResource(R.mipmap.main_tabbar_icon_mine_pre);
                    mBind.ivTabOne.setImageResource(R.mipmap.main_tabbar_icon_home_gray);
                    break;
            }
        });
    }

    /**
     * If storage is already granted the image selector is preloaded at once; otherwise the preload
     * waits for onRequestPermissionsResult.
     */
    private void initPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            ImageSelector.preload(this);
        } else {
            // Three permissions are requested together, but only the first result, storage, is
            // checked later; the location results are ignored there.
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_WRITE_EXTERNAL_REQUEST_CODE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from an H5 page, the transparent status bar with dark icons is reapplied
        // only when the current tab is 0, 1 or 4.
        if (isEnterH5) {
            int index = tabAdapter.getCurrentTab();
            if (index == 0 || index == 1 || index == 4) {
                ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true, 1.0f).init();
            }
            isEnterH5 = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Runs before every tab click, whichever tab it is.
        AccountJumpMMKV.clean(); //清空跳转账号的值

        switch (v.getId()) {
            case R.id.llTabOne:
                ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true, 1.0f).init();
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.llTabTwo:
                ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true, 1.0f).init();
                tabAdapter.setCurrentFragment(1);
                MobclickAgent.onEvent(mContext, "click_tab_classify"); //友盟点击事件统计
                break;
            case R.id.llTabThree:
                // The third tab never switches fragments from here: a logged-in user gets the
                // interests H5 page, others go to the account start screen.
                if (isLogin) {
                    isEnterH5 = true;
                    RouterActionJump.actionJump(this, null, "", 1, "h5", getString(R.string.main_tab_interests), CommunalConstants.INTERESTS_URL, false, null);
                } else {
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                }
                break;
            case R.id.llTabFour:
                //跳转商城
                if (isLogin) {
                    // Without a network a warning toast is shown and no request is made.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showToastyWarning("网络异常,请稍后重试");
                    } else {
                        // The reply arrives as GetShowAddressEvent, handled in
                        // onGetShowAddressEvent, which decides between the H5 page and tab 3.
                        communalModel.getShopAddress(false);
                    }
                } else {
                    jumpActivity(AccountStartActivity.makeRouterBuilder());
                }
                // Recorded for every click on this tab, logged in or not.
                MobclickAgent.onEvent(mContext, "click_tab_shop2"); //友盟点击事件统计
                break;
            case R.id.llTabFive:
                ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true, 1.0f).init();
                tabAdapter.setCurrentFragment(4);
                MobclickAgent.onEvent(mContext, "click_tab_person"); //友盟点击事件统计
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requires a non-empty result array; grantResults[0] is the storage permission because it
        // was listed first.
        if (requestCode == PERMISSION_WRITE_EXTERNAL_REQUEST_CODE && grantResults.length > 0 && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED) {
            ImageSelector.preload(this);
            // Tells the home tab to refresh now that storage access is granted.
            EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG));
        }
    }

    /**
     * Built once in showPrivacyDialog and reused on later calls.
     */
    PrivacyDialog privacyDialog;

    /**
     * 隐私政策弹框显示
     */
    public void showPrivacyDialog() {
        if (privacyDialog == null) {
            String appname = getString(R.string.app_name); //应用名称
            String differentInfo = "欢迎使用" + appname + "App ！在你使用时，需要连接数据网络或者WLAN网络，产生的流最费用请咨询当地运营商。我们非常重视你的隐私保护和个人信息保护。在你使用" + appname + "App服务前，请认真阅读《用户服务协议》及《隐私政策》全部条款，你同意并接受全部条款后再开始使用我们的服务。";
            final SpannableString spannableString = new SpannableString(differentInfo);
            // Spans are placed by searching the built text; if it is edited so a title no longer
            // appears, indexOf returns -1 and setSpan throws.
            int startIndexUser = spannableString.toString().indexOf("《用户服务协议》");
            int startIndexPrivacy = spannableString.toString().indexOf("《隐私政策》");

            // 8 and 6 are the lengths of the two titles including their book-title marks, so each
            // span covers exactly one title.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), startIndexUser, startIndexUser + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), startIndexPrivacy, startIndexPrivacy + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            privacyDialog = new PrivacyDialog.Builder(mContext)
                    .setCanCancelOutside(false)
                    .setCancelCickListener(dialog -> ToastUtils.showLong(mContext, "需获得你的同意，" + appname + "才能继续提供服务。"))
                    .setEnsureClickListener(dialog -> {
                        // Agreement is persisted in the default MMKV store under IS_AGREE_PRIVACY;
                        // the cancel listener only shows a toast and does not dismiss.
                        MMKV.defaultMMKV().encode("IS_AGREE_PRIVACY", true);
                        dialog.dismiss();
                    })
                    .build();
        }
        privacyDialog.show();
    }

    @SuppressLint("NewApi")
    public void showUpdateDialog(VersionBean data) {
        long currentVersionCode = AppUtils.getVersionCode(mContext);
        // A null version bean shows nothing.
        if (data == null) {
            return;
        }
        // A value of 1 marks a forced upgrade; any other value is optional.
        boolean isMust = data.getMustUpgrade() == 1; //1 强制升级
        PackageManager pm = mContext.getPackageManager();
        String currentVersionString = null;
        // The version name is for display only; if the lookup fails it stays null and the text
        // reads "vnull".
        try {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);//用于获取版本名称
            currentVersionString = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Compares numeric version codes, not names: installed 120 with server 121 shows the
        // dialog, while 121 against 121 shows nothing.
        if (currentVersionCode < data.getVersion()) {
            new AppUpdateDialog(this, data.getAndroid(), isMust, null)
                    .setTitle("发现新版本（" + data.getVersionName() + "）")
                    .setVersionInfo("最新版本：v" + data.getVersionName() + "\n当前版本：v" + currentVersionString)
                    .setMessage("更新内容：\n" + data.getVersionMemo().replaceAll("#", "\n"))
                    .show();
        }
    }

    //================================= EventBus订阅区域 =================================

    //跳转页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent event) {
        // Only events addressed to this activity's TAG switch to the home tab.
        if (event.getTag().equals(TAG)) {
            ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true, 1.0f).init();

            tabAdapter.setCurrentFragment(0);
            // Reposted with HomeFragment.TAG so the home fragment refreshes after the switch.
            EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG));
        }
    }

    /**
     * 获取最后版本信息更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void onGetLatestVersionEvent(GetLatestVersionEvent event) {
        // Only replies to the request made in initUI with this TAG are handled; what 2 carries the
        // version data, what 1 does nothing.
        if (event.getRequestTag().equals(MainActivity.TAG)) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    showUpdateDialog(event.getData());
                    break;
            }
        }
    }

    /**
     * 获取商城地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void onGetShowAddressEvent(GetShowAddressEvent event) {
        // No request tag is checked, so any shop-address reply drives this screen; what 1 shows
        // the loading dialog, 3 only hides it.
        switch (event.getWhat()) {
            case 1:
                showCustomLoading();
                break;

            case 2:
                hideCustomLoading();
                // The result is kept in static fields of CommunalConstants, where other code can
                // read the last known shop URL.
                CommunalConstants.isShowShopUrl = event.getData().isShowH5Url();
                CommunalConstants.shopAddressUrl = event.getData().getH5Url();
                // When the H5 flag is set the mall opens as a web page, otherwise the native mall
                // fragment at index 3 is shown.
                if (CommunalConstants.isShowShopUrl) {
                    isEnterH5 = true;
                    RouterActionJump.actionJump(this, null, "", 1, "h5", getString(R.string.main_tab_mall), CommunalConstants.shopAddressUrl, false, null);
                } else {
                    tabAdapter.setCurrentFragment(3);
                }
                break;

            case 3:
                hideCustomLoading();
                break;
        }
    }

    /**
     * 获取商城地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void onGetShopUrlEvent(GetShopUrlEvent event) {
        // Only what 2 acts: the status bar is reset, then the URL carried by the event opens as
        // the mall H5 page.
        switch (event.getWhat()) {
            case 1:
                break;

            case 2:
                initStatusBar();
                RouterActionJump.actionJump(this, null, "", 1, "h5", getString(R.string.main_tab_mall), event.getData(), false, null);
                break;
        }
    }

    /**
     * 获取蓝牙授权
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBluetoothAuthEvent(GetBluetoothAuthEvent event) {
        // Only replies to requests tagged with this activity are handled.
        if (event.getRequestTag().equals(MainActivity.TAG)) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    // A non-null reply whose status is not 1 stops talkback, but only if it was
                    // initialised.
                    if (event.getData() != null && event.getData().getStatus() != 1
                            && TorrezoTalkbackApi.INSTANCE.isInitTalkback()) {
                        TorrezoTalkbackApi.INSTANCE.stopTalkback();
                    }
                    break;

                case 3:
                    hideLoading();
                    break;
            }
        }
    }

    /**
     * 获取蓝牙token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBluetoothTokenEvent(GetBluetoothTokenEvent event) {
        // No request tag is checked; what 2 runs initDoor and what 3 hides the loading dialog.
        switch (event.getWhat()) {
            case 1:
                break;
            case 2:
                initDoor();
                break;

            case 3:
                hideLoading();
                break;
        }
    }


}
