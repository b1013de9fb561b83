/*
 * Maps each of the six group names to the class that loads that group's routes. Only class objects
 * are stored, so no route is added until a group class is instantiated and its loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

@SuppressWarnings("ALL")
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("category", ARouter$$Group$$category.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("resident", ARouter$$Group$$resident.class);
    routes.put("traffic", ARouter$$Group$$traffic.class);
  }
}
