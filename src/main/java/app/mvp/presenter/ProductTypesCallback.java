/*
 * Adapts a request handler's error and data callbacks onto the region presenter's view; the data
 * string is tagged "product_types" so the view can separate it from its other region results.
 */
package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data to onSuccess tagged "product_types".
 */
public class ProductTypesCallback implements ApiRequestHandler.ErrorListener {

    public final RegionPresenter presenter;


    public ProductTypesCallback(RegionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data, "product_types");
    }
}
