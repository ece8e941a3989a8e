/*
 * Exercises the admin dashboard's change-password screen end to end and then proves the result by
 * logging in for real. submit sets up a paid admin session, opens the screen from the menu, fills
 * the old password and the same new value twice, and clicks submit without waiting, so each test
 * awaits its own outcome. adminPassword reads the server-side record directly, while logIn goes
 * through the login screen and reduces either outcome to one comparable string.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.LoginActivity;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 21: change password from the menu; the admin login then takes only the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Kept in a field so the await lambdas in the tests can reach the fragment manager after
     * submit has returned.
     */
    private DashboardActivity dashboard;

    private void submit(String old, String password) {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(dashboard).clickMenuItem(R.id.change_password);
        // The menu click only queues the fragment transaction; idling the main looper runs it, so
        // the lookup below finds the change-password fragment and not the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        ((EditText) screen.findViewById(R.id.edtOldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.edtNewPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.edtConfirmPassword)).setText(password);
        // The reply arrives asynchronously, so nothing has changed yet when this returns.
        screen.findViewById(R.id.btnSubmit).performClick();
    }

    private static String adminPassword(TestBackend backend) {
        // Reads straight from the fake server's store, keyed by the admin's mobile number as
        // username, so the check does not depend on any app-side cache.
        return backend.server.store().find("admins", "username", "9876543210").get("password").getAsString();
    }

    /** Signs in on the admin login screen; returns the screen it opened, or the toast it showed. */
    private static String logIn(String password) {
        shadowOf(TestBackend.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(TestBackend.app(), LoginActivity.class).putExtra("ROLE", "admin")).setup().get();
        // Cleared so the await below cannot match the failure toast left by an earlier logIn call
        // in the same test.
        ShadowToast.reset();
        // Draining here means getNextStartedActivity after the click returns only the activity
        // that this login attempt started.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // started earlier (the dashboard's restart after its labels)
        }
        ((EditText) login.findViewById(R.id.edtMobile)).setText("9876543210");
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbTerms)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        // Ends on either outcome, a started activity for success or the failure toast, so a
        // refused login does not hang the wait.
        await(() -> shadowOf(login).peekNextStartedActivity() != null
                || "Please enter valid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(login).getNextStartedActivity();
        // Success yields the started activity's class name and failure the toast text, letting
        // callers assert both cases with assertEquals.
        return next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent().getClassName();
    }

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() {
        submit("admin@123", "admin@456");
        // Waiting for the screen to switch back to the dashboard fragment ensures the server reply
        // was handled before the stored values are checked.
        await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DashboardFragment);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("admin@456", adminPassword(backend));
        // Local storage must hold the new value too, not just the server.
        assertEquals("admin@456", storage().getPassword());

        // The old password is tried first, against the record updated above, and must now be
        // rejected.
        assertEquals("Please enter valid username or password.", logIn("admin@123"));
        assertEquals(DashboardActivity.class.getName(), logIn("admin@456"));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        submit("admin@999", "admin@456");
        await(() -> "Old password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password keeps the user on the form, and neither the server record nor local
        // storage moves off the original value.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ChangePassword);
        assertEquals("admin@123", adminPassword(backend));
        assertEquals("admin@123", storage().getPassword());
    }
}
