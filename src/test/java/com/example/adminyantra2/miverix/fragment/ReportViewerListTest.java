/*
 * Walks senior observers through their list screen. openObserverList reaches it from the employee
 * list, and createObserver adds a third observer through the Add New form. The tests then log that
 * observer in, edit and delete rows, or refuse an empty name. field, list and name read views
 * straight from the dashboard, so they see whichever screen is in its frame. Changes are checked
 * in the backend's reportviewers records as well as in the list.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.ChangePassword;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.LoginActivity;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 92 and 93: a senior observer created with AddReportViewer (the Add New button of
 * ReportViewerList, which the employee list's button opens) can log in; ReportViewerList edits
 * and deletes observers. Rows 0 and 1 are the seeded observers.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportViewerListTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    private EditText field(int id) {
        return dashboard.findViewById(id);
    }

    private RecyclerView list() {
        return dashboard.findViewById(R.id.recyclerView);
    }

    private String name(int position) {
        return ((TextView) row(list(), position).findViewById(R.id.tvName)).getText().toString();
    }

    /** Starts the dashboard and opens the senior observers' list from the employee list. */
    private void openObserverList() {
        dashboard = backend.startDashboard(true);
        dashboard.findViewById(R.id.cardEmployeeList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.btnaddReportViewer).performClick();
        awaitLoaded(dashboard);
    }

    /** Creates Anita Desai through the observer list's AddReportViewer and waits for the list it opens again. */
    private void createObserver() {
        openObserverList();
        dashboard.findViewById(R.id.btn_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        field(R.id.edtName).setText("Anita Desai");
        field(R.id.edtDesignation).setText("Zonal Manager");
        field(R.id.edtCC).setText("+91");
        field(R.id.edtMobile).setText("9876500012");
        field(R.id.edtEmail).setText("anita@acme.example");
        // The dialog shown after submitting is confirmed with its positive button; only then is
        // the list back, with the two seeded observers plus the new one.
        dashboard.findViewById(R.id.btnSubmit).performClick();
        awaitLoaded(dashboard);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitLoaded(dashboard);
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void createdObserverIsListedAndCanLogIn() {
        createObserver();
        assertEquals("Name : Anita Desai", name(2));

        // Fine location is granted before LoginActivity is built, so the login does not stop on a
        // permission request.
        shadowOf(TestBackend.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The ROLE extra is "reportviewer". The new observer signs in with the email given at
        // creation typed into edtMobile and its mobile number as the password, with the terms box
        // ticked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("ROLE", "reportviewer")).setup().get();
        ((EditText) login.findViewById(R.id.edtMobile)).setText("anita@acme.example");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("9876500012");
        ((CheckBox) login.findViewById(R.id.cbTerms)).setChecked(true);
        // Each getNextStartedActivity call removes one queued intent, so the empty loop drains
        // them all and awaitStarted below sees only the login's.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the activities started so far (the dashboard's restart after its labels) are not the login's
        }
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = TestBackend.awaitStarted(login);
        // A successful first login leads to ChangePassword and stores the role.
        assertEquals(ChangePassword.class.getName(), next.getComponent().getClassName());
        assertEquals("reportviewer", TestBackend.storage().getROLE());
    }

    @Test
    public void editsAndDeletesAnObserver() {
        createObserver();
        // Row 0 is the observer stored as reportviewer_id 1, and its edit dialog takes the new
        // name.
        row(list(), 0).findViewById(R.id.btnEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edtName)).setText("Vikram R. Rao");
        edit.findViewById(R.id.btnSubmit).performClick();
        // The store is polled for the rename before the reloaded list is read.
        await(() -> backend.server.store().find("reportviewers", "reportviewer_id", "1")
                .get("reportviewer_name").getAsString().equals("Vikram R. Rao"));
        awaitLoaded(dashboard);
        assertEquals("Name : Vikram R. Rao", name(0));

        // Row 1, reportviewer_id 2, is deleted after its confirmation dialog; the new observer
        // then moves up from position 2 to 1, and the count falls from 3 to 2.
        row(list(), 1).findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> backend.server.store().find("reportviewers", "reportviewer_id", "2") == null);
        awaitLoaded(dashboard);
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Name : Anita Desai", name(1));
    }

    @Test
    public void editWithAnEmptyNameKeepsTheDialogOpen() {
        openObserverList();
        // No observer is created here, so the list holds only the two seeded rows.
        row(list(), 2, 0).findViewById(R.id.btnEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edtName)).setText("");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        // The dialog must stay open so the name can be corrected.
        assertTrue(edit.isShowing());
    }
}
