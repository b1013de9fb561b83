/*
 * Shows the result of a house verification request and offers the next step for it. A caller opens
 * this screen through the route built by makeRouterBuilder. onCreate reads the status, message,
 * address and audit id from the intent, loads the saved house from HouseVerificationMMKV, and lets
 * switchStatus choose the icon, the text and which of the four buttons show. A button tap posts a
 * BindingFinishEvent, opens manual review with request code 10010, submits a house application
 * through BindingModel, or undoes the audit through ResidentViewModel. A HouseApplyEvent result
 * rewrites status, message and sometimes auditId, then calls switchStatus again, so the screen
 * redraws in place.
 */
package com.evlenor.tsz.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.business.base.ViewModelProviders;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.widget.dialog.TipDialog;
import com.evlenor.tsz.databinding.MainHomeBindingVerificationStatusActivityBinding;
import com.evlenor.tsz.module.home.binding.bean.HouseApplyBean;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.event.BindingFinishEvent;
import com.evlenor.tsz.module.home.binding.event.HouseApplyEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseVerificationMMKV;
import com.evlenor.tsz.module.resident.vm.ResidentViewModel;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/binding/VerificationStatusActivity")
public class VerificationStatusActivity extends BaseActivity implements View.OnClickListener{
    protected static final String TAG = VerificationStatusActivity.class.getSimpleName();
    MainHomeBindingVerificationStatusActivityBinding mBind;

    // 0待接调 1接调通过 2接调失败可复核 3接调失败无法复核 413移动端鉴权失败 5用户审批中
    public final static int EXAMINE_NO_SUBMIT = -1;
    public final static int EXAMINE_ING = 0;
    public final static int EXAMINE_SUCCESS = 1;

    /**
     * These values are used both as the STATUS extra and as the code of a HouseApplyBean in
     * onHouseApplyEvent.
     */
    public final static int EXAMINE_FAIL_CAN_RE = 2;
    public final static int EXAMINE_FAIL = 3;
    public final static int MOBILE_ERR = 413;
    public final static int EXAMINE_ING_MEMBER = 5;

    /**
     * Intent extra keys that makeRouterBuilder writes and initIntent reads back.
     */
    public static final String ADDRESS = "ADDRESS";
    public static final String STATUS = "STATUS";
    public static final String MESSAGE = "MESSAGE";
    public static final String AUDIT_ID = "AUDIT_ID";

    /**
     * Loaded from HouseVerificationMMKV in initIntent. Its room id is what tvManualReview submits
     * when status is not EXAMINE_FAIL_CAN_RE.
     */
    HouseBean houseBean;

    /**
     * Starts from the STATUS extra, which is 0 (EXAMINE_ING) when the extra is absent, and is
     * replaced by onHouseApplyEvent. switchStatus and onClick both branch on it.
     */
    int status;

    /**
     * message is shown under the status and is replaced by a house-apply reason. address is only
     * forwarded to ManualReviewActivity.
     */
    String message, address;
    /**
     * Set from the AUDIT_ID extra or from a house-apply result with code EXAMINE_ING_MEMBER; the
     * undo dialog sends it as it is.
     */
    int auditId;

    // model
    BindingModel bindingModel;

    public static Postcard makeRouterBuilder(String address, int status, String message) {
        // The path must match the @Route value on this class for ARouter to resolve the screen.
        return ARouter.getInstance().build("/home/binding/VerificationStatusActivity")
                .withString(ADDRESS, address)
                .withInt(STATUS, status)
                .withString(MESSAGE, message);
    }

    /**
     * The same route for a result that already carries the audit id (status EXAMINE_ING_MEMBER).
     */
    public static Postcard makeRouterBuilder(String address, int status, String message, int auditId) {
        return makeRouterBuilder(address, status, message).withInt(AUDIT_ID, auditId);
    }

