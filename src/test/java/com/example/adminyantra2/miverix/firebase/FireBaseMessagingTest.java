/*
 * Robolectric tests of the push-messaging service. Each test builds a data-only RemoteMessage and
 * hands it to onMessageReceived, then reads the one notification the service posted through the
 * shadow NotificationManager. The push's "type" entry decides which screen the notification opens:
 * a leave push opens LeaveResponse, while a paging push or a push with no type opens ViewMessage.
 * The tests then build that screen from the saved intent to show that it reads the same payload.
 * The last test also follows the stored device token through onNewToken.
 */
package com.example.adminyantra2.miverix.firebase;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static com.example.adminyantra2.miverix.TestBackend.awaitLoaded;
import static com.example.adminyantra2.miverix.TestBackend.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.LeaveResponse;
import com.example.adminyantra2.miverix.activity.ViewMessage;
import com.example.adminyantra2.miverix.fragment.PagingDetails;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.miverix.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 90: pushes become notifications that open their screens; the device token is kept. */
@RunWith(RobolectricTestRunner.class)
public class FireBaseMessagingTest {

    /**
     * TestBackend supplies the app, the test server and the stored session for every test in this
     * class.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    private FireBaseMessaging service;
    private NotificationManager manager;

    @Before
    public void startService() {
        // The permission is granted before the service is created, so it holds for every push made
        // in the test.
        shadowOf(TestBackend.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // create() runs the service's onCreate, which leaves it in the state the system would give
        // it before delivering a message.
        service = Robolectric.buildService(FireBaseMessaging.class).create().get();
        manager = (NotificationManager) TestBackend.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Hands the service a push of these key/value pairs, as the system would; returns what it posted. */
    private Notification push(String... pairs) {
        // Clearing the manager first means the size check below counts only what this push posts.
        manager.cancelAll();
        Bundle data = new Bundle();
        // The pairs are read two at a time, as key then value. push("Title", "Holiday notice",
        // "message", "Office closed on Friday.") makes a Bundle of two string entries. An odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            data.putString(pairs[i], pairs[i + 1]);
        }
        // The Bundle becomes the message's data payload, which is the form a data-only push
        // arrives in.
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Every push must post exactly one notification: none, or a second one, fails here.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static String title(Notification notification) {
        // The builder stores the content title under EXTRA_TITLE as a CharSequence. toString lets
        // it compare with plain strings, and a missing title fails the test with a
        // NullPointerException.
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Intent opens(Notification notification) {
        // The shadow of the PendingIntent gives back the Intent it was made from, so the test sees
        // the screen and extras a tap would launch without sending anything.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aLeavePushOpensLeaveResponseOnTheAlertChannelWithItsSound() {
        Notification notification = push("type", "insertleave", "Title", "Leave request",
                "message", "Priya Sharma applied for Casual Leave", "name", "Priya Sharma", "startdate", "2026-12-21",
                "enddate", "2026-12-22", "daycount", "2", "leavetype", "Casual Leave", "leaveid", "1", "userID", "1002");
        assertEquals("Leave request", title(notification));
        assertEquals("Priya Sharma applied for Casual Leave", text(notification));
        // The expected sound URI is built from the package and the raw resource id, so the check
        // still holds if generated ids change.
        assertEquals("miverix_admin_alerts_v3", notification.getChannelId());
        assertEquals("android.resource://com.miverix/" + R.raw.notificationsound,
                manager.getNotificationChannel("miverix_admin_alerts_v3").getSound().toString());

        // The leave fields reach LeaveResponse as extras, and startdate travels under the key
        // "from".
        Intent intent = opens(notification);
        assertEquals(LeaveResponse.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("leaveid"));
        assertEquals("Casual Leave", intent.getStringExtra("leavetype"));
        assertEquals("2026-12-21", intent.getStringExtra("from"));
        assertEquals("insertleave", intent.getStringExtra("type"));
    }

    @Test
    public void aPagingPushOpensViewMessageAndThenTheMessageDetails() {
        // The admin session must exist before the details screen fetches the paging data that the
        // sender check below waits for.
        TestBackend.logInAsAdmin();
        Notification notification = push("type", "pagingresponse", "Title", "Reply from Priya Sharma",
                "message", "Monthly safety meeting on Friday at 4 pm in the conference room.", "name", "Priya Sharma",
                "pagingid", "1", "receiverID", "101", "receiverRole", "admin");
        assertEquals("Reply from Priya Sharma", title(notification));
        assertEquals("Monthly safety meeting on Friday at 4 pm in the conference room.", text(notification));
        Intent intent = opens(notification);
        assertEquals(ViewMessage.class.getName(), intent.getComponent().getClassName());

        // Building ViewMessage with the saved intent replays the tap. setup() runs create, start
        // and resume.
        ViewMessage screen = Robolectric.buildActivity(ViewMessage.class, intent).setup().get();
        // The push's message, pagingid and receiverID land as the fragment's arguments under the
        // keys "MSG", "P_ID" and "reciverID".
        PagingDetails details = (PagingDetails) screen.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals("Monthly safety meeting on Friday at 4 pm in the conference room.", details.getArguments().getString("MSG"));
        assertEquals("1", details.getArguments().getString("P_ID"));
        assertEquals("101", details.getArguments().getString("reciverID"));
        TextView sender = details.getView().findViewById(R.id.tvsender);
        // The sender label is filled by a backend fetch, so it is polled rather than read once.
        // The expected value is the seeded sender with role, not the push's name entry.
        await(() -> sender.getText().toString().equals("Asha Verma (admin)"));
        // This reaches for position 5 of the recipient list, so the test depends on the backend
        // delivering at least six recipients.
        row(details.getView().findViewById(R.id.rvUser), 5, 0);
    }

    @Test
    public void anyOtherPushIsPlainAndTheTokenIsKept() {
        // Before any rotation, the stored token equals what FirebaseMessaging reports. onNewToken
        // must then overwrite it in SharedPrefManager.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), SharedPrefManager.getInstance(service).getDeviceToken());
        service.onNewToken("rotated-token-42");
        assertEquals("rotated-token-42", SharedPrefManager.getInstance(service).getDeviceToken());

        // There is no "type" key here, which is the case every unmatched push falls into.
        Notification notification = push("Title", "Holiday notice", "message", "Office closed on Friday.");
        assertEquals("Holiday notice", title(notification));
        assertEquals("Office closed on Friday.", text(notification));
        Intent intent = opens(notification);
        assertEquals(ViewMessage.class.getName(), intent.getComponent().getClassName());
        // A plain push hands its text to ViewMessage as the "message" extra.
        assertEquals("Office closed on Friday.", intent.getStringExtra("message"));

        ViewMessage screen = Robolectric.buildActivity(ViewMessage.class, intent).setup().get();
        // The screen loads before it fills tvMessage, so the read waits for that loading to end.
        awaitLoaded(screen);
        assertEquals("Office closed on Friday.", ((TextView) screen.findViewById(R.id.tvMessage)).getText().toString());
    }
}
