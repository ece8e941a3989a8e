/*
 * Checks what each dashboard menu entry opens for a paid organisation, and which entries each role
 * may use. start logs in with a chosen role and builds the dashboard. select taps a menu item and
 * returns the activity it started, or null. choose also picks an entry in the dialog that item
 * shows, and frame returns the fragment in the dashboard's main container. Results are read from
 * Robolectric's record of started activities and from the backend pages fetched over HTTP.
 */
package com.example.adminyantra2.miverix.activity;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.fragment.FAQ;
import com.example.adminyantra2.miverix.fragment.MessageDetail;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.mobiattendance.fragment.Paging;
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.PendingLeaveActivity;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs 23 to 27 and the role rules of the dashboard menu. */
@RunWith(RobolectricTestRunner.class)
public class DashboardMenuTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    private void start(String role) {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        // Only the role saved by logInAsAdmin is overwritten, so every other stored detail stays
        // that of the admin.
        TestBackend.storage().saveRole(role);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The dashboard is ready once label 422 has reached the local database.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        // Drains every recorded start, so the next getNextStartedActivity in select or choose sees
        // only the intent raised by the menu.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // the restart that shows the downloaded labels
        }
    }

    private Intent select(int item) {
        shadowOf(dashboard).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the item started no activity, for example when it swapped a fragment or
        // showed a toast.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** Picks an entry of the chooser the menu item opens and confirms it. */
    private Intent choose(int item, int choice) {
        select(item);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the row at position choice, passing no view and the position as the id, then
        // confirms with the positive button.
        chooser.getListView().performItemClick(null, choice, choice);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private Fragment frame() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static String get(String url) throws Exception {
        // Fetches the page from the local backend with a plain HTTP GET, to prove that the URL the
        // app loads serves real content.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void helpShowsTheFaqPage() throws Exception {
        start("admin");
        select(R.id.help);
        assertTrue(frame() instanceof FAQ);
        String url = shadowOf((WebView) frame().getView().findViewById(R.id.webView)).getLastLoadedUrl();
        // The FAQ fragment's WebView loads admin_faq.php from the backend that before() set as the
        // base URL.
        assertEquals(backend.server.url() + "admin_faq.php", url);
        assertTrue(get(url).contains("Frequently Asked Questions"));
    }

    @Test
    public void myAccountOpensTheAccountPage() {
        start("admin");
        Intent page = select(R.id.my_account);
        assertEquals(DocumentBrowser.class.getName(), page.getComponent().getClassName());
        // This link lies outside the local backend and carries the customer ID 5001 saved by
        // logInAsAdmin.
        assertEquals("https://account-portal.example/api/myaccountredirect.php?customer_id=5001", page.getStringExtra("URL"));
    }

    @Test
    public void videoManualOpensTheBackendPage() throws Exception {
        start("admin");
        Intent page = select(R.id.videoManual);
        assertEquals(DocumentBrowser.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("URL");
        // Only the prefix is compared, so the value of t is not checked.
        assertTrue(url.startsWith(backend.server.url() + "admin_video_manual.php?t="));
        assertTrue(get(url).contains("<title>Video Manual</title>"));
    }

    @Test
    public void approvalsChooserOpensPendingWorkFromHomeOrLeave() {
        start("admin");
        String[] types = {"WFH", "LEAVE"};
        // Chooser position 0 gives WFH and position 1 gives LEAVE, in the TYPE extra of the same
        // activity.
        for (int choice = 0; choice < types.length; choice++) {
            Intent pending = choose(R.id.notification, choice);
            assertEquals(PendingLeaveActivity.class.getName(), pending.getComponent().getClassName());
            assertEquals(types[choice], pending.getStringExtra("TYPE"));
        }
    }

    @Test
    public void announcementChooserOpensPagingMessagesOrCirculars() {
        start("admin");
        // Positions 0 and 1 replace the dashboard fragment and start no activity; position 2
        // starts CircularActivity.
        assertNull(choose(R.id.anouce, 0));
        assertTrue(frame() instanceof Paging);
        assertEquals("paging", frame().getArguments().getString("TYPE"));
        assertNull(choose(R.id.anouce, 1));
        assertTrue(frame() instanceof MessageDetail);
        assertEquals(CircularActivity.class.getName(), choose(R.id.anouce, 2).getComponent().getClassName());
    }

    @Test
    public void assistAdminAndReportViewerKeepTheirLimits() {
        // Both roles run in one test, and start builds a separate dashboard for each.
        for (String role : new String[] {"assistance", "reportviewer"}) {
            start(role);
            // Only the assistance role is checked for its hidden and visible cards.
            if (role.equals("assistance")) {
                View cards = frame().getView();
                for (int card : new int[] {R.id.layViewRepord, R.id.cardOutdoor, R.id.cardBackup}) {
                    assertEquals(View.GONE, cards.findViewById(card).getVisibility());
                }
                assertEquals(View.VISIBLE, cards.findViewById(R.id.cardEmployeeList).getVisibility());
            }
            for (int item : new int[] {R.id.notification, R.id.my_account}) {
                // The reset makes the checked toast the one this tap raised, not one left over
                // from the previous item or role.
                ShadowToast.reset();
                assertNull(select(item));
                assertEquals("You Have Not Acess", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
