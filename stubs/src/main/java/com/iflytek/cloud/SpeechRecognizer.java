// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechRecognizer: MSC is served by no registry and
// needs its native library, and dictation itself is iFlytek's cloud service, which is not rebuilt
// here. A session records from the platform's AudioRecord (16 kHz mono PCM) when it can, reports
// the volume and the start and end of recording, ends on the vad_bos/vad_eos silences, saves the
// audio to asr_audio_path (audio_format wav or pcm) and then reports through the listener that no
// recognition service is reachable (a SpeechError). It never produces a transcript. All listener
// calls come on the main thread; a cancelled session makes no more calls.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Each startListening copies the current parameters into a new Session that records on its own
 * thread, and the volatile session field lets cancel, destroy or a later start flag the old
 * session so that its queued main-thread listener calls are dropped.
 */
public class SpeechRecognizer {
    private static final String TAG = "SpeechRecognizer";
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME_BYTES = SAMPLE_RATE * 2 * 40 / 1000; // 40 ms of 16-bit mono
    private static final int MAX_SESSION_MS = 60000;
    private static final int SPEECH_VOLUME = 10; // on the 0..30 volume scale

    private final Map<String, String> params = new HashMap<>();
    private volatile Session session;

    private SpeechRecognizer() {
    }

    /** Returns null when SpeechUtility.createUtility has not run yet. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            // The context is ignored and setup always reports ErrorCode.SUCCESS here, whereas
            // MSC's recognizer can report an initialization failure code to this listener.
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /** "params" with null clears every parameter; with "k=v,..." it sets each pair. */
    public boolean setParameter(String key, String value) {
        synchronized (params) {
            if ("params".equals(key)) {
                if (value == null) {
                    params.clear();
                } else {
                    params.putAll(SpeechUtility.parse(value));
                }
            } else if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
        return true;
    }

    /** Starts a session, replacing a running one; returns ErrorCode.SUCCESS or an error code. */
    public int startListening(RecognizerListener listener) {
        if (listener == null) {
            return ErrorCode.ERROR_INVALID_PARAM;
        }
        cancel();
        Map<String, String> sessionParams;
        synchronized (params) {
            sessionParams = new HashMap<>(params);
        }
        Session s = new Session(listener, sessionParams);
        session = s;
        new Thread(s, TAG).start();
        return ErrorCode.SUCCESS;
    }

    public void cancel() {
        Session s = session;
        session = null;
        if (s != null) {
            s.cancelled = true;
        }
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private final class Session implements Runnable {
        private final RecognizerListener listener;
        private final Map<String, String> params;
        volatile boolean cancelled;

        Session(RecognizerListener listener, Map<String, String> params) {
            this.listener = listener;
            this.params = params;
        }

        @Override
        public void run() {
            AudioRecord record = null;
            try {
                int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME_BYTES * 4));
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IllegalStateException("AudioRecord not initialized");
                }
                record.startRecording();
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    throw new IllegalStateException("AudioRecord not recording");
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot record", e);
                if (record != null) {
                    record.release();
                }
                deliverError(new SpeechError(ErrorCode.ERROR_AUDIO_RECORD, "录音失败，请确认已允许录音权限"));
                return;
            }
            post(listener::onBeginOfSpeech);

            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            boolean readFailed = listen(record, pcm);
            record.stop();
            record.release();
            if (cancelled) {
                return;
            }
            if (readFailed) {
                deliverError(new SpeechError(ErrorCode.ERROR_AUDIO_RECORD, "录音失败"));
                return;
            }
            saveAudio(pcm.toByteArray());
            post(listener::onEndOfSpeech);
            SpeechUtility utility = SpeechUtility.getUtility();
            Log.w(TAG, "no recognition service reachable (appid=" + (utility == null ? null : utility.getParameter("appid"))
                    + ", engine_type=" + params.get("engine_type") + ")");
            deliverError(new SpeechError(ErrorCode.ERROR_NO_NETWORK, "语音识别服务不可用"));
        }

        /** Reads until the silence limits or the session limit; returns true when reading failed. */
        private boolean listen(AudioRecord record, ByteArrayOutputStream pcm) {
            int beginSilenceMs = intParam("vad_bos", 5000);
            int endSilenceMs = intParam("vad_eos", 1800);
            byte[] frame = new byte[FRAME_BYTES];
            int heardMs = 0;
            int silenceMs = 0;
            boolean speaking = false;
            while (!cancelled) {
                int n = record.read(frame, 0, frame.length);
                if (n <= 0) {
                    return true;
                }
                pcm.write(frame, 0, n);
                int ms = n * 1000 / (SAMPLE_RATE * 2);
                heardMs += ms;
                int volume = volumeOf(frame, n);
                byte[] data = Arrays.copyOf(frame, n);
                post(() -> listener.onVolumeChanged(volume, data));
                if (volume >= SPEECH_VOLUME) {
                    speaking = true;
                    silenceMs = 0;
                } else {
                    silenceMs += ms;
                }
                if ((!speaking && heardMs >= beginSilenceMs) || (speaking && silenceMs >= endSilenceMs)
                        || heardMs >= MAX_SESSION_MS) {
                    break;
                }
            }
            return false;
        }

        private void saveAudio(byte[] pcm) {
            String path = params.get("asr_audio_path");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                if ("wav".equalsIgnoreCase(params.get("audio_format"))) {
                    out.write(wavHeader(pcm.length));
                }
                out.write(pcm);
            } catch (IOException e) {
                Log.w(TAG, "cannot save audio to " + path + ": " + e.getMessage());
            }
        }

        private int intParam(String key, int defaultValue) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        private void deliverError(SpeechError error) {
            post(() -> listener.onError(error));
        }

        private void post(Runnable call) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!cancelled) {
                    call.run();
                }
            });
        }
    }

    /** Frame loudness on a 0..30 scale: 0 at 30 dB RMS and below, 30 at 90 dB. */
    private static int volumeOf(byte[] frame, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((frame[i] & 0xff) | (frame[i + 1] << 8));
            sum += (long) sample * sample;
        }
        double rms = samples == 0 ? 0 : Math.sqrt((double) sum / samples);
        double db = rms < 1 ? 0 : 20 * Math.log10(rms);
        return (int) Math.max(0, Math.min(30, (db - 30) / 2));
    }

    private static byte[] wavHeader(int dataLength) {
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[44];
        writeAscii(h, 0, "RIFF");
        writeIntLE(h, 4, 36 + dataLength);
        writeAscii(h, 8, "WAVE");
        writeAscii(h, 12, "fmt ");
        writeIntLE(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        writeIntLE(h, 24, SAMPLE_RATE);
        writeIntLE(h, 28, byteRate);
        h[32] = 2; // block align
        h[34] = 16; // bits per sample
        writeAscii(h, 36, "data");
        writeIntLE(h, 40, dataLength);
        return h;
    }

    private static void writeAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void writeIntLE(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }
}
