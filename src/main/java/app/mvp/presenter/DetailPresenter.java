package app.mvp.presenter;

import app.callback.PairResultHandler;
import app.model.DetailModel;
import app.mvp.BasePresenter;

/**
 * Declares no requests of its own; UpdateCallback and DetailCallback report to its view.
 */
public class DetailPresenter extends BasePresenter<PairResultHandler> {

    public DetailModel model = new DetailModel();

}
