/*
 * Presenter bound to a PairResultHandler view; it holds a PlaceholderModel and defines no requests
 * itself.
 */
package app.mvp.presenter;

import app.callback.PairResultHandler;
import app.model.PlaceholderModel;
import app.mvp.BasePresenter;

public class DetailPresenter extends BasePresenter<PairResultHandler> {

    public PlaceholderModel model = new PlaceholderModel();

}
