package com.alipay.security.mobile.module.http.v2;

/**
 * Stand-in for the payment SDK's log-upload client, which is not served. The caller hands one in
 * to com.alipay.security.mobile.module.d.b.
 */
public interface a {
    /** Sends one log record; true when the upload went through. */
    boolean logCollect(String log);
}
