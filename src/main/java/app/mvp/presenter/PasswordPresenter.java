/*
 * Presenter bound to a PairResultListener view; ResetPwdCallback and SignSmsCallback report into
 * its view.
 */
package app.mvp.presenter;

import app.callback.PairResultListener;
import app.model.PlaceholderModel;
import app.mvp.BasePresenter;

public class PasswordPresenter extends BasePresenter<PairResultListener>{

    public PlaceholderModel model = new PlaceholderModel();

}
