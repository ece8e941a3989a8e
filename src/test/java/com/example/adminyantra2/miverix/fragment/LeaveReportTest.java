/*
 * Opens the leave record report from the dashboard's reports card, picks an employee and reads the
 * leave balances shown. It then changes the balances through the update dialog, checks the stored
 * employee record and reloads the report. Finally it follows the sick leave card into the
 * LeaveDetail activity, whose single row records the admin's change. The view field that open sets
 * is what label and the later clicks read.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.fragment.AttendanceReportsTest.awaitRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.LeaveDetail;
import com.example.adminyantra2.miverix.model.Database;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 72, 73 and 74: leave balance, updating it, and the detail of one leave type. */
@RunWith(RobolectricTestRunner.class)
public class LeaveReportTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;
    private View view;

    private Fragment open() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Polling until a label string loads means the dashboard has finished its startup requests
        // before its cards are clicked.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        dashboard.findViewById(R.id.cardViewReports).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.cardLeaveRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment report = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
        view = report.getView();
        return report;
    }

    private String label(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceUpdatedAndShownInTheSickLeaveDetail() {
        open();
        // Reuses the employee chooser from AttendanceReportsTest; the chosen employee is userID
        // 1001 in the store.
        AttendanceReportsTest.chooseEmployee(view, R.id.edtEmployee, "Ravi Kumar");
        view.findViewById(R.id.btnSubmit).performClick();
        await(() -> label(R.id.tvSick).equals("Sick Leave: 6"));
        assertEquals("Earned Leave: 12", label(R.id.tvEarn));

        view.findViewById(R.id.btnView).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        ((TextView) update.findViewById(R.id.edtEarn)).setText("12");
        ((TextView) update.findViewById(R.id.edtSick)).setText("4");
        ((TextView) update.findViewById(R.id.edtCasual)).setText("8");
        ((TextView) update.findViewById(R.id.edtCompensatory)).setText("3");
        update.findViewById(R.id.btnSubmit).performClick();
        JsonObject ravi = backend.server.store().find("employees", "userID", "1001");
        // The update request completes asynchronously, so the store is polled; the sick value 4
        // lands under the key seakleave.
        await(() -> ravi.get("seakleave").getAsString().equals("4"));
        assertEquals("3", ravi.get("compensatory").getAsString());
        // Submitting again fetches the balances anew, so the label shows 4 only after this reload.
        view.findViewById(R.id.btnSubmit).performClick();
        await(() -> label(R.id.tvSick).equals("Sick Leave: 4"));

        // The card starts LeaveDetail with the extra leave set to Sick Leave; the test builds the
        // activity from that intent itself, because Robolectric only records the start.
        view.findViewById(R.id.cardSick).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("Sick Leave", intent.getStringExtra("leave"));
        LeaveDetail detail = Robolectric.buildActivity(LeaveDetail.class, intent).setup().get();
        RecyclerView rows = detail.findViewById(R.id.leave_list);
        awaitRows(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = AttendanceReportsTest.rows(rows)[0];
        assertEquals("Balance updated by admin", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        // Sick leave went from 6 to 4, so the row shows 2 debited and a balance of 4.
        assertEquals("2", ((TextView) row.findViewById(R.id.tvDebited)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.tvBalance)).getText().toString());
    }
}
