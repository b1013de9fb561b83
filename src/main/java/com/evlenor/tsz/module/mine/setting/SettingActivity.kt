/*
 * Shows the settings screen, with rows that open the about, agreement, privacy, problem and
 * delete-account screens, a version check and a logout button. Every click goes through one
 * onClick, and version checks and logout go to CommunalModel and AccountModel with this class's
 * TAG. Their progress comes back as EventBus events, which the two subscribers filter by that tag.
 * A successful logout, or one failing with code 401, clears the account and house stores and then,
 * 2000 ms later, closes the screen and posts a refresh event for the main screen. A delete-account
 * screen that returns RESULT_OK also closes this one.
 */
package com.evlenor.tsz.module.mine.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil

import cn.jiguang.share.wechat.Wechat

import com.torrezo.talkback.api.TorrezoTalkbackApi
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.framework.commonutils.AppUtils
import com.evlenor.framework.commonutils.ToastUtils
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.common.widget.dialog.TipDialog
import com.evlenor.tsz.databinding.MineMainSettingActivityBinding
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent
import com.evlenor.tsz.module.communal.bean.VersionBean
import com.evlenor.tsz.module.communal.event.GetLatestVersionEvent
import com.evlenor.tsz.module.communal.model.CommunalModel
import com.evlenor.tsz.module.communal.utils.CommunalConstants
import com.evlenor.tsz.module.communal.utils.ShareUtils
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity
import com.evlenor.tsz.module.home.binding.utils.HouseMemoryCache
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV
import com.evlenor.tsz.module.home.binding.utils.HouseVerificationMMKV
import com.evlenor.tsz.module.main.MainActivity
import com.evlenor.tsz.module.main.update.update.AppUpdateDialog
import com.evlenor.tsz.module.mine.account.event.LogoutEvent
import com.evlenor.tsz.module.mine.account.model.AccountModel
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV
import com.umeng.analytics.MobclickAgent

import java.text.MessageFormat

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe  设置界面
 */
