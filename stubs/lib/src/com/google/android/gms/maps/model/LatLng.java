// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: a point given by latitude and longitude in degrees.
package com.google.android.gms.maps.model;

import java.util.Locale;

/**
 * A geographic point in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "lat/lng: (%f,%f)", latitude, longitude);
    }
}
