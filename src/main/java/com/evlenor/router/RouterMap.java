/*
 * Gives each screen or service a fixed route path, held as public static final strings so every
 * caller passes the identical literal. Each path starts with a slash and a first segment naming
 * its area: base, main, home, mine, traffic, category or resident. Some areas add a second level
 * such as binding, news, account or setting before the last segment. No two constants share a
 * value, so each path identifies exactly one entry.
 */
package com.evlenor.router;

public class RouterMap {
    /**
     * This is the only path under base, and the only one whose last segment does not end in
     * Activity.
     */
    public final static String JSON_SERVICE = "/base/json_service";

    //--------------------------------- 通用 Main  -------------------------------------
    public final static String MAIN_WEB_ACTIVITY = "/main/WebviewActivity";
    /**
     * This differs from MAIN_WEB_ACTIVITY only in its last segment, so the two web screens stay
     * separate routes.
     */
    public final static String MAIN_WEB_FILE_ACTIVITY = "/main/WebviewFileActivity";
    public final static String SPLASH_ACTIVITY = "/main/SplashActivity";
    public final static String MAIN_ACTIVITY = "/main/MainActivity";
    public final static String SEARCH_ACTIVITY = "/main/SearchActivity";
    public final static String MAINTAIN_ACTIVITY = "/main/MaintainActivity";


    // ------------------------------- 首页 New ---------------------------
    public final static String MAIN_HOME_MESSAGE_ACTIVITY = "/home/message/MessageActivity"; //消息列表

    /**
     * This sits under home/main, unlike the other home entries, which use the binding or news
     * levels or none.
     */
    public final static String MAIN_HOME_HOUSE_CHANGE_ACTIVITY = "/home/main/HouseChangeTipsActivity"; //首页高级认证tips
    public final static String MAIN_HOME_BINDING_PROPERTY_SELECT_ACTIVITY = "/home/binding/PropertySelectActivity"; //物业地址选择页面
    public final static String MAIN_HOME_BINDING_ESTATE_SELECT_ACTIVITY = "/home/binding/EstateSelectActivity"; // 楼盘选择页面
    public final static String MAIN_HOME_BINDING_CITY_SWITCH_ACTIVITY = "/home/binding/CitySwitchActivity"; // 城市切换页面
    /**
     * The manual review, verification result and verification in-progress pages share home/binding
     * with the property, estate and city selection pages above.
     */
    public final static String MAIN_HOME_BINDING_MANUAL_REVIEW_ACTIVITY = "/home/binding/ManualReviewActivity";//人工审核中
    public final static String MAIN_HOME_BINDING_PROPERTY_VERIFICATION_ACTIVITY = "/home/binding/PropertyVerificationActivity";//物业认证成功/失败
    public final static String MAIN_HOME_BINDING_VERIFICATION_STATUS_ACTIVITY = "/home/binding/VerificationStatusActivity";//物业认证中

    /**
     * All six news paths share home/news; the last one covers both questionnaires and voting.
     */
    public final static String MAIN_HOME_NEWS_DETAIL_ACTIVITY = "/home/news/NewsDetailActivity";//资讯详情
    public final static String MAIN_HOME_NEWS_NEWS_ACTIVITY = "/home/news/NewsActivity";//更多资讯主页
    public final static String MAIN_HOME_NEWS_GUIDE_ACTIVITY = "/home/news/GuideActivity";//邻居指南
    public final static String MAIN_HOME_NEWS_COMMUNITY_ACTIVITY = "/home/news/CommunityActivity";//邻里社区
    public final static String MAIN_HOME_NEWS_NOTICE_ACTIVITY = "/home/news/NoticeActivity";//公告详情
    public final static String MAIN_HOME_NEWS_INVESTIGATION_ACTIVITY = "/home/news/InvestigationActivity";//问卷调查&投票

    // ------------------------------- 我的 Mine ---------------------------
    public final static String MINE_ACCOUNT_START_ACTIVITY = "/mine/account/AccountStartActivity"; //账号启动页（更换）

    /**
     * Houses and garages are both reached through this single path.
     */
    public final static String MINE_HOUSE_ACTIVITY = "/mine/house/MineHouseActivity"; //房屋 + 车库

    public final static String MINE_PERSONAL_ACTIVITY = "/mine/personal/PersonalActivity"; //个人信息

    public final static String MINE_FEEDBACK_ACTIVITY = "/mine/feedback/FeedbackActivity"; //反馈

