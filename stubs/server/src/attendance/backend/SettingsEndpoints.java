/*
 * Maps each settings endpoint name to a handler that reads the request Form, checks the
 * organisation and the inputs, then changes rows in the Store and answers with a Reply success or
 * failure. register expands the SWITCHES table into one lambda per endpoint, and only the two
 * face-recognition flags are gated on store.isPaid. setSwitch refuses the whole request when any
 * listed userID is unknown and writes nothing, while letterHead skips unknown ids and saves for
 * the rest. Circulars and letter heads pass checkUpload before store.saveUpload stores the file,
 * and each letter-head row holds the header and footer paths of one staff member.
 */
package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the admin's Settings and the screens it opens: the bulk feature switches, buffer
 * time, office locations, circulars and letter heads. The staff list is StaffEndpoints', and the
 * late-comer report that applies the buffer time is ReportEndpoints'.
 */
public final class SettingsEndpoints {

    /** Switch endpoint → the employee flag it writes. */
    private static final String[][] SWITCHES = {
            {"api_change_attedance_flag.php", "attendanceflag"},
            {"api_autolocation_switch.php", "autolocation"},
            {"api_moment_switch.php", "moment"},
            {"api_nightalarm_switch.php", "nightalarm"},
            {"api_videorecorder_switch.php", "videorecorder"},
            {"api_onlocation_switch.php", "onlocationflag"},
            {"api_onlocation_end_switch.php", "onlocationflag_end"},
            {"api_attendanceother_switch.php", "attendanceotherflag"},
            {"api_sfrs_switch.php", "attendance_with_face_recognition"},
            {"api_deleteface_switch.php", "is_face_register"}};

    /** Keys of a punch copied into a report row ("" when missing). */
    private static final String[] PUNCH_KEYS = {
            "intime", "outtime", "inlocationname", "inlatitiude", "inlongitude", "inflaglocation",
            "outlocationname", "outlatitiude", "outlongitude", "outflaglocation",
            "starttimereason", "endtimereason"};

    private static final String[] BUFFER_TIMES = {"00:00:00", "00:05:00", "00:10:00", "00:15:00"};

    /** Largest upload the app lets through: 1024 whole KB. */
    private static final int MAX_KB = 1024;

    private SettingsEndpoints() {
    }

    public static void register(Map<String, Handler> endpoints) {
        for (String[] sw : SWITCHES) {
            String flag = sw[1];
            boolean gated = flag.equals("attendance_with_face_recognition") || flag.equals("is_face_register");
            endpoints.put(sw[0], (form, store) -> setSwitch(form, store, flag, gated));
        }
        endpoints.put("api_buffertime_switch.php", SettingsEndpoints::bufferTime);
        endpoints.put("api_get_multi_location.php", SettingsEndpoints::locations);
        endpoints.put("api_insert_multi_location.php", SettingsEndpoints::insertLocation);
        endpoints.put("api_delete_multi_location.php", SettingsEndpoints::deleteLocation);
        endpoints.put("api_insertcircular.php", SettingsEndpoints::insertCircular);
        endpoints.put("api_get_circular.php", SettingsEndpoints::circulars);
        endpoints.put("api_delete_circular.php", SettingsEndpoints::deleteCircular);
        endpoints.put("api_insert_header.php", (form, store) -> letterHead(form, store, "header"));
        endpoints.put("api_insert_footer.php", (form, store) -> letterHead(form, store, "footer"));
    }

