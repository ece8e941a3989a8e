/*
 * Shows a fixed point, given as LAT and LAN string extras, on a Google map with a marker and its
 * reverse-geocoded address. onCreate requests the map asynchronously and reads the extras in
 * registerUI. onMapReady then runs goToLocation, which looks up the address, writes it to the text
 * view, adds the marker and switches to terrain view. Two icons toggle between satellite and
 * terrain imagery, each recentring on the same point at zoom 15.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.miverix.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ViewLocation extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private TextView tv_mapLocation;
    private ImageView norm, sat;
    /**
     * Raw extras, parsed again each time they are used instead of being stored as numbers.
     */
    private String userLat, userLan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_location);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // mMap stays null until onMapReady is called through getMapAsync.
        mapFragment.getMapAsync(this);
        registerUI();
    }

    private void registerUI() {

        tv_mapLocation = findViewById(R.id.tv_mapLocation);
        sat = findViewById(R.id.sat);
        sat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                satelliteView();
            }
        });

        norm = findViewById(R.id.norm);
        norm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normalView();
            }
        });

        // An absent extra leaves its field null, which makes parsing in goToLocation throw;
        // onMapReady catches that.
        Intent intent = getIntent();
        userLat = intent.getStringExtra("LAT");
        userLan = intent.getStringExtra("LAN");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.getUiSettings().setZoomGesturesEnabled(true);

        // Catches every failure inside goToLocation, such as missing or unparseable coordinates.
        // The permission check below still runs afterwards.
        try {
            goToLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The point is shown without a location permission; only the my-location layer needs
        // one, so without either permission it stays off.
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
    }


    /**
     * logi holds the parsed LAT extra and lat the parsed LAN extra, used as latitude and longitude
     * in that order. Example: LAT "18.5" and LAN "73.8" put the marker at 18.5, 73.8.
     */
    private void goToLocation() {

        double logi = Double.parseDouble(userLat);
        double lat = Double.parseDouble(userLan);

        LatLng ll = new LatLng(logi, lat);
        Address address = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            // The geocoder runs on the calling thread and is asked for at most one result.
            List<Address> addresses = geocoder.getFromLocation(logi, lat, 1);
            // With no address found the text view keeps its text, and the marker is still added.
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
                String add = address.getAddressLine(0);
                tv_mapLocation.setText(add);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        mMap.getUiSettings().setZoomGesturesEnabled(true);
        CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(logi, lat));
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        // The title is whatever the text view holds. After an IOException or an empty result,
        // that is the layout's initial text.
        mMap.addMarker(new MarkerOptions().position(ll).title(tv_mapLocation.getText().toString()));
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);
        // Terrain is the starting map type, the same type normalView switches back to.
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }

    /**
     * Shows the terrain icon, hides this one, recentres on the extras' point at zoom 15 and
     * switches to satellite imagery. Both extras must parse as numbers, and nothing here catches a
     * parse exception.
     */
    private void satelliteView() {

        norm.setVisibility(View.VISIBLE);
        sat.setVisibility(View.GONE);

        double lat = Double.parseDouble(userLat);
        double lan = Double.parseDouble(userLan);

        mMap.getUiSettings().setZoomGesturesEnabled(true);
        CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(lat, lan));
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }

    /**
     * Reverse of satelliteView. The map type it restores is terrain, the same as the initial view
     * set by goToLocation.
     */
    private void normalView() {

        norm.setVisibility(View.GONE);
        sat.setVisibility(View.VISIBLE);

        double lat = Double.parseDouble(userLat);
        double lan = Double.parseDouble(userLan);

        mMap.getUiSettings().setZoomGesturesEnabled(true);
        CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(lat, lan));
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }
}
