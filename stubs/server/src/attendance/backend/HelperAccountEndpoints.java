package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The accounts an admin creates beside the staff: the organisation's one assist admin and its
 * senior observers (report viewers). Both sign in with the e-mail as user name and the mobile
 * number as first password (see AccountEndpoints).
 */
public final class HelperAccountEndpoints {

    private static final String[] ASSISTANCE_KEYS = {
            "assistance_id", "assistance_name", "assistance_countrycode", "assistance_mobile", "assistance_email"};

    private static final String[] VIEWER_KEYS = {
            "reportviewer_id", "reportviewer_name", "reportviewer_mobile", "reportviewer_email", "reportviewer_countrycode"};

    private HelperAccountEndpoints() {
    }

    public static void register(Map<String, Handler> endpoints) {
        endpoints.put("api_get_assistance.php", HelperAccountEndpoints::getAssistance);
        endpoints.put("api_insert_assistance.php", HelperAccountEndpoints::insertAssistance);
        endpoints.put("api_update_assistance.php", HelperAccountEndpoints::updateAssistance);
        endpoints.put("api_delete_at_assistance.php", HelperAccountEndpoints::deleteAssistance);
        endpoints.put("api_get_reportviewer.php", HelperAccountEndpoints::getViewers);
        endpoints.put("api_insert_reportviewer.php", HelperAccountEndpoints::insertViewer);
        endpoints.put("api_update_reportviewer.php", HelperAccountEndpoints::updateViewer);
        endpoints.put("api_delete_reportviewer.php", HelperAccountEndpoints::deleteViewer);
    }

    /** The records, each with only the given keys, as a users[] reply; failed when none. */
    private static JsonObject users(Iterable<JsonObject> records, String[] keys, String none) {
        JsonArray users = new JsonArray();
        for (JsonObject record : records) {
            JsonObject item = new JsonObject();
            for (String key : keys) {
                item.addProperty(key, Store.str(record, key));
            }
            users.add(item);
        }
        return users.isEmpty() ? Reply.failed(none) : Reply.list("Accounts.", "users", users);
    }

    /** The record of list whose idKey and orgKey match, or null. */
    private static JsonObject record(Store store, String list, String idKey, String id, String orgKey, String orgID) {
        JsonObject record = store.find(list, idKey, id);
        return record != null && Store.str(record, orgKey).equals(orgID) ? record : null;
    }

