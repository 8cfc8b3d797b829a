// Stand-in for Firebase Cloud Messaging's RemoteMessage. The served builds are AndroidX and need
// the Google Play services app and Google's push servers, none of which exist here.
package com.google.firebase.messaging;

import java.util.Map;

/** A data message: its key/value pairs. */
public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
