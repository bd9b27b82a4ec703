/*
 * Presenter bound to a SuccessCallback view; it holds a PlaceholderModel and defines no requests
 * itself.
 */
package app.mvp.presenter;

import app.callback.SuccessCallback;
import app.model.PlaceholderModel;
import app.mvp.BasePresenter;

public class CarPresenter extends BasePresenter<SuccessCallback> {

    public PlaceholderModel model = new PlaceholderModel();
}
