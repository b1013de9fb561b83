/*
 * Copies the string extra named key_room_id_resident_member_deal from the target activity's
 * launching Intent into its roomId field when ARouter's inject is called on that activity.
 */
package com.evlenor.tsz.module.resident.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated codes, do not modify
class `ResidentMembersAuditListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /**
   * The target is cast to ResidentMembersAuditListActivity, so any other type throws; a missing
   * extra leaves roomId null.
   */
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    (target as ResidentMembersAuditListActivity).roomId = target.intent.getStringExtra("key_room_id_resident_member_deal")
  }
}
