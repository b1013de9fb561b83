// Stand-in for OkGo's com.lzy.okgo.request.base.Request (OkGo 3.x is served by no registry the
// build can use): the builder of one request (url, tag, parameters, headers) that hands the HTTP
// work to OkGo's OkHttpClient, retries a failed exchange OkGo's retry count of times, converts the
// response through the callback on OkHttp's thread and tells the callback on the main thread.
// A response outside 2xx is an error; a request cancelled by its tag tells the callback nothing.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds each entry; with isReplace true (the default) a key's earlier values are dropped. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        boolean replace = isReplace.length == 0 || isReplace[0];
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                List<String> values = replace ? null : this.params.get(e.getKey());
                if (values == null) {
                    values = new ArrayList<>();
                    this.params.put(e.getKey(), values);
                }
                values.add(e.getValue() == null ? "" : e.getValue());
            }
        }
        return (R) this;
    }

    /** The OkHttp request for this builder, on the parsed url, with its method and body. */
    protected abstract okhttp3.Request.Builder buildRequest(HttpUrl url);

    /** The url with the given parameters appended as query parameters. */
    protected HttpUrl withQuery(HttpUrl url, Map<String, List<String>> query) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return builder.build();
    }

    public void execute(Callback<T> callback) {
        okhttp3.Request request;
        try {
            HttpUrl httpUrl = HttpUrl.get(url);
            okhttp3.Request.Builder builder = buildRequest(httpUrl);
            HttpHeaders all = new HttpHeaders();
            all.put(OkGo.getInstance().getCommonHeaders());
            all.put(headers);
            for (Map.Entry<String, String> h : all.toMap().entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            request = builder.tag(tag).build();
        } catch (RuntimeException e) {
            deliver(callback, Response.error(e, null));
            return;
        }
        enqueue(request, callback, OkGo.getInstance().getRetryCount());
    }

    private void enqueue(okhttp3.Request request, Callback<T> callback, int retriesLeft) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (retriesLeft > 0) {
                    enqueue(request, callback, retriesLeft - 1);
                } else {
                    deliver(callback, Response.error(e, null));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    if (!raw.isSuccessful()) {
                        response = Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw);
                    } else {
                        response = Response.success(callback.convertResponse(raw), raw);
                    }
                } catch (Throwable t) {
                    response = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                if (!call.isCanceled()) {
                    deliver(callback, response);
                }
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
