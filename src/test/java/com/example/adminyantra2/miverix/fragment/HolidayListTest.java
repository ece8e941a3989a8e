/*
 * Tests the holiday list opened from the dashboard menu for organisation 101, whose three seeded
 * holidays load first. Adding goes through a dialog whose date field opens a DatePickerDialog; the
 * test checks the refusals for an empty name and a past date before it accepts a future date.
 * Editing and deleting act on rows, and every change is checked both in the list and in the
 * backend's holidays records. open sets the screen and list fields that every other helper reads.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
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

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Jobs 16, 17 and 18: the holiday list from the menu; add, edit and delete against the backend. */
@RunWith(RobolectricTestRunner.class)
public class HolidayListTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private View screen;
    private RecyclerView list;

    private void open() {
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Polling until a label string loads means the dashboard's own startup loading is done
        // before the menu is used.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        shadowOf(dashboard).clickMenuItem(R.id.holiday_list);
        shadowOf(Looper.getMainLooper()).idle();
        screen = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        list = screen.findViewById(R.id.holiday_list);
        await(() -> rows() == 3);
    }

    private int rows() {
        // Before the fragment sets an adapter the count is -1, so await can poll instead of
        // failing on a null adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private View row(int position) {
        // RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this; 1080 by 1920 leaves
        // room for the rows the tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> holidays(TestBackend backend) {
        return backend.server.store().where("holidays", "orgID", "101");
    }

    /** Picks a date in the field's picker and returns the picker's earliest day. */
    private static LocalDate pick(EditText field, LocalDate date) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based while LocalDate months run 1 to 12, hence the minus
        // one; December is passed as 11.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The minimum date comes as epoch milliseconds and is turned into a local date in the
        // device's zone, so a minimum set to today compares equal to LocalDate.now().
        return Instant.ofEpochMilli(picker.getDatePicker().getMinDate()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    @Test
    public void addRefusesAnEmptyNameAndAPastDateThenListsTheNewHoliday() {
        open();
        screen.findViewById(R.id.btnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText date = dialog.findViewById(R.id.edtDate);
        EditText name = dialog.findViewById(R.id.edtName);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");

        LocalDate past = LocalDate.now().minusDays(3);
        // The earliest day of the picker is today, yet the picked past date still reaches the
        // field as dd/MM/yyyy text, so only the check on submit refuses it.
        assertEquals(LocalDate.now(), pick(date, past));
        assertEquals(past.format(shown), date.getText().toString());
        // With the name empty, submit sets an error on the name field.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(name.getError());

        name.setText("Founders Day");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The name is now set but the date lies three days back; the dialog stays open and the
        // store still holds 3 holidays.
        await(() -> "The holiday date cannot be in the past.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(3, holidays(backend).size());

        // A date five years ahead always lies in the future, so it is accepted; it is stored as
        // yyyy-MM-dd and shown as dd/MM/yyyy in the new fourth row.
        LocalDate day = LocalDate.now().plusYears(5);
        pick(date, day);
        dialog.findViewById(R.id.btnSubmit).performClick();
        await(() -> rows() == 4);
        JsonObject added = backend.server.store().find("holidays", "holiday_name", "Founders Day");
        assertEquals(day.toString(), added.get("date").getAsString());
        assertEquals(day.format(shown), text(row(3), R.id.tvDate));
        assertEquals("Founders Day", text(row(3), R.id.tvHolidayName));
    }

    @Test
    public void editFromTheRowRenamesTheHoliday() {
        open();
        row(0).findViewById(R.id.btnEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 0 is holiday id 1; the edit dialog shows its date as 25/12/2026 while the store
        // keeps 2026-12-25, and the date is unchanged after the rename.
        assertEquals("25/12/2026", ((EditText) dialog.findViewById(R.id.edtDate)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtName)).setText("Christmas Day");
        dialog.findViewById(R.id.btnSubmit).performClick();

        await(() -> text(row(0), R.id.tvHolidayName).equals("Christmas Day"));
        JsonObject holiday = backend.server.store().find("holidays", "id", "1");
        assertEquals("Christmas Day", holiday.get("holiday_name").getAsString());
        assertEquals("2026-12-25", holiday.get("date").getAsString());
    }

    @Test
    public void deleteFromTheRowRemovesTheHoliday() {
        open();
        // Row 1 is holiday id 2; after the confirmation the list shrinks to 2 and the former third
        // row, Independence Day, moves up to position 1.
        row(1).findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> rows() == 2);
        assertEquals(2, holidays(backend).size());
        assertEquals(null, backend.server.store().find("holidays", "id", "2"));
        assertEquals("Independence Day", text(row(1), R.id.tvHolidayName));
    }
}
