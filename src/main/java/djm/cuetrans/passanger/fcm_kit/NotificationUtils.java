package djm.cuetrans.passanger.fcm_kit;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification helpers for the login screen.
 */
public class NotificationUtils {

    /** Removes every notification this app shows. */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