    /**
     * This and MINE_CAR_EDIT_ACTIVITY carry the same label but point to different last segments,
     * MineCarActivity and MineCarEditActivity.
     */
    public final static String MINE_CAR_ACTIVITY = "/mine/car/MineCarActivity";//车辆认证

    public final static String MINE_CAR_EDIT_ACTIVITY = "/mine/car/MineCarEditActivity";//车辆认证

    public final static String MINE_SERVER_RECORD_ACTIVITY = "/mine/record/ServerRecordActivity";//服务记录列表

    /**
     * Settings, about, problem feedback and account deletion share mine/setting. The problem page
     * is a separate route from MINE_FEEDBACK_ACTIVITY, which lives under mine/feedback.
     */
    public final static String MINE_SETTING_SETTING_ACTIVITY = "/mine/setting/SettingActivity";//设置
    public final static String MINE_SETTING_ABOUT_ACTIVITY = "/mine/setting/AboutActivity";//关于我们
    public final static String MINE_SETTING_ABOUT_LIST_ACTIVITY = "/mine/setting/AboutListActivity";//关于我们整合页面
    public final static String MINE_SETTING_PROBLEM_ACTIVITY = "/mine/setting/ProblemActivity";//问题反馈
    public final static String MINE_SETTING_DELETE_ACCOUNT_ACTIVITY = "/mine/setting/DeleteAccountActivity";//注销帐号

    public final static String MINE_PERSONAL_EDIT_ACTIVITY = "/mine/personal/PersonalEditActivity";//个人信息编辑界面

    /**
     * The verification-method and password pages sit with the account start page under
     * mine/account.
     */
    public final static String MINE_ACCOUNT_VERIFICATION_ACTIVITY = "/mine/account/VerificationActivity";//验证方式页面
    public final static String MINE_ACCOUNT_SET_PASSWORD_ACTIVITY = "/mine/account/SetPasswordActivity";//设置密码页面

    /**
     * WeChat binding also uses the mine/account level.
     */
    public final static String MINE_ACCOUNT_WECHAT_BIND_ACTIVITY = "/mine/account/WechatBindActivity";//微信绑定

    // ------------------------------- 交通码 Traffic ---------------------------
    public final static String TRAFFIC_CODE_ACTIVITY = "/traffic/TrafficCodeActivity"; //交通码页面

    // ------------------------------- 智能化 category  ---------------------------
    public final static String CATEGORY_VISITOR_RECORD_ACTIVITY = "/category/VisitorRecordActivity";//访客记录
    /**
     * Category paths have no second level, so every smart-feature page follows /category/
     * directly.
     */
    public final static String CATEGORY_VISITOR_EDIT_ACTIVITY = "/category/VisitorEditActivity";//访客编辑
    public final static String CATEGORY_SMART_TRAFFIC_ACTIVITY = "/category/SmartTrafficActivity";//云行空间
    public final static String CATEGORY_SMART_FACE_LIST_ACTIVITY = "/category/FaceListActivity";//人脸列表
    public final static String CATEGORY_SMART_FACE_DETAIL_ACTIVITY = "/category/FaceDetailActivity";//人脸详情

    public final static String CATEGORY_SMART_FACE_SETUP_ACTIVITY = "/category/FaceSetupActivity";//人脸设置
    public final static String CATEGORY_SMART_FACE_SETUP_TIPS_ACTIVITY = "/category/FaceSetupTipsActivity";//人脸设置引导页

    public final static String CATEGORY_SMART_DOOR_IN_CALL_ACTIVITY = "/category/DoorInCallActivity";//上门邀约

    /**
     * The constant name keeps its double underscore as written, so references must spell it
     * exactly that way.
     */
    public final static String CATEGORY_SMART_FACE_SPECIFICATION__ACTIVITY = "/category/FaceSpecificationActivity";//人脸规范

    // ------------------------------- 业主管理 Resident ---------------------------
    public final static String RESIDENT_MEMBERS_ACTIVITY = "/resident/ResidentMembersActivity"; //成员列表
    public final static String RESIDENT_MEMBER_DEAL_ACTIVITY = "/resident/ResidentMemberDealActivity"; //成员操作
    /**
     * The constant name says MEMBER, while the path's last segment says Members.
     */
    public final static String RESIDENT_MEMBER_AUDIT_ACTIVITY = "/resident/ResidentMembersAuditActivity"; //成员审核
    /**
     * The list path adds List to the audit page's last segment, which keeps the two audit routes
     * distinct.
     */
    public final static String RESIDENT_MEMBER_AUDIT_LIST_ACTIVITY = "/resident/ResidentMembersAuditListActivity"; //成员审核列表
}
