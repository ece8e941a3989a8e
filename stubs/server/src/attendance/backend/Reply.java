package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Builds the reply envelope every caller reads: {"status":"success"|"failed","message":"..."}.
 * Handlers add their own keys to the returned object.
 */
public final class Reply {

    private Reply() {
    }

    public static JsonObject success(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", message);
        return reply;
    }

    public static JsonObject failed(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "failed");
        reply.addProperty("message", message);
        return reply;
    }

    /** A success reply carrying a list under the given key. */
    public static JsonObject list(String message, String key, JsonArray items) {
        JsonObject reply = success(message);
        reply.add(key, items);
        return reply;
    }
}
