/*
 * Wraps one speech recognizer as a lazily created singleton for dictation. The constructor
 * registers the app id with SpeechUtility and then creates the recognizer. Init errors arrive
 * later through mInitListener and are shown as a toast. Each startSpeak reapplies all parameters,
 * clears the previous session's partial results and starts listening with the caller's listener.
 * That listener can pass each RecognizerResult to printResult, which returns the text gathered so
 * far in arrival order. destory releases the recognizer and drops the singleton.
 */
package com.evlenor.tsz.module.speak.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.evlenor.business.base.AppConfig;
import com.evlenor.framework.commonutils.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakUtils {
    public static final String TAG = "SpeakUtils";

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SpeakUtils INSTANCE = null;

    Context context;
    // 语音听写对象
    private SpeechRecognizer mIat;
    private String mEngineType = "cloud";
    private String resultType = "json";
    /**
     * LinkedHashMap keeps sn keys in first-insertion order, so the joined text follows the order
     * of speech.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String language = "zh_cn";// 识别语言

    /**
     * mInitListener is a field initializer, so it is already assigned when the constructor body
     * passes it to createRecognizer.
     */
    private SpeakUtils(Context context) {
        this.context = context;
        SpeechUtility.createUtility(context, "appid=" + AppConfig.getFlytekAppId());
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
    }

    /**
     * Once an instance exists, the context passed on later calls is ignored and the first caller's
     * context is kept.
     */
    public static SpeakUtils getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SpeakUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SpeakUtils(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // A non-zero code means init failed; it is only logged and shown as a toast, and mIat
            // is still kept.
            if (code != 0) {
                ToastUtils.showLong(context, "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * Only read in setParam, so a change takes effect at the next startSpeak.
     */
    public boolean mTranslateEnable = false;

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", resultType);

        // The reset above clears every parameter, so each call must set all of these again; this
        // gives every session the same settings.
        mIat.setParameter("language", language);
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");

        // 翻译时设置源语言和目标语言
        if (mTranslateEnable) {
            // Only set while translation is enabled; otherwise the reset leaves no translation
            // languages in place.
            mIat.setParameter("orilang", "cn");
            mIat.setParameter("translang", "en");
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "2000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "1000");

        // 设置标点符号，设置为"0"返回结果无标点，设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        // The path is fixed, so every session targets the same file.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 开始语音识别
     */
    public void startSpeak(RecognizerListener listener) {
        // Parameters are reapplied and old results cleared before listening, so text from an
        // earlier session never mixes in.
        setParam();
        mIatResults.clear();
        // A non-zero return means listening did not start; only a toast reports it, and nothing is
        // returned to the caller.
        int code = mIat.startListening(listener);
        if (code != 0) {
            ToastUtils.showLong(context, "听写失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    }

    public String printResult(RecognizerResult results) {
        // The text of this chunk comes from JsonParser, while sn is read separately from the same
        // JSON string.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces its text in place. If parsing failed, sn stays null and that null
        // key is reused. Entries stay until the next session starts.
        mIatResults.put(sn, text);

        // For example, a result with sn 1 giving A and then one with sn 2 giving B return AB.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        return resultBuffer.toString();
    }

    public void destory() {
        // cancel runs before destroy, so an active session is stopped before the recognizer is
        // released.
        if (null != mIat) {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
        }
        // The next getInstance builds a new recognizer instead of reusing the destroyed one.
        INSTANCE = null;
    }
}
