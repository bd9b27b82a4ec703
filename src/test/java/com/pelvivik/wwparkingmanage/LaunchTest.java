/*
 * Robolectric test of the launch flow: StartActivity counts down and opens WWPGuideActivity on
 * first launch, the guide's last page enters Home, and on the next launch the skip button goes
 * straight to Home.
 */
package com.pelvivik.wwparkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvivik.wwparkingmanage.view.activity.HomeActivity;
import com.pelvivik.wwparkingmanage.view.activity.StartActivity;
import com.pelvivik.wwparkingmanage.view.activity.WWPGuideActivity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The launcher counts down, then opens the guide on first launch and Home after. */
public class LaunchTest extends AppTestBase {

    @Test
    public void countdownOpensGuideFirstThenHome() throws Exception {
        ActivityController<StartActivity> screen = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = screen.get();
        View root = start.getWindow().getDecorView();
        // The label reads 跳过Ns with N from 1 to 5; its digits are kept, and the next label must be
        // one lower.
        waitFor("countdown label", () -> text(root, R.id.go_main).matches("跳过[1-5]s"));
        int first = Integer.parseInt(text(root, R.id.go_main).replaceAll("\\D", ""));
        waitFor("next tick", () -> text(root, R.id.go_main).equals("跳过" + (first - 1) + "s"));
        // The countdown must still finish after the screen is stopped and brought back.
        stop(screen);   // sent to the background, then back
        screen.restart().start().resume();
        waitFor("countdown end", start::isFinishing);
        WWPGuideActivity guide = next(WWPGuideActivity.class);

        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // enter_main is looked up on page 2, the last of three, once the pager has settled there.
        pager.setCurrentItem(2);
        settle();
        click(pager.findViewById(R.id.enter_main));
        next(HomeActivity.class);
        assertTrue(guide.isFinishing());

        StartActivity again = open(StartActivity.class);
        click(again, R.id.go_main);
        next(HomeActivity.class);
        assertEquals(true, again.isFinishing());
    }
}
