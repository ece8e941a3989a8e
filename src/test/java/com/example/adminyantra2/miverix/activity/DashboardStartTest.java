package com.example.adminyantra2.miverix.activity;

import static com.example.adminyantra2.miverix.TestBackend.await;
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

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.firebase.SharedPrefManager;
import com.example.adminyantra2.miverix.model.Database;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 4, 12, 13 and 14: what the dashboard does at start-up against the backend. */
@RunWith(RobolectricTestRunner.class)
public class DashboardStartTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity start() {
        TestBackend.logInAsAdmin();
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static AlertDialog subscriptionDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || dialog instanceof ProgressDialog ? null : dialog;
    }

    @Test
    public void unpaidOrganisationIsHeldAtTheAccountPage() {
        DashboardActivity dashboard = start();
        await(() -> subscriptionDialog() != null);
        AlertDialog dialog = subscriptionDialog();
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
        Intent page = shadowOf(dashboard).getNextStartedActivity();
        while (!page.getComponent().getClassName().equals(DocumentBrowser.class.getName())) {
            page = shadowOf(dashboard).getNextStartedActivity();
        }
        assertEquals("https://account-portal.example/api/myaccountredirect.php?customer_id=5001",
                page.getStringExtra("URL"));
    }

    @Test
    public void paidOrganisationLoadsLabelsShiftsAndUploadsTheToken() {
        backend.server.markPaid("101");
        DashboardActivity dashboard = start();
        JsonObject org = backend.server.store().org("101");
        await(() -> !storage().getFsStartTime().equals("00:00:00")
                && !org.get("token").getAsString().isEmpty()
                && !new Database(dashboard).getLanguage("422").isEmpty());

        assertEquals("09:00:00", storage().getFsStartTime());
        assertEquals(SharedPrefManager.getInstance(dashboard).getDeviceToken(), org.get("token").getAsString());
        assertNotNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(null, subscriptionDialog());
    }
}
