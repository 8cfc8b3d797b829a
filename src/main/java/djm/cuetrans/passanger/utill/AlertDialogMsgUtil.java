package djm.cuetrans.passanger.utill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import djm.cuetrans.passanger.view.Dashboard;
import djm.cuetrans.passanger.view.LoginActivity;

/**
 * The app's alerts: a title, a message and an OK button. The success alerts move on when OK is
 * pressed and cannot be dismissed otherwise. The last String parameter that some methods take is
 * not shown: callers pass a fixed kind text ("INFORMATION", "Please enter valid credentials")
 * whatever the message says.
 */
public class AlertDialogMsgUtil {

    public static void showSimpleAlertMsg(Context context, String title, String message, String type) {
        show(context, title, message, null);
    }

    /** No connection at launch: OK closes the splash screen, as nothing else can go on. */
    public static void showSplashSimpleAlertMsg(final Context context, String title, String message, String type) {
        show(context, title, message, (dialog, which) -> ((Activity) context).finish());
    }

    /** The store holds another version: OK opens the app's store page and closes the screen. */
    public static void showUpdateAlertMsg(final Context context) {
        show(context, "Update Available", "A new version of this app is available. Please update to continue.",
                (dialog, which) -> {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Constants_ct.PLAY_STORE_URL + context.getPackageName())));
                    ((Activity) context).finish();
                });
    }

    public static void navigateDashboad(Context context, String title, String message) {
        show(context, title, message, (dialog, which) -> goTo(context, Dashboard.class));
    }

    public static void tripRequestSucessAlertMsg(Context context, String title, String message, String type) {
        show(context, title, message, (dialog, which) -> goTo(context, Dashboard.class));
    }

    public static void scheduleSucessAlertMsg(Context context, String title, String message, String type) {
        show(context, title, message, (dialog, which) -> goTo(context, Dashboard.class));
    }

    public static void feedBackSucessAlertMsg(Context context, String title, String message) {
        show(context, title, message, (dialog, which) -> goTo(context, Dashboard.class));
    }

    public static void passwordResetSucess(Context context, String title, String message) {
        show(context, title, message, (dialog, which) -> goTo(context, LoginActivity.class));
    }

    /** The notifications are gone from the database: OK reloads the list screen, now empty. */
    public static void deleteAllNotiSucess(final Context context, String title, String message, String type) {
        show(context, title, message, (dialog, which) -> ((Activity) context).recreate());
    }

    private static void show(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(onOk == null)
                .setPositiveButton("OK", onOk)
                .show();
    }

    /** Back to the screen in this task (or a new one), closing the screens above it. */
    private static void goTo(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
