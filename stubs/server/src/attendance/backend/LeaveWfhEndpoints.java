package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Leave and work-from-home (WFH): the applications the staff app files ("leaves" and "wfh" records
 * with status "pending"), the admin's answers to them, and the WFH days the admin schedules for
 * chosen staff or cancels. An approved leave is taken off the staff member's balance of its type.
 * A WFH record holds its days from startdate to enddate (every day, or every second day for
 * "alternateday") and the days cancelled since, in cancelled_dates (comma-separated yyyy-MM-dd).
 */
public final class LeaveWfhEndpoints {

    /** Leave type names as the staff app files them, and the employee balance each one uses. */
    private static final Map<String, String> BALANCES = Map.of(
            "Casual Leave", "casualleave",
            "Sick Leave", "seakleave",
            "Earned Leave", "earnleave",
            "Compensatory Leave", "compensatory");

    private LeaveWfhEndpoints() {
    }

    public static void register(Map<String, Handler> endpoints) {
        endpoints.put("api_pending_leave.php", LeaveWfhEndpoints::pendingLeave);
        endpoints.put("api_get_pending_leave.php", LeaveWfhEndpoints::pendingLeaveOfStaff);
        endpoints.put("api_leave_response.php", LeaveWfhEndpoints::leaveResponse);
        endpoints.put("api_pending_workfromhomelist.php", LeaveWfhEndpoints::pendingWfh);
        endpoints.put("api_workfromhome_response1.php", LeaveWfhEndpoints::wfhResponse);
        endpoints.put("api_get_workfromhome_list.php", LeaveWfhEndpoints::wfhList);
        endpoints.put("api_insert_workfromhome_daytype.php", LeaveWfhEndpoints::insertWfh);
        endpoints.put("api_cancel_workfromhome.php", LeaveWfhEndpoints::cancelWfh);
    }

