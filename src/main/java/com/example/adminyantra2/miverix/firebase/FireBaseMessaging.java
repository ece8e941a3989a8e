/*
 * Receives push messages and turns each into one system notification whose tap opens either
 * LeaveResponse or ViewMessage. It also keeps the device token stored through SharedPrefManager,
 * both when a new token arrives and each time the service is created. onMessageReceived picks a
 * title and body from data keys first, then the notification payload, then fixed defaults. It
 * routes by the data "type": leave types copy a LeaveReport into extras, paging types copy paging
 * fields, and anything else gets a generic screen. Each show method builds a PendingIntent under a
 * random id, and postNotification checks permission, creates the channel if needed, then posts.
 */
package com.example.adminyantra2.miverix.firebase;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.adminyantra2.miverix.activity.LeaveResponse;
import com.example.adminyantra2.miverix.activity.ViewMessage;
import com.example.adminyantra2.miverix.model.LeaveReport;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.miverix.R;

import java.util.Random;

public class FireBaseMessaging extends FirebaseMessagingService {

    private static final String TAG = "AdminFCM";
    /**
     * On Android O and later a channel's sound is fixed once created, which is why
     * createChannelIfNeeded deletes and recreates this id when the sound differs.
     */
    private static final String CHANNEL_ID = "miverix_admin_alerts_v3";
    private static final String CHANNEL_NAME = "MiveRix Alerts";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Each newly issued token replaces the stored one.
        SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(s);
        Log.d(TAG, "onNewToken: token received");
        Log.d(TAG, "onNewToken: token saved in SharedPrefManager");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onNewToken fires only when a token is issued, so the current token is also fetched on
        // every service start. On failure this is only logged and the stored token is left as it
        // was.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "onCreate: getToken failed", task.getException());
                        return;
                    }
                    String token = task.getResult();
                    SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(token);
                    Log.d(TAG, "onCreate: current FCM token saved");
                });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Log.d(TAG, "onMessageReceived: data=" + remoteMessage.getData());
            Log.d(TAG, "onMessageReceived: notification=" + remoteMessage.getNotification());

            // Example: data Title "Leave request" wins; a blank data Title falls through to the
            // notification title; if both are missing the result is "MiveRix". The data key is
            // case-sensitive "Title".
            String title = firstNonEmpty(
                    remoteMessage.getData().get("Title"),
                    remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null,
                    "MiveRix"
            );
            String body = firstNonEmpty(
                    remoteMessage.getData().get("message"),
                    remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null,
                    "You have a new notification."
            );
            // A missing or blank type becomes "generic", which matches neither branch below and so
            // reaches the generic path.
            String type = firstNonEmpty(remoteMessage.getData().get("type"), "generic");

            // Type matching ignores case, so "InsertLeave" also takes this branch.
            if (type.equalsIgnoreCase("insertleave") || type.equalsIgnoreCase("leavecancel") || type.equalsIgnoreCase("workfromhome")) {
                Intent intent = new Intent(getApplicationContext(), LeaveResponse.class);
                LeaveReport leavereport = new LeaveReport();
                // The name falls back to fullName, the leave type to the raw type, and the leave
                // id to wfhid. Each becomes "" when both are missing, while the dates, daycount
                // and userID stay null if absent.
                leavereport.setName(firstNonEmpty(remoteMessage.getData().get("name"), remoteMessage.getData().get("fullName")));
                leavereport.setFrom(remoteMessage.getData().get("startdate"));
                leavereport.setTo(remoteMessage.getData().get("enddate"));
                leavereport.setDaycount(remoteMessage.getData().get("daycount"));
                leavereport.setLeavetype(firstNonEmpty(remoteMessage.getData().get("leavetype"), remoteMessage.getData().get("type")));
                leavereport.setLeaveid(firstNonEmpty(remoteMessage.getData().get("leaveid"), remoteMessage.getData().get("wfhid")));
                leavereport.setUserID(remoteMessage.getData().get("userID"));
                leavereport.setType(type);
                showNotificationLeave(title, body, leavereport, intent);
                // Returning here ensures each message produces exactly one notification.
                return;
            }

            if (type.equalsIgnoreCase("paging") || type.equalsIgnoreCase("pagingresponse")) {
                String name = firstNonEmpty(remoteMessage.getData().get("name"), remoteMessage.getData().get("fullName"));
                String userID = remoteMessage.getData().get("userID");
                Intent intent = new Intent(getApplicationContext(), ViewMessage.class);
                intent.putExtra("name", name);
                // Only paging fields are set here; name and userID are added again inside
                // showNotificationPaging.
                intent.putExtra("pagingID", remoteMessage.getData().get("pagingid"));
                intent.putExtra("receiverRole", remoteMessage.getData().get("receiverRole"));
                intent.putExtra("message", remoteMessage.getData().get("message"));
                intent.putExtra("receiverID", remoteMessage.getData().get("receiverID"));
                showNotificationPaging(title, body, name, userID, intent);
                return;
            }

            // The body goes in as the message extra, so the opened screen shows the same text as
            // the notification.
            Intent intent = new Intent(getApplicationContext(), ViewMessage.class);
            intent.putExtra("name", firstNonEmpty(remoteMessage.getData().get("name"), remoteMessage.getData().get("fullName")));
            intent.putExtra("message", body);
            showGenericNotification(title, body, intent);
        } catch (Exception e) {
            Log.e(TAG, "onMessageReceived: failed to process notification", e);
        }
    }

    private void showNotificationPaging(String title, String message, String name, String userID, Intent intent) {
        // The same random id is both the notification id and the PendingIntent request code.
        int ID_NOTIFICATION = gen();
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP with
        // SINGLE_TOP reuses a running instance of the target instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A time-based action makes each intent distinct, so FLAG_UPDATE_CURRENT cannot overwrite
        // the extras of an earlier notification's pending intent.
        intent.setAction("paging_" + System.currentTimeMillis());
        intent.putExtra("name", name);
        intent.putExtra("userID", userID);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), ID_NOTIFICATION, intent, getPendingIntentFlags());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        Uri sound = getNotificationSoundUri();
        // On Android O and later the channel's sound and importance take effect, while setSound
        // and setPriority here apply on older versions.
        Notification notification = builder.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))
                .setSound(sound)
                .build();
        postNotification(ID_NOTIFICATION, notification, sound);
    }

    private void showNotificationLeave(String title, String message, LeaveReport leaverep, Intent intent) {
        int ID_NOTIFICATION = gen();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("leave_" + System.currentTimeMillis());
        // Every LeaveReport field is copied into a flat string extra, including the original
        // routing type under "type".
        intent.putExtra("name", leaverep.getName());
        intent.putExtra("from", leaverep.getFrom());
        intent.putExtra("to", leaverep.getTo());
        intent.putExtra("daycount", leaverep.getDaycount());
        intent.putExtra("leavetype", leaverep.getLeavetype());
        intent.putExtra("leaveid", leaverep.getLeaveid());
        intent.putExtra("userID", leaverep.getUserID());
        intent.putExtra("type", leaverep.getType());
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), ID_NOTIFICATION, intent, getPendingIntentFlags());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        Uri sound = getNotificationSoundUri();
        Notification notification = builder.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))
                .setSound(sound)
                .build();
        postNotification(ID_NOTIFICATION, notification, sound);
    }

    private void showGenericNotification(String title, String message, Intent intent) {
        // Unlike the other two builders, this one sets no ticker and no explicit when time.
        int ID_NOTIFICATION = gen();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("generic_" + System.currentTimeMillis());
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), ID_NOTIFICATION, intent, getPendingIntentFlags());
        Uri sound = getNotificationSoundUri();
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))
                .setSound(sound)
                .build();
        postNotification(ID_NOTIFICATION, notification, sound);
    }

    private void postNotification(int notificationId, Notification notification, Uri sound) {
        // With notifications off or permission denied, the message is logged and lost, not queued.
        if (!canPostNotifications()) {
            Log.w(TAG, "postNotification: notification permission disabled/denied; dropping id=" + notificationId);
            return;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            Log.w(TAG, "postNotification: NotificationManager is null");
            return;
        }
        // The channel must exist before notify on Android O and later, or the notification is not
        // shown.
        createChannelIfNeeded(manager, sound);
        manager.notify(notificationId, notification);
        Log.d(TAG, "postNotification: notified id=" + notificationId);
    }

    private void createChannelIfNeeded(NotificationManager manager, Uri sound) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel existing = manager.getNotificationChannel(CHANNEL_ID);
            if (existing != null) {
                String existingSoundUri = existing.getSound() != null ? existing.getSound().toString() : "";
                String newSoundUri = sound != null ? sound.toString() : "";
                if (!newSoundUri.equals(existingSoundUri)) {
                    Log.w(TAG, "createChannelIfNeeded: recreating channel to apply sound. old=" + existingSoundUri + " new=" + newSoundUri);
                    manager.deleteNotificationChannel(CHANNEL_ID);
                }
            }
            // Alarm usage plays the sound on the alarm stream rather than the notification stream.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            channel.setSound(sound, audioAttributes);
            // The first value is the delay before vibrating; the values then alternate between on
            // and off durations in milliseconds.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(channel);
        }
    }

    private Uri getNotificationSoundUri() {
        // Builds an android.resource URI from the package name and the raw resource id; the same
        // value is compared against the channel's sound.
        Uri sound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notificationsound);
        Log.d(TAG, "getNotificationSoundUri: " + sound);
        return sound;
    }

    private boolean canPostNotifications() {
        if (!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            Log.w(TAG, "canPostNotifications: app notifications disabled in system settings");
            return false;
        }
        // The runtime permission exists only from API 33; on older versions the enabled check
        // above decides alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "canPostNotifications: POST_NOTIFICATIONS permission not granted");
            return false;
        }
        return true;
    }

    private int getPendingIntentFlags() {
        // FLAG_IMMUTABLE is required when targeting API 31 or later, and UPDATE_CURRENT refreshes
        // the extras of a matching pending intent.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * Returns the first argument that is not null or blank, trimmed. Example: (null, "  ", " Ann
     * ") gives "Ann". With no usable argument, or a null array, it returns "".
     */
    private String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }

    private int gen() {
        // (1 + 0..1) × 10000 + 0..9999 gives ids from 10000 to 29999. Seeding with the current
        // millisecond means two calls in the same millisecond return the same id, so the later
        // notification replaces the earlier one.
        Random r = new Random(System.currentTimeMillis());
        return ((1 + r.nextInt(2)) * 10000 + r.nextInt(10000));
    }
}
