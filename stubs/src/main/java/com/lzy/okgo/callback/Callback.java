// Stand-in for OkGo's com.lzy.okgo.callback.Callback (OkGo 3.x is served by no registry the build
// can use): converts the raw response on OkHttp's thread, then is told the outcome on the main
// thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
