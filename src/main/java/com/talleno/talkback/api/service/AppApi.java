package com.talleno.talkback.api.service;

import com.talleno.talkback.net.bean.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Resident-app endpoints, resolved against the base URL built in ApiManager.getAppApi.
 */
public interface AppApi {

	/**
	 * 设置用户首呼
	 */
	@POST("visibletalk/user/firstcall")
	Observable<BaseResponse<Boolean>> setUserFirstCall(@Body Map<String, Object> body);
}
