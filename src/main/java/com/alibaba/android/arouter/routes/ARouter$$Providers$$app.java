/*
 * Maps the SerializationService interface name to JsonServiceImpl, so a lookup of that service by
 * type, as when ARouter fills an object extra such as billBean, gets the provider that
 * /service/json names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.pelvivik.wwparkingmanage.bean.JsonServiceImpl;

import java.util.Map;

/**
 * Providers of module app, by the service interface they implement.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, -2147483648));
  }
}
