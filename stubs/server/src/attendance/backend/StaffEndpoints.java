/*
 * Registers the staff endpoints, which read and change the Store's employees and teams rows, and
 * then hands registration on to HelperAccountEndpoints. Employee lookups skip rows whose deleted
 * flag is "yes", so a soft-deleted employee is listed only by deletedList. An empty orgID makes
 * employee() match any organisation, and updateEmail and resetDevice look staff up that way.
 * Records sent to the app pass through item(), which copies the row, drops PRIVATE_KEYS and adds
 * reporting_officer from the team row where the employee is a member. A team row pairs a member
 * userID with a leader in assignedto; createTeam skips staff already in a team, and deleteEmployee
 * removes the rows that name the employee in either role.
 */
package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the staff screens: the employee records (list, one record, add, edit, e-mail,
 * activate, deactivate, soft delete, device and password reset), each employee's work location,
 * office and lunch time, leave balances and feature switches, the organisation's saved locations
 * as offered by the pickers, and teams (who reports to whom). The assist admin and senior
 * observer accounts of the same screens are registered with them (HelperAccountEndpoints).
 */
public final class StaffEndpoints {

    /** Kept on the record but never sent back: the staff password and device binding. */
    private static final String[] PRIVATE_KEYS = {"password", "imei", "deleted", "deleted_date"};

    /** Fields api_insert_employee and api_update_employee write as they are sent. */
    private static final String[] PROFILE_KEYS = {
            "empid", "fullName", "designation", "countrycode", "mobile", "email", "weeklyoff",
            "latitude", "longitude", "location", "office_timefrom", "office_timeto", "earnleave",
            "seakleave", "casualleave", "compensatory", "nightalarm", "autolocation", "area",
            "lunchtimefrom", "lunchtimeto"};

    /** Feature flags a new employee starts with switched off (the two sent by the form aside). */
    private static final String[] NEW_FLAGS = {
            "moment", "videorecorder", "attendance_with_face_recognition", "is_face_register",
            "onlocationflag", "onlocationflag_end", "attendanceotherflag", "attendanceflag"};

    private static final String[] LEAVE_TYPES = {"earnleave", "seakleave", "casualleave", "compensatory"};

    private StaffEndpoints() {
    }

    public static void register(Map<String, Handler> endpoints) {
        endpoints.put("api_get_employeelist1.php", StaffEndpoints::employeeList);
        endpoints.put("api_get_employee_info.php", StaffEndpoints::employeeInfo);
        endpoints.put("api_insert_employee.php", StaffEndpoints::insertEmployee);
        endpoints.put("api_update_employee.php", StaffEndpoints::updateEmployee);
        endpoints.put("api_update_email.php", StaffEndpoints::updateEmail);
        endpoints.put("api_active_employee.php", (form, store) -> setStatus(form, store, "active"));
        endpoints.put("api_deactivate_employee.php", (form, store) -> setStatus(form, store, "deactivated"));
        endpoints.put("api_delete_employee.php", StaffEndpoints::deleteEmployee);
        endpoints.put("api_get_deactivated_emp_admin.php", StaffEndpoints::deactivatedList);
        endpoints.put("api_get_deleted_employee.php", StaffEndpoints::deletedList);
        endpoints.put("api_resetimei_employee.php", StaffEndpoints::resetDevice);
        endpoints.put("reset_staff_passward.php", StaffEndpoints::resetPassword);
        endpoints.put("api_set_location.php", StaffEndpoints::setLocation);
        endpoints.put("api_change_officetime.php", (form, store) -> setTimes(form, store, "office_timefrom", "office_timeto", "Office time"));
        endpoints.put("api_change_lunchtime.php", (form, store) -> setTimes(form, store, "lunchtimefrom", "lunchtimeto", "Lunch time"));
        endpoints.put("api_leave_insert.php", StaffEndpoints::leaveInsert);
        endpoints.put("api_update_nightalarm.php", (form, store) -> setFlag(form, store, "nightalarm", form.get("nightalarm")));
        endpoints.put("api_update_autolocation.php", (form, store) -> setFlag(form, store, "autolocation", form.get("autolocation")));
        endpoints.put("api_get_team.php", StaffEndpoints::team);
        endpoints.put("api_get_employee_notassigned.php", StaffEndpoints::notAssigned);
        endpoints.put("api_create_team.php", StaffEndpoints::createTeam);
        endpoints.put("api_delete_team.php", StaffEndpoints::deleteTeam);
        HelperAccountEndpoints.register(endpoints);
    }

