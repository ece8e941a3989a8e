/*
 * Robolectric tests of the attendance reports under View Reports. Each report is computed by the
 * test server from seeded punches and whatever a test adds to its store. open logs in as admin of
 * org 101, waits for the dashboard's startup load, and taps View Reports and then a card. The
 * static helpers are shared with ActivityReportsTest. They cover picking from list dialogs and
 * filter spinners, choosing an employee once the staff list has arrived, laying out a RecyclerView
 * to read its rows, and flattening visible text for assertions. Tests fill dates as text, submit,
 * poll for rows, then read or tap them.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.AutoLocationReport;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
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

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

/**
 * Jobs 68, 69, 75, 76, 77, 79, 80, 82, 83 and 84: the attendance reports of View Reports, each
 * computed by the backend from the seeded punches and what the app stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceReportsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    /** Starts the dashboard of a paid org, opens View Reports and taps the card. */
    private Fragment open(int card) {
        // The org is marked paid and the admin logged in before the dashboard is built, so both
        // are in place at its first load.
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Stored language text for key "422" is used as the sign that startup loading is done
        // before any card is tapped.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        dashboard.findViewById(R.id.cardViewReports).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** dd/MM/yyyy of today less some days, as the date pickers write it. */
    static String shown(int daysAgo) {
        // The pattern pads day and month to two digits: day 5 of month 3 reads 05/03 followed by
        // the year. Passing 0 gives today.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** Picks an entry of the list dialog on top, by its text. */
    static void pick(String item) {
        ListView list = dialogList();
        // Entries are matched by their toString, and the first equal one is clicked.
        // performItemClick is given a null view, with the position as the id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(item)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing entry fails the test and names what was looked for.
        throw new AssertionError("No entry " + item);
    }

    /** The list of the list dialog on top, or null. */
    static ListView dialogList() {
        // The AppCompat AlertDialog is tried first, then the platform one. Any other dialog, or no
        // dialog at all, gives null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            return ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        }
        return dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView() : null;
    }

    /** Taps the employee field until the staff list has come, then picks the name from its list. */
    static void chooseEmployee(View screen, int field, String name) {
        // The field is tapped again on every poll. An early tap can come before the staff list
        // arrives and show no list or an empty one, so polling stops only once the dialog lists at
        // least one employee.
        await(() -> {
            screen.findViewById(field).performClick();
            return dialogList() != null && dialogList().getAdapter() != null && dialogList().getAdapter().getCount() > 0;
        });
        pick(name);
        // The spinner reports its first employee once loaded, which runs the report at once: wait
        // for that run to end before the test runs its own.
        Context context = screen.getContext();
        // The view's context may be a wrapper, such as a themed one, so base contexts are
        // unwrapped until the Activity is reached. A chain with no Activity fails with a cast
        // error.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        TestBackend.awaitLoaded((Activity) context);
    }

    /** Chooses an entry of a filter spinner as the user does. */
    static void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                // The listener is called by hand after setSelection, so the filter runs within
                // this call. A missing entry fails the test.
                spinner.setSelection(i);
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
                return;
            }
        }
        throw new AssertionError("No entry " + item);
    }

    /** Lays the list out and returns its rows. */
    static View[] rows(RecyclerView list) {
        // Measuring at 1080 by 20000 pixels, exactly, and laying out lets the RecyclerView attach
        // a child for every row of these short lists. Only attached children are returned, so rows
        // past that height would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getChildAt(i);
        }
        return rows;
    }

    /** The visible text of a view and its children, one text a line. */
    static String text(View view) {
        // Views that are not VISIBLE add nothing, so hidden placeholders do not appear in the
        // text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // RecyclerView is checked before ViewGroup so that its rows come from a fresh layout
        // through rows, not from whatever children happen to be attached.
        if (view instanceof RecyclerView) {
            StringBuilder all = new StringBuilder();
            for (View row : rows((RecyclerView) view)) {
                all.append(text(row));
            }
            return all.toString();
        }
        if (view instanceof TextView) {
            // Each TextView adds its text and a newline. A row with a date label and a count label
            // gives "date\ncount\n", the form the count test compares against.
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static void awaitRows(RecyclerView list) {
        // The adapter is null until the first result arrives, so both conditions are needed to
        // wait for rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** Stores an approved WFH record of the org, from and to so many days ago, and returns it. */
    private JsonObject approvedWfh(String id, String userID, String daytype, int fromDaysAgo, int toDaysAgo) {
        // The record is added directly to the test store's "wfh" list, dated in ISO yyyy-MM-dd by
        // LocalDate.toString. It is returned so a caller can add fields such as cancelled_dates.
        JsonObject wfh = new JsonObject();
        wfh.addProperty("id", id);
        wfh.addProperty("orgID", "101");
        wfh.addProperty("userID", userID);
        wfh.addProperty("daytype", daytype);
        wfh.addProperty("startdate", LocalDate.now().minusDays(fromDaysAgo).toString());
        wfh.addProperty("enddate", LocalDate.now().minusDays(toDaysAgo).toString());
        wfh.addProperty("status", "approved");
        backend.server.store().list("wfh").add(wfh);
        return wfh;
    }

    @Test
    public void attendanceCountByDateWithTeamFilter() {
        Fragment viewRecord = open(R.id.cardAttendanceCount);
        // The card first shows a chooser. Item 0 plus the positive button opens the
        // AttendanceCount fragment.
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment count = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(count instanceof AttendanceCount);

        RecyclerView list = list(count, R.id.record_list);
        awaitRows(list);
        // One row for today, with a count of 3 present.
        assertEquals(shown(0) + "\n3\n", text(list));

        count.getView().findViewById(R.id.etteam).performClick();
        // The team dialog's spinner fills from the backend, so the test waits until it holds its
        // two entries before choosing.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.locationSpinner) != null
                && ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.locationSpinner)).getCount() == 2);
        choose(ShadowDialog.getLatestDialog().findViewById(R.id.locationSpinner), "Ravi Kumar");
        // Filtered to the one team member, today's count drops to 1.
        await(() -> text(list).equals(shown(0) + "\n1\n"));
    }

    @Test
    public void workFromHomeAndOfficeCountPagesOpenInTheBrowser() {
        open(R.id.cardAttendanceCount);
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser opens the work-from-home page in DocumentBrowser, with the org and
        // the admin's username in the URL.
        chooser.getListView().performItemClick(null, 1, 1);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent page = awaitStarted(dashboard);
        assertEquals(DocumentBrowser.class.getName(), page.getComponent().getClassName());
        assertEquals("https://records.example/api/api_workfromhome_redirect.php?orgID=101&Username=9876543210",
                page.getStringExtra("URL"));

        dashboard.findViewById(R.id.cardAttendanceCount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://records.example/api/api_workfromoffice_redirect.php?orgID=101&Username=9876543210",
                awaitStarted(dashboard).getStringExtra("URL"));
    }

    @Test
    public void registerShowsDaysWorkFromHomeSelfiesAndLinksToHourlyLocations() {
        // Alternate days from four days ago to today, two days ago cancelled: 4 and 0 days ago stay.
        approvedWfh("3", "1001", "alternateday", 4, 0)
                .addProperty("cancelled_dates", LocalDate.now().minusDays(2).toString());
        Fragment register = open(R.id.cardLocationRecord);
        View view = register.getView();
        ((TextView) view.findViewById(R.id.edtStartDate)).setText(shown(5));
        // The start date is set before choosing the employee, because choosing runs the report at
        // once, with these dates as well.
        chooseEmployee(view, R.id.edtEmployee, "Ravi Kumar");
        view.findViewById(R.id.btnSubmit).performClick();
        RecyclerView list = list(register, R.id.record_list);
        // Six rows: one a day from five days ago to today.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        assertEquals("Present Days 5", ((TextView) view.findViewById(R.id.tvPresent_count)).getText().toString());

        View yesterday = null;
        Set<String> tagged = new HashSet<>();
        // One pass finds yesterday's row by its remark and collects every date labelled as work
        // from home.
        for (View row : rows(list)) {
            if (text(row).contains("Remark : Client call ran late")) {
                yesterday = row;
            }
            String date = ((TextView) row.findViewById(R.id.tvStartDate)).getText().toString();
            if (date.endsWith("( Work From Home )")) {
                tagged.add(date);
            }
        }
        // Of the alternate days 4, 2 and 0 days ago, the cancelled one is left out, so two dates
        // are tagged.
        assertEquals(Set.of(LocalDate.now().minusDays(4) + "( Work From Home )", LocalDate.now() + "( Work From Home )"), tagged);
        // The start selfie is shown; the end one is the "not captured" placeholder.
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.imgStartsefi).getVisibility());
        assertEquals(View.GONE, yesterday.findViewById(R.id.imgEndsefi).getVisibility());
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.tvEndNoIMG).getVisibility());
        // The start selfie opens the server base plus its stored path, and the file must exist
        // with content.
        yesterday.findViewById(R.id.imgStartsefi).performClick();
        assertEquals(backend.server.url() + "uploads/selfies/1001_1_in.jpg",
                shadowOf(dashboard).getNextStartedActivity().getStringExtra("URL"));
        assertTrue(backend.server.store().readFile("uploads/selfies/1001_1_in.jpg").length > 0);

        // The location link opens AutoLocationReport with TYPE "register". That report then loads
        // three points for the row's day.
        yesterday.findViewById(R.id.tvLocation).performClick();
        Intent hourly = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AutoLocationReport.class.getName(), hourly.getComponent().getClassName());
        assertEquals("register", hourly.getStringExtra("TYPE"));
        AutoLocationReport report = Robolectric.buildActivity(AutoLocationReport.class, hourly).setup().get();
        RecyclerView points = report.findViewById(R.id.record_list);
        awaitRows(points);
        assertEquals(3, points.getAdapter().getItemCount());
        assertTrue(text(points).contains("Karol Bagh"));
    }

    @Test
    public void registerRefusesAnEndBeforeTheStartAndOverNinetyDays() {
        Fragment register = open(R.id.cardLocationRecord);
        View view = register.getView();
        chooseEmployee(view, R.id.edtEmployee, "Ravi Kumar");
        ((TextView) view.findViewById(R.id.edtStartDate)).setText(shown(1));
        ((TextView) view.findViewById(R.id.edtEndDate)).setText(shown(3));
        view.findViewById(R.id.btnSubmit).performClick();
        await(() -> "End date must not be before the start date.".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) view.findViewById(R.id.edtStartDate)).setText(shown(100));
        ((TextView) view.findViewById(R.id.edtEndDate)).setText(shown(0));
        view.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Only 90 days data can be displayed", ShadowToast.getTextOfLatestToast());
    }

    /** Sunita Rao's absence register for the last three days, once its rows have come. */
    private RecyclerView sunitasAbsences() {
        // The dates are set before choosing the employee, because choosing runs the report at once
        // with whatever dates are in the fields.
        Fragment absence = open(R.id.cardAbsenceRecord);
        View view = absence.getView();
        ((TextView) view.findViewById(R.id.edtStartDate)).setText(shown(3));
        ((TextView) view.findViewById(R.id.edtEndDate)).setText(shown(1));
        chooseEmployee(view, R.id.edtEmployee, "Sunita Rao");
        RecyclerView list = list(absence, R.id.record_list);
        awaitRows(list);
        return list;
    }

    @Test
    public void absentDaySettledWithLeaveShowsTheLeaveType() {
        RecyclerView list = sunitasAbsences();
        View first = rows(list)[0];
        String date = ((TextView) first.findViewById(R.id.tvDate)).getText().toString();
        // An unsettled absence shows the pending label exactly as it is spelled.
        assertTrue(text(first).contains("Aprrovl Pending"));

        // In the settle dialog, Casual is picked and submitted for the first row's day.
        first.findViewById(R.id.tvAction).performClick();
        Dialog settle = ShadowDialog.getLatestDialog();
        settle.findViewById(R.id.rbCasual).performClick();
        settle.findViewById(R.id.btnSubmit).performClick();
        // The row's dd-MM-yyyy date is posted as yyyy-MM-dd.
        String posted = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString();
        // The store is polled for a settlement of that day, then the row is polled until its text
        // shows the leave type.
        await(() -> !backend.server.store().where("absence_settlements", "date", posted).isEmpty());
        await(() -> text(rows(list)[0]).contains("Casual Leave"));
        assertEquals(date, ((TextView) rows(list)[0].findViewById(R.id.tvDate)).getText().toString());
        // After settling, the employee's casualleave balance in the store reads 5.
        assertEquals("5", backend.server.store().find("employees", "userID", "1004").get("casualleave").getAsString());
    }

    @Test
    public void todaysPresentAndAbsentStaffWithLocationFilter() {
        JsonObject sunita = backend.server.store().find("employees", "userID", "1004");
        sunita.addProperty("weeklyoff", ""); // no weekly off: today is a working day for her
        Fragment present = open(R.id.cardTodayPresent);
        RecyclerView list = list(present, R.id.record_list);
        awaitRows(list);
        String shown = text(list);
        // All three staff present today appear before any filter.
        assertTrue(shown.contains("Ravi Kumar") && shown.contains("Priya Sharma") && shown.contains("Arjun Mehta"));

        present.getView().findViewById(R.id.etlocation).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.locationSpinner) != null);
        // Filtering by the Warehouse location leaves one present employee.
        choose(ShadowDialog.getLatestDialog().findViewById(R.id.locationSpinner), "Warehouse");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(list).contains("Arjun Mehta"));

        // Popping the back stack returns to the View Reports cards, so the next card can be
        // tapped.
        dashboard.getSupportFragmentManager().popBackStackImmediate();
        dashboard.findViewById(R.id.cardTodayAbsenceRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView absent = list(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame), R.id.record_list);
        awaitRows(absent);
        assertEquals(1, absent.getAdapter().getItemCount());
        assertTrue(text(absent).contains("Sunita Rao"));
    }

    @Test
    public void lateComersAfterBufferAndEarlyGoers() {
        // A 15-minute buffer is set on the org before the report is opened.
        backend.server.store().org("101").addProperty("buffertime", "00:15:00");
        Fragment late = open(R.id.cardLateComer);
        RecyclerView list = list(late, R.id.record_list);
        awaitRows(list);
        // Arjun came 10 minutes late, within the buffer; Priya 20 minutes.
        assertEquals(1, list.getAdapter().getItemCount());
        // Only the arrival past the buffer is listed, with its 09:50:00 in time.
        assertTrue(text(list).contains("Priya Sharma") && text(list).contains("In Time : 09:50:00"));

        dashboard.getSupportFragmentManager().popBackStackImmediate();
        dashboard.findViewById(R.id.cardEarlyGoers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView early = list(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame), R.id.record_list);
        awaitRows(early);
        assertEquals(1, early.getAdapter().getItemCount());
        View row = rows(early)[0];
        assertEquals("17:45:00", ((TextView) row.findViewById(R.id.tvOutTime)).getText().toString());
        // The out-location flag "0" of the punch shows the green dart.
        assertEquals(shadowOf(((TextView) row.findViewById(R.id.tvInLocationName)).getCompoundDrawables()[2]).getCreatedFromResId(),
                shadowOf(((TextView) row.findViewById(R.id.tvOutLocationName)).getCompoundDrawables()[2]).getCreatedFromResId());

        // The team filter asks the by-staff report, which carries the in-time as "time".
        Fragment earlyGoers = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The org-wide adapter is kept so the test can tell when the team filter has installed a
        // new one.
        RecyclerView.Adapter<?> orgWide = early.getAdapter();
        earlyGoers.getView().findViewById(R.id.etteam).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.locationSpinner) != null
                && ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.locationSpinner)).getCount() == 2);
        choose(ShadowDialog.getLatestDialog().findViewById(R.id.locationSpinner), "Ravi Kumar");
        // The filter replaces the adapter rather than refilling it, so the wait is for a different
        // instance, followed by the end of loading.
        await(() -> early.getAdapter() != orgWide);
        awaitLoaded(dashboard);
        assertEquals(1, early.getAdapter().getItemCount());
        View priya = rows(early)[0];
        // The by-staff report's "time" field fills the In Time label.
        assertEquals("In Time : 09:50:00", ((TextView) priya.findViewById(R.id.tvInTime)).getText().toString());
        assertEquals("17:45:00", ((TextView) priya.findViewById(R.id.tvOutTime)).getText().toString());
    }

    @Test
    public void workFromHomeHistoryOfAStaffMember() {
        // Work from home approved for Arjun last week, as the approval screen stores it.
        approvedWfh("2", "1003", "everyday", 10, 8);
        Fragment wfh = open(R.id.cardWorkFromHome);
        View view = wfh.getView();
        chooseEmployee(view, R.id.edtEmpName, "Arjun Mehta");
        RecyclerView list = list(wfh, R.id.recyclerView);
        awaitRows(list);
        // The history row shows start date, end date and status, one line each.
        assertTrue(text(list).contains(LocalDate.now().minusDays(10) + "\n" + LocalDate.now().minusDays(8) + "\napproved\n"));
    }

    @Test
    public void settleDialogReopenedAfterCancelPostsNoEarlierLeaveType() {
        RecyclerView list = sunitasAbsences();
        View first = rows(list)[0];
        first.findViewById(R.id.tvAction).performClick();
        Dialog settle = ShadowDialog.getLatestDialog();
        settle.findViewById(R.id.rbCasual).performClick();
        // Casual is chosen and then cancelled, so the reopened dialog starts with no leave type.
        settle.findViewById(R.id.btnCancel).performClick();

        first.findViewById(R.id.tvAction).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Submitting with nothing chosen keeps the dialog open and posts no settlement, so the
        // earlier choice is not carried over.
        again.findViewById(R.id.btnSubmit).performClick();
        awaitLoaded(dashboard);
        assertTrue(again.isShowing());
        assertTrue(backend.server.store().list("absence_settlements").isEmpty());
    }
}
