/*
 * Registers the single traffic group route, mapping "/traffic/TrafficCodeActivity" to
 * TrafficCodeActivity with its lower-cased path, group "traffic", no parameter map, priority -1
 * and extras Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evlenor.tsz.module.traffic.activity.TrafficCodeActivity;

import java.util.Map;

@SuppressWarnings("ALL")
public class ARouter$$Group$$traffic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/traffic/TrafficCodeActivity", RouteMeta.build(RouteType.ACTIVITY, TrafficCodeActivity.class, "/traffic/trafficcodeactivity", "traffic", null, -1, Integer.MIN_VALUE));
  }
}
