// Stand-in for the ZXing scan library (com.uuzuche.lib_zxing.activity.ZXingLibrary): the library
// is not served by any registry the build can reach. Records the screen's size and density once,
// at start-up; CaptureActivity sizes its scan frame from them.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    static int screenWidth;
    static int screenHeight;
    static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
