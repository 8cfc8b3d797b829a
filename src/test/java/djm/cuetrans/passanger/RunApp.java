package djm.cuetrans.passanger;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import djm.cuetrans.passanger.view.SplashScreen;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher under Robolectric, as a user would with every permission
 * granted, and prints the screen it reaches. Not part of the test suite (README):
 * mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dserver=URL]
 * Without -Dserver it starts the back-end replacement itself. It runs under ShiftCalendarRunner,
 * as the tests of ShiftReport do, so that every screen opens.
 */
@RunWith(ShiftCalendarRunner.class)
public class RunApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String server = System.getProperty("server");
        LocalBackend backend = null;
        if (server == null) {
            backend = LocalBackend.start(app);
        } else {
            LocalBackend.pointAt(app, server);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("RunApp: stayed on SplashScreen");
        } else {
            Activity reached = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("RunApp: reached " + reached.getClass().getSimpleName());
        }
        if (backend != null) {
            backend.stop();
        }
    }
}
