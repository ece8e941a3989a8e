/*
 * Drives the dashboard's overall status screen against the TestBackend rule and checks its staff
 * counts and its deleted-staff list. openStatus marks 101 paid, logs in as admin, builds
 * DashboardActivity, clicks the overallStatus menu item and returns the view of the fragment in
 * R.id.frame. Each test changes the backend first and then opens the screen, so the counts reflect
 * that change. The second test then opens the deleted list through btnDeleted and reads its first
 * row.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;

/** Jobs 19 and 20: overall staff status from the menu, and from it the deleted-staff list. */
@RunWith(RobolectricTestRunner.class)
public class OverallStatusTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    private View openStatus() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(dashboard).clickMenuItem(R.id.overallStatus);
        // Idling the main looper runs the work the menu click posted, such as a pending fragment
        // commit, so frame() finds the status fragment's view.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = frame().getView();
        // The counts fill in after the view exists; waiting for a total other than "0" keeps the
        // assertions from reading the initial values.
        await(() -> !text(screen, R.id.tvtotal).equals("0"));
        return screen;
    }

    private Fragment frame() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void countsAreComputedFromTheStoredStaff() {
        // The stored record is edited before the screen loads, so the counts below include
        // employee 1003 as deactivated.
        backend.server.store().find("employees", "userID", "1003").addProperty("status", "deactivated");
        View screen = openStatus();
        // The expected figures agree with each other: 3 activated plus 2 deactivated give the
        // total of 5, and 10 subscribed for minus those 5 leaves 5 yet to be added.
        assertEquals("10", text(screen, R.id.tvSubFor));
        assertEquals("3", text(screen, R.id.tvActivated));
        assertEquals("2", text(screen, R.id.tvDeactivated));
        assertEquals("5", text(screen, R.id.tvtotal));
        assertEquals("5", text(screen, R.id.tvyetAdded));
        assertEquals("1", text(screen, R.id.tvAssistAdmin));
        assertEquals("2", text(screen, R.id.tvSeniorObserver));
    }

    @Test
    public void staffDeletedThroughTheBackendAreListedWithTheirDate() throws Exception {
        // The staff list's delete sends orgID and userID to api_delete_employee.
        HttpURLConnection delete = (HttpURLConnection) new URL(backend.server.url() + "api_delete_employee.php").openConnection();
        // doOutput makes HttpURLConnection send the form body as a POST; the stream is closed
        // before getResponseCode so the whole body has been written.
        delete.setDoOutput(true);
        try (OutputStream body = delete.getOutputStream()) {
            body.write("orgID=101&userID=1002".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, delete.getResponseCode());

        View screen = openStatus();
        assertEquals("4", text(screen, R.id.tvtotal));
        screen.findViewById(R.id.btnDeleted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = frame().getView().findViewById(R.id.record_list);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list binds its rows, so findViewHolderForAdapterPosition
        // returns a holder for position 0 instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Name : Priya Sharma", text(row, R.id.tvName));
        // The expected date is today in the Asia/Kolkata zone, so the deletion must be recorded on
        // that same calendar day.
        assertEquals("Date Of Deletion : " + LocalDate.now(ZoneId.of("Asia/Kolkata")), text(row, R.id.tvDate));
        assertEquals("Mobile Number : 9811100002", text(row, R.id.tvMobile));
    }
}
