/*
 * Declares GET endpoints that pass all inputs as query parameters and resolve against the
 * ".../outapi/switchapi/" base URL. They are served through ApiManager's switch client with its
 * 3-second timeouts.
 */
package com.talleno.talkback.api.service;

import com.talleno.talkback.net.bean.BaseResponse;
import com.talleno.talkback.net.bean.UnitInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

@SuppressWarnings("rawtypes")
public interface SwitchApi {
	/**
	 * 获取所有可视对讲号码
	 * */
	@GET("roomPad/vtname/get")
	Observable<BaseResponse<String>> getVtName(@Query("roomno")String roomno);

	/**
	 * 更新注销状态
	 * */
	@GET("dhome/sync/data/update/islogout")
	Observable<BaseResponse<String>> updateLogoutStatus(@Query("phoneNum") String phone,@Query("isLogout") int isLogout,@Query("xid") String xid);

	/**
	 * 获取小区和住宅信息
	 * */
	@GET("property/queryUnitInfoByUnitId")
	Observable<BaseResponse<UnitInfo>> queryUnitInfo(@Query("id")int fingerId);

}
