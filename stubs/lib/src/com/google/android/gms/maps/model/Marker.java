// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: a marker placed on a map.
package com.google.android.gms.maps.model;

/**
 * A marker on a map. Changes are shown on the map at once.
 */
public final class Marker {

    private final Runnable onChange;
    private LatLng position;
    private String title;
    private final boolean draggable;
    private final boolean visible;
    private boolean removed;

    /**
     * @param onChange run after every change, so the map can redraw
     */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.onChange = onChange;
        position = options.getPosition();
        title = options.getTitle();
        draggable = options.isDraggable();
        visible = options.isVisible();
    }

    /** Takes the marker off its map. */
    public void remove() {
        removed = true;
        onChange.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        onChange.run();
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    /** True once {@link #remove()} has been called. */
    public boolean isRemoved() {
        return removed;
    }
}
