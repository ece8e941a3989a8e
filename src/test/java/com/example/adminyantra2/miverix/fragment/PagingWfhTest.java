/*
 * Tests scheduling and cancelling work from home through the Paging staff picker, which is reached
 * two ways: Settings (cardOutdoor, then cardWfh) and staff management (cardAllocateLocation, then
 * btnWFH_SWITCH). choose picks an item in the chooser dialog each of these opens, and rows waits
 * for a list to reach a given size and lays it out. pick drives the shared "datePicker"
 * DialogFragment, and submitDates fills the dates dialog that Paging shows after Next. Results are
 * read back from the backend's "wfh" records through assignments and latest.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.kotlinmvvm.ui.SettingsFragment;
import com.example.adminyantra2.mobiattendance.fragment.Paging;
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.cancel_wfh.CancelWFHFragment;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Jobs 33 and 34: WFH scheduled for chosen staff through Paging, and cancelled whole or by day. */
@RunWith(RobolectricTestRunner.class)
public class PagingWfhTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    private void startDashboard() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = controller.get();
    }

    private Fragment screen() {
        // Idling first runs any pending fragment commit, so the fragment returned is the one now
        // in the frame.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Opens a Settings card or a staff-management button, then picks an item of its WFH chooser. */
    private Fragment choose(int card, int item) {
        screen().getView().findViewById(card).performClick();
        // The chooser is an AppCompat AlertDialog; clicking list entry item selects it, and the
        // positive button confirms the choice.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, item, item);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return screen();
    }

    private static RecyclerView rows(Fragment screen, int id, int count) {
        RecyclerView list = screen.getView().findViewById(id);
        // Waits for the adapter and the exact row count, then lays the list out 5000 pixels tall
        // so every row is bound and findViewHolderForAdapterPosition does not return null.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    /** Opens the picker of a date field or row, sets the day (if given) and presses OK. */
    private DatePickerDialog pick(View field, LocalDate day) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker fragment is found by its "datePicker" tag once the click's posted work has
        // run.
        DialogFragment picker = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        if (day != null) {
            // DatePicker months run 0 to 11 while LocalDate's run 1 to 12, hence the minus one:
            // March, month 3, is set as 2.
            dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        }
        // With no day given, the date already in the picker is accepted as it stands.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Presses Next on Paging and submits the WFH dates dialog. */
    private void submitDates(Paging paging, LocalDate start, LocalDate end) {
        paging.getView().findViewById(R.id.btnNext).performClick();
        // Unlike the chooser, the dates dialog is a framework android.app.AlertDialog, so it is
        // cast to that type.
        android.app.AlertDialog dates = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        pick(dates.findViewById(R.id.edtStartDate), start);
        pick(dates.findViewById(R.id.edtEndDate), end);
        dates.findViewById(R.id.btnSubmit).performClick();
    }

    /** The staff member's WFH records, the seeded applications first. */
    private List<JsonObject> assignments(String userID) {
        return backend.server.store().where("wfh", "userID", userID);
    }

    private JsonObject latest(String userID) {
        // The last record is taken as the newest. Callers use this only once a record exists,
        // since an empty list would make get(-1) throw.
        List<JsonObject> records = assignments(userID);
        return records.get(records.size() - 1);
    }

    /** From Settings, schedules work from home for Ravi Kumar on one day; returns its record. */
    private JsonObject scheduleRavi(LocalDate day) {
        startDashboard();
        dashboard.findViewById(R.id.cardOutdoor).performClick();
        // Item 0 of the WFH chooser opens Paging for scheduling; four staff are expected, with
        // staff 1001 first.
        Paging paging = (Paging) choose(R.id.cardWfh, 0);
        RecyclerView staff = rows(paging, R.id.employee_list, 4);
        assertEquals("Ravi Kumar", name(staff, 0));
        staff.findViewHolderForAdapterPosition(0).itemView.performClick();
        submitDates(paging, day, day);
        // Saving returns the frame to SettingsFragment; waiting for that keeps latest from running
        // before the record is written.
        await(() -> screen() instanceof SettingsFragment);
        return latest("1001");
    }

    @Test
    public void scheduledFromSettingsListedAsOnWfhThenItsDayCancelled() {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        JsonObject wfh = scheduleRavi(tomorrow);
        // A single chosen day is stored with daytype "everyday" and with that day as enddate.
        assertEquals("everyday", wfh.get("daytype").getAsString());
        assertEquals(tomorrow.toString(), wfh.get("enddate").getAsString());

        // Item 2 of the same chooser opens CancelWFHFragment, which should list the one new
        // assignment.
        CancelWFHFragment cancel = (CancelWFHFragment) choose(R.id.cardWfh, 2);
        RecyclerView onWfh = rows(cancel, R.id.record_list, 1);
        assertEquals("Ravi Kumar", name(onWfh, 0));
        // The picker is held to the assignment's one day, so OK picks it.
        DatePickerDialog picker = pick(onWfh.findViewHolderForAdapterPosition(0).itemView, null);
        assertEquals(tomorrow.getDayOfMonth(), picker.getDatePicker().getDayOfMonth());
        // The cancelled row leaves the list, so the list is awaited down to zero before the toast
        // and the status are read.
        rows(cancel, R.id.record_list, 0);
        assertEquals("Work from home on " + tomorrow + " cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", wfh.get("status").getAsString());
    }

    @Test
    public void cancelPickerOpenWhenTheScreenIsRecreatedCloses() {
        JsonObject wfh = scheduleRavi(LocalDate.now().plusDays(1));
        CancelWFHFragment cancel = (CancelWFHFragment) choose(R.id.cardWfh, 2);
        rows(cancel, R.id.record_list, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling shows the date picker that the row tap opened, so it is open when the activity is
        // recreated.
        screen();
        controller.recreate();
        // recreate builds a new activity instance, so the field is re-read; the old reference
        // points at the destroyed activity.
        dashboard = controller.get();
        screen();
        // After recreation no picker may remain, and its dismissal must not have cancelled the
        // assignment.
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("datePicker"));
        assertNotEquals("cancelled", wfh.get("status").getAsString());
    }

    @Test
    public void scheduledFromStaffManagementThenCancelledWhole() {
        startDashboard();
        LocalDate start = LocalDate.now().plusDays(2);
        dashboard.findViewById(R.id.cardAllocateLocation).performClick();
        Paging paging = (Paging) choose(R.id.btnWFH_SWITCH, 1);
        RecyclerView staff = rows(paging, R.id.employee_list, 4);
        // The adapter is captured so the wait below can see the header checkbox swap in a new one.
        RecyclerView.Adapter<?> unticked = staff.getAdapter();
        // The header checkbox is expected to select all four listed staff at once.
        paging.getView().findViewById(R.id.checkbox).performClick();
        await(() -> staff.getAdapter() != unticked);
        rows(paging, R.id.employee_list, 4);
        // A five-day range is chosen, from start to start plus four; item 1 of the switch's
        // chooser stores it with daytype "alternateday", as checked for 1004.
        submitDates(paging, start, start.plusDays(4));
        await(() -> screen() instanceof SettingsFragment);
        assertEquals("alternateday", latest("1004").get("daytype").getAsString());

        // Back returns from Settings to StaffManagment, where the WFH switch is opened again.
        dashboard.onBackPressed();
        assertTrue(screen() instanceof StaffManagment);
        // Item 2 opens Paging with the staff on WFH; tapping 1002 and pressing Next cancels that
        // assignment whole, without a dates dialog.
        paging = (Paging) choose(R.id.btnWFH_SWITCH, 2);
        RecyclerView onWfh = rows(paging, R.id.employee_list, 4);
        assertEquals("Priya Sharma", name(onWfh, 1));
        onWfh.findViewHolderForAdapterPosition(1).itemView.performClick();
        paging.getView().findViewById(R.id.btnNext).performClick();
        await(() -> screen() instanceof SettingsFragment);
        assertEquals("Work from home cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", latest("1002").get("status").getAsString());
        // Only 1002's latest record changes; 1001's latest, from the all-staff schedule above,
        // stays approved.
        assertEquals("approved", latest("1001").get("status").getAsString());
    }

    @Test
    public void missingDatesAreNamed() {
        startDashboard();
        dashboard.findViewById(R.id.cardOutdoor).performClick();
        Paging paging = (Paging) choose(R.id.cardWfh, 0);
        rows(paging, R.id.employee_list, 4).findViewHolderForAdapterPosition(0).itemView.performClick();
        paging.getView().findViewById(R.id.btnNext).performClick();
        android.app.AlertDialog dates = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // With neither date set the start is named first; after only the start is picked, the end
        // is named.
        dates.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select the start date.", ShadowToast.getTextOfLatestToast());
        pick(dates.findViewById(R.id.edtStartDate), LocalDate.now().plusDays(1));
        dates.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select the end date.", ShadowToast.getTextOfLatestToast());
        // Neither refused submit may create a record for 1001.
        assertTrue(assignments("1001").isEmpty());
    }

    @Test
    public void endDateBeforeStartIsRefused() {
        startDashboard();
        LocalDate start = LocalDate.now().plusDays(3);
        dashboard.findViewById(R.id.cardOutdoor).performClick();
        Paging paging = (Paging) choose(R.id.cardWfh, 0);
        rows(paging, R.id.employee_list, 4).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The start is today plus three days and the end today plus one, so the end falls two days
        // before the start.
        submitDates(paging, start, start.minusDays(2));
        await(() -> "The end date cannot be before the start date.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen() instanceof Paging);
        assertTrue(assignments("1001").isEmpty());
    }
}
