// Stand-in for the ZXing scan library (com.uuzuche.lib_zxing.activity.CodeUtils): the library is
// not served. The keys and values of the extras CaptureActivity returns: RESULT_TYPE is
// RESULT_SUCCESS with the decoded text under RESULT_STRING, or RESULT_FAILED.
package com.uuzuche.lib_zxing.activity;

public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
}
