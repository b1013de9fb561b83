/*
 * Declares the ecommunity endpoints for submitting a visitor, checking visitors with the same name
 * and fetching unit configuration. Each returns an RxJava Observable of BaseResponse, and paths
 * resolve against the ".../yihao01-ecommunity-api/outapi/" base URL built in ApiManager.
 */
package com.talleno.talkback.api.service;

import com.talleno.talkback.net.bean.BaseResponse;
import com.talleno.talkback.net.bean.CheckSameNameHistoryVisitor;
import com.talleno.talkback.net.bean.CheckVisitorSameNameRequest;
import com.talleno.talkback.net.bean.ConfigInfo;
import com.talleno.talkback.net.bean.SubmitVisitorRegistrationRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Body parameters are serialized to JSON by the Gson converter, and query parameters are appended,
 * e.g. "?unitId=12&deviceType=x".
 */
public interface EcommunityApi {

	/**
	 * POST提交访客
	 * */
	@POST("sentrybox/visitor/save")
	Observable<BaseResponse> submitVisitor(@Body SubmitVisitorRegistrationRequest submitVisitorRegistrationRequest);

	/**
	 * POST访客查重
	 * */
	@POST("sentrybox/visitor/check/name")
	Observable<BaseResponse<List<CheckSameNameHistoryVisitor>>> checkSameNameVisitor(@Body CheckVisitorSameNameRequest checkVisitorRequest);

	/**
	 * GET住户app配置信息
	 */
	@GET("visibletalk/app/unit/config/newversion")
	Observable<BaseResponse<ConfigInfo>> getUnitConfig(@Query("unitId") int unitId, @Query("deviceType") String deviceType);
	

}
