/*
 * Launch screen that makes sure the user has accepted the privacy terms before moving on to
 * MainActivity. An MMKV flag records acceptance. Without it, a dialog highlights the two agreement
 * titles; declining closes the app screen, while agreeing starts InitializeThread, stores the flag
 * and continues. The move to MainActivity is delayed by SPLASH_DISPLAY_TIME through a Handler
 * whose pending callbacks are cleared in onDestroy.
 */
package com.evlenor.tsz.module.main;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.thread.InitializeThread;
import com.evlenor.tsz.common.widget.dialog.PrivacyDialog;
import com.evlenor.tsz.databinding.SplashActivityBinding;
import com.tencent.mmkv.MMKV;

/**
 * function: 启动页
 */
@Route(path = "/main/SplashActivity")
public class SplashActivity extends AppCompatActivity {


    PrivacyDialog privacyDialog;
    //延时跳转
    private final int SPLASH_DISPLAY_TIME = 2000;

    SplashActivityBinding mBind;

    /**
     * Created on the main thread, so the delayed jump runs on the main looper.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window and inflated views pick it up.
        setTheme(R.style.AppBaseTheme);
        super.onCreate(savedInstanceState);

        //沉浸式状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        mBind = DataBindingUtil.setContentView(this, R.layout.splash_activity);
        // From Android P on, SHORT_EDGES lets the full-screen layout extend into the display
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        initUI();
    }


    private void initUI() {

        //是否同意隐私协议
        boolean agree = MMKV.defaultMMKV().decodeBool("IS_AGREE_PRIVACY");
        // A missing flag reads as false, so first launches always show the dialog.
        if (!agree) {
            showPrivacyDialog();
        } else {
            toMainActivity();
        }


    }


    /**
     * function: 呈现用户协议弹窗
     */
    public void showPrivacyDialog() {
        // Built only once and reused, so later calls just show the existing dialog again.
        if (privacyDialog == null) {
            String appName = getString(R.string.app_name);
            String total = "欢迎使用" + appName + "App ！在你使用时，需要连接数据网络或者WLAN网络，产生的流最费用请咨询当地运营商。我们非常重视你的隐私保护和个人信息保护。" +
                    "在你使用" + appName + "App服务前，请认真阅读《用户服务协议》及《隐私政策》全部条款，你同意并接受全部条款后再开始使用我们的服务。";
            SpannableString s = new SpannableString(total);
            // The span ends add the title lengths, 8 characters for 《用户服务协议》 and 6 for 《隐私政策》,
            // brackets included.
            int ketIndex = s.toString().indexOf("《用户服务协议》");
            int valueIndex = s.toString().indexOf("《隐私政策》");
            //设置主题色
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), ketIndex, ketIndex + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置主题色
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), valueIndex, valueIndex + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Touching outside cannot dismiss the dialog, so the user must pick one of the two
            // buttons.
            privacyDialog = new PrivacyDialog.Builder(this)
                    .setCanCancelOutside(false)
                    .setCancelCickListener(dialog -> {
                        // Declining finishes the splash screen without storing the flag, so the
                        // dialog appears again on the next launch.
                        ToastUtils.showLong(SplashActivity.this, "需获得你的同意，" + appName + "才能继续提供服务。");
                        finish();
                    })
                    .setEnsureClickListener(dialog -> {

                        //启动初始化线程
                        new InitializeThread().start();

                        // The flag is stored only after the initialization thread has started, and
                        // it lets later launches skip the dialog.
                        MMKV.defaultMMKV().encode("IS_AGREE_PRIVACY", true);
                        dialog.dismiss();
                        toMainActivity();
                    })
                    .build();

        }

        privacyDialog.show();

    }


    private void toMainActivity() {
        // The jump runs SPLASH_DISPLAY_TIME (2000 ms) later and then finishes the splash screen,
        // so back does not return to it.
        mHandler.postDelayed(() -> {
            jumpActivity(MainActivity.makeRouterBuilder());
            finish();
        }, SPLASH_DISPLAY_TIME);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed jump so MainActivity is not opened after this screen has been
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * function: 跳转Activity
     */
    protected void jumpActivity(Postcard postcard) {
        // The scale-up animation starts from the centre of the root view and from zero size.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(mBind.getRoot(), mBind.getRoot().getWidth() / 2, mBind.getRoot().getHeight() / 2, 0, 0);
        if (null != postcard) {
            try {
                // Navigation errors are printed and swallowed, so a failed jump leaves the user on
                // the current screen.
                postcard.withOptionsCompat(options).navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
