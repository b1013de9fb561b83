/*
 * Hosts a single-field editor for one account attribute: nickname, phone, email or ID number,
 * picked by the TYPE extra that makeRouterBuilder puts on the ARouter postcard. initUIData reads
 * the extras and configures the one EditText for that type. Submit validates the text and passes
 * it to a PersonalModel setter. The result comes back as an EventBus event on the main thread. A
 * success event runs afterSetData, which updates the cached AccountBean in AccountMMKV and
 * finishes the activity with RESULT_OK. Phone editing also needs an SMS code, which AccountModel
 * requests and a 60-second CountDownTimer throttles.
 */
package com.evlenor.tsz.module.mine.personal.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MineMainPersonalEditActivityBinding;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.event.GetCodeEvent;
import com.evlenor.tsz.module.mine.account.model.AccountModel;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.evlenor.tsz.module.mine.personal.event.SetEmailEvent;
import com.evlenor.tsz.module.mine.personal.event.SetNickNameEvent;
import com.evlenor.tsz.module.mine.personal.event.SetPaperCodeEvent;
import com.evlenor.tsz.module.mine.personal.event.SetPhoneEvent;
import com.evlenor.tsz.module.mine.personal.model.PersonalModel;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desction: 个人编辑界面（昵称、手机号、邮箱、证件号）
 */
@Route(path = "/mine/personal/PersonalEditActivity")
public class PersonalEditActivity extends BaseActivity {
  protected static final String TAG = "PersonalEditActivity";
  public static final String REGEX_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

  public static final String TYPE = "TYPE";
  /**
   * 编辑昵称
   */
  public static final int TYPE_EDIT_NICK_NAME = 3281187;
  /**
   * 编辑手机号
   */
  public static final int TYPE_EDIT_PHONE = 2311254;
  /**
   * 编辑邮箱
   */
  public static final int TYPE_EDIT_EMAIL = 5666697;
  /**
   * 编辑证件号
   */
  public static final int TYPE_EDIT_PAPER_CODE = 8978450;

  public static final String TEXT = "TEXT";


  /**
   * Callers pass one of the TYPE_EDIT_* constants; initUIData reads the same TEXT and TYPE keys
   * back from the intent.
   */
  public static Postcard makeRouterBuilder(String text, int editType) {
    return ARouter.getInstance().build("/mine/personal/PersonalEditActivity")
        .withString(TEXT, text)
        .withInt(TYPE, editType);
  }

  private String text;
  /**
   * It stays 0 when the TYPE extra is missing; no switch case matches 0, so the screen gets no
   * title and submit does nothing.
   */
  private int type = 0;

  AccountModel accountModel;
  AccountBean accountBean;
  PersonalModel personalModel;
  String phone;
  /**
   * The timer is kept so onDestroy can cancel it; each get-code click replaces it with a new one.
   */
  CountDownTimer timer;

  MineMainPersonalEditActivityBinding mBind;

