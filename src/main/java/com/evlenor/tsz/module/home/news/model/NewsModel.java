/*
 * Requests news, community, guide and investigation data over HTTP and reports each request's
 * progress as events on the default EventBus. Every public method follows the same sequence. It
 * creates a new event of its own type, posts it marked as started, builds a JSON request body from
 * its arguments, subscribes to the matching call on the shared api proxy, then posts that same
 * event object again as a success or a failure. The api proxy, built once in the constructor, is
 * the only state shared between calls. Each method returns at once, and results arrive only
 * through the bus.
 */
package com.evlenor.tsz.module.home.news.model;

import android.content.Context;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.home.news.api.NewsApi;
import com.evlenor.tsz.module.home.news.bean.GuideBean;
import com.evlenor.tsz.module.home.news.bean.InvestigationListBean;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.evlenor.tsz.module.home.news.bean.NewsListBean;
import com.evlenor.tsz.module.home.news.bean.NewsTypeBean;
import com.evlenor.tsz.module.home.news.event.GetCommunityListEvent;
import com.evlenor.tsz.module.home.news.event.GetGuideListEvent;
import com.evlenor.tsz.module.home.news.event.GetInvestigationListEvent;
import com.evlenor.tsz.module.home.news.event.GetNewsDetailsEvent;
import com.evlenor.tsz.module.home.news.event.GetNewsListEvent;
import com.evlenor.tsz.module.home.news.event.GetNewsTypeEvent;
import com.evlenor.tsz.module.home.news.event.GetNewsWheelEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title : NewsModel
 * @describe :消息模块接口
 *
 * Event "what" values: 1 = started, 2 = success, 3 = failed.
 */
public class NewsModel extends BaseModel {
    /**
     * Retrofit proxy for the news endpoints. Every request method goes through it, so it must be
     * set before any of them runs, which the constructor ensures.
     */
    NewsApi api;

    public NewsModel(Context context) {
        super(context);
        // Builds the proxy once from the retrofit instance for this context, instead of once per
        // request.
        api = HttpRetrofit.getGlobalRetrofit(context).create(NewsApi.class);
    }

    /**
     * Loads the wheel item list for a type and a commId. Unlike the other methods, it sets no
     * request tag on its event.
     */
    public void getNewsWheel(int type,String commId) {
        EventBus eventBus = EventBus.getDefault();
        GetNewsWheelEvent event = new GetNewsWheelEvent();
        event.setWhat(1);
        // The started post is made before any network work begins. The later posts reuse this same
        // object, so a subscriber that keeps a reference sees its fields change when the result
        // arrives.
        eventBus.post(event);
        JSONObject  jsonParam=new JSONObject();
        // A JSONException is only printed. The body is then sent with whatever keys were put
        // before the exception.
        try {
            jsonParam.put("type", type);
            jsonParam.put("commId",commId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialises the JSON object to a string and wraps it as a UTF-8 JSON request body. For
        // example, type 2 and commId c1 yield an object with a numeric type of 2 and a string
        // commId of c1.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());


        // subscribeOn moves the call onto an IO scheduler, and no observeOn follows. The
        // callbacks, and the posts they make, are therefore not moved back to the calling thread,
        // so subscribers set their delivery thread through their own EventBus thread mode.
        api.getNewsWheel(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<NewsBean>>() {
                    // A null result posts nothing, so subscribers keep only the started post for
                    // this request. Otherwise the code, the message and the list go into the
                    // event.
                    @Override
                    public void onSuccess(int code, String message, List<NewsBean> result) {
                        if (result != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
                            eventBus.post(event);
                        }
                    }
                    // On failure the server message is stored twice, as arg4 and as the event
                    // message, so readers of either field get it.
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
     * Loads one page of the news list for a type, a commId and a city. endRow and pageSize are put
     * as JSON strings, not numbers. For example, getNewsList(1, "c1", "20", "10", city, tag) sends
     * endRow "20" and pageSize "10" quoted, while type stays the number 1.
     */
    public void getNewsList(int type, String commId, String endRow,String pageSize, String city,String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetNewsListEvent event = new GetNewsListEvent();
        event.setWhat(1);
        // The tag is set before the first post, so both the started post and the final post carry
        // it and subscribers can match replies to the caller that asked.
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject  jsonParam=new JSONObject();
        try {
            jsonParam.put("type", type);
            jsonParam.put("commId", commId);
            jsonParam.put("endRow", endRow);
            jsonParam.put("pageSize", pageSize);
            jsonParam.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());
        // The page arrives as a single NewsListBean placed in arg3, not as a bare list.
        api.getNewsList(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<NewsListBean>() {
                    @Override
                    public void onSuccess(int code, String message, NewsListBean result) {
                        if (result != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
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
     * Fetches one news item by its id. The id is sent as a JSON number, and on success the reply,
     * a single NewsBean, goes into arg3.
     */
    public void getNewsDetails(int newsId,String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetNewsDetailsEvent event = new GetNewsDetailsEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject  jsonParam=new JSONObject();
        try {
            jsonParam.put("newsId", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());
        api.getNewsDetails(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<NewsBean>() {
                    @Override
                    public void onSuccess(int code, String message, NewsBean result) {
                        if (result != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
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
     * Fetches the news type list. It is the only method here that sends no request body, so the
     * api call takes no arguments.
     */
    public void getNewsType(String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetNewsTypeEvent event = new GetNewsTypeEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        api.getNewsType()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<NewsTypeBean>>() {
                    @Override
                    public void onSuccess(int code, String message, List<NewsTypeBean> result) {
                        // An empty list is not null, so it still produces a success post.
                        if (result != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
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
     * Loads one page of the community list for a city, with endRow and pageSize sent as strings as
     * in getNewsList. The reply has the same NewsListBean shape as the news list and goes into
     * arg3 of a GetCommunityListEvent.
     */
    public void getCommunityList(String city, String endRow, String pageSize,String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetCommunityListEvent event = new GetCommunityListEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject  jsonParam=new JSONObject();
        try {
            jsonParam.put("city", city);
            jsonParam.put("endRow", endRow);
            jsonParam.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());
        api.getCommunityList(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<NewsListBean>() {
                    @Override
                    public void onSuccess(int code, String message, NewsListBean result) {
                        if (result != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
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
     * Loads the guide list for one commId. The reply is a plain list of GuideBean, and the request
     * sends no paging fields.
     */
    public void getGuideList(String commId,String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetGuideListEvent event = new GetGuideListEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject  jsonParam=new JSONObject();
        try {
            jsonParam.put("commId", commId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());
        api.getGuideList(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<GuideBean>>() {
                    @Override
                    public void onSuccess(int code, String message, List<GuideBean> result) {
                        if (result != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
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
     * Loads one page of investigations for a commId. Of the paging values, only endRow comes from
     * the caller.
     */
    public void getInvestigationList(String commId, String endRow, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetInvestigationListEvent event = new GetInvestigationListEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject  jsonParam=new JSONObject();
        try {
            jsonParam.put("commId", commId);
            jsonParam.put("endRow", endRow);
            // Page size is fixed at 10 and sent as a JSON number, unlike the string pageSize in
            // getNewsList and getCommunityList. So an endRow of "30" goes out quoted, while
            // pageSize goes out as an unquoted 10.
            jsonParam.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());
        api.getInvestigationList(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<InvestigationListBean>() {
                    @Override
                    public void onSuccess(int code, String message, InvestigationListBean result) {
                        // As in the other methods, a null result leaves subscribers with only the
                        // started post for this request.
                        if (result != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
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
