// Stand-in for Google Play services location (LocationResult). The served builds are AndroidX and need the
// Google Play services app, which does not exist here; this hands on to Android's LocationManager.
package com.google.android.gms.location;

import android.location.Location;

public class LocationResult {
    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
