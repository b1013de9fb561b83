/*
 * Adds a voice-input popup above the soft keyboard for activities that supply an EditText and a
 * root view. initSpeakUI runs on each onStart and registers a global-layout listener on the decor
 * view, at most once. That listener compares the root view's height with the bottom of the visible
 * frame and shows the popup while the gap is over a quarter of that height, closing it once the
 * gap shrinks. Touching the popup's voice view requests audio and storage permissions and, once
 * they are granted, starts recognition. The recognition listener buffers the text fragments and
 * appends them to the EditText when the last result arrives.
 */
package com.evlenor.tsz.common.base;

import android.Manifest;
import android.app.Service;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.evlenor.framework.commonutils.DensityUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.speak.utils.JsonParser;
import com.evlenor.tsz.module.speak.utils.SpeakUtils;
import com.evlenor.tsz.module.speak.view.widget.waterripple.VoiceSendingView;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Subclasses must have their EditText and root view ready by onStart, because initSpeakUI reads
 * both there.
 */
public abstract class SpeakBaseActivity extends BaseActivity {
    public static final String TAG = SpeakBaseActivity.class.getSimpleName();

    /**
     * Built only by showKeyboardTopPopupWindow and set back to null when closed, so each new
     * keyboard appearance inflates a fresh popup.
     */
    private PopupWindow mSoftKeyboardTopPopupWindow;
    EditText editText;
    View rootView;
    /**
     * Collects the recognized fragments of one utterance until the last result; onBeginOfSpeech
     * empties it.
     */
    private StringBuilder stringBuilder=new StringBuilder();
    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * State seen on the previous layout pass, so the popup is closed only on the shown-to-hidden
     * change.
     */
    private boolean mIsSoftKeyBoardShowing = false;

    private boolean isVoiceSend = false;

    /**
     * Kept so that repeated onStart calls do not register a second layout listener.
     */
    private KeyboardOnGlobalChangeListener mKeyboardListener;

    @Override
    protected void onStart() {
        super.onStart();
        initSpeakUI();
    }

    protected void initSpeakUI() {
        //如果需要语音组件参与使用就进行初始化，否则不用。
        SpeakUtils.getInstance(mContext);
        editText = getEditText();
        rootView = getRootView();
        if (mKeyboardListener == null) {
            mKeyboardListener = new KeyboardOnGlobalChangeListener();
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
        }
    }

    /**
     * 监听软件盘展开收起
     */
    public class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private int getScreenHeight() {
            return ((WindowManager) (getSystemService(Service.WINDOW_SERVICE))).getDefaultDisplay().getHeight();
        }

        private int getScreenWidth() {
            return ((WindowManager) (getSystemService(Service.WINDOW_SERVICE))).getDefaultDisplay().getWidth();
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前界面可视部分
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            int heightDifference = screenHeight - (r.bottom);
            boolean oldValue = mIsSoftKeyBoardShowing;
            // Example: root height 2000 and visible bottom 1200 give a gap of 800, which is over
            // 500, so the keyboard counts as shown; a bottom of 1950 gives 50 and counts as
            // hidden.
            if (Math.abs(heightDifference) > (screenHeight / 4)) {
                mIsSoftKeyBoardShowing = true;
                // With Gravity.BOTTOM the offset is measured up from the screen bottom, so the
                // popup's bottom edge sits 18dp below the keyboard's top. This runs on every
                // layout pass while the keyboard is up.
                showKeyboardTopPopupWindow(rootView, getScreenWidth() / 2, heightDifference - DensityUtils.dip2px(mContext, 18));
            } else {
                // Closing only on the change from shown avoids touching the popup on every layout
                // pass without a keyboard.
                if (oldValue) {
                    closePopupWindow();
                }
                mIsSoftKeyBoardShowing = false;
            }
        }
    }

    /**
     * Handed to startSpeak in checkVoicePermission.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            Log.d(TAG, "返回音频数据：" + bytes.length);
        }

        @Override
        public void onBeginOfSpeech() {
            // Clearing here keeps text from a previous utterance from being appended again.
            stringBuilder.setLength(0);
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            Log.d(TAG, SpeakUtils.getInstance(mContext).printResult(recognizerResult));
            String text = JsonParser.parseIatResult(recognizerResult.getResultString());
            stringBuilder.append(text);
            // Only the final callback writes to the field, appending the whole buffer and moving
            // the cursor to the end; e.g. "hi " plus fragments "good" and "day" becomes "hi
            // goodday". With a null EditText the text is dropped.
            if (isLast) {
                if (editText != null) {
                    editText.setText(editText.getText() + stringBuilder.toString());
                    editText.setSelection(editText.getText().length());
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    public abstract EditText getEditText();

    /**
     * When this returns null the popup is still built but never shown, so the next layout pass
     * builds it again.
     */
    public abstract View getRootView();

    private void showKeyboardTopPopupWindow(View v, int x, int y) {
        // Keeps repeated layout passes from stacking a second popup over the one already showing.
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            updateKeyboardTopPopupWindow(x, y);
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.common_keyboard_speak_view, null);
        contentView.findViewById(R.id.li_item).setOnClickListener(v1 -> closePopupWindow());
        VoiceSendingView voiceSendingView = contentView.findViewById(R.id.voiceSendView);
        voiceSendingView.setSpeechStatusListener(new VoiceSendingView.SpeechStatusListener() {
            @Override
            public void Speeching() {
                // Permission is checked at the moment speech begins; recognition starts only from
                // the grant callback.
                checkVoicePermission();
            }

            @Override
            public void SpeechComplete() {
                isVoiceSend = true;
            }

            @Override
            public void SpeechCancel() {
                isVoiceSend = false;
            }
        });

        mSoftKeyboardTopPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mSoftKeyboardTopPopupWindow.setTouchable(true);
        mSoftKeyboardTopPopupWindow.setOutsideTouchable(false);
        // Not taking focus leaves input with the EditText, so the keyboard stays up under the
        // popup.
        mSoftKeyboardTopPopupWindow.setFocusable(false);
        mSoftKeyboardTopPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        if (v != null) {
            mSoftKeyboardTopPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, y);
        }
    }

    private void updateKeyboardTopPopupWindow(int x, int y) {
        //TODO 更新popupwindow
    }

    private void closePopupWindow() {
        // The guard lets this be called when nothing is showing; nulling the field makes the next
        // show inflate a new popup.
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            mSoftKeyboardTopPopupWindow.dismiss();
            mSoftKeyboardTopPopupWindow = null;
        }
    }

    public void checkVoicePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Emits one boolean, which is true only when all three permissions are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        SpeakUtils.getInstance(mContext).startSpeak(mRecognizerListener);
                    } else {
                        showToastyWarning("使用此功能请允许音频和读写权限");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // The popup is dismissed while the activity's window still exists, and the speech helper
        // is released afterwards.
        closePopupWindow();
        super.onDestroy();

        SpeakUtils.getInstance(mContext).destory();
    }
}
