/*
 * Hands a successful BaseObjectBean result from the request handler to the region presenter's
 * current view, tagged "getCounty".
 */
package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

import com.pelvivik.wwparkingmanage.bean.BaseObjectBean;

public class CountyCallback implements ApiRequestHandler.SuccessListener {

    public final RegionPresenter presenter;

    public CountyCallback(RegionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseObjectBean result) {
        presenter.view.onSuccess(result, "getCounty");
    }
}
