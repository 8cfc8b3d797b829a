/*
 * Runs as a worker job that subscribes the device to the Constants_ct.FCM_GROUP_NAME topic and
 * fetches the current instance token. It records in shared preferences whether the fetch worked
 * and, on success, the token itself. Both Firebase calls are asynchronous: onHandleIntent returns
 * at once, and the listeners run later, writing through the editor field set at the start.
 */
package djm.cuetrans.passanger.fcm_kit;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import djm.cuetrans.passanger.utill.Constants_ct;

public class FcmTokenRegistrationService extends IntentService {
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    private static final String TAG = FcmTokenRegistrationService.class.getSimpleName();

    public FcmTokenRegistrationService() {
        super("FcmTokenRegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        FirebaseMessaging.getInstance().subscribeToTopic(Constants_ct.FCM_GROUP_NAME).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "LMS GROUP CREATED");
            }

        });

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed fetch only sets FCM_STATUS to false and leaves any FCM_TOKEN saved
                // earlier in place.
                if (!task.isSuccessful()) {
                    Log.d(TAG, "Firebase getInstanceId failed " + task.getException());
                    editor.putBoolean(Constants_ct.FCM_STATUS, false).apply();
                    return;
                }

                String token = task.getResult().getToken();
                Log.d(TAG, "Firebase registration token received");

                // These are the same keys FCMMessagingService.onNewToken writes, so whichever runs
                // last wins.
                editor.putBoolean(Constants_ct.FCM_STATUS, true).apply();
                editor.putString(Constants_ct.FCM_TOKEN, token).apply();

            }
        });
    }
}
