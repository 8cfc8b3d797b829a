// Stand-in for Google Maps' OnMapReadyCallback. The served builds are AndroidX (their map fragment extends an
// AndroidX Fragment, which this support-library app cannot hold) and need the Google Play services
// app and Google's map servers, none of which exist here. Nothing is drawn; the state is kept.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
