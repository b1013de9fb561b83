/*
 * Lets the signed-in user delete their account after confirming with an SMS code, using two panels
 * in one screen: a description panel (scrollView) and a verification panel (rlVerificationCode).
 * The modelAction field records which panel is showing; switchModelAnim flips it, and onClick and
 * onBackPressed both rely on it. Code requests go through CommunalModel and the deletion through
 * AccountModel, each tagged with TAG. Their results come back as EventBus events, and the handlers
 * act only on events carrying that tag. A successful deletion clears the stored WeChat
 * authorization and duration_key, then closes the screen after a short delay.
 */
package com.evlenor.tsz.module.mine.setting

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import cn.jiguang.share.wechat.Wechat

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.framework.commonutils.ToastUtils
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.databinding.MineSettingDeleteAccountActivityBinding
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent
import com.evlenor.tsz.module.communal.event.SendPhoneCodeEvent
import com.evlenor.tsz.module.communal.model.CommunalModel
import com.evlenor.tsz.module.communal.utils.CommunalConstants
import com.evlenor.tsz.module.communal.utils.ShareUtils
import com.evlenor.tsz.module.main.MainActivity
import com.evlenor.tsz.module.mine.account.bean.AccountBean
import com.evlenor.tsz.module.mine.account.event.DeleteAccountEvent
import com.evlenor.tsz.module.mine.account.model.AccountModel
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mine/setting/DeleteAccountActivity")
class DeleteAccountActivity : BaseActivity(), View.OnClickListener
{
    companion object
    {
        // Passed as the request tag to both models; both event handlers ignore any event whose
        // requestTag differs, so responses to other screens' requests do nothing here.
        val TAG: String? = DeleteAccountActivity::class.java.simpleName
        // MODEL_DESC and MODEL_SUBMIT are only compared with each other to tell the two panels
        // apart; only the companion can change them.
        var MODEL_DESC = 12345
            private set
        var MODEL_SUBMIT = 12306
            private set

        @JvmStatic
        fun makeRouterBuilder(): Postcard?
        {
            // Builds a postcard for the same path as the @Route annotation; the caller still has
            // to navigate with it.
            return ARouter.getInstance().build("/mine/setting/DeleteAccountActivity")
        }
    }

    // Both values are in milliseconds, so the countdown ticks once a second for about 60 seconds.
    private val INTERVAL = 1 * 1000
    private val SMS_TIME = 60 * 1000

