package app.net.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelvivik.wwparkingmanage.MyApplication;

import j.f0;
import j.i0;
import j.j0;
import j.x;
import j.y;
import j.z;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.internal.Util;

/**
 * Rebuilds each request with the same URL, method, body and tags, adding an Authorization bearer
 * header when a session token exists.
 */
public class AuthInterceptor implements j.z {

    public AuthInterceptor(RetrofitClient retrofitClient) {
    }

    @Override
    public  j0 intercept(@NonNull z.a chain) {
        f0 oldRequest = chain.request();
        y url = oldRequest.b_3;
        String method = oldRequest.c_4;
        i0 body = oldRequest.e;
        // copy of the request's tags
        LinkedHashMap tags;
        // The tags go into a new map so the rebuilt request keeps them.
        if (oldRequest.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map oldTags = oldRequest.f;
            tags = new LinkedHashMap<>(oldTags);
        }
        x.a authorizedUrlBuilder = oldRequest.d.c();
        // The token is read on every call, so a change applies to the next request. A null or
        // empty token sends no header.
        if (!TextUtils.isEmpty(MyApplication.sessionToken))  {
            // For token "abc" the header value is "Bearer abc".
            authorizedUrlBuilder.a("Authorization", "Bearer " + MyApplication.sessionToken);
        }
        // A null url fails here, before the new request is built.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        // 新的请求
        f0 newRequest = new f0(url, method, authorizedUrlBuilder.d(), body, Util.toImmutableMap(tags));
        return chain.proceed(newRequest);

    }
}
