// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: makes camera changes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Makes {@link CameraUpdate}s for {@link GoogleMap#moveCamera} and {@link GoogleMap#animateCamera}.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on a point, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    /** Sets the zoom level, keeping the centre. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
