package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages to staff ("paging"): the staff list the pickers read, sending a text or a file to chosen
 * staff, the sent list, a message's details with its receivers and a PDF of the staff replies, the
 * reply thread, replying and deleting. A message is a "pagings" record holding its receivers'
 * userIDs; each reply (the staff's come from the staff app, so the seed holds some) is a
 * "paging_replies" record.
 */
public final class MessagingEndpoints {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String NO_FILE = "No Image Found";

    private MessagingEndpoints() {
    }

    public static void register(Map<String, Handler> endpoints) {
        endpoints.put("api_paging.php", MessagingEndpoints::sendMessage);
        endpoints.put("api_upload_cicular.php", MessagingEndpoints::sendFile);
        endpoints.put("api_admin_paging.php", MessagingEndpoints::sentMessages);
        endpoints.put("api_get_pagingdetails.php", MessagingEndpoints::details);
        endpoints.put("api_paging_list_msg.php", MessagingEndpoints::thread);
        endpoints.put("api_paging_response.php", MessagingEndpoints::reply);
        endpoints.put("api_delete_name_msg.php", MessagingEndpoints::delete);
    }

    /**
     * orgID, senderID (the orgID, or a senior observer's id), receiverID (userIDs joined by ","),
     * msg, timezone, role, receiverRole, senttoAll (YES/NO), senderName, designation.
     */
    private static JsonObject sendMessage(Form form, Store store) {
        return post(form, store, form.get("orgID"), NO_FILE);
    }

    /**
     * Multipart: file, senderID, receiverID, msg, timezone, receiverRole, role, senderName,
     * designation, senttoAll. No orgID is sent: it is the sender's when the sender is an
     * organisation, else the receivers'.
     */
    private static JsonObject sendFile(Form form, Store store) {
        Form.Upload file = form.file("file");
        if (file == null || file.bytes.length == 0) {
            return Reply.failed("Please attach a file.");
        }
        String orgID = form.get("senderID");
        if (store.org(orgID) == null) {
            JsonObject receiver = store.find("employees", "userID", receivers(form).isEmpty() ? "" : receivers(form).get(0));
            orgID = receiver == null ? "" : Store.str(receiver, "orgID");
        }
        JsonObject reply = post(form, store, orgID, null);
        if (Store.str(reply, "status").equals("success")) {
            JsonObject paging = store.all("pagings").get(store.list("pagings").size() - 1);
            paging.addProperty("path", store.saveUpload("paging", file));
        }
        return reply;
    }

    private static JsonObject post(Form form, Store store, String orgID, String path) {
        if (store.org(orgID) == null) {
            return Reply.failed("Organisation not found.");
        }
        if (form.get("msg").isEmpty()) {
            return Reply.failed("Please enter message.");
        }
        List<String> receivers = receivers(form);
        if (receivers.isEmpty()) {
            return Reply.failed("Please select staff.");
        }
        JsonArray to = new JsonArray();
        for (String userID : receivers) {
            JsonObject employee = store.find("employees", "userID", userID);
            if (employee == null || !Store.str(employee, "orgID").equals(orgID)) {
                return Reply.failed("Staff not found: " + userID);
            }
            to.add(userID);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("pagingid", store.nextId("pagings", "pagingid"));
        paging.addProperty("orgID", orgID);
        paging.addProperty("senderID", form.get("senderID"));
        paging.addProperty("role", form.get("role"));
        paging.addProperty("senderName", form.get("senderName"));
        paging.addProperty("designation", form.get("designation"));
        paging.addProperty("msg", form.get("msg"));
        paging.addProperty("date", now(form, store, orgID));
        paging.addProperty("senttoAll", form.get("senttoAll").equalsIgnoreCase("YES") ? "YES" : "NO");
        paging.addProperty("receiverRole", form.get("receiverRole"));
        paging.add("receivers", to);
        paging.addProperty("path", path);
        store.list("pagings").add(paging);
        return Reply.success(path == null ? "File sent successfully." : "Message sent successfully.");
    }

    /** orgID (the sender: the orgID, or a senior observer's id), role. data[]: newest first. */
    private static JsonObject sentMessages(Form form, Store store) {
        List<JsonObject> sent = store.where("pagings", "senderID", form.get("orgID"));
        JsonArray data = new JsonArray();
        for (int i = sent.size() - 1; i >= 0; i--) {
            JsonObject paging = sent.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("pagingid", Store.str(paging, "pagingid"));
            item.addProperty("msg", Store.str(paging, "msg"));
            item.addProperty("date", Store.str(paging, "date"));
            item.addProperty("flag", staffReplies(store, paging).isEmpty() ? "no" : "yes");
            item.addProperty("reference_id", Store.str(paging, "pagingid"));
            data.add(item);
        }
        return Reply.list(data.isEmpty() ? "No message sent yet." : "Sent messages.", "data", data);
    }

    /**
     * pagingID. The message, its sender, date, attachment path (relative to the root, or "No Image
     * Found"), its receivers, and whether staff replied (replyflag YES with pdf_path, a PDF of the
     * replies).
     */
    private static JsonObject details(Form form, Store store) {
        JsonObject paging = store.find("pagings", "pagingid", form.get("pagingID"));
        if (paging == null) {
            return Reply.failed("Message not found.");
        }
        JsonObject reply = Reply.success("Message details.");
        for (String key : new String[]{"msg", "date", "senttoAll", "senderName", "designation", "path"}) {
            reply.addProperty(key, Store.str(paging, key));
        }
        List<JsonObject> replies = staffReplies(store, paging);
        reply.addProperty("replyflag", replies.isEmpty() ? "NO" : "YES");
        String pdf = "";
        if (!replies.isEmpty()) {
            List<String> lines = new ArrayList<>();
            lines.add("Replies to message " + Store.str(paging, "pagingid") + " of " + Store.str(paging, "date"));
            lines.add(Store.str(paging, "msg"));
            lines.add("");
            for (JsonObject staffReply : replies) {
                lines.add(Store.str(staffReply, "date") + "  " + name(store, Store.str(staffReply, "senderID")) + ": " + Store.str(staffReply, "msg"));
            }
            String file = "uploads/replies/paging_" + Store.str(paging, "pagingid") + ".pdf";
            store.putFile(file, pdf(lines));
            pdf = form.root() + file;
        }
        reply.addProperty("pdf_path", pdf);
        JsonArray receivers = new JsonArray();
        for (JsonElement userID : paging.getAsJsonArray("receivers")) {
            JsonObject employee = store.find("employees", "userID", userID.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("userID", userID.getAsString());
            item.addProperty("empName", employee == null ? "" : Store.str(employee, "fullName"));
            item.addProperty("designation", employee == null ? "" : Store.str(employee, "designation"));
            receivers.add(item);
        }
        reply.add("receivers", receivers);
        return reply;
    }

    /** orgID, pagingid. data[]: the thread's replies, oldest first. */
    private static JsonObject thread(Form form, Store store) {
        if (store.find("pagings", "pagingid", form.get("pagingid")) == null) {
            return Reply.failed("Message not found.");
        }
        JsonArray data = new JsonArray();
        for (JsonObject reply : store.where("paging_replies", "pagingid", form.get("pagingid"))) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"msg", "date", "senderID", "senderRole", "receiverID", "receiverRole"}) {
                item.addProperty(key, Store.str(reply, key));
            }
            data.add(item);
        }
        return Reply.list(data.isEmpty() ? "No reply yet." : "Replies.", "data", data);
    }

    /** pagingid, orgID, senderID, senderRole, msg, timezone, receiverID, receiverRole. */
    private static JsonObject reply(Form form, Store store) {
        JsonObject paging = store.find("pagings", "pagingid", form.get("pagingid"));
        if (paging == null) {
            return Reply.failed("Message not found.");
        }
        if (form.get("msg").isEmpty()) {
            return Reply.failed("Please enter message.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", store.nextId("paging_replies", "id"));
        reply.addProperty("pagingid", form.get("pagingid"));
        reply.addProperty("orgID", Store.str(paging, "orgID"));
        for (String key : new String[]{"senderID", "senderRole", "receiverID", "receiverRole", "msg"}) {
            reply.addProperty(key, form.get(key));
        }
        reply.addProperty("date", now(form, store, Store.str(paging, "orgID")));
        store.list("paging_replies").add(reply);
        return Reply.success("Reply sent successfully.");
    }

    /** id: a message's pagingid. The message and its replies are removed. */
    private static JsonObject delete(Form form, Store store) {
        JsonObject paging = store.find("pagings", "pagingid", form.get("id"));
        if (paging == null) {
            return Reply.failed("Message not found.");
        }
        store.list("pagings").remove(paging);
        for (JsonObject reply : store.where("paging_replies", "pagingid", form.get("id"))) {
            store.list("paging_replies").remove(reply);
        }
        return Reply.success("Message deleted successfully.");
    }

    private static List<String> receivers(Form form) {
        List<String> ids = new ArrayList<>();
        for (String id : form.get("receiverID").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static List<JsonObject> staffReplies(Store store, JsonObject paging) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject reply : store.where("paging_replies", "pagingid", Store.str(paging, "pagingid"))) {
            if (Store.str(reply, "senderRole").equalsIgnoreCase("staff")) {
                replies.add(reply);
            }
        }
        return replies;
    }

    private static String name(Store store, String userID) {
        JsonObject employee = store.find("employees", "userID", userID);
        return employee == null ? userID : Store.str(employee, "fullName");
    }

    /** The time now in the request's time zone, else the organisation's. */
    private static String now(Form form, Store store, String orgID) {
        JsonObject org = store.org(orgID);
        for (String zone : new String[]{form.get("timezone"), org == null ? "" : Store.str(org, "timezone")}) {
            try {
                return ZonedDateTime.now(ZoneId.of(zone)).format(STAMP);
            } catch (DateTimeException e) {
                // not a zone id: try the next
            }
        }
        return ZonedDateTime.now().format(STAMP);
    }

    /** A one-page PDF showing the lines in Helvetica; characters outside Latin-1 become "?". */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 15 TL\n");
        for (String line : lines) {
            String safe = line.replaceAll("[^\\x20-\\xFF]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(safe).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
