/*
 * Copies the integer extra "key_id_resident_member_audit" from the launching intent into the
 * activity's id field when ARouter injects it, keeping the current value when the extra is absent.
 */
package com.evlenor.tsz.module.resident.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ResidentMembersAuditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than this activity makes the cast throw.
        val target = `object` as ResidentMembersAuditActivity

        target.id = target.getIntent().getIntExtra("key_id_resident_member_audit", target.id)

    }
}
