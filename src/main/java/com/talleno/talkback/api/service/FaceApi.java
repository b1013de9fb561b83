/*
 * Declares the single face upload endpoint, which answers with NewFaceResponse rather than a
 * BaseResponse wrapper.
 */
package com.talleno.talkback.api.service;

import com.talleno.talkback.net.bean.NewAddFaceRequest;
import com.talleno.talkback.net.bean.NewFaceResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FaceApi {

	/**
	 * 快捷上传人脸
	 * */
	@POST("add_face")
	Observable<NewFaceResponse> addFace(@Body NewAddFaceRequest newAddFaceRequest);


	
}
