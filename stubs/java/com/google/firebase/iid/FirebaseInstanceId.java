// Stand-in for Firebase's FirebaseInstanceId. The served builds are AndroidX and need the Google
// Play services app and Google's push servers, none of which exist here. The token is a random
// UUID made once on the device and kept in SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        try {
            return Tasks.forResult(new InstanceIdResult(token()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** The device's token, made on first use. */
    private synchronized String token() {
        SharedPreferences prefs = application().getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }

    // Like the real getInstance(), this takes no Context, so the running application is looked up.
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
