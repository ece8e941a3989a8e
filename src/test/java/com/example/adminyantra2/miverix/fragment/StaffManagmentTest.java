/*
 * Robolectric tests of the staff management fragment opened from the dashboard's allocate-location
 * card, working on its RecyclerView rows and checking the fake server's employees records. open
 * sets the dashboard and list fields that every helper reads, so each test calls it first. Helpers
 * click a view inside a row and idle the main looper, answer time pickers, and read employee
 * fields by userID. The map helpers are used in order: searchOnTheMap opens SetLocation from the
 * intent the dashboard started and waits until a marker is placed, then submitTheMap confirms it
 * and hands the map's result intent back to the dashboard.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogButton;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.SetLocation;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 46-54: the staff management screen (dashboard card "allocate location") and its rows.
 * Rows 0-3 are the active seeded staff 1001-1004; 1004 has no location.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffManagmentTest {

    /**
     * The rule's server holds the employees collection that these tests read and, for set-up,
     * change directly.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Both fields are set only by open; until then they are null.
     */
    private DashboardActivity dashboard;
    private RecyclerView list;

    /** Opens the screen from its dashboard card; it loads the list three times (create, start, resume). */
    private void open(boolean paid) {
        // The paid flag matters to the face-recognition tests, which use both values.
        dashboard = backend.startDashboard(paid);
        dashboard.findViewById(R.id.cardAllocateLocation).performClick();
        idle();
        // Checks that the card click replaced the frame with StaffManagment before the list is
        // looked up.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof StaffManagment);
        list = dashboard.findViewById(R.id.list);
        // Waits for loading to end, so counts and row text come from the last load.
        awaitLoaded(dashboard);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        return TestBackend.row(list, position);
    }

    /**
     * Returns the clicked view so a test can then check whether a switch kept or dropped its
     * checked state.
     */
    private View click(int position, int id) {
        View view = row(position).findViewById(id);
        view.performClick();
        idle();
        return view;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Sets the latest time picker and confirms it. */
    private static void time(int hour, int minute) {
        // The cast fails if the latest dialog is not a time picker; office and lunch times open
        // two pickers in turn, so calling this twice sets the from time and then the to time.
        TimePickerDialog picker = (TimePickerDialog) dialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private JsonObject employee(String userID) {
        return backend.server.store().find("employees", "userID", userID);
    }

    private String field(String userID, String key) {
        // Gson's get returns null for a missing key, so reading a field the record lacks fails
        // with a NullPointerException.
        return employee(userID).get(key).getAsString();
    }

    @Test
    public void listsActiveStaffAndSearchesByNameAndId() {
        open(true);
        // Four rows, one for each active employee; row 1 also names who that person reports to.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Reporting To Ravi Kumar", ((TextView) row(1).findViewById(R.id.tvReportingTo)).getText().toString());

        ((EditText) dashboard.findViewById(R.id.edtSearchName)).setText("priya");
        // The lower-case "priya" finds "Priya Sharma", so the name search ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Priya Sharma", ((TextView) row(0).findViewById(R.id.tvName)).getText().toString());
        ((EditText) dashboard.findViewById(R.id.edtSearchEmpID)).setText("emp003");
        // The name box still holds "priya", yet an ID search finds Arjun Mehta, so the ID search
        // runs over the whole list rather than the name matches.
        assertEquals("Arjun Mehta", ((TextView) row(0).findViewById(R.id.tvName)).getText().toString());
    }

    /** Searches by name; the list shows only the matching rows. */
    private void search(String name) {
        ((EditText) dashboard.findViewById(R.id.edtSearchName)).setText(name);
        // Idling lets the filter's posted list update run before rows are read.
        idle();
    }

    /**
     * Kept from searchOnTheMap for submitTheMap, because receiveResult needs the intent that
     * started the map.
     */
    private Intent mapIntent;

    /**
     * Picks "on the map" for the searched staff member and searches 28.4595,77.0266 there. The map
     * opens without a location permission.
     */
    private SetLocation searchOnTheMap(String name) {
        search(name);
        click(0, R.id.btnChangeLocation);
        tapDialogItem(2);
        // The intent the dashboard started for the map is both used to build SetLocation here and
        // kept for returning the result.
        mapIntent = TestBackend.awaitStarted(dashboard);
        SetLocation map = Robolectric.buildActivity(SetLocation.class, mapIntent).setup().get();
        EditText search = (EditText) ((ViewGroup) map.getSupportFragmentManager()
                .findFragmentById(R.id.autocomplete_fragment).getView()).getChildAt(0);
        search.setText("28.4595,77.0266");
        // Typing a coordinate pair and sending the keyboard's search action runs the map's place
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Until the search has placed the marker, the submit button only asks for a location.
        await(() -> {
            // Each poll presses submit and reads the dialog it opens; the negative button is
            // visible only once a marker has been placed.
            map.findViewById(R.id.btn_submit).performClick();
            androidx.appcompat.app.AlertDialog asked = (androidx.appcompat.app.AlertDialog) dialog();
            boolean placed = asked.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE;
            // The dialog is dismissed on every poll, so the next poll reads the dialog its own
            // click opened.
            asked.dismiss();
            return placed;
        });
        return map;
    }

    /** Submits the map's point and hands the result back to the screen. */
    private void submitTheMap(SetLocation map) {
        map.findViewById(R.id.btn_submit).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the dialog must finish the map activity before its result is passed on.
        assertTrue(map.isFinishing());
        // Delivers the map's result intent to the dashboard with RESULT_OK, as the system would
        // when the map closes.
        shadowOf(dashboard).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }

    @Test
    public void assignsASavedLocationOrOnePickedOnTheMapToTheSearchedEmployee() {
        open(true);
        search("sunita");
        click(0, R.id.btnChangeLocation);
        // Item 1 assigns a saved location: Sunita (1004) gets Warehouse with its ID 2 and latitude
        // 28.5355.
        tapDialogItem(1);
        await(() -> field("1004", "location").equals("Warehouse"));
        assertEquals("28.5355", field("1004", "latitude"));
        assertEquals("2", field("1004", "locationID"));

        SetLocation map = searchOnTheMap("arjun");
        submitTheMap(map);
        await(() -> field("1003", "location").equals("28.4595,77.0266"));
        assertEquals("77.0266", field("1003", "longitude"));
        // A point picked on the map is stored with locationID 0 and with its coordinates as the
        // location text.
        assertEquals("0", field("1003", "locationID"));
        // Employee 1001 keeps Head Office, so only the searched employee was changed.
        assertEquals("Head Office", field("1001", "location"));
    }

    @Test
    public void markerDraggedWhereNoAddressIsFoundStillMovesThePickedPoint() {
        open(true);
        SetLocation map = searchOnTheMap("arjun");
        // Robolectric's geocoder finds no address here, as a failed look-up would.
        TestBackend.dragMarker(map, new LatLng(28.5, 77.1));
        submitTheMap(map);
        await(() -> field("1003", "latitude").equals("28.5"));
        // The saved latitude and longitude are those of the dragged marker, 28.5 and 77.1, not the
        // searched point.
        assertEquals("77.1", field("1003", "longitude"));
    }

    @Test
    public void wfhChooserWithNothingPickedAsksAndOpensAgain() {
        open(true);
        dashboard.findViewById(R.id.btnWFH_SWITCH).performClick();
        idle();
        // Pressing OK with no option picked shows a message dialog and leaves the screen in place;
        // OK on that message opens the chooser again.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof StaffManagment);
        assertEquals("Please select an option.", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) dialog();
        assertEquals("Every Day", chooser.getListView().getAdapter().getItem(0).toString());
    }

    @Test
    public void onOffChooserWithNothingPickedIgnoresAnEarlierWfhPick() {
        open(true);
        dashboard.findViewById(R.id.btnWFH_SWITCH).performClick();
        idle();
        // Item 1 is picked and the chooser is then closed with the negative button, so the later
        // on/off chooser starts with nothing picked.
        tapDialogItem(1);
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        dashboard.findViewById(R.id.bntbAutoLocation).performClick();
        idle();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof StaffManagment);
        assertEquals("Please select an option.", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void setsOfficeTimeFromAPresetOrThePickers() {
        open(true);
        click(0, R.id.btnOfficeTime);
        // Preset item 1 sets 14:00:00 to 22:00:00, with seconds; times set through the pickers are
        // stored as HH:mm without seconds.
        tapDialogItem(1);
        await(() -> field("1001", "office_timefrom").equals("14:00:00"));
        assertEquals("22:00:00", field("1001", "office_timeto"));

        click(2, R.id.btnOfficeTime);
        // Item 3 of row 2 (employee 1003) leads on to the two time pickers.
        tapDialogItem(3);
        time(7, 30);
        time(16, 15);
        await(() -> field("1003", "office_timeto").equals("16:15"));
        assertEquals("07:30", field("1003", "office_timefrom"));
    }

    @Test
    public void setsLunchTimeWithThePickers() {
        open(true);
        click(1, R.id.btnLunchTime);
        time(13, 15);
        time(13, 45);
        await(() -> field("1002", "lunchtimeto").equals("13:45"));
        assertEquals("13:15", field("1002", "lunchtimefrom"));
        // The row shows the new lunch start as soon as it is saved.
        assertEquals("From: 13:15", ((TextView) row(1).findViewById(R.id.tvFromLunch)).getText().toString());
    }

    @Test
    public void creditsAndDebitsLeaveBalances() {
        open(true);
        click(0, R.id.btnEarn);
        dialog().findViewById(R.id.btnPlus).performClick();
        dialog().findViewById(R.id.btnPlus).performClick();
        dialog().findViewById(R.id.btnSubmit).performClick();
        // Two plus taps and submit leave earnleave at 14; the row shows it only after the list has
        // reloaded.
        await(() -> field("1001", "earnleave").equals("14"));
        awaitLoaded(dashboard);
        assertEquals("14", ((TextView) row(0).findViewById(R.id.tvEarn)).getText().toString());

        click(0, R.id.btnsick);
        dialog().findViewById(R.id.bitnMinus).performClick();
        dialog().findViewById(R.id.btnSubmit).performClick();
        // One minus tap and submit leave seakleave at 5.
        await(() -> field("1001", "seakleave").equals("5"));
    }

    @Test
    public void rowSwitchesAreStoredAndAPreAssignedLocationNeedsALocation() {
        open(true);
        // Each click toggles one switch: alarm, selfie and the pre-assigned end switch end up on,
        // while location and movement end up off.
        click(0, R.id.alram_switch);
        click(0, R.id.location_switch);
        click(0, R.id.movement_switch);
        click(0, R.id.selfi_switch);
        click(0, R.id.preassigned_location_end_switch);
        await(() -> field("1001", "nightalarm").equals("on") && field("1001", "autolocation").equals("off")
                && field("1001", "moment").equals("off") && field("1001", "videorecorder").equals("on")
                && field("1001", "onlocationflag_end").equals("on"));
        // A search redraws the rows from the model: the location switch stays off (gaps 4.4).
        ((EditText) dashboard.findViewById(R.id.edtSearchName)).setText("");
        row(0);
        awaitLoaded(dashboard);
        // After the redraw the location switch stays unchecked, matching the stored "off".
        assertFalse(((CompoundButton) row(0).findViewById(R.id.location_switch)).isChecked());
        assertEquals("off", field("1001", "autolocation"));

        // Row 3 is employee 1004, who has no location, so the start switch snaps back unchecked, a
        // toast asks for a location and the server keeps "off".
        CompoundButton start = (CompoundButton) click(3, R.id.preassigned_location_start_switch);
        assertFalse(start.isChecked());
        assertEquals("You have not assigned any Location, Assign the Location first.", ShadowToast.getTextOfLatestToast());
        assertEquals("off", field("1004", "onlocationflag"));
    }

    @Test
    public void faceRecognitionSwitchIsStoredForAPaidOrganisation() {
        open(true);
        click(1, R.id.sfrs_switch);
        // Turning face recognition on also stores videorecorder as "off".
        await(() -> field("1002", "attendance_with_face_recognition").equals("on") && field("1002", "videorecorder").equals("off"));
        // A search redraws the rows: the switch keeps the face-recognition flag (gaps 4.3).
        ((EditText) dashboard.findViewById(R.id.edtSearchName)).setText("");
        row(1);
        awaitLoaded(dashboard);
        assertTrue(((CompoundButton) row(1).findViewById(R.id.sfrs_switch)).isChecked());
        assertEquals("on", field("1002", "attendance_with_face_recognition"));
    }

    @Test
    public void faceRecognitionSwitchSnapsBackForAnUnpaidOrganisation() {
        open(false);
        CompoundButton sfrs = (CompoundButton) click(1, R.id.sfrs_switch);
        // The switch is unchecked again only after the paid check answers, hence the wait.
        await(() -> !sfrs.isChecked());
        assertEquals("You have not subscribed for this feature.", ShadowToast.getTextOfLatestToast());
        assertEquals("off", field("1002", "attendance_with_face_recognition"));
    }

    @Test
    public void resetsTheDeviceBinding() {
        open(true);
        // An IMEI is written straight into the stored record so that the reset has a binding to
        // clear.
        employee("1003").addProperty("imei", "356938035643809");
        click(2, R.id.btnReset);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> field("1003", "imei").isEmpty());
        // String.valueOf turns a missing toast's null text into "null", so the poll does not throw
        // before the toast appears.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Device reset."));
    }

    @Test
    public void resetsTheStaffPasswordToTheMobileNumber() {
        open(true);
        employee("1003").addProperty("password", "chosen-by-staff");
        click(2, R.id.btnResetPass);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The new password is the employee's mobile number, replacing the one written into the
        // record for set-up.
        await(() -> field("1003", "password").equals("9811100003"));
    }
}
