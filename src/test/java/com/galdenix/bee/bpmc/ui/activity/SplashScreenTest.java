/*
 * Starts the app's launcher intent on a fresh install and expects it to land on InitialActivity_p,
 * which then starts GreetingsActivity_p once the main looper has run its posted work.
 */
package com.galdenix.bee.bpmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.ui.activity.potrait.GreetingsActivity_p;
import com.galdenix.bee.bpmc.ui.activity.potrait.InitialActivity_p;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherOnANewInstallRoutesToTheInitialScreenWhichShowsTheWelcomePages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package manager, so the route checked is the one the
        // manifest declares.
        Activity shown = AppRun.follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), 1);
        assertEquals(InitialActivity_p.class, shown.getClass());

        // Runs the initial screen's posted work, which is what starts the next activity checked
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GreetingsActivity_p.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
