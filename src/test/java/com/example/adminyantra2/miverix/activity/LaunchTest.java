/*
 * Checks where SplashScreen sends the user, using the real InternalStorage singleton and no fake
 * backend. afterSplash builds the splash with a given intent, moves the main looper's clock five
 * seconds forward and returns the first activity the splash started. A plain launch routes by the
 * stored organisation and password. A notification's type extra routes to its own screen, and some
 * extras are renamed on the way.
 */
package com.example.adminyantra2.miverix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.adminyantra2.miverix.model.InternalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 1: the splash screen routes by the stored login or by notification extras. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private InternalStorage storage;

    /**
     * The session is cleared before each test, so a login saved by an earlier test cannot send
     * this one to the dashboard.
     */
    @Before
    public void logOut() {
        storage = InternalStorage.getmInstance(RuntimeEnvironment.getApplication());
        storage.clearSession();
    }

    private Intent afterSplash(Intent start) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, start).setup().get();
        // A plain launch moves on only after the splash delay, so the clock is advanced before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutStoredLoginTheAnimationEndsOnLoginOption() {
        Intent next = afterSplash(new Intent());
        assertEquals(LoginOption.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedOrgAndPasswordOpenTheDashboard() {
        // Both the organisation id and the password are stored; together they send the splash to
        // the dashboard.
        storage.saveOrganisationID("101");
        storage.savePassword("secret");
        Intent next = afterSplash(new Intent());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leaveNotificationOpensLeaveResponseWithItsExtras() {
        Intent push = new Intent()
                .putExtra("type", "insertleave")
                .putExtra("fullName", "Asha Rao")
                .putExtra("startdate", "2026-12-20")
                .putExtra("enddate", "2026-12-21")
                .putExtra("daycount", "2")
                .putExtra("leavetype", "Casual Leave")
                .putExtra("wfhid", "")
                .putExtra("leaveid", "7")
                .putExtra("userID", "12");
        // Extras are renamed on the way: fullName arrives as name and startdate as from, while
        // leaveid and type keep their keys.
        Intent next = afterSplash(push);
        assertEquals(LeaveResponse.class.getName(), next.getComponent().getClassName());
        assertEquals("Asha Rao", next.getStringExtra("name"));
        assertEquals("2026-12-20", next.getStringExtra("from"));
        assertEquals("7", next.getStringExtra("leaveid"));
        assertEquals("insertleave", next.getStringExtra("type"));
    }

    @Test
    public void pagingNotificationOpensViewMessage() {
        // The paging id moves from the pagingid key to the pagingID key on ViewMessage.
        Intent next = afterSplash(new Intent().putExtra("type", "paging").putExtra("pagingid", "31"));
        assertEquals(ViewMessage.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("pagingID"));
    }
}
