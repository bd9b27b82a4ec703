/*
 * Forwards a successful BaseObjectBean result from the request handler to the region presenter's
 * current view, tagged "alipay".
 */
package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

import com.pelvivik.wwparkingmanage.bean.BaseObjectBean;

public class AlipayCallback implements ApiRequestHandler.SuccessListener {

    public final RegionPresenter presenter;

    public AlipayCallback(RegionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseObjectBean result) {
        presenter.view.onSuccess(result, "alipay");
    }
}
