/*
 * A starting screen that either forwards a notification payload straight to the matching screen or
 * plays a particle animation and then sends the user to login or the dashboard. onCreate first
 * calls handleNotificationRouting. If that starts a screen, onCreate returns before the animation
 * is set up. Otherwise the animation's end callback reads the stored org ID and password to pick
 * the next activity. Every forward uses NEW_TASK with CLEAR_TASK, so the next screen starts a
 * fresh task.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;

import me.wangyuwei.particleview.ParticleView;

public class SplashScreen extends AppCompatActivity {

    ParticleView mParticleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spash_screen2);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // handleNotificationRouting has already finished this activity when it returns true;
        // returning here keeps the animation from starting as well.
        if (handleNotificationRouting(getIntent())) {
            return;
        }

        mParticleView = (ParticleView) findViewById(R.id.partical);
        mParticleView.startAnim();
        mParticleView.setOnParticleAnimListener(new ParticleView.ParticleAnimListener() {
            @Override
            public void onAnimationEnd() {

                String mobile = InternalStorage.getmInstance(SplashScreen.this).getOrgID();
                String password = InternalStorage.getmInstance(SplashScreen.this).getPassword();
                // Stored values use "NA" for missing, and either one missing sends the user to
                // LoginOption.
                if (mobile.equals("NA")) {
                    Intent openMainActivity = new Intent(SplashScreen.this, LoginOption.class);
                    openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(openMainActivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_right);

                } else if (password.equals("NA")) {
                    Intent openMainActivity = new Intent(SplashScreen.this, LoginOption.class);
                    openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(openMainActivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_right);

                } else {

                    // Both credentials are present, so the user goes to the dashboard.
                    Intent openMainActivity = new Intent(SplashScreen.this, DashboardActivity.class);
                    openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(openMainActivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_right);
                }
            }
        });
    }

    /**
     * Returns true only after it has started a screen and finished this one. Intents without
     * extras, without a non-blank type, or with an unrecognised type fall through to the normal
     * splash flow. Matching ignores case, so "InsertLeave" routes like "insertleave".
     */
    private boolean handleNotificationRouting(Intent sourceIntent) {
        if (sourceIntent == null || sourceIntent.getExtras() == null) {
            return false;
        }

        String type = firstNonEmpty(sourceIntent.getStringExtra("type"));
        if (type.isEmpty()) {
            return false;
        }

        if (type.equalsIgnoreCase("insertleave")
                || type.equalsIgnoreCase("leavecancel")
                || type.equalsIgnoreCase("workfromhome")) {
            Intent leaveIntent = new Intent(this, LeaveResponse.class);
            leaveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // name falls back to fullName, and leaveid falls back to wfhid for the work-from-home
            // type. The other extras are copied as they are and may be null.
            leaveIntent.putExtra("name", firstNonEmpty(sourceIntent.getStringExtra("name"), sourceIntent.getStringExtra("fullName")));
            leaveIntent.putExtra("from", sourceIntent.getStringExtra("startdate"));
            leaveIntent.putExtra("to", sourceIntent.getStringExtra("enddate"));
            leaveIntent.putExtra("daycount", sourceIntent.getStringExtra("daycount"));
            leaveIntent.putExtra("leavetype", sourceIntent.getStringExtra("leavetype"));
            leaveIntent.putExtra("leaveid", firstNonEmpty(sourceIntent.getStringExtra("leaveid"), sourceIntent.getStringExtra("wfhid")));
            leaveIntent.putExtra("userID", sourceIntent.getStringExtra("userID"));
            // Passes on the trimmed type that was matched above.
            leaveIntent.putExtra("type", type);
            startActivity(leaveIntent);
            finish();
            return true;
        }

        if (type.equalsIgnoreCase("paging") || type.equalsIgnoreCase("pagingresponse")) {
            Intent messageIntent = new Intent(this, ViewMessage.class);
            messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            messageIntent.putExtra("name", firstNonEmpty(sourceIntent.getStringExtra("name"), sourceIntent.getStringExtra("fullName")));
            // The incoming key pagingid is renamed to pagingID for ViewMessage.
            messageIntent.putExtra("pagingID", sourceIntent.getStringExtra("pagingid"));
            messageIntent.putExtra("receiverRole", sourceIntent.getStringExtra("receiverRole"));
            messageIntent.putExtra("message", sourceIntent.getStringExtra("message"));
            messageIntent.putExtra("receiverID", sourceIntent.getStringExtra("receiverID"));
            startActivity(messageIntent);
            finish();
            return true;
        }

        return false;
    }

    /**
     * Returns the first argument that is non-null and not blank, trimmed, or "" if there is none.
     * Example: (null, "  ab ") gives "ab", and ("   ") gives "".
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

}
