package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and warnings to onSuccess tagged "product_types".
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
    public void onWarning(String warning) {
        presenter.view.onSuccess(warning, "product_types");
    }
}
