// Stand-in for Firebase Cloud Messaging, whose push service needs Google's servers: hands out this
// device's registration token. Without the push servers the token is made on the device, once per
// process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Entry point for the device's push registration token.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A completed task holding the token, the same for the whole process. */
    public Task<String> getToken() {
        return Tasks.forResult(currentToken());
    }

    private static synchronized String currentToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