    /** orgID. data[] holds the organisation's pending leave applications. */
    private static JsonObject pendingLeave(Form form, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject leave : store.where("leaves", "orgID", form.get("orgID"))) {
            JsonObject employee = staff(store, leave);
            if (Store.str(leave, "status").equals("pending") && employee != null) {
                data.add(pendingRow(leave, employee, "leaveid", Store.str(leave, "type"), Store.str(leave, "daycount")));
            }
        }
        return Reply.list(data.isEmpty() ? "No pending leave." : "Pending leave.", "data", data);
    }

    /** orgID, userID, timezone. data[] holds one staff member's pending leave (userid in lower case). */
    private static JsonObject pendingLeaveOfStaff(Form form, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject leave : store.where("leaves", "userID", form.get("userID"))) {
            if (Store.str(leave, "orgID").equals(form.get("orgID")) && Store.str(leave, "status").equals("pending")) {
                JsonObject item = new JsonObject();
                item.addProperty("leaveid", Store.str(leave, "leaveid"));
                item.addProperty("userid", Store.str(leave, "userID"));
                item.addProperty("type", Store.str(leave, "type"));
                item.addProperty("startdate", Store.str(leave, "startdate"));
                item.addProperty("enddate", Store.str(leave, "enddate"));
                item.addProperty("daycount", Store.str(leave, "daycount"));
                data.add(item);
            }
        }
        return Reply.list(data.isEmpty() ? "No pending leave." : "Pending leave.", "data", data);
    }

    /**
     * userID, leaveid, status (approved, rejected, or pending for "answer later"), timezone. An
     * approved leave is taken off the staff member's balance of its type. "pending" changes
     * nothing; the app's Later button sends it for a leave or leave-cancel notice.
     */
    private static JsonObject leaveResponse(Form form, Store store) {
        JsonObject leave = store.find("leaves", "leaveid", form.get("leaveid"));
        String status = form.get("status");
        if (leave == null || !Store.str(leave, "userID").equals(form.get("userID"))) {
            return Reply.failed("Leave application not found.");
        }
        if (status.equals("pending")) {
            return Reply.success("You can answer this application later.");
        }
        if (!status.equals("approved") && !status.equals("rejected")) {
            return Reply.failed("Unknown answer: " + status);
        }
        if (!Store.str(leave, "status").equals("pending")) {
            return Reply.failed("This application has already been answered.");
        }
        leave.addProperty("status", status);
        String balance = BALANCES.get(Store.str(leave, "type"));
        JsonObject employee = staff(store, leave);
        if (status.equals("approved") && balance != null && employee != null) {
            double left = number(Store.str(employee, balance)) - number(Store.str(leave, "daycount"));
            employee.addProperty(balance, left == Math.rint(left) ? String.valueOf((long) left) : String.valueOf(left));
        }
        return Reply.success(status.equals("approved") ? "Leave approved." : "Leave rejected.");
    }

    /** orgID. data[] holds the organisation's pending WFH applications, shaped as pending leave. */
    private static JsonObject pendingWfh(Form form, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject wfh : store.where("wfh", "orgID", form.get("orgID"))) {
            JsonObject employee = staff(store, wfh);
            if (Store.str(wfh, "status").equals("pending") && employee != null) {
                String type = "Work From Home (" + Store.str(wfh, "daytype") + ")";
                data.add(pendingRow(wfh, employee, "id", type, String.valueOf(days(wfh).size())));
            }
        }
        return Reply.list(data.isEmpty() ? "No pending work from home." : "Pending work from home.", "data", data);
    }

    /** userID, wfhid, status (approved, disapproved, or pending for "answer later"), timezone. */
    private static JsonObject wfhResponse(Form form, Store store) {
        JsonObject wfh = store.find("wfh", "id", form.get("wfhid"));
        String status = form.get("status");
        if (wfh == null || !Store.str(wfh, "userID").equals(form.get("userID"))) {
            return Reply.failed("Work from home application not found.");
        }
        if (!status.equals("approved") && !status.equals("disapproved") && !status.equals("pending")) {
            return Reply.failed("Unknown answer: " + status);
        }
        if (!Store.str(wfh, "status").equals("pending")) {
            return Reply.failed("This application has already been answered.");
        }
        if (status.equals("pending")) {
            return Reply.success("You can answer this application later.");
        }
        wfh.addProperty("status", status);
        return Reply.success(status.equals("approved") ? "Work from home approved." : "Work from home disapproved.");
    }

    /**
     * orgID, switch. "on": one row per current WFH assignment (approved, ending today or later,
     * with a day not cancelled). "off": the active staff without one. Rows carry id (the WFH
     * record, "" for "off"), date, startdate, enddate, fullName, orgID, userID.
     */
    private static JsonObject wfhList(Form form, Store store) {
        String orgID = form.get("orgID");
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        boolean on = form.get("switch").equals("on");
        JsonArray users = new JsonArray();
        for (JsonObject employee : store.where("employees", "orgID", orgID)) {
            if (!Store.str(employee, "status").equals("active") || Store.str(employee, "deleted").equalsIgnoreCase("yes")) {
                continue;
            }
            List<JsonObject> current = current(store, Store.str(employee, "userID"));
            if (on) {
                for (JsonObject wfh : current) {
                    users.add(wfhRow(employee, wfh));
                }
            } else if (current.isEmpty()) {
                users.add(wfhRow(employee, null));
            }
        }
        return Reply.list(users.isEmpty() ? "No staff found." : "Staff.", "users", users);
    }

    /**
     * orgID, userID (comma list), daytype (everyday or alternateday), startdate, enddate
     * (yyyy-MM-dd). Each chosen staff member gets an approved WFH assignment.
     */
    private static JsonObject insertWfh(Form form, Store store) {
        String orgID = form.get("orgID");
        String daytype = form.get("daytype");
        LocalDate start = date(form.get("startdate"));
        LocalDate end = date(form.get("enddate"));
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        if (!daytype.equals("everyday") && !daytype.equals("alternateday")) {
            return Reply.failed("Choose every day or alternate days.");
        }
        if (start == null || end == null) {
            return Reply.failed("Choose the start and end dates.");
        }
        if (end.isBefore(start)) {
            return Reply.failed("The end date cannot be before the start date.");
        }
        List<JsonObject> staff = new ArrayList<>();
        for (String userID : userIDs(form)) {
            JsonObject employee = store.find("employees", "userID", userID);
            if (employee == null || !Store.str(employee, "orgID").equals(orgID)) {
                return Reply.failed("Staff member " + userID + " not found.");
            }
            staff.add(employee);
        }
        if (staff.isEmpty()) {
            return Reply.failed("Choose the staff.");
        }
        for (JsonObject employee : staff) {
            JsonObject wfh = new JsonObject();
            wfh.addProperty("id", store.nextId("wfh", "id"));
            wfh.addProperty("orgID", orgID);
            wfh.addProperty("userID", Store.str(employee, "userID"));
            wfh.addProperty("daytype", daytype);
            wfh.addProperty("startdate", start.toString());
            wfh.addProperty("enddate", end.toString());
            wfh.addProperty("date", LocalDate.now().toString());
            wfh.addProperty("reason", "Scheduled by the admin");
            wfh.addProperty("status", "approved");
            wfh.addProperty("cancelled_dates", "");
            store.list("wfh").add(wfh);
        }
        return Reply.success("Work from home scheduled for " + staff.size() + " staff.");
    }

    /**
     * Either orgID, userID (comma list), switch=cancel: cancels those staff's current assignments
     * whole; or id (the WFH record), useID (the staff member, so spelt by the app), orgID, fromDate
     * (yyyy/MM/dd): cancels that one day, and the assignment once no day is left.
     */
    private static JsonObject cancelWfh(Form form, Store store) {
        if (form.get("switch").equals("cancel")) {
            int cancelled = 0;
            for (String userID : userIDs(form)) {
                for (JsonObject wfh : current(store, userID)) {
                    if (Store.str(wfh, "orgID").equals(form.get("orgID"))) {
                        wfh.addProperty("status", "cancelled");
                        cancelled++;
                    }
                }
            }
            return cancelled == 0 ? Reply.failed("No work from home to cancel.")
                    : Reply.success("Work from home cancelled.");
        }
        JsonObject wfh = store.find("wfh", "id", form.get("id"));
        if (wfh == null || !Store.str(wfh, "userID").equals(form.get("useID"))
                || !Store.str(wfh, "orgID").equals(form.get("orgID")) || !Store.str(wfh, "status").equals("approved")) {
            return Reply.failed("Work from home not found.");
        }
        LocalDate day = date(form.get("fromDate").replace('/', '-'));
        Set<String> left = daysLeft(wfh);
        if (day == null || !left.contains(day.toString())) {
            return Reply.failed("That day is not a work-from-home day.");
        }
        Set<String> cancelledDates = cancelledDates(wfh);
        cancelledDates.add(day.toString());
        wfh.addProperty("cancelled_dates", String.join(",", cancelledDates));
        if (left.size() == 1) {
            wfh.addProperty("status", "cancelled");
        }
        return Reply.success("Work from home on " + day + " cancelled.");
    }

    private static JsonObject pendingRow(JsonObject record, JsonObject employee, String idKey, String type, String daycount) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.str(record, idKey));
        item.addProperty("userID", Store.str(record, "userID"));
        item.addProperty("fullName", Store.str(employee, "fullName"));
        item.addProperty("type", type);
        item.addProperty("startdate", Store.str(record, "startdate"));
        item.addProperty("enddate", Store.str(record, "enddate"));
        item.addProperty("daycount", daycount);
        item.addProperty("reason", Store.str(record, "reason"));
        return item;
    }

    private static JsonObject wfhRow(JsonObject employee, JsonObject wfh) {
        JsonObject item = new JsonObject();
        item.addProperty("id", wfh == null ? "" : Store.str(wfh, "id"));
        item.addProperty("date", wfh == null ? "" : Store.str(wfh, "date"));
        item.addProperty("startdate", wfh == null ? "" : Store.str(wfh, "startdate"));
        item.addProperty("enddate", wfh == null ? "" : Store.str(wfh, "enddate"));
        item.addProperty("fullName", Store.str(employee, "fullName"));
        item.addProperty("orgID", Store.str(employee, "orgID"));
        item.addProperty("userID", Store.str(employee, "userID"));
        return item;
    }

    /** The staff member's approved WFH assignments that still have a day today or later. */
    private static List<JsonObject> current(Store store, String userID) {
        List<JsonObject> current = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (JsonObject wfh : store.where("wfh", "userID", userID)) {
            if (Store.str(wfh, "status").equals("approved") && Store.str(wfh, "enddate").compareTo(today) >= 0) {
                current.add(wfh);
            }
        }
        return current;
    }

    /** The record's staff member, if still on the books. */
    private static JsonObject staff(Store store, JsonObject record) {
        JsonObject employee = store.find("employees", "userID", Store.str(record, "userID"));
        return employee == null || Store.str(employee, "deleted").equalsIgnoreCase("yes") ? null : employee;
    }

    /** The WFH days of a record as yyyy-MM-dd: every day, or every second day for alternateday. */
    private static Set<String> days(JsonObject wfh) {
        Set<String> days = new LinkedHashSet<>();
        LocalDate start = date(Store.str(wfh, "startdate"));
        LocalDate end = date(Store.str(wfh, "enddate"));
        int step = Store.str(wfh, "daytype").equals("alternateday") ? 2 : 1;
        for (LocalDate day = start; start != null && end != null && !day.isAfter(end); day = day.plusDays(step)) {
            days.add(day.toString());
        }
        return days;
    }

    /** The record's WFH days less its cancelled dates; the reports tag these days as WFH. */
    static Set<String> daysLeft(JsonObject wfh) {
        Set<String> left = days(wfh);
        left.removeAll(cancelledDates(wfh));
        return left;
    }

    private static Set<String> cancelledDates(JsonObject wfh) {
        Set<String> dates = new LinkedHashSet<>();
        for (String date : Store.str(wfh, "cancelled_dates").split(",")) {
            if (!date.isEmpty()) {
                dates.add(date);
            }
        }
        return dates;
    }

    private static List<String> userIDs(Form form) {
        List<String> ids = new ArrayList<>();
        for (String id : Arrays.asList(form.get("userID").split(","))) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
