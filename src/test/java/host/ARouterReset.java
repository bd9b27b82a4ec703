// Supplies, on the host's side, what Robolectric lacks: a fresh ARouter for each test. ARouter keeps
// its init flags and route tables in statics, so a later test's Application would find no routes;
// this clears them before each test's Application is created (META-INF/services registers it).
package host;

import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class ARouterReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            unset("com.alibaba.android.arouter.launcher.ARouter");
            unset("com.alibaba.android.arouter.launcher._ARouter");
            java.lang.reflect.Method clear = load("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void unset(String className) throws ReflectiveOperationException {
        Field hasInit = load(className).getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
    }

    private static Class<?> load(String className) throws ClassNotFoundException {
        return Class.forName(className, true, ARouterReset.class.getClassLoader());
    }
}