    /** A sign-in name (e-mail) already used by another account of the list, ignoring case. */
    private static boolean nameTaken(Store store, String list, String key, String name, JsonObject except) {
        for (JsonObject record : store.all(list)) {
            if (record != except && Store.str(record, key).equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** Copies the form's name, e-mail (also the sign-in name), country code and mobile. */
    private static void copyContact(Form form, JsonObject record, String prefix) {
        for (String key : new String[] {"name", "email", "countrycode", "mobile"}) {
            record.addProperty(prefix + key, form.get(prefix + key));
        }
        record.addProperty(prefix + "username", form.get(prefix + "email"));
    }

    private static JsonObject checkContact(Form form, String prefix) {
        if (form.get(prefix + "name").isEmpty() || form.get(prefix + "mobile").isEmpty() || form.get(prefix + "email").isEmpty()) {
            return Reply.failed("Name, mobile number and e-mail are required.");
        }
        return null;
    }

    /** orgID. users[0] is the organisation's assist admin. */
    private static JsonObject getAssistance(Form form, Store store) {
        return users(store.where("assistance", "assistance_orgid", form.get("orgID")), ASSISTANCE_KEYS, "No assist admin created yet.");
    }

    /**
     * assistance_orgid, _name, _email, _countrycode, _mobile, _username, _passward, _designation.
     * An organisation has one assist admin, so a new one replaces the old account.
     */
    private static JsonObject insertAssistance(Form form, Store store) {
        String orgID = form.get("assistance_orgid");
        JsonObject refused = checkContact(form, "assistance_");
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        if (refused != null) {
            return refused;
        }
        JsonObject old = store.find("assistance", "assistance_orgid", orgID);
        if (nameTaken(store, "assistance", "assistance_username", form.get("assistance_email"), old)) {
            return Reply.failed("E-mail " + form.get("assistance_email") + " is already registered.");
        }
        store.list("assistance").remove(old);
        JsonObject account = new JsonObject();
        account.addProperty("assistance_id", store.nextId("assistance", "assistance_id"));
        account.addProperty("assistance_orgid", orgID);
        copyContact(form, account, "assistance_");
        account.addProperty("assistance_passward", form.get("assistance_passward"));
        account.addProperty("assistance_designation", form.get("assistance_designation"));
        account.addProperty("role", "assistance");
        store.list("assistance").add(account);
        return Reply.success("Assist admin created successfully.");
    }

    /** assistance_name, _email, _mobile, _countrycode, _id, _orgid. */
    private static JsonObject updateAssistance(Form form, Store store) {
        JsonObject account = record(store, "assistance", "assistance_id", form.get("assistance_id"),
                "assistance_orgid", form.get("assistance_orgid"));
        JsonObject refused = checkContact(form, "assistance_");
        if (account == null) {
            return Reply.failed("Assist admin not found.");
        }
        if (refused != null) {
            return refused;
        }
        if (nameTaken(store, "assistance", "assistance_username", form.get("assistance_email"), account)) {
            return Reply.failed("E-mail " + form.get("assistance_email") + " is already registered.");
        }
        copyContact(form, account, "assistance_");
        return Reply.success("Assist admin updated successfully.");
    }

    /** assistance_orgid, assistance_id. */
    private static JsonObject deleteAssistance(Form form, Store store) {
        JsonObject account = record(store, "assistance", "assistance_id", form.get("assistance_id"),
                "assistance_orgid", form.get("assistance_orgid"));
        if (account == null) {
            return Reply.failed("Assist admin not found.");
        }
        store.list("assistance").remove(account);
        return Reply.success("Assist admin deleted successfully.");
    }

    /** orgID. users[]: the organisation's senior observers. */
    private static JsonObject getViewers(Form form, Store store) {
        return users(store.where("reportviewers", "reportviewer_orgid", form.get("orgID")), VIEWER_KEYS, "No senior observer created yet.");
    }

    /**
     * reportviewer_orgid, _name, _email, _countrycode, _mobile, _username, _passward, _designation.
     * The account must change its password at the first sign-in (passwordFlag NO).
     */
    private static JsonObject insertViewer(Form form, Store store) {
        String orgID = form.get("reportviewer_orgid");
        JsonObject refused = checkContact(form, "reportviewer_");
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        if (refused != null) {
            return refused;
        }
        if (nameTaken(store, "reportviewers", "reportviewer_username", form.get("reportviewer_email"), null)) {
            return Reply.failed("E-mail " + form.get("reportviewer_email") + " is already registered.");
        }
        JsonObject viewer = new JsonObject();
        viewer.addProperty("reportviewer_id", store.nextId("reportviewers", "reportviewer_id"));
        viewer.addProperty("reportviewer_orgid", orgID);
        copyContact(form, viewer, "reportviewer_");
        viewer.addProperty("reportviewer_passward", form.get("reportviewer_passward"));
        viewer.addProperty("reportviewer_designation", form.get("reportviewer_designation"));
        viewer.addProperty("passwordFlag", "NO");
        viewer.addProperty("role", "reportviewer");
        store.list("reportviewers").add(viewer);
        return Reply.success("Senior observer created successfully.");
    }

    /** reportviewer_name, _id, _email, _mobile, _countrycode, _orgid. */
    private static JsonObject updateViewer(Form form, Store store) {
        JsonObject viewer = record(store, "reportviewers", "reportviewer_id", form.get("reportviewer_id"),
                "reportviewer_orgid", form.get("reportviewer_orgid"));
        JsonObject refused = checkContact(form, "reportviewer_");
        if (viewer == null) {
            return Reply.failed("Senior observer not found.");
        }
        if (refused != null) {
            return refused;
        }
        if (nameTaken(store, "reportviewers", "reportviewer_username", form.get("reportviewer_email"), viewer)) {
            return Reply.failed("E-mail " + form.get("reportviewer_email") + " is already registered.");
        }
        copyContact(form, viewer, "reportviewer_");
        return Reply.success("Senior observer updated successfully.");
    }

    /** reportviewer_orgid, reportviewer_id. */
    private static JsonObject deleteViewer(Form form, Store store) {
        JsonObject viewer = record(store, "reportviewers", "reportviewer_id", form.get("reportviewer_id"),
                "reportviewer_orgid", form.get("reportviewer_orgid"));
        if (viewer == null) {
            return Reply.failed("Senior observer not found.");
        }
        store.list("reportviewers").remove(viewer);
        return Reply.success("Senior observer deleted successfully.");
    }
}
