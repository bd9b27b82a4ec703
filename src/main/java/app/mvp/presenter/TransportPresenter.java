/*
 * Loads and updates transports through the shared API for a PairResultReceiver view. Each outcome
 * goes to onError, or to onSuccess with a tag naming the operation. Both requests are composed
 * with IoMainTransformer and converted with the view's bindAutoDispose. Each request is skipped
 * when no view is attached.
 */
package app.mvp.presenter;

import app.callback.PairResultReceiver;
import app.model.PlaceholderModel;
import app.mvp.BasePresenter;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.RetrofitClient;
import app.util.AppUtil;
import app.shared.core.base.util.CommonUtil;

public class TransportPresenter extends BasePresenter<PairResultReceiver> {

    public PlaceholderModel model = new PlaceholderModel();

    /**
     * Fetches the transport list with the fixed arguments "100" and "1"; error text reaches the
     * view unchanged.
     */
    public void loadList() {
        if (!isViewAttached()) return;
        RetrofitClient.getInstance().getApi().listTransports("100", "1").compose(new IoMainTransformer<>()).to(view.bindAutoDispose())
                .subscribe(new ApiRequestHandler(AppUtil.getContext(), view, new ApiRequestHandler.ErrorListener() {
            @Override
            public void onError(String error) {
                view.onError(error);
            }

            @Override
            public void onData(String data) {
                // The data string reaches the view through onSuccess tagged "list"; the view
                // uses the tag to tell results apart.
                view.onSuccess(data, "list");
            }
        }));
    }

    /**
     * Sends the new plate, type id, default flag and weight for the given id, packed by
     * CommonUtil.buildTransportParams. The result is tagged "update", the same tag UpdateCallback
     * uses for DetailPresenter.
     */
    public void updateTransport(String id, String plate, String typeId, String isDefault, String weight) {
        if (!isViewAttached()) return;

        RetrofitClient.getInstance().getApi().updateTransport(id, CommonUtil.buildTransportParams(plate, typeId, isDefault, weight))
                .compose(new IoMainTransformer<>()).to(view.bindAutoDispose())
                .subscribe(new ApiRequestHandler(AppUtil.getContext(), view, new ApiRequestHandler.ErrorListener() {
            @Override
            public void onError(String error) {
                view.onError(error);
            }

            @Override
            public void onData(String data) {
                view.onSuccess(data, "update");
            }
        }));
    }
}
