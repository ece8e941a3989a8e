/*
 * Exercises PagingMessageResponse as a reply thread. The test builds its arguments for paging 1
 * with staff 1003 and shows it in the dashboard's frame. It then checks the loaded replies, sends
 * one reply and deletes the whole thread. Each step is checked both on screen, through rows and
 * toasts, and in the backend store.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Database;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 99: replying in, then deleting, a thread; nothing in the app opens it, the dashboard shows it. */
@RunWith(RobolectricTestRunner.class)
public class PagingMessageResponseTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void aThreadTakesAReplyAndIsDeleted() {
        backend.server.markPaid("101");
        // Reply 2 gets a fixed date and time so its date text can be asserted exactly: the stored
        // year-month-day time with seconds is expected back as day/month/year with hours and
        // minutes, seconds dropped.
        backend.server.store().find("paging_replies", "id", "2").addProperty("date", "2026-12-10 15:30:00");
        TestBackend.logInAsAdmin();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        Bundle args = new Bundle();
        args.putString("name", "Arjun Mehta");
        args.putString("pagingID", "1");
        args.putString("MSG", "Monthly safety meeting on Friday at 4 pm in the conference room.");
        // This value, 1003, is the one the new reply's stored receiverID is checked against after
        // sending.
        args.putString("reciverID", "1003");
        args.putString("userID", "1003");
        PagingMessageResponse thread = new PagingMessageResponse();
        thread.setArguments(args);
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame, thread).addToBackStack("fragment").commit();
        // Runs the pending commit so the thread's view and its message_list exist.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = thread.getView().findViewById(R.id.message_list);
        // Before anything is sent the list holds two entries, and position 1 shows the incoming
        // reply's text.
        assertEquals("I am on site that day; can I join by phone?",
                ((TextView) row(list, 2, 1).findViewById(R.id.tvReceive)).getText().toString());
        assertEquals("10/12/2026 15:30", ((TextView) row(list, 1).findViewById(R.id.tvDateReceive)).getText().toString());
        ((EditText) thread.getView().findViewById(R.id.chatbox)).setText("Yes, join by phone.");
        thread.getView().findViewById(R.id.send).performClick();
        // Sending adds a third row at position 2, with layoutSend visible and the typed text.
        View mine = row(list, 3, 2);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layoutSend).getVisibility());
        assertEquals("Yes, join by phone.", ((TextView) mine.findViewById(R.id.textView)).getText().toString());
        // The new reply is stored as id 3, after the two shown before sending, and is addressed to
        // the thread's receiver.
        assertEquals("1003", backend.server.store().find("paging_replies", "id", "3").get("receiverID").getAsString());
        assertEquals("Reply sent successfully.", ShadowToast.getTextOfLatestToast());

        thread.getView().findViewById(R.id.imgDelete).performClick();
        // Deletion happens only after the confirmation dialog's positive button; the frame is then
        // expected to go back to MessageDetail.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MessageDetail);
        assertEquals("Message deleted successfully.", ShadowToast.getTextOfLatestToast());
        // The paging is removed from the store, and so is every reply carrying its pagingid.
        assertNull(backend.server.store().find("pagings", "pagingid", "1"));
        assertTrue(backend.server.store().where("paging_replies", "pagingid", "1").isEmpty());
    }
}
