/*
 * Screen for registering a visitor against a house. It collects a name, a phone number, an
 * optional plate entered through a custom on-screen keyboard, and a date picked from the list that
 * DateUtils.get30DayDate returns. onCreate inflates the binding and pre-fills fields from the
 * route extras. initUI then shows the house stored in HouseUsingMMKV as the default and asks
 * BindingModel for the house list, whose reply arrives as a GetHouseListEvent and builds the house
 * bottom sheet. Submitting validates the form and calls FaceModel.addVisitor, whose progress comes
 * back as AddVisitorEvent and ends in a success dialog for copying or sharing the visitor link.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.wechat.Wechat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.business.view.libraiy.imageselector.utils.DateUtils;
import com.evlenor.framework.commonutils.RegexUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.widget.keyboard.keyboard.HphmKeyboard;
import com.evlenor.tsz.common.widget.wheel.lasted.SinglePicker;
import com.evlenor.tsz.common.widget.wheel.lasted.SinglePickerDialog;
import com.evlenor.tsz.common.widget.wheel.model.Data;
import com.evlenor.tsz.common.widget.wheel.model.StringData;
import com.evlenor.tsz.databinding.MainCategoryVisitorEditActivityBinding;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;
import com.evlenor.tsz.module.category.smart.event.AddVisitorEvent;
import com.evlenor.tsz.module.category.smart.model.FaceModel;
import com.evlenor.tsz.module.category.smart.view.adapter.HouseSheetAdapter;
import com.evlenor.tsz.module.category.smart.view.widget.dialog.VisitorAddSuccessDialog;
import com.evlenor.tsz.module.communal.utils.ShareUtils;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;
import com.evlenor.tsz.module.home.binding.event.GetHouseListEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 访客
 */

