/*
 * Fills ResultActivity's @Autowired fields from the extras of the Intent that launched it. A
 * missing title or orderInfo extra gives null, while a missing isSuccess extra keeps the field's
 * current value.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResultActivity substitute = (ResultActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.isSuccess = substitute.getIntent().getBooleanExtra("isSuccess", substitute.isSuccess);
    substitute.orderInfo = substitute.getIntent().getStringExtra("orderInfo");
  }
}
