/*
 * Drives ApiRequestHandler with replies built in the test and checks where each one ends: in the
 * success consumer, in the ErrorListener's onData or onError, or in a toast when no listener is
 * given. It also checks that the loading dialog shows while a reply is pending and is gone once
 * the reply ends. Each reply is an Observable or PublishSubject subscribed to directly, and the
 * main looper is idled afterwards so the handler's main-thread work has run before the asserts.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import app.dialog.LoadingDialog;

import com.google.gson.JsonParseException;
import com.pelvivik.wwparkingmanage.bean.BaseObjectBean;
import com.pelvivik.wwparkingmanage.view.activity.NotNetworkActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The branches every request of the screens ends in: listener, callback or toast, and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestHandlerTest {

    /**
     * JUnit makes a new test object for each test, so each test gets a freshly created and resumed
     * activity to show dialogs on, and an empty calls list.
     */
    private final Activity activity = Robolectric.setupActivity(NotNetworkActivity.class);
    private final List<String> calls = new ArrayList<>();
    /**
     * Records both callbacks with a prefix in the order they arrive, so one list assert checks
     * which callback ran, with what text and in what order.
     */
    private final ApiRequestHandler.ErrorListener callback = new ApiRequestHandler.ErrorListener() {
        @Override
        public void onError(String msg) {
            calls.add("error:" + msg);
        }

        @Override
        public void onData(String data) {
            calls.add("data:" + data);
        }
    };

    @Test
    public void repliesGoToListenerCallbackOrToastWhileLoadingShows() {
        List<BaseObjectBean> successes = new ArrayList<>();
        // The PublishSubject keeps the request open until the test pushes a reply, so the dialog
        // can be seen while the request is pending.
        PublishSubject<Object> reply = PublishSubject.create();
        reply.subscribe(new ApiRequestHandler(activity, null, callback, true, successes::add));
        ShadowLooper.idleMainLooper();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        BaseObjectBean ok = bean(200, "ok");
        reply.onNext(ok);
        reply.onComplete();
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());
        assertEquals(1, successes.size());
        // The consumer gets the very bean that was pushed in, not a copy.
        assertSame(ok, successes.get(0));

        send(Observable.just(ok), callback);
        send(Observable.just(bean(422, "验证码错误")), callback);
        // Worked through: code 200 with data {id=7} reaches onData as the JSON text {"id":7}, 422
        // passes the server's message to onError, and 401 with an empty message gives 未知错误.
        send(Observable.just(bean(401, "")), callback);
        assertEquals(List.of("data:{\"id\":7}", "error:验证码错误", "error:未知错误"), calls);

        // With a null listener, the error message is shown as a toast instead.
        send(Observable.just(bean(404, "订单不存在")), null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresBecomeMessages() {
        send(Observable.error(new SocketTimeoutException("timeout")), callback);
        send(Observable.error(new ConnectException("refused")), callback);
        send(Observable.error(new JsonParseException("bad")), callback);
        send(Observable.error(new IOException("连接中断")), callback);
        // A timeout and a refused connection give the same text, and an IOException shows its own
        // message, or 未知错误 when it has none.
        send(Observable.error(new IOException()), callback);
        assertEquals(List.of("error:请求超时,请重试", "error:请求超时,请重试", "error:数据解析错误",
                "error:连接中断", "error:未知错误"), calls);

        PublishSubject<Object> reply = PublishSubject.create();
        reply.subscribe(new ApiRequestHandler(activity, null, null));
        ShadowLooper.idleMainLooper();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        reply.onError(new SocketTimeoutException());
        ShadowLooper.idleMainLooper();
        assertEquals("请求超时,请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    private void send(Observable<Object> reply, ApiRequestHandler.ErrorListener listener) {
        reply.subscribe(new ApiRequestHandler(activity, null, listener));
        ShadowLooper.idleMainLooper();
    }

    private static BaseObjectBean bean(int code, String message) {
        BaseObjectBean bean = new BaseObjectBean();
        bean.setCode(code);
        bean.setMessage(message);
        bean.setData(Collections.singletonMap("id", 7));
        return bean;
    }
}
