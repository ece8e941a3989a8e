// Stand-in for the Google Places SDK, which needs Google's servers: a place found by a search.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place found by a search. A field that was not asked for is null.
 */
public final class Place {

    /** Fields a search can fill. */
    public enum Field {
        LAT_LNG,
        NAME
    }

    private final String name;
    private final LatLng latLng;

    public Place(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{name=" + name + ", latLng=" + latLng + "}";
    }
}
