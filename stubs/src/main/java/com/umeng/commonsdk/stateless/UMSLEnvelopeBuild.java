// Stand-in for Umeng's com.umeng.commonsdk.stateless.UMSLEnvelopeBuild (Umeng is served by no
// registry): only its static application context, which UMConfigure.init sets and the app reads.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
