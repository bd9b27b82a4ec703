/*
 * Issues the market and province list requests on the shared Retrofit API and routes each outcome
 * to the attached view under a string tag. Each request is composed with IoMainTransformer and
 * converted with the view's bindAutoDispose. Standalone callback classes in this package report
 * into the same view with their own tags.
 */
package app.mvp.presenter;

import app.callback.RegionRepository;
import app.callback.ObjectResultCallback;
import app.model.RegionModel;
import app.mvp.BasePresenter;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.RetrofitClient;
import app.util.AppUtil;

import com.pelvivik.wwparkingmanage.bean.BaseObjectBean;

public class RegionPresenter extends BasePresenter<ObjectResultCallback>{

    public RegionRepository model = new RegionModel();

    /**
     * Requests the market list; any error text reaches the view's onError unchanged.
     */
    public void loadMarks() {
        // Without an attached view there is no bindAutoDispose to call and nowhere to deliver
        // results, so the request is skipped.
        if (!isViewAttached()) return;
        RetrofitClient.getInstance().getApi().listMarkets().compose(new IoMainTransformer<>()).to(view.bindAutoDispose())
                .subscribe(new ApiRequestHandler(AppUtil.getContext(), view, new ApiRequestHandler.ErrorListener() {
            @Override
            public void onError(String error) {
                view.onError(error);
            }

            @Override
            public void onData(String data) {
                // Marks arrive as the data string, tagged "getMarks".
                view.onSuccess(data, "getMarks");
            }
        }));
    }

    /**
     * Requests the province list through the handler's longer constructor, which takes an extra
     * true argument and a SuccessListener besides the error listener.
     */
    public void loadProvince() {
        if (!isViewAttached()) return;
        RetrofitClient.getInstance().getApi().listProvinces().compose(new IoMainTransformer<>()).to(view.bindAutoDispose())
                .subscribe(new ApiRequestHandler(AppUtil.getContext(), view, new ApiRequestHandler.ErrorListener() {
            @Override
            public void onError(String error) {
                view.onError(error);
            }

            // Data strings are ignored here; the province data comes only from the success listener
            // below.
            @Override
            public void onData(String data) {
            }
        }, true, new ApiRequestHandler.SuccessListener() {
            @Override
            public void onSuccess(BaseObjectBean result) {
                view.onSuccess(result, "getProvince");
            }
        }));
    }
}
