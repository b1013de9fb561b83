/*
 * Registers sixteen activity routes of the mine group into the router's map, spread over the
 * account, car, feedback, house, personal, record and setting subpaths. Every entry is built the
 * same way: a mixed-case key, then a RouteMeta of type ACTIVITY with its class, the path in lower
 * case, group "mine", a null parameter map, priority -1 and extras Integer.MIN_VALUE. The root
 * table in this package finds this class under the key "mine", so renaming the group means
 * changing both places.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;
import com.evlenor.tsz.module.mine.account.view.activity.SetPasswordActivity;
import com.evlenor.tsz.module.mine.account.view.activity.VerificationActivity;
import com.evlenor.tsz.module.mine.account.view.activity.WechatBindActivity;
import com.evlenor.tsz.module.mine.car.view.activity.MineCarActivity;
import com.evlenor.tsz.module.mine.car.view.activity.MineCarEditActivity;
import com.evlenor.tsz.module.mine.feedback.view.activity.FeedbackActivity;
import com.evlenor.tsz.module.mine.house.view.activity.MineHouseActivity;
import com.evlenor.tsz.module.mine.personal.view.activity.PersonalActivity;
import com.evlenor.tsz.module.mine.personal.view.activity.PersonalEditActivity;
import com.evlenor.tsz.module.mine.record.view.activity.ServerRecordActivity;
import com.evlenor.tsz.module.mine.setting.AboutActivity;
import com.evlenor.tsz.module.mine.setting.AboutListActivity;
import com.evlenor.tsz.module.mine.setting.DeleteAccountActivity;
import com.evlenor.tsz.module.mine.setting.ProblemActivity;
import com.evlenor.tsz.module.mine.setting.SettingActivity;

import java.util.Map;

@SuppressWarnings("ALL")
public class ARouter$$Group$$mine implements IRouteGroup {
  /**
   * Only adds to the map passed in and neither reads nor removes entries. Anything the caller put
   * before stays, unless a key here matches it, in which case Map.put replaces it.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Four account routes. A subpath segment such as "account" is part of the path only, while the
    // group stays "mine" for every entry in this method.
    atlas.put("/mine/account/AccountStartActivity", RouteMeta.build(RouteType.ACTIVITY, AccountStartActivity.class, "/mine/account/accountstartactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/account/SetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPasswordActivity.class, "/mine/account/setpasswordactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/account/VerificationActivity", RouteMeta.build(RouteType.ACTIVITY, VerificationActivity.class, "/mine/account/verificationactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/account/WechatBindActivity", RouteMeta.build(RouteType.ACTIVITY, WechatBindActivity.class, "/mine/account/wechatbindactivity", "mine", null, -1, Integer.MIN_VALUE));
    // The car pair sits under "/mine/car/"; the keys stay distinct because the class names differ,
    // "MineCarActivity" against "MineCarEditActivity".
    atlas.put("/mine/car/MineCarActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarActivity.class, "/mine/car/minecaractivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/car/MineCarEditActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarEditActivity.class, "/mine/car/minecareditactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/feedback/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/mine/feedback/feedbackactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/house/MineHouseActivity", RouteMeta.build(RouteType.ACTIVITY, MineHouseActivity.class, "/mine/house/minehouseactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/personal/PersonalActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalActivity.class, "/mine/personal/personalactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/personal/PersonalEditActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalEditActivity.class, "/mine/personal/personaleditactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/record/ServerRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ServerRecordActivity.class, "/mine/record/serverrecordactivity", "mine", null, -1, Integer.MIN_VALUE));
    // The five setting routes use classes from the setting package itself rather than a
    // view.activity subpackage. Only the class reference changes; the path pattern is the same.
    atlas.put("/mine/setting/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/setting/aboutactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/setting/AboutListActivity", RouteMeta.build(RouteType.ACTIVITY, AboutListActivity.class, "/mine/setting/aboutlistactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/setting/DeleteAccountActivity", RouteMeta.build(RouteType.ACTIVITY, DeleteAccountActivity.class, "/mine/setting/deleteaccountactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/setting/ProblemActivity", RouteMeta.build(RouteType.ACTIVITY, ProblemActivity.class, "/mine/setting/problemactivity", "mine", null, -1, Integer.MIN_VALUE));
    // Last put in the method. Adding a route means one more put here, with the key and its
    // lower-cased form kept in step, e.g. "/mine/setting/SettingActivity" to
    // "/mine/setting/settingactivity".
    atlas.put("/mine/setting/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/setting/settingactivity", "mine", null, -1, Integer.MIN_VALUE));
  }
}
