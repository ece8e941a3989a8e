package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The report screens' endpoints. What the staff's own app records (punches, hourly locations,
 * field visits, job photos, night-alarm answers, movement events) is seeded in seed-reports.json
 * with a "daysAgo" instead of a date, so the records always fall on recent days: a record's date
 * is today minus daysAgo. Every report is computed from those records and from what the admin app
 * stored: office times, the organisation's buffer time, holidays, approved leave, weekly offs,
 * work from home, absence settlements and leave balances.
 */
public final class ReportEndpoints {

    /** The leave names the app sends and the employee keys of their balances. */
    private static final Map<String, String> LEAVE_KEYS = new LinkedHashMap<>();

    static {
        LEAVE_KEYS.put("Earned Leave", "earnleave");
        LEAVE_KEYS.put("Sick Leave", "seakleave");
        LEAVE_KEYS.put("Casual Leave", "casualleave");
        LEAVE_KEYS.put("Compensatory Leave", "compensatory");
    }

    /** A 1x1 PNG written for seeded photo paths, so the app can open them. */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private ReportEndpoints() {
    }

    public static void register(Map<String, Handler> endpoints) {
        endpoints.put("api_get_team_id_list.php", ReportEndpoints::teamLeaders);
        endpoints.put("attendancesheet.php", ReportEndpoints::attendanceSheet);
        endpoints.put("api_absence_report_new.php", ReportEndpoints::absenceReport);
        endpoints.put("api_leave_debit.php", ReportEndpoints::settleAbsence);
        endpoints.put("api_presentcount.php", ReportEndpoints::presentCount);
        endpoints.put("api_presentcount_bystaff.php", ReportEndpoints::presentCount);
        endpoints.put("api_present_report_today.php", (form, store) -> dayReport(form, store, "present", false));
        endpoints.put("api_present_report_today_bystaff.php", (form, store) -> dayReport(form, store, "present", true));
        endpoints.put("api_absence_report_today_dev.php", (form, store) -> dayReport(form, store, "absent", false));
        endpoints.put("api_present_report_today_bystaff_dev.php", (form, store) -> dayReport(form, store, "absent", true));
        endpoints.put("api_get_location_report.php", (form, store) -> dayReport(form, store, form.get("type"), false));
        endpoints.put("api_get_location_report_bystaff.php", (form, store) -> dayReport(form, store, "inafter", true));
        endpoints.put("api_get_location_report_bystaff_inbefore.php", (form, store) -> dayReport(form, store, "outafter", true));
        endpoints.put("api_get_balance_leave.php", ReportEndpoints::leaveBalance);
        endpoints.put("api_update_leave.php", ReportEndpoints::updateLeave);
        endpoints.put("api_get_leave_detail.php", ReportEndpoints::leaveDetail);
        endpoints.put("api_workfromhome_3month.php", ReportEndpoints::workFromHomeHistory);
        endpoints.put("api_field_report.php", (form, store) -> fieldReport(form, store, false));
        endpoints.put("api_field_km.php", (form, store) -> fieldReport(form, store, true));
        endpoints.put("api_getjobimage.php", ReportEndpoints::jobPhotos);
        endpoints.put("api_get_inoutreport.php", ReportEndpoints::movements);
        endpoints.put("api_nightalarm_report.php", (form, store) -> alarms(form, store, true));
        endpoints.put("api_nightalarm_report1.php", (form, store) -> alarms(form, store, false));
        endpoints.put("api_get_autolocation_report.php", ReportEndpoints::autoLocations);
    }

    // ---- lists the report filters read ----

