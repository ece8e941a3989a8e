/*
 * Tests the sent messages screen opened from the dashboard's announcement menu, the deletion of a
 * message, and the details screen of one message with its reply as a PDF. openSentMessages picks
 * the second entry of the announcement chooser and returns the MessageDetail list, which each test
 * reads through the shared row helper. Messages are stored in the backend's pagings records, so
 * the tests change or check them there. The details test fetches the reply document from the URL
 * that the DocumentBrowser intent carries.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.model.Database;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs 65 to 67: the sent messages, deleting one, and a message's details. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    /** The paid dashboard, then menu Announcement, Sent Messages; returns that list. */
    private RecyclerView openSentMessages() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        shadowOf(dashboard).clickMenuItem(R.id.anouce);
        // The announcement menu item opens a chooser; item 1 with the positive button leads to the
        // sent messages, and the idle commits that fragment before it is read.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(chooser.getListView()).performItemClick(1);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((MessageDetail) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame)).getView().findViewById(R.id.employee_list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void sentMessagesAreListedNewestFirstWithTheirReplies() {
        RecyclerView list = openSentMessages();
        // The list holds two messages; pagingid 2, the newest, is at position 0 and has no reply,
        // so its reply link is gone.
        View newest = row(list, 2, 0);
        assertEquals("Please submit your December expense claims by the 20th.", text(newest, R.id.textView));
        assertEquals("12/12/2026 11:40", text(newest, R.id.tvDate));
        assertEquals(View.GONE, newest.findViewById(R.id.tvReply).getVisibility());
        // The older message has a reply, shown by its reference number.
        assertEquals("View Reply Ref No.1", text(row(list, 2, 1), R.id.tvReply));
    }

    @Test
    public void anAfternoonMessageShowsItsTwentyFourHourTime() {
        // Changing the stored date before the screen opens checks the hour: 15:40:00 is shown as
        // 15:40, in twenty-four-hour form.
        backend.server.store().find("pagings", "pagingid", "2").addProperty("date", "2026-12-12 15:40:00");
        View newest = row(openSentMessages(), 2, 0);
        assertEquals("12/12/2026 15:40", text(newest, R.id.tvDate));
    }

    @Test
    public void aSentMessageIsDeleted() {
        RecyclerView list = openSentMessages();
        // After Yes one message is left, the older one, and pagingid 2 is gone from the store.
        row(list, 2, 0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View left = row(list, 1, 0);
        assertEquals("Monthly safety meeting on Friday at 4 pm in the conference room.", text(left, R.id.textView));
        assertEquals("Message deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.store().find("pagings", "pagingid", "2"));
    }

    @Test
    public void detailsShowTheReceiversAndOpenTheReplyPdf() throws Exception {
        RecyclerView list = openSentMessages();
        // Tapping the info area of the older message replaces the list with PagingDetails in the
        // same frame.
        row(list, 2, 1).findViewById(R.id.layoutInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View details = ((PagingDetails) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame)).getView();
        // That message went to all staff, so the receivers list has 5 entries, and the last shows
        // a name with the role in brackets.
        assertEquals("Karan Patel (Driver)", text(row(details.findViewById(R.id.rvUser), 5, 4), R.id.tvName));
        assertEquals("Monthly safety meeting on Friday at 4 pm in the conference room.", text(details, R.id.tvMessage));
        // The details screen writes the date as dd-MM-yyyy with seconds, unlike the dd/MM/yyyy
        // HH:mm of the list.
        assertEquals("Date: 10-12-2026 09:15:00", text(details, R.id.tvdate));
        assertEquals("Sent To All", text(details, R.id.tvSentTo));
        assertEquals("Asha Verma (admin)", text(details, R.id.tvsender));
        assertEquals(View.GONE, details.findViewById(R.id.btnAttach).getVisibility());

        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // the dashboard's own restart after loading labels
        }
        // The started-activity queue has just been emptied, so the next intent recorded here is
        // the one from the reply button.
        details.findViewById(R.id.btnviewReply).performClick();
        Intent browser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DocumentBrowser.class.getName(), browser.getComponent().getClassName());
        String pdf;
        // The URL extra is opened directly; ISO-8859-1 maps each byte to one character, so the
        // binary PDF can be checked with plain string tests for its header and the reply text.
        try (InputStream in = new URL(browser.getStringExtra("URL")).openStream()) {
            pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("Priya Sharma: Noted, I will attend."));
    }
}
