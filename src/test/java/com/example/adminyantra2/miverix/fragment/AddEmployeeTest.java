/*
 * Robolectric tests of the add-employee form, opened from the employee list's add button. fill
 * walks the form as a user would: text fields, a country picker fragment, weekly-off and location
 * list dialogs, a shift item, two time pickers and the night-alarm switch. It ends by pressing
 * sign-up. The tests then read the new row from the test server's "employees" table, or the toast
 * or field error that refused it. The seed holds five employees, so a refused submit leaves the
 * count at 5 and a saved one makes the list show 6.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogButton;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogItem;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 59: AddEmployee, from the employee list's add button. */
@RunWith(RobolectricTestRunner.class)
public class AddEmployeeTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    /**
     * Idling after the click lets any dialog or fragment it opens be in place before the next step
     * looks for it.
     */
    private void click(int id) {
        dashboard.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText field(int id) {
        return dashboard.findViewById(id);
    }

    /**
     * The form loads from the backend, so the test waits before filling it.
     */
    private void openForm() {
        dashboard = backend.startDashboard(true);
        click(R.id.cardEmployeeList);
        click(R.id.btnAddEmployee);
        awaitLoaded(dashboard);
    }

    /**
     * The picker is a DialogFragment found by its tag. Searching "+91" and tapping position 0
     * takes the first match, which the add test expects to be stored as "+91".
     */
    private void pickCountry() {
        click(R.id.edtCC);
        DialogFragment picker = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("COUNTRY_CODE_PICKER");
        ((EditText) picker.getView().findViewById(R.id.country_code_picker_search)).setText("+91");
        shadowOf((ListView) picker.getView().findViewById(R.id.country_code_picker_listview)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The TimePickerDialog opened by the field gets the time and is confirmed. Hour 13 and minute
     * 15 are stored as "13:15".
     */
    private void lunch(int id, int hour, int minute) {
        click(id);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the whole form: country picker, weekly offs, a saved location, a shift, balances. */
    private void fill(String name, String mobile) {
        field(R.id.edtName).setText(name);
        field(R.id.edtDesignation).setText("Supervisor");
        field(R.id.edtEmpId).setText("EMP006");
        pickCountry();
        field(R.id.edtMobile).setText(mobile);
        field(R.id.edtEmail).setText("meena@acme.example");
        click(R.id.edtOff);
        // Items 0 and 6 of the weekly-off dialog are ticked, and the employee is stored with
        // weeklyoff "Sunday,Saturday".
        tapDialogItem(0);
        tapDialogItem(6);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        click(R.id.btnlocSetLocation);
        // Item 1 of the saved locations is "Warehouse", stored with locationID "2" and its
        // latitude.
        tapDialogItem(1);
        click(R.id.edtFrom);
        // Shift item 0 gives office_timefrom "09:00:00".
        tapDialogItem(0);
        lunch(R.id.edtLunchFrom, 13, 15);
        lunch(R.id.edtLunchTo, 13, 45);
        field(R.id.edtEarn).setText("12");
        field(R.id.edtSick).setText("6");
        // The switch click turns the night alarm on, stored as "on".
        click(R.id.on_off_switch);
        // fill ends by submitting, so every caller must then wait for the result, a dialog or a
        // toast.
        click(R.id.btnSignUp);
    }

    @Test
    public void addsAnEmployeeThatTheListThenShows() {
        openForm();
        fill("Meena Joshi", "9811100006");
        awaitLoaded(dashboard);
        // The success dialog is confirmed before the store and list are checked, and the list
        // reloads after it.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        JsonObject added = backend.server.store().find("employees", "mobile", "9811100006");
        assertEquals("Meena Joshi", added.get("fullName").getAsString());
        assertEquals("+91", added.get("countrycode").getAsString());
        assertEquals("Sunday,Saturday", added.get("weeklyoff").getAsString());
        assertEquals("Warehouse", added.get("location").getAsString());
        assertEquals("2", added.get("locationID").getAsString());
        assertEquals("28.5355", added.get("latitude").getAsString());
        assertEquals("09:00:00", added.get("office_timefrom").getAsString());
        assertEquals("13:15", added.get("lunchtimefrom").getAsString());
        assertEquals("13:45", added.get("lunchtimeto").getAsString());
        assertEquals("12", added.get("earnleave").getAsString());
        assertEquals("on", added.get("nightalarm").getAsString());
        assertEquals("active", added.get("status").getAsString());
        assertEquals("100", added.get("area").getAsString());
        awaitLoaded(dashboard);
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        // The five seeded employees plus the new one.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void skippingTheLocationAfterASavedOneStoresNoLocationID() {
        openForm();
        // With an empty name this first submit is refused by the field check, so nothing is stored
        // yet. The name and a skipped location are then set before the second submit.
        fill("", "9811100006");
        field(R.id.edtName).setText("Meena Joshi");
        // Skipping after a location was saved must clear it, storing "NA" and locationID "0".
        click(R.id.btnlocSkip);
        click(R.id.btnSignUp);
        await(() -> backend.server.store().find("employees", "mobile", "9811100006") != null);
        JsonObject added = backend.server.store().find("employees", "mobile", "9811100006");
        assertEquals("NA", added.get("location").getAsString());
        assertEquals("0", added.get("locationID").getAsString());
    }

    @Test
    public void theBackendRefusesADuplicateMobileWithAMessage() {
        openForm();
        fill("Meena Joshi", "9811100002");
        // The duplicate is refused by the backend, not the form, so the toast is polled. The store
        // still holds the five seeded employees.
        await(() -> "Mobile number 9811100002 is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, backend.server.store().all("employees").size());
    }

    @Test
    public void anEmptyNameOrMobileIsNotSent() {
        openForm();
        // The name is checked before the mobile number: the mobile error appears only once the
        // name is filled.
        click(R.id.btnSignUp);
        assertEquals("Full Name", field(R.id.edtName).getError().toString());
        field(R.id.edtName).setText("Meena Joshi");
        // The country is picked so that the mobile number is the only missing field.
        pickCountry();
        click(R.id.btnSignUp);
        assertEquals("Mobile Number", field(R.id.edtMobile).getError().toString());
        assertEquals(5, backend.server.store().all("employees").size());
    }
}