    // viewModel
    private ResidentViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ResidentViewModel.class);
        // The binding must exist before initIntent runs, because switchStatus writes straight into
        // its views.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_verification_status_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_binding_verification_status_title_text));

        // Built on the application context. Its results come back as HouseApplyEvent posts, not as
        // return values.
        bindingModel = new BindingModel(mContext.getApplicationContext());

        initIntent();

        initUI();
    }

    private void initIntent() {
        Intent intent = getIntent();

        status = intent.getIntExtra(STATUS, 0);
        message = intent.getStringExtra(MESSAGE);
        address = intent.getStringExtra(ADDRESS);
        auditId = intent.getIntExtra(AUDIT_ID, 0);

        // Read once per screen. A later change in storage is not seen here.
        houseBean = HouseVerificationMMKV.getHouseVerification();

        switchStatus();

    }

    private void switchStatus() {

        // Only EXAMINE_ING gets the warning icon and colour. Every other status,
        // EXAMINE_ING_MEMBER included, gets the fail style.
        if (status == EXAMINE_ING) {
            mBind.ivStatus.setBackgroundResource(R.mipmap.main_home_house_binding_warning);
            mBind.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.main_home_binding_verification_status_warning_color));
        } else {
            mBind.ivStatus.setBackgroundResource(R.mipmap.main_home_house_binding_fail);
            mBind.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.main_home_binding_verification_status_fail_color));
        }

        // A status without a case here, such as EXAMINE_SUCCESS or EXAMINE_NO_SUBMIT, leaves the
        // status text and the button visibility as the layout or the previous call set them; only
        // the message below changes.
        switch (status) {
            case EXAMINE_ING:
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_ing_text));
                mBind.tvReVerification.setVisibility(View.GONE);
                mBind.tvManualReview.setVisibility(View.GONE);
                mBind.tvBackHome.setVisibility(View.VISIBLE);
                mBind.tvUndo.setVisibility(View.GONE);
                break;
            case EXAMINE_ING_MEMBER:
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_ing_text));
                mBind.tvReVerification.setVisibility(View.GONE);
                mBind.tvManualReview.setVisibility(View.GONE);
                mBind.tvBackHome.setVisibility(View.GONE);
                mBind.tvUndo.setVisibility(View.VISIBLE);
                break;
            case EXAMINE_FAIL_CAN_RE:
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_back_text));
                mBind.tvReVerification.setVisibility(View.GONE);
                mBind.tvManualReview.setVisibility(View.VISIBLE);
                mBind.tvBackHome.setVisibility(View.VISIBLE);
                mBind.tvUndo.setVisibility(View.GONE);
                break;
            case EXAMINE_FAIL:
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_fail_text));
                mBind.tvReVerification.setVisibility(View.GONE);
                mBind.tvManualReview.setVisibility(View.GONE);
                mBind.tvBackHome.setVisibility(View.VISIBLE);
                mBind.tvUndo.setVisibility(View.GONE);
                break;
            case MOBILE_ERR:
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_auth_fail_text));
                mBind.tvReVerification.setVisibility(View.VISIBLE);
                mBind.tvManualReview.setVisibility(View.VISIBLE);
                mBind.tvBackHome.setVisibility(View.VISIBLE);
                mBind.tvUndo.setVisibility(View.GONE);
                break;
        }

        mBind.tvMessage.setText(message);
    }


    private void initUI() {

        // All four buttons share onClick, which tells them apart by view id.
        mBind.tvReVerification.setOnClickListener(this);
        mBind.tvManualReview.setOnClickListener(this);
        mBind.tvBackHome.setOnClickListener(this);
        mBind.tvUndo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReVerification :
                // Posts the event with true, where tvBackHome posts false, then closes this
                // screen.
                EventBus.getDefault().post(new BindingFinishEvent(true));
                finish();
                break;
            // The button shows only for EXAMINE_FAIL_CAN_RE and MOBILE_ERR. For the first it opens
            // manual review. Otherwise it submits the saved room, and the outcome returns through
            // onHouseApplyEvent.
            case R.id.tvManualReview:
                // 两种情况：人工复核； 其他人已提交

                if (status == EXAMINE_FAIL_CAN_RE) {
                    // Request code 10010 is the one onActivityResult checks for.
                    jumpActivity(ManualReviewActivity.makeRouterBuilder(address), 10010);
                } else {
                    // 提交
                    bindingModel.houseApply(houseBean.getRoomId());
                }
                // The analytics event is sent for both branches.
                MobclickAgent.onEvent(mContext, "click_apply_manual_audit");
                break;

            case R.id.tvBackHome:
                EventBus.getDefault().post(new BindingFinishEvent(false));
                finish();
                break;

            case R.id.tvUndo:
                showUnDoDialog();
                break;
        }
    }

    /**
     * Asks for confirmation before undoing, and a tap outside the dialog also cancels. Only the
     * ensure button calls undoAudit, with the current auditId and the fixed second argument, and
     * the result is observed with this activity as owner.
     */
    private void showUnDoDialog() {
        new TipDialog.Builder(mContext)
                .setCancelText(getString(R.string.common_dialog_cancel_text))
                .setEnsureText(getString(R.string.common_dialog_ok_text))
                .setMessage(getString(R.string.mine_house_repeal_tips_text))
                .setCanCancelOutside(true)
                .setCancelCickListener(dialog -> {
                    dialog.dismiss();
                })
                .setEnsureClickListener(dialog -> {
                    dialog.dismiss();

                    // The repository emits the server's data on success and null on failure; only
                    // a success shows the toast and closes the screen.
                    viewModel.undoAudit(auditId, 4).observe(this, object -> {
                        if (object == null) {
                            return;
                        }
                        showToastySuccess(getResources().getString(R.string.main_home_binding_verification_undo_success_text));
                        finish();
                    });
                })
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful manual review, started with request code 10010, passes RESULT_OK on to this
        // screen's caller and closes this screen as well.
        if (resultCode == RESULT_OK && requestCode == 10010) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(BindingFinishEvent event) {
        // Any BindingFinishEvent closes this screen on the main thread, whatever flag the event
        // carries.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseApplyEvent(HouseApplyEvent event) {
        // 1 开始, 2 成功, 3 失败
        switch (event.getWhat()) {
            case 1:
                showLoading();
                break;
            case 2:
                hideLoading();

                // A null bean only hides the loading indicator and leaves the screen unchanged.
                HouseApplyBean houseApplyBean = event.getData();

                if (houseApplyBean != null) {
                    // For code -1 the old message is kept, because that case leaves for manual
                    // review instead of showing a new state.
                    if (houseApplyBean.getCode() != -1) {
                        message = houseApplyBean.getReason();
                    }

                    // A code not listed here, such as EXAMINE_SUCCESS or MOBILE_ERR, keeps the old
                    // status but still shows the new reason.
                    switch (houseApplyBean.getCode()) {
                        case EXAMINE_NO_SUBMIT:
                            // 人工复核
                            jumpActivity(ManualReviewActivity.makeRouterBuilder(address), 10010);
                            break;

                        case EXAMINE_ING:
                            status = EXAMINE_ING;
                            break;
                        case EXAMINE_FAIL_CAN_RE:
                            status = EXAMINE_FAIL_CAN_RE;
                            break;
                        case EXAMINE_FAIL:
                            status = EXAMINE_FAIL;
                            break;
                        case EXAMINE_ING_MEMBER:
                            status = EXAMINE_ING_MEMBER;
                            // For example, code 5 with audit id 88 sets status 5 and auditId 88,
                            // and switchStatus then shows only the undo button.
                            auditId = houseApplyBean.getAuditId();
                            break;
                    }

                    switchStatus();
                }
                break;
            case 3:
                hideLoading();
                // A failed request keeps the current status and shows the event's message as a
                // warning.
                showToastyWarning(event.getMessage());
                break;
        }
    }
}
