/*
 * Base screen for the app's activities: a shared layout with a toolbar, status-bar styling,
 * loading and tip dialogs, snackbars, toasts and keyboard helpers. onCreate sets the window
 * feature, inflates the shared layout, styles the bars, sets up the toolbar, registers with
 * EventBus and sets the transitions, in that order. Subclasses put their own view into the content
 * area with setCenterView and configure the right side of the toolbar through the setHeaderRight
 * methods. Those methods set flags that onPrepareOptionsMenu reads after invalidateOptionsMenu. A
 * connectivity receiver is registered in onResume and removed in onPause, so only a resumed screen
 * gets onNetChange.
 */
package com.evlenor.tsz.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.torrezo.talkback.api.TorrezoTalkbackApi;
import com.torrezo.talkback.listener.OnInitListener;
import com.torrezo.talkback.module.InitResult;
import com.alibaba.android.arouter.facade.Postcard;
import com.evlenor.business.base.AppManager;
import com.evlenor.business.event.BaseErrorEvent;
import com.evlenor.business.event.NetsStatusMonitorEvent;
import com.evlenor.business.receiver.NetWorkStatusReceiver;
import com.evlenor.framework.commonutils.EditInfoCheckUtil;
import com.evlenor.framework.commonutils.StatusBarUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.widget.dialog.LoadingDialog;
import com.evlenor.tsz.common.widget.dialog.TipDialog;
import com.evlenor.tsz.common.widget.taosty.Toasty;
import com.evlenor.tsz.databinding.BaseActivityBinding;
import com.evlenor.tsz.module.category.smart.event.ActionCallFinishEvent;
import com.evlenor.tsz.module.category.smart.view.activity.DoorInCallActivity;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.home.binding.view.activity.EstateSelectActivity;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract, so every screen is a subclass. It receives network changes through the
 * NetsStatusMonitorEvent callback that the receiver calls.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetsStatusMonitorEvent {

    protected static final String BASE_TAG = "BaseActivity";
    /**
     * Binding of the shared layout. It holds the toolbar, title text, close image and content
     * container that the helper methods below change.
     */
    protected BaseActivityBinding baseBinding;

    /**
     * Created lazily by showLoading and reused afterwards. onBackPressed also dismisses it through
     * hideLoading.
     */
    LoadingDialog loadingDialog;
    private TipDialog bindingDialog;
    /**
     * Filled only if a subclass overrides createCustomLoadingDialog. With the default null, the
     * custom loading methods do nothing.
     */
    LoadingDialog customLoadingDialog;
    /**
     * Kept after initEditCheck builds it. Each call replaces the earlier instance.
     */
    EditInfoCheckUtil.textChangeListener textChangeListener;

    /**
     * These four fields are read only by onPrepareOptionsMenu. The setHeaderRight methods set them
     * and then call invalidateOptionsMenu to apply them.
     */
    boolean isShowRightText = false;
    boolean isShowRightIcon = false;
    String rightText;
    int rightIcon;

    protected Context mContext;
    public ImmersionBar mImmersionBar;
    //网络变化监听
    NetWorkStatusReceiver netWorkStateReceiver;
    /**
     * 防止暴力点击
     */
    public long lastClickTime = System.currentTimeMillis();

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, which is why this comes
        // before setContentView. Requesting one afterwards throws an AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        // The shared layout becomes the whole content view. A subclass's own layout goes inside
        // baseBinding.content through setCenterView, not through setContentView.
        baseBinding = DataBindingUtil.setContentView(this, R.layout.base_activity);
        mContext = BaseActivity.this;

        initStatusBar();
        initToolBar();

        // EventBus throws if the same subscriber is registered twice, hence the guard.
        // Registration also needs at least one @Subscribe method, which onErrorEvent provides.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initUIAnim();
    }

    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Gives white status and navigation bars with dark icons. fitsSystemWindows keeps the
        // content below the status bar.
        mImmersionBar.keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    protected void initUIAnim() {
        // The transition framework exists only from API 21. On older devices no transition is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition explode = TransitionInflater.from(this).inflateTransition(R.transition.explode);
            getWindow().setExitTransition(explode);
            getWindow().setEnterTransition(explode);
            getWindow().setReenterTransition(explode);
        }
    }


    public void initEditCheck(TextView loginView,
                              boolean defaultEnabled,
                              EditInfoCheckUtil.IEditTextChangeListener textChangeListener,
                              EditText... ets) {
        // The checker is built with the target view, its starting enabled state and the callback,
        // and then all given EditTexts are added to it.
        this.textChangeListener = new EditInfoCheckUtil.textChangeListener(loginView, defaultEnabled, textChangeListener)
                .addAllEditText(ets);
    }

    public void jumpActivity(Postcard postcard) {
        // The scale-up starts from a zero-size rectangle at the centre of mainContent. For a
        // 1080x1920 content view that is the point (540, 960). Before layout the width and height
        // are 0, so the origin becomes (0, 0).
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(baseBinding.mainContent,
                baseBinding.mainContent.getWidth() / 2, baseBinding.mainContent.getHeight() / 2,
                0, 0);

        try {
            // A null postcard does nothing. Any exception thrown by the navigation is printed and
            // then swallowed.
            if (postcard != null) {
                postcard.withOptionsCompat(compat).navigation();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void jumpActivity(Postcard postcard, int requestCode) {
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(baseBinding.mainContent,
                baseBinding.mainContent.getWidth() / 2, baseBinding.mainContent.getHeight() / 2,
                0, 0);

        try {
            if (postcard != null) {
                // The result comes back to this activity's onActivityResult with requestCode.
                postcard.withOptionsCompat(compat).navigation(BaseActivity.this, requestCode);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void setCenterView(View mContainerView, String title) {
        // The container is cleared first, so each call replaces the previous content view instead
        // of stacking views.
        baseBinding.content.removeAllViews();
        baseBinding.tvTitle.setText(title);
        baseBinding.content.addView(mContainerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The window neither resizes nor pans for the keyboard, and the keyboard starts hidden
        // when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void setCenterView(View mContainerView) {
        baseBinding.content.removeAllViews();
        baseBinding.content.addView(mContainerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    public void setHeaderTitle(String title) {
        baseBinding.tvTitle.setText(title);
    }

    private void initToolBar() {
        // The toolbar serves as the action bar. Its built-in title is turned off, so only tvTitle
        // shows the header text.
        setSupportActionBar(baseBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        baseBinding.toolbar.setTitle("");
        // Every screen starts with the back arrow. setHeaderLeftImage also wires that arrow to
        // onBackPressed.
        setHeaderLeftImage(R.mipmap.common_ic_nav_back);

        baseBinding.toolbar.inflateMenu(R.menu.toolbar_menu);
    }

    public void hideToolbar() {
        baseBinding.toolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        baseBinding.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both right-side items are always inflated into the options menu. Whether they show is
        // decided only in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each item is hidden unless its flag is set. When isShowRightIcon is true, rightIcon must
        // hold a valid drawable id, because it is resolved here.
        if (isShowRightText) {
            menu.findItem(R.id.menuText).setVisible(true);
            menu.findItem(R.id.menuText).setTitle(rightText);
        } else {
            menu.findItem(R.id.menuText).setVisible(false);
        }
        if (isShowRightIcon) {
            menu.findItem(R.id.menuIcon).setVisible(true);
            menu.findItem(R.id.menuIcon).setIcon(ResourcesCompat.getDrawable(getResources(), rightIcon, null));
        } else {
            menu.findItem(R.id.menuIcon).setVisible(false);
        }

        return true;
    }


    protected void setHeaderLeftImage(int resId) {
        baseBinding.toolbar.setNavigationIcon(resId);
        // If onBackPressed throws, the screen is finished directly so the arrow still closes it.
        baseBinding.toolbar.setNavigationOnClickListener(v -> {
            try {
                onBackPressed();
            } catch (Exception e) {
                finish();
            }
        });
    }

    protected void setHeaderLeftCloseButton() {
        baseBinding.imgCancel.setVisibility(View.VISIBLE);
        // The keyboard is hidden before finish, while the focused view still has a window token.
        // This path skips onBackPressed and its transition.
        baseBinding.imgCancel.setOnClickListener(v -> {
            dismissSoftKeyboard(BaseActivity.this);
            finish();
        });
    }

    protected void setHeaderLeftClick(View.OnClickListener listener) {
        // The listener is attached only when a navigation icon exists. It replaces the default
        // back handling that setHeaderLeftImage installed.
        if (baseBinding.toolbar.getNavigationIcon() != null) {
            baseBinding.toolbar.setNavigationOnClickListener(listener);
        }
    }

    protected void setHeaderRightText(@StringRes int resId, MenuItem.OnMenuItemClickListener listener) {
        // The flag and text are read later by onPrepareOptionsMenu. invalidateOptionsMenu at the
        // end makes that happen.
        isShowRightText = true;
        rightText = getString(resId);
        baseBinding.toolbar.inflateMenu(R.menu.toolbar_menu);

        MenuItem mMenu = baseBinding.toolbar.getMenu().findItem(R.id.menuText);
        // The listener is attached both to the item itself and, through the wrapper below, to the
        // toolbar. The toolbar wrapper forwards only clicks on the text item.
        mMenu.setOnMenuItemClickListener(listener);
        // Each setHeaderRight call replaces the toolbar-wide listener, so the last one called
        // receives toolbar clicks and acts only on clicks on its own item.
        baseBinding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menuText) {
                listener.onMenuItemClick(mMenu);
            }
            return Boolean.FALSE;
        });
        // Hides the icon item in the toolbar's own menu so only the text shows there.
        baseBinding.toolbar.getMenu().findItem(R.id.menuIcon).setVisible(false);
        invalidateOptionsMenu();
    }

    /**
     * Same steps as the resource version, except the text is taken as given rather than looked up
     * with getString.
     */
    protected void setHeaderRightText(String resText, MenuItem.OnMenuItemClickListener listener) {
        isShowRightText = true;
        rightText = resText;
        baseBinding.toolbar.inflateMenu(R.menu.toolbar_menu);

        MenuItem mMenu = baseBinding.toolbar.getMenu().findItem(R.id.menuText);//依据View的id来查找
        mMenu.setOnMenuItemClickListener(listener);//设置点击响应器
        baseBinding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menuText) {
                listener.onMenuItemClick(mMenu);
            }
            return Boolean.FALSE;
        });

        baseBinding.toolbar.getMenu().findItem(R.id.menuIcon).setVisible(false);
        invalidateOptionsMenu();
    }

    /**
     * Mirror of setHeaderRightText for the icon item. Here the text item is the one hidden in the
     * toolbar menu.
     */
    protected void setHeaderRightIcon(@DrawableRes int resId, MenuItem.OnMenuItemClickListener listener) {
        isShowRightIcon = true;
        rightIcon = resId;
        baseBinding.toolbar.inflateMenu(R.menu.toolbar_menu);

        MenuItem mMenu = baseBinding.toolbar.getMenu().findItem(R.id.menuIcon);
        mMenu.setOnMenuItemClickListener(listener);
        baseBinding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menuIcon) {
                listener.onMenuItemClick(mMenu);
            }
            return Boolean.FALSE;
        });
        baseBinding.toolbar.getMenu().findItem(R.id.menuText).setVisible(false);
        invalidateOptionsMenu();
    }

    public void showLoading() {
        // One dialog per activity, created on first use and shown again on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        //当前的activity未结束时展示
        if (!this.isFinishing()) {
            loadingDialog.show();
        }

    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showCustomLoading() {
        if (customLoadingDialog == null) {
            // While the factory keeps returning null, each call tries again and shows nothing.
            customLoadingDialog = createCustomLoadingDialog();
        }

        if (customLoadingDialog != null) {
            //当前的activity未结束时展示
            if (!this.isFinishing()) {
                customLoadingDialog.show();
            }
        }
    }

    public void hideCustomLoading() {
        if (customLoadingDialog != null && customLoadingDialog.isShowing()) {
            customLoadingDialog.dismiss();
        }
    }

    public void hiddenKeyboard(EditText editText) {
        // First forces the keyboard hidden for the window. Then the reflective call sets
        // setShowSoftInputOnFocus(false), so focusing this field no longer opens the keyboard.
        // Reflection failures are only printed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(editText, false);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook for subclasses. Returning null turns the custom loading helpers into no-ops.
     */
    protected LoadingDialog createCustomLoadingDialog() {
        return null;
    }


    public void showBindingDialog() {
        // The dialog is built once and reused. Confirm opens the estate selection screen with an
        // empty argument and then closes the dialog, and cancel only closes it.
        if (bindingDialog == null) {
            bindingDialog = new TipDialog.Builder(mContext)
                    .setCancelText(getString(R.string.common_dialog_cancel_text))
                    .setEnsureText(getString(R.string.common_dialog_binding_text))
                    .setMessage(getString(R.string.common_dialog_binding_message_text))
                    .setCanCancelOutside(true)
                    .setCancelCickListener(dialog -> dialog.dismiss())
                    .setEnsureClickListener(dialog -> {
                        jumpActivity(EstateSelectActivity.makeRouterBuilder(""));
                        dialog.dismiss();
                    })
                    .build();
        }

        bindingDialog.show();
    }


    public void showSnackBarOnTop(String content) {
        // The toolbar is only the anchor the Snackbar uses to find a parent. The snackbar view is
        // then moved to the top below.
        final Snackbar snackbar = Snackbar.make(baseBinding.toolbar, content, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ContextCompat.getColor(mContext, R.color.colorPrimary));
        View view = snackbar.getView();
        // The cast requires the snackbar's parent to give its view FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();

        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        //margin -- status bar + action bar
        TypedValue tv = new TypedValue();
        // Falls back to 0 when the theme does not resolve actionBarSize.
        int actionBarHeight = getTheme().resolveAttribute(R.attr.actionBarSize, tv, true) ?
                TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics())
                : 0;

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);

        // Top margin is the status bar height plus the action bar height. For example, 63 + 147 =
        // 210 px. When the toolbar is GONE, only the 63 px of the status bar is used.
        params.setMargins(0,
                baseBinding.toolbar.getVisibility() == View.GONE ? statusBarHeight : statusBarHeight + actionBarHeight,
                0, 0);

        view.setLayoutParams(params);

        snackbar.show();
    }

    public void showSnackBarRedOnTop(String content) {
        // Same placement as showSnackBarOnTop, only with the unread-message colour as background.
        final Snackbar snackbar = Snackbar.make(baseBinding.toolbar, content, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ContextCompat.getColor(mContext, R.color.common_message_unread_color));
        View view = snackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();

        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        //margin -- status bar + action bar
        TypedValue tv = new TypedValue();
        int actionBarHeight = getTheme().resolveAttribute(R.attr.actionBarSize, tv, true) ?
                TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics())
                : 0;

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);

        params.setMargins(0,
                baseBinding.toolbar.getVisibility() == View.GONE ? statusBarHeight : statusBarHeight + actionBarHeight,
                0, 0);

        view.setLayoutParams(params);

        snackbar.show();
    }


    public void showToastySuccess(String body) {
        // The success, fail and warning helpers differ only in style. Each shows a short Toasty
        // message with its icon.
        Toasty.success(mContext, body, Toast.LENGTH_SHORT, true).show();
    }


    public void showToastyFail(String body) {
        Toasty.error(mContext, body, Toast.LENGTH_SHORT, true).show();
    }


    public void showToastyWarning(String body) {
        Toasty.warning(mContext, body, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Does nothing here, but it gives EventBus the subscriber method that register requires. It
     * receives BaseErrorEvent posts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(BaseErrorEvent event) {

    }

    /**
     * 网络状态监听回调方法
     *
     * @param isNetAvailable true：有网
     *                       false:断网
     */
    @Override
    public void onNetChange(boolean isNetAvailable) {
        if (!isNetAvailable) {
            // On loss of network, the finish event is posted only if the activity that AppManager
            // reports as current is the door call screen.
            if (AppManager.getAppManager().getCurrentActivity().getClass().equals(DoorInCallActivity.class)) {
                EventBus.getDefault().post(new ActionCallFinishEvent());
            }
        }
    }

    /**
     * 关闭软键盘
     */
    public void dismissSoftKeyboard(Activity activity) {
        //关闭软键盘
        if (activity != null) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(INPUT_METHOD_SERVICE);
            // Both this activity's focus and the given activity's focus are checked before the
            // token is used. HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
            if (imm != null && getCurrentFocus() != null
                    && activity.getCurrentFocus().getApplicationWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes straight to the default dispatch and adds no behaviour.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 防止暴力点击
     */
    public boolean isFastDoubleClick() {
        // A call within 0 to 1000 ms of the last accepted click returns true and leaves
        // lastClickTime unchanged. For example, with the last click at t=0, a call at t=600
        // returns true, and a call at t=1200 returns false and sets lastClickTime to 1200. The
        // field starts at construction time, so calls in the first second also count as fast. A
        // negative gap from a clock change counts as a normal click.
        long clickTime = System.currentTimeMillis();
        long temp = clickTime - lastClickTime;
        if (temp >= 0 && temp <= 1000) {//1s
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }


    public void initDoor() {
        // All four shared values must be non-empty. Otherwise no init call is made and no result
        // callback follows.
        if (!TextUtils.isEmpty(CommunalConstants.mToken)
                && !TextUtils.isEmpty(CommunalConstants.phone)
                && !TextUtils.isEmpty(CommunalConstants.mAppKey)
                && !TextUtils.isEmpty(CommunalConstants.mAppSecret)) {
            Log.i(BaseActivity.class.getSimpleName(), "bluetooth init start");
            TorrezoTalkbackApi.INSTANCE.init(((Application) getApplicationContext()), BaseActivity.this, CommunalConstants.mToken, CommunalConstants.phone, CommunalConstants.mAppKey, CommunalConstants.mAppSecret, new OnInitListener() {
                @Override
                public void onInitResult(InitResult initResult) {

                    Log.i(BaseActivity.class.getSimpleName(), "bluetooth initResult-" + initResult.isSuccess());
                    if (initResult.isSuccess()) {
                        // Codes 2 and 3 register the door call activity as the screen for incoming
                        // calls. Code 4 shows the returned error message, and any other code does
                        // nothing.
                        switch (initResult.getUserInfo().getPermission()) {
                            case 2:
                                TorrezoTalkbackApi.INSTANCE.setReceiveActivity(getPackageName(), DoorInCallActivity.class.getName());
                                break;
                            case 3:
                                Log.i(BaseActivity.class.getSimpleName(), "onInitResult: 对讲+蓝牙初始化成功");
                                TorrezoTalkbackApi.INSTANCE.setReceiveActivity(getPackageName(), DoorInCallActivity.class.getName());
                                Log.i("TAG", "onInitResult: 对讲+蓝牙初始化成功");
                                break;
                            case 4:
                                Toast.makeText(mContext, initResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A failed init is only logged. No permission handling runs in that case.
                        Log.i("TAG", "onInitResult: " + initResult.getErrorMsg());
                    }

                }
            });
        }
    }

    @Override
    public void onResume() {
        // The receiver is created once per activity and reused. It is registered on every resume
        // for connectivity changes, matching the unregister in onPause.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStatusReceiver();
            netWorkStateReceiver.setNetworkStatusMonitor(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
        // The analytics resume and pause calls are paired with this activity's lifecycle so
        // session time is tracked per screen.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Removes the receiver registered in onResume, so a paused screen gets no network
        // callbacks.
        unregisterReceiver(netWorkStateReceiver);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the screen also finishes with its exit transition. Any
        // loading dialog and keyboard are then dismissed.
        ActivityCompat.finishAfterTransition(BaseActivity.this);
        hideLoading();
        dismissSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate. The guard avoids unregistering an instance that
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mImmersionBar != null) {
            // Drops the bar helper reference once the activity is destroyed.
            mImmersionBar = null;
        }
    }


}
