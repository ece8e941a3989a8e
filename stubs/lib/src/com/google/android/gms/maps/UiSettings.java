// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: which gestures the map answers.
package com.google.android.gms.maps;

/**
 * Gesture settings of a {@link GoogleMap}.
 */
public final class UiSettings {

    private boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    /** Turns pinch zoom on or off. */
    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }
}
