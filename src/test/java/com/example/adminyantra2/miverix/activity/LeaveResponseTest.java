/*
 * Tests LeaveResponse, which answers leave, leave-cancel and work-from-home applications, against
 * the fake backend. Most tests reach the screen as a notice does. routedFromSplash puts paired
 * extras on a SplashScreen intent, takes the intent the splash starts and builds LeaveResponse
 * from it. The last test instead sends a push through FireBaseMessaging and opens the posted
 * notification's content intent. Each button reaches the server asynchronously, so tests wait for
 * the screen to finish or for a toast, then read the status fields of the store's leaves, wfh and
 * employees records.
 */
package com.example.adminyantra2.miverix.activity;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.firebase.FireBaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 45: answering a leave, leave-cancel or WFH notice, from the splash routing or a push. */
@RunWith(RobolectricTestRunner.class)
public class LeaveResponseTest {

    /**
     * A fresh backend for each test; the leave, wfh and employee records read below come from its
     * store.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /** Starts the splash screen with a notice's extras and opens the screen it routes to. */
    private static LeaveResponse routedFromSplash(String... extras) {
        Intent notice = new Intent(TestBackend.app(), SplashScreen.class);
        // Extras arrive as key, value pairs; an odd count makes extras[i + 1] run past the end of
        // the array.
        for (int i = 0; i < extras.length; i += 2) {
            notice.putExtra(extras[i], extras[i + 1]);
        }
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, notice).setup().get();
        // No idling is needed: with a notice type, the splash starts the next screen during setup.
        Intent routed = shadowOf(splash).getNextStartedActivity();
        assertEquals(LeaveResponse.class.getName(), routed.getComponent().getClassName());
        return Robolectric.buildActivity(LeaveResponse.class, routed).setup().get();
    }

    private static String text(LeaveResponse screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the store record in the named list whose key field equals id; tests read its status
     * or balance fields.
     */
    private JsonObject record(String list, String key, String id) {
        return backend.server.store().find(list, key, id);
    }

    @Test
    public void leaveNoticeFromTheSplashIsApproved() {
        LeaveResponse screen = routedFromSplash("type", "insertleave", "name", "Priya Sharma",
                "startdate", "21/12/2026", "enddate", "22/12/2026", "daycount", "2",
                "leavetype", "Casual Leave", "leaveid", "1", "userID", "1002");
        // The name label puts a caption before the name, so only its ending is checked.
        assertTrue(text(screen, R.id.tvName).endsWith("Priya Sharma"));
        assertEquals("Casual Leave", text(screen, R.id.tvLeave));

        screen.findViewById(R.id.btnApprove).performClick();
        await(screen::isFinishing);
        assertEquals("Leave approved.", ShadowToast.getTextOfLatestToast());
        assertEquals("approved", record("leaves", "leaveid", "1").get("status").getAsString());
        // Approval also writes employee 1002's casualleave field, which reads back as 5.
        assertEquals("5", record("employees", "userID", "1002").get("casualleave").getAsString());
    }

    @Test
    public void leaveScreenStillAnswersTheLeaveAfterAWfhScreenOpens() {
        LeaveResponse leave = routedFromSplash("type", "insertleave", "name", "Priya Sharma",
                "leaveid", "1", "userID", "1002");
        // A work-from-home screen opens after the leave screen. The leave screen must still act on
        // its own leave id and type rather than the newer notice's.
        routedFromSplash("type", "workfromhome", "name", "Arjun Mehta", "wfhid", "1", "userID", "1003");

        leave.findViewById(R.id.btnApprove).performClick();
        TestBackend.awaitLoaded(leave);
        assertEquals("Leave approved.", ShadowToast.getTextOfLatestToast());
        assertEquals("approved", record("leaves", "leaveid", "1").get("status").getAsString());
        // The work-from-home application is untouched by the leave approval.
        assertEquals("pending", record("wfh", "id", "1").get("status").getAsString());
    }

    @Test
    public void leaveCancelNoticeCanOnlyBeLeftForLater() {
        LeaveResponse screen = routedFromSplash("type", "leavecancel", "name", "Arjun Mehta",
                "leaveid", "4", "userID", "1003");
        // A leave-cancel notice hides approve and disapprove, leaving only Later.
        assertEquals(View.GONE, screen.findViewById(R.id.btnApprove).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnDisApprove).getVisibility());

        screen.findViewById(R.id.btnLater).performClick();
        await(screen::isFinishing);
        assertEquals("You can answer this application later.", ShadowToast.getTextOfLatestToast());
        // Later leaves the server record as it was, so leave 4 keeps its approved status.
        assertEquals("approved", record("leaves", "leaveid", "4").get("status").getAsString());
    }

    @Test
    public void wfhNoticeLeftForLaterStaysPending() {
        LeaveResponse screen = routedFromSplash("type", "workfromhome", "name", "Arjun Mehta",
                "wfhid", "1", "userID", "1003");
        screen.findViewById(R.id.btnLater).performClick();
        await(screen::isFinishing);
        assertEquals("You can answer this application later.", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", record("wfh", "id", "1").get("status").getAsString());
    }

    @Test
    public void laterOnAnApplicationNotFoundOrAlreadyAnsweredIsRefused() {
        // Leave 1 paired with user 1003 matches no stored application, so the server answers not
        // found and the screen stays open.
        LeaveResponse leave = routedFromSplash("type", "insertleave", "name", "Priya Sharma",
                "leaveid", "1", "userID", "1003");
        leave.findViewById(R.id.btnLater).performClick();
        await(() -> "Leave application not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(leave.isFinishing());

        // The store record is changed in place to reach the already-answered reply.
        record("wfh", "id", "1").addProperty("status", "approved");
        LeaveResponse wfh = routedFromSplash("type", "workfromhome", "name", "Arjun Mehta",
                "wfhid", "1", "userID", "1003");
        wfh.findViewById(R.id.btnLater).performClick();
        await(() -> "This application has already been answered.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wfh.isFinishing());
    }

    @Test
    public void wfhPushOpensTheAnswerAndIsDisapproved() {
        // Granted so that the service is allowed to post the notification read back below.
        shadowOf(TestBackend.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Bundle push = new Bundle();
        push.putString("Title", "Work from home");
        push.putString("message", "Arjun Mehta applied for work from home");
        push.putString("type", "workfromhome");
        push.putString("fullName", "Arjun Mehta");
        push.putString("wfhid", "1");
        push.putString("userID", "1003");
        // The Bundle becomes the message's data. setupService creates the service so
        // onMessageReceived can be called on it directly.
        Robolectric.setupService(FireBaseMessaging.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) TestBackend.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one notification has been posted, and its content PendingIntent holds the
        // LeaveResponse intent.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        LeaveResponse screen = Robolectric.buildActivity(LeaveResponse.class, opened).setup().get();
        // The push's work-from-home type sets the caption, and its fullName is shown as the name.
        assertEquals("Work From Home Applied By : Arjun Mehta", text(screen, R.id.tvName));

        screen.findViewById(R.id.btnDisApprove).performClick();
        await(screen::isFinishing);
        assertEquals("disapproved", record("wfh", "id", "1").get("status").getAsString());
    }
}
