/*
 * Presenter bound to a SingleResultCallback view; it holds a PlaceholderModel and defines no
 * requests itself.
 */
package app.mvp.presenter;

import app.callback.SingleResultCallback;
import app.model.PlaceholderModel;
import app.mvp.BasePresenter;

public class ParkingPresenter extends BasePresenter<SingleResultCallback> {

    public PlaceholderModel model = new PlaceholderModel();
}
