/*
 * Robolectric tests of the dashboard's activity reports: field visits, movements, missed night
 * alarms, job photos, total kilometres, hourly locations and two browser pages. Each test logs in
 * as admin of org 101 and builds DashboardActivity. It waits for language text to be stored, then
 * opens a report card. It then chooses an employee and a date range through helpers shared from
 * AttendanceReportsTest, submits, and polls the RecyclerView until the backend's rows arrive. Rows
 * are read as text or tapped, and the next started activity is checked for its target and extras.
 */
package com.example.adminyantra2.miverix.fragment;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitStarted;
import static com.example.adminyantra2.miverix.fragment.AttendanceReportsTest.awaitRows;
import static com.example.adminyantra2.miverix.fragment.AttendanceReportsTest.chooseEmployee;
import static com.example.adminyantra2.miverix.fragment.AttendanceReportsTest.list;
import static com.example.adminyantra2.miverix.fragment.AttendanceReportsTest.rows;
import static com.example.adminyantra2.miverix.fragment.AttendanceReportsTest.shown;
import static com.example.adminyantra2.miverix.fragment.AttendanceReportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.AutoLocationReport;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.activity.ViewLocation;
import com.example.adminyantra2.miverix.kotlinmvvm.ui.ToatalKilometerFragment;
import com.example.adminyantra2.miverix.model.Database;
import com.google.android.gms.maps.SupportMapFragment;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Jobs 70, 71, 78, 81, 85, 86, 87, 88 and 89: the reports of what the staff's own app recorded
 * (field visits, movements, night alarms, job photos, hourly locations), the web pages and the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityReportsTest {

    /**
     * The rule gives each test a fresh test server and store, so stored data does not carry over
     * between tests.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    private DashboardActivity dashboard;

    private void start(String role) {
        // Org 101 is marked paid in the test server before login and before the dashboard is
        // built, so the state is in place when the dashboard first asks the server.
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        // The role is written after logging in, so it is the one the dashboard reads when it is
        // built on the next line.
        TestBackend.storage().saveRole(role);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Language text for key "422" appearing in the local Database is used as the sign that the
        // dashboard's startup load has finished, so clicks do not race it.
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
    }

    /** Opens View Reports from the dashboard and taps the card. */
    private Fragment open(int card) {
        // Every route in this helper uses the admin role. Only the first test picks another role,
        // and it calls start itself.
        start("admin");
        dashboard.findViewById(R.id.cardViewReports).performClick();
        // Idling the main looper after each click lets the fragment transaction commit before the
        // next findViewById or findFragmentById.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Dates are written straight into the fields as dd/MM/yyyy text instead of through the date
     * picker. fromDaysAgo 6 and toDaysAgo 0 covers the last seven days, today included.
     */
    private static void range(View screen, int fromDaysAgo, int toDaysAgo) {
        ((TextView) screen.findViewById(R.id.edtStartDate)).setText(shown(fromDaysAgo));
        ((TextView) screen.findViewById(R.id.edtEndDate)).setText(shown(toDaysAgo));
    }

    @Test
    public void fieldReportOfTheViewerWithKilometresAndPhotos() {
        // With the reportviewer role, cardOutdoor is tapped on the dashboard itself, without going
        // through View Reports.
        start("reportviewer");
        dashboard.findViewById(R.id.cardOutdoor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment report = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(report instanceof OutdoorReport);
        View view = report.getView();
        chooseEmployee(view, R.id.edtEmployee, "Ravi Kumar");
        range(view, 6, 0);
        view.findViewById(R.id.btnSubmit).performClick();
        RecyclerView list = list(report, R.id.record_list);
        // The wait is for exactly three rows, the seeded visits of the last week. The adapter may
        // still be null right after the click.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Total Kilometers Travelled : 19.8", ((TextView) view.findViewById(R.id.tvTotalKm)).getText().toString());

        // Only the row whose remark matches has its photo tapped, so the check does not depend on
        // row order.
        for (View row : rows(list)) {
            if (text(row).contains("Remark: Installed two routers")) {
                row.findViewById(R.id.imgFieldImg).performClick();
            }
        }
        // getNextStartedActivity takes the intent the tap started. Its URL is the server base plus
        // the stored path, and that file must exist with content.
        Intent photo = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DocumentBrowser.class.getName(), photo.getComponent().getClassName());
        assertEquals(backend.server.url() + "uploads/jobs/1001_1_a.jpg", photo.getStringExtra("URL"));
        assertTrue(backend.server.store().readFile("uploads/jobs/1001_1_a.jpg").length > 0);

        // A week with no field visits clears the rows shown before.
        range(view, 13, 7);
        // The same list is reused. Waiting for zero items shows that the earlier rows were dropped
        // rather than kept alongside the new result.
        view.findViewById(R.id.btnSubmit).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void movementRecordOfAStaffMember() {
        Fragment report = open(R.id.cardMoveMent);
        View view = report.getView();
        chooseEmployee(view, R.id.edtEmpName, "Ravi Kumar");
        // A range from 1 to 1 day ago asks for yesterday alone.
        range(view, 1, 1);
        view.findViewById(R.id.btnSubmit).performClick();
        RecyclerView list = list(report, R.id.record_list);
        awaitRows(list);
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = text(list);
        // The rows must show both an in and an out movement, plus the 13:00:00 time.
        assertTrue(shown.contains("Moved in at ") && shown.contains("Moved out at ") && shown.contains("13:00:00"));
    }

    @Test
    public void missedAlarmsOfAtMostOneMonth() {
        Fragment report = open(R.id.cardAlarmRecord);
        View view = report.getView();
        chooseEmployee(view, R.id.edtEmployee, "Priya Sharma");
        // Forty days back exceeds the one-month limit. The toast is read with no wait, so the
        // refusal happens within the click.
        range(view, 40, 0);
        view.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Only show 1 month record", ShadowToast.getTextOfLatestToast());

        // A seven-day range is inside the limit, so this submit reaches the backend.
        range(view, 6, 0);
        view.findViewById(R.id.btnSubmit).performClick();
        RecyclerView list = list(report, R.id.recyclerview);
        awaitRows(list);
        String shown = text(list);
        // Two nights with a missed alarm; the answered one of the same night is left out.
        assertTrue(shown.contains("03:00:00\nMissed") && shown.contains("02:00:00\nMissed"));
        assertTrue(!shown.contains("Punched"));
    }

    @Test
    public void photoReportingOpensThePhoto() {
        Fragment report = open(R.id.cardphotoReporting);
        View view = report.getView();
        chooseEmployee(view, R.id.edtEmpName, "Ravi Kumar");
        range(view, 3, 0);
        view.findViewById(R.id.btnSubmit).performClick();
        RecyclerView list = list(report, R.id.record_list);
        awaitRows(list);
        // Two job photos fall in the four-day range.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = rows(list)[0];
        assertTrue(text(first).contains("Remark : Router installed"));
        // The photo of the first row opens with the server base plus the stored photo path as
        // "URL".
        first.findViewById(R.id.image).performClick();
        assertEquals(backend.server.url() + "uploads/jobs/1001_1_photo1.jpg",
                shadowOf(dashboard).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void totalKilometresWithoutEmployeeAndWithAnEndBeforeTheStart() {
        Fragment report = open(R.id.cardTKM);
        // The total-kilometre card opens ToatalKilometerFragment.
        assertTrue(report instanceof ToatalKilometerFragment);
        View view = report.getView();
        // Submitting before any employee is chosen gives a toast and no list.
        view.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Employee", ShadowToast.getTextOfLatestToast());
        chooseEmployee(view, R.id.edtEmployee, "Ravi Kumar");
        // fromDaysAgo 0 and toDaysAgo 6 puts the start at today and the end six days earlier,
        // which the check rejects.
        range(view, 0, 6);
        view.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Start date must not be after end date", ShadowToast.getTextOfLatestToast());

        range(view, 6, 0);
        view.findViewById(R.id.btnSubmit).performClick();
        RecyclerView list = list(report, R.id.record_list);
        awaitRows(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Total Kilometers : 19.8", ((TextView) view.findViewById(R.id.tvTotalKm)).getText().toString());
        // The end location of the second row starts ViewLocation with that point's latitude as
        // "LAT".
        rows(list)[1].findViewById(R.id.tvEndLocation).performClick();
        Intent point = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ViewLocation.class.getName(), point.getComponent().getClassName());
        assertEquals("28.6519", point.getStringExtra("LAT"));

        // No location permission, and Robolectric's geocoder finds no address: the point still shows.
        ViewLocation map = Robolectric.buildActivity(ViewLocation.class, point).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The map field of ViewLocation is read by name, and getMarkers is called on it by
        // reflection. One marker means the point was placed.
        List<?> markers = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(map, "mMap"), "getMarkers");
        assertEquals(1, markers.size());
    }

    @Test
    public void teamChartAndWorkHourPagesOpenInTheBrowser() {
        open(R.id.cardChart);
        // awaitStarted waits for the card's intent. The page URL carries the org id.
        assertEquals("https://records.example/api/api_teamchart.php?orgID=101", awaitStarted(dashboard).getStringExtra("URL"));
        // The second card sits on the same View Reports screen, so it is tapped without reopening.
        dashboard.findViewById(R.id.cardViewWorkHour).performClick();
        assertEquals("https://records.example/api/api_user_time_report.php?orgID=101",
                awaitStarted(dashboard).getStringExtra("URL"));
    }

    /** Answers every address look-up with the point itself, as a device's geocoder would name it. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // One English address named after the coordinates is returned, whatever max asks for.
            // Concatenating the doubles 28.6519 and 77.1909 gives "Near 28.6519, 77.1909", the
            // text checked below.
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "Near " + latitude + ", " + longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = NamingGeocoder.class)
    public void hourlyLocationsFromTheDashboardCardAndAPointOnTheMap() {
        open(R.id.cardOnehourLoc);
        // The hourly-location card starts AutoLocationReport with TYPE "dash", not a fragment in
        // the dashboard.
        Intent intent = awaitStarted(dashboard);
        assertEquals("dash", intent.getStringExtra("TYPE"));
        // Robolectric does not launch started activities, so the report is built from the captured
        // intent.
        AutoLocationReport report = Robolectric.buildActivity(AutoLocationReport.class, intent).setup().get();

        // The content root serves as the screen, and chooseEmployee walks its context up to the
        // activity to wait for loading.
        chooseEmployee(report.findViewById(android.R.id.content), R.id.edtEmployee, "Ravi Kumar");
        ((TextView) report.findViewById(R.id.edtStartDate)).setText(shown(1));
        // Only the start date is set, and four hourly points come back for that day.
        report.findViewById(R.id.btnSubmit).performClick();
        RecyclerView points = report.findViewById(R.id.record_list);
        await(() -> points.getAdapter() != null && points.getAdapter().getItemCount() == 4);

        // The row naming the wanted place is tapped, so the check does not depend on row order.
        for (View row : rows(points)) {
            if (text(row).contains("Karol Bagh")) {
                row.performClick();
            }
        }
        Intent point = shadowOf(report).getNextStartedActivity();
        assertEquals(ViewLocation.class.getName(), point.getComponent().getClassName());
        // Unlike the kilometre test, location permission is granted before this map is built.
        shadowOf(TestBackend.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ViewLocation map = Robolectric.buildActivity(ViewLocation.class, point).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The map view is a SupportMapFragment, and the address label uses the NamingGeocoder
        // answer for the point.
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertEquals("Near 28.6519, 77.1909", ((TextView) map.findViewById(R.id.tv_mapLocation)).getText().toString());
    }
}