    /** orgID. users[]: the staff who lead a team. */
    private static JsonObject teamLeaders(Form form, Store store) {
        JsonArray users = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject team : store.where("teams", "orgID", form.get("orgID"))) {
            String leaderID = Store.str(team, "assignedto");
            JsonObject leader = store.find("employees", "userID", leaderID);
            if (leader != null && !seen.contains(leaderID)) {
                seen.add(leaderID);
                JsonObject item = new JsonObject();
                item.addProperty("userID", leaderID);
                item.addProperty("empid", Store.str(leader, "empid"));
                item.addProperty("empname", Store.str(leader, "fullName"));
                item.addProperty("status", Store.str(leader, "status"));
                item.addProperty("moment", Store.str(leader, "moment"));
                users.add(item);
            }
        }
        return users.isEmpty() ? Reply.failed("No team found.") : Reply.list("Teams.", "users", users);
    }

    // ---- attendance ----

    /** userID, indate, outdate, orgID. One row per day up to today, with the counts. */
    private static JsonObject attendanceSheet(Form form, Store store) {
        JsonObject employee = store.find("employees", "userID", form.get("userID"));
        if (employee == null) {
            return Reply.failed("Please select an employee.");
        }
        LocalDate[] range = range(form.get("indate"), form.get("outdate"));
        if (range == null) {
            return Reply.failed("End date must not be before the start date.");
        }
        int present = 0;
        int absent = 0;
        int holiday = 0;
        int leave = 0;
        JsonArray data = new JsonArray();
        for (LocalDate date = range[0]; !date.isAfter(range[1]) && !date.isAfter(LocalDate.now()); date = date.plusDays(1)) {
            if (!joined(employee, date)) {
                continue;
            }
            JsonObject row = day(store, employee, date);
            String status = Store.str(row, "status");
            JsonObject settlement = settlement(store, employee, date);
            if (status.equals("absent") && settlement != null && LEAVE_KEYS.containsKey(Store.str(settlement, "leavetype"))) {
                row.addProperty("status", "leave");
                row.addProperty("type", Store.str(settlement, "leavetype"));
                status = "leave";
            }
            present += status.equals("present") ? 1 : 0;
            absent += status.equals("absent") ? 1 : 0;
            holiday += status.equals("holiday") ? 1 : 0;
            leave += status.equals("leave") ? 1 : 0;
            data.add(row);
        }
        JsonObject reply = Reply.list(data.isEmpty() ? "No Record Found." : "Attendance register.", "data", data);
        reply.addProperty("pesentcount", String.valueOf(present));
        reply.addProperty("absentcount", String.valueOf(absent));
        reply.addProperty("holidaycount", String.valueOf(holiday));
        reply.addProperty("leavecount", String.valueOf(leave));
        return reply;
    }

    /** userID, startdate, enddate. The absent days, each with its settlement or "null". */
    private static JsonObject absenceReport(Form form, Store store) {
        JsonObject employee = store.find("employees", "userID", form.get("userID"));
        if (employee == null) {
            return Reply.failed("Please select an employee.");
        }
        LocalDate[] range = range(form.get("startdate"), form.get("enddate"));
        if (range == null) {
            return Reply.failed("End date must not be before the start date.");
        }
        JsonArray data = new JsonArray();
        for (LocalDate date = range[0]; !date.isAfter(range[1]) && !date.isAfter(LocalDate.now()); date = date.plusDays(1)) {
            if (joined(employee, date) && Store.str(day(store, employee, date), "status").equals("absent")) {
                JsonObject settlement = settlement(store, employee, date);
                JsonObject row = new JsonObject();
                row.addProperty("date", date.toString());
                row.addProperty("status", settlement == null ? "null" : Store.str(settlement, "status"));
                data.add(row);
            }
        }
        if (data.isEmpty()) {
            return Reply.failed("No absence found in this period.");
        }
        JsonObject reply = Reply.list("Absence record.", "data", data);
        reply.addProperty("no_of_absenceday", String.valueOf(data.size()));
        return reply;
    }

    /**
     * orgID, userID, leavetype, date. Settles an absent day: a leave type takes one day from that
     * balance, "Debit Salary" marks the salary to be deducted, "No Leave" leaves the balances.
     */
    private static JsonObject settleAbsence(Form form, Store store) {
        JsonObject employee = store.find("employees", "userID", form.get("userID"));
        LocalDate date = date(form.get("date"));
        String type = form.get("leavetype");
        if (employee == null || date == null) {
            return Reply.failed("Please select an employee and a date.");
        }
        if (!Store.str(day(store, employee, date), "status").equals("absent")) {
            return Reply.failed("The employee was not absent on this day.");
        }
        String status;
        if (LEAVE_KEYS.containsKey(type)) {
            String key = LEAVE_KEYS.get(type);
            double balance = number(Store.str(employee, key));
            if (balance < 1) {
                return Reply.failed("Not enough " + type + " left.");
            }
            employee.addProperty(key, format(balance - 1));
            ledger(store, employee, type, "Absent on " + date, 0, 1, "1");
            status = type;
        } else if (type.equals("Debit Salary")) {
            status = "Salary to be deducted";
        } else if (type.equals("No Leave")) {
            status = "No Leave";
        } else {
            return Reply.failed("Please choose a leave type.");
        }
        JsonObject settlement = settlement(store, employee, date);
        if (settlement == null) {
            settlement = new JsonObject();
            settlement.addProperty("userID", Store.str(employee, "userID"));
            settlement.addProperty("date", date.toString());
            store.list("absence_settlements").add(settlement);
        }
        settlement.addProperty("leavetype", type);
        settlement.addProperty("status", status);
        return Reply.success("Absence settled.");
    }

    /** orgID, date1, date2, [locationID], [teamID]. Staff present on each day of the range. */
    private static JsonObject presentCount(Form form, Store store) {
        LocalDate[] range = range(form.get("date1"), form.get("date2"));
        if (range == null) {
            return Reply.failed("End date must not be before the start date.");
        }
        List<JsonObject> staff = filtered(store, form);
        JsonArray data = new JsonArray();
        for (LocalDate date = range[0]; !date.isAfter(range[1]); date = date.plusDays(1)) {
            int count = 0;
            for (JsonObject employee : staff) {
                count += punch(store, employee, date) != null ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", date.toString());
            row.addProperty("count1", String.valueOf(count));
            data.add(row);
        }
        return Reply.list("Attendance count.", "data", data);
    }

    /**
     * orgID, date (or fromdate), [locationID], [teamID or userID]. kind "present": staff who
     * punched in; "absent": staff absent that day; "inafter": in after office start plus the
     * buffer time; "outafter": out before office end. Each row's "time" is its in-time, except in
     * the organisation-wide (not by-staff) "outafter" reply, where it is the out-time.
     */
    private static JsonObject dayReport(Form form, Store store, String kind, boolean byStaff) {
        LocalDate date = date(form.get(form.has("fromdate") ? "fromdate" : "date"));
        if (date == null) {
            date = LocalDate.now();
        }
        JsonArray data = new JsonArray();
        for (JsonObject employee : filtered(store, form)) {
            JsonObject punch = punch(store, employee, date);
            boolean match;
            switch (kind) {
                case "present":
                    match = punch != null;
                    break;
                case "absent":
                    match = Store.str(day(store, employee, date), "status").equals("absent");
                    break;
                case "inafter":
                    match = punch != null && Store.str(row(store, employee, punch, date), "inflagtime").equals("1");
                    break;
                case "outafter":
                    match = punch != null && Store.str(row(store, employee, punch, date), "outflagtime").equals("1");
                    break;
                default:
                    return Reply.failed("Unknown report type.");
            }
            if (match) {
                JsonObject row = row(store, employee, punch, date);
                row.addProperty("time", Store.str(row, kind.equals("outafter") && !byStaff ? "outtime" : "intime"));
                data.add(row);
            }
        }
        return data.isEmpty() ? Reply.failed("No Record Found.") : Reply.list("Report.", "data", data);
    }

    // ---- leave ----

    /** orgID, userID. The four balances. */
    private static JsonObject leaveBalance(Form form, Store store) {
        JsonObject employee = store.find("employees", "userID", form.get("userID"));
        if (employee == null) {
            return Reply.failed("Please select an employee.");
        }
        JsonObject reply = Reply.success("Leave balance.");
        for (String key : LEAVE_KEYS.values()) {
            reply.addProperty(key, (int) number(Store.str(employee, key)));
        }
        return reply;
    }

    /** orgID, userID, earnleave, seakleave, casualleave, compensatory: the new balances. */
    private static JsonObject updateLeave(Form form, Store store) {
        JsonObject employee = store.find("employees", "userID", form.get("userID"));
        if (employee == null) {
            return Reply.failed("Please select an employee.");
        }
        for (String key : LEAVE_KEYS.values()) {
            if (!form.get(key).matches("\\d+(\\.\\d+)?")) {
                return Reply.failed("Please enter every balance as a number.");
            }
        }
        for (Map.Entry<String, String> leave : LEAVE_KEYS.entrySet()) {
            double before = number(Store.str(employee, leave.getValue()));
            double after = number(form.get(leave.getValue()));
            if (before != after) {
                employee.addProperty(leave.getValue(), format(after));
                ledger(store, employee, leave.getKey(), "Balance updated by admin",
                        Math.max(0, after - before), Math.max(0, before - after), after < before ? "1" : "0");
            }
        }
        return Reply.success("Leave balance updated.");
    }

    /** orgID, userID, leave (a leave name). The changes to that balance, then the leave taken. */
    private static JsonObject leaveDetail(Form form, Store store) {
        String userID = form.get("userID");
        String leave = form.get("leave");
        JsonArray data = new JsonArray();
        for (JsonObject entry : store.where("leave_ledger", "userID", userID)) {
            if (Store.str(entry, "leave").equals(leave)) {
                data.add(entry.deepCopy());
            }
        }
        for (JsonObject request : store.where("leaves", "userID", userID)) {
            if (Store.str(request, "type").equals(leave) && Store.str(request, "status").equals("approved")) {
                JsonObject row = new JsonObject();
                row.addProperty("date", Store.str(request, "startdate") + " to " + Store.str(request, "enddate"));
                row.addProperty("particulars", "Leave taken");
                row.addProperty("credited", "0");
                row.addProperty("debited", Store.str(request, "daycount"));
                row.addProperty("balance", "");
                row.addProperty("flag", "1");
                row.addProperty("message", Store.str(request, "reason"));
                data.add(row);
            }
        }
        return data.isEmpty() ? Reply.failed("No " + leave + " record found.") : Reply.list(leave + " detail.", "data", data);
    }

    /** userid, orgID. The employee's work from home of the last three months and ahead. */
    private static JsonObject workFromHomeHistory(Form form, Store store) {
        String from = LocalDate.now().minusMonths(3).toString();
        JsonArray data = new JsonArray();
        for (JsonObject wfh : store.where("wfh", "userID", form.get("userid"))) {
            if (Store.str(wfh, "enddate").compareTo(from) >= 0) {
                JsonObject row = new JsonObject();
                row.addProperty("startdate", Store.str(wfh, "startdate"));
                row.addProperty("enddate", Store.str(wfh, "enddate"));
                row.addProperty("status", Store.str(wfh, "status"));
                data.add(row);
            }
        }
        return data.isEmpty() ? Reply.failed("No work from home in the last three months.") : Reply.list("Work from home.", "data", data);
    }

    // ---- the staff app's records ----

    /**
     * userID, startdate, enddate, [locationID]. The field visits of the range with their photos
     * and kilometres; withTime (api_field_km) gives each date with its start time.
     */
    private static JsonObject fieldReport(Form form, Store store, boolean withTime) {
        List<JsonObject> visits = records(store, "fieldvisits", form, "startdate", "enddate");
        if (visits == null) {
            return Reply.failed("Please select an employee and a valid date range.");
        }
        JsonObject location = store.find("locations", "locationID", form.get("locationID"));
        double total = 0;
        JsonArray data = new JsonArray();
        for (JsonObject visit : visits) {
            if (location != null && !Store.str(visit, "officeName").equals(Store.str(location, "location"))) {
                continue;
            }
            JsonObject row = visit.deepCopy();
            String date = dated(visit).toString();
            row.remove("daysAgo");
            row.addProperty("date", withTime ? date + " " + Store.str(visit, "starttime") : date);
            row.addProperty("enddate", Store.str(visit, "endtime").isEmpty() ? "0000-00-00 00:00:00" : date + " " + Store.str(visit, "endtime"));
            if (!Store.str(visit, "image").equals("No Image")) {
                photo(store, Store.str(visit, "image"));
                for (JsonElement image : visit.getAsJsonArray("image2")) {
                    photo(store, image.getAsString());
                }
            }
            total += number(Store.str(visit, "Kilometers"));
            data.add(row);
        }
        JsonObject reply = Reply.list(data.isEmpty() ? "No Record Found." : "Field report.", "data", data);
        reply.addProperty("TotalKilometers", format(total));
        return reply;
    }

    /** userID, orgID, startdate, enddate. users[]: the photos taken on jobs. */
    private static JsonObject jobPhotos(Form form, Store store) {
        List<JsonObject> photos = records(store, "jobphotos", form, "startdate", "enddate");
        if (photos == null) {
            return Reply.failed("Please select an employee and a valid date range.");
        }
        JsonArray users = new JsonArray();
        for (JsonObject photo : photos) {
            JsonObject row = photo.deepCopy();
            row.remove("daysAgo");
            row.addProperty("jobdate", dated(photo).toString());
            photo(store, Store.str(photo, "image"));
            users.add(row);
        }
        return users.isEmpty() ? Reply.failed("No photo found in this period.") : Reply.list("Photos.", "users", users);
    }

    /** userID, orgID, indate, outdate. The moves in and out of the geofence. */
    private static JsonObject movements(Form form, Store store) {
        List<JsonObject> moves = records(store, "movements", form, "indate", "outdate");
        if (moves == null) {
            return Reply.failed("Please select an employee and a valid date range.");
        }
        JsonArray data = new JsonArray();
        for (JsonObject move : moves) {
            JsonObject row = new JsonObject();
            row.addProperty("dateinout", dated(move).toString());
            row.addProperty("timeinout", Store.str(move, "time"));
            row.addProperty("type", Store.str(move, "type"));
            row.addProperty("locationname", Store.str(move, "locationname"));
            row.addProperty("latitude", Store.str(move, "latitude"));
            row.addProperty("longitude", Store.str(move, "longitude"));
            data.add(row);
        }
        return data.isEmpty() ? Reply.failed("No movement found in this period.") : Reply.list("Movement record.", "data", data);
    }

    /** userID, fromDate, toDate (at most a month). The missed (or the answered) alarms by date. */
    private static JsonObject alarms(Form form, Store store, boolean missed) {
        List<JsonObject> alarms = records(store, "alarms", form, "fromDate", "toDate");
        if (alarms == null) {
            return Reply.failed("Please select an employee and a valid date range.");
        }
        if (date(form.get("fromDate")).plusMonths(1).isBefore(date(form.get("toDate")))) {
            return Reply.failed("Only one month of alarms can be shown.");
        }
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        for (JsonObject alarm : alarms) {
            if (Store.str(alarm, "type").equals("missed") == missed) {
                JsonObject time = alarm.deepCopy();
                time.remove("daysAgo");
                time.remove("userID");
                byDate.computeIfAbsent(dated(alarm).toString(), key -> new JsonArray()).add(time);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byDate.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", entry.getKey());
            row.add("time", entry.getValue());
            data.add(row);
        }
        return data.isEmpty() ? Reply.failed("No alarm found in this period.") : Reply.list("Night alarms.", "data", data);
    }

    /** orgID, userID, startdate, enddate. The hourly locations. */
    private static JsonObject autoLocations(Form form, Store store) {
        List<JsonObject> points = records(store, "autolocations", form, "startdate", "enddate");
        if (points == null) {
            return Reply.failed("Please select an employee and a valid date range.");
        }
        JsonArray data = new JsonArray();
        for (JsonObject point : points) {
            JsonObject row = point.deepCopy();
            row.remove("daysAgo");
            row.addProperty("date", dated(point).toString());
            data.add(row);
        }
        return data.isEmpty() ? Reply.failed("No location found in this period.") : Reply.list("Hourly locations.", "data", data);
    }

    // ---- helpers ----

    /** The active, not deleted staff of an organisation (all of them with everyone). */
    private static List<JsonObject> staff(Store store, String orgID, boolean activeOnly) {
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject employee : store.where("employees", "orgID", orgID)) {
            if (!Store.str(employee, "deleted").equals("yes")
                    && (!activeOnly || Store.str(employee, "status").equals("active"))) {
                staff.add(employee);
            }
        }
        return staff;
    }

    /** The active staff, narrowed by locationID and by the team of teamID (or userID, a leader). */
    private static List<JsonObject> filtered(Store store, Form form) {
        String locationID = form.get("locationID");
        String leader = form.get(form.has("teamID") ? "teamID" : "userID");
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject employee : staff(store, form.get("orgID"), true)) {
            JsonObject team = store.find("teams", "userID", Store.str(employee, "userID"));
            if ((locationID.isEmpty() || Store.str(employee, "locationID").equals(locationID))
                    && (leader.isEmpty() || team != null && Store.str(team, "assignedto").equals(leader))) {
                staff.add(employee);
            }
        }
        return staff;
    }

    /** The staff-app records of form's userID dated within the two form dates, oldest first. */
    private static List<JsonObject> records(Store store, String list, Form form, String fromKey, String toKey) {
        LocalDate[] range = range(form.get(fromKey), form.get(toKey));
        if (range == null || store.find("employees", "userID", form.get("userID")) == null) {
            return null;
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.where(list, "userID", form.get("userID"))) {
            if (!dated(record).isBefore(range[0]) && !dated(record).isAfter(range[1])) {
                records.add(record);
            }
        }
        records.sort((a, b) -> (dated(a) + Store.str(a, "time") + Store.str(a, "starttime") + Store.str(a, "jobtime"))
                .compareTo(dated(b) + Store.str(b, "time") + Store.str(b, "starttime") + Store.str(b, "jobtime")));
        return records;
    }

    /** The day of a record: today less its daysAgo. */
    private static LocalDate dated(JsonObject record) {
        return LocalDate.now().minusDays((long) number(Store.str(record, "daysAgo")));
    }

    private static JsonObject punch(Store store, JsonObject employee, LocalDate date) {
        for (JsonObject punch : store.where("punches", "userID", Store.str(employee, "userID"))) {
            if (dated(punch).equals(date)) {
                return punch;
            }
        }
        return null;
    }

    private static JsonObject settlement(Store store, JsonObject employee, LocalDate date) {
        for (JsonObject settlement : store.where("absence_settlements", "userID", Store.str(employee, "userID"))) {
            if (Store.str(settlement, "date").equals(date.toString())) {
                return settlement;
            }
        }
        return null;
    }

    /**
     * One register row: present (a punch), else holiday, approved leave, weekly off or absent.
     */
    private static JsonObject day(Store store, JsonObject employee, LocalDate date) {
        JsonObject punch = punch(store, employee, date);
        if (punch != null) {
            JsonObject row = row(store, employee, punch, date);
            row.addProperty("status", "present");
            return row;
        }
        JsonObject row = new JsonObject();
        row.addProperty("date", date.toString());
        for (JsonObject holiday : store.where("holidays", "orgID", Store.str(employee, "orgID"))) {
            if (Store.str(holiday, "date").equals(date.toString())) {
                row.addProperty("status", "holiday");
                row.addProperty("holiday_name", Store.str(holiday, "holiday_name"));
                return row;
            }
        }
        for (JsonObject leave : store.where("leaves", "userID", Store.str(employee, "userID"))) {
            if (Store.str(leave, "status").equals("approved") && covers(leave, date)) {
                row.addProperty("status", "leave");
                row.addProperty("type", Store.str(leave, "type"));
                return row;
            }
        }
        String day = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        if (Store.str(employee, "weeklyoff").contains(day)) {
            row.addProperty("status", "weeklyoff");
            row.addProperty("day", day);
            return row;
        }
        row.addProperty("status", "absent");
        return row;
    }

    /**
     * A punch as a report row: in late when after office start plus the buffer, out early when
     * before office end, the work-from-home tag and the hours worked.
     */
    private static JsonObject row(Store store, JsonObject employee, JsonObject punch, LocalDate date) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"intime", "outtime", "inlocationname", "inlatitiude", "inlongitude",
                "inflaglocation", "outlocationname", "outlatitiude", "outlongitude", "outflaglocation",
                "starttimeimage", "endtimeimage", "starttimereason", "endtimereason",
                "intimeby", "outtimeby", "intimebyID", "outtimebyID"}) {
            row.addProperty(key, punch == null ? "" : Store.str(punch, key));
        }
        row.addProperty("userID", Store.str(employee, "userID"));
        row.addProperty("fullName", Store.str(employee, "fullName"));
        row.addProperty("name", Store.str(employee, "fullName"));
        row.addProperty("date", date.toString());
        row.addProperty("autolocation", Store.str(employee, "autolocation"));
        row.addProperty("inflagtime", "0");
        row.addProperty("outflagtime", "0");
        row.addProperty("totaltime", "");
        row.addProperty("outdate", "0000-00-00");
        JsonObject org = store.org(Store.str(employee, "orgID"));
        LocalTime in = time(Store.str(row, "intime"));
        LocalTime out = time(Store.str(row, "outtime"));
        LocalTime start = time(Store.str(employee, "office_timefrom"));
        LocalTime end = time(Store.str(employee, "office_timeto"));
        LocalTime buffer = time(org == null ? "" : Store.str(org, "buffertime"));
        if (in != null && start != null) {
            Duration grace = buffer == null ? Duration.ZERO : Duration.between(LocalTime.MIDNIGHT, buffer);
            row.addProperty("inflagtime", in.isAfter(start.plus(grace)) ? "1" : "0");
        }
        if (out != null) {
            row.addProperty("outflagtime", end != null && out.isBefore(end) ? "1" : "0");
            row.addProperty("outdate", date.toString());
            if (in != null) {
                long minutes = Duration.between(in, out).toMinutes();
                row.addProperty("totaltime", String.format(Locale.ROOT, "%d:%02d", minutes / 60, minutes % 60));
            }
        }
        String wfh = "false";
        for (JsonObject assignment : store.where("wfh", "userID", Store.str(employee, "userID"))) {
            if (Store.str(assignment, "status").equals("approved") && LeaveWfhEndpoints.daysLeft(assignment).contains(date.toString())) {
                wfh = "true";
            }
        }
        row.addProperty("workfromhomestatus", wfh);
        row.addProperty("workfromhome", wfh.equals("true") ? "approved" : "");
        if (punch != null) {
            photo(store, Store.str(punch, "starttimeimage"));
            photo(store, Store.str(punch, "endtimeimage"));
        }
        return row;
    }

    /** Whether the employee had joined by that day (createdon "yyyy-MM-dd HH:mm:ss"). */
    private static boolean joined(JsonObject employee, LocalDate date) {
        String createdon = Store.str(employee, "createdon");
        LocalDate joined = date(createdon.length() >= 10 ? createdon.substring(0, 10) : createdon);
        return joined == null || !date.isBefore(joined);
    }

    private static boolean covers(JsonObject record, LocalDate date) {
        return Store.str(record, "startdate").compareTo(date.toString()) <= 0
                && Store.str(record, "enddate").compareTo(date.toString()) >= 0;
    }

    /** Adds a change of one leave balance to the ledger that the leave detail lists. */
    private static void ledger(Store store, JsonObject employee, String leave, String particulars,
                               double credited, double debited, String flag) {
        JsonObject entry = new JsonObject();
        entry.addProperty("userID", Store.str(employee, "userID"));
        entry.addProperty("leave", leave);
        entry.addProperty("date", LocalDate.now().toString());
        entry.addProperty("particulars", particulars);
        entry.addProperty("credited", format(credited));
        entry.addProperty("debited", format(debited));
        entry.addProperty("balance", Store.str(employee, LEAVE_KEYS.get(leave)));
        entry.addProperty("flag", flag);
        entry.addProperty("message", particulars);
        store.list("leave_ledger").add(entry);
    }

    /** Writes the placeholder photo at a seeded path that has no file yet. */
    private static void photo(Store store, String path) {
        if (!path.isEmpty() && !path.equals("No Image") && store.readFile(path) == null) {
            store.putFile(path, PHOTO);
        }
    }

    /** The two dates, or null when one is unreadable or the end is before the start. */
    private static LocalDate[] range(String from, String to) {
        LocalDate start = date(from);
        LocalDate end = date(to);
        return start == null || end == null || end.isBefore(start) ? null : new LocalDate[] {start, end};
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalTime time(String text) {
        try {
            return LocalTime.parse(text.length() == 5 ? text + ":00" : text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as text, without ".0" when whole. */
    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value);
    }
}
