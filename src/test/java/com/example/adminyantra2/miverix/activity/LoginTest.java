/*
 * Tests LoginActivity for the admin, assistance and reportviewer roles against the fake backend,
 * along with the ChangePassword and ForgotPassword screens it leads to. open() builds the screen
 * with a ROLE extra and waits until the forgot-password text shows label 2 from the local
 * database, so labels have loaded before any click. signIn fills the form and presses login
 * without waiting. Tests then use awaitStarted, or await a toast, before checking what
 * InternalStorage kept and which screen opened.
 */
package com.example.adminyantra2.miverix.activity;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitStarted;
import static com.example.adminyantra2.miverix.TestBackend.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.model.Database;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;

/** Jobs 3 to 9: the login screen of each role against the backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private LoginActivity open(String role) {
        shadowOf(TestBackend.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("ROLE", role)).setup().get();
        TextView forgot = login.findViewById(R.id.tvForgotPassword);
        // Both checks are needed: equality alone would also hold while the label and the database
        // were both still empty.
        await(() -> forgot.getText().toString().equals(new Database(login).getLanguage("2"))
                && !forgot.getText().toString().isEmpty());
        return login;
    }

    /**
     * Sets both fields and the terms box, then clicks; callers wait for the outcome themselves.
     */
    private static void signIn(Activity login, String user, String password, boolean terms) {
        ((EditText) login.findViewById(R.id.edtMobile)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbTerms)).setChecked(terms);
        login.findViewById(R.id.btnLogin).performClick();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void adminLoginStoresTheProfileAndOpensTheDashboard() {
        LoginActivity login = open("admin");
        signIn(login, "9876543210", "admin@123", true);
        assertEquals(DashboardActivity.class.getName(), target(awaitStarted(login)));
        // Admin login stores the organisation, role, customer id and password; the customer id is
        // the one the dashboard's account page sends.
        assertEquals("101", storage().getOrgID());
        assertEquals("admin", storage().getROLE());
        assertEquals("5001", storage().getCustomerID());
        assertEquals("admin@123", storage().getPassword());
    }

    @Test
    public void anOrganisationNotSetUpOpensThePortalInstead() {
        // A teamsize holding the text null marks the organisation as not set up, which sends login
        // to the portal instead of the dashboard.
        backend.server.store().org("101").addProperty("teamsize", "null");
        LoginActivity login = open("admin");
        signIn(login, "9876543210", "admin@123", true);
        Intent next = awaitStarted(login);
        assertEquals(DocumentBrowser.class.getName(), target(next));
        assertEquals("https://portal.example/web", next.getStringExtra("URL"));
    }

    @Test
    public void loginIsRefusedWithoutTermsAnEmptyOrAWrongPassword() {
        LoginActivity login = open("admin");
        // Unchecked terms are refused at once: the toast is read without waiting.
        signIn(login, "9876543210", "admin@123", false);
        assertEquals("Please accept the Terms and Conditions to continue.", ShadowToast.getTextOfLatestToast());

        signIn(login, "9876543210", "", true);
        // An empty password sets an error on the field, also without waiting.
        assertEquals("Please enter password.", ((EditText) login.findViewById(R.id.edtPassword)).getError());

        signIn(login, "9876543210", "wrong", true);
        // A wrong password needs the server's reply, so the toast is awaited. After it, nothing
        // has started and the organisation id is still NA.
        await(() -> "Please enter valid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("NA", storage().getOrgID());
    }

    @Test
    public void termsAndScribeOpenTheirPages() {
        LoginActivity login = open("admin");
        // Terms opens a page carrying the terms URL, and scribe opens the same portal as on
        // LoginOption.
        login.findViewById(R.id.tvTerms).performClick();
        assertEquals("https://portal.example/terms/", shadowOf(login).getNextStartedActivity().getStringExtra("URL"));
        login.findViewById(R.id.btnScribe).performClick();
        Intent portal = shadowOf(login).getNextStartedActivity();
        assertEquals(DocumentBrowser.class.getName(), target(portal));
        assertEquals("https://portal.example/web", portal.getStringExtra("URL"));
    }

    @Test
    public void assistAdminLoginStoresItsOrganisationAndRole() {
        LoginActivity login = open("assistance");
        // The assistance account signs in with an email and stores the same organisation id as the
        // admin.
        signIn(login, "assist@acme.example", "assist@123", true);
        assertEquals(DashboardActivity.class.getName(), target(awaitStarted(login)));
        assertEquals("101", storage().getOrgID());
        assertEquals("assistance", storage().getROLE());
    }

    @Test
    public void newSeniorObserverMustChangeThePasswordFirst() {
        LoginActivity login = open("reportviewer");
        // This viewer has not changed the initial password yet, so login leads to ChangePassword
        // instead of the dashboard while the role is already stored.
        signIn(login, "newviewer@acme.example", "9876500003", true);
        Intent next = awaitStarted(login);
        assertEquals(ChangePassword.class.getName(), target(next));
        assertEquals("reportviewer", storage().getROLE());

        // The old password is the one used to sign in, and the new and confirm fields match.
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class, next).setup().get();
        ((EditText) change.findViewById(R.id.edtOldPassword)).setText("9876500003");
        ((EditText) change.findViewById(R.id.edtNewPassword)).setText("observer@1");
        ((EditText) change.findViewById(R.id.edtConfirmPassword)).setText("observer@1");
        change.findViewById(R.id.btnSubmit).performClick();
        assertEquals(DashboardActivity.class.getName(), target(awaitStarted(change)));

        JsonObject viewer = backend.server.store().find("reportviewers", "reportviewer_id", "2");
        assertEquals("observer@1", viewer.get("reportviewer_passward").getAsString());
        // passwordFlag YES records the change in the store, and the new password is also saved
        // locally.
        assertEquals("YES", viewer.get("passwordFlag").getAsString());
        assertEquals("observer@1", storage().getPassword());
    }

    @Test
    public void forgottenPasswordIsResetForTheScreensRole() throws IOException {
        LoginActivity login = open("assistance");
        login.findViewById(R.id.tvForgotPassword).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPassword.class.getName(), target(next));
        // The role reaches ForgotPassword under the ROE key.
        assertEquals("assistance", next.getStringExtra("ROE"));

        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class, next).setup().get();
        ((EditText) forgot.findViewById(R.id.edtVerifyemail)).setText("assist@acme.example");
        ((EditText) forgot.findViewById(R.id.edtCreatePassword)).setText("assist@456");
        forgot.findViewById(R.id.btnContinue).performClick();
        Intent back = awaitStarted(forgot);
        assertEquals(LoginActivity.class.getName(), target(back));
        assertEquals("assistance", back.getStringExtra("ROLE"));
        JsonObject account = backend.server.store().find("assistance", "assistance_id", "1");
        // The new password waits for the owner to open the link mailed to the registered address.
        assertEquals("assist@123", account.get("assistance_passward").getAsString());
        // The fake server keeps each sent mail in a mails list, and this mail's content is the
        // confirmation link.
        URL link = new URL(backend.server.store().find("mails", "to", "assist@acme.example").get("content").getAsString());
        // Opening the stream makes the request that applies the pending password; the body is not
        // needed, so the stream is closed at once.
        link.openStream().close();
        assertEquals("assist@456", account.get("assistance_passward").getAsString());
    }

    @Test
    public void pickingALanguageDownloadsItsLabels() {
        LoginActivity login = open("reportviewer");
        login.findViewById(R.id.edtLanguage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the language list is the one stored as Hindi.
        shadowOf(dialog.getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Entry 2 is the forgot-password label, the same key open() waits on.
        String hindi = backend.server.store().labels("Hindi").get(2);
        TextView forgot = login.findViewById(R.id.tvForgotPassword);
        await(() -> forgot.getText().toString().equals(hindi));
        assertEquals("Hindi", storage().getLanguage());
    }

    @Test
    public void aLanguagePickedAtLoginSignsInThroughTheScreensRole() {
        LoginActivity login = open("reportviewer");
        ((EditText) login.findViewById(R.id.edtLanguage)).setText("");
        signIn(login, "viewer@acme.example", "viewer@123", true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DashboardActivity.class.getName(), target(awaitStarted(login)));
        assertEquals("reportviewer", storage().getROLE());
        // The stored user id is this viewer's id, 1.
        assertEquals("1", storage().getUserId());
    }
}
