package d.a.a.b.g;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.coroutine.SuspendContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Stand-in for a library's obfuscated helper, which is not served: the members the app calls.
 */
public final class e_2 {

    /** True when s is null, empty or only whitespace. */
    public static boolean i(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The UTF-8 text of the file name in dir, or "" when it is missing or unreadable. */
    public static String c(String dir, String name) {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Writes every entry of values into the preferences file prefsName. */
    public static void f(Context context, String prefsName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    /**
     * The suspend function a0(x): x's text, trimmed (null for null), worked out on a worker
     * thread. Written as Kotlin compiles a suspend function: the first call suspends and the
     * worker resumes cont's SuspendContinuation with the text; SuspendContinuation then calls
     * back here with the label's sign bit set, and that call returns the text to the caller.
     */
    public static Object a0(final Object x, Continuation<? super Object> cont) {
        final SuspendContinuation state;
        if (cont instanceof SuspendContinuation && (((SuspendContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendContinuation) cont;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendContinuation(cont);
        }
        switch (state.label) {
            case 0:
                state.label = 1;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        IntrinsicsKt.intercepted(state).resumeWith(x == null ? null : x.toString().trim());
                    }
                }, "e_2.a0").start();
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                return state.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
