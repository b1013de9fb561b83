/*
 * Registers nine activity routes of the category group into the map the router passes in, with one
 * put per path. Each entry pairs a mixed-case path key with a RouteMeta that holds the activity
 * class, the same path in lower case and the group name "category". The root table in this package
 * maps the name "category" to this class, so the group string in each entry has to stay equal to
 * that root key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evlenor.tsz.module.category.smart.view.activity.DoorInCallActivity;
import com.evlenor.tsz.module.category.smart.view.activity.FaceDetailActivity;
import com.evlenor.tsz.module.category.smart.view.activity.FaceListActivity;
import com.evlenor.tsz.module.category.smart.view.activity.FaceSetupActivity;
import com.evlenor.tsz.module.category.smart.view.activity.FaceSetupTipsActivity;
import com.evlenor.tsz.module.category.smart.view.activity.FaceSpecificationActivity;
import com.evlenor.tsz.module.category.smart.view.activity.SmartTrafficActivity;
import com.evlenor.tsz.module.category.smart.view.activity.VisitorEditActivity;
import com.evlenor.tsz.module.category.smart.view.activity.VisitorRecordActivity;

import java.util.Map;

@SuppressWarnings("ALL")
public class ARouter$$Group$$category implements IRouteGroup {
  /**
   * Adds entries without clearing the map; Map.put replaces any existing entry under the same key,
   * so a path already present is overwritten by the one written here.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments are route type, destination class, lower-cased path, group, parameter type map
    // (null, so no declared extras), priority -1 and extras Integer.MIN_VALUE. The key keeps the
    // path's original case, e.g. "/category/DoorInCallActivity" against
    // "/category/doorincallactivity".
    atlas.put("/category/DoorInCallActivity", RouteMeta.build(RouteType.ACTIVITY, DoorInCallActivity.class, "/category/doorincallactivity", "category", null, -1, Integer.MIN_VALUE));
    atlas.put("/category/FaceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FaceDetailActivity.class, "/category/facedetailactivity", "category", null, -1, Integer.MIN_VALUE));
    atlas.put("/category/FaceListActivity", RouteMeta.build(RouteType.ACTIVITY, FaceListActivity.class, "/category/facelistactivity", "category", null, -1, Integer.MIN_VALUE));
    atlas.put("/category/FaceSetupActivity", RouteMeta.build(RouteType.ACTIVITY, FaceSetupActivity.class, "/category/facesetupactivity", "category", null, -1, Integer.MIN_VALUE));
    atlas.put("/category/FaceSetupTipsActivity", RouteMeta.build(RouteType.ACTIVITY, FaceSetupTipsActivity.class, "/category/facesetuptipsactivity", "category", null, -1, Integer.MIN_VALUE));
    atlas.put("/category/FaceSpecificationActivity", RouteMeta.build(RouteType.ACTIVITY, FaceSpecificationActivity.class, "/category/facespecificationactivity", "category", null, -1, Integer.MIN_VALUE));
    atlas.put("/category/SmartTrafficActivity", RouteMeta.build(RouteType.ACTIVITY, SmartTrafficActivity.class, "/category/smarttrafficactivity", "category", null, -1, Integer.MIN_VALUE));
    atlas.put("/category/VisitorEditActivity", RouteMeta.build(RouteType.ACTIVITY, VisitorEditActivity.class, "/category/visitoreditactivity", "category", null, -1, Integer.MIN_VALUE));
    atlas.put("/category/VisitorRecordActivity", RouteMeta.build(RouteType.ACTIVITY, VisitorRecordActivity.class, "/category/visitorrecordactivity", "category", null, -1, Integer.MIN_VALUE));
  }
}
