// Stand-in for Google Maps' CameraUpdate. The served builds are AndroidX (their map fragment extends an
// AndroidX Fragment, which this support-library app cannot hold) and need the Google Play services
// app and Google's map servers, none of which exist here. Nothing is drawn; the state is kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** The camera's new target, from a whole position or a target (zoom and the rest are not kept). */
public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
