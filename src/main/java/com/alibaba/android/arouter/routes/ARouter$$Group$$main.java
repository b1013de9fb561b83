/*
 * Registers six activity routes of the main group into the map the router supplies: four from the
 * main module and two web-view screens from the communal module. Each has no parameter map,
 * priority -1 and extras Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.communal.view.activity.WebViewFileActivity;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.main.MaintainActivity;
import com.evlenor.tsz.module.main.SearchActivity;
import com.evlenor.tsz.module.main.SplashActivity;

import java.util.Map;

@SuppressWarnings("ALL")
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string "main" must equal the root key that points to this class.
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MaintainActivity", RouteMeta.build(RouteType.ACTIVITY, MaintainActivity.class, "/main/maintainactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/main/searchactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/main/splashactivity", "main", null, -1, Integer.MIN_VALUE));
    // The key spells "Webview" with a lower-case v while the class is WebViewActivity. Lookups go
    // by the key string, so callers must use "/main/WebviewActivity" exactly as written here.
    atlas.put("/main/WebviewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/main/webviewactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/WebviewFileActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewFileActivity.class, "/main/webviewfileactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
