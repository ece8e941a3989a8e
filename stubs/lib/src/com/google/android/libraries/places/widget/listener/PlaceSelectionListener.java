// Stand-in for the Google Places SDK, which needs Google's servers: the callback of a place search.
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

/**
 * Told on the main thread when a place search finds a place or fails.
 */
public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
