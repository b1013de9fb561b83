/*
 * Shows a full-screen speech-recognition dialog over a blurred snapshot of the host activity,
 * lists example phrases, and turns recognized speech into a navigation jump. When the view is
 * created, it asks SpeakModel for example phrases. On the first open it also starts recognition at
 * once; after that, the VoiceSendingView's Speeching callback starts each new session. Recognized
 * chunks build up in stringBuilder until the last chunk, and then the whole text goes to
 * SpeakModel.getActionJump. Replies arrive as EventBus events on the main thread: example lists
 * replace the adapter data, and a jump reply is routed by authority type, login state and house
 * binding.
 */
package com.evlenor.tsz.module.speak.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evlenor.framework.commonutils.DensityUtils;
import com.evlenor.framework.commonutils.StatusBarUtil;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.databinding.MainSpeakFragmentDialogBinding;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;
import com.evlenor.tsz.module.speak.bean.JumpBean;
import com.evlenor.tsz.module.speak.event.GetActionJumpEvent;
import com.evlenor.tsz.module.speak.event.GetSpeakExampleEvent;
import com.evlenor.tsz.module.speak.model.SpeakModel;
import com.evlenor.tsz.module.speak.utils.JsonParser;
import com.evlenor.tsz.module.speak.utils.SpeakUtils;
import com.evlenor.tsz.module.speak.view.adapter.SpeakKeyAdapter;
import com.evlenor.tsz.module.speak.view.widget.waterripple.VoiceSendingView;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音识别
 */

public class SpeakDialogFragment extends DialogFragment {
    /**
     * Besides logging, this is passed as the second argument of getActionJump along with the
     * recognized text.
     */
    public static final String TAG = "SpeakDialogFragment";
    /**
     * Set in onAttach by casting the context; asrSpeech casts it again to BaseActivity, so the
     * host must be a BaseActivity.
     */
    protected Activity mActivity;
    protected View mRootView;
    MainSpeakFragmentDialogBinding mBind;
    protected Window mWindow;
    /**
     * Refilled in each onStart from the dialog window through DensityUtils.
     */
    public Integer[] mWidthAndHeight;
    SpeakModel speakModel;
    /**
     * Starts empty so the adapter has a list before any examples arrive; the example event swaps
     * in a new list instead of adding to this one.
     */
    List<String> keywordList = new ArrayList<>();

    SpeakKeyAdapter adapter;

    /**
     * Collects the text of one utterance across partial results; it is cleared in onBeginOfSpeech.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    /**
     * While true, an offline start, the end of speech or an error also calls setActionStop, which
     * undoes the setActionStart made when the dialog first opens; each of those paths, and a
     * successful jump, sets it to false.
     */
    boolean isFirstStart = true;

