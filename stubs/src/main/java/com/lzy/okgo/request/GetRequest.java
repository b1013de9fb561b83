// Stand-in for OkGo's com.lzy.okgo.request.GetRequest (OkGo 3.x is served by no registry the build
// can use): a GET whose parameters go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder buildRequest(HttpUrl url) {
        return new okhttp3.Request.Builder().url(withQuery(url, params)).get();
    }
}
