package attendance.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Sign-in and password endpoints of the three account kinds: the organisation's admin (signs in
 * with the mobile number), the assist admin and the report viewers (both sign in with the e-mail).
 */
public final class AccountEndpoints {

    private AccountEndpoints() {
    }

    public static void register(Map<String, Handler> endpoints) {
        endpoints.put("api_adminlogin.php", AccountEndpoints::adminLogin);
        endpoints.put("api_login_assistance.php", AccountEndpoints::assistanceLogin);
        endpoints.put("api_login_reportviewer.php", AccountEndpoints::reportViewerLogin);
        endpoints.put("api_change_password.php", AccountEndpoints::changePassword);
        endpoints.put("api_forgot_password.php", AccountEndpoints::forgotPassword);
        endpoints.put("api_confirm_password_reset.php", AccountEndpoints::confirmPasswordReset);
    }

    /** username, password, timezone, token. The push token and time zone are kept on the org. */
    private static JsonObject adminLogin(Form form, Store store) {
        JsonObject admin = store.find("admins", "username", form.get("username"));
        if (admin == null || !Store.str(admin, "password").equals(form.get("password"))) {
            return Reply.failed("Invalid username or password.");
        }
        JsonObject org = store.org(Store.str(admin, "orgID"));
        if (org != null) {
            if (!form.get("token").isEmpty()) {
                org.addProperty("token", form.get("token"));
            }
            if (!form.get("timezone").isEmpty()) {
                org.addProperty("timezone", form.get("timezone"));
            }
        }
        JsonObject reply = Reply.success("Login successful.");
        reply.addProperty("fullName", Store.str(admin, "fullName"));
        reply.addProperty("orgID", Store.str(admin, "orgID"));
        reply.addProperty("email", Store.str(admin, "email"));
        reply.addProperty("role", Store.str(admin, "role"));
        // An admin whose organisation is not set up yet gets "null", which sends the app to sign-up.
        reply.addProperty("customer_id", org == null ? "null" : Store.str(org, "customer_id"));
        reply.addProperty("teamsize", org == null ? "null" : Store.str(org, "teamsize"));
        reply.addProperty("irgName", org == null ? "null" : Store.str(org, "irgName"));
        return reply;
    }

    /** assistance_username (e-mail), assistance_passward. */
    private static JsonObject assistanceLogin(Form form, Store store) {
        JsonObject account = byName(store, "assistance", "assistance_username", form.get("assistance_username"));
        if (account == null || !Store.str(account, "assistance_passward").equals(form.get("assistance_passward"))) {
            return Reply.failed("Invalid username or password.");
        }
        JsonObject reply = Reply.success("Login successful.");
        reply.addProperty("assistance_orgid", Store.str(account, "assistance_orgid"));
        reply.addProperty("assistance_id", Store.str(account, "assistance_id"));
        reply.addProperty("assistance_name", Store.str(account, "assistance_name"));
        reply.addProperty("role", "assistance");
        return reply;
    }

    /** reportviewer_username (e-mail), reportviewer_passward. */
    private static JsonObject reportViewerLogin(Form form, Store store) {
        JsonObject viewer = byName(store, "reportviewers", "reportviewer_username", form.get("reportviewer_username"));
        if (viewer == null || !Store.str(viewer, "reportviewer_passward").equals(form.get("reportviewer_passward"))) {
            return Reply.failed("Invalid username or password.");
        }
        String orgID = Store.str(viewer, "reportviewer_orgid");
        JsonObject org = store.org(orgID);
        JsonObject reply = Reply.success("Login successful.");
        reply.addProperty("orgID", orgID);
        reply.addProperty("id", Store.str(viewer, "reportviewer_id"));
        reply.addProperty("irgName", org == null ? "null" : Store.str(org, "irgName"));
        reply.addProperty("reportviewer_name", Store.str(viewer, "reportviewer_name"));
        reply.addProperty("role", "reportviewer");
        reply.addProperty("passwordFlag", Store.str(viewer, "passwordFlag"));
        return reply;
    }

    /**
     * oldpassword, password, role, userID (the sign-in name), orgID. The app's change-password
     * screen sends role "admin" whatever the signed-in role, so an "admin" request whose userID is
     * no admin's is matched against the other accounts too. A report viewer's change sets
     * passwordFlag "YES" (no forced change at the next sign-in).
     */
    private static JsonObject changePassword(Form form, Store store) {
        String role = form.get("role");
        String userID = form.get("userID");
        Account account = Account.find(store, role, userID, false);
        if (account == null && role.equalsIgnoreCase("admin")) {
            account = Account.find(store, "assistance", userID, false);
            if (account == null) {
                account = Account.find(store, "reportviewer", userID, false);
            }
        }
        if (account == null) {
            return Reply.failed("Account not found.");
        }
        if (!account.password().equals(form.get("oldpassword"))) {
            return Reply.failed("Old password is incorrect.");
        }
        if (form.get("password").isEmpty()) {
            return Reply.failed("Please enter a new password.");
        }
        account.setPassword(form.get("password"));
        return Reply.success("Password changed successfully.");
    }