    private String mLastResult;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity.
        mActivity = (Activity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SpeakDialog);
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Touching outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        mWidthAndHeight = DensityUtils.getWidthAndHeight(mWindow);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_speak_fragment_dialog, container, false);
        //设置状态栏背景（不占位）
        ImmersionBar.with(this).fitsSystemWindows(false).
                transparentStatusBar().statusBarDarkFont(false, 0.2f).init();
        // Takes a snapshot of the activity's content view, blurs it off the main thread (radius
        // 35, downsampled by 5) with the blur colour on top, and puts it into ivRoot as the dialog
        // background.
        Blurry.with(mActivity)
                .radius(35)
                .sampling(5)
                .color(ContextCompat.getColor(mActivity, R.color.main_speak_dialog_blur_color))
                .async()
                .capture(mActivity.findViewById(android.R.id.content))
                .into((ImageView) mBind.getRoot().findViewById(R.id.ivRoot));
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gets the SpeakUtils instance with this activity before initUIData can call startSpeak.
        SpeakUtils.getInstance(mActivity);

        initUIData();
        // Runs once after the first layout and pulls llRoot up under the transparent status bar.
        // For example, a 72px bar plus 2dp at density 3 (6px) gives a top margin of -78px. The
        // listener removes itself so later layouts don't apply the margin again.
        mBind.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
                ViewGroup.MarginLayoutParams clParam = (ViewGroup.MarginLayoutParams) mBind.llRoot.getLayoutParams();

                clParam.topMargin = -(statusBarHeight + DensityUtils.dip2px(mActivity, 2f));
                mBind.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initUIData() {
        if (speakModel == null) {
            speakModel = new SpeakModel(mActivity.getApplicationContext());
        }
        // The reply arrives later as a GetSpeakExampleEvent, handled in onGetSpeakExampleEvent.
        speakModel.getSpeakExample();

        // Each row plays anim_speak_recyclerview as the list lays out.
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(mActivity, R.anim.anim_speak_recyclerview));
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(manager);
        mBind.recyclerView.setLayoutAnimation(controller);

        adapter = new SpeakKeyAdapter(mActivity, keywordList);
        mBind.recyclerView.setAdapter(adapter);

        // Only Speeching does anything: it starts a new recognition session. Cancel and complete
        // are ignored.
        mBind.voiceSendView.setSpeechStatusListener(new VoiceSendingView.SpeechStatusListener() {
            @Override
            public void Speeching() {
                asrSpeech();
            }

            @Override
            public void SpeechCancel() {

            }

            @Override
            public void SpeechComplete() {

            }
        });

        // On the first open, the send animation starts and recognition begins without any tap from
        // the user.
        if (isFirstStart) {
            mBind.voiceSendView.setActionStart();
            asrSpeech();
        }
    }

    /**
     * Recognition starts only when a network connection is present. Offline, the user gets a
     * warning instead; for the first session the animation is also stopped, and isFirstStart is
     * cleared so later offline tries leave the view alone.
     */
    private void asrSpeech() {
        if (NetworkUtils.isConnected()) {
            SpeakUtils.getInstance(mActivity).startSpeak(mRecognizerListener);
        } else {
            ((BaseActivity) mActivity).showToastyWarning("网络出了点小差哦，请检查您的网络");
            if (isFirstStart) {
                mBind.voiceSendView.setActionStop();
            }
            isFirstStart = false;
        }

    }

    /**
     * Receives the recognizer's callbacks for the current session and shares stringBuilder and
     * isFirstStart with the fragment.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            // Logs only the length of the audio chunk.
            Log.d(TAG, "返回音频数据：" + bytes.length);
        }

        @Override
        public void onBeginOfSpeech() {
            // Clearing here keeps text from the previous utterance out of the next result.
            stringBuilder.setLength(0);
        }

        @Override
        public void onEndOfSpeech() {
            // The end of speech stops the animation only for the session that was started
            // automatically.
            if (isFirstStart) {
                mBind.voiceSendView.setActionStop();
            }
            isFirstStart = false;
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            Log.d(TAG, SpeakUtils.getInstance(mActivity).printResult(recognizerResult));
            String text = JsonParser.parseIatResult(recognizerResult.getResultString());
            stringBuilder.append(text);
            if (b && !TextUtils.isEmpty(stringBuilder.toString())) {
                ToastUtils.showLong(mActivity, stringBuilder.toString());
                speakModel.getActionJump(stringBuilder.toString(), TAG);
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // An error ends the first session the same way a normal end does, so the animation
            // doesn't keep running.
            if (isFirstStart) {
                mBind.voiceSendView.setActionStop();
            }
            isFirstStart = false;
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Umeng tracks time on duration_tab_voice from onResume until the matching onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("duration_tab_voice");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_tab_voice");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, sets isFirstStart back to true so this instance starts
        // automatically if shown again, and calls destory on the SpeakUtils instance.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isFirstStart = true;
        SpeakUtils.getInstance(mActivity).destory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSpeakExampleEvent(GetSpeakExampleEvent event) {
        // what 1 does nothing; what 2 carries the example list, which replaces both keywordList
        // and the adapter data. Any other value is ignored.
        int what = event.getWhat();
        switch (what) {
            case 1:
                break;
            case 2:
                keywordList = event.getData();
                adapter.setNewData(keywordList);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActionJumpEvent(GetActionJumpEvent event) {
        // what 1 shows loading while the jump is looked up; 2 performs the jump and ends the
        // first-session state; 3 hides loading and shows the error message as a toast.
        int what = event.getWhat();
        switch (what) {
            case 1:
                ((BaseActivity) getActivity()).showLoading();
                break;
            case 2:
                actionBannerJump(event.getData());
                isFirstStart = false;
                break;
            case 3:
                ((BaseActivity) getActivity()).hideLoading();
                ToastUtils.showLong(mActivity, event.getMessage());
                break;
        }
    }

    /**
     * Authority type 1 needs login only; type 2 also needs a bound house; any other type jumps
     * directly through RouterActionJump and then closes the dialog. In types 1 and 2 only an h5
     * target with a non-empty URL opens WebViewActivity; other client types open nothing. Loading
     * is hidden at the end in every branch.
     */
    private void actionBannerJump(JumpBean mJumpBean) {
        if (mJumpBean.getAuthorityType() == 1) {
            // When not logged in, this opens the login flow but leaves the dialog open, unlike
            // type 2.
            if (!MainActivity.isLogin) {
                ((BaseActivity) getActivity()).jumpActivity(AccountStartActivity.makeRouterBuilder());
            } else if (mJumpBean.getClientType().equals("h5") && !TextUtils.isEmpty(mJumpBean.getH5Url())) {
                ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(mJumpBean.getNavTitle(), mJumpBean.getH5Url()));
                this.dismiss();
            }
        } else if (mJumpBean.getAuthorityType() == 2) {
            // Type 2 checks in order: login (which dismisses the dialog), house binding (whose
            // dialog shows while this one stays open), then the h5 page.
            if (!MainActivity.isLogin) {
                //未登录，登录
                ((BaseActivity) getActivity()).jumpActivity(AccountStartActivity.makeRouterBuilder());
                this.dismiss();
            } else if (!MainActivity.isBindingHouse) {
                //已登录，未绑定
                ((BaseActivity) getActivity()).showBindingDialog();
            } else if (mJumpBean.getClientType().equals("h5") && !TextUtils.isEmpty(mJumpBean.getH5Url())) {
                //已绑定
                ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(mJumpBean.getNavTitle(), mJumpBean.getH5Url()));
                this.dismiss();
            }
        } else {
            ((BaseActivity) getActivity()).jumpActivity(RouterActionJump.getArouter(mJumpBean.getAndroidActivity(), mJumpBean.getClientType(), mJumpBean.getNavTitle(), mJumpBean.getH5Url(), true, mJumpBean.getExtraParameter()));
            // Any RouterActionJump target closes the dialog after navigation starts.
            this.dismiss();
        }
        ((BaseActivity) getActivity()).hideLoading();
    }
}
