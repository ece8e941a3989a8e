/*
 * Lets the user pick a location on a Google map, either through Places autocomplete search or by
 * dragging a marker, and returns it to the calling activity. onCreate sets up Places and the
 * views. onMapReady then centres the map, jumps to a location passed in the intent if one was
 * given, and installs the drag listener that reverse-geocodes the dropped point. Search and drag
 * both write the shared fields placeAddress, latitude and longitude, which the submit button
 * reads. An empty placeAddress shows a hint dialog; otherwise a naming dialog returns the values
 * with RESULT_OK.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class SetNewLocation extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener {

    private static final String TAG = "SetNewLocation";
    private GoogleMap mMap;
    /**
     * Coordinates parsed from the intent by goToLocation; these are only used to place the marker
     * and are not what the result carries.
     */
    private double lat, lan;
    private Button btnSubmit;
    private ImageView norm, sat;
    /**
     * Raw LAT, LAN and LOCATION extras. They stay null when there is no network, because
     * registerUI reads them only in that case.
     */
    private String userLat, userLan, userLoc;
    private SupportMapFragment mapFragment;
    private Marker marker;
    /**
     * Empty until a search or a successful drag-end lookup fills it; onClick treats empty as
     * "nothing chosen yet".
     */
    private String placeAddress = "";
    private Database database;
    /**
     * Read from the Position extra, defaulting to 0 when absent, and handed back unchanged in the
     * result.
     */
    private int position;
    /**
     * Naming dialog built by remarkDialog; its submit button dismisses it before finishing.
     */
    private AlertDialog leaveDilog;
    /**
     * Point chosen by search or drag and returned on submit. A latitude of 0 means no choice yet,
     * which satelliteView and normalView use to fall back to other points.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_location);
        // The Places SDK must be initialised before the autocomplete fragment is used; the check
        // skips initialisation when it has already happened in this process.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), getString(R.string.google_maps_key));
        }
        database = new Database(this);
        registerUI();
    }

    /**
     * Wires the views and starts the asynchronous map load. The intent is read only when a network
     * is available, so without one the autocomplete stays unconfigured and any passed location is
     * ignored.
     */
    private void registerUI() {

        btnSubmit = findViewById(R.id.btn_submit);
        sat = findViewById(R.id.sat);
        norm = findViewById(R.id.norm);

        // The button label comes from Database by key, as do the dialog texts in this class.
        btnSubmit.setText(database.getLanguage("36"));
        btnSubmit.setOnClickListener(this);

        // mMap stays null until onMapReady is called through getMapAsync.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        if (isNetworkAvailable()) {
            setPlace();
            Intent intent = getIntent();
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

        norm = (ImageView) findViewById(R.id.norm);
        norm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normalView();
            }
        });
    }


    /**
     * Called from onMapReady when a location was passed in. It clears any marker and the map, then
     * places a marker at the parsed LAT/LAN titled with the current placeAddress. latitude and
     * longitude are not changed, so submitting still needs a search or a drag.
     */
    private void goToLocation() {

        if (marker != null) {
            marker.remove();
            mMap.clear();
        }
        // Both extras must be numeric strings; Double.parseDouble throws otherwise.
        lat = Double.parseDouble(userLat);
        lan = Double.parseDouble(userLan);
        putMarker(lat, lan, placeAddress);
    }


    /**
     * Only LAT_LNG and NAME are requested, so those are the fields the selected Place carries. On
     * selection the name becomes placeAddress and the coordinates become the point to return. On
     * error the status is logged and shown in a toast.
     */
    private void setPlace() {

        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.LAT_LNG, Place.Field.NAME));
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                LatLng lat = place.getLatLng();
                placeAddress = place.getName();
                latitude = lat.latitude;
                longitude = lat.longitude;

                putMarker(lat.latitude, lat.longitude, placeAddress);
            }

            @Override
            public void onError(Status status) {
                Log.e(TAG, "Places autocomplete error: " + status);
                Toast.makeText(getApplicationContext(), "Search failed: " + status.getStatusMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Keeps at most one marker: the previous one is removed before a new draggable one is added,
     * so the drag listener acts on the current choice. Needs mMap, which is set by onMapReady.
     */
    private void putMarker(double latitude, double longitude, String address) {

        if (marker != null) {
            marker.remove();
        }

        marker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .draggable(true)
                .visible(true));
        marker.setTitle(address);

        CameraUpdate center =
                CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        // The centre is applied instantly with moveCamera, then the zoom to level 15 is animated.
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.getUiSettings().setZoomGesturesEnabled(true);
        // Zoom is animated and the centre jumps to a fixed default point; a passed location
        // handled below replaces this view.
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        mMap.animateCamera(zoom);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(18.508180, 73.830961)));
        // The my-location layer needs a location permission, and the platform throws
        // SecurityException without one, so it is turned on only when one is granted.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }

        // A missing LOCATION extra, or "NA" in any case, means there is no starting point, so the
        // map stays at the default.
        if (userLoc != null && !userLoc.equalsIgnoreCase("NA")) {
            goToLocation();
        }

        // Only drag end does anything: it records the dropped point and looks up its address.
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {

            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {

                // The dropped point is kept either way. If the lookup throws or returns nothing,
                // placeAddress keeps its previous value.
                Geocoder gc = new Geocoder(SetNewLocation.this);
                LatLng lg = marker.getPosition();
                double lat = lg.latitude;
                double logi = lg.longitude;
                List<Address> list = null;
                latitude = lg.latitude;
                longitude = lg.longitude;

                try {
                    // Asks for a single result. On IOException, list stays null and the early
                    // return below applies.
                    list = gc.getFromLocation(lat, logi, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Geocoder failed or found nothing for this position
                if (list == null || list.isEmpty()) {
                    return;
                }
                Address address = list.get(0);
                // The first address line becomes both the marker title and the address returned on
                // submit.
                marker.setTitle(address.getAddressLine(0));

                placeAddress = address.getAddressLine(0);
            }
        });

        mMap.getUiSettings().setZoomGesturesEnabled(true);
    }

    /**
     * Handles only the submit button, since the map-type icons have their own listeners. A
     * non-empty placeAddress opens the naming dialog. Otherwise a non-cancelable hint dialog with
     * Database texts appears, closed by its single button.
     */
    @Override
    public void onClick(View view) {

        if (!placeAddress.isEmpty()) {
            remarkDialog();
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(database.getLanguage("66"))
                    .setIcon(R.drawable.ic_place)
                    .setCancelable(false)
                    .setMessage(database.getLanguage("70"))
                    .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Reports RESULT_CANCELED with an empty intent, so the caller receives no location.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    /**
     * Shown instead of the search setup when isNetworkAvailable returns false. Its texts come from
     * Database keys, and it can be closed only by its button.
     */
    private void showMessage() {

        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * True only if an active network exists and reports connected; a null active network counts as
     * offline.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Swaps the toggle icons and switches to satellite imagery. It recentres at zoom 15 on the
     * best known point, in this order: the chosen latitude/longitude, then the passed LAT/LAN,
     * then the fixed default. Example: after a drag to 18.52, 73.85, latitude is 18.52, not 0, so
     * the camera centres there.
     */
    private void satelliteView() {

        norm.setVisibility(View.VISIBLE);
        sat.setVisibility(View.GONE);

        // A latitude of exactly 0 counts as no choice yet.
        if (latitude != 0) {

            mMap.getUiSettings().setZoomGesturesEnabled(true);
            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
            mMap.moveCamera(center);
            mMap.animateCamera(zoom);
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {

            // Only userLat is tested; userLan is parsed alongside it and must also be numeric.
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
     * Reverse of satelliteView: shows the satellite icon, hides this one, and uses the same
     * fallback order with the normal map type.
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
     * Reverse-geocodes a point and returns the first address line of the single requested result.
     * IOException from the geocoder propagates to the caller.
     */
    public String getPlaceAddress(double lat, double lag) throws IOException {

        String add = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(lat, lag, 1);
        Address obj = addresses.get(0);
        add = obj.getAddressLine(0);
        return add;
    }


    /**
     * Asks for a name for the chosen place, then returns address, coordinates, position and name
     * to the caller.
     */
    private void remarkDialog() {

        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        View confirmDialog = li.inflate(R.layout.location_dialog, null);
        // Sizes this activity's window to fill the screen before the dialog is shown.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView tvAdress = confirmDialog.findViewById(R.id.tvAdress);
        tvAdress.setText("Adress : " + placeAddress);
        final EditText edtName = confirmDialog.findViewById(R.id.edtName);
        final Button btnSubmit = confirmDialog.findViewById(R.id.btnSubmit);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(confirmDialog);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String locName = edtName.getText().toString();
                // An empty name is sent as a single space, so the name extra is never empty.
                if (locName.isEmpty()) {
                    locName = " ";
                }

                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", placeAddress);
                // Coordinates go back as strings built by concatenation; for example, 18.52
                // becomes "18.52".
                returnIntent.putExtra("latitude", "" + latitude);
                returnIntent.putExtra("longitude", "" + longitude);
                returnIntent.putExtra("position", position);
                returnIntent.putExtra("name", locName);
                setResult(Activity.RESULT_OK, returnIntent);
                // leaveDilog is assigned below, before the dialog is shown, so it is set by the
                // time this click can happen.
                leaveDilog.dismiss();
                finish();
            }
        });

        leaveDilog = alert.create();
        leaveDilog.setTitle("Location ");
        leaveDilog.show();
    }
}
