/*
 * Adds a bearer Authorization header to each outgoing OkHttp request while
 * MyApplication.sessionToken is non-empty, then passes the rebuilt request on down the chain. The
 * constructor ignores its RetrofitClient argument.
 */
package app.net.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelvivik.wwparkingmanage.MyApplication;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    public AuthInterceptor(RetrofitClient retrofitClient) {
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request oldRequest = chain.request();
        HttpUrl url = oldRequest.url();
        String method = oldRequest.method();
        RequestBody body = oldRequest.body();
        // The rebuilt request starts from newBuilder, which keeps the request's tags.
        Headers.Builder headersBuilder = oldRequest.headers().newBuilder();
        // The token is read on every request, so a token set at login applies to later calls
        // without rebuilding the client. Headers.Builder.add appends, so an existing Authorization
        // header stays beside the new one.
        if (!TextUtils.isEmpty(MyApplication.sessionToken))  {
            headersBuilder.add("Authorization", "Bearer " + MyApplication.sessionToken);
        }
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        // 新的请求
        Request newRequest = oldRequest.newBuilder().url(url).method(method, body).headers(headersBuilder.build()).build();
        return chain.proceed(newRequest);

    }
}
