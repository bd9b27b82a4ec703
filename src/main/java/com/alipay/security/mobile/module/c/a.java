/*
 * Reads and writes single string entries in a named SharedPreferences file. On read, the stored
 * text passes through c_2.d; on write, the value passes through c_2.b before e_2.f saves it. The
 * result of c_2.a() is the first argument in both directions. Both methods lock on the class
 * object, so a read through this class never overlaps a write through it.
 */
package com.alipay.security.mobile.module.c;

import android.content.Context;

import com.alipay.security.mobile.module.a.a.c_2;

import d.a.a.b.g.e_2;

import java.util.HashMap;

public class a {
    /**
     * Returns null when context is null, when e_2.i accepts fileName, key or the stored string, or
     * when any step throws. Otherwise it returns whatever c_2.d produces.
     */
    public static String a(Context context, String fileName, String key) {
        synchronized (a.class) {
            String decrypted = null;
            if (!(context == null || e_2.i(fileName) || e_2.i(key))) {
                try {
                    String stored = context.getSharedPreferences(fileName, 0).getString(key, "");
                    if (e_2.i(stored)) {
                        return null;
                    }
                    decrypted = c_2.d(c_2.a(), stored);
                } catch (Throwable e) {
                }
                return decrypted;
            }
            return null;
        }
    }

    /**
     * Does nothing when context is null or e_2.i accepts fileName or key. Exceptions from c_2.b or
     * e_2.f are swallowed, so the caller never learns that a write failed.
     */
    public static void b(Context context, String fileName, String key, String value) {
        synchronized (a.class) {
            if (!(e_2.i(fileName) || e_2.i(key) || context == null)) {
                try {
                    String encrypted = c_2.b(c_2.a(), value);
                    HashMap<String, String> values = new HashMap<>();
                    values.put(key, encrypted);
                    e_2.f(context, fileName, values);
                } catch (Throwable e) {
                }
            }
        }
    }
}
