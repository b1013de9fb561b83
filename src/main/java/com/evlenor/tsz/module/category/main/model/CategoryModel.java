/*
 * Sends the category screen's network requests and reports each one's progress through the default
 * EventBus instead of return values. Each public method creates one event and posts it with what 1
 * before the request starts. It then posts the same object again with what 2 and the result in
 * arg3 on success, or with what 3 and the message in arg4 on failure. Requests are subscribed on
 * the RxJava io scheduler, so the methods return at once and the later posts come from the
 * callback's thread. Subscribers must tell the posts apart by what, because they all receive the
 * same instance.
 */
package com.evlenor.tsz.module.category.main.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.business.base.BaseModel;
import com.evlenor.tsz.common.http.HttpCallBack;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.category.main.api.CategoryApi;
import com.evlenor.tsz.module.category.main.bean.CategoryBean;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.category.main.bean.SortBean;
import com.evlenor.tsz.module.category.main.event.EditMenuEvent;
import com.evlenor.tsz.module.category.main.event.GetCategoryEvent;
import com.evlenor.tsz.module.category.main.event.GetCommonlyCategoryListEvent;
import com.evlenor.tsz.module.category.main.event.GetMenuEvent;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CategoryModel extends BaseModel {


    /**
     * Retrofit proxy for CategoryApi, built once in the constructor and used by all four request
     * methods.
     */
    CategoryApi api ;

    public CategoryModel(Context context) {
        super(context);

        api = HttpRetrofit.getGlobalRetrofit(context).create(CategoryApi.class);
    }

    /**
     * Loads the full category list and reports it through GetCategoryEvent as what 1, then what 2
     * with the List<CategoryBean> or what 3 with the error message.
     */
    public  void getCategoryList() {

        EventBus eventBus = EventBus.getDefault();
        GetCategoryEvent event =  new GetCategoryEvent();
        event.setWhat(1);
        // This post runs on the caller's thread before the request is subscribed, so it always
        // comes before the what 2 or what 3 post of this event.
        eventBus.post(event);

       Flowable observable =  api.getCategoryList();
       // The result arrives only through HttpCallBack's onSuccess and onFail. No observeOn is
       // applied, so those callbacks and their posts run on the thread the request emits on, not
       // on the caller's thread.
       observable
               .subscribeOn(Schedulers.io())
               .subscribe(new HttpCallBack<List<CategoryBean>>() {
                   @Override
                   public void onSuccess(int code, String message, @Nullable List<CategoryBean> bean) {
                       // A null list is posted as a failure (what 3), so what 2 always carries a
                       // list.
                       if(null != bean){
                           event.setWhat(2);
                           event.setCode(code);
                           event.setMessage(message);
                           event.setArg3(bean);
                           eventBus.post(event);
                       } else {
                           onFail(code, message);
                       }
                   }

                   @Override
                   public void onFail(int code, String message) {
                       // The failure path reuses the same event object and puts the message in
                       // both arg4 and message, so subscribers can read it from either.
                       event.setWhat(3);
                       event.setCode(code);
                       event.setArg4(message);
                       event.setMessage(message);
                       eventBus.post(event);
                   }
               });
    }

    /**
     * Sends the edited menu order as the JSON request body and reports it through EditMenuEvent
     * with the same what 1, 2, 3 sequence.
     */
    public  void editMenu(List<SortBean> params) {

        EventBus eventBus = EventBus.getDefault();
        EditMenuEvent event =  new EditMenuEvent();
        event.setWhat(1);
        eventBus.post(event);

        // Gson writes the SortBean list as a JSON array. For example, an empty list becomes [] and
        // a null list becomes the literal null, and the request is sent either way.
        String menuList = new Gson().toJson(params).toString(); //将List转换成Json
        // The list is sent as a raw JSON body with a UTF-8 charset, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), menuList);

       Flowable observable =  api.editMenu(body);
       observable.subscribeOn(Schedulers.io())
               .subscribe(new HttpCallBack<Nullable>() {
                   @Override
                   public void onSuccess(int code, String message, Nullable bean) {
                       // There is no null check here, unlike the list requests, so success posts
                       // what 2 even when bean is null.
                       event.setWhat(2);
                       event.setCode(code);
                       event.setMessage(message);
                       event.setArg3(bean);
                       eventBus.post(event);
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
     * Loads the commonly used list as MenuBean entries, with the same what 1, 2, 3 sequence and
     * null-as-failure rule as getCategoryList.
     */
    public  void getCommonlyCategoryList() {

        EventBus eventBus = EventBus.getDefault();
        GetCommonlyCategoryListEvent event =  new GetCommonlyCategoryListEvent();
        event.setWhat(1);
        eventBus.post(event);

        Flowable observable =  api.getCommonlyCategoryList();
        observable
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<MenuBean>>() {
                    @Override
                    public void onSuccess(int code, String message, @Nullable List<MenuBean> bean) {
                        // As with the category list, a null result is posted as a failure.
                        if(null != bean){
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(bean);
                            eventBus.post(event);
                        } else {
                            onFail(code, message);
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
     * Fetches one menu by id and stores tag on the event as its request tag, so a subscriber can
     * match a GetMenuEvent to the call that made it.
     */
    public  void getMenu(String id, String tag) {

        EventBus eventBus = EventBus.getDefault();
        GetMenuEvent event =  new GetMenuEvent();
        event.setWhat(1);
        // The tag is set before the first post, so all three posts of this event carry it.
        event.setRequestTag(tag);
        eventBus.post(event);

        Map<String, Object> params = new HashMap<>();
        // The id goes into a one-entry map passed to api.getMenu, and a null id is put in as it
        // is.
        params.put("id", id);

        Flowable observable =  api.getMenu(params);
        observable
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<MenuBean>() {
                    @Override
                    public void onSuccess(int code, String message, @Nullable MenuBean bean) {
                        // A success with a null bean still posts what 2, leaving arg3 null.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(message);
                        event.setArg3(bean);
                        eventBus.post(event);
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