@Route(path = "/category/VisitorEditActivity")
public class VisitorEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the request tag to getHouseList, getOpenStatus and addVisitor, and compared in
     * both event handlers, so replies to other screens' requests are ignored here.
     */
    protected final static String TAG = VisitorEditActivity.class.getSimpleName();

    FaceModel faceModel;
    BindingModel bindingModel;
    MainCategoryVisitorEditActivityBinding mBind;
    String phone;
    String applyName;
    String visitDate;
    String plateNo;
    /**
     * currentCommId is only set when a house is picked from the sheet. currentRoomId starts from
     * the stored house, is replaced by a sheet pick, and is read by submit and the record menu.
     */
    String currentCommId;
    String currentRoomId;
    HouseBean houseBean;
    /**
     * Extra keys shared by makeRouterBuilder, initIntent and onNewIntent.
     */
    public static final String MOBILE = "MOBILE";
    public static final String VISITOR_NAME = "VISITOR_NAME";
    public static final String CAR_NUMBER = "CAR_NUMBER";
    String SENT_SMS_ACTION = "SENT_SMS_ACTION";
    String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
    BottomSheetDialog bottomSheetDialog;
    HouseSheetAdapter houseSheetAdapter;
    HouseStatusBean houseStatusBean;
    VisitorAddSuccessDialog visitorAddSuccessDialog;
    /**
     * Id of the chosen date. It starts as the first timeList entry and is handed to setDefaultById
     * so the picker reopens on the last choice.
     */
    String selectId;
    List<String> timeList;
    private String[] stringArray;

    SinglePickerDialog singlePickerDialog;
    /**
     * Filled once in initUI and given to the picker when the picker is first built.
     */
    private List<StringData> stringData = new ArrayList<>();
    /**
     * Results returned with these three codes have their selected pictures uploaded through
     * bindingModel, with the code as a string tag.
     */
    private static final int REQUEST_CODE_FACE = 17;
    private static final int REQUEST_CODE_NATIONAL = 18;
    private static final int REQUEST_CODE_CERTIFICATE = 19;
    HphmKeyboard hphmKeyboard;

    /**
     * Any of the three values may be null or empty; initIntent then leaves the matching field as
     * the layout defines it.
     */
    public static Postcard makeRouterBuilder(String phone, String visitor_name, String carNo) {
        Postcard postcard = ARouter.getInstance().build("/category/VisitorEditActivity")
                .withString(MOBILE, phone)
                .withString(VISITOR_NAME, visitor_name)
                .withString(CAR_NUMBER, carNo);
        return postcard;
    }

    /**
     * Opens the screen with no extras, so every field starts empty.
     */
    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/category/VisitorEditActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must happen before initIntent, because initIntent writes into the binding's
        // views.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_category_visitor_edit_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_category_visitor_title_text));


        faceModel = new FaceModel(mContext.getApplicationContext());
        initIntent();
        initUI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Same pre-fill for an already running instance. Only non-empty extras overwrite the text,
        // so a missing extra keeps whatever the field already holds.
        phone = intent.getStringExtra(MOBILE);
        applyName = intent.getStringExtra(VISITOR_NAME);
        plateNo = intent.getStringExtra(CAR_NUMBER);

        if (!TextUtils.isEmpty(phone)) {
            mBind.etPhone.setText(phone);
        }

        if (!TextUtils.isEmpty(applyName)) {
            mBind.etName.setText(applyName);
        }

        // A plate equal to the literal "无" is kept in plateNo but not copied into the plate field.
        if (!TextUtils.isEmpty(plateNo) && !plateNo.equals("无")) {
            mBind.etCar.setText(plateNo);
        }
        super.onNewIntent(intent);
    }

    private void initIntent() {
        Intent intent = getIntent();
        phone = intent.getStringExtra(MOBILE);
        applyName = intent.getStringExtra(VISITOR_NAME);
        plateNo = intent.getStringExtra(CAR_NUMBER);

        if (!TextUtils.isEmpty(phone)) {
            mBind.etPhone.setText(phone);
        }

        if (!TextUtils.isEmpty(applyName)) {
            mBind.etName.setText(applyName);
        }

        if (!TextUtils.isEmpty(plateNo) && !plateNo.equals("无")) {
            mBind.etCar.setText(plateNo);
        }
    }

    /**
     * 隐藏键盘，禁止弹出键盘
     */
    private void hiddenKeyboard() {

        // Two steps keep the system keyboard away from etCar: the window-level hidden state, then
        // setShowSoftInputOnFocus(false) on the field itself.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;

            // The method is looked up by name through reflection. Any of the three failures is
            // only printed, so the system keyboard may still appear when the field gains focus.
            setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                    boolean.class);
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(mBind.etCar, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        setHeaderRightText(getString(R.string.main_category_visitor_record_text), new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reads currentRoomId when tapped, so the record list follows the latest sheet
                // selection.
                jumpActivity(VisitorRecordActivity.makeRouterBuilder(currentRoomId));
                return false;
            }
        });
        HouseBean house = HouseUsingMMKV.getHouse();
        currentRoomId = house.getRoomId();
        // The label joins region, building and room names with no separator; the sheet click
        // builds it the same way.
        String currentRoom = house.getRegionName() + house.getBuildName() + house.getRoomName();
        mBind.tvHouse.setText(currentRoom);

        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        // The reply is asynchronous and is handled in onGetHouseListEvent.
        bindingModel.getHouseList(TAG);
        formatPhoneInput(mBind.etPhone);

        mBind.tvTime.setOnClickListener(this);
        mBind.rlHouse.setOnClickListener(this);
        mBind.tvCancel.setOnClickListener(this);
        mBind.tvSubmit.setOnClickListener(this);


        // The first date becomes the default only while nothing has been selected yet.
        timeList = DateUtils.get30DayDate();
        if (TextUtils.isEmpty(selectId)) {
            selectId = timeList.get(0);
            mBind.tvTime.setText(selectId);
        }

        for (String item : timeList) {
            stringData.add(new StringData(item));
        }

        //车牌键盘
        hphmKeyboard = new HphmKeyboard(mContext, mBind.customKeyboardHphm, mBind.etCar);
        // Touching the plate field suppresses the system keyboard and shows the custom one.
        // Returning false lets the EditText still process the touch, so it keeps getting focus and
        // a cursor.
        mBind.etCar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenKeyboard();
                KeyboardUtils.hideSoftInput(VisitorEditActivity.this);
                hphmKeyboard.showKeyboard();
                return false;
            }
        });
        // Touching the name or phone field hides the custom keyboard so it does not stay open
        // beside the system one.
        mBind.etName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hphmKeyboard.hideKeyboard();
                return false;
            }
        });
        mBind.etPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hphmKeyboard.hideKeyboard();
                return false;
            }
        });


        // Watches etName and etPhone. The flag the callback receives selects the dark button
        // background when true and the light one when false.
        initEditCheck(mBind.tvSubmit, true, aBoolean -> {
            if (aBoolean) {
                mBind.tvSubmit.setBackground(getDrawable(R.drawable.common_btn_blue_dark_shape));
            } else {
                mBind.tvSubmit.setBackground(getDrawable(R.drawable.common_btn_blue_light_shape));
            }
        }, mBind.etName, mBind.etPhone);
    }

    /**
     * 格式化手机号输入号码
     *
     * @param editText 手机号输入框
     */
    public void formatPhoneInput(final EditText editText) {
        // Groups the number as 3-4-4 with spaces while typing, for example "138 1234 5678".
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a pure insertion (before == 0) at length 3 or 8, a space is appended:
                // typing "138" becomes "138 ". At length 4 or 9, a space is inserted before the
                // last character if it is not one already, so text set as "1384" becomes "138 4".
                if (s != null && s.length() != 0) {
                    StringBuilder stringBuilder = new StringBuilder(s.toString());
                    if (before == 0) {
                        if (stringBuilder.length() == 3 || stringBuilder.length() == 8) {
                            stringBuilder.append(' ');
                        }
                    }
                    if (stringBuilder.length() == 4 || stringBuilder.length() == 9) {
                        if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                            stringBuilder.insert(stringBuilder.length() - 1, ' ');
                        }
                    }
                    // setText calls this watcher again. That second pass produces the same string
                    // and stops, which prevents an endless loop. The cursor is then moved to the
                    // end.
                    if (!stringBuilder.toString().equals(s.toString())) {
                        editText.setText(stringBuilder.toString());
                        editText.setSelection(stringBuilder.toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The sheet exists only after a non-empty house list has arrived; until then this tap
            // does nothing.
            case R.id.rlHouse:
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
                break;
            case R.id.tvTime:
                showSingleLastedDialog();
                break;
            case R.id.tvCancel:
                // Only hides the hint block; no form data is touched.
                mBind.llHint.setVisibility(View.GONE);
                break;
            case R.id.tvSubmit:
                actionSubmit();
                break;
        }
    }

    private void showSingleLastedDialog() {
        // Built once, so later openings reuse the same instance and the stringData it was given.
        if (singlePickerDialog == null) {
            singlePickerDialog = new SinglePickerDialog.SingleBuilder(this)
                    .setData(stringData)
                    .setTitle("")
                    .setItemSpace(getResources().getDimensionPixelOffset(R.dimen.wp_item_text_size))
                    .setItemTextSize(26)
                    .setOnChangedListener((picker, data) -> {

                    })
                    .setOnPickListener(new SinglePickerDialog.OnPickListener() {
                        @Override
                        public void onPicked(SinglePicker picker, Data data) {
                            selectId = data.getId();
                            mBind.tvTime.setText(data.getText());
                        }
                    })
                    .build();
        }
        // Highlights the current selection before the picker is shown.
        singlePickerDialog.setDefaultById(selectId);
        singlePickerDialog.show();
    }

    /**
     * 提交
     */
    private void actionSubmit() {
        // Checks run in the order date, phone, name. The first failure shows a toast and stops.
        // The plate is not validated and may be empty.
        visitDate = mBind.tvTime.getText().toString();
        if (TextUtils.isEmpty(visitDate)) {
            showToastyFail(getString(R.string.main_category_visitor_time_hint_text));
            return;
        }

        // Spaces added by formatPhoneInput are removed before the regex check: "138 1234 5678"
        // becomes "13812345678".
        phone = mBind.etPhone.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_phone_hint_text));
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showToastyFail("请输入正确的手机号");
            return;
        }

        applyName = mBind.etName.getText().toString();
        if (TextUtils.isEmpty(applyName)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_name_hint_text));
            return;
        }

        plateNo = mBind.etCar.getText().toString();


        VisitorBean visitorBean = new VisitorBean();
        visitorBean.setVisitorName(applyName);
        visitorBean.setVisitorPhoneNo(phone);
        visitorBean.setVisitorDate(visitDate);
        visitorBean.setVisitorPlateNo(plateNo);
        // The outcome arrives through onAddVisitorEvent.
        faceModel.addVisitor(currentRoomId, visitorBean, TAG);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called for every result, including cancelled ones, so a loader left from an earlier step
        // is cleared.
        hideLoading();
        switch (resultCode) {
            case RESULT_OK:
                // RESULT_OK for request 10010 passes RESULT_OK on to this screen's caller and
                // closes the screen.
                if (requestCode == 10010) {
                    setResult(RESULT_OK);
                    finish();
                } else if (requestCode == REQUEST_CODE_FACE || requestCode == REQUEST_CODE_NATIONAL || requestCode == REQUEST_CODE_CERTIFICATE) {
                    if (data != null) {
                        // The picture paths are read from the "select_result" extra, and the
                        // loader is shown while the upload runs.
                        ArrayList<String> picList = data.getStringArrayListExtra("select_result");
                        showLoading();
                        bindingModel.uploadPhoto(picList, requestCode + "");
                    }
                }

                break;
        }
    }

    /**
     * 房屋选择
     *
     * @param houseBeans
     */
    private void initRelationshipSheet(List<HouseBean> houseBeans) {
        // Each call creates a new adapter and dialog, replacing any earlier sheet.
        houseSheetAdapter = new HouseSheetAdapter(mContext, houseBeans);
        houseSheetAdapter.setListCount(houseBeans.size());
        bottomSheetDialog = new BottomSheetDialog(mContext);
        View parent = View.inflate(mContext, R.layout.main_category_smart_traffic_bottom_sheet_layout, null);
        bottomSheetDialog.setContentView(parent);

        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(houseSheetAdapter);

        // Picking a house updates both ids and the label, asks faceModel for the open status of
        // that room, then closes the sheet.
        houseSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseBean houseBean = houseBeans.get(position);
            currentCommId = houseBean.getCommId();
            currentRoomId = houseBean.getRoomId();
            String currentRoom = houseBean.getRegionName() + houseBean.getBuildName() + houseBean.getRoomName();
            mBind.tvHouse.setText(currentRoom);
            faceModel.getOpenStatus(currentCommId, currentRoomId, TAG);
            bottomSheetDialog.cancel();
        });
    }

    /**
     * Outside touches do not close this dialog. Its cancel button dismisses it and clears the
     * form, resetting the date to the first timeList entry.
     */
    private void initVisitorAddSuccessDialog(VisitorBean data) {
        visitorAddSuccessDialog = new VisitorAddSuccessDialog.Builder(mContext)
                .setVisitorBean(data)
                .setCanCancelOutside(false)
                .setCancelCickListener(dialog -> {
                    visitorAddSuccessDialog.dismiss();
                    mBind.etPhone.setText("");
                    mBind.etName.setText("");
                    mBind.etCar.setText("");
                    selectId = timeList.get(0);
                    mBind.tvTime.setText(selectId);
                }).setSmsClickListener(dialog -> {
                    // Copies the visitor's share URL to the clipboard as plain text. An empty URL
                    // only produces a warning.
                    if (!TextUtils.isEmpty(data.getShareH5Url())) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService
                                (Context.CLIPBOARD_SERVICE);
                        //创建ClipData对象
                        ClipData clip = ClipData.newPlainText(null, data.getShareH5Url());
                        //添加ClipData对象到剪切板中
                        clipboard.setPrimaryClip(clip);
                        showToastySuccess("复制访客链接成功");
                    } else {
                        showToastyWarning("当前访客链接为空");
                    }
                }).setWechatClickListener(dialog -> {
                    if (TextUtils.isEmpty(data.getShareH5Url())) {
                        showToastyWarning("当前访客链接为空");
                        return;
                    }
                    // Shares the URL with the screen title and empty text fields through
                    // ShareUtils, using the Wechat.Name platform constant.
                    ShareUtils.getInstance(mContext).shareH5(Wechat.Name, getString(R.string.main_category_visitor_title_text), "", data.getShareH5Url(), "", null);
                }).build();
        visitorAddSuccessDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        // Only what == 2 does anything; it carries the HouseStatusBean with the room list.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    houseStatusBean = event.getData();
                    // The sheet is built only when at least one room is returned; otherwise
                    // tapping the house row stays inert.
                    if (houseStatusBean.getRoomList().size() > 0) {
                        initRelationshipSheet(houseStatusBean.getRoomList());
                    }
                    break;
                case 3:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddVisitorEvent(AddVisitorEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    // 1 shows the loader. 2 hides it and opens the success dialog with the
                    // returned VisitorBean. 3 hides it and shows the event's message.
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    initVisitorAddSuccessDialog(event.getData());
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The first back press closes the custom keyboard if it is showing. The screen closes only
        // when that keyboard is already hidden.
        dismissSoftKeyboard(this);
        if (hphmKeyboard.isShowing()) {
            hphmKeyboard.hideKeyboard();
        } else {
            finish();
        }

    }
}
