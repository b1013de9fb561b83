package com.evlenor.tsz.module.mine.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.databinding.MineSettingAboutActivityBinding
import com.evlenor.tsz.module.communal.utils.CommunalConstants
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity
import java.text.MessageFormat

/**
 * @describe: 关于界面
 */
@Route(path = "/mine/setting/AboutActivity")
class AboutActivity : BaseActivity() {

    var mBind: MineSettingAboutActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null parent with attachToRoot false leaves the view detached, so it is shown only
        // through setCenterView.
        mBind = DataBindingUtil.inflate<MineSettingAboutActivityBinding>(
            layoutInflater,
            R.layout.mine_setting_about_activity,
            null, false
        )
        val bind = mBind
        if (bind != null) {
            setCenterView(
                bind.root,
                MessageFormat.format("关于{0}", getString(R.string.app_name))
            )
        }
        // initUI uses mBind with !!, so it must run after the inflate above.
        initUI()
    }

    private fun initUI() {
        val packageManager = packageManager
        try {
            // Flag 0 asks only for basic package info; a failed lookup is caught and logged,
            // leaving the version text unset.
            val packInfo = packageManager.getPackageInfo(packageName, 0)
            mBind!!.tvVersion.text = "v" + packInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mBind!!.tvPrivacy.setOnClickListener {
            jumpActivity(
                WebViewActivity.makeRouterBuilder(
                    getString(R.string.common_privacy_text),
                    CommunalConstants.PRIVACY_RELEASE_URL
                )
            )
        }
        mBind!!.tvCompany.text =
            MessageFormat.format("{0}版权所有", getString(R.string.app_company))
    }

    companion object {
        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            // This path must equal the @Route value so ARouter resolves it to this activity.
            return ARouter.getInstance().build("/mine/setting/AboutActivity")
        }
    }
}
