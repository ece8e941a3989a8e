// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: the settings a marker is added to a map with.
package com.google.android.gms.maps.model;

/**
 * Settings of a marker to add with {@link com.google.android.gms.maps.GoogleMap#addMarker}. Each
 * setter returns this options object.
 */
public final class MarkerOptions {

    private LatLng position;
    private String title;
    private boolean draggable;
    private boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }
}
