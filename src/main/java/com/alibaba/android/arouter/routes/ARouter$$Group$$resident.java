/*
 * Registers four activity routes of the resident group. Unlike the other groups, three of them
 * pass a map that names the extras the activity takes, each with an integer code, instead of null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evlenor.tsz.module.resident.activity.ResidentMembersActivity;
import com.evlenor.tsz.module.resident.activity.ResidentMembersAuditActivity;
import com.evlenor.tsz.module.resident.activity.ResidentMembersAuditListActivity;
import com.evlenor.tsz.module.resident.activity.ResidentMembersDealActivity;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class ARouter$$Group$$resident implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key reads "ResidentMemberDealActivity" while the class is ResidentMembersDealActivity,
    // so callers must use this exact key. The double-brace HashMap is an anonymous subclass
    // created anew on every call and lists two extras, both with code 9.
    atlas.put("/resident/ResidentMemberDealActivity", RouteMeta.build(RouteType.ACTIVITY, ResidentMembersDealActivity.class, "/resident/residentmemberdealactivity", "resident", new HashMap<String, Integer>() {{put("object_house_resident_member_deal", 9); put("object_member_resident_member_deal", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/resident/ResidentMembersActivity", RouteMeta.build(RouteType.ACTIVITY, ResidentMembersActivity.class, "/resident/residentmembersactivity", "resident", null, -1, Integer.MIN_VALUE));
    // One extra, "key_id_resident_member_audit", with code 3, a different code from the pair
    // above.
    atlas.put("/resident/ResidentMembersAuditActivity", RouteMeta.build(RouteType.ACTIVITY, ResidentMembersAuditActivity.class, "/resident/residentmembersauditactivity", "resident", new HashMap<String, Integer>() {{put("key_id_resident_member_audit", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/resident/ResidentMembersAuditListActivity", RouteMeta.build(RouteType.ACTIVITY, ResidentMembersAuditListActivity.class, "/resident/residentmembersauditlistactivity", "resident", new HashMap<String, Integer>() {{put("key_room_id_resident_member_deal", 8); }}, -1, Integer.MIN_VALUE));
  }
}
