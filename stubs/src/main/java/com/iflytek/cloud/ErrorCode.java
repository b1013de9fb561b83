// Stand-in for iFlytek MSC's com.iflytek.cloud.ErrorCode (MSC is served by no registry and needs
// its native library): the codes the stand-in recognizer reports.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_NETWORK = 20001;
    public static final int ERROR_AUDIO_RECORD = 20006;
    public static final int ERROR_INVALID_PARAM = 20012;
}
