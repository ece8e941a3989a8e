/*
 * Robolectric tests that reach PendingLeaveActivity through the dashboard's approvals chooser and
 * answer pending leave or work-from-home requests row by row. openApprovals picks a chooser item,
 * skips any other activities the dashboard started, checks the TYPE extra and builds the list
 * screen from that intent. awaitRows waits for an adapter holding the expected number of rows and
 * lays the list out at a fixed size so its rows are bound; answer presses a row button and
 * confirms. Assertions cover row text, toasts and the server's leaves, wfh and employees records.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.PendingLeaveActivity;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 42, 43 and 44: the pending leave and WFH lists of the approvals chooser, answered per row. */
@RunWith(RobolectricTestRunner.class)
public class PendingLeaveActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** Picks an item of the dashboard's approvals chooser and starts the list it opens. */
    private PendingLeaveActivity openApprovals(int item, String type) {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits until the language entry "422" is stored before the menu is used.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        shadowOf(dashboard).clickMenuItem(R.id.notification);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The position and the ID are both the item index; no row view is passed.
        chooser.getListView().performItemClick(null, item, item);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // The dashboard can start other activities first, so intents are taken off the queue until
        // the list's own one is found.
        while (!intent.getComponent().getClassName().equals(PendingLeaveActivity.class.getName())) {
            intent = shadowOf(dashboard).getNextStartedActivity();
        }
        // Item 1 opens type LEAVE and item 0 opens type WFH.
        assertEquals(type, intent.getStringExtra("TYPE"));
        return Robolectric.buildActivity(PendingLeaveActivity.class, intent).setup().get();
    }

    private static RecyclerView awaitRows(PendingLeaveActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.rvList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A RecyclerView binds rows only after measure and layout; at 1080 by 5000 pixels all rows
        // fit, so findViewHolderForAdapterPosition does not return null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Presses a row button and answers Yes in its confirmation. */
    private static void answer(View row, int button) {
        row.findViewById(button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pendingLeaveIsListedAndAnApprovalLeavesTheListAndTheBalance() {
        PendingLeaveActivity screen = openApprovals(1, "LEAVE");
        // Three pending leave requests; the first is Priya's casual leave for 21 to 22 December.
        View row = awaitRows(screen, 3).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Priya Sharma", text(row, R.id.tvName));
        assertEquals("Casual Leave", text(row, R.id.tvLeaveType));
        assertEquals("21/12/2026", text(row, R.id.tvStartDate));
        assertEquals("22/12/2026", text(row, R.id.tvEndDate));

        answer(row, R.id.btnAprove);
        // Approving removes the row, so the count falls from 3 to 2.
        awaitRows(screen, 2);
        assertEquals("Leave approved.", ShadowToast.getTextOfLatestToast());
        assertEquals("approved", backend.server.store().find("leaves", "leaveid", "1").get("status").getAsString());
        JsonObject priya = backend.server.store().find("employees", "userID", "1002");
        // After the approval the employee's casualleave balance reads 5.
        assertEquals("5", priya.get("casualleave").getAsString());
    }

    @Test
    public void pendingWfhIsListedAndARejectionLeavesTheList() {
        PendingLeaveActivity screen = openApprovals(0, "WFH");
        // Two pending work-from-home requests; the first is Arjun's, for 3 days.
        View row = awaitRows(screen, 2).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Arjun Mehta", text(row, R.id.tvName));
        assertEquals("Work From Home (everyday)", text(row, R.id.tvLeaveType));
        assertEquals("3", text(row, R.id.tvDays));

        answer(row, R.id.btndisApprove);
        // After the rejection Priya's request moves up to position 0.
        RecyclerView list = awaitRows(screen, 1);
        assertEquals("Priya Sharma", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvName));
        assertEquals("Work from home disapproved.", ShadowToast.getTextOfLatestToast());
        assertEquals("disapproved", backend.server.store().find("wfh", "id", "1").get("status").getAsString());
    }

    @Test
    public void answeringTheLastPendingWfhLeavesNoRowsListed() {
        PendingLeaveActivity screen = openApprovals(0, "WFH");
        // Each rejection removes one row: 2, then 1, then none.
        answer(awaitRows(screen, 2).findViewHolderForAdapterPosition(0).itemView, R.id.btndisApprove);
        answer(awaitRows(screen, 1).findViewHolderForAdapterPosition(0).itemView, R.id.btndisApprove);
        TextView none = screen.findViewById(R.id.tvNorecoprd);
        await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No Records Available", none.getText().toString());
        RecyclerView.Adapter<?> rows = ((RecyclerView) screen.findViewById(R.id.rvList)).getAdapter();
        // Either no adapter or an empty adapter counts as nothing listed.
        assertTrue("handled rows still listed", rows == null || rows.getItemCount() == 0);
    }
}
