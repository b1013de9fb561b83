/*
 * Fills the two route-argument fields of ResidentMembersDealActivity from its launch intent.
 * ARouter calls inject with the activity, which is cast and given the member and house beans read
 * as Serializable extras under their route keys.
 */
package com.evlenor.tsz.module.resident.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.tsz.module.home.binding.bean.HouseBean
import com.evlenor.tsz.module.resident.bean.ResidentMemberBean

class `ResidentMembersDealActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ResidentMembersDealActivity
        // A missing extra leaves the field null, which the activity treats as add mode. The key
        // strings must match the @Autowired names on the activity.
        substitute.memberBean = substitute.getIntent().getSerializableExtra("object_member_resident_member_deal") as ResidentMemberBean?
        substitute.currentHouseBean = substitute.getIntent().getSerializableExtra("object_house_resident_member_deal") as HouseBean?
    }
}
