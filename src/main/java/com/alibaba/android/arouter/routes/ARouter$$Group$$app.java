/*
 * Fills ARouter's route map for group app, so that a call such as
 * build("/app/ResultActivity").navigation() finds the activity class to open. Each path maps to a
 * RouteMeta that names that class. ARouter loads this group under the name that ARouter$$Root$$app
 * gives it, the first time one of these paths is used. Two routes carry a map of their Autowired
 * extras, so those fields can be filled from the intent.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvivik.wwparkingmanage.view.activity.HomeActivity;
import com.pelvivik.wwparkingmanage.view.activity.NotNetworkActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingRecordActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingprepaidActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingprepaidComfirmActivity;
import com.pelvivik.wwparkingmanage.view.activity.RegisterActivity;
import com.pelvivik.wwparkingmanage.view.activity.ResetPwdActivity;
import com.pelvivik.wwparkingmanage.view.activity.ResultActivity;
import com.pelvivik.wwparkingmanage.view.activity.UserInfoActivity;
import com.pelvivik.wwparkingmanage.view.activity.VehicleManageActivity;
import com.pelvivik.wwparkingmanage.view.activity.WWPGuideActivity;
import com.pelvivik.wwparkingmanage.view.activity.WebViewActivity;

import java.util.Map;

/**
 * Routes of group app; the param maps give the Autowired extras' kinds (8 string, 0 boolean,
 * 11 object).
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Called with the shared route map, and every key put here starts with /app/, the group this
   * class is registered under.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Routes without extras pass null for the param map, and -2147483648 is Integer.MIN_VALUE;
    // every RouteMeta in these tables ends with that value after -1.
    atlas.put("/app/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/HomeActivity", "app", null, -1, -2147483648));
    atlas.put("/app/NotNetworkActivity", RouteMeta.build(RouteType.ACTIVITY, NotNetworkActivity.class, "/app/NotNetworkActivity", "app", null, -1, -2147483648));
    atlas.put("/app/ParkingRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ParkingRecordActivity.class, "/app/ParkingRecordActivity", "app", null, -1, -2147483648));
    atlas.put("/app/ParkingprepaidActivity", RouteMeta.build(RouteType.ACTIVITY, ParkingprepaidActivity.class, "/app/ParkingprepaidActivity", "app", null, -1, -2147483648));
    // billBean is an object extra, which ARouter turns back into a field through the
    // SerializationService that ARouter$$Providers$$app registers. The double braces build an
    // anonymous HashMap subclass whose initializer puts the entry.
    atlas.put("/app/ParkingprepaidComfirmActivity", RouteMeta.build(RouteType.ACTIVITY, ParkingprepaidComfirmActivity.class, "/app/ParkingprepaidComfirmActivity", "app", new java.util.HashMap<String, Integer>(){{put("billBean", 11); }}, -1, -2147483648));
    atlas.put("/app/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/RegisterActivity", "app", null, -1, -2147483648));
    atlas.put("/app/ResetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPwdActivity.class, "/app/ResetPwdActivity", "app", null, -1, -2147483648));
    // ResultActivity reads three extras: orderInfo and title as strings, and isSuccess as a
    // boolean, by the kinds the class comment lists.
    atlas.put("/app/ResultActivity", RouteMeta.build(RouteType.ACTIVITY, ResultActivity.class, "/app/ResultActivity", "app", new java.util.HashMap<String, Integer>(){{put("orderInfo", 8); put("isSuccess", 0); put("title", 8); }}, -1, -2147483648));
    atlas.put("/app/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/app/UserInfoActivity", "app", null, -1, -2147483648));
    atlas.put("/app/VehicleManageActivity", RouteMeta.build(RouteType.ACTIVITY, VehicleManageActivity.class, "/app/VehicleManageActivity", "app", null, -1, -2147483648));
    atlas.put("/app/WWPGuideActivity", RouteMeta.build(RouteType.ACTIVITY, WWPGuideActivity.class, "/app/WWPGuideActivity", "app", null, -1, -2147483648));
    atlas.put("/app/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/WebViewActivity", "app", null, -1, -2147483648));
  }
}
