package app.mvp.presenter;

import app.callback.PairResultListener;
import app.model.PasswordModel;
import app.mvp.BasePresenter;

/**
 * Declares no requests of its own; its callbacks tell results apart by tag.
 */
public class PasswordPresenter extends BasePresenter<PairResultListener>{

    public PasswordModel model = new PasswordModel();

}
