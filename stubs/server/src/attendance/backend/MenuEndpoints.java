package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * What the dashboard's menu and cards call: the holidays (list, add today or later, edit, delete;
 * dates are yyyy-MM-dd), the support message, the deleted-staff list (filled by the staff delete,
 * which keeps the record), and the leave report sent by e-mail (kept in the "mails" list).
 */
public final class MenuEndpoints {

    private MenuEndpoints() {
    }

    public static void register(Map<String, Handler> endpoints) {
        endpoints.put("api_get_holidaylist.php", MenuEndpoints::holidays);
        endpoints.put("api_insert_holiday.php", MenuEndpoints::insertHoliday);
        endpoints.put("api_update_holidays.php", MenuEndpoints::updateHoliday);
        endpoints.put("api_delete_holidays.php", MenuEndpoints::deleteHoliday);
        endpoints.put("api_contact_us.php", MenuEndpoints::contactUs);
        endpoints.put("api_get_leave_excelmail.php", MenuEndpoints::leaveExcelMail);
    }

    /** orgID. data[] holds id, date and holiday_name, by date. */
    private static JsonObject holidays(Form form, Store store) {
        List<JsonObject> holidays = store.where("holidays", "orgID", form.get("orgID"));
        holidays.sort(Comparator.comparing(holiday -> Store.str(holiday, "date")));
        JsonArray data = new JsonArray();
        for (JsonObject holiday : holidays) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(holiday, "id"));
            item.addProperty("date", Store.str(holiday, "date"));
            item.addProperty("holiday_name", Store.str(holiday, "holiday_name"));
            data.add(item);
        }
        return Reply.list(data.isEmpty() ? "No holiday found." : "Holidays.", "data", data);
    }

    /** orgID, date, holiday_name, timezone (the device's, which says what today is). */
    private static JsonObject insertHoliday(Form form, Store store) {
        JsonObject org = store.org(form.get("orgID"));
        if (org == null) {
            return Reply.failed("Organisation not found.");
        }
        LocalDate date = parse(form.get("date"));
        if (date == null || form.get("holiday_name").isEmpty()) {
            return Reply.failed("Please enter the holiday date and name.");
        }
        if (date.isBefore(today(form.get("timezone"), Store.str(org, "timezone")))) {
            return Reply.failed("The holiday date cannot be in the past.");
        }
        JsonObject holiday = new JsonObject();
        holiday.addProperty("id", store.nextId("holidays", "id"));
        holiday.addProperty("orgID", form.get("orgID"));
        holiday.addProperty("date", date.toString());
        holiday.addProperty("holiday_name", form.get("holiday_name"));
        store.list("holidays").add(holiday);
        return Reply.success("Holiday added.");
    }

    /** orgID, id, date, holiday_name. */
    private static JsonObject updateHoliday(Form form, Store store) {
        JsonObject holiday = findHoliday(form, store);
        if (holiday == null) {
            return Reply.failed("Holiday not found.");
        }
        LocalDate date = parse(form.get("date"));
        if (date == null || form.get("holiday_name").isEmpty()) {
            return Reply.failed("Please enter the holiday date and name.");
        }
        holiday.addProperty("date", date.toString());
        holiday.addProperty("holiday_name", form.get("holiday_name"));
        return Reply.success("Holiday updated.");
    }

    /** orgID, id. */
    private static JsonObject deleteHoliday(Form form, Store store) {
        JsonObject holiday = findHoliday(form, store);
        if (holiday == null) {
            return Reply.failed("Holiday not found.");
        }
        store.list("holidays").remove(holiday);
        return Reply.success("Holiday deleted.");
    }

    private static JsonObject findHoliday(Form form, Store store) {
        for (JsonObject holiday : store.where("holidays", "orgID", form.get("orgID"))) {
            if (Store.str(holiday, "id").equals(form.get("id"))) {
                return holiday;
            }
        }
        return null;
    }

    private static LocalDate parse(String date) {
        try {
            return LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Today in the first valid time zone of the two, else in the server's. */
    private static LocalDate today(String zone, String fallback) {
        for (String id : new String[] {zone, fallback}) {
            try {
                return LocalDate.now(ZoneId.of(id));
            } catch (DateTimeException e) {
                // not a zone id: try the next
            }
        }
        return LocalDate.now();
    }

    /** orgID, userID (sign-in name), to, from (e-mail), subject, message. */
    private static JsonObject contactUs(Form form, Store store) {
        JsonObject org = store.org(form.get("orgID"));
        if (org == null) {
            return Reply.failed("Organisation not found.");
        }
        if (!form.get("from").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.failed("Please enter a valid e-mail address.");
        }
        if (form.get("subject").isEmpty() || form.get("message").isEmpty()) {
            return Reply.failed("Please enter the subject and the message.");
        }
        JsonObject mail = new JsonObject();
        for (String key : new String[] {"orgID", "userID", "to", "from", "subject", "message"}) {
            mail.addProperty(key, form.get(key));
        }
        mail.addProperty("date", today("", Store.str(org, "timezone")).toString());
        store.list("support_messages").add(mail);
        return Reply.success("Your message has been sent. Our team will get back to you soon.");
    }

    /**
     * customer_id, username (the admin's e-mail), orgID; opened in the in-app browser. Mails the
     * leave balances and leave applications of the organisation's staff as a CSV sheet.
     */
    private static JsonObject leaveExcelMail(Form form, Store store) {
        JsonObject org = store.org(form.get("orgID"));
        if (org == null || !Store.str(org, "customer_id").equals(form.get("customer_id")) || form.get("username").isEmpty()) {
            return Reply.failed("Organisation not found.");
        }
        StringBuilder sheet = new StringBuilder("Emp ID,Name,Earned Leave,Sick Leave,Casual Leave,Compensatory\n");
        for (JsonObject employee : store.where("employees", "orgID", form.get("orgID"))) {
            if (!Store.str(employee, "deleted").equalsIgnoreCase("yes")) {
                sheet.append(String.join(",", Store.str(employee, "empid"), Store.str(employee, "fullName"),
                        Store.str(employee, "earnleave"), Store.str(employee, "seakleave"),
                        Store.str(employee, "casualleave"), Store.str(employee, "compensatory"))).append('\n');
            }
        }
        sheet.append("\nLeave ID,User ID,Type,From,To,Days,Status\n");
        for (JsonObject leave : store.where("leaves", "orgID", form.get("orgID"))) {
            sheet.append(String.join(",", Store.str(leave, "leaveid"), Store.str(leave, "userID"),
                    Store.str(leave, "type"), Store.str(leave, "startdate"), Store.str(leave, "enddate"),
                    Store.str(leave, "daycount"), Store.str(leave, "status"))).append('\n');
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("orgID", form.get("orgID"));
        mail.addProperty("to", form.get("username"));
        mail.addProperty("subject", "Leave report of " + Store.str(org, "irgName"));
        mail.addProperty("attachment", "leave_report.csv");
        mail.addProperty("content", sheet.toString());
        store.list("mails").add(mail);
        return Reply.success("The leave report has been sent to " + form.get("username") + ".");
    }
}
