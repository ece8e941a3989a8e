// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: the map a SupportMapFragment shows. It keeps the camera, the map type and the markers
// and draws them on a plain view without map tiles.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The map of a {@link SupportMapFragment}: camera, map type and markers. Camera changes are
 * applied at once. A tap on the map moves the last added draggable marker there and reports it to
 * the marker-drag listener as a drag.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    /** Told when a marker is dragged (here: moved by a tap). */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final MapCanvasView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Runnable onMarkerChange = new Runnable() {
        @Override
        public void run() {
            Iterator<Marker> it = markers.iterator();
            while (it.hasNext()) {
                if (it.next().isRemoved()) {
                    it.remove();
                }
            }
            view.invalidate();
        }
    };
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerDragListener markerDragListener;

    GoogleMap(MapCanvasView view) {
        this.view = view;
        view.setMap(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            setZoom(update.zoom);
        }
        view.invalidate();
    }

    /** Same as {@link #moveCamera}: the change is applied at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, onMarkerChange);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
    }

    /**
     * Kept as a setting only; the stand-in has no location layer to show. Turning it on without a
     * location permission throws SecurityException, as the real map does.
     */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my-location layer needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    LatLng getTarget() {
        return target;
    }

    float getZoom() {
        return zoom;
    }

    void setZoom(float newZoom) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
    }

    int getMapType() {
        return mapType;
    }

    List<Marker> getMarkers() {
        return markers;
    }

    /** Moves the last added visible draggable marker to a tapped point, as a drag would. */
    void onTap(LatLng point) {
        Marker dragged = null;
        for (Marker marker : markers) {
            if (marker.isDraggable() && marker.isVisible()) {
                dragged = marker;
            }
        }
        if (dragged == null) {
            return;
        }
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragStart(dragged);
        }
        dragged.setPosition(point);
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(dragged);
            markerDragListener.onMarkerDragEnd(dragged);
        }
    }
}
