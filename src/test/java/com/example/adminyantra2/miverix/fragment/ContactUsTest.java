/*
 * Sends a support message from the dashboard's contact-us screen and checks what the fake backend
 * stores. send prepares a paid admin session, waits until the downloaded labels are present, opens
 * the screen, optionally overwrites the email field, fills subject and message and clicks send. It
 * returns the screen so a test can read field errors. Success is judged by the return to the
 * dashboard fragment plus a support_messages record, refusal by an email error with nothing
 * stored.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Database;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 22: contact support from the menu; the backend keeps the message. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    private View send(String from) {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Label 422 being non-empty shows the labels have arrived, which the error check later
        // relies on when it compares against label 185.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        shadowOf(dashboard).clickMenuItem(R.id.contact_us);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        // Passing null keeps whatever the screen prefilled, which the first test shows is the
        // stored admin email.
        if (from != null) {
            ((EditText) screen.findViewById(R.id.edtEmail)).setText(from);
        }
        ((EditText) screen.findViewById(R.id.edtSubject)).setText("Report question");
        ((EditText) screen.findViewById(R.id.edtMessage)).setText("How do I export the register?");
        screen.findViewById(R.id.btnSend).performClick();
        return screen;
    }

    @Test
    public void messageIsSentFromTheStoredEmailAndKept() {
        send(null);
        await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DashboardFragment);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your message has been sent"));
        // The record is looked up by the session's organisation, 101; the assertions below show
        // the recipient is the fixed support address and userID is the admin's mobile number.
        JsonObject kept = backend.server.store().find("support_messages", "orgID", "101");
        assertEquals("admin@acme.example", kept.get("from").getAsString());
        assertEquals("support@portal.example", kept.get("to").getAsString());
        assertEquals("9876543210", kept.get("userID").getAsString());
        assertEquals("Report question", kept.get("subject").getAsString());
        assertEquals("How do I export the register?", kept.get("message").getAsString());
    }

    @Test
    public void addressWithASubdomainDigitsAndCapitalsIsSent() {
        // Capitals, a hyphen and digits in a subdomain, and a two-part top-level domain must all
        // pass validation, and the address is kept with its case unchanged.
        send("Asha.Rao@Mail-2.Acme.co.in");
        await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DashboardFragment);
        assertEquals("Asha.Rao@Mail-2.Acme.co.in", backend.server.store().find("support_messages", "orgID", "101").get("from").getAsString());
    }

    @Test
    public void malformedEmailIsRefused() {
        View screen = send("asha@acme");
        // Flushes any posted main-thread work so the error set on the field is in place before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Database(dashboard).getLanguage("185"),
                ((EditText) screen.findViewById(R.id.edtEmail)).getError().toString());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ContactUs);
        // A refused address must not reach the backend at all.
        assertTrue(backend.server.store().all("support_messages").isEmpty());
    }
}