    /** The organisation's staff, deleted ones left out. */
    private static List<JsonObject> staff(Store store, String orgID) {
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject employee : store.where("employees", "orgID", orgID)) {
            if (!Store.str(employee, "deleted").equalsIgnoreCase("yes")) {
                staff.add(employee);
            }
        }
        return staff;
    }

    private static JsonObject employee(Store store, String orgID, String userID) {
        for (JsonObject employee : staff(store, orgID)) {
            if (Store.str(employee, "userID").equals(userID)) {
                return employee;
            }
        }
        return null;
    }

    /**
     * orgID, userID (one id or a comma-joined list), switch (on/off): writes the flag of each chosen
     * staff member. The face-recognition switches need the organisation's face licence.
     */
    private static JsonObject setSwitch(Form form, Store store, String flag, boolean gated) {
        String orgID = form.get("orgID");
        String value = form.get("switch").toLowerCase();
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        if (gated && !store.isPaid(orgID)) {
            return Reply.failed("You have not subscribed for this feature.");
        }
        if (!value.equals("on") && !value.equals("off")) {
            return Reply.failed("Switch must be on or off.");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String userID : form.get("userID").split(",")) {
            if (userID.trim().isEmpty()) {
                continue;
            }
            JsonObject employee = employee(store, orgID, userID.trim());
            if (employee == null) {
                return Reply.failed("Staff " + userID.trim() + " not found.");
            }
            chosen.add(employee);
        }
        if (chosen.isEmpty()) {
            return Reply.failed("Please select staff.");
        }
        for (JsonObject employee : chosen) {
            employee.addProperty(flag, value);
        }
        return Reply.success("Switch turned " + value + " for " + chosen.size() + " staff.");
    }

    /** orgID, buffertime (00:00:00, 00:05:00, 00:10:00 or 00:15:00): the org's grace period. */
    private static JsonObject bufferTime(Form form, Store store) {
        JsonObject org = store.org(form.get("orgID"));
        if (org == null) {
            return Reply.failed("Organisation not found.");
        }
        String buffer = form.get("buffertime");
        if (!List.of(BUFFER_TIMES).contains(buffer)) {
            return Reply.failed("Please choose 0, 5, 10 or 15 minutes.");
        }
        org.addProperty("buffertime", buffer);
        return Reply.success("Buffer time saved.");
    }

    /** orgID. users[]: the office locations. */
    private static JsonObject locations(Form form, Store store) {
        JsonArray users = new JsonArray();
        for (JsonObject location : store.where("locations", "orgID", form.get("orgID"))) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"locationID", "location", "address", "latitude", "longitude"}) {
                item.addProperty(key, Store.str(location, key));
            }
            users.add(item);
        }
        if (users.isEmpty()) {
            return Reply.failed("No location found.");
        }
        return Reply.list("Office locations.", "users", users);
    }

    /** orgID, locationname, address, latitude, longitude. */
    private static JsonObject insertLocation(Form form, Store store) {
        String orgID = form.get("orgID");
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        if (form.get("locationname").isEmpty()) {
            return Reply.failed("Please enter a name for the location.");
        }
        try {
            Double.parseDouble(form.get("latitude"));
            Double.parseDouble(form.get("longitude"));
        } catch (NumberFormatException e) {
            return Reply.failed("Please pick the location on the map.");
        }
        JsonObject location = new JsonObject();
        location.addProperty("locationID", store.nextId("locations", "locationID"));
        location.addProperty("orgID", orgID);
        location.addProperty("location", form.get("locationname"));
        location.addProperty("address", form.get("address"));
        location.addProperty("latitude", form.get("latitude"));
        location.addProperty("longitude", form.get("longitude"));
        store.list("locations").add(location);
        return Reply.success("Location added.");
    }

    /** orgID, locationID. */
    private static JsonObject deleteLocation(Form form, Store store) {
        for (JsonObject location : store.where("locations", "orgID", form.get("orgID"))) {
            if (Store.str(location, "locationID").equals(form.get("locationID"))) {
                store.list("locations").remove(location);
                return Reply.success("Location deleted.");
            }
        }
        return Reply.failed("Location not found.");
    }

    /** A refusal when the upload is missing or over the app's limit, else null. */
    private static JsonObject checkUpload(Form.Upload upload) {
        if (upload == null) {
            return Reply.failed("Please select a file.");
        }
        if (upload.bytes.length / 1024 > MAX_KB) {
            return Reply.failed("Please select a file of 1 MB or less.");
        }
        return null;
    }

    /** Multipart: file, orgID, circular_no, description (subject), name (the kind). */
    private static JsonObject insertCircular(Form form, Store store) {
        String orgID = form.get("orgID");
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        Form.Upload file = form.file("file");
        JsonObject refused = checkUpload(file);
        if (refused != null) {
            return refused;
        }
        if (form.get("name").isEmpty()) {
            return Reply.failed("Please enter a name.");
        }
        JsonObject circular = new JsonObject();
        circular.addProperty("id", store.nextId("circulars", "id"));
        circular.addProperty("orgID", orgID);
        circular.addProperty("name", form.get("name"));
        circular.addProperty("circular_no", form.get("circular_no"));
        circular.addProperty("description", form.get("description"));
        circular.addProperty("path", store.saveUpload("circulars", file));
        circular.addProperty("date", LocalDate.now().toString());
        store.list("circulars").add(circular);
        return Reply.success(form.get("name") + " uploaded successfully.");
    }

    /** orgID. data[]: the uploaded circulars, newest first. */
    private static JsonObject circulars(Form form, Store store) {
        List<JsonObject> list = store.where("circulars", "orgID", form.get("orgID"));
        JsonArray data = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"id", "name", "circular_no", "description", "path", "date"}) {
                item.addProperty(key, Store.str(list.get(i), key));
            }
            data.add(item);
        }
        if (data.isEmpty()) {
            return Reply.failed("No circular found.");
        }
        return Reply.list("Circulars.", "data", data);
    }

    /** orgID, id. */
    private static JsonObject deleteCircular(Form form, Store store) {
        for (JsonObject circular : store.where("circulars", "orgID", form.get("orgID"))) {
            if (Store.str(circular, "id").equals(form.get("id"))) {
                store.list("circulars").remove(circular);
                return Reply.success("Circular deleted.");
            }
        }
        return Reply.failed("Circular not found.");
    }

    /** Multipart: file, orgID, userID (comma-joined): the header or footer image of those staff. */
    private static JsonObject letterHead(Form form, Store store, String part) {
        String orgID = form.get("orgID");
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        Form.Upload file = form.file("file");
        JsonObject refused = checkUpload(file);
        if (refused != null) {
            return refused;
        }
        List<String> users = new ArrayList<>();
        for (String userID : form.get("userID").split(",")) {
            if (employee(store, orgID, userID.trim()) != null) {
                users.add(userID.trim());
            }
        }
        if (users.isEmpty()) {
            return Reply.failed("Please select staff.");
        }
        String path = store.saveUpload("letterheads", file);
        for (String userID : users) {
            JsonObject letterHead = null;
            for (JsonObject record : store.where("letterheads", "orgID", orgID)) {
                if (Store.str(record, "userID").equals(userID)) {
                    letterHead = record;
                }
            }
            if (letterHead == null) {
                letterHead = new JsonObject();
                letterHead.addProperty("orgID", orgID);
                letterHead.addProperty("userID", userID);
                store.list("letterheads").add(letterHead);
            }
            letterHead.addProperty(part, path);
        }
        return Reply.success((part.equals("header") ? "Header" : "Footer") + " saved for " + users.size() + " staff.");
    }
}
