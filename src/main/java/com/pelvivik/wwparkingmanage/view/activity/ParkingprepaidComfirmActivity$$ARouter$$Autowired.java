/*
 * Fills ParkingprepaidComfirmActivity.billBean from the launching intent. It reads the string
 * extra "billBean" and parses it into a BillBean.Data through the SerializationService that
 * ARouter supplies. Without such a service it only logs an error and leaves billBean as it was.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvivik.wwparkingmanage.bean.BillBean;

public class ParkingprepaidComfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call rather than kept from an earlier one.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParkingprepaidComfirmActivity substitute = (ParkingprepaidComfirmActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic target type available at runtime for
      // the parser.
      substitute.billBean = serializationService.parseObject(substitute.getIntent().getStringExtra("billBean"), new TypeWrapper<BillBean.Data>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'billBean' in class 'ParkingprepaidComfirmActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
