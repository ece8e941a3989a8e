/*
 * Robolectric test of the assist-admin form reached from the employee list. A single test edits
 * the seeded account's name, deletes the account after confirming a dialog, then creates a new
 * one. After each step it checks the test server's "assistance" rows for org 101. The order
 * matters: the delete needs the edit to have returned to EmployeeList, and the create follows the
 * delete, so the last pass adds a fresh account.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 91: the assist admin, from the employee list: edit the seeded one, delete it, create one. */
@RunWith(RobolectricTestRunner.class)
public class AddAssistanceTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    /**
     * Idling the main looper after the click lets a fragment change it commits be in place before
     * the next lookup.
     */
    private void click(int id) {
        dashboard.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The generic findViewById infers EditText, so a wrong id fails with a ClassCastException at
     * the caller.
     */
    private EditText field(int id) {
        return dashboard.findViewById(id);
    }

    /** Opens AddAssistance from the employee list and waits for the stored assist admin. */
    private void openFromTheList() {
        // The first wait lets the employee list finish loading before the button is tapped. The
        // second waits for the form to load the stored account.
        awaitLoaded(dashboard);
        click(R.id.btnAddAssistance);
        awaitLoaded(dashboard);
    }

    private List<JsonObject> accounts() {
        // The rows are filtered on assistance_orgid, so get(0) below reads the org's only account,
        // and an empty list means it was deleted.
        return backend.server.store().where("assistance", "assistance_orgid", "101");
    }

    @Test
    public void createsEditsAndDeletesTheAssistAdmin() {
        dashboard = backend.startDashboard(true);
        click(R.id.cardEmployeeList);
        openFromTheList();
        assertEquals("Neha Singh", field(R.id.edtName).getText().toString());
        field(R.id.edtName).setText("Neha S. Singh");
        click(R.id.btnEdit);
        // Saving returns to EmployeeList. Waiting for that fragment confirms the round trip before
        // the store is read.
        await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof EmployeeList);
        assertEquals("Neha S. Singh", accounts().get(0).get("assistance_name").getAsString());

        openFromTheList();
        click(R.id.btnDelete);
        // The delete goes through only after the positive button of the confirmation dialog, and
        // the store is then polled until empty.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> accounts().isEmpty());

        openFromTheList();
        field(R.id.edtName).setText("Rahul Das");
        field(R.id.edtDesignation).setText("Office Manager");
        field(R.id.edtCC).setText("+91");
        field(R.id.edtMobile).setText("9876500011");
        field(R.id.edtEmail).setText("rahul@acme.example");
        click(R.id.btnSubmit);
        // The submit's backend call must end before its result dialog exists to be confirmed.
        awaitLoaded(dashboard);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof EmployeeList);
        JsonObject created = accounts().get(0);
        // The new account takes the email as its username and the mobile number as its password
        // field.
        assertEquals("rahul@acme.example", created.get("assistance_username").getAsString());
        assertEquals("9876500011", created.get("assistance_passward").getAsString());
    }
}
