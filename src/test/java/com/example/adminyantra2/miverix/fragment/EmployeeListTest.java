/*
 * Exercises the staff list fragment reached from the dashboard card: its row count and status
 * labels, the four buttons that open other screens, and the activate, deactivate, delete and
 * edit-email row actions. Each action goes through a Robolectric click, an idle of the main looper
 * and, where asked, a Yes on the confirmation dialog. The test then polls until both the list and
 * the backend store show the change. The helpers all read the dashboard field, so open must be the
 * first call in every test.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 58 and 60-63: the employee list (dashboard card "Add / View Staff"), its four buttons and
 * its row actions; deactivate and delete also from EditEmployee. Rows 0-4 are the seeded staff
 * 1001-1005; 1005 is deactivated.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeListTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    /**
     * startDashboard(true) gives the dashboard; the card click is idled so the fragment
     * transaction commits before awaitLoaded waits for the list.
     */
    private void open() {
        dashboard = backend.startDashboard(true);
        dashboard.findViewById(R.id.cardEmployeeList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitLoaded(dashboard);
    }

    private Fragment shown() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private RecyclerView list() {
        return dashboard.findViewById(R.id.recyclerView);
    }

    private String text(int position, int id) {
        return ((TextView) row(list(), position).findViewById(id)).getText().toString();
    }

    /** Taps a button of a row or of the screen, then Yes in the confirmation. */
    private void confirm(android.view.View button) {
        // Without this idle the confirmation dialog may not be showing yet when its positive
        // button is tapped.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Reads the value straight from the backend store, so a check sees the server's state and not
     * the screen; Gson's get returns null for a missing key, so getAsString would then throw.
     */
    private String field(String userID, String key) {
        return backend.server.store().find("employees", "userID", userID).get(key).getAsString();
    }

    /** Opens EditEmployee from a row and waits for the record. */
    private void edit(int position, String name) {
        row(list(), position).findViewById(R.id.btnEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // EditEmployee loads its record asynchronously, so waiting for the fragment alone is not
        // enough; the name field must also show the expected employee.
        await(() -> shown() instanceof EditEmployee
                && ((EditText) dashboard.findViewById(R.id.edtName)).getText().toString().equals(name));
    }

    @Test
    public void listsEveryEmployeeAndOpensItsFourScreens() {
        open();
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("Ravi Kumar", text(0, R.id.tvName));
        assertEquals("Status: Active", text(0, R.id.tvStatus));
        assertEquals("Status: Deactivated", text(4, R.id.tvStatus));

        // The two arrays are paired by index: each button must open the screen at the same
        // position, and back returns to the list before the next button is tried.
        int[] buttons = {R.id.btnAddEmployee, R.id.btnAddAssistance, R.id.btnDeactivatedList, R.id.btnaddReportViewer};
        Class<?>[] screens = {AddEmployee.class, AddAssistance.class, AssistanceList.class, ReportViewerList.class};
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown().getClass());
            awaitLoaded(dashboard);
            dashboard.onBackPressed();
            awaitLoaded(dashboard);
        }
    }

    @Test
    public void activatesADeactivatedEmployee() {
        open();
        // Row 4 is employee 1005, the only seeded deactivated one, so its row offers the activate
        // button.
        confirm(row(list(), 4).findViewById(R.id.btnActive));
        await(() -> text(4, R.id.tvStatus).equals("Status: Active"));
        assertEquals("active", field("1005", "status"));
    }

    @Test
    public void deactivatesFromTheRowAndFromEditEmployee() {
        open();
        // Deactivating row 0, employee 1001, must update both the status label of the row and the
        // stored status.
        confirm(row(list(), 0).findViewById(R.id.btnDeactivated));
        await(() -> text(0, R.id.tvStatus).equals("Status: Deactivated"));
        assertEquals("deactivated", field("1001", "status"));

        edit(1, "Priya Sharma");
        // On EditEmployee the same button ID acts on the open record, 1002, and the result is
        // checked only through the store and a toast.
        confirm(dashboard.findViewById(R.id.btnDeactivated));
        await(() -> field("1002", "status").equals("deactivated"));
        await(() -> "Priya Sharma is deactivated now.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletesFromTheRowAndFromEditEmployeeAndTheDeletedStaffListShowsThem() {
        open();
        // Deleting row 1 leaves 4 rows; deleting 1001 from EditEmployee then returns to the list
        // with 3, and that record stays in the store with deleted set to "yes".
        confirm(row(list(), 1).findViewById(R.id.btnDelete));
        await(() -> list().getAdapter().getItemCount() == 4);
        edit(0, "Ravi Kumar");
        confirm(dashboard.findViewById(R.id.btnDelete));
        await(() -> shown() instanceof EmployeeList && list().getAdapter().getItemCount() == 3);
        assertEquals("yes", field("1001", "deleted"));

        // The deleted-staff screen is reached through the overall status menu item; its list holds
        // the 2 deleted employees, with 1002 at position 1.
        shadowOf(dashboard).clickMenuItem(R.id.overallStatus);
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.btnDeleted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView deleted = dashboard.findViewById(R.id.record_list);
        await(() -> deleted.getAdapter() != null && deleted.getAdapter().getItemCount() == 2);
        assertEquals("Name : Priya Sharma", ((TextView) row(deleted, 1).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void editsAnEmployeesEmail() {
        open();
        // The email edit opens a dialog on the same screen, so the latest dialog is read directly;
        // the change is for row 2, employee 1003.
        row(list(), 2).findViewById(R.id.btnEditEmail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("arjun@acme.example");
        dialog.findViewById(R.id.btnSubmit).performClick();
        await(() -> field("1003", "email").equals("arjun@acme.example"));
        await(() -> "E-mail updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
