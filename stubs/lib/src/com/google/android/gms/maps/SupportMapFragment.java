// Stand-in for Google Maps (play-services-maps), which needs Google Play services and Google's
// servers: the fragment that shows a map (declared in layouts with <fragment android:name=...>).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a {@link GoogleMap}. {@link #getMapAsync} hands the map to its callback on the
 * main thread once the fragment's view exists.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapCanvasView view = new MapCanvasView(inflater.getContext());
        map = new GoogleMap(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliverMap();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** Hands the map to the callback on the main thread, after the view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) {
            deliverMap();
        }
    }

    private void deliverMap() {
        final GoogleMap readyMap = map;
        for (final OnMapReadyCallback callback : waiting) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapReady(readyMap);
                }
            });
        }
        waiting.clear();
    }
}
