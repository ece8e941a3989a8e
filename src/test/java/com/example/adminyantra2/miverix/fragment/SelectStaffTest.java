/*
 * Shows SelectStaff with TYPE "Paging" in the dashboard's frame and checks its selection rules.
 * Pressing Next with nobody chosen is refused with a toast. Tapping each of the five rows fills
 * the static SelectStaff.userList and ticks the header checkbox. Next then opens a dialog titled
 * with the TYPE value.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Database;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 101: choosing staff in SelectStaff; nothing in the app opens it, the dashboard shows it. */
@RunWith(RobolectricTestRunner.class)
public class SelectStaffTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void chosenStaffLeadOnAndNoneIsRefused() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits for the Database's non-empty entry under key 422 before the screen is shown.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        Bundle args = new Bundle();
        args.putString("TYPE", "Paging");
        SelectStaff select = new SelectStaff();
        select.setArguments(args);
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame, select).addToBackStack("fragment").commit();
        // Runs the pending commit so select.getView() is ready.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView staff = select.getView().findViewById(R.id.employee_list);
        assertEquals("Ravi Kumar", ((TextView) row(staff, 5, 0).findViewById(R.id.tvName)).getText().toString());

        select.getView().findViewById(R.id.btnNext).performClick();
        // This is checked before any row is tapped, so no staff member is chosen yet.
        assertEquals("Select Employee", ShadowToast.getTextOfLatestToast());

        // Tapping positions 0 to 4 selects all five staff. userList is keyed by position as a
        // string, so key "4" holds the fifth, userID 1005.
        for (int position = 0; position < 5; position++) {
            row(staff, 5, position).performClick();
        }
        assertEquals("1005", SelectStaff.userList.get("4"));
        // With every row chosen, the header checkbox is expected to be checked as well.
        assertTrue(((CheckBox) select.getView().findViewById(R.id.checkbox)).isChecked());
        select.getView().findViewById(R.id.btnNext).performClick();
        // Idling lets the dialog appear before its AppCompat alertTitle view is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Paging", title.getText().toString());
    }
}
