// Stand-in for Google Maps' Marker. The served builds are AndroidX (their map fragment extends an
// AndroidX Fragment, which this support-library app cannot hold) and need the Google Play services
// app and Google's map servers, none of which exist here.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A marker shown on a map: it sits in that map's collection until removed. */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final Collection<Marker> shownOn;

    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.position = options.position;
        this.title = options.title;
        this.shownOn = shownOn;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
    }

    public void remove() {
        shownOn.remove(this);
    }
}
