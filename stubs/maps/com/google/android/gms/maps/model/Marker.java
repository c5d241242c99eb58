// Stands in for the Google Maps SDK (no Maps SDK is served here): a marker keeps the title and place it was added with.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String title;
    private final LatLng position;

    public Marker(MarkerOptions options) {
        title = options.title;
        position = options.position;
    }

    // no info window is drawn here
    public void showInfoWindow() {
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }
}
