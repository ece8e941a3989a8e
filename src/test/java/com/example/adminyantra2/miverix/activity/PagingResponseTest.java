/*
 * Builds PagingResponse from the extras a message thread needs. It logs in as admin first, so the
 * reply carries the admin's organisation id and role as its sender. The thread's existing messages
 * are shown when the screen is created. An empty reply box is refused by a toast at once. A real
 * reply is posted to the fake server, after which the screen finishes and the newest
 * paging_replies row for thread 1 holds the text, sender and receiver.
 */
package com.example.adminyantra2.miverix.activity;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.adminyantra2.miverix.TestBackend;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 98: replying in a message thread; nothing in the app opens PagingResponse, so its extras do. */
@RunWith(RobolectricTestRunner.class)
public class PagingResponseTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void aReplyJoinsTheThreadAndAnEmptyOneIsRefused() {
        TestBackend.logInAsAdmin();
        Intent intent = new Intent(TestBackend.app(), PagingResponse.class)
                .putExtra("name", "Priya Sharma").putExtra("pagingID", "1")
                .putExtra("message", "Monthly safety meeting on Friday at 4 pm in the conference room.")
                .putExtra("receiverID", "1002").putExtra("receiverRole", "staff");
        PagingResponse thread = Robolectric.buildActivity(PagingResponse.class, intent).setup().get();
        View first = row(thread.findViewById(R.id.message_list), 2, 0);
        // The first row is shown as a received message and holds the earlier reply.
        assertEquals(View.VISIBLE, first.findViewById(R.id.layoutReceive).getVisibility());
        assertEquals("Noted, I will attend.", ((TextView) first.findViewById(R.id.tvReceive)).getText().toString());
        assertEquals("Priya Sharma", thread.getSupportActionBar().getTitle().toString());

        thread.findViewById(R.id.send).performClick();
        assertEquals("Please enter message.", ShadowToast.getTextOfLatestToast());

        ((EditText) thread.findViewById(R.id.chatbox)).setText("Thanks, see you there.");
        thread.findViewById(R.id.send).performClick();
        await(thread::isFinishing);
        assertEquals("Reply sent successfully.", ShadowToast.getTextOfLatestToast());
        // Replies are read in store order, so the last one is the reply just sent.
        List<JsonObject> replies = backend.server.store().where("paging_replies", "pagingid", "1");
        JsonObject reply = replies.get(replies.size() - 1);
        assertEquals("Thanks, see you there.", reply.get("msg").getAsString());
        assertEquals("101", reply.get("senderID").getAsString());
        assertEquals("admin", reply.get("senderRole").getAsString());
        assertEquals("1002", reply.get("receiverID").getAsString());
    }
}
