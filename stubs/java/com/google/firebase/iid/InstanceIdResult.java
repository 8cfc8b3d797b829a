// Stand-in for Firebase's InstanceIdResult. The served builds are AndroidX and need the Google Play
// services app and Google's push servers, none of which exist here.
package com.google.firebase.iid;

public final class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
