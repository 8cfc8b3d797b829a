/*
 * Receives Firebase data messages, shows each through CommonNotificationHelper and stores it in
 * the local database under the logged-in user; it also saves refreshed registration tokens. The
 * title, message and timestamp come from the message's data map. A foreground check picks between
 * the tap-less notification and the one that opens Dashboard. These classes share the
 * "al_tasnim_pess" preferences: "LoggedUserID" (default "noname") owns stored notifications, and
 * the Constants_ct token keys live there too.
 */
package djm.cuetrans.passanger.fcm_kit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import djm.cuetrans.passanger.database.DBHelper;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.utill;

import java.util.concurrent.ExecutionException;

public class FCMMessagingService extends FirebaseMessagingService {
    private static final String TAG = FCMMessagingService.class.getSimpleName();
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    /**
     * Overwritten by every incoming message. A key missing from the data map leaves its field
     * null, and that null is passed on to the notification and the database.
     */
    String title = null;
    String message = "";
    String timestamp = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(FCMMessagingService.class.getName(), "Notification Message Arrived Successfully!!");

        sharedpreferences = getApplicationContext().getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        title = remoteMessage.getData().get("title");
        message = remoteMessage.getData().get("message");
        timestamp = remoteMessage.getData().get("timestamp");

        try {
            // get() blocks this handler until the task returns its boolean. If the wait is
            // interrupted or the task fails, the catch blocks below skip both the notification and
            // the database insert.
            boolean isForeground = new utill.ForegroundCheckTask().execute(this.getApplicationContext()).get();
            if (isForeground) {
                Log.d("APP STATUS", "FOREGROUND");
                CommonNotificationHelper notificationHelper = new CommonNotificationHelper(FCMMessagingService.this);
                notificationHelper.foreGroundNotification(title, message);
            } else {
                Log.d("APP STATUS", "BACKGROUND");
                CommonNotificationHelper notificationHelper = new CommonNotificationHelper(FCMMessagingService.this);
                notificationHelper.createNotification(title, message);
            }

            // Runs after either branch, so a message is stored whether the app is in the
            // foreground or not.
            insertNotificationInDB(title, message, timestamp);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d("Name", sharedpreferences.getString("LoggedUserID", "noname"));
    }

    @Override
    public void onNewToken(String token) {

        sharedpreferences = getApplicationContext().getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        Log.d(TAG, "New token registration");
        Log.d(TAG, "Firebase registration token1 received");

        // Each apply queues its own write. The token is saved before the topic subscription
        // starts, and only a successful subscription is logged.
        editor.putBoolean(Constants_ct.FCM_STATUS, true).apply();
        editor.putString(Constants_ct.FCM_TOKEN, token).apply();

        FirebaseMessaging.getInstance().subscribeToTopic(Constants_ct.FCM_GROUP_NAME).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "LMS GROUP CREATED");
            }
        });

    }


    /**
     * Opens a new DBHelper for each message and closes it right after. Read status is passed as 0,
     * and the owner is the current LoggedUserID.
     */
    private void insertNotificationInDB(String title, String message, String timestamp) {
        DBHelper dbHelper = new DBHelper(FCMMessagingService.this);
        dbHelper.insertNotification(title, message, timestamp, 0, sharedpreferences.getString("LoggedUserID", "noname"));
        dbHelper.close();
        Log.d(FCMMessagingService.class.getName(), "Notification Inserted Successfully!!");
    }

}
