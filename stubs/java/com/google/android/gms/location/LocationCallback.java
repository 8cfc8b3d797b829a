// Stand-in for Google Play services location (LocationCallback). The served builds are AndroidX and need the
// Google Play services app, which does not exist here; this hands on to Android's LocationManager.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
