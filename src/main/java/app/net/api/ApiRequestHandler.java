/*
 * Observes one API call and turns its outcome into a loading dialog plus either a data callback or
 * a user message. onSubscribe posts message 1 to a LoadingHandler so the dialog shows, and onNext,
 * onError and onComplete finish by posting message 2 through dismissLoading. onNext casts each
 * item to BaseObjectBean. A 200 code with an ErrorListener goes to the SuccessListener or, as
 * JSON, to onData. Other codes and thrown errors become one short message, given to
 * ErrorListener.onError or shown as a toast.
 */
package app.net.api;

import android.app.Activity;

import app.mvp.AutoDisposeView;

import app.util.PhoneUtil;
import app.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.pelvivik.wwparkingmanage.bean.BaseObjectBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.annotations.NonNull;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ApiRequestHandler implements Observer<Object>, RequestLifecycle {

    public Activity activity;
    public AutoDisposeView view;
    public ErrorListener callback;
    public LoadingHandler loadingHandler;
    public SuccessListener listener;
    /**
     * A 200 response goes to SuccessListener only when this is true and listener is non-null; the
     * three-argument constructor leaves it false.
     */
    public boolean useListener = false;

    public ApiRequestHandler(Activity activity, AutoDisposeView view, ErrorListener callback) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
        // The handler gets this object as its RequestLifecycle and cancelable true, so the user
        // can cancel the dialog.
        loadingHandler = new LoadingHandler(activity, this, true);
    }

    public ApiRequestHandler(Activity activity, AutoDisposeView view, ErrorListener callback,boolean useListener,SuccessListener listener) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
        this.useListener = useListener;
        this.listener = listener;
        loadingHandler = new LoadingHandler(activity, this, true);
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if(loadingHandler != null){
            // Message 1 makes LoadingHandler create and show the dialog on its own thread; after
            // dismissLoading has run, the null check skips this.
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        String msg;
        // Timeouts and refused connections share one retry message, and Gson parse failures get
        // their own text.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            msg = "请求超时,请重试";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析错误";
        } else {
            msg = PhoneUtil.getErrorMessage(e.getMessage());
        }

        // The message goes to exactly one place: the ErrorListener when set, otherwise a toast.
        if(callback != null){
            callback.onError(msg);
        } else {
            ToastUtil.show(msg);
        }
        dismissLoading();
    }

    @Override
    public void onNext(@NonNull Object t) {
        // An item that is not a BaseObjectBean makes this cast throw ClassCastException.
        BaseObjectBean bean = (BaseObjectBean)t;
        if(bean.getCode() == 200 && callback != null){
            if (useListener&&listener!=null) {
                listener.onSuccess(bean);
            }else {
                // Without an active listener, the data goes to onData as its JSON text.
                callback.onData(new Gson().toJson(bean.getData()));
            }
        } else {
            String msg = PhoneUtil.getErrorMessage(bean.getMessage());
            if(callback != null){
                callback.onError(msg);
            } else {
                ToastUtil.show(msg);
            }
        }

        dismissLoading();
    }

    /**
     * Nulling the handler sends message 2 once. A later call, such as onComplete() after onError(), does nothing.
     */
    public void dismissLoading(){
        if(loadingHandler != null){
            loadingHandler.obtainMessage(2).sendToTarget();
            loadingHandler = null;
        }
    }

    /**
     * onError gets a readable message; onData gets the JSON text of a successful response's data.
     */
    public interface ErrorListener {
        void onError(String msg);
        void onData(String data);
    }

    /**
     * Receives the whole bean of a 200 response when useListener is true.
     */
    public interface SuccessListener {
        void onSuccess(BaseObjectBean data);
    }
}
