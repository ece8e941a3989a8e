/*
 * Covers the dashboard's backup card, the backup button on BackupFragment, and the task card.
 * start prepares a paid admin session, waits for the labels, then drains already-started
 * activities so each click's own launch is the next one read. Both backup paths open
 * DocumentBrowser at a fake-server URL; openAndReadMail fetches that URL as the browser would,
 * which makes the server send the mail, then looks the mail up in the store. The task test
 * registers an external launcher activity in the shadow package manager so the card has something
 * to start.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.model.Database;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs 28, 29 and 97: the backup card and BackupFragment mail the leave sheet; the task card. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    private void start() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        // Discards the restart that shows the downloaded labels, so getNextStartedActivity in the
        // tests sees only the activity a click started.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // the restart that shows the downloaded labels
        }
    }

    /** Loads the page the browser was opened at and returns the mail the backend sent. */
    private JsonObject openAndReadMail(Intent page) throws Exception {
        assertEquals(DocumentBrowser.class.getName(), page.getComponent().getClassName());
        // The mail is only sent when this request is made, so the store lookup below finds nothing
        // unless the page was fetched first.
        String reply = new String(new URL(page.getStringExtra("URL")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply is the assertion message, so a failure prints the page the server returned.
        assertTrue(reply, reply.contains("The leave report has been sent to admin@acme.example."));
        return backend.server.store().find("mails", "to", "admin@acme.example");
    }

    @Test
    public void backupCardMailsTheLeaveSheet() throws Exception {
        start();
        dashboard.findViewById(R.id.cardBackup).performClick();
        Intent page = shadowOf(dashboard).getNextStartedActivity();
        // The '@' in the admin email is percent-encoded; customer_id 5001 and orgID 101 come from
        // the logged-in session.
        assertEquals(backend.server.url() + "api_get_leave_excelmail.php?customer_id=5001&username=admin%40acme.example&orgID=101",
                page.getStringExtra("URL"));
        String sheet = openAndReadMail(page).get("content").getAsString();
        // The sheet holds a per-employee leave summary row and individual leave-request rows.
        assertTrue(sheet, sheet.contains("EMP001,Ravi Kumar,12,6,8,1"));
        assertTrue(sheet, sheet.contains("1,1002,Casual Leave,2026-12-21,2026-12-22,2,pending"));
    }

    @Test
    public void backupCardSendsAnAdminEmailWithAPlusIntact() throws Exception {
        start();
        // Saved after the dashboard is built, so the card must read the email at click time. A '+'
        // left raw in a query string decodes as a space, so exactly one mail to the exact address
        // shows it was encoded.
        TestBackend.storage().saveEmail("admin+hr@acme.example");
        dashboard.findViewById(R.id.cardBackup).performClick();
        Intent page = shadowOf(dashboard).getNextStartedActivity();
        // Only the request matters here; the body is read and dropped.
        new URL(page.getStringExtra("URL")).openStream().readAllBytes();
        assertEquals(1, backend.server.store().where("mails", "to", "admin+hr@acme.example").size());
    }

    @Test
    public void backupFragmentShownByTheDashboardMailsTheLeaveSheet() throws Exception {
        start();
        // commitNow attaches the fragment's view synchronously, so btnBackUp can be found on the
        // next line.
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new BackupFragment()).commitNow();
        dashboard.findViewById(R.id.btnBackUp).performClick();
        Intent page = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(page.getStringExtra("URL").contains("username=admin%40acme.example"));
        // The subject is built from the organisation's name.
        assertEquals("Leave report of Acme Field Services", openAndReadMail(page).get("subject").getAsString());
    }

    @Test
    public void taskCardOpensTheCompanionApp() throws Exception {
        start();
        ComponentName task = new ComponentName("com.yantramatic.taskmanagmentapp", "com.yantramatic.taskmanagmentapp.Main");
        ShadowPackageManager packages = shadowOf(dashboard.getPackageManager());
        // The shadow package manager knows no other apps by default; registering this activity
        // with a MAIN/LAUNCHER filter gives the card's lookup of the package's launcher activity
        // something to resolve.
        packages.addActivityIfNotPresent(task);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(task, launcher);

        dashboard.findViewById(R.id.cardPaging).performClick();
        // Runs any work the click posted to the main thread before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(task, shadowOf(dashboard).getNextStartedActivity().getComponent());
    }
}
