/*
 * Lets the user pick a place on a Google map, either by Places autocomplete search or by dragging
 * the marker, and hands it back to the calling activity as a result. onCreate sets up Places and
 * the Database, then registerUI reads the caller's extras and requests the map, whose onMapReady
 * may jump to a passed-in location and installs the drag handler. The search listener and drag
 * handler write the shared fields placeAddress, latitude and longitude. The submit dialog and the
 * map-type toggles read those fields. Confirming submit returns them with RESULT_OK, while back
 * returns RESULT_CANCELED.
 */
package com.example.adminyantra2.miverix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.example.adminyantra2.miverix.model.Database;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.miverix.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SetLocation extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener {

    private static final String TAG = "SetLocation";
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    private Button btnSubmit;
    private Database database;
    private ImageView sat;
    private ImageView norm;
    /**
     * Starts empty, and onClick treats an empty value as "nothing chosen yet", so only a search
     * selection or a successful drag lookup enables returning a result.
     */
    private String placeAddress = "";
    private String userLoc;
    private String userLat;
    private String userLan;
    /**
     * latitude and longitude hold the point the user chose by search or drag and are what gets
     * returned; lat and lan hold the caller's coordinates parsed in goToLocation.
     */
    private double latitude, longitude, lat, lan;
    private Marker marker;
    /**
     * Index supplied by the caller as "Position" (default 0) and echoed back unchanged as
     * "position" in the result.
     */
    private int position;
    /**
     * Kept as a field so the button listener inside remarkDialog can dismiss the dialog it was
     * created in.
     */
    private AlertDialog leaveDilog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_location);
        // Places may only be initialized once per process, so a re-created activity skips it.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), getString(R.string.google_maps_key));
        }
        database = new Database(this);
        registerUI();
    }

    private void registerUI() {
        btnSubmit = findViewById(R.id.btn_submit);
        sat = findViewById(R.id.sat);
        norm = findViewById(R.id.norm);
        // Button text comes from the Database lookup by key rather than a string resource, as with
        // every dialog label in this class.
        btnSubmit.setText(database.getLanguage("36"));
        btnSubmit.setOnClickListener(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady; until then mMap is null, so putMarker and the
        // view toggles depend on that callback having run.
        mapFragment.getMapAsync(this);
        // Without a connection the search widget is never wired and the extras are not read, so
        // userLoc stays null and onMapReady keeps the default camera position.
        if (isNetworkAvailable()) {
            setPlace();
            Intent intent = getIntent();
            // LOCATION, LAT and LAN arrive as strings; LAT and LAN are parsed with
            // Double.parseDouble later in goToLocation and the map-type toggles.
            userLoc = intent.getStringExtra("LOCATION");
            userLat = intent.getStringExtra("LAT");
            userLan = intent.getStringExtra("LAN");
            position = intent.getIntExtra("Position", 0);
        } else {
            showMessage();
        }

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
    }


    /**
     * Shows the caller's passed coordinates with a marker titled by the current placeAddress; it
     * does not set latitude, longitude or placeAddress, so submit still needs a search or drag
     * first.
     */
    private void goToLocation() {
        if (marker != null) {
            marker.remove();
            // clear() also drops any other overlays on the map, not just the previous marker.
            mMap.clear();
        }
        lat = Double.parseDouble(userLat);
        lan = Double.parseDouble(userLan);
        putMarker(lat, lan, placeAddress);
    }

    private void setPlace() {
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // Only coordinates and name are requested, so placeAddress becomes the place's name rather
        // than a full postal address line.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.LAT_LNG, Place.Field.NAME));
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                // The local named lat holds the whole LatLng, shadowing the field of the same
                // name; its parts go into the latitude and longitude fields.
                LatLng lat = place.getLatLng();
                placeAddress = place.getName();
                latitude = lat.latitude;
                longitude = lat.longitude;
                putMarker(lat.latitude, lat.longitude, placeAddress);
            }

            @Override
            public void onError(@NonNull Status status) {
                // A failed search leaves the previous selection and fields untouched; the user
                // only sees a toast.
                Log.e(TAG, "Places autocomplete error: " + status);
                Toast.makeText(getApplicationContext(), "Search failed: " + status.getStatusMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Keeps at most one marker on the map by removing the previous one before adding the new one.
     */
    private void putMarker(double latitude, double longitude, String address) {
        if (marker != null) {
            marker.remove();
        }

        // draggable(true) is what lets onMarkerDragEnd fire and update the chosen point.
        marker = mMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).draggable(true).visible(true));
        marker.setTitle(address);
        CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        // The camera jumps to the point immediately, then animates to zoom level 15.
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        mMap.animateCamera(zoom);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(18.508180, 73.830961)));
        // The my-location layer needs a location permission, and the platform throws
        // SecurityException without one, so it is turned on only when one is granted.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        // "NA" is the caller's marker for "no saved location"; with it, or with no extra at all,
        // the map stays on the default center.
        if (userLoc != null && !userLoc.equalsIgnoreCase("NA")) {
            goToLocation();
        }
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Reverse-geocode the dropped position to update the chosen address
                Geocoder gc = new Geocoder(SetLocation.this);
                LatLng ll = marker.getPosition();
                double lat = ll.latitude;
                double lng = ll.longitude;
                List<Address> list = null;
                latitude = ll.latitude;
                longitude = ll.longitude;
                try {
                    // Asks for at most one address; an IOException, for example from no geocoding
                    // service or network, leaves list null and falls through to the early return.
                    list = gc.getFromLocation(lat, lng, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The dropped point is kept either way. With no address, placeAddress keeps its
                // previous value, so submit still needs an earlier search or lookup.
                if (list == null || list.isEmpty()) {
                    return;
                }
                Address address = list.get(0);

                // The first address line becomes both the marker title and the value returned on
                // submit.
                marker.setTitle(address.getAddressLine(0));
                placeAddress = address.getAddressLine(0);
            }
        });
        mMap.getUiSettings().setZoomGesturesEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // Shows a confirmation dialog with the chosen address if one exists, otherwise a notice
        // dialog; neither can be dismissed by tapping outside.
        if (!placeAddress.isEmpty()) {
            new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(database.getLanguage("66"))
                    .setIcon(R.drawable.ic_place)
                    .setCancelable(false)
                    .setMessage("New Location :" + placeAddress)
                    .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("result", placeAddress);
                            // Coordinates travel as strings built by concatenation, e.g. 18.5
                            // becomes "18.5", so the receiver must parse them back into numbers.
                            returnIntent.putExtra("latitude", "" + latitude);
                            returnIntent.putExtra("longitude", "" + longitude);
                            returnIntent.putExtra("position", position);
                            // Setting the result before finish() makes it available to the
                            // caller's onActivityResult.
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    })
                    .setNegativeButton(database.getLanguage("65"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(database.getLanguage("66"))
                    .setIcon(R.drawable.ic_place)
                    .setCancelable(false)
                    .setMessage(database.getLanguage("70"))
                    .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    @Override
    public void onBackPressed() {
        // Any back press cancels: the caller receives RESULT_CANCELED with an intent that has no
        // extras.
        super.onBackPressed();
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    /**
     * Non-cancelable notice shown when registerUI finds no network; its only button just closes
     * it.
     */
    private void showMessage() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * True only if there is an active network that reports itself connected; a network present but
     * still connecting counts as unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Swaps which toggle icon is visible so only the one offering the other map type shows,
     * recenters at zoom 15, and switches to satellite tiles.
     */
    private void satelliteView() {
        norm.setVisibility(View.VISIBLE);
        sat.setVisibility(View.GONE);
        // The center is chosen in priority order: the user's chosen point when latitude is
        // nonzero, else the caller's LAT/LAN, else the fixed default from onMapReady.
        if (latitude != 0) {
            mMap.getUiSettings().setZoomGesturesEnabled(true);
            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
            mMap.moveCamera(center);
            mMap.animateCamera(zoom);
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {
            if (userLat != null) {
                double lat = Double.parseDouble(userLat);
                double lan = Double.parseDouble(userLan);
                mMap.getUiSettings().setZoomGesturesEnabled(true);
                CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(lat, lan));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                mMap.moveCamera(center);
                mMap.animateCamera(zoom);
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

            } else {
                mMap.getUiSettings().setZoomGesturesEnabled(true);
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                mMap.animateCamera(zoom);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(18.508180, 73.830961)));
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        }
    }

    /**
     * Mirror of satelliteView that restores the normal map type, using the same center priority
     * and zoom 15.
     */
    private void normalView() {
        norm.setVisibility(View.GONE);
        sat.setVisibility(View.VISIBLE);
        if (latitude != 0) {
            mMap.getUiSettings().setZoomGesturesEnabled(true);
            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
            mMap.moveCamera(center);
            mMap.animateCamera(zoom);
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else {
            if (userLat != null) {
                double lat = Double.parseDouble(userLat);
                double lan = Double.parseDouble(userLan);
                mMap.getUiSettings().setZoomGesturesEnabled(true);
                CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(lat, lan));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                mMap.moveCamera(center);
                mMap.animateCamera(zoom);
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else {
                mMap.getUiSettings().setZoomGesturesEnabled(true);
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                mMap.animateCamera(zoom);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(18.508180, 73.830961)));
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }
    }


    /**
     * Reverse-geocodes one coordinate pair with the device locale and returns the first address
     * line; geocoder IOException propagates to the caller.
     */
    public String getPlaceAddress(double lat, double lag) throws IOException {
        String add = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(lat, lag, 1);
        Address address = addresses.get(0);
        add = address.getAddressLine(0);
        return add;
    }

    /**
     * Shows a dialog from location_dialog with the current address and a name field, and its own
     * button returns the result including that name.
     */
    private void remarkDialog() {
        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        View confirmDialog = li.inflate(R.layout.location_dialog, null);
        // -1 is MATCH_PARENT, so this stretches the activity's own window, not the dialog, to full
        // width and height.
        getWindow().setLayout(-1, -1);
        TextView tvAdress = confirmDialog.findViewById(R.id.tvAdress);
        tvAdress.setText("Adress : " + placeAddress);
        final EditText edtName = confirmDialog.findViewById(R.id.edtName);
        Button btnSubmit = confirmDialog.findViewById(R.id.btnSubmit);
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(confirmDialog);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String locName = edtName.getText().toString();
                // An empty name is sent as a single space, so the "name" extra is never an empty
                // string.
                if (locName.isEmpty()) {
                    locName = " ";
                }
                // Same result extras as the submit dialog, plus "name".
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", placeAddress);
                returnIntent.putExtra("latitude", "" + latitude);
                returnIntent.putExtra("longitude", "" + longitude);
                returnIntent.putExtra("position", position);
                returnIntent.putExtra("name", locName);
                setResult(Activity.RESULT_OK, returnIntent);
                leaveDilog.dismiss();
                finish();
            }
        });

        leaveDilog = alert.create();
        leaveDilog.setTitle("Location ");
        leaveDilog.show();
    }

    /**
     * Shows the location_dialog layout with the current address but wires no buttons.
     */
    private void showCustomDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only for layout parameters; attachToRoot is false, so the
        // dialog view is not added to the activity's layout.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.location_dialog, viewGroup, false);
        TextView tvAdress = dialogView.findViewById(R.id.tvAdress);
        tvAdress.setText("Adress :" + placeAddress);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
