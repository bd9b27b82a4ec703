/*
 * Registers the one route of group view, which opens LoginActivity; navigation matches the map
 * key, while the RouteMeta stores its path in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvivik.wwparkingmanage.view.activity.LoginActivity;

import java.util.Map;

/**
 * Routes of group view.
 */
public class ARouter$$Group$$view implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/view/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/view/loginactivity", "view", null, -1, -2147483648));
  }
}
