/*
 * Holds routing string constants: two client-type values, and in Resident the object and key names
 * tied to resident member deal and audit.
 */
package com.evlenor.router;

/**
 * 路由分发常量
 *
 */
public class RouterConstants {

    public static final String CLIENT_TYPE_NATIVE = "native";
    public static final String CLIENT_TYPE_H5 = "h5";

    /**
     * Although Resident is a non-static inner class, its compile-time String constants are read as
     * RouterConstants.Resident.NAME without an instance.
     */
    public class Resident {
        public static final String OBJECT_MEMBER_RESIDENT_MEMBER_DEAL = "object_member_resident_member_deal";
        public static final String OBJECT_HOUSE_RESIDENT_MEMBER_DEAL = "object_house_resident_member_deal";
        public static final String KEY_ROOM_ID_RESIDENT_MEMBER_DEAL = "key_room_id_resident_member_deal";
        public static final String KEY_ID_RESIDENT_MEMBER_AUDIT = "key_id_resident_member_audit";
    }

}
