/*
 * Drives the dashboard's Settings screen under Robolectric against the in-process test backend.
 * Each test clicks cards, answers the choice and time dialogs, and then checks both what the app
 * lists and what the backend store ends up holding. Every test begins with start, which logs in as
 * admin, builds DashboardActivity and waits for its first data load; all later helpers read the
 * shared dashboard field and the fragment currently in R.id.frame. A feature switch takes this
 * path: Settings card, choice dialog, Paging staff list, tick a row, Next, and back to Settings.
 * The expected staff list is worked out from the store itself, so the checks follow the backend's
 * data rather than fixed names.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.fragment.LateComerReport;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.mobiattendance.fragment.Paging;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import attendance.backend.Store;

/** Jobs 30, 31, 32, 40 and 41: the Settings cards against the backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Set by start; every helper reads it, so none of them may run before start, and a second
     * start replaces it with a new activity.
     */
    private DashboardActivity dashboard;

    private void start(boolean paid) {
        // The paid mark goes in before the activity is built, so the first Settings load already
        // sees it.
        if (paid) {
            backend.server.markPaid("101");
        }
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Blocks until the local Database holds a language entry for 422, so later clicks act on a
        // dashboard whose startup load has stored its data.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
    }

    private Fragment frame() {
        // Read again on each call because clicks swap the fragment in the frame; a reference kept
        // from before a click can point at a fragment that is no longer shown.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private void click(int id) {
        frame().requireView().findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as fragment transactions or
        // dialogs, before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingsFragment openSettings() {
        // cardOutdoor on the dashboard opens Settings; the cast throws ClassCastException if the
        // frame holds any other fragment.
        click(R.id.cardOutdoor);
        return (SettingsFragment) frame();
    }

    /** Picks a row of the latest choice dialog (-1: none), then presses its Next button. */
    private static void choose(int item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The choice dialogs come either as AndroidX or as framework AlertDialogs, and both expose
        // getListView, so the cast is picked by the dialog's runtime type.
        ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        if (item >= 0) {
            // Both the position and the id are passed as item; -1 skips the click and keeps
            // whatever row the dialog preselected.
            items.performItemClick(null, item, item);
        }
        // Only the AndroidX dialog gets its positive button pressed, so a framework dialog
        // receives nothing but the item click.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list once a new adapter has some, laid out so that every row has a view. */
    private RecyclerView rows(int listId, RecyclerView.Adapter<?> old) {
        RecyclerView list = frame().requireView().findViewById(listId);
        // Accepts only an adapter that differs from old and has at least one row. Passing the
        // previous adapter makes this wait for a relist, as after Select All; passing null takes
        // the first non-empty adapter.
        await(() -> list.getAdapter() != null && list.getAdapter() != old && list.getAdapter().getItemCount() > 0);
        // Robolectric lays out nothing by itself, so without this measure and layout
        // findViewHolderForAdapterPosition returns null; a 4000 pixel height gives every fixture
        // row room to be bound.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static List<String> names(RecyclerView list, int textId) {
        List<String> names = new ArrayList<>();
        // Assumes that rows has already laid out every position; a position with no view holder
        // would throw NullPointerException here.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return names;
    }

    private List<String> staffWithout(String flag, String value) {
        List<String> names = new ArrayList<>();
        for (JsonObject employee : backend.server.store().where("employees", "orgID", "101")) {
            // Matches case-insensitively, so with value "on" an employee flagged "ON" is left out,
            // while one flagged "off" is listed.
            if (!Store.str(employee, flag).equalsIgnoreCase(value)) {
                names.add(Store.str(employee, "fullName"));
            }
        }
        return names;
    }

    private String flag(String fullName, String flag) {
        // Looks the employee up by full name, so it relies on full names being distinct in the
        // store.
        return Store.str(backend.server.store().find("employees", "fullName", fullName), flag);
    }

    /** Ticks the first listed staff member on Paging, presses Next and waits for Settings. */
    private String switchFirstListed(String flag, String value) {
        RecyclerView list = rows(R.id.employee_list, null);
        List<String> listed = names(list, R.id.tvName);
        // assertEquals on lists also compares order, so the screen must list staff in the same
        // order as the store's where query.
        assertEquals(staffWithout(flag, value), listed);
        // Clicking the first row ticks that employee for the update.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(R.id.btnNext);
        // Returning to Settings marks the end of the update round trip; only after that is the
        // store read.
        await(() -> frame() instanceof SettingsFragment);
        assertEquals(value, flag(listed.get(0), flag));
        return listed.get(0);
    }

    @Test
    public void eachFeatureCardSwitchesTheChosenStaffOnly() {
        start(true);
        // cards and flags are parallel arrays: card i switches flag i, so the two must be changed
        // together.
        int[] cards = {R.id.cardRegisterFlag, R.id.cardAutoLocation, R.id.cardMovement, R.id.cardNightAlaram,
                R.id.cardSelfi, R.id.cardLoctionFlag, R.id.cardLoctionFlag_end, R.id.cardAttendance_Other};
        String[] flags = {"attendanceflag", "autolocation", "moment", "nightalarm",
                "videorecorder", "onlocationflag", "onlocationflag_end", "attendanceotherflag"};
        openSettings();
        String first = null;
        for (int i = 0; i < cards.length; i++) {
            click(cards[i]);
            choose(-1); // "Turn The Switch On" is preselected
            String switched = switchFirstListed(flags[i], "on");
            // Keeps only the employee switched by the first card, which is cardRegisterFlag with
            // attendanceflag.
            first = first == null ? switched : first;
        }
        // The employee list now carries the new flag: the first one switched is no longer listed.
        click(cards[0]);
        choose(-1);
        // That employee's attendanceflag is now on, so the list of staff without it on no longer
        // includes them.
        assertFalse(names(rows(R.id.employee_list, null), R.id.tvName).contains(first));
    }

    @Test
    public void registerListShowsEachStaffMembersAttendanceRegisterFlag() {
        start(true);
        openSettings();
        click(R.id.cardRegisterFlag);
        choose(-1); // "Turn The Switch On": lists Sunita (location off) and Karan (location on)
        RecyclerView list = rows(R.id.employee_list, null);
        assertEquals(List.of("Sunita Rao", "Karan Patel"), names(list, R.id.tvName));
        // tvstatus shows each row's attendanceflag, which is off for both rows, whatever their
        // location flag.
        assertEquals(List.of("off", "off"), names(list, R.id.tvstatus));
    }

    @Test
    public void staffManagementButtonSwitchesTheFeatureOffForAllStaff() {
        start(true);
        // Reaches the same switch from staff management instead of Settings: cardAllocateLocation
        // opens the staff list, and btnMovement opens the on/off dialog.
        click(R.id.cardAllocateLocation);
        click(R.id.btnMovement);
        choose(1); // "Switch OFF"
        RecyclerView list = rows(R.id.employee_list, null);
        // Kept so that rows can wait for the adapter that Select All puts in its place.
        RecyclerView.Adapter<?> listed = list.getAdapter();
        assertEquals(staffWithout("moment", "off"), names(list, R.id.tvName));
        click(R.id.checkbox); // Select All, which lists the staff again
        rows(R.id.employee_list, listed);
        click(R.id.btnNext);
        await(() -> frame() instanceof SettingsFragment);
        // An empty result means every employee of org 101 now has moment off.
        assertEquals(new ArrayList<>(), staffWithout("moment", "off"));
    }

    @Test
    public void nextWithNoStaffChosenSendsNothing() {
        start(true);
        openSettings();
        click(R.id.cardAutoLocation);
        choose(-1);
        List<String> listed = names(rows(R.id.employee_list, null), R.id.tvName);
        click(R.id.btnNext);
        // With nothing ticked, Next only shows a toast: the app stays on Paging and the store's
        // autolocation flags match the earlier listing.
        assertEquals("Select Employee", ShadowToast.getTextOfLatestToast());
        assertTrue(frame() instanceof Paging);
        assertEquals(listed, staffWithout("autolocation", "on"));
    }

    @Test
    public void faceCardsAppearOnlyOnceTheOrganisationIsPaid() {
        start(false);
        SettingsFragment settings = openSettings();
        View sfrs = settings.requireView().findViewById(R.id.cardSfrs);
        // Polls until the card is disabled; only then are both face cards expected to be GONE.
        await(() -> !sfrs.isEnabled());
        assertEquals(View.GONE, sfrs.getVisibility());
        assertEquals(View.GONE, settings.requireView().findViewById(R.id.cardDeleteFace).getVisibility());

        backend.server.markPaid("101");
        // Backing out and reopening builds a fresh Settings that loads the new paid state, so the
        // card is looked up again rather than reusing sfrs from the old view.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = openSettings().requireView().findViewById(R.id.cardSfrs);
        await(() -> shown.getVisibility() == View.VISIBLE);
        click(R.id.cardSfrs);
        choose(-1);
        switchFirstListed("attendance_with_face_recognition", "on");
        click(R.id.cardDeleteFace);
        choose(-1);
        switchFirstListed("is_face_register", "on");
    }

    @Test
    public void bufferTimeIsSavedAndTheLateComerReportAppliesIt() {
        start(true);
        openSettings();
        click(R.id.cardBufferTime);
        // Row index 2 is kept locally as 2, while the server stores it as the duration 00:10:00.
        choose(2); // 10 minutes
        JsonObject org = backend.server.store().org("101");
        await(() -> storage().getBufferTime() == 2);
        assertEquals("00:10:00", Store.str(org, "buffertime"));

        // Punches of today from the staff app: Ravi (office from 09:00) 7 minutes late, Priya (09:30) 20.
        String today = Constant.getCurrentDate();
        for (String[] punch : new String[][] {{"1001", "09:07:00"}, {"1002", "09:50:00"}}) {
            JsonObject record = new JsonObject();
            record.addProperty("orgID", "101");
            record.addProperty("userID", punch[0]);
            record.addProperty("date", today);
            record.addProperty("intime", punch[1]);
            // The punches are written straight into the backend store, as the staff app would
            // record them.
            backend.server.store().list("punches").add(record);
        }
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.cardViewReports);
        click(R.id.cardLateComer);
        assertTrue(frame() instanceof LateComerReport);
        // With a 10-minute buffer, only the 20-minute late punch is reported; the 7-minute one
        // falls within the buffer.
        assertEquals(List.of("Priya Sharma"), names(rows(R.id.record_list, null), R.id.tvName));
    }

    private static void pickTime(int hour, int minute) {
        // Sets the latest time picker and confirms it; two calls in a row answer the start picker
        // first and then the end picker it opens.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shiftPresetIsSavedThenLoadedByTheDashboardAndOfferedInStaffManagement() {
        start(true);
        await(() -> storage().getFsStartTime().equals("09:00:00"));
        openSettings();
        click(R.id.cardSetShift);
        choose(2); // third shift
        // A third shift from 23:00 to 07:30 crosses midnight.
        pickTime(23, 0);
        pickTime(7, 30);
        JsonObject shifts = backend.server.store().find("shift_configurations", "orgID", "101");
        await(() -> Store.str(shifts, "thirdShiftStartTime").equals("23:00:00"));
        assertEquals("07:30:00", Store.str(shifts, "thirdShiftEndTime"));
        // Saving the third shift leaves the first shift's stored times as they were.
        assertEquals("09:00:00", Store.str(shifts, "firstShiftStartTime"));

        // Clearing the local start time means the wait after the restart can only pass once the
        // new dashboard has reloaded it from the backend.
        storage().setTirdShiftStartTime("", "");
        start(true);
        await(() -> storage().getTsStartTime().equals("23:00:00"));
        click(R.id.cardAllocateLocation);
        RecyclerView staff = rows(R.id.list, null);
        staff.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnOfficeTime).performClick();
        ListView presets = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The office-time button opens a framework list dialog whose third preset is the saved
        // third shift, written as "start - end".
        assertEquals("23:00:00 - 07:30:00", presets.getAdapter().getItem(2).toString());
    }

    @Test
    public void salaryStructureAndApiIntegrationAreComingSoon() {
        start(true);
        openSettings();
        click(R.id.createSalaryStrucure);
        assertEquals("Coming Soon...!", ShadowToast.getTextOfLatestToast());
        // Resetting the toast history keeps the second check from passing on the first toast.
        ShadowToast.reset();
        click(R.id.apiIntegration);
        assertEquals("Coming Soon...!", ShadowToast.getTextOfLatestToast());
    }
}
