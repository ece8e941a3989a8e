// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: the callback that receives a map once it can be used.
package com.google.android.gms.maps;

/**
 * Receives the map of a {@link SupportMapFragment} once it is ready, on the main thread.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
