package lib.common.core.util;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * SharedPreferences.Editor's apply(), looked up once by reflection; null where it does not exist,
 * and the caller then falls back to commit().
 */
public final class EditorCompat {

    public static final Method applyMethod = findApplyMethod();

    private EditorCompat() {
    }

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