  private final int INTERVAL = 1000; // 一秒
  private final int SMS_TIME = 60 * 1000; // 60秒


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The inflated root is placed inside the base activity's center container instead of being set
    // as the whole content view.
    mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_main_personal_edit_activity, null, false);
    setCenterView(mBind.getRoot());

    accountModel = new AccountModel(mContext.getApplicationContext());
    personalModel = new PersonalModel(mContext.getApplicationContext());

    initUIData();
  }

  private void initUIData() {
    type = getIntent().getIntExtra(TYPE, 0);
    text = getIntent().getStringExtra(TEXT);
    // This cached account is the object afterSetData later modifies and saves back.
    accountBean = AccountMMKV.getAccount();


    switch (type) {
      case TYPE_EDIT_NICK_NAME:
        setHeaderTitle(getString(R.string.mine_personal_edit_nick_name_text));
        mBind.rlVerificationCode.setVisibility(View.GONE);
        mBind.editText.setHint(getString(R.string.mine_personal_edit_nick_name_hint_text));
        if (!TextUtils.isEmpty(text)) {
          mBind.editText.setText(text);
          mBind.editText.setSelection(text.length());
        }
        break;
      case TYPE_EDIT_PHONE:
        setHeaderTitle(getString(R.string.mine_personal_edit_phone_text));
        mBind.rlVerificationCode.setVisibility(View.VISIBLE);
        mBind.editText.setHint(getString(R.string.mine_personal_edit_phone_hint_text));
        // 手机号格式化 （中间加空格）
        formatPhoneInput(mBind.editText);
        // Only digits can be typed, so the spaces in the field come from formatPhoneInput alone;
        // the phone case also skips prefilling the current number.
        mBind.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        break;
      case TYPE_EDIT_EMAIL:
        setHeaderTitle(getString(R.string.mine_personal_edit_email_text));
        mBind.rlVerificationCode.setVisibility(View.GONE);
        mBind.editText.setHint(getString(R.string.mine_personal_edit_email_hint_text));
        mBind.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (!TextUtils.isEmpty(text)) {
          mBind.editText.setText(text);
          mBind.editText.setSelection(text.length());
        }
        break;
      case TYPE_EDIT_PAPER_CODE:
        setHeaderTitle(getString(R.string.mine_personal_edit_id_text));
        mBind.rlVerificationCode.setVisibility(View.GONE);
        mBind.editText.setHint(getString(R.string.mine_personal_edit_id_hint_text));
        // The LengthFilter below is what caps input at 18 characters; setMaxEms only limits the
        // view's width.
        mBind.editText.setMaxEms(18);
        if (!TextUtils.isEmpty(text)) {
          mBind.editText.setText(text);
          mBind.editText.setSelection(text.length());
        }
        mBind.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        break;
    }


    // The nickname, email and ID cases prefill the text before this watcher is attached, so
    // prefilled text does not trigger it and the submit button keeps its layout state until the
    // first edit.
    mBind.editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // For a phone, 13 characters means 11 digits plus the two separator spaces; for every
        // other type any non-empty text enables submit.
        if (mBind.editText.length() > 0 && (type != TYPE_EDIT_PHONE || mBind.editText.length() == 13)) {
          mBind.tvSubmit.setEnabled(true);
          mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
        } else {
          mBind.tvSubmit.setEnabled(false);
          mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });


    mBind.tvCountDown.setOnClickListener(v -> {
      // The spaces inserted for display are stripped before the number goes to the server, so "138
      // 0013 8000" is sent as "13800138000".
      phone = mBind.editText.getText().toString().replace(" ", "");
      if (!TextUtils.isEmpty(phone)) {
        // TAG is sent with the request so onGetCodeEvent can ignore code events that carry other
        // tags.
        accountModel.getCode(phone, TAG);
        mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape);
        actionCountDown();
      }
    });


    mBind.tvSubmit.setOnClickListener(v -> {
      String submitText = mBind.editText.getText().toString().trim();

      switch (type) {
        case TYPE_EDIT_NICK_NAME:
          if (TextUtils.isEmpty(submitText)) {
            showToastyFail(getString(R.string.mine_personal_edit_nick_name_hint_text));
            return;
          }
          personalModel.setNickName(submitText);
          break;
        case TYPE_EDIT_PHONE:
          // This local variable shadows the field and reads the input again, so it does not depend
          // on a prior get-code click. The phone itself is not re-checked here, because submit is
          // only enabled at full length.
          String phone = mBind.editText.getText().toString().trim().replace(" ", "");
          // 验证码
          String code = mBind.etCode.getText().toString().trim();
          if (TextUtils.isEmpty(code)) {
            showToastyFail(getString(R.string.mine_account_verification_code_hint));
            return;
          }
          personalModel.setPhone(phone, code);
          break;
        case TYPE_EDIT_EMAIL:
          if (TextUtils.isEmpty(submitText)) {
            showToastyFail(getString(R.string.mine_personal_edit_email_hint_text));
            return;
          }
          // Pattern.matches needs the whole trimmed string to match, not just a part of it.
          boolean isCorrect = Pattern.matches(REGEX_EMAIL, submitText);
          if (!isCorrect) {
            showToastyFail(getString(R.string.mine_personal_edit_email_fail_hint_text));
            return;
          }
          personalModel.setEmail(submitText);
          break;
        case TYPE_EDIT_PAPER_CODE:
          if (TextUtils.isEmpty(submitText)) {
            showToastyFail(getString(R.string.mine_personal_edit_id_hint_text));
            return;
          }
          personalModel.setPaperCode(submitText);
          break;
      }
    });
  }


  /**
   * 对手机号输入格式化（3-4-4 分段，中间加空格）
   *
   * @param editText 输入手机号
   */
  public void formatPhoneInput(EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because setText below fires this watcher again with the corrected text, the method must
        // leave correctly formatted text unchanged, or it would loop.
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder(s.toString());

        // With before == 0 nothing was removed. Reaching 3 or 8 characters ("138" or "138 0013")
        // gets a trailing space, so the next digit starts a new group.
        if (before == 0) { // 填入操作
          if (sb.length() == 3 || sb.length() == 8) {
            sb.append(' ');
          }
        }
        // 分段位置缺少空格时补上
        if (sb.length() == 4 || sb.length() == 9) {
          if (sb.charAt(sb.length() - 1) != ' ') {
            sb.insert(sb.length() - 1, ' ');
          }
        }
        // Calling setText only when the text changed ends the re-entry that setText causes. Moving
        // the selection to the end keeps the cursor after the last digit.
        if (!sb.toString().equals(s.toString())) {
          editText.setText(sb.toString());
          editText.setSelection(sb.toString().length());
        }

        // 根据输入位数，判断接下来是否可以做其他操作
        if (editText.length() == 13) {
          mBind.tvSubmit.setEnabled(true);
          mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
        } else {
          mBind.tvSubmit.setEnabled(false);
          mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
  }


  /**
   * 获取验证码倒计时
   */
  private void actionCountDown() {
    // The timer runs for 60000 ms with ticks every 1000 ms. Each tick shows whole seconds left, so
    // 59500 ms remaining shows as 59.
    timer = new CountDownTimer(SMS_TIME, INTERVAL) {

      @Override
      public void onTick(long millisUntilFinished) {
        // The button stays unclickable for the whole countdown, so no new code can be requested
        // until onFinish.
        mBind.tvCountDown.setClickable(false);
        mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
        mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), millisUntilFinished / 1000 + ""));
      }

      @Override
      public void onFinish() {
        mBind.tvCountDown.setClickable(true);
        mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
        mBind.tvCountDown.setText(getString(R.string.mine_account_verification_get_code_text));
        mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
      }
    };
    timer.start();
  }


  @Override
  protected void onDestroy() {
    // Cancelling the timer stops ticks from updating views after the activity is destroyed.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetCodeEvent(GetCodeEvent event) {
    // Only events whose request tag equals TAG are handled here, and what value 1 takes no action.
    if (event.getRequestTag().equals(TAG)) {
      switch (event.getWhat()) {
        case 1:
          break;
      }
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSetNickNameEvent(SetNickNameEvent event) {
    // In each set-event handler, what 2 is success and passes the returned account to
    // afterSetData, what 3 shows the failure message, and what 1 is ignored.
    switch (event.getWhat()) {
      case 1:
        break;
      case 2:
        afterSetData(event.getData(), TYPE_EDIT_NICK_NAME, event.getMessage());
        break;
      case 3:
        showToastyFail(event.getMessage());
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSetPhoneEvent(SetPhoneEvent event) {
    switch (event.getWhat()) {
      case 1:
        break;
      case 2:
        afterSetData(event.getData(), TYPE_EDIT_PHONE, event.getMessage());
        break;
      case 3:
        showToastyFail(event.getMessage());
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSetEmailEvent(SetEmailEvent event) {
    switch (event.getWhat()) {
      case 1:
        break;
      case 2:
        afterSetData(event.getData(), TYPE_EDIT_EMAIL, event.getMessage());
        break;
      case 3:
        showToastyFail(event.getMessage());
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSetPaperCodeEvent(SetPaperCodeEvent event) {
    switch (event.getWhat()) {
      case 1:
        break;
      case 2:
        afterSetData(event.getData(), TYPE_EDIT_PAPER_CODE, event.getMessage());
        break;
      case 3:
        showToastyFail(event.getMessage());
        break;
    }
  }

  /**
   * 数据请求成功后
   *
   * @param data    数据更新封装
   * @param setType 修改类型
   * @param message 成功信息
   */
  private void afterSetData(AccountBean data, int setType, String message) {
    // The access token is replaced for every edit type, before the one changed field is copied
    // over.
    accountBean.setAccessToken(data.getAccessToken());

    // Only the field matching setType is copied from the response. The other fields keep their
    // cached values, and the merged bean is then saved to AccountMMKV.
    switch (setType) {
      case TYPE_EDIT_NICK_NAME:
        accountBean.setNickName(data.getNickName());
        AccountMMKV.saveAccount(accountBean);
        break;
      case TYPE_EDIT_PHONE:
        accountBean.setPhone(data.getPhone());
        AccountMMKV.saveAccount(accountBean);
        break;
      case TYPE_EDIT_EMAIL:
        accountBean.setEmail(data.getEmail());
        AccountMMKV.saveAccount(accountBean);
        break;
      case TYPE_EDIT_PAPER_CODE:
        accountBean.setPaperCode(data.getPaperCode());
        AccountMMKV.saveAccount(accountBean);
        break;
    }
    showToastySuccess(message);
    dismissSoftKeyboard(this);
    // Submit is disabled so it cannot be sent again during the two-second wait.
    mBind.tvSubmit.setEnabled(false);
    // The delay leaves the success toast visible before the activity closes. RESULT_OK then tells
    // the caller that an edit was saved.
    new Handler().postDelayed(() -> {
      setResult(RESULT_OK);
      finish();
    }, 2000L);
  }
}
