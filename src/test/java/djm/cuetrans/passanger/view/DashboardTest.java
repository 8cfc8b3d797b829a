/*
 * Opens Dashboard against the LocalBackend stub server and checks the greeting, the unread badge,
 * which tiles appear and what each tile or drawer item starts, a logout forced by the server, and
 * logging out from another screen's menu. The rule starts the server with no user, and each test
 * logs in through LocalBackend.logIn as the seeded user it needs. open() waits until the grid has
 * an adapter and clears the queue of started screens; started() then reads the next screen the
 * dashboard started, or null if none.
 */
package djm.cuetrans.passanger.view;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.view.Request.CreateRequest;
import djm.cuetrans.passanger.view.Request.CreateRequestUserInput;
import djm.cuetrans.passanger.view.Request.PassengerTripHistory;
import djm.cuetrans.passanger.view.Request.ScheduleRequest;
import djm.cuetrans.passanger.view.Request.ViewRequests;
import djm.cuetrans.passanger.view.dependtqr.MyDependent;
import djm.cuetrans.passanger.view.linearrequest.LogisticsRequest;
import djm.cuetrans.passanger.view.shuttleindex.ShuttleIndex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard, the drawer and logging out from a screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file that LocalBackend uses for the session and the server setting.
     */
    private final SharedPreferences preferences = app.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
    @Rule
    public final LocalBackend backend = new LocalBackend();

    private Dashboard open() throws Exception {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        GridView grid = dashboard.findViewById(R.id.grid);
        // Calls to the server answer on background threads, so the test waits until the grid has
        // its adapter before reading tiles.
        LocalBackend.await(() -> grid.getAdapter() != null);
        // forget the screens started before (the login's way here)
        LocalBackend.forgetStarted();
        return dashboard;
    }

    private static String started(Dashboard dashboard) {
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // Null when nothing was started, which lets a test assert that a tap led nowhere.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static View tile(Dashboard dashboard, int position) {
        GridView grid = dashboard.findViewById(R.id.grid);
        // getView builds the tile outside any layout, and performItemClick then runs the grid's
        // item listener as a tap would, with the position also used as the id.
        View tile = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(tile, position, position);
        return tile;
    }

    @Test
    public void tilesFollowTheServersFlagsAndOpenTheirScreens() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        // One unread row for E1001 before the dashboard opens is what makes the badge read "1".
        new DBHelper(app).insertNotification("Trip", "Your trip starts soon", "08:00", 0, "E1001");
        Dashboard dashboard = open();

        assertEquals("Welcome, Aisha Rahman!", ((TextView) dashboard.findViewById(R.id.user_txt)).getText().toString());
        assertEquals("Aisha Rahman - E1001", ((TextView) dashboard.findViewById(R.id.userNameID)).getText().toString());
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        assertEquals("1", MenuItemBadge.getBadgeTextView(toolbar.getMenu().findItem(R.id.action_noti)).getText().toString());

        // Entry i is the screen that tile i must start; the labels gathered below are checked in
        // the same order.
        Class<?>[] screens = {LogisticsRequest.class, CreateRequest.class, ScheduleRequest.class, ViewRequests.class,
                PassengerTripHistory.class, ShuttleIndex.class, ShiftReport.class};
        String[] labels = new String[screens.length];
        for (int i = 0; i < screens.length; i++) {
            labels[i] = ((TextView) tile(dashboard, i).findViewById(R.id.grid_text)).getText().toString();
            assertEquals(screens[i].getName(), started(dashboard));
        }
        assertEquals(Arrays.asList("Create Request", "One Time Request", "Recurring Request", "View Request",
                "Trip History", "Shuttle Index", "Shift Details"), Arrays.asList(labels));
    }

    @Test
    public void fewerFlagsFewerTilesAndRecurringNeedsIsRecurring() throws Exception {
        LocalBackend.logIn("E1002", "Pass@1002");
        // E1002 gets only three tiles.
        assertEquals(3, ((GridView) open().findViewById(R.id.grid)).getAdapter().getCount());

        LocalBackend.logIn("E1001", "Pass@1001");
        // Overwriting IS_RECURRING with "N" after login makes the third tile, Recurring Request
        // for E1001, start nothing and show an alert instead.
        preferences.edit().putString("IS_RECURRING", "N").commit();
        Dashboard dashboard = open();
        ShadowAlertDialog.reset();
        tile(dashboard, 2);
        assertNull(started(dashboard));
        assertEquals(true, LocalBackend.awaitAlert().startsWith("The Module that you are trying to use is under testing."));
    }

    @Test
    public void theServerCanForceALogout() throws Exception {
        LocalBackend.logIn("E1003", "Pass@1003");
        // The token is read before the dashboard opens because the logout removes it, and the test
        // then searches the log for it.
        String token = preferences.getString(Constants_ct.AK_TOKEN, null);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The server's answer makes the dashboard drop the stored user id, which the test waits
        // for before checking the login flag and the screen started.
        LocalBackend.await(() -> !preferences.contains("LoggedUserID"));
        assertFalse(preferences.getBoolean(Constants_ct.LOGIN_STATUS, true));
        assertEquals(LoginActivity.class.getName(), started(dashboard));
        // neither call wrote the session token to the log
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            // The log line is the failure message, so a failure shows which line held the token.
            assertFalse(line.msg, line.msg.contains(token));
        }
    }

    @Test
    public void theDrawerOpensWhatNothingElseOpensAndAsksBeforeLoggingOut() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        Dashboard dashboard = open();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_change_password, R.id.nav_my_dependents, R.id.nav_simple_request};
        Class<?>[] screens = {ChangePassword.class, MyDependent.class, CreateRequestUserInput.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the drawer item as a tap would; items and screens line
            // up by index.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), started(dashboard));
        }
        ShadowAlertDialog.reset();
        // Logging out from the drawer only raises a confirmation here; nothing is confirmed.
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals("Are you sure you want to logout?", LocalBackend.awaitAlert());
    }

    @Test
    public void aScreensMenuLogsOutAfterAsking() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        // A token exists at first, so its later removal shows that the logout ran.
        assertTrue(preferences.contains(Constants_ct.AK_TOKEN));
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ShadowAlertDialog.reset();
        shadowOf(screen).clickMenuItem(R.id.action_logout);
        LocalBackend.awaitAlert();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's handler run; the await then covers the logout call, which
        // answers on a background thread.
        shadowOf(Looper.getMainLooper()).idle();
        LocalBackend.await(() -> !preferences.contains(Constants_ct.AK_TOKEN));
        assertFalse(preferences.getBoolean(Constants_ct.LOGIN_STATUS, true));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
