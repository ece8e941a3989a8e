/*
 * Covers the office location list under the dashboard's outdoor settings: listing the stored
 * locations of organisation 101, adding one through the SetNewLocation map screen, and deleting
 * it. The map screen is built as its own Robolectric activity from the intent the list started for
 * a result, and its result is handed back to the dashboard by the test. Each reload of the list
 * sets a new adapter, which rows uses to tell a fresh list from the old one. Every change is
 * checked against the backend's locations records as well as the rows.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.SetNewLocation;
import com.example.adminyantra2.miverix.model.Database;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import attendance.backend.Store;

/** Jobs 38 and 39: office locations listed, added on the map from Settings, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class LocationListTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    private void openLocations() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        // The outdoor card opens the settings fragment, and the set-location card inside it opens
        // the list.
        click(R.id.cardOutdoor);
        click(R.id.cardSetLocation);
    }

    private void click(int id) {
        // Each id is looked up in the view of the fragment now in the frame, so a click always
        // reaches the screen currently shown.
        Fragment frame = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
        frame.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list once a new adapter is set, laid out so that every row has a view. */
    private RecyclerView rows(RecyclerView.Adapter<?> old) {
        RecyclerView list = dashboard.findViewById(R.id.rvlocation);
        // Waiting for a different adapter instance, not just a non-null one, tells a reloaded list
        // from the one already shown; passing null accepts the first adapter.
        await(() -> list.getAdapter() != null && list.getAdapter() != old);
        // A 4000 pixel tall layout gives every row a view holder; names reads each holder, and
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (JsonObject location : backend.server.store().where("locations", "orgID", "101")) {
            // Store.str takes the location name from each stored record, so the result follows the
            // server's order, which the list is compared against.
            names.add(Store.str(location, "location"));
        }
        return names;
    }

    /**
     * Add, search "lat,lng" on the map, drag the marker (if dragTo is given), Submit, name it in
     * the dialog and return to the list.
     */
    private void addOnMap(String place, String name, LatLng dragTo) {
        click(R.id.btnAdd);
        // The add button starts the map screen for a result; the recorded intent is used both to
        // build that screen and to deliver its result.
        ShadowActivity.IntentForResult request = shadowOf(dashboard).getNextStartedActivityForResult();
        SetNewLocation map = Robolectric.buildActivity(SetNewLocation.class, request.intent).setup().get();
        ViewGroup search = (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment).requireView();
        ((EditText) search.getChildAt(0)).setText(place);
        search.getChildAt(1).performClick();
        // placeAddress is a private field of SetNewLocation, read by reflection; it turns
        // non-empty once the search has resolved.
        await(() -> !ReflectionHelpers.<String>getField(map, "placeAddress").isEmpty());
        if (dragTo != null) {
            TestBackend.dragMarker(map, dragTo);
        }
        map.findViewById(R.id.btn_submit).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtName)).setText(name);
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The helper asserts RESULT_OK even when the name is empty; that refusal then shows only
        // as a toast and an unchanged store.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // receiveResult passes the map's result intent to the dashboard, and the list is then
        // expected to reload with a new adapter.
        shadowOf(dashboard).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }

    @Test
    public void locationPickedOnTheMapIsAddedAndThenDeleted() {
        openLocations();
        RecyclerView list = rows(null);
        assertEquals(List.of("Head Office", "Warehouse"), names(list));

        RecyclerView.Adapter<?> before = list.getAdapter();
        // Searching "28.4595,77.0266" with no drag stores exactly those coordinates, and the new
        // name is added as the third row.
        addOnMap("28.4595,77.0266", "Gurugram Branch", null);
        list = rows(before);
        assertEquals(List.of("Head Office", "Warehouse", "Gurugram Branch"), names(list));
        JsonObject added = backend.server.store().find("locations", "location", "Gurugram Branch");
        assertEquals("28.4595", Store.str(added, "latitude"));
        assertEquals("77.0266", Store.str(added, "longitude"));

        before = list.getAdapter();
        // The delete icon asks for confirmation; after Yes both the rebuilt list and the store are
        // back to the two seeded locations.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("Head Office", "Warehouse"), names(rows(before)));
        assertEquals(List.of("Head Office", "Warehouse"), stored());
    }

    @Test
    public void locationWithoutANameIsRefused() {
        openLocations();
        RecyclerView list = rows(null);
        addOnMap("28.4595,77.0266", "", null);
        await(() -> "Please enter a name for the location.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Head Office", "Warehouse"), stored());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void markerDraggedWhereNoAddressIsFoundStillMovesThePoint() {
        openLocations();
        RecyclerView.Adapter<?> before = rows(null).getAdapter();
        // Robolectric's geocoder finds no address at the dropped point, as a failed look-up would.
        addOnMap("28.4595,77.0266", "Gurugram Branch", new LatLng(28.5, 77.1));
        rows(before);
        JsonObject added = backend.server.store().find("locations", "location", "Gurugram Branch");
        // The stored point follows the drag to 28.5 and 77.1, not the searched coordinates,
        // although no address was found there.
        assertEquals("28.5", Store.str(added, "latitude"));
        assertEquals("77.1", Store.str(added, "longitude"));
    }
}
