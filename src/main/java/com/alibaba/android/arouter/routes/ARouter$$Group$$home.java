/*
 * Registers the fourteen activity routes of the home group into the map supplied by the router.
 * Paths sit one level below the group, under binding, main, message and news, yet all fourteen
 * carry the group name "home", which is the key under which the root table in this package lists
 * this class. Each entry repeats one pattern: a mixed-case key, then a RouteMeta with the activity
 * class, the lower-cased path, no parameter map, priority -1 and extras Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evlenor.tsz.module.home.binding.view.activity.CitySwitchActivity;
import com.evlenor.tsz.module.home.binding.view.activity.EstateSelectActivity;
import com.evlenor.tsz.module.home.binding.view.activity.ManualReviewActivity;
import com.evlenor.tsz.module.home.binding.view.activity.PropertySelectActivity;
import com.evlenor.tsz.module.home.binding.view.activity.PropertyVerificationActivity;
import com.evlenor.tsz.module.home.binding.view.activity.VerificationStatusActivity;
import com.evlenor.tsz.module.home.main.view.activity.HouseChangeTipsActivity;
import com.evlenor.tsz.module.home.message.view.activity.MessageActivity;
import com.evlenor.tsz.module.home.news.view.activity.CommunityActivity;
import com.evlenor.tsz.module.home.news.view.activity.GuideActivity;
import com.evlenor.tsz.module.home.news.view.activity.InvestigationActivity;
import com.evlenor.tsz.module.home.news.view.activity.NewsActivity;
import com.evlenor.tsz.module.home.news.view.activity.NewsDetailActivity;
import com.evlenor.tsz.module.home.news.view.activity.NoticeActivity;

import java.util.Map;

@SuppressWarnings("ALL")
public class ARouter$$Group$$home implements IRouteGroup {
  /**
   * Runs its puts in a fixed order without clearing the map. The map's own rules decide iteration
   * order, and a repeated key keeps only the last value written.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group is the first segment after the leading slash, "home" here, not the whole prefix
    // "/home/binding"; the deeper segments only shape the path string.
    atlas.put("/home/binding/CitySwitchActivity", RouteMeta.build(RouteType.ACTIVITY, CitySwitchActivity.class, "/home/binding/cityswitchactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/binding/EstateSelectActivity", RouteMeta.build(RouteType.ACTIVITY, EstateSelectActivity.class, "/home/binding/estateselectactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/binding/ManualReviewActivity", RouteMeta.build(RouteType.ACTIVITY, ManualReviewActivity.class, "/home/binding/manualreviewactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/binding/PropertySelectActivity", RouteMeta.build(RouteType.ACTIVITY, PropertySelectActivity.class, "/home/binding/propertyselectactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/binding/PropertyVerificationActivity", RouteMeta.build(RouteType.ACTIVITY, PropertyVerificationActivity.class, "/home/binding/propertyverificationactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/binding/VerificationStatusActivity", RouteMeta.build(RouteType.ACTIVITY, VerificationStatusActivity.class, "/home/binding/verificationstatusactivity", "home", null, -1, Integer.MIN_VALUE));
    // The single route under the main subpath; its key "/home/main/HouseChangeTipsActivity"
    // belongs to group home, apart from the separate group named "main".
    atlas.put("/home/main/HouseChangeTipsActivity", RouteMeta.build(RouteType.ACTIVITY, HouseChangeTipsActivity.class, "/home/main/housechangetipsactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/message/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/home/message/messageactivity", "home", null, -1, Integer.MIN_VALUE));
    // The six news routes below share the prefix "/home/news/". A new one keeps the mixed-case key
    // and its lower-cased copy in step, e.g. "/home/news/NoticeActivity" becomes
    // "/home/news/noticeactivity".
    atlas.put("/home/news/CommunityActivity", RouteMeta.build(RouteType.ACTIVITY, CommunityActivity.class, "/home/news/communityactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/news/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/home/news/guideactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/news/InvestigationActivity", RouteMeta.build(RouteType.ACTIVITY, InvestigationActivity.class, "/home/news/investigationactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/news/NewsActivity", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/home/news/newsactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/news/NewsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/home/news/newsdetailactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/news/NoticeActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeActivity.class, "/home/news/noticeactivity", "home", null, -1, Integer.MIN_VALUE));
  }
}
