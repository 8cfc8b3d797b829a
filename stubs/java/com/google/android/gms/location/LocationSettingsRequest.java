// Stand-in for Google Play services location (LocationSettingsRequest). The served builds are AndroidX and need the
// Google Play services app, which does not exist here; this hands on to Android's LocationManager.
package com.google.android.gms.location;

/** The settings check looks at the GPS provider alone, so the requests added are not kept. */
public class LocationSettingsRequest {

    LocationSettingsRequest() {
    }

    public static class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
