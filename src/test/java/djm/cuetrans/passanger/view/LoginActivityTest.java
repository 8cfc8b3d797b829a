/*
 * Exercises the login screen against a LocalBackend that is started before each test and stopped
 * after it. The tests cover correct credentials, refused input, first-run registration of the push
 * token, and the hidden server URL dialog. Results are read from the shared preferences file the
 * app writes: the login flag, user name, id, token and server URLs. The activity is built after
 * the back end starts, and building it already starts the token service that the third test
 * inspects.
 */
package djm.cuetrans.passanger.view;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.fcm_kit.FcmTokenRegistrationService;
import djm.cuetrans.passanger.utill.Constants_ct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in and the server URL setting. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app writes; every assertion on stored session data reads it.
     */
    private final SharedPreferences preferences = app.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
    private LocalBackend backend;
    private LoginActivity login;

    @Before
    public void start() throws Exception {
        // Each test gets its own back end, whose base address the assertions compare against.
        backend = LocalBackend.start(app);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Fills both fields and taps login. Any reply comes later, so callers wait on preferences or
     * alerts.
     */
    private void submit(String user, String password) {
        ((EditText) login.findViewById(R.id.input_user)).setText(user);
        ((EditText) login.findViewById(R.id.input_pass)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }


    @Test
    public void rightPasswordStoresTheSessionAndOpensDashboard() throws Exception {
        submit("E1001", "Pass@1001");
        // Login completes later, so the test waits for the login flag before it reads the other
        // keys. The stored IVMS URL is the back end's base followed by "/ivms".
        LocalBackend.await(() -> preferences.getBoolean(Constants_ct.LOGIN_STATUS, false));
        assertEquals("Aisha Rahman", preferences.getString("Username_jms", null));
        assertEquals("E1001", preferences.getString("LoggedUserID", null));
        assertTrue(preferences.getString(Constants_ct.AK_TOKEN, "").length() > 10);
        assertEquals(backend.base + "/ivms", preferences.getString("IVMS_URL", null));
        assertEquals(Dashboard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        // An empty password alone is enough for the empty-fields message.
        submit("E1001", "");
        assertEquals("Fields can not be empty", LocalBackend.awaitAlert());

        ShadowAlertDialog.reset();
        submit("E1001", "wrong");
        assertEquals("Invalid user id or password", LocalBackend.awaitAlert());
        // A refused password must not set the login flag.
        assertFalse(preferences.getBoolean(Constants_ct.LOGIN_STATUS, false));

        // a refusal without an error list shows its own message
        ShadowAlertDialog.reset();
        submit("E9999", "Pass@9999");
        assertEquals("User id E9999 is not registered", LocalBackend.awaitAlert());
    }

    @Test
    public void firstRunRegistersThePushTokenOnce() throws Exception {
        // Building the activity in start() already requested this service. Robolectric does not
        // run started services, so the test runs handleIntent itself and then idles the main
        // looper for what it posts.
        Intent service = shadowOf(login).getNextStartedService();
        assertEquals(FcmTokenRegistrationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(FcmTokenRegistrationService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences.getBoolean(Constants_ct.FCM_STATUS, false));
        String token = preferences.getString(Constants_ct.FCM_TOKEN, null);
        assertNotNull(token);

        // a second start does not register again
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void fiveTapsSetTheServerUrlThatTheNextCallUses() throws Exception {
        // Four taps on the layout open no dialog; the fifth opens the URL dialog, prefilled with
        // the current server's "/cuetrans/workflow" address.
        for (int i = 0; i < 4; i++) {
            login.findViewById(R.id.login_linerlayout).performClick();
        }
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        login.findViewById(R.id.login_linerlayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText url = dialog.findViewById(R.id.serverurl);
        assertEquals(backend.base + "/cuetrans/workflow", url.getText().toString());

        // An empty URL is refused with its own alert.
        url.setText("");
        dialog.findViewById(R.id.submit_b2).performClick();
        assertEquals("Please enter URL", LocalBackend.awaitAlert());

        // a second back end: the next login goes there, and only it knows the new session
        LocalBackend other = LocalBackend.start(app);
        try {
            url.setText(other.base + "/cuetrans/workflow");
            dialog.findViewById(R.id.submit_b2).performClick();
            // The new URL is stored under PREF_SEREVR, and the screen restarts through
            // SplashScreen.
            assertEquals(other.base + "/cuetrans/workflow", preferences.getString(Constants_ct.PREF_SEREVR, null));
            assertEquals(SplashScreen.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            // The first back end is stopped, so this login can only succeed through the URL just
            // set.
            backend.stop();
            submit("E1001", "Pass@1001");
            LocalBackend.await(() -> preferences.getBoolean(Constants_ct.LOGIN_STATUS, false));
        } finally {
            other.stop();
        }
    }
}
