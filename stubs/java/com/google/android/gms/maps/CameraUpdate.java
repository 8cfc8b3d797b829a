// Stand-in for Google Maps' CameraUpdate. The served builds are AndroidX (their map fragment extends an
// AndroidX Fragment, which this support-library app cannot hold) and need the Google Play services
// app and Google's map servers, none of which exist here. Nothing is drawn; the state is kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Either a whole camera position, or a new target with an optional new zoom. */
public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition.Builder().target(target)
                .zoom(zoom != null ? zoom : current.zoom)
                .bearing(current.bearing).tilt(current.tilt).build();
    }
}
