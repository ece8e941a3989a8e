// Stand-in for the Google Places SDK, which needs Google's servers: the place-search fragment
// (declared in layouts with <fragment android:name=...>). It resolves the typed text with the
// platform Geocoder instead of the Places service.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A search field with a search button. On submit the text is resolved to a place: "lat,lng"
 * numbers are taken as they are, anything else goes to {@link Geocoder#getFromLocationName}. The
 * listener gets the place, or an error status when nothing was found, on the main thread.
 */
public class AutocompleteSupportFragment extends Fragment {

    private static final Pattern LAT_LNG = Pattern.compile(
            "\\s*([-+]?\\d+(?:\\.\\d+)?)\\s*,\\s*([-+]?\\d+(?:\\.\\d+)?)\\s*");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;
    private EditText searchField;

    public AutocompleteSupportFragment() {
    }

    /** The fields a found place is filled with; other fields stay null. */
    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        placeFields = new ArrayList<>(fields);
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        searchField = new EditText(context);
        searchField.setHint("Search");
        searchField.setSingleLine(true);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        layout.addView(searchField, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageButton searchButton = new ImageButton(context);
        searchButton.setImageResource(android.R.drawable.ic_menu_search);
        searchButton.setContentDescription("Search");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        layout.addView(searchButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchField = null;
    }

    /** Resolves the typed text off the main thread and reports the result on it. */
    private void search() {
        // Nothing here checks Places.isInitialized(), so a search runs even before Places is set
        // up, unlike the Places SDK, which throws an IllegalStateException when a search is
        // started before Places is initialised.
        final String query = searchField.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) searchField.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
        final Context appContext = searchField.getContext().getApplicationContext();
        final List<Place.Field> fields = placeFields;
        new Thread(new Runnable() {
            @Override
            @SuppressWarnings("deprecation") // the listener form of getFromLocationName needs API 33
            public void run() {
                Place place = null;
                Status status = null;
                Matcher matcher = LAT_LNG.matcher(query);
                if (matcher.matches()) {
                    LatLng latLng = new LatLng(Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)));
                    place = makePlace(fields, query, latLng);
                } else {
                    try {
                        List<Address> found = new Geocoder(appContext, Locale.getDefault()).getFromLocationName(query, 1);
                        if (found != null && !found.isEmpty()) {
                            Address address = found.get(0);
                            place = makePlace(fields, nameOf(address, query),
                                    new LatLng(address.getLatitude(), address.getLongitude()));
                        } else {
                            status = new Status(CommonStatusCodes.ERROR, "No place found for \"" + query + "\"");
                        }
                    } catch (IOException e) {
                        status = new Status(CommonStatusCodes.NETWORK_ERROR, "Place search failed: " + e.getMessage());
                    }
                }
                final Place result = place;
                final Status error = status;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result != null) {
                            listener.onPlaceSelected(result);
                        } else {
                            listener.onError(error);
                        }
                    }
                });
            }
        }).start();
    }

    private static Place makePlace(List<Place.Field> fields, String name, LatLng latLng) {
        return new Place(fields.contains(Place.Field.NAME) ? name : null,
                fields.contains(Place.Field.LAT_LNG) ? latLng : null);
    }

    /** The first address line, else the feature name, else the text searched for. */
    private static String nameOf(Address address, String query) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        if (address.getFeatureName() != null) {
            return address.getFeatureName();
        }
        return query;
    }
}
