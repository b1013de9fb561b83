// Stand-in for iFlytek MSC's com.iflytek.cloud.InitListener (MSC is served by no registry and needs
// its native library): told, on the main thread, the code of a recognizer's setup.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
