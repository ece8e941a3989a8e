/*
 * Robolectric test of the deactivated-staff list opened from the employee list. Before the
 * dashboard starts, the test deactivates one more employee in the test store, so two rows show. It
 * deletes the first row and reactivates the other, confirming a dialog each time. It then waits
 * for the store to change before reloading the list and checking what remains.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 94: the deactivated-staff list (employee list button) reactivates or deletes a row. */
@RunWith(RobolectricTestRunner.class)
public class AssistanceListTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * find returns the stored JsonObject itself, so addProperty on it changes what the server
     * serves afterwards.
     */
    private JsonObject employee(String userID) {
        return backend.server.store().find("employees", "userID", userID);
    }

    @Test
    public void reactivatesOneDeactivatedEmployeeAndDeletesAnother() {
        // This must happen before startDashboard so that the list's first load includes the
        // employee. With the seeded deactivated one, that makes two rows.
        employee("1004").addProperty("status", "deactivated");
        DashboardActivity dashboard = backend.startDashboard(true);
        dashboard.findViewById(R.id.cardEmployeeList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.btnDeactivatedList).performClick();
        awaitLoaded(dashboard);
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        // The newly deactivated employee comes first, at position 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sunita Rao", ((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());

        // Deleting marks the row deleted "yes" rather than removing it. After the reload, the
        // other deactivated employee moves to position 0.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> employee("1004").get("deleted").getAsString().equals("yes"));
        awaitLoaded(dashboard);
        assertEquals("Karan Patel", ((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());

        // Reactivating sets status "active" and leaves no deactivated rows, so the list empties.
        row(list, 0).findViewById(R.id.btnActive).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> employee("1005").get("status").getAsString().equals("active"));
        awaitLoaded(dashboard);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
