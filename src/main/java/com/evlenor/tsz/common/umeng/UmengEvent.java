/*
 * Holds the string event ids the app reports to Umeng analytics, grouped by screen or feature.
 * Most values equal their field names, and a click_ id and a duration_ id with the same suffix
 * name the same screen or section. The nested Login class and create_role use values that start
 * with two underscores instead.
 */
package com.evlenor.tsz.common.umeng;

/**
 * 统计：Umeng事件id
 *
 */

public class UmengEvent {

    // 注册相关
    public static final String click_register = "click_register";


    //登录相关
    public static final String click_login = "click_login";
    /**
     * WeChat login and community section ids; party building, activities and news each have both a
     * click_ and a duration_ id.
     */
    public static final String click_login_wechat = "click_login_wechat";
    public static final String click_community_party_building = "click_community_party_building";
    public static final String duration_community_party_building = "duration_community_party_building";
    public static final String click_community_activities = "click_community_activities";
    public static final String duration_community_activities = "duration_community_activities";
    public static final String click_community_news = "click_community_news";
    public static final String duration_community_news = "duration_community_news";

    /**
     * Property notice ids, then one share id per content section; the share ids have no duration_
     * counterpart.
     */
    public static final String click_property_notice = "click_property_notice";
    public static final String duration_property_notice = "duration_property_notice";
    public static final String click_share_property_notice = "click_share_property_notice";
    public static final String click_share_community_party_building = "click_share_community_party_building";
    public static final String click_share_community_party_activities = "click_share_community_party_activities";
    public static final String click_share_community_news = "click_share_community_news";


    /**
     * Tab ids, each with a matching duration_ id; shop2 is kept as named.
     */
    public static final String click_tab_classify = "click_tab_classify";
    public static final String duration_tab_classify = "duration_tab_classify";
    public static final String click_tab_shop2 = "click_tab_shop2";
    public static final String duration_tab_shop2 = "duration_tab_shop2";
    public static final String click_tab_voice = "click_tab_voice";
    public static final String duration_tab_voice = "duration_tab_voice";
    public static final String click_tab_person = "click_tab_person";
    public static final String duration_tab_person = "duration_tab_person";

    /**
     * Home screen ids; location and search have click_ ids only, while message and both banners
     * also have duration_ ids.
     */
    public static final String click_home_message = "click_home_message";
    public static final String duration_home_message = "duration_home_message";
    public static final String click_home_location = "click_home_location";
    public static final String click_home_banner1 = "click_home_banner1";
    public static final String duration_home_banner1 = "duration_home_banner1";
    public static final String click_home_banner2 = "click_home_banner2";
    public static final String duration_home_banner2 = "duration_home_banner2";
    public static final String click_home_search = "click_home_search";

    //认证相关
    public static final String click_my_house = "click_my_house";
    /**
     * With click_my_house above, these make four ids in the verification group.
     */
    public static final String click_my_car = "click_my_car";
    public static final String click_resident_members = "click_resident_members";
    public static final String click_apply_manual_audit = "click_apply_manual_audit";

    //个人信息
    public static final String click_user_info = "click_user_info";
    /**
     * Profile editing ids for photo, sex, nick name, email, paper code and phone, following the
     * click_user_info entry above.
     */
    public static final String click_user_info_photo = "click_user_info_photo";
    public static final String click_user_info_sex = "click_user_info_sex";
    public static final String click_user_info_nick_name = "click_user_info_nick_name";
    public static final String click_user_info_email = "click_user_info_email";
    public static final String click_user_info_paper_code = "click_user_info_paper_code";
    public static final String click_user_info_phone = "click_user_info_phone";

    //其他
    public static final String click_app_share = "click_app_share";
    /**
     * Remaining ids; service record and feedback are the only ones here with duration_
     * counterparts.
     */
    public static final String click_service_record = "click_service_record";
    public static final String duration_service_record = "duration_service_record";
    public static final String click_setting = "click_setting";
    public static final String click_edit_common = "click_edit_common";
    public static final String click_unbind = "click_unbind";
    public static final String click_feedback = "click_feedback";
    public static final String duration_feedback = "duration_feedback";
    public static final String click_more = "click_more";
    /**
     * Its value differs from the field name by carrying the two-underscore prefix.
     */
    public static final String create_role = "__create_role";



    /**
     * Groups the registration and login success ids apart from the click ids; reference them as
     * UmengEvent.Login.EVENT_REGISTER_SUCCESS and so on.
     */
    public static class Login{

        public static final String EVENT_REGISTER_SUCCESS = "__register";
        public static final String EVENT_LOGIN_SUCCESS = "__login";

    }

}
