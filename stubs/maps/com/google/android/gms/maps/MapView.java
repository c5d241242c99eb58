// Stands in for the Google Maps SDK (no Maps SDK is served here): MapsActivity only declares a field of this type.
package com.google.android.gms.maps;

public class MapView {
}