    // Starts as MODEL_DESC, so the first switchModelAnim call shows the verification panel.
    var modelAction = MODEL_DESC
    var phone: String? = null
    var accountBean: AccountBean? = null
    var communalModel: CommunalModel? = null
    var accountModel: AccountModel? = null
    var mBind: MineSettingDeleteAccountActivityBinding? = null
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and handed to setCenterView together with the screen title.
        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.mine_setting_delete_account_activity, null, false)
        setCenterView(mBind?.root, getString(R.string.mine_setting_delete_account_text))
        // The models get the application context rather than the activity.
        communalModel = CommunalModel(mContext.applicationContext)
        accountModel = AccountModel(mContext.applicationContext)
        initUI()
    }

    private fun initUI()
    {
        accountBean = AccountMMKV.getAccount()
        // This local variable, not the phone field, receives the masked number shown on screen.
        var phone = accountBean?.phone
        if (phone != null)
        {
            // Mask the middle digits of the phone number
            if (phone.length > 7)
            {
                phone =
                    StringBuilder().append(phone.substring(0, 3)).append("****").append(phone.substring(phone.length - 4)).toString()
            }
            mBind!!.tvMobile.text = phone
        }
        mBind!!.tvAgreement.setOnClickListener(this)
        mBind!!.btnCancel.setOnClickListener(this)
        mBind!!.tvCountDown.setOnClickListener(this)
        mBind!!.tvSubmit.setOnClickListener(this)
        mBind!!.etCode.addTextChangedListener(object : TextWatcher
                                              {
                                                  override fun afterTextChanged(s: Editable)
                                                  {
                                                  }

                                                  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
                                                  {
                                                  }

                                                  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
                                                  {
                                                      // Submit is enabled only once the field holds at
                                                      // least 6 characters; at 5 it stays disabled and
                                                      // shows the light background.
                                                      if (mBind!!.etCode.length() >= 6)
                                                      {
                                                          mBind!!.tvSubmit.isEnabled = true
                                                          mBind!!.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape)
                                                      }
                                                      else
                                                      {
                                                          mBind!!.tvSubmit.isEnabled = false
                                                          mBind!!.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape)
                                                      }
                                                  }
                                              })
    }

    fun getVerificationCode()
    {
        // The countdown starts right away, whatever the outcome of the code request.
        communalModel!!.sendPhoneCode(TAG)
        mBind!!.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape)
        actionCountDown()
    }

    private fun actionCountDown()
    {
        // Each call replaces countDownTimer; onDestroy cancels only the timer held here.
        countDownTimer = object : CountDownTimer(SMS_TIME.toLong(), INTERVAL.toLong())
        {
            override fun onTick(millisUntilFinished: Long)
            {
                mBind!!.tvCountDown.isClickable = false
                mBind!!.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color))
                // Integer division rounds down, so 59400 ms left is shown as 59.
                var text = java.lang.String.format(
                    getString(R.string.mine_account_verification_re_send_text),
                    "" + (millisUntilFinished / INTERVAL).toString()
                )
                mBind!!.tvCountDown.text = text
            }

            override fun onFinish()
            {
                // Re-enables the button and restores the blue style and original label once 60
                // seconds have passed.
                mBind!!.tvCountDown.isClickable = true
                mBind!!.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color))
                mBind!!.tvCountDown.text = getString(R.string.mine_account_verification_get_code_text)
                mBind!!.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape)
            }
        }.start()
    }

    override fun onClick(v: View?)
    {
        // v must not be null; a null view throws here.
        when (v!!.id)
        {
            R.id.btnCancel ->
            {
                // Forcing MODEL_SUBMIT first makes switchModelAnim always take its else branch, so
                // cancel always returns to the description panel.
                modelAction = MODEL_SUBMIT
                switchModelAnim()
                dismissSoftKeyboard(this@DeleteAccountActivity)
            }
            R.id.tvCountDown -> getVerificationCode()
            R.id.tvAgreement ->
            {
                // Unlike cancel, this toggles, so it opens whichever panel is not showing.
                switchModelAnim()
                dismissSoftKeyboard(this@DeleteAccountActivity)
            }
            R.id.tvSubmit ->
            {
                // The loading indicator stays up on the non-empty path until DeleteAccountEvent
                // case 2 or 3 hides it.
                showLoading()
                val  code = mBind!!.etCode.text.toString().trim()
                if (TextUtils.isEmpty(code))
                {
                    hideLoading()
                    ToastUtils.showLong(mContext, getString(R.string.mine_account_verification_code_hint))
                }
                else
                {
                    accountModel!!.deleteAccount(code, TAG)
                }
            }
        }
    }

    private fun switchModelAnim()
    {
        // Only the return to the description panel is animated; switching to the verification
        // panel happens instantly.
        if (modelAction == MODEL_DESC)
        {
            mBind!!.scrollView.visibility = View.GONE
            mBind!!.rlVerificationCode.visibility = View.VISIBLE
            modelAction = MODEL_SUBMIT
        }
        else
        {
            mBind!!.rlVerificationCode.visibility = View.GONE
            mBind!!.scrollView.visibility = View.VISIBLE
            mBind!!.scrollView.animation = AnimationUtils.makeInAnimation(this@DeleteAccountActivity, true)
            modelAction = MODEL_DESC
        }
    }

    override fun onBackPressed()
    {
        // On the verification panel, back returns to the description panel instead of leaving the
        // screen.
        if (modelAction == MODEL_SUBMIT)
        {
            switchModelAnim()
            dismissSoftKeyboard(this)
        }
        else
        {
            finish()
        }
    }

    override fun onDestroy()
    {
        // Cancelling stops later onTick and onFinish calls from touching the binding after the
        // activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean
    {
        // Only the press-down is checked; when isFastDoubleClick reports true, the event is
        // consumed here and never reaches the views.
        if (ev.action == MotionEvent.ACTION_DOWN)
        {
            if (isFastDoubleClick())
            {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendPhoneCodeEvent(event: SendPhoneCodeEvent)
    {
        if (TextUtils.equals(event.requestTag, TAG))
        {
            // Case 1 is ignored; case 2 only hides the keyboard.
            when (event.what)
            {
                1 ->
                {
                }
                2 -> dismissSoftKeyboard(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteAccountEvent(event: DeleteAccountEvent)
    {
        if (TextUtils.equals(event.requestTag, TAG))
        {
            when (event.what)
            {
                1 ->
                {
                }
                // Case 2 is the success path: it shows the success toast and clears local sign-in
                // state.
                2 ->
                {
                    hideLoading()
                    dismissSoftKeyboard(this)
                    showToastySuccess(getString(R.string.mine_setting_delete_success_text))
                    // Removes the stored WeChat authorization and clears duration_key before the
                    // screen closes.
                    ShareUtils.getInstance(mContext).removeAthorize(Wechat.Name, null)
                    CommunalConstants.duration_key = ""
                    // The Handler is created on the main thread, so after 1500 ms this sets
                    // RESULT_OK, finishes, and posts ActionRefreshEvent tagged with
                    // MainActivity.TAG.
                    Handler().postDelayed({
                        setResult(Activity.RESULT_OK)
                        finish()
                        EventBus.getDefault().post(ActionRefreshEvent(MainActivity.TAG))
                    }, 1500)
                }
                3 ->
                {
                    // Case 3 leaves the screen open and shows the message carried by the event.
                    hideLoading()
                    showToastyFail(event.message)
                    dismissSoftKeyboard(this)
                }
            }
        }
    }
}
