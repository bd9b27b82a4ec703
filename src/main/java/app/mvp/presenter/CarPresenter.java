package app.mvp.presenter;

import app.callback.SuccessCallback;
import app.model.CarModel;
import app.mvp.BasePresenter;

/**
 * Declares no requests of its own; its view takes the untagged onSuccess.
 */
public class CarPresenter extends BasePresenter<SuccessCallback> {

    public CarModel model = new CarModel();
}