    /** The organisation's employees that are not deleted, in seed and insert order. */
    private static List<JsonObject> staff(Store store, String orgID) {
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject employee : store.where("employees", "orgID", orgID)) {
            if (!Store.str(employee, "deleted").equalsIgnoreCase("yes")) {
                staff.add(employee);
            }
        }
        return staff;
    }

    /** The employee with this userID (of orgID, when one is sent), deleted ones left out. */
    private static JsonObject employee(Store store, String orgID, String userID) {
        for (JsonObject employee : store.where("employees", "userID", userID)) {
            if (!Store.str(employee, "deleted").equalsIgnoreCase("yes")
                    && (orgID.isEmpty() || Store.str(employee, "orgID").equals(orgID))) {
                return employee;
            }
        }
        return null;
    }

    /** The record as sent to the app: private keys left out, reporting_officer from the teams. */
    private static JsonObject item(Store store, JsonObject employee) {
        JsonObject item = employee.deepCopy();
        for (String key : PRIVATE_KEYS) {
            item.remove(key);
        }
        String officer = "Not Reporting To Anyone";
        JsonObject membership = store.find("teams", "userID", Store.str(employee, "userID"));
        if (membership != null) {
            JsonObject leader = employee(store, "", Store.str(membership, "assignedto"));
            if (leader != null) {
                officer = Store.str(leader, "fullName");
            }
        }
        item.addProperty("reporting_officer", officer);
        return item;
    }

    /** orgID. users[]: every employee, active or deactivated, with all fields the screens read. */
    private static JsonObject employeeList(Form form, Store store) {
        JsonArray users = new JsonArray();
        for (JsonObject employee : staff(store, form.get("orgID"))) {
            users.add(item(store, employee));
        }
        if (users.isEmpty()) {
            return Reply.failed("No employee found.");
        }
        return Reply.list("Employees.", "users", users);
    }

    /** orgID, userID. users[0] is the employee. */
    private static JsonObject employeeInfo(Form form, Store store) {
        JsonObject employee = employee(store, form.get("orgID"), form.get("userID"));
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        JsonArray users = new JsonArray();
        users.add(item(store, employee));
        return Reply.list("Employee.", "users", users);
    }

    /** Another employee (not deleted) already registered with this mobile number, or null. */
    private static JsonObject mobileTaken(Store store, String mobile, String exceptUserID) {
        for (JsonObject employee : store.where("employees", "mobile", mobile)) {
            if (!Store.str(employee, "deleted").equalsIgnoreCase("yes")
                    && !Store.str(employee, "userID").equals(exceptUserID)) {
                return employee;
            }
        }
        return null;
    }

    /** The form's name and mobile checks, shared by insert and update; null when they pass. */
    private static JsonObject checkProfile(Form form, Store store, String exceptUserID) {
        if (store.org(form.get("orgID")) == null) {
            return Reply.failed("Organisation not found.");
        }
        if (form.get("fullName").isEmpty() || form.get("mobile").isEmpty()) {
            return Reply.failed("Name and mobile number are required.");
        }
        if (mobileTaken(store, form.get("mobile"), exceptUserID) != null) {
            return Reply.failed("Mobile number " + form.get("mobile") + " is already registered.");
        }
        return null;
    }

    /** The full profile (see PROFILE_KEYS) plus locationID, createdon, timezone. */
    private static JsonObject insertEmployee(Form form, Store store) {
        JsonObject refused = checkProfile(form, store, "");
        if (refused != null) {
            return refused;
        }
        JsonObject employee = new JsonObject();
        employee.addProperty("userID", store.nextId("employees", "userID"));
        employee.addProperty("orgID", form.get("orgID"));
        for (String key : PROFILE_KEYS) {
            employee.addProperty(key, form.get(key));
        }
        employee.addProperty("locationID", form.get("locationID").isEmpty() ? "0" : form.get("locationID"));
        employee.addProperty("address", "0");
        employee.addProperty("password", form.get("mobile"));
        employee.addProperty("status", "active");
        for (String key : NEW_FLAGS) {
            employee.addProperty(key, "off");
        }
        employee.addProperty("createdon", form.get("createdon"));
        employee.addProperty("imei", "");
        employee.addProperty("deleted", "no");
        employee.addProperty("deleted_date", "");
        store.list("employees").add(employee);
        return Reply.success("Employee created successfully.");
    }

    /** orgID, userID and the profile fields; a missing field leaves the stored value. */
    private static JsonObject updateEmployee(Form form, Store store) {
        JsonObject employee = employee(store, form.get("orgID"), form.get("userID"));
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        JsonObject refused = checkProfile(form, store, form.get("userID"));
        if (refused != null) {
            return refused;
        }
        for (String key : PROFILE_KEYS) {
            if (form.has(key)) {
                employee.addProperty(key, form.get(key));
            }
        }
        return Reply.success("Employee updated successfully.");
    }

    /** newemail, userID (no orgID). */
    private static JsonObject updateEmail(Form form, Store store) {
        JsonObject employee = employee(store, "", form.get("userID"));
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        if (form.get("newemail").isEmpty()) {
            return Reply.failed("Please enter an e-mail address.");
        }
        employee.addProperty("email", form.get("newemail"));
        return Reply.success("E-mail updated successfully.");
    }

    /** orgID, userID. */
    private static JsonObject setStatus(Form form, Store store, String status) {
        JsonObject employee = employee(store, form.get("orgID"), form.get("userID"));
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        employee.addProperty("status", status);
        return Reply.success(Store.str(employee, "fullName") + " is " + status + " now.");
    }

    /**
     * orgID, userID. A soft delete: the record stays for the deleted-staff list; the employee
     * leaves the teams, as member and as leader.
     */
    private static JsonObject deleteEmployee(Form form, Store store) {
        JsonObject employee = employee(store, form.get("orgID"), form.get("userID"));
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        employee.addProperty("deleted", "yes");
        employee.addProperty("deleted_date", today(store, form.get("orgID")).toString());
        for (JsonObject membership : store.all("teams")) {
            if (Store.str(membership, "userID").equals(form.get("userID"))
                    || Store.str(membership, "assignedto").equals(form.get("userID"))) {
                store.list("teams").remove(membership);
            }
        }
        return Reply.success("Employee deleted successfully.");
    }

    private static LocalDate today(Store store, String orgID) {
        try {
            return LocalDate.now(ZoneId.of(Store.str(store.org(orgID), "timezone")));
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    /** orgID. data[]: userid (lowercase), fullName of the deactivated staff. */
    private static JsonObject deactivatedList(Form form, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject employee : staff(store, form.get("orgID"))) {
            if (!Store.str(employee, "status").equals("active")) {
                JsonObject item = new JsonObject();
                item.addProperty("userid", Store.str(employee, "userID"));
                item.addProperty("fullName", Store.str(employee, "fullName"));
                data.add(item);
            }
        }
        if (data.isEmpty()) {
            return Reply.failed("No Record Found");
        }
        return Reply.list("Deactivated staff.", "data", data);
    }

    /** orgID. data[]: fullName, deleted_date, email, mobile of the deleted staff. */
    private static JsonObject deletedList(Form form, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject employee : store.where("employees", "orgID", form.get("orgID"))) {
            if (Store.str(employee, "deleted").equalsIgnoreCase("yes")) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"fullName", "deleted_date", "email", "mobile"}) {
                    item.addProperty(key, Store.str(employee, key));
                }
                data.add(item);
            }
        }
        if (data.isEmpty()) {
            return Reply.failed("No deleted staff.");
        }
        return Reply.list("Deleted staff.", "data", data);
    }

    /** userID only: clears the device the staff app is bound to. */
    private static JsonObject resetDevice(Form form, Store store) {
        JsonObject employee = employee(store, "", form.get("userID"));
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        employee.addProperty("imei", "");
        return Reply.success("Device reset. " + Store.str(employee, "fullName") + " can log in on a new phone.");
    }

    /** userID, mobile, orgID: the staff password goes back to the mobile number. */
    private static JsonObject resetPassword(Form form, Store store) {
        JsonObject employee = employee(store, form.get("orgID"), form.get("userID"));
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        employee.addProperty("password", Store.str(employee, "mobile"));
        return Reply.success("Password reset. The new password is the registered mobile number.");
    }

    /** orgID, userID, location, latitude, longitude, locationID. */
    private static JsonObject setLocation(Form form, Store store) {
        JsonObject employee = employee(store, form.get("orgID"), form.get("userID"));
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        if (form.get("location").isEmpty()) {
            return Reply.failed("Please select a location.");
        }
        for (String key : new String[] {"location", "latitude", "longitude"}) {
            employee.addProperty(key, form.get(key));
        }
        employee.addProperty("locationID", form.get("locationID").isEmpty() ? "0" : form.get("locationID"));
        return Reply.success("Location set to " + form.get("location") + ".");
    }

    /** orgID, userID, from, to. */
    private static JsonObject setTimes(Form form, Store store, String fromKey, String toKey, String what) {
        JsonObject employee = employee(store, form.get("orgID"), form.get("userID"));
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        if (form.get("from").isEmpty() || form.get("to").isEmpty()) {
            return Reply.failed("Please select both times.");
        }
        employee.addProperty(fromKey, form.get("from"));
        employee.addProperty(toKey, form.get("to"));
        return Reply.success(what + " updated successfully.");
    }

    /** orgID, userID, leavetype, count (signed, e.g. "-1.0"), type credit|debit. */
    private static JsonObject leaveInsert(Form form, Store store) {
        JsonObject employee = employee(store, form.get("orgID"), form.get("userID"));
        String leaveType = form.get("leavetype");
        if (employee == null) {
            return Reply.failed("Employee not found.");
        }
        if (!List.of(LEAVE_TYPES).contains(leaveType)) {
            return Reply.failed("Unknown leave type.");
        }
        BigDecimal count;
        BigDecimal balance;
        try {
            count = new BigDecimal(form.get("count")).abs();
            balance = new BigDecimal(Store.str(employee, leaveType).isEmpty() ? "0" : Store.str(employee, leaveType));
        } catch (NumberFormatException e) {
            return Reply.failed("Please enter a number of days.");
        }
        if (form.get("type").equals("debit")) {
            count = count.negate();
        } else if (!form.get("type").equals("credit")) {
            return Reply.failed("Unknown type: " + form.get("type"));
        }
        BigDecimal result = balance.add(count).stripTrailingZeros();
        employee.addProperty(leaveType, result.scale() < 0 ? result.setScale(0).toPlainString() : result.toPlainString());
        return Reply.success("Leave " + (count.signum() < 0 ? "debited" : "credited") + " successfully.");
    }

    /**
     * orgID, userID (one id, or several joined by commas from the bulk screens), and the value
     * on|off. Writes the named flag of each employee.
     */
    private static JsonObject setFlag(Form form, Store store, String flag, String value) {
        if (!value.equals("on") && !value.equals("off")) {
            return Reply.failed("Switch must be on or off.");
        }
        int changed = 0;
        for (String userID : form.get("userID").split(",")) {
            JsonObject employee = employee(store, form.get("orgID"), userID.trim());
            if (employee != null) {
                employee.addProperty(flag, value);
                changed++;
            }
        }
        if (changed == 0) {
            return Reply.failed("Employee not found.");
        }
        return Reply.success("Switched " + value + " successfully.");
    }

    /** orgID, userID (the leader). users[]: id (membership), empname, empid, userID. */
    private static JsonObject team(Form form, Store store) {
        JsonArray users = new JsonArray();
        for (JsonObject membership : store.where("teams", "assignedto", form.get("userID"))) {
            JsonObject member = employee(store, form.get("orgID"), Store.str(membership, "userID"));
            if (member != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.str(membership, "id"));
                item.addProperty("empname", Store.str(member, "fullName"));
                item.addProperty("empid", Store.str(member, "empid"));
                item.addProperty("userID", Store.str(member, "userID"));
                users.add(item);
            }
        }
        if (users.isEmpty()) {
            return Reply.failed("No one reports to this employee.");
        }
        return Reply.list("Team.", "users", users);
    }

    /** orgID, userID (the leader). users[]: empname, userID of active staff in no team yet. */
    private static JsonObject notAssigned(Form form, Store store) {
        JsonArray users = new JsonArray();
        for (JsonObject employee : staff(store, form.get("orgID"))) {
            String userID = Store.str(employee, "userID");
            if (Store.str(employee, "status").equals("active") && !userID.equals(form.get("userID"))
                    && store.find("teams", "userID", userID) == null) {
                JsonObject item = new JsonObject();
                item.addProperty("empname", Store.str(employee, "fullName"));
                item.addProperty("userID", userID);
                users.add(item);
            }
        }
        if (users.isEmpty()) {
            return Reply.failed("Every staff member is already in a team.");
        }
        return Reply.list("Staff not in a team.", "users", users);
    }

    /** orgID, timezone, employee (userIDs joined by commas), assignedto (the leader's userID). */
    private static JsonObject createTeam(Form form, Store store) {
        String leader = form.get("assignedto");
        if (employee(store, form.get("orgID"), leader) == null) {
            return Reply.failed("Employee not found.");
        }
        int added = 0;
        for (String userID : form.get("employee").split(",")) {
            String member = userID.trim();
            if (!member.equals(leader) && employee(store, form.get("orgID"), member) != null
                    && store.find("teams", "userID", member) == null) {
                JsonObject membership = new JsonObject();
                membership.addProperty("id", store.nextId("teams", "id"));
                membership.addProperty("orgID", form.get("orgID"));
                membership.addProperty("assignedto", leader);
                membership.addProperty("userID", member);
                store.list("teams").add(membership);
                added++;
            }
        }
        if (added == 0) {
            return Reply.failed("Please select staff who are not in a team yet.");
        }
        return Reply.success(added + " staff added to the team.");
    }

    /** orgID, id (the membership row of api_get_team). */
    private static JsonObject deleteTeam(Form form, Store store) {
        JsonObject membership = store.find("teams", "id", form.get("id"));
        if (membership == null || !Store.str(membership, "orgID").equals(form.get("orgID"))) {
            return Reply.failed("Team member not found.");
        }
        store.list("teams").remove(membership);
        return Reply.success("Removed from the team.");
    }
}
