/*
 * Drives the team screen end to end against the local backend. Each test opens Ravi Kumar's team
 * through the dashboard, acts on the screen or its picker dialog, and then checks both the rows
 * shown and the teams records the server holds for assignedto 1001. Timing relies on TestBackend:
 * awaitLoaded follows each network step, and await polls the server store until the expected count
 * appears.
 */
package com.example.adminyantra2.miverix.activity;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static com.example.adminyantra2.miverix.TestBackend.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Jobs 55 and 56: the team of Ravi Kumar (1001), opened from his row of the staff management
 * screen; the seed has Priya Sharma (1002) reporting to him.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignTeamTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * The organisation is marked paid first, so no subscription dialog is in the way. Robolectric
     * only records the intent the dashboard starts, so the test replays that intent to build
     * AssignTeam itself.
     */
    private AssignTeam openRavisTeam() {
        DashboardActivity dashboard = backend.startDashboard(true);
        dashboard.findViewById(R.id.cardAllocateLocation).performClick();
        awaitLoaded(dashboard);
        // The team button of the staff list's first row opens the team of that row's employee,
        // here Ravi.
        row(dashboard.findViewById(R.id.list), 0).findViewById(R.id.btnTeam).performClick();
        AssignTeam team = Robolectric.buildActivity(AssignTeam.class, TestBackend.awaitStarted(dashboard)).setup().get();
        awaitLoaded(team);
        return team;
    }

    private String member(AssignTeam team, int position) {
        // row lays the list out first, so the row at position has been bound before its name is
        // read.
        return ((TextView) row(team.findViewById(R.id.list), position).findViewById(R.id.tvName)).getText().toString();
    }

    private List<JsonObject> members() {
        // Reads the records the server stored, so the checks cover what the app sent and not only
        // what it shows.
        return backend.server.store().where("teams", "assignedto", "1001");
    }

    @Test
    public void showsTheTeamAndAddsAMemberNotYetInATeam() {
        AssignTeam team = openRavisTeam();
        assertEquals("Priya Sharma", member(team, 0));

        team.findViewById(R.id.btnAssignEmployee).performClick();
        awaitLoaded(team);
        // OK with nobody ticked says so and shows the picker again.
        Dialog empty = ShadowDialog.getLatestDialog();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please select at least one employee.", ShadowToast.getTextOfLatestToast());
        Dialog picker = ShadowDialog.getLatestDialog();
        // After the empty OK, a new dialog object is shown rather than the first one being kept
        // open.
        assertNotSame(empty, picker);
        assertTrue(picker.isShowing());
        ListView staff = picker.findViewById(R.id.employee_list);
        // The picker lists two staff. After the filter, the tick goes to position 0 of the
        // filtered list, which the server then records as 1004.
        assertEquals(2, staff.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.search_box)).setText("sun");
        shadowOf(staff).performItemClick(0);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        await(() -> members().size() == 2);
        // The new member comes second, after Priya, in both the server's list and the reloaded
        // screen.
        assertEquals("1004", members().get(1).get("userID").getAsString());
        awaitLoaded(team);
        assertEquals("Sunita Rao", member(team, 1));
    }

    @Test
    public void ticksBeforeAndAfterASearchAreBothSent() {
        AssignTeam team = openRavisTeam();
        team.findViewById(R.id.btnAssignEmployee).performClick();
        awaitLoaded(team);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView staff = picker.findViewById(R.id.employee_list);
        EditText search = picker.findViewById(R.id.search_box);
        // Position 0 is ticked twice: first in the filtered list, then in the full one. Three
        // records afterwards show that the ticks were on different people and that the first tick
        // survived clearing the search.
        search.setText("sun");
        shadowOf(staff).performItemClick(0);
        search.setText("");
        shadowOf(staff).performItemClick(0);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("2 staff added to the team.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, members().size());
    }

    @Test
    public void removesAMember() {
        AssignTeam team = openRavisTeam();
        row(team.findViewById(R.id.list), 0).findViewById(R.id.btnDelete).performClick();
        // Confirms the delete. Once the server has no records for 1001, the screen shows its empty
        // text, with the leader's name on a second line.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(() -> members().isEmpty());
        awaitLoaded(team);
        assertEquals("No-One Reports To \nRavi Kumar", ((TextView) team.findViewById(R.id.tvEmpty)).getText().toString());
    }
}
