/*
 * Lets the user add a new car or edit and delete an existing one, choosing the mode from the
 * CAR_ID intent extra: a value above zero opens edit mode with prefilled fields and a delete
 * action in the header. The car number field uses the custom HphmKeyboard instead of the system
 * input method, while the brand and model fields hide that keyboard on touch. Save checks all
 * three fields and then calls addCar or editCar on PersonalModel. The three main-thread subscriber
 * methods handle the outcome: code 2 runs the shared success flow, which finishes with RESULT_OK
 * after two seconds, and code 3 shows the failure message.
 */
package com.evlenor.tsz.module.mine.car.view.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.common.widget.dialog.TipDialog
import com.evlenor.tsz.common.widget.keyboard.keyboard.HphmKeyboard
import com.evlenor.tsz.databinding.MineCarEditActivityBinding
import com.evlenor.tsz.module.mine.car.view.adapter.CarAdapter
import com.evlenor.tsz.module.mine.personal.bean.CarBean
import com.evlenor.tsz.module.mine.personal.event.AddCarEvent
import com.evlenor.tsz.module.mine.personal.event.DeleteCarEvent
import com.evlenor.tsz.module.mine.personal.event.EditCarEvent
import com.evlenor.tsz.module.mine.personal.model.PersonalModel
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This path must match the string passed to build in both makeRouterBuilder overloads, or
 * navigation will not reach this screen.
 */
@Route(path = "/mine/car/MineCarEditActivity")
class MineCarEditActivity : BaseActivity() {
    companion object {
        /**
         * 跳转辅助方法
         */
        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            // Adds no extras, so initData reads CAR_ID as its default of 0 and opens the screen in
            // add mode.
            return ARouter.getInstance().build("/mine/car/MineCarEditActivity")
        }

        /**
         * Carries the four extras that initData reads back; an id above zero selects edit mode,
         * and 0 selects add mode.
         */
        @JvmStatic
        fun makeRouterBuilder(
            id: Int, carNumber: String?, carBrand: String?,
            carModel: String?
        ): Postcard? {
            return ARouter.getInstance().build("/mine/car/MineCarEditActivity")
                .withInt(CAR_ID, id)
                .withString(CAR_NUMBER, carNumber)
                .withString(CAR_BRAND, carBrand)
                .withString(CAR_MODEL, carModel)
        }

        var TAG = MineCarEditActivity::class.simpleName

        /**
         * 车牌id
         */
        const val CAR_ID = "CAR_ID"

        /**
         * 车牌号
         */
        const val CAR_NUMBER = "CAR_NUMBER"

        /**
         * 车品牌
         */
        const val CAR_BRAND = "CAR_BRAND"