    /**
     * role, username (sign-in name, e-mail or mobile), password (the new one). The new password is
     * held until the owner opens the link mailed to that registered contact (kept in "mails").
     */
    private static JsonObject forgotPassword(Form form, Store store) {
        Account account = Account.find(store, form.get("role"), form.get("username"), true);
        if (account == null) {
            return Reply.failed("No account found with this username.");
        }
        if (form.get("password").isEmpty()) {
            return Reply.failed("Please enter a new password.");
        }
        byte[] secret = new byte[16];
        new SecureRandom().nextBytes(secret);
        String token = HexFormat.of().formatHex(secret);
        JsonObject reset = new JsonObject();
        reset.addProperty("token", token);
        reset.addProperty("role", form.get("role"));
        reset.addProperty("username", form.get("username"));
        reset.addProperty("password", form.get("password"));
        store.list("password_resets").add(reset);
        JsonObject mail = new JsonObject();
        mail.addProperty("to", form.get("username"));
        mail.addProperty("subject", "Confirm your new password");
        mail.addProperty("content", form.root() + "api_confirm_password_reset.php?token=" + token);
        store.list("mails").add(mail);
        return Reply.success("A link to confirm the new password has been sent to " + form.get("username") + ".");
    }

    /** token, from the mailed link: sets the password held for it, once. */
    private static JsonObject confirmPasswordReset(Form form, Store store) {
        JsonObject reset = form.get("token").isEmpty() ? null : store.find("password_resets", "token", form.get("token"));
        if (reset == null) {
            return Reply.failed("This link is not valid.");
        }
        store.list("password_resets").remove(reset);
        Account account = Account.find(store, Store.str(reset, "role"), Store.str(reset, "username"), true);
        if (account == null) {
            return Reply.failed("No account found with this username.");
        }
        account.record.addProperty(account.passwordKey, Store.str(reset, "password"));
        return Reply.success("Password has been reset. Please log in with the new password.");
    }

    /** The first record whose key equals the name, ignoring case (e-mail addresses). */
    private static JsonObject byName(Store store, String list, String key, String name) {
        if (name.isEmpty()) {
            return null;
        }
        for (JsonObject record : store.all(list)) {
            if (Store.str(record, key).equalsIgnoreCase(name)) {
                return record;
            }
        }
        return null;
    }

    /** An account record of one role with the key its password is stored under. */
    private static final class Account {
        final JsonObject record;
        final String passwordKey;
        final boolean viewer;

        private Account(JsonObject record, String passwordKey, boolean viewer) {
            this.record = record;
            this.passwordKey = passwordKey;
            this.viewer = viewer;
        }

        String password() {
            return Store.str(record, passwordKey);
        }

        void setPassword(String password) {
            record.addProperty(passwordKey, password);
            if (viewer) {
                record.addProperty("passwordFlag", "YES");
            }
        }

        /**
         * The account of the role whose sign-in name is name; with anyContact, its e-mail or mobile
         * also matches. A report viewer also matches by its id.
         */
        static Account find(Store store, String role, String name, boolean anyContact) {
            String[] keys;
            String list;
            String passwordKey;
            switch (role.toLowerCase(Locale.ROOT)) {
                case "admin":
                    list = "admins";
                    passwordKey = "password";
                    keys = anyContact ? new String[] {"username", "email", "mobile"} : new String[] {"username"};
                    break;
                case "assistance":
                    list = "assistance";
                    passwordKey = "assistance_passward";
                    keys = anyContact
                            ? new String[] {"assistance_username", "assistance_email", "assistance_mobile"}
                            : new String[] {"assistance_username"};
                    break;
                case "reportviewer":
                    list = "reportviewers";
                    passwordKey = "reportviewer_passward";
                    keys = anyContact
                            ? new String[] {"reportviewer_username", "reportviewer_email", "reportviewer_mobile"}
                            : new String[] {"reportviewer_username", "reportviewer_id"};
                    break;
                default:
                    return null;
            }
            for (String key : keys) {
                JsonObject record = byName(store, list, key, name);
                if (record != null) {
                    return new Account(record, passwordKey, list.equals("reportviewers"));
                }
            }
            return null;
        }
    }
}
