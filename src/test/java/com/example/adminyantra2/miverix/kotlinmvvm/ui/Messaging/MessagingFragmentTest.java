/*
 * Robolectric tests for sending an announcement, with or without an attached file, to chosen staff
 * from the dashboard menu. start logs a paid admin in and waits until the local Database has a
 * non-empty language entry under "422" before any menu is used. announce opens the menu's chooser
 * and confirms one option; pickStaff takes option 0 into Paging, taps the given staff rows,
 * presses Next and returns the MessagingFragment, or null when the frame holds anything else.
 * Assertions read the fake server's pagings collection and its stored files, and the toasts,
 * dialogs and started intents.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui.Messaging;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.fragment.DashboardFragment;
import com.example.adminyantra2.miverix.fragment.PagingDetails;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.mobiattendance.fragment.Paging;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Job 64: a message, or a file, to chosen staff from the announcement chooser. */
@RunWith(RobolectricTestRunner.class)
public class MessagingFragmentTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity start() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        return dashboard;
    }

    private static Fragment frame(DashboardActivity dashboard) {
        // Looked up again on each call, because every navigation step replaces the fragment in the
        // frame.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Menu Announcement, the given option, OK. */
    private static void announce(DashboardActivity dashboard, int option) {
        shadowOf(dashboard).clickMenuItem(R.id.anouce);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The option is selected through the list view's shadow before OK is pressed, so OK acts
        // on that choice.
        shadowOf(chooser.getListView()).performItemClick(option);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Paging from the chooser; picks the staff rows given, then Next. */
    private MessagingFragment pickStaff(DashboardActivity dashboard, int... rows) {
        announce(dashboard, 0);
        Paging paging = (Paging) frame(dashboard);
        RecyclerView staff = paging.getView().findViewById(R.id.employee_list);
        for (int position : rows) {
            row(staff, 5, position).performClick();
        }
        paging.getView().findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when Next did not move on, which the no-staff test checks for.
        return frame(dashboard) instanceof MessagingFragment ? (MessagingFragment) frame(dashboard) : null;
    }

    private static String dialogText() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // A dialog without a message view, such as a list chooser, gives "", so polling with
        // equals never throws.
        return message == null ? "" : message.getText().toString();
    }

    private JsonObject lastSent() {
        List<JsonObject> sent = backend.server.store().all("pagings");
        // The last record is the newest one; an empty collection would throw here.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void aMessageGoesToTheChosenStaff() {
        DashboardActivity dashboard = start();
        // Rows 1 and 3 become receivers 1002 and 1004, and because only some staff were picked
        // senttoAll is "NO".
        MessagingFragment messaging = pickStaff(dashboard, 1, 3);
        ((EditText) messaging.getView().findViewById(R.id.edtMessage)).setText("Stock count at the warehouse tomorrow at 8 am.");
        messaging.getView().findViewById(R.id.btnSubmit).performClick();

        // A successful send returns the frame to the dashboard fragment.
        await(() -> frame(dashboard) instanceof DashboardFragment);
        assertEquals("Message sent successfully.", ShadowToast.getTextOfLatestToast());
        JsonObject sent = lastSent();
        assertEquals("Stock count at the warehouse tomorrow at 8 am.", sent.get("msg").getAsString());
        assertEquals("101", sent.get("senderID").getAsString());
        assertEquals("Asha Verma", sent.get("senderName").getAsString());
        assertEquals("NO", sent.get("senttoAll").getAsString());
        // The receivers are compared as JSON array text, so their order counts.
        assertEquals("[\"1002\",\"1004\"]", sent.get("receivers").toString());
    }

    @Test
    public void aCameraReplyWithoutAPictureUriAttachesNothing() {
        DashboardActivity dashboard = start();
        MessagingFragment messaging = pickStaff(dashboard, 2);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE, so the take-photo button finds one
        // and starts it for a result.
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        messaging.getView().findViewById(R.id.btnTakePhoto).performClick();
        Intent capture = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // A camera without an output URI answers with a thumbnail in the extras only.
        shadowOf(dashboard).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // With only a thumbnail in the reply, the attached label is not shown and the attach
        // button stays visible.
        assertNotEquals(View.VISIBLE, messaging.getView().findViewById(R.id.tvAtached).getVisibility());
        assertEquals(View.VISIBLE, messaging.getView().findViewById(R.id.btnAttachPhoto).getVisibility());
    }

    @Test
    public void aFileGoesMultipartAndOpensFromTheSentMessage() throws Exception {
        DashboardActivity dashboard = start();
        MessagingFragment messaging = pickStaff(dashboard, 2);
        ((EditText) messaging.getView().findViewById(R.id.edtMessage)).setText("Site plan for Monday");
        messaging.getView().findViewById(R.id.btnAttachPhoto).performClick();
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // Files are chosen through ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File plan = new File(dashboard.getFilesDir(), "site-plan.txt");
        // A real file in the app's files directory is written, and its file URI is returned as the
        // picker's result.
        Files.writeString(plan.toPath(), "Gate 2, bay 4: unload before 10 am.");
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        assertEquals(View.VISIBLE, messaging.getView().findViewById(R.id.tvAtached).getVisibility());

        messaging.getView().findViewById(R.id.btnSubmit).performClick();
        // A file send reports success in a dialog, not in a toast.
        await(() -> dialogText().equals("File sent successfully."));
        JsonObject sent = lastSent();
        String path = sent.get("path").getAsString();
        assertEquals("Site plan for Monday", sent.get("msg").getAsString());
        assertEquals("1003", sent.getAsJsonArray("receivers").get(0).getAsString());
        // The stored file's bytes equal the text written, so the upload carried the file's
        // content.
        assertEquals("Gate 2, bay 4: unload before 10 am.", new String(backend.server.store().readFile(path)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frame(dashboard) instanceof DashboardFragment);

        // The attachment opens from the message's details (job 67).
        announce(dashboard, 1);
        RecyclerView messages = frame(dashboard).getView().findViewById(R.id.employee_list);
        row(messages, 3, 0).findViewById(R.id.layoutInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View details = ((PagingDetails) frame(dashboard)).getView();
        View attach = details.findViewById(R.id.btnAttach);
        TextView shown = details.findViewById(R.id.tvMessage);
        TestBackend.awaitLoaded(dashboard);
        assertEquals("Site plan for Monday", shown.getText().toString());
        assertEquals(View.VISIBLE, attach.getVisibility());
        // Takes any earlier started intent off the queue, so the next one read is the one the
        // attach click starts.
        shadowOf(dashboard).getNextStartedActivity();
        attach.performClick();
        Intent browser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DocumentBrowser.class.getName(), browser.getComponent().getClassName());
        // The browser is given the server's URL followed by the path stored with the message.
        assertEquals(backend.server.url() + path, browser.getStringExtra("URL"));
    }

    @Test
    public void noStaffOrNoTextSendsNothingAndCancelGoesBack() {
        DashboardActivity dashboard = start();
        // Next with no rows picked gives a "Select Employee" toast and stays on Paging.
        assertEquals(null, pickStaff(dashboard));
        assertEquals("Select Employee", ShadowToast.getTextOfLatestToast());
        assertTrue(frame(dashboard) instanceof Paging);

        Paging paging = (Paging) frame(dashboard);
        row(paging.getView().findViewById(R.id.employee_list), 5, 0).performClick();
        paging.getView().findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessagingFragment messaging = (MessagingFragment) frame(dashboard);
        messaging.getView().findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Message", dialogText());
        // No message is sent in this test, so two records in pagings shows the empty submit added
        // none.
        assertEquals(2, backend.server.store().all("pagings").size());

        // Cancel goes back to the staff list.
        messaging.getView().findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel returns the frame to Paging.
        assertTrue(frame(dashboard) instanceof Paging);
    }
}