        /**
         * 车型号
         */
        const val CAR_MODEL = "CAR_MODEL"
    }

    /**
     * Created in initUI; onBackPressed and the touch listeners use it, so initUI must run before
     * any of them.
     */
    lateinit var hphmKeyboard: HphmKeyboard
    /**
     * Built on the first delete request and reused for later ones.
     */
    var deleteDialog: TipDialog? = null


    /**
     * Stays 0 in add mode; in edit mode it is the id sent to editCar and deleteCar.
     */
    var id: Int = 0
    var carNumber: String? = null
    var carBrand: String? = null
    var carModel: String? = null
    /**
     * Set by initData; decides whether save calls addCar or editCar.
     */
    var isAdd = true

    var carBeanList: List<CarBean> = arrayListOf()
    var personalModel: PersonalModel? = null
    var adapter: CarAdapter? = null
    var mBind: MineCarEditActivityBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; setCenterView then places the root view in the base layout.
        mBind = DataBindingUtil.inflate<MineCarEditActivityBinding>(
            layoutInflater,
            R.layout.mine_car_edit_activity, null, false
        )
        mBind?.let { setCenterView(it.root, getString(R.string.mine_setting_about_text)) }
        personalModel = PersonalModel(mContext.applicationContext)
        // initUI must run before initData, because initData's setText on the car number fires the
        // TextWatcher registered here, so a prefilled number enables save.
        initUI()
        initData()
    }

    /**
     * 禁止弹出输入法
     */
    private fun hiddenKeyboard() {
        // Keeps the system input method hidden so only the custom plate keyboard shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        try {
            // Looks up setShowSoftInputOnFocus(boolean) by reflection; if this fails, the
            // exception is printed and only the soft input mode setting applies.
            val setShowSoftInputOnFocus = EditText::class.java.getMethod(
                "setShowSoftInputOnFocus",
                Boolean::class.javaPrimitiveType!!
            )
            setShowSoftInputOnFocus.isAccessible = true
            setShowSoftInputOnFocus.invoke(mBind!!.etCarNumber, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initUI() {
        hphmKeyboard = HphmKeyboard(mContext, mBind!!.customKeyboardHphm, mBind!!.etCarNumber)
        // Returning false lets the EditText still handle the touch itself, keeping focus and
        // cursor placement.
        mBind!!.etCarNumber.setOnTouchListener { _, _ ->
            hiddenKeyboard()
            //主动隐藏系统键盘 方便显示自定义键盘
            KeyboardUtils.hideSoftInput(this)
            hphmKeyboard.showKeyboard()
            false
        }
        mBind!!.etCarNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Any text of at least one character enables save with the dark background, for
                // example a prefilled number. Clearing the field disables save again and switches
                // to the light background.
                if (mBind!!.etCarNumber.length() >= 1) {
                    mBind!!.tvSave.isEnabled = true
                    mBind!!.tvSave.setBackgroundResource(R.drawable.common_btn_blue_dark_shape)
                } else {
                    mBind!!.tvSave.isEnabled = false
                    mBind!!.tvSave.setBackgroundResource(R.drawable.common_btn_blue_light_shape)
                }
            }
        })
        // Hides the plate keyboard so the system keyboard can be used for brand and model; returns
        // false so the field still gets the touch.
        mBind!!.etCarBrand.setOnTouchListener { _, _ ->
            hphmKeyboard.hideKeyboard()
            false
        }
        mBind!!.etCarModel.setOnTouchListener { _, _ ->
            hphmKeyboard.hideKeyboard()
            false
        }
        mBind!!.tvSave.setOnClickListener {
            // Values are trimmed, so whitespace-only input counts as empty; validation stops at
            // the first empty field and shows that field's hint as a failure toast.
            val number = mBind!!.etCarNumber.text.toString().trim()
            if (TextUtils.isEmpty(number)) {
                showToastyFail(getString(R.string.mine_car_number_hint_text))
                return@setOnClickListener
            }
            val brand = mBind!!.etCarBrand.text.toString().trim()
            if (TextUtils.isEmpty(brand)) {
                showToastyFail(getString(R.string.mine_car_brand_hint_text))
                return@setOnClickListener
            }
            val model = mBind!!.etCarModel.text.toString().trim()
            if (TextUtils.isEmpty(model)) {
                showToastyFail(getString(R.string.mine_car_model_hint_text))
                return@setOnClickListener
            }
            if (isAdd) {
                // Only the add path disables save to block duplicate adds; onAddCarEvent enables
                // it again on code 3, and the edit path leaves it enabled.
                mBind!!.tvSave.isEnabled = false
                personalModel!!.addCar(number, brand, model)
            } else {
                personalModel!!.editCar(id, number, brand, model)
            }
        }
    }


    private fun initData() {
        val intent = intent
        // A missing extra yields 0, which selects add mode.
        id = intent.getIntExtra(CAR_ID, 0)
        if (id > 0) {
            this.isAdd = false
            setHeaderTitle(getString(R.string.mine_car_edit_edit_title_text))
            carNumber = intent.getStringExtra(CAR_NUMBER)
            carBrand = intent.getStringExtra(CAR_BRAND)
            carModel = intent.getStringExtra(CAR_MODEL)
            mBind!!.etCarNumber.setText(carNumber)
            mBind!!.etCarBrand.setText(carBrand)
            mBind!!.etCarModel.setText(carModel)
            // The delete header action is set only in edit mode, so deleteCar always receives an
            // id above zero.
            setHeaderRightText(
                getString(R.string.mine_car_edit_edit_right_delete_text)
            ) {
                showDeleteDialog()
                false
            }
        } else {
            this.isAdd = true
            setHeaderTitle(getString(R.string.mine_car_edit_add_title_text))
        }
    }

    private fun showDeleteDialog() {
        // The dialog's message and listeners are fixed when it is first built.
        if (deleteDialog == null) {
            deleteDialog = TipDialog.Builder(mContext)
                .setCancelText(getString(R.string.common_dialog_cancel_text))
                .setEnsureText(getString(R.string.common_dialog_ok_text))
                .setMessage(getString(R.string.mine_car_delete_dialog_tips_text))
                .setCanCancelOutside(true)
                .setCancelCickListener {
                    it.dismiss()
                }
                .setEnsureClickListener {
                    // Deletes the car with this id, then dismisses the dialog; onDeleteCarEvent
                    // handles the result.
                    personalModel!!.deleteCar(id)
                    it.dismiss()
                }.build()
        }
        deleteDialog!!.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCarEvent(event: AddCarEvent) {
        // Code 1 has no handling, 2 runs the success flow and 3 shows the error.
        when (event.what) {
            1 -> {
            }
            2 -> {
                afterAction(event.message)
            }
            3 -> {
                hideLoading()
                // Enables save again, since it was disabled when the add request was sent.
                mBind!!.tvSave.isEnabled = true
                showToastyFail(event.message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditCarEvent(event: EditCarEvent) {
        when (event.what) {
            1 -> {
            }
            2 -> {
                afterAction(event.message)
            }
            3 -> {
                hideLoading()
                showToastyFail(event.message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCarEvent(event: DeleteCarEvent) {
        when (event.what) {
            1 -> {
            }
            2 -> {
                afterAction(event.message)
            }
            3 -> {
                hideLoading()
                showToastyFail(event.message)
            }
        }
    }

    private fun afterAction(message: String) {
        showToastySuccess(message)
        //隐藏键盘
        dismissSoftKeyboard(this)
        //禁用保存按钮，两秒后关闭页面
        mBind!!.tvSave.isEnabled = false
        // The no-argument Handler uses the current thread's looper, which here is the main thread.
        // Save stays disabled during the 2000 ms delay, so repeated taps cannot send another
        // request before the screen closes with RESULT_OK.
        Handler().postDelayed({
            setResult(Activity.RESULT_OK)
            finish()
        }, 2000)
    }

    /**
     * If the plate keyboard is open, the first back press only hides it and a later press finishes
     * the screen. super.onBackPressed is never called.
     */
    override fun onBackPressed() {
        //隐藏键盘
        dismissSoftKeyboard(this)
        if (hphmKeyboard.isShowing()) {
            hphmKeyboard.hideKeyboard()
        } else {
            finish()
        }
    }
}
