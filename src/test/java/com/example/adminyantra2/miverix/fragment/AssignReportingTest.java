/*
 * Robolectric test of AssignReporting placed directly into the dashboard frame. It checks the six
 * seeded parameter names in list order, then adds one through the input field and checks that it
 * is appended at position 6 and that the field is cleared.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.row;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 102: AssignReporting, which nothing opens, shown by DashboardActivity. */
@RunWith(RobolectricTestRunner.class)
public class AssignReportingTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private static String param(RecyclerView list, int position) {
        // row gets the list row at that position, and tvParam holds the parameter name.
        return ((TextView) row(list, position).findViewById(R.id.tvParam)).getText().toString();
    }

    @Test
    public void listsItsParametersAndAddsOne() {
        DashboardActivity dashboard = backend.startDashboard(true);
        // commitNow makes the fragment's views exist before the lookups on the next lines.
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new AssignReporting()).commitNow();
        RecyclerView list = dashboard.findViewById(R.id.list);
        // These are the expected entries, in list order, exactly as the list holds them.
        String[] seeded = {"Name", "Address", "rr", "Namfgfe", "Nggfhghame", "Namnhghhe"};
        for (int i = 0; i < seeded.length; i++) {
            assertEquals(seeded[i], param(list, i));
        }
        ((EditText) dashboard.findViewById(R.id.edtParam)).setText("Department");
        dashboard.findViewById(R.id.btnSubmit).performClick();
        // The count is read right after the click with no wait, so the add updates the list within
        // the click.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Department", param(list, 6));
        assertEquals("", ((EditText) dashboard.findViewById(R.id.edtParam)).getText().toString());
    }
}
