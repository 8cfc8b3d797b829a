/*
 * Builds and posts local notifications from a title and message in two forms. createNotification
 * adds a tap action that opens Dashboard with the title as an extra. foreGroundNotification posts
 * the same look with no tap action and with auto-cancel on. Both use the bundled raw
 * "notification" sound, one channel id and notification id 0, so each post replaces whichever
 * notification either method posted last. On Android O and later each call registers the channel
 * before notify, which the system needs in order to show the notification.
 */
package djm.cuetrans.passanger.fcm_kit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.view.Dashboard;

public class CommonNotificationHelper {

    private final Context mContext;
    public static final String NOTIFICATION_CHANNEL_ID = "10001";

    /**
     * Only createNotification keeps its builder and manager in these fields;
     * foreGroundNotification works with locals.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;

    public CommonNotificationHelper(Context context) {
        this.mContext = context;
    }

    public void createNotification(String title, String message) {
        Intent intent = new Intent(mContext, Dashboard.class);
        intent.putExtra("is_clicked", true);
        intent.putExtra("title", title);
        // If a Dashboard is already in the task, activities above it are removed and that instance
        // gets the intent through onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // each time, so the tap always carries the newest title.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                mContext,
                0 /* request code */,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Points at res/raw/notification in this package. The builder's sound applies only below
        // O, because from O on the channel decides the sound.
        String URI = "android.resource://" + mContext.getPackageName() + "/raw/notification";
        Uri soundUri = Uri.parse(URI);

        mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.push_3);
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(false)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tl))
                .setSound(soundUri)
                .setContentIntent(pendingIntent);
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            // Registering an id that already exists does not change that channel's importance,
            // lights or vibration. Edits here only take effect where the channel does not exist
            // yet.
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // foreGroundNotification also posts with id 0, so the two never show side by side.
        mNotificationManager.notify(0, mBuilder.build());
    }

    public void foreGroundNotification(String title, String message) {
        String URI = "android.resource://" + mContext.getPackageName() + "/raw/notification";
        Uri soundUri = Uri.parse(URI);
        // Has no content intent, so a tap only dismisses it through auto-cancel. The channel id is
        // supplied below on O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.push_3)
                .setContentTitle(title)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tl))
                .setSound(soundUri)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentText(message);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, builder.build());
    }

}
