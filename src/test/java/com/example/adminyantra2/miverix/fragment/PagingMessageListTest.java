/*
 * Checks that the PagingMessageList staff picker sends a tapped row to a screen chosen by its
 * "type" argument. The test logs in and waits for the local language data; pick then shows a
 * picker in the dashboard's frame, taps a row and returns whatever fragment the frame holds
 * afterwards. Type "1" is expected to open MessageDetail and type "2" PendingLeave, each carrying
 * the tapped staff member's arguments.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Database;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 100: the staff picker opens a staff member's messages or pending leave by its type. */
@RunWith(RobolectricTestRunner.class)
public class PagingMessageListTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    /** Shows the picker of the given type in the dashboard (nothing in the app opens it), taps a row. */
    private Fragment pick(String type, int position) {
        Bundle args = new Bundle();
        args.putString("type", type);
        PagingMessageList picker = new PagingMessageList();
        picker.setArguments(args);
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame, picker).addToBackStack("fragment").commit();
        // commit only schedules the replacement; idling the main looper runs it, so getView() is
        // not null on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        row(picker.getView().findViewById(R.id.employee_list), 5, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row tap replaces the frame's fragment again, so the fragment found now is the screen
        // the row opened, not the picker.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void aStaffRowOpensTheirMessagesOrTheirPendingLeave() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits until the Database returns a non-empty entry for key 422 before any picker is
        // shown.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());

        Fragment messages = pick("1", 1);
        assertEquals(MessageDetail.class, messages.getClass());
        assertEquals("Priya Sharma", messages.getArguments().getString("name"));
        assertEquals("1002", messages.getArguments().getString("userID"));

        // A second pick stacks a fresh picker over MessageDetail; this time the row at position 2
        // belongs to staff 1003.
        Fragment leave = pick("2", 2);
        assertEquals(PendingLeave.class, leave.getClass());
        assertEquals("1003", leave.getArguments().getString("userID"));
    }
}
