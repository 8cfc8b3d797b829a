package djm.cuetrans.passanger;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.view.LoginActivity;
import stubserver.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The back-end replacement of stubs/server, started in-process on a free port, with the app's
 * settings (server URL, store page, Google's map services) pointed at it. As a @Rule it runs
 * with the seed data for each test.
 */
public final class LocalBackend extends ExternalResource {

    private static final File SEED = new File("stubs/server/seed.json");

    public BackendServer server;
    public String base;
    private String[] user;

    /** As a @Rule: also logs this user in before each test. */
    public LocalBackend loggedIn(String userId, String password) {
        user = new String[]{userId, password};
        return this;
    }

    public static LocalBackend start(Context context) throws IOException {
        return start(context, SEED);
    }

    public static LocalBackend start(Context context, File seed) throws IOException {
        LocalBackend backend = new LocalBackend();
        backend.open(context, seed);
        return backend;
    }

    private void open(Context context, File seed) throws IOException {
        server = BackendServer.start(0, seed);
        base = "http://127.0.0.1:" + server.port();
        pointAt(context, base + "/cuetrans/workflow");
    }

    @Override
    protected void before() throws Exception {
        open(RuntimeEnvironment.getApplication(), SEED);
        if (user != null) {
            logIn(user[0], user[1]);
        }
    }

    @Override
    protected void after() {
        stop();
    }

    /** Points the app at a back end: the server URL setting, the store page and the map services. */
    public static void pointAt(Context context, String serverUrl) {
        String base = serverUrl.replaceFirst("^(https?://[^/]+).*$", "$1");
        context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE).edit()
                .putString(Constants_ct.PREF_SEREVR, serverUrl).commit();
        Constants_ct.PLAY_STORE_URL = base + "/store/apps/details?id=";
        Constants_ct.GOOGLE_API_URL = base + "/maps/";
    }

    /**
     * Logs in through LoginActivity as a user does after a logout (the server setting kept);
     * returns once the session is stored.
     */
    public static LoginActivity logIn(String user, String password) throws Exception {
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        stored.edit().clear().putString(Constants_ct.PREF_SEREVR, stored.getString(Constants_ct.PREF_SEREVR, null)).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_user)).setText(user);
        ((EditText) login.findViewById(R.id.input_pass)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        SharedPreferences preferences = login.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        await(() -> preferences.getBoolean(Constants_ct.LOGIN_STATUS, false));
        return login;
    }

    /** Waits for an alert other than the progress dialog and returns its message. */
    public static String awaitAlert() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    public void stop() {
        server.stop();
    }

    /** Waits, as a user does, until no "please wait" is up: every call the screen made has answered. */
    public static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Forgets the screens started so far, so that a test reads only the next one. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Asks the server straight, as the logged-in user, for a method of a request (or of none). */
    public static JsonObject ask(String method, String reqNo) throws Exception {
        WorkflowParamsReqBO bo = new WorkflowParamsReqBO();
        bo.setMethodName(method);
        bo.setStrReqNo(reqNo);
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        bo.setStrUserId(preferences.getString("LoggedUserID", null));
        bo.setStrToken(preferences.getString(Constants_ct.AK_TOKEN, null));
        HttpURLConnection connection = (HttpURLConnection) new URL(preferences.getString(Constants_ct.PREF_SEREVR, null)).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", bo).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, "UTF-8")) {
            return new Gson().fromJson(text.useDelimiter("\\A").next(), JsonObject.class);
        }
    }

    /** A request's header as the server now holds it (mobRequestNewView). */
    public static JsonObject stored(String reqNo) throws Exception {
        return ask("mobRequestNewView", reqNo).getAsJsonArray("hdrcache").get(0).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds: the app's calls answer on background threads. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
