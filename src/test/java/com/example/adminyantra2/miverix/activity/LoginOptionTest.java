/*
 * Checks LoginOption's buttons. click() builds a new screen for each click, presses one button and
 * returns the activity it started. The three role buttons open LoginActivity with a ROLE extra,
 * and the scribe button opens DocumentBrowser on the portal URL.
 */
package com.example.adminyantra2.miverix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miverix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: each role button opens the login screen for its role; the fourth opens the web portal. */
@RunWith(RobolectricTestRunner.class)
public class LoginOptionTest {

    /**
     * A new screen for each click, so each result sits alone on that screen's started-activity
     * queue.
     */
    private Intent click(int buttonId) {
        LoginOption screen = Robolectric.buildActivity(LoginOption.class).setup().get();
        screen.findViewById(buttonId).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void roleButtonsOpenLoginWithTheirRole() {
        // Parallel arrays: index i pairs a button with the role it must pass, for example
        // btnAssistanceLogin with assistance.
        int[] buttons = {R.id.btnLogin, R.id.btnAssistanceLogin, R.id.btnReportViewerLogin};
        String[] roles = {"admin", "assistance", "reportviewer"};
        for (int i = 0; i < buttons.length; i++) {
            Intent next = click(buttons[i]);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(roles[i], next.getStringExtra("ROLE"));
        }
    }

    @Test
    public void scribeOpensThePortalInTheBrowser() {
        Intent next = click(R.id.btnScribe);
        assertEquals(DocumentBrowser.class.getName(), next.getComponent().getClassName());
        assertEquals("https://portal.example/web", next.getStringExtra("URL"));
    }
}
