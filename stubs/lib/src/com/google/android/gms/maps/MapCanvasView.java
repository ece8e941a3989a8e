// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: the view of a SupportMapFragment, drawn without map tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Locale;

/**
 * Draws a {@link GoogleMap} in Web Mercator: a plain background by map type, a tile grid, the
 * markers as pins with their titles, and the camera centre and zoom as text. A tap goes to
 * {@link GoogleMap#onTap}; a pinch zooms when zoom gestures are on.
 */
final class MapCanvasView extends View {

    /** Size of the world in dp at zoom 0, as for 256-pixel map tiles. */
    private static final float TILE_DP = 256f;
    private static final double MAX_LATITUDE = 85.05112878;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private GoogleMap map;

    MapCanvasView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (map != null) {
                    map.onTap(toLatLng(e.getX(), e.getY()));
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (map == null || !map.getUiSettings().isZoomGesturesEnabled()) {
                    return false;
                }
                map.setZoom(map.getZoom() + (float) (Math.log(detector.getScaleFactor()) / Math.log(2)));
                invalidate();
                return true;
            }
        });
    }

    void setMap(GoogleMap map) {
        this.map = map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a pinch and a tap are handled here, so a one-finger drag does not pan the camera,
        // unlike Google Maps, where scroll gestures are on by default and a drag moves the map.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            tapDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) {
            return;
        }
        boolean dark = map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE;
        int background;
        switch (map.getMapType()) {
            case GoogleMap.MAP_TYPE_SATELLITE:
                background = 0xFF34433A;
                break;
            case GoogleMap.MAP_TYPE_TERRAIN:
                background = 0xFFE4ECD6;
                break;
            default:
                background = 0xFFF1EFEA;
                break;
        }
        canvas.drawColor(background);

        // Tile grid, so a pan or zoom can be seen.
        float tile = TILE_DP * density;
        double centerX = worldX(map.getTarget().longitude);
        double centerY = worldY(map.getTarget().latitude);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(dark ? 0x33FFFFFF : 0x22000000);
        float startX = (float) (getWidth() / 2.0 - centerX % tile);
        float startY = (float) (getHeight() / 2.0 - centerY % tile);
        for (float x = startX % tile; x < getWidth(); x += tile) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = startY % tile; y < getHeight(); y += tile) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float pin = 8 * density;
        for (Marker marker : map.getMarkers()) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float x = (float) (worldX(marker.getPosition().longitude) - centerX + getWidth() / 2.0);
            float y = (float) (worldY(marker.getPosition().latitude) - centerY + getHeight() / 2.0);
            paint.setColor(0xFFD93025);
            canvas.drawLine(x, y, x, y - 2 * pin, paint);
            canvas.drawCircle(x, y - 2 * pin, pin, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y - 2 * pin, pin / 3, paint);
            String title = marker.getTitle();
            if (title != null && !title.isEmpty()) {
                paint.setColor(dark ? Color.WHITE : Color.BLACK);
                canvas.drawText(title, x, y - 3 * pin - 4 * density, paint);
            }
        }

        paint.setColor(dark ? Color.WHITE : Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.LEFT);
        String caption = String.format(Locale.US, "%.5f, %.5f  zoom %.1f",
                map.getTarget().latitude, map.getTarget().longitude, map.getZoom());
        canvas.drawText(caption, 8 * density, getHeight() - 8 * density, paint);
    }

    /** Width and height of the whole world in pixels at the current zoom. */
    private double worldSize() {
        return TILE_DP * density * Math.pow(2, map.getZoom());
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize();
    }

    private double worldY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    /** The point under a position on this view. */
    private LatLng toLatLng(float viewX, float viewY) {
        double size = worldSize();
        double x = worldX(map.getTarget().longitude) + viewX - getWidth() / 2.0;
        double y = worldY(map.getTarget().latitude) + viewY - getHeight() / 2.0;
        double longitude = x / size * 360.0 - 180.0;
        double latitude = 90.0 - 360.0 * Math.atan(Math.exp((y / size - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(latitude, longitude);
    }
}
