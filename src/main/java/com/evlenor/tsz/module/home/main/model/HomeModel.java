/*
 * Fetches the home menu, search results and banners over Retrofit and reports progress to
 * listeners through EventBus instead of return values. Each method builds one event and posts it
 * with what=1 before the request starts. It then changes and reposts that same object: what=2 with
 * the result list on success, or what=3 with the code and message on failure. Listeners therefore
 * see one event instance change across posts and should read its fields as each post arrives. The
 * requests are subscribed on the RxJava io scheduler.
 */
package com.evlenor.tsz.module.home.main.model;

import android.content.Context;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.category.main.bean.CategoryBean;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.home.main.api.HomeApi;
import com.evlenor.tsz.module.home.main.bean.BannerBean;
import com.evlenor.tsz.module.home.main.event.GetHomeBannerEvent;
import com.evlenor.tsz.module.home.main.event.GetHomeMenuEvent;
import com.evlenor.tsz.module.home.main.event.HomeSearchEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeModel extends BaseModel {
    /**
     * Retrofit proxy for HomeApi, created once in the constructor from the Retrofit instance that
     * HttpRetrofit.getGlobalRetrofit returns for this context.
     */
    HomeApi api;

    public static int TYPE_HOME_MENU_USING = 1;
    public static int TYPE_HOME_MENU_COMMON = 2;
    public static int TYPE_HOME_MENU_BANNER = 3;

    public HomeModel(Context context) {
        super(context);
        api = HttpRetrofit.getGlobalRetrofit(context).create(HomeApi.class);
    }

    public void getHomeMenu() {
        EventBus eventBus = EventBus.getDefault();
        GetHomeMenuEvent event = new GetHomeMenuEvent();
        // what=1 is posted synchronously on the caller's thread before the network call, so
        // listeners learn the request has started before any result arrives.
        event.setWhat(1);
        eventBus.post(event);
        // No observeOn is applied, so the success and failure posts come from whichever thread
        // runs the callback, not necessarily the main thread.
        api.getHomeMenu()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<MenuBean>>() {
                    @Override
                    public void onSuccess(int code, String message, List<MenuBean> t) {
                        // A null list on success posts nothing further, leaving listeners with
                        // only the what=1 event.
                        if (t != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(t);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // The failure text is stored both as the String argument and as the
                        // message.
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 搜索
     */
    public void homeSearch(String key) {
        EventBus eventBus = EventBus.getDefault();
        HomeSearchEvent event = new HomeSearchEvent();
        event.setWhat(1);
        eventBus.post(event);

        // The body is a JSON object of the form {"key": key}; with a null key, Android's
        // JSONObject drops the entry and the body becomes {}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key",key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is sent as a UTF-8 application/json request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        api.homeSearch(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<CategoryBean>>() {
                    @Override
                    public void onSuccess(int code, String message, List<CategoryBean> t) {
                        if (t != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(t);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * Only type reaches the request, as the "type" entry of the params map. requestTag is set on
     * the event before the what=1 post and stays on it for the later posts, because the same
     * object is reused.
     */
    public void getHomeBanner(int type,int page,String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetHomeBannerEvent event = new GetHomeBannerEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        api.getHomeBanner(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<BannerBean>>() {
                    @Override
                    public void onSuccess(int code, String message, List<BannerBean> t) {
                        if (t != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(t);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }
}
