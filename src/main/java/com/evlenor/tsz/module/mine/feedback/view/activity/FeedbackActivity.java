/*
 * Lets the user type feedback, optionally attach images, and submit both to the server. Image
 * picks go to CommunalModel.uploadImage tagged with TAG, and the uploaded URL comes back in an
 * UploadImageEvent that appends to imageUrlList; submitting passes the trimmed text and that list
 * to FeedbackModel.addFeedback, whose AddFeedbackEvent drives the loading state and the outcome.
 * Both models report only through EventBus, so results are handled in the @Subscribe methods on
 * the main thread. After a successful submit the screen closes itself two seconds later.
 */
package com.evlenor.tsz.module.mine.feedback.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.business.view.libraiy.imageselector.utils.ImageSelector;
import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.SpeakBaseActivity;
import com.evlenor.tsz.databinding.MineFeedbackActivityBinding;
import com.evlenor.tsz.module.category.report.event.UploadImageEvent;
import com.evlenor.tsz.module.communal.model.CommunalModel;
import com.evlenor.tsz.module.communal.utils.AndroidAdjustResizeBugFix;
import com.evlenor.tsz.module.mine.feedback.event.AddFeedbackEvent;
import com.evlenor.tsz.module.mine.feedback.model.FeedbackModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 意见反馈
 */
@Route(path = "/mine/feedback/FeedbackActivity")
public class FeedbackActivity extends SpeakBaseActivity implements View.OnClickListener {
    protected static final String TAG = FeedbackActivity.class.getSimpleName();
    /**
     * Request code matched in onActivityResult to recognise results from the image selector.
     */
    private static final int REQUEST_CODE_IMAGE = 0x22;

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/mine/feedback/FeedbackActivity");
    }

    MineFeedbackActivityBinding mBind;
    CommunalModel communalModel ;
    FeedbackModel feedbackModel;
    String content;//提交时的内容缓存
    /**
     * Uploaded image URLs in upload order; the whole list is sent with the feedback and its first
     * entry drives the preview.
     */
    List<String> imageUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_feedback_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.mine_feedback_title_text));
        //解决键盘盖住界面控件问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        AndroidAdjustResizeBugFix.assistActivity(this);
        communalModel = new CommunalModel(mContext.getApplicationContext());
        feedbackModel = new FeedbackModel(mContext.getApplicationContext());
        initUI();
    }

    /**
     * The base class obtains the text field and the root view through these two overrides.
     */
    @Override
    public EditText getEditText() {
        return mBind.etFeedback;
    }

    @Override
    public View getRootView() {
        return mBind.rootView;
    }

    private void initUI() {
        //输入内容，或者发送的状态显示
        mBind.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button enables at five characters including whitespace, so five spaces
                // enable it, and onClick then rejects the trimmed empty text with the hint toast.
                if (mBind.etFeedback.length() >= 5) {
                    mBind.tvSubmit.setEnabled(true);
                    mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvSubmit.setEnabled(false);
                    mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }
        });
        //提交按钮
        mBind.tvSubmit.setOnClickListener(this);
        //添加图片
        mBind.ivImageAdd.setOnClickListener(this);
        //语音输入
        mBind.ivVoice.setOnClickListener(this);
        // Because initUI runs after the mode set in onCreate, this call replaces it with
        // ADJUST_UNSPECIFIED.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivVoice://语音输入
                //不做系统录音处理
                break;
            case R.id.ivImageAdd://添加图片
                //启动图片选择器,支持拍照功能
                ImageSelector.builder().useCamera(true).setSingle(true).canPreview(true).start(this, REQUEST_CODE_IMAGE); // 打开相册
                break;
            case R.id.tvSubmit://提交按钮
                //提交反馈数据
                content=mBind.etFeedback.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    showToastyFail(getString(R.string.mine_feedback_hint_text));
                    return;
                }
                // Stays disabled until AddFeedbackEvent reports; the failure case re-enables it,
                // the success case keeps it off.
                mBind.tvSubmit.setEnabled(false);
                showLoading();
                //结果回调
                feedbackModel.addFeedback(content,imageUrlList);
                break;
        }
    }

    /**
     * 根据图片回调获取图片路径
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result, including a cancelled pick, first clears the loading indicator; only
        // RESULT_OK from the selector with data starts an upload of the returned "select_result"
        // paths under this screen's TAG.
        super.onActivityResult(requestCode, resultCode, data);
        //隐藏加载框
        hideLoading();
        //根据图片选择回调处理
        if (resultCode == RESULT_OK) {
            //来自图片选择器
            if (requestCode == REQUEST_CODE_IMAGE && null != data) {
                //图片选择器返回
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                //加载框
                showLoading();
                //图片列表
                communalModel.uploadImage(images, TAG);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so the time on screen is
        // recorded.
        MobclickAgent.onPageStart("duration_feedback"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_feedback");
    }

    //图片上传结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEvent(UploadImageEvent event) {
        //不是本页面的请求
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }
        //根据事件状态统一处理
        switch (event.getWhat()) {
            case 1://加载数据前的回调
                break;
            case 2://加载成功
                hideLoading();
                // Only the first returned file is kept per upload; the preview always loads
                // imageUrlList.get(0), so a second upload appends its URL but leaves the first
                // image shown.
                if (event.getData().size()>0) {
                    imageUrlList.add(event.getData().get(0).getFileUrl());
                    //显示图片预览
                    GlideUtil.loadImage(mContext, imageUrlList.get(0), mBind.ivImageAdd);
                }
                break;
            case 3://加载失败
                // A failed upload adds nothing to imageUrlList.
                hideLoading();
                break;
        }
    }

    //提交反馈结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFeedbackEvent(AddFeedbackEvent event) {
        //根据事件状态统一处理
        switch (event.getWhat()) {
            case 1://加载数据前的回调
                break;
            case 2://加载成功
                hideLoading();
                // The toast shows the server's message from the response.
                showToastySuccess(event.getMessage());
                //隐藏软键盘
                dismissSoftKeyboard(this);
                mBind.tvSubmit.setEnabled(false);
                //延迟2秒自动结束
                Handler handler = new Handler();
                Runnable runnable1 = () -> {
                    this.finish();
                };
                // The Handler is bound to the main looper this subscriber runs on, and finish runs
                // after 2000 ms.
                handler.postDelayed(runnable1, 2000);
                break;
            case 3://加载失败
                hideLoading();
                mBind.tvSubmit.setEnabled(true);
                // Shows the failure message the model copied from onFail.
                showToastyFail(event.getMessage());
                break;
        }
    }

}
