package com.talleno.talkback.api;

import android.content.Context;

import com.talleno.talkback.net.bean.BaseResponse;
import com.talleno.talkback.net.bean.CheckSameNameHistoryVisitor;
import com.talleno.talkback.net.bean.CheckVisitorSameNameRequest;
import com.talleno.talkback.net.bean.ConfigInfo;
import com.talleno.talkback.net.bean.BaseModel;
import com.talleno.talkback.net.bean.SubmitVisitorRegistrationRequest;
import com.talleno.talkback.net.bean.UnitInfo;
import com.talleno.talkback.net.callback.TalkBackRequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs the intercom server requests of TalkBackApi through ApiManager's services, off the main
 * thread, and hands each outcome to the callback on the main thread.
 */
public class RequestManager {

    private final ApiManager apiManager;

    public RequestManager(Context context) {
        apiManager = new ApiManager(context);
    }

    public void setUserFirstCall(String unitId, String roomCode, String uid, int type, String xid,
                                 TalkBackRequestCallback<Boolean> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("unitId", unitId);
        body.put("roomCode", roomCode);
        body.put("uid", uid);
        body.put("type", type);
        body.put("xid", xid);
        run(apiManager.getAppApi().setUserFirstCall(body), callback);
    }

    /** Refuses a name already registered in the unit, otherwise submits the visitor. */
    public void addVisitor(CheckVisitorSameNameRequest check, final SubmitVisitorRegistrationRequest request,
                           String imgBase64, final TalkBackRequestCallback callback) {
        request.setVisitorPhoto(imgBase64);
        apiManager.getEcommunityApi().checkSameNameVisitor(check)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseResponse<List<CheckSameNameHistoryVisitor>>>() {
                    @Override
                    public void call(BaseResponse<List<CheckSameNameHistoryVisitor>> response) {
                        if (!ApiManager.OK_CODE.equals(response.getCode())) {
                            ApiManager.dispatchResponse(null, response, callback);
                        } else if (response.getData() != null && !response.getData().isEmpty()) {
                            ApiManager.dispatchFailure("visitor name already exists", callback);
                        } else {
                            run(apiManager.getEcommunityApi().submitVisitor(request), callback);
                        }
                    }
                }, throwableTo(callback));
    }

    public void getDoorName(String doorName, TalkBackRequestCallback<String> callback) {
        run(apiManager.getSwitchApi().getVtName(doorName), callback);
    }

    public void setTalkBackIsLogout(String unitId, int accountType, String resNumber,
                                    TalkBackRequestCallback<String> callback) {
        run(apiManager.getSwitchApi().updateLogoutStatus(resNumber, accountType, unitId), callback);
    }

    /** The unit code is the unit's numeric id; the answer is its name. */
    public void getUnitName(String unitCode, final TalkBackRequestCallback<String> callback) {
        final int id;
        try {
            id = Integer.parseInt(unitCode);
        } catch (NumberFormatException e) {
            ApiManager.dispatchThrowable(e, callback);
            return;
        }
        apiManager.getSwitchApi().queryUnitInfo(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseResponse<UnitInfo>>() {
                    @Override
                    public void call(BaseResponse<UnitInfo> response) {
                        BaseResponse<String> name = new BaseResponse<>();
                        name.setCode(response.getCode());
                        name.setData(response.getData() == null ? null : response.getData().getUnitName());
                        ApiManager.dispatchResponse(null, name, callback);
                    }
                }, throwableTo(callback));
    }

    public void getConfigInfo(String unitId, String deviceType, TalkBackRequestCallback<ConfigInfo> callback) {
        final int id;
        try {
            id = Integer.parseInt(unitId);
        } catch (NumberFormatException e) {
            ApiManager.dispatchThrowable(e, callback);
            return;
        }
        run(apiManager.getEcommunityApi().getUnitConfig(id, deviceType), callback);
    }

    /** Drops the built services, so the next request builds them again from the stored hosts. */
    public void reset() {
        ApiManager.resetSwitchApi();
        ApiManager.resetEcommunityApi();
        apiManager.resetAppApi();
        apiManager.resetFaceApi();
        BaseModel.clearReferences();
    }

    private static <T> void run(Observable<? extends BaseResponse> request, final TalkBackRequestCallback callback) {
        request.subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        ApiManager.dispatchResponse(null, response, callback);
                    }
                }, throwableTo(callback));
    }

    private static Action1<Throwable> throwableTo(final TalkBackRequestCallback callback) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiManager.dispatchThrowable(throwable, callback);
            }
        };
    }
}
