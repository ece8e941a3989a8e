/*
 * Drives the dashboard under Robolectric against the TestBackend rule's fake server, after logging
 * in as an admin whose organisation the tests handle as 101. Each test builds the screen through
 * start(). Because the dashboard's network work finishes later, each test then waits with await on
 * something it can observe: InternalStorage, the server's store or the local Database. The tests
 * cover the held account page for an unpaid organisation, the start-up loads for a paid one, the
 * language menu, and the logout and exit confirmations.
 */
package com.example.adminyantra2.miverix.activity;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitStarted;
import static com.example.adminyantra2.miverix.TestBackend.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.firebase.SharedPrefManager;
import com.example.adminyantra2.miverix.model.Database;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 4 and 10 to 15: the dashboard at start-up, its language menu, logging out and exit. */
@RunWith(RobolectricTestRunner.class)
public class DashboardStartTest {

    /**
     * A fresh fake backend for each test. Organisations count as unpaid unless markPaid runs
     * before start(), which is why the unpaid test never calls it.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Logs in before building so the dashboard finds a stored session. setup() runs the whole
     * create-to-resume sequence and builds the options menu, so clickMenuItem works on the result.
     */
    private DashboardActivity start() {
        TestBackend.logInAsAdmin();
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * ProgressDialog extends AlertDialog, so a loading spinner would otherwise count as the
     * subscription dialog. Null means the latest dialog is absent or is only a spinner.
     */
    private static AlertDialog subscriptionDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || dialog instanceof ProgressDialog ? null : dialog;
    }

    @Test
    public void unpaidOrganisationIsHeldAtTheAccountPage() {
        DashboardActivity dashboard = start();
        // Poll until the subscription check has answered and shown its dialog.
        await(() -> subscriptionDialog() != null);
        AlertDialog dialog = subscriptionDialog();
        // The dialog cannot be cancelled, so back or an outside tap cannot get past the account
        // page.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work: finishing the dashboard and starting the browser.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
        Intent page = shadowOf(dashboard).getNextStartedActivity();
        // Other activities may be queued before the browser, so the loop skips them.
        // getNextStartedActivity returns null once the queue is empty, so the loop fails with an
        // exception if the browser never started.
        while (!page.getComponent().getClassName().equals(DocumentBrowser.class.getName())) {
            page = shadowOf(dashboard).getNextStartedActivity();
        }
        // The redirect carries the customer id that the admin login stores (5001 in LoginTest).
        assertEquals("https://account-portal.example/api/myaccountredirect.php?customer_id=5001",
                page.getStringExtra("URL"));
    }

    @Test
    public void paidOrganisationLoadsLabelsShiftsAndUploadsTheToken() {
        backend.server.markPaid("101");
        DashboardActivity dashboard = start();
        JsonObject org = backend.server.store().org("101");
        // Three start-up loads finish on their own, so the wait covers all of them: the stored
        // shift start leaving 00:00:00, the organisation record getting a non-empty token, and
        // label 422 reaching the local database.
        await(() -> !storage().getFsStartTime().equals("00:00:00")
                && !org.get("token").getAsString().isEmpty()
                && !new Database(dashboard).getLanguage("422").isEmpty());

        assertEquals("09:00:00", storage().getFsStartTime());
        // The uploaded token is the one SharedPrefManager holds on the device.
        assertEquals(SharedPrefManager.getInstance(dashboard).getDeviceToken(), org.get("token").getAsString());
        // The paid path starts some further screen; only the fact that one was started is checked
        // here.
        assertNotNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(null, subscriptionDialog());
    }

    @Test
    public void startUpSendsTheDeviceId() {
        backend.server.markPaid("101");
        // Robolectric's Settings store lets the test fix ANDROID_ID before start-up reads it.
        Settings.Secure.putString(TestBackend.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a01d3e4b7c8");
        start();
        // The device row is keyed by orgID, and its imei field carries the ANDROID_ID value.
        await(() -> !backend.server.store().where("admin_devices", "orgID", "101").isEmpty());
        assertEquals("5f2c9a01d3e4b7c8", backend.server.store().where("admin_devices", "orgID", "101").get(0).get("imei").getAsString());
    }

    @Test
    public void languageMenuDownloadsTheLabelsAndRestarts() {
        backend.server.markPaid("101");
        DashboardActivity dashboard = start();
        // Wait for the first label download, so that the later wait sees the Hindi labels rather
        // than the initial load.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        // Drain the intent started during start-up, so the later check sees the restart instead.
        shadowOf(dashboard).getNextStartedActivity();
        shadowOf(dashboard).clickMenuItem(R.id.language);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the language list is the one stored as Hindi, as asserted below.
        shadowOf(dialog.getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is entry 422 of the fake server's Hindi labels, the same key the
        // Database is queried with.
        String hindi = backend.server.store().labels("Hindi").get(422);
        await(() -> new Database(dashboard).getLanguage("422").equals(hindi));
        assertEquals("Hindi", storage().getLanguage());
        // Choosing a language restarts the dashboard itself.
        assertEquals(DashboardActivity.class.getName(), awaitStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSessionAndExitEndsTheProcess() {
        backend.server.markPaid("101");
        DashboardActivity dashboard = start();
        shadowOf(dashboard).clickMenuItem(R.id.logout);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A logged-out session reads back as NA, the same value LoginTest sees after a refused
        // login.
        assertEquals("NA", storage().getOrgID());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(LoginOption.class.getName())) {
            next = shadowOf(dashboard).getNextStartedActivity();
        }
        // CLEAR_TASK is set, so back from the login screen cannot return to the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Back asks for confirmation to exit. Confirming kills the process, which ShadowProcess
        // records instead of ending the test JVM.
        dashboard.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
