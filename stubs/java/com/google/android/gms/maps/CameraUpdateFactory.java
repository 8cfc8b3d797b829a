// Stand-in for Google Maps' CameraUpdateFactory. The served builds are AndroidX (their map fragment extends an
// AndroidX Fragment, which this support-library app cannot hold) and need the Google Play services
// app and Google's map servers, none of which exist here. Nothing is drawn; the state is kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position.target);
    }
}
