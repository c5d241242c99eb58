// Stands in for the Google Maps SDK (no Maps SDK is served here): only what MapsActivity calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    String title;
    BitmapDescriptor icon;
    LatLng position;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