@Route(path = "/mine/setting/SettingActivity")
class SettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built on the first logout click and reused by later clicks, so the dialog is set up only
     * once.
     */
    var logoutDialog: TipDialog? = null
    var accountModel: AccountModel? = null
    var communalModel: CommunalModel? = null
    var mBind: MineMainSettingActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initUI runs, because initUI dereferences it with !! and
        // would throw if it were null.
        mBind = DataBindingUtil.inflate(layoutInflater,R.layout.mine_main_setting_activity,null,false)
        if (mBind != null) {
            setCenterView(mBind!!.root, getString(R.string.mine_main_setting_text))
        }
        // Both models take the application context rather than the activity.
        accountModel = AccountModel(mContext.applicationContext)
        communalModel = CommunalModel(mContext.applicationContext)
        initUI()
    }

    /**
     * 初始化UI界面
     */
    fun initUI() {
        mBind!!.rlAbout.setOnClickListener(this)
        mBind!!.rlAgreement.setOnClickListener(this)
        mBind!!.rlPrivacy.setOnClickListener(this)
        mBind!!.tvLogout.setOnClickListener(this)
        mBind!!.rlDeleteAccount.setOnClickListener(this)
        mBind!!.rlProblem.setOnClickListener(this)
        mBind!!.rlUpdate.setOnClickListener(this)
        mBind!!.tvAbout.text = MessageFormat.format("关于{0}", getString(R.string.app_name))
        //隐藏或显示注销按钮
        val accountBean = AccountMMKV.getAccount()
        // TextUtils.isEmpty treats both null and "" as empty, so without a stored token the logout
        // and delete-account rows are hidden.
        if (TextUtils.isEmpty(accountBean.accessToken)) {
            mBind!!.tvLogout.visibility = View.GONE
            mBind!!.rlDeleteAccount.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rlAbout -> {
                jumpActivity(AboutActivity.makeRouterBuilder())
            }
            R.id.rlAgreement -> {
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_agreement_text),
                        CommunalConstants.AGREEMENT_RELEASE_URL))
            }
            R.id.rlPrivacy -> {
                jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_privacy_text),
                        CommunalConstants.PRIVACY_RELEASE_URL))
            }
            R.id.tvLogout -> {
                showLogoutDialog()
                MobclickAgent.onEvent(mContext,"click_unbind")
            }
            R.id.rlDeleteAccount -> {
                // Started with REQUEST_FINISH so that onActivityResult can close this screen when
                // the delete-account flow reports success.
                jumpActivity(DeleteAccountActivity.makeRouterBuilder(), REQUEST_FINISH)
            }
            R.id.rlProblem -> {
                jumpActivity(ProblemActivity.makeRouterBuilder())
            }
            R.id.rlUpdate -> {
                // The result does not return here. It arrives as a GetLatestVersionEvent whose
                // requestTag equals TAG.
                communalModel?.getLatestVersion("android", TAG)
            }
            else -> {
            }
        }
    }

    /**
     * 显示退出登录二次确认弹窗
     */
    private fun showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = TipDialog.Builder(mContext)
                    .setCancelText(getString(R.string.common_dialog_cancel_text))
                    .setEnsureText(getString(R.string.common_dialog_ok_text))
                    .setMessage(getString(R.string.mine_setting_logout_tips_text))
                    .setCanCancelOutside(true)
                    .setCancelCickListener(object : TipDialog.CancelClickListener {
                        override fun onCancelClick(dialog: TipDialog) {
                            dialog.dismiss()
                        }
                    }).setEnsureClickListener(object : TipDialog.EnsureClickListener {
                        override fun onEnsureClick(dialog: TipDialog) {
                            // Logout result arrives later as a LogoutEvent tagged with TAG and is
                            // handled in onLogoutEvent. The dialog is dismissed at once, without
                            // waiting for that result.
                            accountModel!!.logout(TAG)
                            dialog.dismiss()
                        }
                    })
                    .build()
        }
        logoutDialog!!.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK on the delete-account request closes this screen. A cancel or any other
        // request code leaves it open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_FINISH) {
            finish()
        }
    }

    /**
     * 显示更新弹窗
     *
     * @param bean 最新版本信息
     */
    @SuppressLint("NewApi")
    fun showUpdateDialog(bean: VersionBean) {
        // The dialog appears only when the server's version number is higher than the installed
        // code. For example, installed 5 against server 6 shows it, and 6 against 6 shows nothing.
        val currentCode = AppUtils.getVersionCode(mContext)
            //强制更新标示，1为强制
        val isForceupdate = bean.mustUpgrade == 1
        var currentName: String? = null
        val manager = mContext.packageManager
        try {
            val info = manager.getPackageInfo(mContext.packageName, 0)
            // If the package lookup throws, currentName stays null and that null is what the
            // version line shows.
            currentName = info.versionName // 版本名
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (currentCode < bean.version) {
            AppUpdateDialog(this, bean.android, isForceupdate, null).setTitle("发现新版本（" + bean.versionName + "）")
                .setVersionInfo("最新版本：v" + bean.versionName + "\n当前版本：v" + currentName)
                .setMessage("更新内容：\n" + bean.versionMemo?.replace("#", "\n"))
                .show()
        }
    }

    /**
     * 清空各种存储信息
     */
    private fun cleanData() {
        AccountMMKV.clean()
        HouseUsingMMKV.clean()
        HouseVerificationMMKV.clean()
        HouseMemoryCache.clean()
        // Resets the shared duration key together with the stores cleared above.
        CommunalConstants.duration_key = ""
        // Talkback is stopped only when it was initialised, so a user who never started it makes
        // no stop call.
        if (TorrezoTalkbackApi.isInitTalkback()){
            //注销talkback
            TorrezoTalkbackApi.stopTalkback()
        }
        // Handler() binds to the calling thread's looper. Both callers run on the main thread, so
        // finish and the refresh post run there 2000 ms after the stores are cleared.
        Handler().postDelayed({
            finish()
            //发送刷新主界面事件
            EventBus.getDefault().post(ActionRefreshEvent(MainActivity.TAG))
        },2000)
    }

    /**
     * Handles GetLatestVersionEvent. Events from other tags are ignored. Value 1 shows the loader,
     * 2 ends loading and either shows the update check or a toast when no data came back, and 3
     * ends loading with the same toast.
     */
    @SuppressLint("NewApi")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetLatestVersionEvent(event: GetLatestVersionEvent) {
        if (TAG != event.requestTag) {
            return
        }
        when (event.what) {
            1 -> showLoading()
            2 -> {
                hideLoading()
                val model = event.data
                if (model == null) {
                    ToastUtils.showLong(mContext, getString(R.string.mine_setting_update_tips_text))
                } else {
                    showUpdateDialog(model)
                }
            }
            3 -> {
                hideLoading()
                ToastUtils.showLong(mContext, getString(R.string.mine_setting_update_tips_text))
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // The tag check keeps this screen from reacting to logout events started elsewhere.
        if (TAG != event.requestTag) {
            return
        }
        when (event.what) {
            1 -> showLoading()
            2 -> {
                hideLoading()
                showToastySuccess(getString(R.string.mine_setting_logout_success_text))
                // Drops the stored WeChat authorization through ShareUtils as part of a successful
                // logout.
                ShareUtils.getInstance(mContext).removeAthorize(Wechat.Name, null)
                // Disables the button so it cannot be pressed again during the 2000 ms before the
                // screen closes.
                mBind!!.tvLogout.isEnabled = false
                cleanData()
            }
            3 -> {
                hideLoading()
                // Every failure shows the server message, but only code 401 also clears the local
                // data and closes the screen.
                if (event.code == 401) {
                    showToastyFail(event.message)
                    cleanData()
                } else {
                    showToastyFail(event.message)
                }
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * The simple class name, used as the request tag for both model calls and checked by both
         * subscribers.
         */
        val TAG: String = SettingActivity::class.java.simpleName
        const val REQUEST_FINISH = 10010
        @JvmStatic
        fun makeRouterBuilder(): Postcard? {
            // Uses the same path as the @Route annotation, so the returned Postcard opens this
            // activity.
            return ARouter.getInstance().build("/mine/setting/SettingActivity")
        }
    }
}
