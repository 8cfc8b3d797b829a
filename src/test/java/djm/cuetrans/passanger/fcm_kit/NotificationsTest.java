/*
 * Hands FCMMessagingService a push Intent whose extras carry the title, message and timestamp,
 * then checks the system notification it posts, the DBHelper row under the logged-in user, the
 * notification list screen and the dashboard's unread badge. Before each test, the LocalBackend
 * rule starts the stub server and logs E1001 in, which is why stored rows are looked up under that
 * id. The second test marks the app's process as cached before the push arrives and checks which
 * screen a tap on the notification would open.
 */
package djm.cuetrans.passanger.fcm_kit;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.notificationlib.MenuItemBadge;
import djm.cuetrans.passanger.view.Dashboard;
import djm.cuetrans.passanger.view.Request.ViewRequests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push message shown and stored, the notification list, and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * loggedIn makes the rule's before() log E1001 in through LoginActivity, so a session is
     * stored before any push arrives.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend().loggedIn("E1001", "Pass@1001");

    private static void receive(String title, String message, String timestamp) {
        // The extras play the role of the message's data fields.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), FCMMessagingService.class)
                .putExtra("title", title).putExtra("message", message).putExtra("timestamp", timestamp);
        // The service is created and its start command is run with flags 0 and start id 1, as for
        // a service started with this Intent.
        Robolectric.buildService(FCMMessagingService.class, push).create().startCommand(0, 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPushIsShownStoredListedReadAndCleared() throws Exception {
        receive("Trip allocated", "Request PR-1003 is on shuttle SH101", "07-03-2024 08:15");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification is posted, and its title and text come straight from the
        // extras; one unread row is stored for E1001.
        assertEquals(1, shown.size());
        assertEquals("Trip allocated", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Request PR-1003 is on shuttle SH101", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, new DBHelper(app).getUnreadNotificationCount("E1001"));

        // setup() takes the list screen through create, start and resume; the controller is kept
        // so the same activity can be read again after the clear.
        ActivityController<NotificationListActivity> controller = Robolectric.buildActivity(NotificationListActivity.class).setup();
        NotificationListActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.notification_recycler_view);
        // A RecyclerView has no child rows until it is measured and laid out, and the fixed 480 by
        // 800 size leaves room for the single row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Trip allocated", text(row, R.id.txt_row_title));
        assertEquals("Request PR-1003 is on shuttle SH101", text(row, R.id.txt_row_description));
        assertEquals("07-03-2024 08:15", text(row, R.id.txt_row_timestamp));
        // The clear label shows the number of stored rows in brackets.
        assertEquals("Clear All (1)", ((TextView) list.findViewById(R.id.clear_txt)).getText().toString());

        // seen: the dashboard's badge no longer counts it
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // The badge view is hidden (GONE) rather than showing "0".
        assertEquals(View.GONE, MenuItemBadge.getBadgeTextView(toolbar.getMenu().findItem(R.id.action_noti)).getVisibility());

        // Empties the application's queue of started screens, which still holds the login's, so
        // the next read returns the screen the click started.
        LocalBackend.forgetStarted();
        list.findViewById(R.id.view_req_txt).performClick();
        assertEquals(ViewRequests.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Clears earlier dialogs so awaitAlert waits for the one this click raises.
        ShadowAlertDialog.reset();
        list.findViewById(R.id.clear_txt).performClick();
        assertEquals("All Notifications Deleted!", LocalBackend.awaitAlert());
        // Pressing OK and then idling the main looper lets the screen's refresh run before its
        // views are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = controller.get();
        // After the clear, the empty view shows, the clear label hides and no rows are left for
        // E1001.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.clear_txt).getVisibility());
        assertEquals(0, new DBHelper(app).getAllNotification("E1001").size());
    }

    @Test
    public void aPushWhileInTheBackgroundOpensTheDashboardWhenTapped() throws Exception {
        // A process entry for the app's own package with importance CACHED makes ActivityManager
        // report the app as in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        receive("Shift", "Your shift starts tomorrow", "08-03-2024 18:00");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Shift", shown.extras.getString(Notification.EXTRA_TITLE));
        // The pending intent's saved Intent is what a tap would start, and it targets Dashboard.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Dashboard.class.getName(), tap.getComponent().getClassName());
        // The push is stored even while the app is in the background.
        assertEquals("Your shift starts tomorrow", new DBHelper(app).getAllNotification("E1001").get(0).getMessage());
    }
}
