/*
 * Keeps the owner's bound houses and owner-relationship entries in two process-wide lists in a
 * companion object, so any screen can reach them through the static accessors. The setters store
 * the caller's list by reference, and clean() empties whichever lists are current in place, so a
 * caller still holding a list it passed in sees that list cleared too.
 */
package com.evlenor.tsz.module.home.binding.utils

import android.text.TextUtils
import com.evlenor.tsz.module.home.binding.bean.HouseBean
import com.evlenor.tsz.module.home.binding.bean.LinkOwnerBean
import kotlin.jvm.JvmStatic

class HouseMemoryCache {
    companion object {
        @JvmStatic
        fun getOwnerHouseList(): MutableList<HouseBean> {
            if (ownerHouseList == null) {
                ownerHouseList = ArrayList()
            }
            return ownerHouseList
        }

        @JvmStatic
        fun setOwnerHouseList(list: MutableList<HouseBean>) {
            ownerHouseList = list
        }

        @JvmStatic
        fun getOwnerRelationship(): MutableList<LinkOwnerBean> {
            return ownerRelationship
        }

        @JvmStatic
        fun getOwnerRelationshipByName(name : String):LinkOwnerBean?{
            // Returns the first entry whose applyRole equals name, or null when none matches;
            // TextUtils.equals also counts two nulls as equal.
            for(bean in ownerRelationship){
                if(TextUtils.equals(bean.applyRole,name)){
                    return bean
                }
            }
            return null
        }
        @JvmStatic
        fun getOwnerRelationshipById(id : Int):LinkOwnerBean?{
            // Linear scan that returns the first entry with a matching id, or null.
            for(bean in ownerRelationship){
                if(bean.id == id){
                    return bean
                }
            }
            return null
        }

        @JvmStatic
        fun setOwnerRelationship(list: MutableList<LinkOwnerBean>) {
            if (ownerRelationship == null) {
                ownerRelationship = ArrayList()
            }
            ownerRelationship = list
        }

        @JvmStatic
        fun clean() {
            if (ownerHouseList != null) {
                ownerHouseList.clear()
            }
            if (ownerRelationship != null) {
                ownerRelationship.clear()
            }
        }

        private var ownerHouseList: MutableList<HouseBean> = ArrayList()
        private var ownerRelationship: MutableList<LinkOwnerBean> = ArrayList()
    }
}
