/*
 * Puts Managment straight into the dashboard's frame, then clicks each of its two cards in turn
 * and checks that StaffManagment replaces it with a list of the four staff in the backend data.
 * The back press after each card brings Managment back, so the second card's view exists again.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui.staff_management;

import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.fragment.StaffManagment;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 103: Managment, which nothing opens, shown by DashboardActivity: both cards open the staff list. */
@RunWith(RobolectricTestRunner.class)
public class ManagmentTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void bothCardsOpenTheStaffManagementList() {
        DashboardActivity dashboard = backend.startDashboard(true);
        // commitNow attaches the fragment at once, so its card views can be found on the next
        // line.
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new Managment()).commitNow();
        for (int card : new int[] {R.id.cardMyTeam, R.id.cardSetting}) {
            dashboard.findViewById(card).performClick();
            awaitLoaded(dashboard);
            assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof StaffManagment);
            // Four is the number of staff that the test backend holds for this organisation.
            assertEquals(4, ((RecyclerView) dashboard.findViewById(R.id.list)).getAdapter().getItemCount());
            dashboard.onBackPressed();
        }
    }
}
