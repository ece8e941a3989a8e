package com.example.adminyantra2.miverix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the replacement backend, then the
 * app under Robolectric from the manifest's launcher activity, and follows each activity it
 * starts, printing each one it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        System.out.println("Backend: " + backend.server.url());
        Intent next = TestBackend.app().getPackageManager()
                .getLaunchIntentForPackage(TestBackend.app().getPackageName());
        for (int step = 0; next != null && step < 10; step++) {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Activity: " + type.getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            next = shadowOf(activity).getNextStartedActivity();
        }
    }
}
