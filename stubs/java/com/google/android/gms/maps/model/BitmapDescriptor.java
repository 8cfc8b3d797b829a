// Stand-in for Google Maps' BitmapDescriptor. The served builds are AndroidX (their map fragment extends an
// AndroidX Fragment, which this support-library app cannot hold) and need the Google Play services
// app and Google's map servers, none of which exist here.
package com.google.android.gms.maps.model;

/** A marker's picture; nothing is drawn, so it names none. */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
