/*
 * Drives the dashboard under Robolectric from the employee list into EditEmployee for the second
 * row, checks the loaded fields, changes several of them and taps save. It then reads the stored
 * record for userID 1002 from the backend and the refreshed list row, to confirm that every change
 * reached the server and came back. The helpers share the one dashboard field, so startDashboard
 * must run before click or text is used.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogButton;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogItem;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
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

/** Job 57: EditEmployee, opened from a row of the employee list, loads a record and saves it. */
@RunWith(RobolectricTestRunner.class)
public class EditEmployeeTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    /**
     * Idling the main looper runs the work queued by the click, such as fragment transactions and
     * dialogs, before the test looks at the screen.
     */
    private void click(int id) {
        dashboard.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsAnEmployeeAndSavesTheChanges() {
        dashboard = backend.startDashboard(true);
        click(R.id.cardEmployeeList);
        awaitLoaded(dashboard);
        // Row 1 is the second seeded employee, whose record is userID 1002 in the store checks
        // below.
        row(dashboard.findViewById(R.id.recyclerView), 1).findViewById(R.id.btnEdit).performClick();
        awaitLoaded(dashboard);
        assertEquals("Priya Sharma", text(R.id.edtName));
        assertEquals("Sunday, Saturday", text(R.id.edtOff));
        assertEquals("09:30:00", text(R.id.edtFrom));
        assertEquals("10", text(R.id.tvEarnLeave));

        ((EditText) dashboard.findViewById(R.id.edtName)).setText("Priya S. Sharma");
        ((EditText) dashboard.findViewById(R.id.edtEmail)).setText("priya@acme.example");
        // Earned leave starts at 10; one plus tap makes it 11, which the store keeps as the text
        // "11.0".
        click(R.id.btnPlusEarn);
        // The weekly-off picker is a dialog: item 1 is tapped and the positive button confirms it,
        // and the test expects only "Monday" to be stored in place of "Sunday, Saturday".
        click(R.id.edtOff);
        tapDialogItem(1);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Choosing item 2 of the time list sets both ends of the shift, 22:00:00 to 06:00:00, as
        // the checks on office_timefrom and office_timeto show.
        click(R.id.edtFrom);
        tapDialogItem(2);
        click(R.id.btnSignUp);

        // Saving is asynchronous, so the test waits until the frame shows EmployeeList again
        // before it reads the store.
        await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof EmployeeList);
        JsonObject saved = backend.server.store().find("employees", "userID", "1002");
        assertEquals("Priya S. Sharma", saved.get("fullName").getAsString());
        assertEquals("priya@acme.example", saved.get("email").getAsString());
        assertEquals("Monday", saved.get("weeklyoff").getAsString());
        assertEquals("22:00:00", saved.get("office_timefrom").getAsString());
        assertEquals("06:00:00", saved.get("office_timeto").getAsString());
        assertEquals("11.0", saved.get("earnleave").getAsString());
        // The list reloads after the return, so it is awaited again before the name in row 1 is
        // read.
        awaitLoaded(dashboard);
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        assertEquals("Priya S. Sharma", ((TextView) row(list, 1).findViewById(R.id.tvName)).getText().toString());
    }
}
