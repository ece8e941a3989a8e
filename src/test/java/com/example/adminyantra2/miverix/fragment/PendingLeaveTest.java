/*
 * Runs PendingLeave for staff 1002 in the dashboard's frame and decides both pending requests with
 * the row buttons. After each decision, awaitFirstRow is given the count the list should shrink to
 * and returns the row then at position 0. Each assertion therefore reads the next pending request.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 95: one staff member's pending leave, approved and rejected row by row. */
@RunWith(RobolectricTestRunner.class)
public class PendingLeaveTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Lays the list out tall enough to bind its rows before reading position 0; with a count of 0
     * there is no row, so null is returned.
     */
    private static View awaitFirstRow(RecyclerView list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return count == 0 ? null : list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void staffLeaveIsApprovedAndRejectedRowByRow() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // As PagingMessageList opens it for a staff member picked with type "2".
        Bundle args = new Bundle();
        args.putString("name", "Priya Sharma");
        args.putString("userID", "1002");
        PendingLeave screen = new PendingLeave();
        screen.setArguments(args);
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame, screen).addToBackStack("fragment").commit();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getView().findViewById(R.id.list);

        // Two pending requests are expected, Casual Leave first, with its from-date shown as
        // day/month/year.
        View row = awaitFirstRow(list, 2);
        assertEquals("Casual Leave", ((TextView) row.findViewById(R.id.tvLeave)).getText().toString());
        assertEquals("21/12/2026", ((TextView) row.findViewById(R.id.tvFromDate)).getText().toString());
        row.findViewById(R.id.btnApprove).performClick();
        // Approving removes the row, so the list drops to one and position 0 now holds Earned
        // Leave; the old row reference is replaced, not reused.
        row = awaitFirstRow(list, 1);
        assertEquals("Earned Leave", ((TextView) row.findViewById(R.id.tvLeave)).getText().toString());
        row.findViewById(R.id.btnDisApprove).performClick();
        awaitFirstRow(list, 0);

        // Leave 1 was the approved row and leave 3 the rejected one; the employee's casualleave
        // and earnleave balances are then checked as strings.
        assertEquals("approved", backend.server.store().find("leaves", "leaveid", "1").get("status").getAsString());
        assertEquals("rejected", backend.server.store().find("leaves", "leaveid", "3").get("status").getAsString());
        JsonObject priya = backend.server.store().find("employees", "userID", "1002");
        assertEquals("5", priya.get("casualleave").getAsString());
        assertEquals("10", priya.get("earnleave").getAsString());
    }
}
