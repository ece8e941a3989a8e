package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints the dashboard calls as it starts: licence checks, staff counts, languages and labels,
 * push token, device id and the organisation's shift presets.
 */
public final class DashboardEndpoints {

    private static final String[] SHIFT_KEYS = {
            "firstShiftStartTime", "firstShiftEndTime",
            "secondShiftStartTime", "secondShiftEndTime",
            "thirdShiftStartTime", "thirdShiftEndTime"};

    private DashboardEndpoints() {
    }

    public static void register(Map<String, Handler> endpoints) {
        endpoints.put("api_check_subscription.php", DashboardEndpoints::checkSubscription);
        endpoints.put("api_org_checkfacerecognition.php", DashboardEndpoints::checkFaceRecognition);
        endpoints.put("api_employeestatus.php", DashboardEndpoints::employeeStatus);
        endpoints.put("api_language_list.php", DashboardEndpoints::languageList);
        endpoints.put("api_language.php", DashboardEndpoints::languageLabels);
        endpoints.put("api_inserttoken_admin.php", DashboardEndpoints::insertToken);
        endpoints.put("update_imeinoadmin.php", DashboardEndpoints::updateImei);
        endpoints.put("api_get_shift_configurations.php", DashboardEndpoints::getShifts);
        endpoints.put("api_insert_shift_configurations.php", DashboardEndpoints::insertShifts);
    }

    /** orgID. sub_status is "IN" only for an organisation marked paid. */
    private static JsonObject checkSubscription(Form form, Store store) {
        String orgID = form.get("orgID");
        JsonObject reply;
        if (store.org(orgID) == null) {
            reply = Reply.failed("Organisation not found.");
        } else if (store.isPaid(orgID)) {
            reply = Reply.success("Subscription is active.");
        } else {
            reply = Reply.success("Subscription has expired.");
        }
        reply.addProperty("sub_status", store.isPaid(orgID) ? "IN" : "OUT");
        return reply;
    }

    /** orgID. facefeature is "1" only for an organisation marked paid. */
    private static JsonObject checkFaceRecognition(Form form, Store store) {
        String orgID = form.get("orgID");
        JsonObject reply;
        if (store.org(orgID) == null) {
            reply = Reply.failed("Organisation not found.");
        } else if (store.isPaid(orgID)) {
            reply = Reply.success("Face recognition is enabled.");
        } else {
            reply = Reply.success("Face recognition is not part of the subscription.");
        }
        reply.addProperty("facefeature", store.isPaid(orgID) ? "1" : "0");
        return reply;
    }

    /** orgID. Counts of the organisation's staff (deleted staff left out) and accounts. */
    private static JsonObject employeeStatus(Form form, Store store) {
        String orgID = form.get("orgID");
        JsonObject org = store.org(orgID);
        if (org == null) {
            return Reply.failed("Organisation not found.");
        }
        int active = 0;
        int deactivated = 0;
        for (JsonObject employee : store.where("employees", "orgID", orgID)) {
            if (Store.str(employee, "deleted").equalsIgnoreCase("yes")) {
                continue;
            }
            if (Store.str(employee, "status").equals("active")) {
                active++;
            } else {
                deactivated++;
            }
        }
        int subscribed;
        try {
            subscribed = Integer.parseInt(Store.str(org, "teamsize"));
        } catch (NumberFormatException e) {
            subscribed = 0;
        }
        int total = active + deactivated;
        JsonObject reply = Reply.success("Staff status.");
        reply.addProperty("subscribed_for", String.valueOf(subscribed));
        reply.addProperty("activated", String.valueOf(active));
        reply.addProperty("deactivated", String.valueOf(deactivated));
        reply.addProperty("total", String.valueOf(total));
        reply.addProperty("yet_to_be_added", String.valueOf(Math.max(0, subscribed - total)));
        reply.addProperty("assistancecount", String.valueOf(store.where("assistance", "assistance_orgid", orgID).size()));
        reply.addProperty("seniorobserver_admin", String.valueOf(store.where("reportviewers", "reportviewer_orgid", orgID).size()));
        return reply;
    }

    /** No parameters needed (the dashboard sends orgID). */
    private static JsonObject languageList(Form form, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject language : store.all("languages")) {
            JsonObject item = new JsonObject();
            item.addProperty("languagename", Store.str(language, "languagename"));
            item.addProperty("languagename1", Store.str(language, "languagename1"));
            data.add(item);
        }
        if (data.isEmpty()) {
            return Reply.failed("No language found.");
        }
        return Reply.list("Languages.", "data", data);
    }

    /** role, language. Every label of the language; label_id is a number. */
    private static JsonObject languageLabels(Form form, Store store) {
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, String> label : store.labels(form.get("language")).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("label_id", label.getKey());
            item.addProperty("labelName", label.getValue());
            data.add(item);
        }
        if (data.isEmpty()) {
            return Reply.failed("No labels found.");
        }
        return Reply.list("Labels.", "data", data);
    }

    /** orgID, token, timezone: the admin's push token. */
    private static JsonObject insertToken(Form form, Store store) {
        JsonObject org = store.org(form.get("orgID"));
        if (org == null) {
            return Reply.failed("Organisation not found.");
        }
        org.addProperty("token", form.get("token"));
        if (!form.get("timezone").isEmpty()) {
            org.addProperty("timezone", form.get("timezone"));
        }
        return Reply.success("Token saved.");
    }

    /** orgID, userID, imei: the signed-in device of an admin-side account, one per org and user. */
    private static JsonObject updateImei(Form form, Store store) {
        String orgID = form.get("orgID");
        String userID = form.get("userID");
        JsonObject device = null;
        for (JsonObject record : store.where("admin_devices", "orgID", orgID)) {
            if (Store.str(record, "userID").equals(userID)) {
                device = record;
            }
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("orgID", orgID);
            device.addProperty("userID", userID);
            store.list("admin_devices").add(device);
        }
        device.addProperty("imei", form.get("imei"));
        return Reply.success("Device saved.");
    }

    /** orgID. users[] holds the organisation's one row of the six shift times. */
    private static JsonObject getShifts(Form form, Store store) {
        String orgID = form.get("orgID");
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        JsonArray users = new JsonArray();
        for (JsonObject row : store.where("shift_configurations", "orgID", orgID)) {
            JsonObject item = new JsonObject();
            for (String key : SHIFT_KEYS) {
                item.addProperty(key, Store.str(row, key));
            }
            users.add(item);
        }
        return Reply.list(users.isEmpty() ? "No shift configured." : "Shift configurations.", "users", users);
    }

    /** orgID and the six shift times (HH:mm:ss or ""). Replaces the organisation's row. */
    private static JsonObject insertShifts(Form form, Store store) {
        String orgID = form.get("orgID");
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        JsonObject row = store.find("shift_configurations", "orgID", orgID);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("orgID", orgID);
            store.list("shift_configurations").add(row);
        }
        for (String key : SHIFT_KEYS) {
            row.addProperty(key, form.get(key));
        }
        return Reply.success("Shift timings saved.");
    }
}
