/*
 * Forwards resident-member and member-audit requests to a ResidentRepository created from the same
 * Application, and hands back the repository's LiveData unchanged for the caller to observe. The
 * ViewModel keeps no state of its own beyond that repository. Request bodies are prepared in one
 * of two ways: member edits convert a MemberDealReq bean with fastjson, while the existence check
 * and audit actions build a small JSONObject from their arguments.
 */
package com.evlenor.tsz.module.resident.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.evlenor.business.base.BaseViewModel
import com.evlenor.tsz.common.bean.BaseListBean
import com.evlenor.tsz.common.bean.BaseResponseLiveData
import com.evlenor.tsz.module.home.binding.bean.HouseBean
import com.evlenor.tsz.module.resident.bean.MemberDealReq
import com.evlenor.tsz.module.resident.bean.MembersAuditBean
import com.evlenor.tsz.module.resident.bean.MembersListBean
import com.evlenor.tsz.module.resident.bean.ResidentMemberBean
import com.evlenor.tsz.module.resident.repository.ResidentRepository

class ResidentViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ResidentRepository(application)

    fun ownerRoomList(): MutableLiveData<List<HouseBean>> {
        return repository.ownerRoomList()
    }

    /**
     * Paging arguments stay strings and are passed through untouched; no parsing or range checking
     * happens here.
     */
    fun memberList(
        roomId: String,
        endRow: String,
        pageSize: String
    ): MutableLiveData<MembersListBean<ResidentMemberBean>> {
        return repository.memberList(roomId, endRow, pageSize)
    }


    fun addMember(req: MemberDealReq): MutableLiveData<BaseResponseLiveData<Boolean>> {
        // The cast relies on fastjson turning the bean into a JSONObject; any other result type
        // makes it throw ClassCastException.
        return repository.addMember(JSONObject.toJSON(req) as JSONObject)
    }

    fun deleteMember(id: Int): MutableLiveData<JSONObject> {
        return repository.deleteMember(id)
    }

    fun updateMember(req: MemberDealReq): MutableLiveData<BaseResponseLiveData<JSONObject>> {
        return repository.updateMember(JSONObject.toJSON(req) as JSONObject)
    }

    fun auditList(
        roomId: String,
        endRow: String,
        pageSize: String
    ): MutableLiveData<BaseListBean<MembersAuditBean>> {
        return repository.auditList(roomId, endRow, pageSize)
    }

    fun memberExist(roomId: String?, phone: String?): MutableLiveData<JSONObject> {
        // Null roomId or phone are stored as null values under their keys rather than being
        // rejected.
        val json = JSONObject()
        json["roomId"] = roomId
        json["phone"] = phone
        return repository.memberExist(json)
    }

    fun auditDetail(id: Int): MutableLiveData<MembersAuditBean> {
        return repository.auditDetail(id)
    }

    fun undoAudit(id: Int, status: Int): MutableLiveData<JSONObject> {
        val json = JSONObject()
        json["id"] = id
        json["status"] = status
        return repository.undoAudit(json)
    }

    /**
     * Builds the same id/status body as undoAudit; only the repository call it goes to differs.
     */
    fun commitAudit(id: Int, status: Int): MutableLiveData<JSONObject> {
        val json = JSONObject()
        json["id"] = id
        json["status"] = status
        return repository.commitAudit(json)
    }

}
