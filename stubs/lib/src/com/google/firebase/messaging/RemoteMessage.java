// Stand-in for Firebase Cloud Messaging, whose push service needs Google's servers: one received
// push message, read from the extras it arrives with.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message. The data are the message's string extras less the keys the push system reserves
 * for itself ("google.*", "gcm.*", "from", "message_type", "collapse_key"); the notification part
 * comes from "gcm.notification.title" and "gcm.notification.body".
 */
public class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    @SuppressWarnings("deprecation")
    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !isReserved(key)) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        if (title == null && body == null) {
            return null;
        }
        return new Notification(title, body);
    }

    private static boolean isReserved(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.")
                || key.equals("from") || key.equals("message_type") || key.equals("collapse_key");
    }

    /** Title and body of a message's notification part. */
    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        @Override
        public String toString() {
            return "Notification{title=" + title + ", body=" + body + "}";
        }
    }
}
