// Stand-in for iFlytek MSC's com.iflytek.cloud.RecognizerResult (MSC is served by no registry and
// needs its native library): one recognition result as the service's JSON text. The stand-in
// recognizer never produces one, as no recognition service is reachable (see SpeechRecognizer).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
