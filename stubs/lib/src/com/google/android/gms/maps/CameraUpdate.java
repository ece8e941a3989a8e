// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: a change of the map's camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera change made by {@link CameraUpdateFactory}: a new centre, a new zoom, or both.
 */
public final class CameraUpdate {

    /** New centre, or null to keep the current one. */
    final LatLng target;
    /** New zoom level, or NaN to keep the current one. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
