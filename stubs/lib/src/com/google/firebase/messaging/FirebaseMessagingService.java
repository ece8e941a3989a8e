// Stand-in for Firebase Cloud Messaging, whose push service needs Google's servers: the service an
// app extends to receive push messages and tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Base of an app's push service. A start intent with extras is handed to
 * {@link #onMessageReceived} as a {@link RemoteMessage}.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            onMessageReceived(new RemoteMessage(extras));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Called with a new registration token. */
    public void onNewToken(String token) {
    }

    /** Called with each received message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
