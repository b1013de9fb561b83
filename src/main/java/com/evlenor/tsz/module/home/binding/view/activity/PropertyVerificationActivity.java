/*
 * Final binding step: shows the chosen room, collects a phone number and an SMS code, and submits
 * the binding. The selection is read from HouseVerificationMMKV, where the select screen saved it,
 * and is saved again with the phone number on submit. The code button asks AccountModel for a code
 * and starts a 60-second countdown that locks the button. Submit calls BindingModel.bindHouse, and
 * the matching BindHouseEvent decides the outcome: on success the screen returns OK after a delay;
 * on failure it shows a toast or opens VerificationStatusActivity, whose OK result is passed back.
 */
package com.evlenor.tsz.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.analysis.agent.BgyEventTrackAgent;
import com.evlenor.tsz.common.analysis.utils.EventTrackUtil;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeBindingPropertyVerificationActivityBinding;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.event.BindHouseEvent;
import com.evlenor.tsz.module.home.binding.event.BindingFinishEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseVerificationMMKV;
import com.evlenor.tsz.module.mine.account.event.GetCodeEvent;
import com.evlenor.tsz.module.mine.account.model.AccountModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/binding/PropertyVerificationActivity")
public class PropertyVerificationActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = PropertyVerificationActivity.class.getSimpleName();

    public static final String
            ADDRESS = "ADDRESS",
            CITY = "CITY",
            COMM_ID = "COMM_ID",
            COMM_NAME = "COMM_NAME",
            REGION_ID = "REGION_ID",
            REGION_SNUM = "REGION_SNUM",
            REGION_NAME = "REGION_NAME",
            BUILD_ID = "BUILD_ID",
            BUILD_NAME = "BUILD_NAME",
            BUILD_NUM = "BUILD_NUM",
            ROOM_ID = "ROOM_ID",
            ROOM_NAME = "ROOM_NAME",
            ACCOUNT_TYPE = "ACCOUNT_TYPE";


    public static final int REQUEST_CODE = 111;

    MainHomeBindingPropertyVerificationActivityBinding mBind;
    BindingModel bindingModel;
    AccountModel accountModel;

    String address;
    /**
     * Copied from the stored HouseBean in initIntent. They stay null if nothing was stored, and
     * bindHouse receives them as they are.
     */
    String city, commId, commName, regionId, regionSnum, regionName, buildId, buildNum, buildName, roomId, roomName, phone;


    /**
     * The countdown ticks every 1000 ms for 60 000 ms in total.
     */
    private final int INTERVAL = 1000;
    private final int SMS_TIME = 1000 * 60;
    HouseBean houseBean;
    private CountDownTimer countDownTimer;

    public static Postcard makeRouterBuilder(String address) {
        return ARouter.getInstance().build("/home/binding/PropertyVerificationActivity")
                .withString(ADDRESS, address);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_property_verification_activity, null, false);
        setCenterView(mBind.getRoot());

        // accountModel is created here; bindingModel is only created on the first submit.
        accountModel = new AccountModel(mContext.getApplicationContext());
        initIntent();
        initUI();
    }

    private void initIntent() {
        address = getIntent().getStringExtra(ADDRESS);
        // address is the room name passed by PropertySelectActivity, inserted into the format
        // string.
        mBind.tvVerificationSubHint.setText(String.format(getString(R.string.main_home_binding_property_verification_title_sub_text), address));

        // Reads back the bean the select screen saved just before starting this activity.
        houseBean = HouseVerificationMMKV.getHouseVerification();
        if (houseBean != null) {
            commId = houseBean.getCommId();
            commName = houseBean.getCommName();
            city = houseBean.getCity();
            regionId = houseBean.getRegionId();
            regionSnum = houseBean.getRegionNum();
            regionName = houseBean.getRegionName();
            buildId = houseBean.getBuildId();
            buildNum = houseBean.getBuildSNum();
            buildName = houseBean.getBuildName();
            roomId = houseBean.getRoomId();
            roomName = houseBean.getRoomName();
        }
    }

    private void initUI() {
        // The mobile field gets the space-inserting watcher; the code field gets a watcher that
        // enables submit.
        formatPhoneInput(mBind.etMobile);
        mBind.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Submit is enabled and drawn dark once the code has six or more characters, and
                // disabled and drawn light below that.
                if (mBind.etCode.length() >= 6) {
                    mBind.tvBindSubmit.setEnabled(true);
                    mBind.tvBindSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvBindSubmit.setEnabled(false);
                    mBind.tvBindSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBind.tvCountDown.setOnClickListener(this);
        mBind.tvBindSubmit.setOnClickListener(this);
    }

    public void getVerificationCode() {
        // The spaces inserted by formatPhoneInput are removed before the number is sent.
        phone = mBind.etMobile.getText().toString().trim().replace(" ", "");
        // An empty number gives a toast and neither sends a request nor starts the countdown.
        if (!TextUtils.isEmpty(phone)) {
            accountModel.getCode(phone, TAG);
            // The button turns gray at once, and onFinish restores the blue background. The
            // countdown starts regardless of how the code request turns out.
            mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape);
            actionCountDown();
        } else {
            showToastyFail(getString(R.string.main_home_binding_property_verification_phone_empty_text));
        }

    }


    private void actionCountDown() {
        countDownTimer = new CountDownTimer(SMS_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBind.tvCountDown.setClickable(false);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
                // The remaining time is shown in whole seconds by integer division, e.g. 59 999 ms
                // shows as 59.
                mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                mBind.tvCountDown.setClickable(true);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
                mBind.tvCountDown.setText(getString(R.string.mine_account_verification_get_code_text));
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
            }
        }.start();
    }


    // Inserts spaces after the 3rd and 7th digit while typing
    public void formatPhoneInput(EditText ev) {
        // Example: typing "138" (before is 0, length 3) gives "138 ". If the space was deleted and
        // "0" typed, "1380" has length 4 with no trailing space, so a space is inserted before the
        // last digit: "138 0". setText fires this watcher again, and the equality check stops the
        // loop, because the second pass changes nothing.
        ev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder(s.toString());
                if (before == 0) {
                    if (sb.length() == 3 || sb.length() == 8) {
                        sb.append(' ');
                    }
                }
                if (sb.length() == 4 || sb.length() == 9) {
                    if (sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    ev.setText(sb.toString());
                    // setText resets the cursor, so it is moved back to the end.
                    ev.setSelection(sb.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCountDown:
                getVerificationCode();
                break;

            case R.id.tvBindSubmit:
                // The spinner stays until onBindHouseEvent hides it. The phone is re-read and
                // stripped here because the field may have changed since the code was requested.
                showLoading();
                phone = mBind.etMobile.getText().toString().trim().replace(" ", "");
                String code = mBind.etCode.getText().toString().trim();
                if (null == bindingModel) {
                    bindingModel = new BindingModel(mContext.getApplicationContext());
                }
                if (houseBean != null) {
                    // Only the phone is added to the stored bean; the other binding fields sent
                    // come from the values copied in initIntent.
                    houseBean.setPhone(phone);
                    HouseVerificationMMKV.saveHouseVerification(houseBean);
                }
                bindingModel.bindHouse(phone, code, commId, commName, city, regionId, regionSnum, regionName, buildId, buildNum, buildName, roomId, roomName, TAG);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x271A is the request code used for VerificationStatusActivity in onBindHouseEvent.
        if (resultCode == RESULT_OK && requestCode == 0x271A) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A BindingFinishEvent closes the screen whatever its tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(BindingFinishEvent event) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCodeEvent(GetCodeEvent event) {
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindHouseEvent(BindHouseEvent event) {
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }
        // 2: bound successfully, 3: binding failed
        switch (event.getWhat()) {
            case 2:

                hideLoading();
                showToastySuccess(event.getMessage());
                dismissSoftKeyboard(this);

                // Success is reported to both tracking helpers, the first with the bound room id.
                EventTrackUtil.createRoleSuccessEvent(mContext, roomId);

                BgyEventTrackAgent.onEvent(mContext, "__cust_event_1");

                // The Handler is created on the main thread, where this handler runs, so the
                // result is set and the screen closed there 3000 ms later. PropertySelectActivity
                // then sees OK on 0x271A and closes as well.
                new Handler().postDelayed(() -> {
                    setResult(RESULT_OK);
                    finish();
                }, 3000L);
                break;

            case 3:
                hideLoading();
                // Code 410 only shows the message as a toast; any other failure code opens the
                // status screen with the address, code and message.
                if (event.getCode() != 410) {
                    jumpActivity(VerificationStatusActivity.makeRouterBuilder(address, event.getCode(), event.getMessage()), 0x271A);
                } else {
                    showToastyFail(event.getMessage());
                }
                break;
        }
    }

}
