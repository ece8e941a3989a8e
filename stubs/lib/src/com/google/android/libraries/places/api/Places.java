// Stand-in for the Google Places SDK, which needs Google's servers: the process-wide
// initialisation the app checks before it shows a place search.
package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Process-wide Places setup. The stand-in searches with the platform Geocoder, so the API key is
 * only kept.
 */
public final class Places {

    private static volatile String apiKey;

    private Places() {
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
        Places.apiKey = apiKey == null ? "" : apiKey;
    }
}
