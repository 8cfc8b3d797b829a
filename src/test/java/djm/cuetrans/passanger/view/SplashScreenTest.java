/*
 * Tests SplashScreen, the screen shown at launch. With all four permissions granted, it asks a
 * store page on the local backend for the published version. A matching version leads to
 * LoginActivity, or to Dashboard when the preferences say a user is logged in. A different version
 * shows an alert whose OK opens the store page. A store that accepts the connection and closes it
 * without an answer must neither block setup nor stop the launch. When no permissions are granted,
 * Dexter starts its own request screen, and refusing there shows a toast. Each test starts its own
 * LocalBackend, and the @After method stops it.
 */
package djm.cuetrans.passanger.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.utill.Constants_ct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch gate. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Granting all four before setup lets the splash skip its permission request; the
     * refused-permission test leaves them ungranted and so sees the request screen.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started by each test rather than held as a rule, because one test starts it with a modified
     * seed file.
     */
    private LocalBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    private SplashScreen splash;

    /** Launches, then waits for the store page's answer: the next screen or an alert. */
    private Intent launch() throws Exception {
        // Granted before every launch, so the permission flow cannot take the place of the store
        // check.
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // peekNextStartedActivity leaves the intent recorded, so the return below can still take
        // it; whichever comes first, a new screen or an alert, ends the wait.
        LocalBackend.await(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        // Returns null when the outcome was an alert rather than a new screen.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void sameStoreVersionLeadsToLoginOrDashboard() throws Exception {
        backend = LocalBackend.start(app);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        // commit writes synchronously, so the second launch reads the logged-in flag and user id.
        app.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE).edit()
                .putBoolean(Constants_ct.LOGIN_STATUS, true).putString("LoggedUserID", "E1001").commit();
        assertEquals(Dashboard.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aStorePageThatDoesNotAnswerNeitherHoldsNorStopsTheLaunch() throws Exception {
        backend = LocalBackend.start(app);
        // Port 0 picks any free port on loopback, with a backlog of 1; the socket sends nothing
        // until the test accepts the connection and closes it.
        try (ServerSocket store = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The screen builds its store request from this static base, so the store check now
            // goes to the silent socket.
            Constants_ct.PLAY_STORE_URL = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + store.getLocalPort() + "/?id=";
            long began = System.currentTimeMillis();
            shadowOf(app).grantPermissions(PERMISSIONS);
            splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            // setup must come back within ten seconds while the socket holds the request, which
            // shows the store check does not block the main thread.
            assertTrue(System.currentTimeMillis() - began < 10000);
            // the page fails: the connection closes with no answer
            store.accept().close();
            LocalBackend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        }
        // A failed store check leads to the same screen as a matching version.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherStoreVersionShowsTheUpdateAlert() throws Exception {
        // The seed is copied to a temp file so the file in stubs/server is not changed;
        // deleteOnExit removes the copy.
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        String data = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        // The replacement needs the exact text, spacing included; if it is not found the seed
        // stays the same, the versions match and launch() returns an intent instead of null.
        Files.write(seed.toPath(), data.replace("\"storeVersion\": \"1.3.1.1.20220103\"", "\"storeVersion\": \"1.3.2.0.20230101\"")
                .getBytes(StandardCharsets.UTF_8));
        backend = LocalBackend.start(app, seed);

        // Null because an alert appeared instead of a new screen.
        assertNull(launch());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the backend's base URL followed by the details path and the app's
        // package id.
        assertEquals(backend.base + "/store/apps/details?id=djm.cuetrans.passanger", store.getDataString());
    }

    @Test
    public void aRefusedPermissionShowsItsToast() throws Exception {
        backend = LocalBackend.start(app);
        // No permissions are granted here, so Dexter starts its request screen.
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Dexter asks through its own screen; the user refuses there
        Intent ask = shadowOf(splash).getNextStartedActivity();
        // The request screen is built from the class named in the recorded intent, with that
        // intent.
        Activity dexter = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName())
                .asSubclass(Activity.class), ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // One denial for each permission requested, in the same order.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        // Idling lets the result reach the splash's listener, which shows the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All Permission Necessary", ShadowToast.getTextOfLatestToast());
    }
}
