/*
 * Robolectric tests that show the shift set-up fragment inside a running dashboard, set times
 * through its time-picker dialogs and check what reaches the fake server's shift_configurations
 * record, the local storage and the toasts. openShifts attaches the fragment only after the
 * dashboard has written the stored shifts, so its fields start from stored values. One test saves
 * a third shift that runs past midnight. The other blanks the second shift's end and checks that
 * each of the three save buttons refuses it, leaving the server and storage values as they were.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.storage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import attendance.backend.Store;

/** Job 96: the shift set-up screen, shown in the dashboard, saves the three shifts. */
@RunWith(RobolectricTestRunner.class)
public class ShiftFragmentTest {

    /**
     * The rule's server field is the fake backend whose store the assertions read.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Clicking the field must open exactly one dialog, because the latest dialog is taken as its
     * picker; idling the main looper runs the posted callbacks so the field's text is set before
     * the caller goes on.
     */
    private static void pickTime(EditText field, int hour, int minute) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a paid admin's dashboard, waits for its stored shifts and shows ShiftFragment in it. */
    private DashboardActivity openShifts() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Polls until storage holds the first shift's start, so the fragment attached next reads
        // stored shifts and not an unfilled storage.
        await(() -> storage().getFsStartTime().equals("09:00:00"));
        // commitNow builds the fragment's views before returning, so the findViewById calls that
        // follow find them at once.
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new ShiftFragment()).commitNow();
        return dashboard;
    }

    @Test
    public void shiftsShownFromTheDashboardAreSaved() {
        DashboardActivity dashboard = openShifts();
        // The second shift's start was never touched, so this value can only have come from
        // storage.
        assertEquals("14:00:00", ((EditText) dashboard.findViewById(R.id.ss_edtFrom)).getText().toString());

        // The third shift runs from 21:30 to 05:30, an end earlier than its start, and is still
        // saved as set.
        pickTime(dashboard.findViewById(R.id.ts_edtFrom), 21, 30);
        pickTime(dashboard.findViewById(R.id.ts_edtTo), 5, 30);
        dashboard.findViewById(R.id.setShiftBtn).performClick();
        // The record is fetched once and then polled, so the wait relies on the save showing up in
        // this same object.
        JsonObject shifts = backend.server.store().find("shift_configurations", "orgID", "101");
        await(() -> Store.str(shifts, "thirdShiftStartTime").equals("21:30:00"));
        assertEquals("05:30:00", Store.str(shifts, "thirdShiftEndTime"));
        // The untouched second shift is sent with the edited one.
        assertEquals("14:00:00", Store.str(shifts, "secondShiftStartTime"));
        await(() -> "Shift timings saved.".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save also updates local storage.
        assertEquals("21:30:00", storage().getTsStartTime());
    }

    @Test
    public void aHalfSetShiftIsRefusedByEverySaveButton() {
        DashboardActivity dashboard = openShifts();
        ((EditText) dashboard.findViewById(R.id.ss_edtTo)).setText("");

        // ShadowToast.reset clears the previous button's toast, so each assertion sees only the
        // toast of the button just pressed.
        for (int button : new int[] {R.id.setShiftBtn, R.id.submitFirstShiftBtn, R.id.submitSecondShiftBtn}) {
            ShadowToast.reset();
            dashboard.findViewById(button).performClick();
            TestBackend.awaitLoaded(dashboard);
            assertEquals("Please enter second shift time", ShadowToast.getTextOfLatestToast());
        }
        JsonObject shifts = backend.server.store().find("shift_configurations", "orgID", "101");
        // The old end of 22:00:00, on both the server and in storage, shows that none of the three
        // presses saved anything.
        assertEquals("22:00:00", Store.str(shifts, "secondShiftEndTime"));
        assertEquals("22:00:00", storage().getSsEndTime());
    }
}
