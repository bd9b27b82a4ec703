/*
 * Registers a driver. The phone, password and SMS code are packed into a string map and sent
 * through the shared API's registerDriver call. The outcome goes to the view, with error text
 * passed unchanged and the data string tagged "register".
 */
package app.mvp.presenter;

import app.callback.PairResultCallback;
import app.model.PlaceholderModel;
import app.mvp.BasePresenter;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.ParkingApi;
import app.net.api.RetrofitClient;
import app.util.AppUtil;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<PairResultCallback>{

    public PlaceholderModel model = new PlaceholderModel();

    /**
     * Returns without sending when no view is attached. Null arguments are put into the map as
     * they are, since HashMap accepts null values.
     */
    public void register(String phone, String pwd, String code) {
        if (!isViewAttached()) return;

        ParkingApi api = RetrofitClient.getInstance().getApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        map.put("sms_code", code);
        api.registerDriver(map).compose(new IoMainTransformer<>()).to(view.bindAutoDispose())
                .subscribe(new ApiRequestHandler(AppUtil.getContext(), view, new ApiRequestHandler.ErrorListener() {
            @Override
            public void onError(String error) {
                view.onError(error);
            }

            @Override
            public void onData(String data) {
                view.onSuccess(data, "register");
            }
        }));
    }
}
