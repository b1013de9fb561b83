/*
 * Maps Android layout resource ids and root-view tag strings to the matching ViewDataBinding
 * classes for the androidx data binding library, and gives names for binding-variable ids.
 * getDataBinder turns a layout resource id into a dense internal number from 1 to 90 through
 * INTERNAL_LAYOUT_ID_LOOKUP and checks that the root view carries a tag. It then splits the
 * numbers into blocks of 50 and passes each block to one of two switch methods, which compare the
 * tag with the one expected string and construct the binding. getLayoutId works the other way,
 * from a tag string to a layout resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * reads names from InnerBrLookup. All tables are static and filled once by static initializers, so
 * instances hold no state of their own, and collectDependencies returns two further mapper
 * instances.
 */
package com.evlenor.tsz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlenor.tsz.databinding.ActivityMainBindingImpl;
import com.evlenor.tsz.databinding.BaseActivityBindingImpl;
import com.evlenor.tsz.databinding.CategoryFaceListActivityBindingImpl;
import com.evlenor.tsz.databinding.CategorySmartDoorInCallActivityBindingImpl;
import com.evlenor.tsz.databinding.CategorySmartFaceDetailActivityBindingImpl;
import com.evlenor.tsz.databinding.CategorySmartFaceSetupActivityBindingImpl;
import com.evlenor.tsz.databinding.CategorySmartFaceSetupTipsActivityBindingImpl;
import com.evlenor.tsz.databinding.CategorySmartFaceSpecificationActivityBindingImpl;
import com.evlenor.tsz.databinding.CategorySmartTrafficActivityBindingImpl;
import com.evlenor.tsz.databinding.CategorySystemMenuItemBindingImpl;
import com.evlenor.tsz.databinding.CategorySystemTitleItemBindingImpl;
import com.evlenor.tsz.databinding.CategoryUsingMenuItemBindingImpl;
import com.evlenor.tsz.databinding.CommonAppUpdateDialogBindingImpl;
import com.evlenor.tsz.databinding.CommonEmptyLayoutBindingImpl;
import com.evlenor.tsz.databinding.CommunalWebviewActivityBindingImpl;
import com.evlenor.tsz.databinding.CommunalWebviewFileActivityBindingImpl;
import com.evlenor.tsz.databinding.MainCategoryAccessRecordFragmentBindingImpl;
import com.evlenor.tsz.databinding.MainCategoryAccessRecordItemBindingImpl;
import com.evlenor.tsz.databinding.MainCategoryFragmentBindingImpl;
import com.evlenor.tsz.databinding.MainCategorySmartFaceListItemBindingImpl;
import com.evlenor.tsz.databinding.MainCategoryVisitorEditActivityBindingImpl;
import com.evlenor.tsz.databinding.MainCategoryVisitorRecordActivityBindingImpl;
import com.evlenor.tsz.databinding.MainCategoryVisitorRecordFragmentBindingImpl;
import com.evlenor.tsz.databinding.MainCategoryVisitorRecordItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingCertificateItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingCityItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingCitySearchItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingCitySwitchActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingEstateSelectActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingEtasteItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingManualReviewActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingPropertyItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingPropertySelectActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingPropertyVerificationActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeBindingVerificationStatusActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeFragmentBindingImpl;
import com.evlenor.tsz.databinding.MainHomeHouseChangeTipsActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeMenuItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeMessageListActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeMessageListItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsCommunityItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsCommunityListActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsFragmentBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsGuideItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsGuideListActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsInvestigationItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsInvestigationListActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsNewsDetailActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsNewsItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsNewsListActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsNoticeItemBindingImpl;
import com.evlenor.tsz.databinding.MainHomeNewsNoticeListActivityBindingImpl;
import com.evlenor.tsz.databinding.MainHomeSearchActivityBindingImpl;
import com.evlenor.tsz.databinding.MainMaintainActivityBindingImpl;
import com.evlenor.tsz.databinding.MainMallAddressItemBindingImpl;
import com.evlenor.tsz.databinding.MainMallFragmentBindingImpl;
import com.evlenor.tsz.databinding.MainMineFragmentBindingImpl;
import com.evlenor.tsz.databinding.MainSearchActivityBindingImpl;
import com.evlenor.tsz.databinding.MainSpeakFragmentDialogBindingImpl;
import com.evlenor.tsz.databinding.MainSpeakKeyItemBindingImpl;
import com.evlenor.tsz.databinding.MineAccountSetPasswordActivityBindingImpl;
import com.evlenor.tsz.databinding.MineAccountStartActivityBindingImpl;
import com.evlenor.tsz.databinding.MineAccountVerificationActivityBindingImpl;
import com.evlenor.tsz.databinding.MineAccountWechatBindActivityBindingImpl;
import com.evlenor.tsz.databinding.MineCarActivityBindingImpl;
import com.evlenor.tsz.databinding.MineCarEditActivityBindingImpl;
import com.evlenor.tsz.databinding.MineCarItemBindingImpl;
import com.evlenor.tsz.databinding.MineFeedbackActivityBindingImpl;
import com.evlenor.tsz.databinding.MineHouseActivityBindingImpl;
import com.evlenor.tsz.databinding.MineHouseItemBindingImpl;
import com.evlenor.tsz.databinding.MineMainAboutListActivityBindingImpl;
import com.evlenor.tsz.databinding.MineMainPersonalActivityBindingImpl;
import com.evlenor.tsz.databinding.MineMainPersonalEditActivityBindingImpl;
import com.evlenor.tsz.databinding.MineMainSettingActivityBindingImpl;
import com.evlenor.tsz.databinding.MineRecordServerRecordActivityBindingImpl;
import com.evlenor.tsz.databinding.MineRecordServerRecordFragmentBindingImpl;
import com.evlenor.tsz.databinding.MineRecordServerRecordItemBindingImpl;
import com.evlenor.tsz.databinding.MineSettingAboutActivityBindingImpl;
import com.evlenor.tsz.databinding.MineSettingDeleteAccountActivityBindingImpl;
import com.evlenor.tsz.databinding.MineSettingProblemActivityBindingImpl;
import com.evlenor.tsz.databinding.MineSettingProblemItemBindingImpl;
import com.evlenor.tsz.databinding.ResidentMemberAuditActivityBindingImpl;
import com.evlenor.tsz.databinding.ResidentMemberAuditListActivityBindingImpl;
import com.evlenor.tsz.databinding.ResidentMemberDealActivityBindingImpl;
import com.evlenor.tsz.databinding.ResidentMembersActivityBindingImpl;
import com.evlenor.tsz.databinding.ResidentMembersAuditRecycleItemBindingImpl;
import com.evlenor.tsz.databinding.ResidentMembersRecycleItemBindingImpl;
import com.evlenor.tsz.databinding.SplashActivityBindingImpl;
import com.evlenor.tsz.databinding.TrafficCodeActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of DataBinderMapper that answers lookups for the 90 layouts listed in its tables. The
 * unchecked-warning suppression covers the whole class, including both nested lookup holders.
 * Every method reads only static tables, so separate instances give the same answers and no call
 * changes what a later call returns.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /** A map of layout IDs. */
  private static class InnerLayoutIdLookup {
    /** A map of key / layout ID. */
    static final HashMap<String, Integer> sKeys = new HashMap<>(90);

    static {
      // Keys are the tag strings a data-bound root view carries, in the form layout/<layout
      // name>_0, and values are layout resource ids from R. The switch methods compare the view
      // tag against these same strings, so an entry added here needs an identical string in its
      // switch case, or getLayoutId and getDataBinder will disagree about the layout. The map was
      // created with capacity 90, which HashMap rounds up to 128 buckets with a resize threshold
      // of 96 under the default load factor of 0.75, so all 90 entries fit without a resize.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/base_activity_0", R.layout.base_activity);
      sKeys.put("layout/category_face_list_activity_0", R.layout.category_face_list_activity);
      sKeys.put("layout/category_smart_door_in_call_activity_0", R.layout.category_smart_door_in_call_activity);
      sKeys.put("layout/category_smart_face_detail_activity_0", R.layout.category_smart_face_detail_activity);
      sKeys.put("layout/category_smart_face_setup_activity_0", R.layout.category_smart_face_setup_activity);
      sKeys.put("layout/category_smart_face_setup_tips_activity_0", R.layout.category_smart_face_setup_tips_activity);
      sKeys.put("layout/category_smart_face_specification_activity_0", R.layout.category_smart_face_specification_activity);
      sKeys.put("layout/category_smart_traffic_activity_0", R.layout.category_smart_traffic_activity);
      sKeys.put("layout/category_system_menu_item_0", R.layout.category_system_menu_item);
      sKeys.put("layout/category_system_title_item_0", R.layout.category_system_title_item);
      sKeys.put("layout/category_using_menu_item_0", R.layout.category_using_menu_item);
      sKeys.put("layout/common_app_update_dialog_0", R.layout.common_app_update_dialog);
      sKeys.put("layout/common_empty_layout_0", R.layout.common_empty_layout);
      sKeys.put("layout/communal_webview_activity_0", R.layout.communal_webview_activity);
      sKeys.put("layout/communal_webview_file_activity_0", R.layout.communal_webview_file_activity);
      sKeys.put("layout/main_category_access_record_fragment_0", R.layout.main_category_access_record_fragment);
      sKeys.put("layout/main_category_access_record_item_0", R.layout.main_category_access_record_item);
      sKeys.put("layout/main_category_fragment_0", R.layout.main_category_fragment);
      sKeys.put("layout/main_category_smart_face_list_item_0", R.layout.main_category_smart_face_list_item);
      sKeys.put("layout/main_category_visitor_edit_activity_0", R.layout.main_category_visitor_edit_activity);
      sKeys.put("layout/main_category_visitor_record_activity_0", R.layout.main_category_visitor_record_activity);
      sKeys.put("layout/main_category_visitor_record_fragment_0", R.layout.main_category_visitor_record_fragment);
      sKeys.put("layout/main_category_visitor_record_item_0", R.layout.main_category_visitor_record_item);
      sKeys.put("layout/main_home_binding_certificate_item_0", R.layout.main_home_binding_certificate_item);
      sKeys.put("layout/main_home_binding_city_item_0", R.layout.main_home_binding_city_item);
      sKeys.put("layout/main_home_binding_city_search_item_0", R.layout.main_home_binding_city_search_item);
      sKeys.put("layout/main_home_binding_city_switch_activity_0", R.layout.main_home_binding_city_switch_activity);
      sKeys.put("layout/main_home_binding_estate_select_activity_0", R.layout.main_home_binding_estate_select_activity);
      sKeys.put("layout/main_home_binding_etaste_item_0", R.layout.main_home_binding_etaste_item);
      sKeys.put("layout/main_home_binding_manual_review_activity_0", R.layout.main_home_binding_manual_review_activity);
      sKeys.put("layout/main_home_binding_property_item_0", R.layout.main_home_binding_property_item);
      sKeys.put("layout/main_home_binding_property_select_activity_0", R.layout.main_home_binding_property_select_activity);
      sKeys.put("layout/main_home_binding_property_verification_activity_0", R.layout.main_home_binding_property_verification_activity);
      sKeys.put("layout/main_home_binding_verification_status_activity_0", R.layout.main_home_binding_verification_status_activity);
      sKeys.put("layout/main_home_fragment_0", R.layout.main_home_fragment);
      sKeys.put("layout/main_home_house_change_tips_activity_0", R.layout.main_home_house_change_tips_activity);
      sKeys.put("layout/main_home_menu_item_0", R.layout.main_home_menu_item);
      sKeys.put("layout/main_home_message_list_activity_0", R.layout.main_home_message_list_activity);
      sKeys.put("layout/main_home_message_list_item_0", R.layout.main_home_message_list_item);
      sKeys.put("layout/main_home_news_community_item_0", R.layout.main_home_news_community_item);
      sKeys.put("layout/main_home_news_community_list_activity_0", R.layout.main_home_news_community_list_activity);
      sKeys.put("layout/main_home_news_fragment_0", R.layout.main_home_news_fragment);
      sKeys.put("layout/main_home_news_guide_item_0", R.layout.main_home_news_guide_item);
      sKeys.put("layout/main_home_news_guide_list_activity_0", R.layout.main_home_news_guide_list_activity);
      sKeys.put("layout/main_home_news_investigation_item_0", R.layout.main_home_news_investigation_item);
      sKeys.put("layout/main_home_news_investigation_list_activity_0", R.layout.main_home_news_investigation_list_activity);
      sKeys.put("layout/main_home_news_item_0", R.layout.main_home_news_item);
      sKeys.put("layout/main_home_news_news_detail_activity_0", R.layout.main_home_news_news_detail_activity);
      sKeys.put("layout/main_home_news_news_item_0", R.layout.main_home_news_news_item);
      sKeys.put("layout/main_home_news_news_list_activity_0", R.layout.main_home_news_news_list_activity);
      sKeys.put("layout/main_home_news_notice_item_0", R.layout.main_home_news_notice_item);
      sKeys.put("layout/main_home_news_notice_list_activity_0", R.layout.main_home_news_notice_list_activity);
      sKeys.put("layout/main_home_search_activity_0", R.layout.main_home_search_activity);
      sKeys.put("layout/main_maintain_activity_0", R.layout.main_maintain_activity);
      sKeys.put("layout/main_mall_address_item_0", R.layout.main_mall_address_item);
      sKeys.put("layout/main_mall_fragment_0", R.layout.main_mall_fragment);
      sKeys.put("layout/main_mine_fragment_0", R.layout.main_mine_fragment);
      sKeys.put("layout/main_search_activity_0", R.layout.main_search_activity);
      sKeys.put("layout/main_speak_fragment_dialog_0", R.layout.main_speak_fragment_dialog);
      sKeys.put("layout/main_speak_key_item_0", R.layout.main_speak_key_item);
      sKeys.put("layout/mine_account_set_password_activity_0", R.layout.mine_account_set_password_activity);
      sKeys.put("layout/mine_account_start_activity_0", R.layout.mine_account_start_activity);
      sKeys.put("layout/mine_account_verification_activity_0", R.layout.mine_account_verification_activity);
      sKeys.put("layout/mine_account_wechat_bind_activity_0", R.layout.mine_account_wechat_bind_activity);
      sKeys.put("layout/mine_car_activity_0", R.layout.mine_car_activity);
      sKeys.put("layout/mine_car_edit_activity_0", R.layout.mine_car_edit_activity);
      sKeys.put("layout/mine_car_item_0", R.layout.mine_car_item);
      sKeys.put("layout/mine_feedback_activity_0", R.layout.mine_feedback_activity);
      sKeys.put("layout/mine_house_activity_0", R.layout.mine_house_activity);
      sKeys.put("layout/mine_house_item_0", R.layout.mine_house_item);
      sKeys.put("layout/mine_main_about_list_activity_0", R.layout.mine_main_about_list_activity);
      sKeys.put("layout/mine_main_personal_activity_0", R.layout.mine_main_personal_activity);
      sKeys.put("layout/mine_main_personal_edit_activity_0", R.layout.mine_main_personal_edit_activity);
      sKeys.put("layout/mine_main_setting_activity_0", R.layout.mine_main_setting_activity);
      sKeys.put("layout/mine_record_server_record_activity_0", R.layout.mine_record_server_record_activity);
      sKeys.put("layout/mine_record_server_record_fragment_0", R.layout.mine_record_server_record_fragment);
      sKeys.put("layout/mine_record_server_record_item_0", R.layout.mine_record_server_record_item);
      sKeys.put("layout/mine_setting_about_activity_0", R.layout.mine_setting_about_activity);
      sKeys.put("layout/mine_setting_delete_account_activity_0", R.layout.mine_setting_delete_account_activity);
      sKeys.put("layout/mine_setting_problem_activity_0", R.layout.mine_setting_problem_activity);
      sKeys.put("layout/mine_setting_problem_item_0", R.layout.mine_setting_problem_item);
      sKeys.put("layout/resident_member_audit_activity_0", R.layout.resident_member_audit_activity);
      sKeys.put("layout/resident_member_audit_list_activity_0", R.layout.resident_member_audit_list_activity);
      sKeys.put("layout/resident_member_deal_activity_0", R.layout.resident_member_deal_activity);
      sKeys.put("layout/resident_members_activity_0", R.layout.resident_members_activity);
      sKeys.put("layout/resident_members_audit_recycle_item_0", R.layout.resident_members_audit_recycle_item);
      sKeys.put("layout/resident_members_recycle_item_0", R.layout.resident_members_recycle_item);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      // Last of the 90 tag entries. A layout that has a constant and an INTERNAL_LAYOUT_ID_LOOKUP
      // entry but no tag entry here still gets a binding from getDataBinder, while getLayoutId
      // returns 0 for its tag.
      sKeys.put("layout/traffic_code_activity_0", R.layout.traffic_code_activity);
    }
  }

  /** A map of BR ids. */
  private static class InnerBrLookup {
    /** A map of id / BR key. */
    static final SparseArray<String> sKeys = new SparseArray<>(4);

    static {
      // Maps binding-variable ids to their names, and convertBrIdToString is its only reader. Ids
      // 0, 1 and 2 are the only ones present; for any other id SparseArray.get yields null. Like
      // InnerLayoutIdLookup, this holder's static block first runs when its sKeys is first
      // touched, which is on the first convertBrIdToString call, not when the outer class loads.
      sKeys.put(0, "_all");
      sKeys.put(1, "handle");
      sKeys.put(2, "trafficCode");
    }
  }

  /**
   * Dense internal numbers for the 90 layouts, assigned 1 through 90 in alphabetical order of
   * layout name. Zero is left unused because SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder can treat any value above 0 as a listed layout. The switch methods branch on
   * these numbers, not on the R.layout ids, and the number alone decides which of the two methods
   * handles a layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_BASEACTIVITY = 2;
  private static final int LAYOUT_CATEGORYFACELISTACTIVITY = 3;
  private static final int LAYOUT_CATEGORYSMARTDOORINCALLACTIVITY = 4;
  private static final int LAYOUT_CATEGORYSMARTFACEDETAILACTIVITY = 5;
  private static final int LAYOUT_CATEGORYSMARTFACESETUPACTIVITY = 6;
  private static final int LAYOUT_CATEGORYSMARTFACESETUPTIPSACTIVITY = 7;
  private static final int LAYOUT_CATEGORYSMARTFACESPECIFICATIONACTIVITY = 8;
  private static final int LAYOUT_CATEGORYSMARTTRAFFICACTIVITY = 9;
  private static final int LAYOUT_CATEGORYSYSTEMMENUITEM = 10;
  private static final int LAYOUT_CATEGORYSYSTEMTITLEITEM = 11;
  private static final int LAYOUT_CATEGORYUSINGMENUITEM = 12;
  private static final int LAYOUT_COMMONAPPUPDATEDIALOG = 13;
  private static final int LAYOUT_COMMONEMPTYLAYOUT = 14;
  private static final int LAYOUT_COMMUNALWEBVIEWACTIVITY = 15;
  private static final int LAYOUT_COMMUNALWEBVIEWFILEACTIVITY = 16;
  private static final int LAYOUT_MAINCATEGORYACCESSRECORDFRAGMENT = 17;
  private static final int LAYOUT_MAINCATEGORYACCESSRECORDITEM = 18;
  private static final int LAYOUT_MAINCATEGORYFRAGMENT = 19;
  private static final int LAYOUT_MAINCATEGORYSMARTFACELISTITEM = 20;
  private static final int LAYOUT_MAINCATEGORYVISITOREDITACTIVITY = 21;
  private static final int LAYOUT_MAINCATEGORYVISITORRECORDACTIVITY = 22;
  private static final int LAYOUT_MAINCATEGORYVISITORRECORDFRAGMENT = 23;
  private static final int LAYOUT_MAINCATEGORYVISITORRECORDITEM = 24;
  private static final int LAYOUT_MAINHOMEBINDINGCERTIFICATEITEM = 25;
  private static final int LAYOUT_MAINHOMEBINDINGCITYITEM = 26;
  private static final int LAYOUT_MAINHOMEBINDINGCITYSEARCHITEM = 27;
  private static final int LAYOUT_MAINHOMEBINDINGCITYSWITCHACTIVITY = 28;
  private static final int LAYOUT_MAINHOMEBINDINGESTATESELECTACTIVITY = 29;
  private static final int LAYOUT_MAINHOMEBINDINGETASTEITEM = 30;
  private static final int LAYOUT_MAINHOMEBINDINGMANUALREVIEWACTIVITY = 31;
  private static final int LAYOUT_MAINHOMEBINDINGPROPERTYITEM = 32;
  private static final int LAYOUT_MAINHOMEBINDINGPROPERTYSELECTACTIVITY = 33;
  private static final int LAYOUT_MAINHOMEBINDINGPROPERTYVERIFICATIONACTIVITY = 34;
  private static final int LAYOUT_MAINHOMEBINDINGVERIFICATIONSTATUSACTIVITY = 35;
  private static final int LAYOUT_MAINHOMEFRAGMENT = 36;
  private static final int LAYOUT_MAINHOMEHOUSECHANGETIPSACTIVITY = 37;
  private static final int LAYOUT_MAINHOMEMENUITEM = 38;
  private static final int LAYOUT_MAINHOMEMESSAGELISTACTIVITY = 39;
  private static final int LAYOUT_MAINHOMEMESSAGELISTITEM = 40;
  private static final int LAYOUT_MAINHOMENEWSCOMMUNITYITEM = 41;
  private static final int LAYOUT_MAINHOMENEWSCOMMUNITYLISTACTIVITY = 42;
  private static final int LAYOUT_MAINHOMENEWSFRAGMENT = 43;
  private static final int LAYOUT_MAINHOMENEWSGUIDEITEM = 44;
  private static final int LAYOUT_MAINHOMENEWSGUIDELISTACTIVITY = 45;
  private static final int LAYOUT_MAINHOMENEWSINVESTIGATIONITEM = 46;
  private static final int LAYOUT_MAINHOMENEWSINVESTIGATIONLISTACTIVITY = 47;
  private static final int LAYOUT_MAINHOMENEWSITEM = 48;
  private static final int LAYOUT_MAINHOMENEWSNEWSDETAILACTIVITY = 49;
  /**
   * Last number of the first block: (50 - 1) / 50 = 0, so this layout goes to
   * internalGetViewDataBinding0, while 51 gives (51 - 1) / 50 = 1 and goes to
   * internalGetViewDataBinding1. Renumbering these constants can move a layout across that
   * boundary, so the cases in the two switch methods must follow the numbers.
   */
  private static final int LAYOUT_MAINHOMENEWSNEWSITEM = 50;
  private static final int LAYOUT_MAINHOMENEWSNEWSLISTACTIVITY = 51;
  private static final int LAYOUT_MAINHOMENEWSNOTICEITEM = 52;
  private static final int LAYOUT_MAINHOMENEWSNOTICELISTACTIVITY = 53;
  private static final int LAYOUT_MAINHOMESEARCHACTIVITY = 54;
  private static final int LAYOUT_MAINMAINTAINACTIVITY = 55;
  private static final int LAYOUT_MAINMALLADDRESSITEM = 56;
  private static final int LAYOUT_MAINMALLFRAGMENT = 57;
  private static final int LAYOUT_MAINMINEFRAGMENT = 58;
  private static final int LAYOUT_MAINSEARCHACTIVITY = 59;
  private static final int LAYOUT_MAINSPEAKFRAGMENTDIALOG = 60;
  private static final int LAYOUT_MAINSPEAKKEYITEM = 61;
  private static final int LAYOUT_MINEACCOUNTSETPASSWORDACTIVITY = 62;
  private static final int LAYOUT_MINEACCOUNTSTARTACTIVITY = 63;
  private static final int LAYOUT_MINEACCOUNTVERIFICATIONACTIVITY = 64;
  private static final int LAYOUT_MINEACCOUNTWECHATBINDACTIVITY = 65;
  private static final int LAYOUT_MINECARACTIVITY = 66;
  private static final int LAYOUT_MINECAREDITACTIVITY = 67;
  private static final int LAYOUT_MINECARITEM = 68;
  private static final int LAYOUT_MINEFEEDBACKACTIVITY = 69;
  private static final int LAYOUT_MINEHOUSEACTIVITY = 70;
  private static final int LAYOUT_MINEHOUSEITEM = 71;
  private static final int LAYOUT_MINEMAINABOUTLISTACTIVITY = 72;
  private static final int LAYOUT_MINEMAINPERSONALACTIVITY = 73;
  private static final int LAYOUT_MINEMAINPERSONALEDITACTIVITY = 74;
  private static final int LAYOUT_MINEMAINSETTINGACTIVITY = 75;
  private static final int LAYOUT_MINERECORDSERVERRECORDACTIVITY = 76;
  private static final int LAYOUT_MINERECORDSERVERRECORDFRAGMENT = 77;
  private static final int LAYOUT_MINERECORDSERVERRECORDITEM = 78;
  private static final int LAYOUT_MINESETTINGABOUTACTIVITY = 79;
  private static final int LAYOUT_MINESETTINGDELETEACCOUNTACTIVITY = 80;
  private static final int LAYOUT_MINESETTINGPROBLEMACTIVITY = 81;
  private static final int LAYOUT_MINESETTINGPROBLEMITEM = 82;
  private static final int LAYOUT_RESIDENTMEMBERAUDITACTIVITY = 83;
  private static final int LAYOUT_RESIDENTMEMBERAUDITLISTACTIVITY = 84;
  private static final int LAYOUT_RESIDENTMEMBERDEALACTIVITY = 85;
  private static final int LAYOUT_RESIDENTMEMBERSACTIVITY = 86;
  private static final int LAYOUT_RESIDENTMEMBERSAUDITRECYCLEITEM = 87;
  private static final int LAYOUT_RESIDENTMEMBERSRECYCLEITEM = 88;
  private static final int LAYOUT_SPLASHACTIVITY = 89;
  /**
   * Highest number in use; (90 - 1) / 50 = 1 keeps it in the second block. Numbers up to 100 would
   * still land in internalGetViewDataBinding1, but 101 gives (101 - 1) / 50 = 2, for which
   * getDataBinder has no case and returns null.
   */
  private static final int LAYOUT_TRAFFICCODEACTIVITY = 90;

  /**
   * Translates each R.layout resource id into the dense number above. Resource ids are large
   * integers with gaps between them, while the switch methods branch on 1 to 90; SparseIntArray
   * keeps its int keys sorted, finds them by binary search and stores values without boxing. The
   * capacity of 90 equals the number of entries put below, so the arrays are not regrown while the
   * table is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(90);

  static {
    // Runs once when DataBinderMapperImpl is initialized, so the table is complete before any
    // getDataBinder call reads it. Entries follow the order of the constants; a layout left out of
    // here makes the lookup fall back to 0, and getDataBinder then returns null for it without
    // checking its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_activity, LAYOUT_BASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_face_list_activity, LAYOUT_CATEGORYFACELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_smart_door_in_call_activity, LAYOUT_CATEGORYSMARTDOORINCALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_smart_face_detail_activity, LAYOUT_CATEGORYSMARTFACEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_smart_face_setup_activity, LAYOUT_CATEGORYSMARTFACESETUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_smart_face_setup_tips_activity, LAYOUT_CATEGORYSMARTFACESETUPTIPSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_smart_face_specification_activity, LAYOUT_CATEGORYSMARTFACESPECIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_smart_traffic_activity, LAYOUT_CATEGORYSMARTTRAFFICACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_system_menu_item, LAYOUT_CATEGORYSYSTEMMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_system_title_item, LAYOUT_CATEGORYSYSTEMTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_using_menu_item, LAYOUT_CATEGORYUSINGMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_app_update_dialog, LAYOUT_COMMONAPPUPDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_empty_layout, LAYOUT_COMMONEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.communal_webview_activity, LAYOUT_COMMUNALWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.communal_webview_file_activity, LAYOUT_COMMUNALWEBVIEWFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_access_record_fragment, LAYOUT_MAINCATEGORYACCESSRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_access_record_item, LAYOUT_MAINCATEGORYACCESSRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_fragment, LAYOUT_MAINCATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_smart_face_list_item, LAYOUT_MAINCATEGORYSMARTFACELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_visitor_edit_activity, LAYOUT_MAINCATEGORYVISITOREDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_visitor_record_activity, LAYOUT_MAINCATEGORYVISITORRECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_visitor_record_fragment, LAYOUT_MAINCATEGORYVISITORRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_visitor_record_item, LAYOUT_MAINCATEGORYVISITORRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_certificate_item, LAYOUT_MAINHOMEBINDINGCERTIFICATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_city_item, LAYOUT_MAINHOMEBINDINGCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_city_search_item, LAYOUT_MAINHOMEBINDINGCITYSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_city_switch_activity, LAYOUT_MAINHOMEBINDINGCITYSWITCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_estate_select_activity, LAYOUT_MAINHOMEBINDINGESTATESELECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_etaste_item, LAYOUT_MAINHOMEBINDINGETASTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_manual_review_activity, LAYOUT_MAINHOMEBINDINGMANUALREVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_property_item, LAYOUT_MAINHOMEBINDINGPROPERTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_property_select_activity, LAYOUT_MAINHOMEBINDINGPROPERTYSELECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_property_verification_activity, LAYOUT_MAINHOMEBINDINGPROPERTYVERIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_binding_verification_status_activity, LAYOUT_MAINHOMEBINDINGVERIFICATIONSTATUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_fragment, LAYOUT_MAINHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_house_change_tips_activity, LAYOUT_MAINHOMEHOUSECHANGETIPSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_menu_item, LAYOUT_MAINHOMEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_message_list_activity, LAYOUT_MAINHOMEMESSAGELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_message_list_item, LAYOUT_MAINHOMEMESSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_community_item, LAYOUT_MAINHOMENEWSCOMMUNITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_community_list_activity, LAYOUT_MAINHOMENEWSCOMMUNITYLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_fragment, LAYOUT_MAINHOMENEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_guide_item, LAYOUT_MAINHOMENEWSGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_guide_list_activity, LAYOUT_MAINHOMENEWSGUIDELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_investigation_item, LAYOUT_MAINHOMENEWSINVESTIGATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_investigation_list_activity, LAYOUT_MAINHOMENEWSINVESTIGATIONLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_item, LAYOUT_MAINHOMENEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_news_detail_activity, LAYOUT_MAINHOMENEWSNEWSDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_news_item, LAYOUT_MAINHOMENEWSNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_news_list_activity, LAYOUT_MAINHOMENEWSNEWSLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_notice_item, LAYOUT_MAINHOMENEWSNOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_news_notice_list_activity, LAYOUT_MAINHOMENEWSNOTICELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_search_activity, LAYOUT_MAINHOMESEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_maintain_activity, LAYOUT_MAINMAINTAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_mall_address_item, LAYOUT_MAINMALLADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_mall_fragment, LAYOUT_MAINMALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_mine_fragment, LAYOUT_MAINMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_search_activity, LAYOUT_MAINSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_speak_fragment_dialog, LAYOUT_MAINSPEAKFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_speak_key_item, LAYOUT_MAINSPEAKKEYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_account_set_password_activity, LAYOUT_MINEACCOUNTSETPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_account_start_activity, LAYOUT_MINEACCOUNTSTARTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_account_verification_activity, LAYOUT_MINEACCOUNTVERIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_account_wechat_bind_activity, LAYOUT_MINEACCOUNTWECHATBINDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_car_activity, LAYOUT_MINECARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_car_edit_activity, LAYOUT_MINECAREDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_car_item, LAYOUT_MINECARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_feedback_activity, LAYOUT_MINEFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_house_activity, LAYOUT_MINEHOUSEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_house_item, LAYOUT_MINEHOUSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_main_about_list_activity, LAYOUT_MINEMAINABOUTLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_main_personal_activity, LAYOUT_MINEMAINPERSONALACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_main_personal_edit_activity, LAYOUT_MINEMAINPERSONALEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_main_setting_activity, LAYOUT_MINEMAINSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_record_server_record_activity, LAYOUT_MINERECORDSERVERRECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_record_server_record_fragment, LAYOUT_MINERECORDSERVERRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_record_server_record_item, LAYOUT_MINERECORDSERVERRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_setting_about_activity, LAYOUT_MINESETTINGABOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_setting_delete_account_activity, LAYOUT_MINESETTINGDELETEACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_setting_problem_activity, LAYOUT_MINESETTINGPROBLEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_setting_problem_item, LAYOUT_MINESETTINGPROBLEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_member_audit_activity, LAYOUT_RESIDENTMEMBERAUDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_member_audit_list_activity, LAYOUT_RESIDENTMEMBERAUDITLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_member_deal_activity, LAYOUT_RESIDENTMEMBERDEALACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_members_activity, LAYOUT_RESIDENTMEMBERSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_members_audit_recycle_item, LAYOUT_RESIDENTMEMBERSAUDITRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_members_recycle_item, LAYOUT_RESIDENTMEMBERSRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    // Last entry. A new layout needs four matching pieces: a constant, an entry here, a tag entry
    // in InnerLayoutIdLookup, and a case in whichever switch method its number's block selects.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.traffic_code_activity, LAYOUT_TRAFFICCODEACTIVITY);
  }

  /**
   * Builds the binding for internal numbers 1 to 50, the block that getDataBinder picks when
   * (number - 1) / 50 = 0. Each case accepts exactly one tag string, the one registered for the
   * same layout in InnerLayoutIdLookup, and constructs that layout's binding class from the given
   * component and root view. Any other tag makes the case throw IllegalArgumentException whose
   * message names the layout and the received tag. getDataBinder rejects a null tag first; if one
   * did arrive here, equals would return false and the case would throw.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Branches on the dense number, not the resource id. Every case below either returns a new
    // binding or throws, so no case falls through into the next one.
    switch(internalId) {
      case  LAYOUT_ACTIVITYMAIN: {
        // The literal is on the left, so the check never dereferences the tag, and String.equals
        // returns false for any tag that is not a String, sending such a tag to the throw below.
        if ("layout/activity_main_0".equals(tag)) {
          // A new binding object is created on each call; nothing in this class caches or reuses
          // an earlier binding for the same view.
          return new ActivityMainBindingImpl(component, view);
        }
        // Reached when the view belongs to a layout id listed for activity_main but carries some
        // other tag, for example layout/base_activity_0; the message includes the received tag so
        // the mismatch is visible.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // This case and each one after it repeat the shape of the first: one expected tag string,
      // one binding class, one exception message naming the layout.
      case  LAYOUT_BASEACTIVITY: {
        if ("layout/base_activity_0".equals(tag)) {
          return new BaseActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYFACELISTACTIVITY: {
        if ("layout/category_face_list_activity_0".equals(tag)) {
          return new CategoryFaceListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_face_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSMARTDOORINCALLACTIVITY: {
        if ("layout/category_smart_door_in_call_activity_0".equals(tag)) {
          return new CategorySmartDoorInCallActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_smart_door_in_call_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSMARTFACEDETAILACTIVITY: {
        if ("layout/category_smart_face_detail_activity_0".equals(tag)) {
          return new CategorySmartFaceDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_smart_face_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSMARTFACESETUPACTIVITY: {
        if ("layout/category_smart_face_setup_activity_0".equals(tag)) {
          return new CategorySmartFaceSetupActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_smart_face_setup_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSMARTFACESETUPTIPSACTIVITY: {
        if ("layout/category_smart_face_setup_tips_activity_0".equals(tag)) {
          return new CategorySmartFaceSetupTipsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_smart_face_setup_tips_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSMARTFACESPECIFICATIONACTIVITY: {
        if ("layout/category_smart_face_specification_activity_0".equals(tag)) {
          return new CategorySmartFaceSpecificationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_smart_face_specification_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSMARTTRAFFICACTIVITY: {
        if ("layout/category_smart_traffic_activity_0".equals(tag)) {
          return new CategorySmartTrafficActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_smart_traffic_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSYSTEMMENUITEM: {
        if ("layout/category_system_menu_item_0".equals(tag)) {
          return new CategorySystemMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_system_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSYSTEMTITLEITEM: {
        if ("layout/category_system_title_item_0".equals(tag)) {
          return new CategorySystemTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_system_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYUSINGMENUITEM: {
        if ("layout/category_using_menu_item_0".equals(tag)) {
          return new CategoryUsingMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_using_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONAPPUPDATEDIALOG: {
        if ("layout/common_app_update_dialog_0".equals(tag)) {
          return new CommonAppUpdateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_app_update_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONEMPTYLAYOUT: {
        if ("layout/common_empty_layout_0".equals(tag)) {
          return new CommonEmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_empty_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNALWEBVIEWACTIVITY: {
        if ("layout/communal_webview_activity_0".equals(tag)) {
          return new CommunalWebviewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for communal_webview_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNALWEBVIEWFILEACTIVITY: {
        if ("layout/communal_webview_file_activity_0".equals(tag)) {
          return new CommunalWebviewFileActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for communal_webview_file_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATEGORYACCESSRECORDFRAGMENT: {
        if ("layout/main_category_access_record_fragment_0".equals(tag)) {
          return new MainCategoryAccessRecordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_access_record_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATEGORYACCESSRECORDITEM: {
        if ("layout/main_category_access_record_item_0".equals(tag)) {
          return new MainCategoryAccessRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_access_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATEGORYFRAGMENT: {
        if ("layout/main_category_fragment_0".equals(tag)) {
          return new MainCategoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATEGORYSMARTFACELISTITEM: {
        if ("layout/main_category_smart_face_list_item_0".equals(tag)) {
          return new MainCategorySmartFaceListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_smart_face_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATEGORYVISITOREDITACTIVITY: {
        if ("layout/main_category_visitor_edit_activity_0".equals(tag)) {
          return new MainCategoryVisitorEditActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_visitor_edit_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATEGORYVISITORRECORDACTIVITY: {
        if ("layout/main_category_visitor_record_activity_0".equals(tag)) {
          return new MainCategoryVisitorRecordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_visitor_record_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATEGORYVISITORRECORDFRAGMENT: {
        if ("layout/main_category_visitor_record_fragment_0".equals(tag)) {
          return new MainCategoryVisitorRecordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_visitor_record_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATEGORYVISITORRECORDITEM: {
        if ("layout/main_category_visitor_record_item_0".equals(tag)) {
          return new MainCategoryVisitorRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_visitor_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGCERTIFICATEITEM: {
        if ("layout/main_home_binding_certificate_item_0".equals(tag)) {
          return new MainHomeBindingCertificateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_certificate_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGCITYITEM: {
        if ("layout/main_home_binding_city_item_0".equals(tag)) {
          return new MainHomeBindingCityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_city_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGCITYSEARCHITEM: {
        if ("layout/main_home_binding_city_search_item_0".equals(tag)) {
          return new MainHomeBindingCitySearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_city_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGCITYSWITCHACTIVITY: {
        if ("layout/main_home_binding_city_switch_activity_0".equals(tag)) {
          return new MainHomeBindingCitySwitchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_city_switch_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGESTATESELECTACTIVITY: {
        if ("layout/main_home_binding_estate_select_activity_0".equals(tag)) {
          return new MainHomeBindingEstateSelectActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_estate_select_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGETASTEITEM: {
        if ("layout/main_home_binding_etaste_item_0".equals(tag)) {
          return new MainHomeBindingEtasteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_etaste_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGMANUALREVIEWACTIVITY: {
        if ("layout/main_home_binding_manual_review_activity_0".equals(tag)) {
          return new MainHomeBindingManualReviewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_manual_review_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGPROPERTYITEM: {
        if ("layout/main_home_binding_property_item_0".equals(tag)) {
          return new MainHomeBindingPropertyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_property_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGPROPERTYSELECTACTIVITY: {
        if ("layout/main_home_binding_property_select_activity_0".equals(tag)) {
          return new MainHomeBindingPropertySelectActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_property_select_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGPROPERTYVERIFICATIONACTIVITY: {
        if ("layout/main_home_binding_property_verification_activity_0".equals(tag)) {
          return new MainHomeBindingPropertyVerificationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_property_verification_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEBINDINGVERIFICATIONSTATUSACTIVITY: {
        if ("layout/main_home_binding_verification_status_activity_0".equals(tag)) {
          return new MainHomeBindingVerificationStatusActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_binding_verification_status_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEFRAGMENT: {
        if ("layout/main_home_fragment_0".equals(tag)) {
          return new MainHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEHOUSECHANGETIPSACTIVITY: {
        if ("layout/main_home_house_change_tips_activity_0".equals(tag)) {
          return new MainHomeHouseChangeTipsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_house_change_tips_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEMENUITEM: {
        if ("layout/main_home_menu_item_0".equals(tag)) {
          return new MainHomeMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEMESSAGELISTACTIVITY: {
        if ("layout/main_home_message_list_activity_0".equals(tag)) {
          return new MainHomeMessageListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_message_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMEMESSAGELISTITEM: {
        if ("layout/main_home_message_list_item_0".equals(tag)) {
          return new MainHomeMessageListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_message_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSCOMMUNITYITEM: {
        if ("layout/main_home_news_community_item_0".equals(tag)) {
          return new MainHomeNewsCommunityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_community_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSCOMMUNITYLISTACTIVITY: {
        if ("layout/main_home_news_community_list_activity_0".equals(tag)) {
          return new MainHomeNewsCommunityListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_community_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSFRAGMENT: {
        if ("layout/main_home_news_fragment_0".equals(tag)) {
          return new MainHomeNewsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSGUIDEITEM: {
        if ("layout/main_home_news_guide_item_0".equals(tag)) {
          return new MainHomeNewsGuideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_guide_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSGUIDELISTACTIVITY: {
        if ("layout/main_home_news_guide_list_activity_0".equals(tag)) {
          return new MainHomeNewsGuideListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_guide_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSINVESTIGATIONITEM: {
        if ("layout/main_home_news_investigation_item_0".equals(tag)) {
          return new MainHomeNewsInvestigationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_investigation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSINVESTIGATIONLISTACTIVITY: {
        if ("layout/main_home_news_investigation_list_activity_0".equals(tag)) {
          return new MainHomeNewsInvestigationListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_investigation_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSITEM: {
        if ("layout/main_home_news_item_0".equals(tag)) {
          return new MainHomeNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSNEWSDETAILACTIVITY: {
        if ("layout/main_home_news_news_detail_activity_0".equals(tag)) {
          return new MainHomeNewsNewsDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_news_detail_activity is invalid. Received: " + tag);
      }
      // Number 50, the last case of this method. Number 51 comes next in the sequence, but
      // getDataBinder routes it to internalGetViewDataBinding1, so a case for 51 placed here would
      // never be chosen through getDataBinder.
      case  LAYOUT_MAINHOMENEWSNEWSITEM: {
        if ("layout/main_home_news_news_item_0".equals(tag)) {
          return new MainHomeNewsNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_news_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case above, that is, a number outside 1 to 50.
    // getDataBinder passes only 1 to 50 here and each of those has a case, so through that path
    // the method returns a binding or throws.
    return null;
  }

  /**
   * Second block: numbers 51 to 90, picked when (number - 1) / 50 = 1. Same contract as
   * internalGetViewDataBinding0: the tag must equal the single string registered for that layout,
   * otherwise IllegalArgumentException. Numbers 1 to 50 have no case here and would fall through
   * to the final null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first case of this block; its expected tag string equals the key stored for
      // the same layout in InnerLayoutIdLookup.
      case  LAYOUT_MAINHOMENEWSNEWSLISTACTIVITY: {
        if ("layout/main_home_news_news_list_activity_0".equals(tag)) {
          return new MainHomeNewsNewsListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_news_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSNOTICEITEM: {
        if ("layout/main_home_news_notice_item_0".equals(tag)) {
          return new MainHomeNewsNoticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_notice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMENEWSNOTICELISTACTIVITY: {
        if ("layout/main_home_news_notice_list_activity_0".equals(tag)) {
          return new MainHomeNewsNoticeListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_news_notice_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINHOMESEARCHACTIVITY: {
        if ("layout/main_home_search_activity_0".equals(tag)) {
          return new MainHomeSearchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_home_search_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINMAINTAINACTIVITY: {
        if ("layout/main_maintain_activity_0".equals(tag)) {
          return new MainMaintainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_maintain_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINMALLADDRESSITEM: {
        if ("layout/main_mall_address_item_0".equals(tag)) {
          return new MainMallAddressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_mall_address_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINMALLFRAGMENT: {
        if ("layout/main_mall_fragment_0".equals(tag)) {
          return new MainMallFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_mall_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINMINEFRAGMENT: {
        if ("layout/main_mine_fragment_0".equals(tag)) {
          return new MainMineFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_mine_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINSEARCHACTIVITY: {
        if ("layout/main_search_activity_0".equals(tag)) {
          return new MainSearchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_search_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINSPEAKFRAGMENTDIALOG: {
        if ("layout/main_speak_fragment_dialog_0".equals(tag)) {
          return new MainSpeakFragmentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_speak_fragment_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINSPEAKKEYITEM: {
        if ("layout/main_speak_key_item_0".equals(tag)) {
          return new MainSpeakKeyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_speak_key_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACCOUNTSETPASSWORDACTIVITY: {
        if ("layout/mine_account_set_password_activity_0".equals(tag)) {
          return new MineAccountSetPasswordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_account_set_password_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACCOUNTSTARTACTIVITY: {
        if ("layout/mine_account_start_activity_0".equals(tag)) {
          return new MineAccountStartActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_account_start_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACCOUNTVERIFICATIONACTIVITY: {
        if ("layout/mine_account_verification_activity_0".equals(tag)) {
          return new MineAccountVerificationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_account_verification_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACCOUNTWECHATBINDACTIVITY: {
        if ("layout/mine_account_wechat_bind_activity_0".equals(tag)) {
          return new MineAccountWechatBindActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_account_wechat_bind_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINECARACTIVITY: {
        if ("layout/mine_car_activity_0".equals(tag)) {
          return new MineCarActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_car_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINECAREDITACTIVITY: {
        if ("layout/mine_car_edit_activity_0".equals(tag)) {
          return new MineCarEditActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_car_edit_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINECARITEM: {
        if ("layout/mine_car_item_0".equals(tag)) {
          return new MineCarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_car_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFEEDBACKACTIVITY: {
        if ("layout/mine_feedback_activity_0".equals(tag)) {
          return new MineFeedbackActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_feedback_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEHOUSEACTIVITY: {
        if ("layout/mine_house_activity_0".equals(tag)) {
          return new MineHouseActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_house_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEHOUSEITEM: {
        if ("layout/mine_house_item_0".equals(tag)) {
          return new MineHouseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_house_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEMAINABOUTLISTACTIVITY: {
        if ("layout/mine_main_about_list_activity_0".equals(tag)) {
          return new MineMainAboutListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_main_about_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEMAINPERSONALACTIVITY: {
        if ("layout/mine_main_personal_activity_0".equals(tag)) {
          return new MineMainPersonalActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_main_personal_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEMAINPERSONALEDITACTIVITY: {
        if ("layout/mine_main_personal_edit_activity_0".equals(tag)) {
          return new MineMainPersonalEditActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_main_personal_edit_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEMAINSETTINGACTIVITY: {
        if ("layout/mine_main_setting_activity_0".equals(tag)) {
          return new MineMainSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_main_setting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINERECORDSERVERRECORDACTIVITY: {
        if ("layout/mine_record_server_record_activity_0".equals(tag)) {
          return new MineRecordServerRecordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_record_server_record_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINERECORDSERVERRECORDFRAGMENT: {
        if ("layout/mine_record_server_record_fragment_0".equals(tag)) {
          return new MineRecordServerRecordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_record_server_record_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MINERECORDSERVERRECORDITEM: {
        if ("layout/mine_record_server_record_item_0".equals(tag)) {
          return new MineRecordServerRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_record_server_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MINESETTINGABOUTACTIVITY: {
        if ("layout/mine_setting_about_activity_0".equals(tag)) {
          return new MineSettingAboutActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_setting_about_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINESETTINGDELETEACCOUNTACTIVITY: {
        if ("layout/mine_setting_delete_account_activity_0".equals(tag)) {
          return new MineSettingDeleteAccountActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_setting_delete_account_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINESETTINGPROBLEMACTIVITY: {
        if ("layout/mine_setting_problem_activity_0".equals(tag)) {
          return new MineSettingProblemActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_setting_problem_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINESETTINGPROBLEMITEM: {
        if ("layout/mine_setting_problem_item_0".equals(tag)) {
          return new MineSettingProblemItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_setting_problem_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTMEMBERAUDITACTIVITY: {
        if ("layout/resident_member_audit_activity_0".equals(tag)) {
          return new ResidentMemberAuditActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_member_audit_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTMEMBERAUDITLISTACTIVITY: {
        if ("layout/resident_member_audit_list_activity_0".equals(tag)) {
          return new ResidentMemberAuditListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_member_audit_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTMEMBERDEALACTIVITY: {
        if ("layout/resident_member_deal_activity_0".equals(tag)) {
          return new ResidentMemberDealActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_member_deal_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTMEMBERSACTIVITY: {
        if ("layout/resident_members_activity_0".equals(tag)) {
          return new ResidentMembersActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_members_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTMEMBERSAUDITRECYCLEITEM: {
        if ("layout/resident_members_audit_recycle_item_0".equals(tag)) {
          return new ResidentMembersAuditRecycleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_members_audit_recycle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTMEMBERSRECYCLEITEM: {
        if ("layout/resident_members_recycle_item_0".equals(tag)) {
          return new ResidentMembersRecycleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_members_recycle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHACTIVITY: {
        if ("layout/splash_activity_0".equals(tag)) {
          return new SplashActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
      // Number 90, the highest in use and the last case in either method. A layout numbered 91
      // would need its case in this method, since (91 - 1) / 50 = 1 routes it here.
      case  LAYOUT_TRAFFICCODEACTIVITY: {
        if ("layout/traffic_code_activity_0".equals(tag)) {
          return new TrafficCodeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for traffic_code_activity is invalid. Received: " + tag);
      }
    }
    // Reached for a number without a case here. getDataBinder sends only numbers 51 to 100 to this
    // method, and since the highest number defined is 90, every number it actually passes has a
    // case.
    return null;
  }

  /**
   * Entry point for a single root view: looks up the dense number for layoutId, demands a tag on
   * the view, and routes to the switch method for the number's block of 50. It returns null for a
   * layout id absent from INTERNAL_LAYOUT_ID_LOOKUP, throws RuntimeException for a listed layout
   * whose view has no tag, and passes on the IllegalArgumentException the switch methods throw
   * when the tag does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key: R.layout.splash_activity yields 89, while
    // any id not put into the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is checked only for listed layouts, so an unlisted id returns null without reading
    // the view at all.
    if(localizedLayoutId > 0) {
      // Read once and handed to the switch method, which compares it with the layout/<name>_0
      // string expected for this layout.
      final Object tag = view.getTag();
      // A listed layout whose root view has no tag cannot be matched against its expected string,
      // so this throws instead of returning null; null comes back only for unlisted ids.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups numbers into blocks of 50: 1 to 50 give 0 and 51 to 100 give 1.
      // For splash_activity, 89: (89 - 1) / 50 = 88 / 50 = 1, so internalGetViewDataBinding1
      // handles it; for activity_main, 1: (1 - 1) / 50 = 0, so internalGetViewDataBinding0 does.
      // Subtracting 1 first keeps 50 in block 0, since 50 / 50 alone would give 1.
      switch ((localizedLayoutId - 1) / 50) {
        // Block 0: numbers 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1: numbers 51 to 100, of which 51 to 90 are defined.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unlisted layout id, and also if the block value were neither 0 nor 1, which
    // would take a number above 100.
    return null;
  }

  /**
   * Array form of getDataBinder, taking several root views for one layout. After the checks below
   * it returns null in every path that does not throw, whether or not layoutId is listed, so no
   * binding is ever built through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same dense-number lookup as the single-view form; 0 means the layout is not listed and the
    // tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; for a listed layout it throws the same
      // RuntimeException as the single-view form, and the other views' tags are never read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, with null as the result.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, the opposite direction of the tag checks
   * in the switch methods. Returns 0 for a null tag and for a tag not in the table;
   * layout/mine_car_item_0 gives R.layout.mine_car_item, while layout/mine_car_item_1 gives 0
   * because only the _0 form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map is touched; no null key was stored, so the map would also
    // give 0, and this early return avoids initializing InnerLayoutIdLookup just for a null.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that holder's static block, so the 90
    // string keys are built when a tag lookup is first needed, not when DataBinderMapperImpl
    // itself is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key yields 0 instead of a
    // NullPointerException from unboxing a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name from InnerBrLookup: 0 gives _all, 1 gives handle and
   * 2 gives trafficCode. Any other id, negative ones included, returns null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an absent key, and that null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two other mappers this one is paired with; none of this class's own lookup methods
   * consult them. Each call builds a fresh list holding fresh mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below, so the list does not grow while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Position in the list follows the order of these add calls: the androidx base adapters mapper
    // first, then the mapper from the com.evlenor.framework package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evlenor.framework.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList; since every call builds a new one, changes made to
    // it do not reach later calls.
    return result;
  }
}
