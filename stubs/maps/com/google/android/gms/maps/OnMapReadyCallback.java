// Stands in for the Google Maps SDK (no Maps SDK is served here): only what MapsActivity calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
