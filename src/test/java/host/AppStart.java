// The app's start on this machine, as its host would start it: Robolectric stands in for the
// device. It starts the parking API stand-in on 127.0.0.1, points the app at it, launches the
// manifest's launcher (StartActivity, under MyApplication) with the normal permissions a device
// grants at install, and prints each screen it shows with its visible texts.
// Run: mvn -B -q test -Dtest=AppStart
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivik.wwparkingmanage.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ParkingApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ParkingApiServer server = ParkingApiServer.start(0);
        System.setProperty("parking.api.url", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE");
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        String last = "";
        // The launcher counts down for six seconds, then opens the next screen and finishes.
        while (screen.isFinishing() == false) {
            shadowOf(Looper.getMainLooper()).idle();
            String shown = describe(screen);
            if (!shown.equals(last)) {
                System.out.println(shown);
                last = shown;
            }
            Thread.sleep(50);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        screen = Robolectric.buildActivity(cls, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(describe(screen));
        server.stop();
    }

    private static String describe(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        return "[" + screen.getClass().getSimpleName() + "]" + texts;
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
