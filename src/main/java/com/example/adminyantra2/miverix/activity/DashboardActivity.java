/*
 * Hosts the admin dashboard. It puts a start fragment into the frame container based on the stored
 * role. When a network is up, it queues several Volley POST requests that fetch the language list,
 * check the subscription, cache shift times and upload the push token; each request is queued on
 * its own, so responses can arrive in any order. Menu entries either swap fragments into the same
 * frame with a back-stack entry or start other activities, and some entries are refused for the
 * "assistance" and "reportviewer" roles. Every visible label is read from the local Database by
 * key, and setLabel downloads labels for a language and then relaunches the activity intent. The
 * position field is shared by the two choice dialogs, and the two language arrays are shared by
 * getLanguage and the language menu entry.
 */
package com.example.adminyantra2.miverix.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.firebase.SharedPrefManager;
import com.example.adminyantra2.miverix.fragment.ContactUs;
import com.example.adminyantra2.miverix.fragment.DashboardFragment;
import com.example.adminyantra2.miverix.fragment.FAQ;
import com.example.adminyantra2.miverix.fragment.HolidayList;
import com.example.adminyantra2.miverix.fragment.MessageDetail;
import com.example.adminyantra2.miverix.fragment.OverallStatus;
import com.example.adminyantra2.mobiattendance.fragment.Paging;
import com.example.adminyantra2.miverix.fragment.RepotViewerDashboard;
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.PendingLeaveActivity;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.google.firebase.messaging.FirebaseMessaging;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Every dialog title, button and menu title here is looked up by string key in database, so
 * database must be assigned before any of them is built; onCreate does that before any dialog can
 * open.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Log tag for the push-token and permission log lines; getShift logs under the literal "TAG"
     * instead.
     */
    private static final String TAG = "AdminDashboardFCM";
    /**
     * Request code that tags the POST_NOTIFICATIONS runtime permission request made in
     * ensureNotificationPermission.
     */
    private static final int REQ_POST_NOTIFICATIONS = 1201;
    /**
     * Opened in onCreate and replaced with a fresh instance inside each label-download response,
     * so later lookups read through the newest instance.
     */
    private Database database;
    /**
     * Selection state shared by showDialog and showDialog1; both reset it to 3, meaning nothing
     * chosen, each time they open, but they map choices differently (1 or 2 in showDialog, the raw
     * index 0 to 2 in showDialog1).
     */
    private int position;
    /**
     * Parallel arrays filled only by a successful getLanguage response: language holds the plain
     * names sent to the server, language1 the display text, and equal indexes refer to the same
     * language.
     */
    private CharSequence[] language, language1;

    /**
     * Order matters here: the layout must exist before the fragment is placed in R.id.frame, and
     * database must be created before showMessage or any menu reads labels from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);
        // Role comparison ignores case, so "ReportViewer" also gets the report viewer dashboard;
        // every other role gets DashboardFragment.
        if (InternalStorage.getmInstance(this).getROLE().equalsIgnoreCase("reportviewer")) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.frame, new RepotViewerDashboard());
            transaction.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.frame, new DashboardFragment());
            transaction.commit();
        }

        database = new Database(this);
        // An empty result for key "422" is taken to mean the labels were never downloaded, so
        // labels for the saved language are fetched; setLabel then relaunches the activity once
        // key "422" has a value, and on that next run this branch is skipped.
        if (database.getLanguage("422").equals("")) {
            setLabel(InternalStorage.getmInstance(this).getLanguage());
        }

        // Without a connection none of the requests below are sent, not even the label download
        // started above, which runs regardless; only the offline warning is shown.
        if (isNetworkAvailable()) {
            // The permission request is started first; its result arrives later through the system
            // dialog and does not hold up the requests that follow.
            ensureNotificationPermission();
            // Asks Firebase for the current token and uploads it once it arrives; this runs for
            // every role, including "assistance".
            syncAndUploadFcmToken();
            getLanguage();
            checkSubsription();
            getShift();

            // For roles other than "assistance", the token already cached is uploaded right away,
            // and the Firebase callback uploads the latest one again, so the server can receive
            // two inserts per launch.
            if (!InternalStorage.getmInstance(this).getROLE().equalsIgnoreCase("assistance")) {
                updateToken();
            }
        } else {
            // Offline case: only a warning is shown; no data is fetched.
            showMessage();
        }
    }

    /**
     * The notification item uses a custom action view, and taps on such a view are not delivered
     * to onOptionsItemSelected on their own, so the listener forwards the tap there by hand.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    /**
     * Dispatches on the item id; every handled id returns true, and any other id falls through to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {

            // The logout confirmation cannot be cancelled by tapping outside; the negative button
            // has no listener, so it only closes the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this)
                    .setTitle(database.getLanguage("66"))
                    .setCancelable(false)
                    .setMessage(database.getLanguage("67"))
                    .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The session is cleared before the login screen starts, so the stored
                            // role and IDs are gone when that screen reads them.
                            InternalStorage.getmInstance(DashboardActivity.this).clearSession();

                            Intent openMainActivity = new Intent(DashboardActivity.this, LoginOption.class);
                            // NEW_TASK together with CLEAR_TASK removes this activity and
                            // everything else in the task, so Back from the login screen cannot
                            // return to the dashboard.
                            openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(openMainActivity);

                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }).setNegativeButton(database.getLanguage("68"), null);

            alert.show();
        } else if (item.getItemId() == R.id.notification) {
            // Pending-request approval is refused for the "assistance" and "reportviewer" roles;
            // all other roles get the WFH/leave chooser.
            if (!InternalStorage.getmInstance(this).getROLE().equalsIgnoreCase("assistance") && !InternalStorage.getmInstance(this).getROLE().equalsIgnoreCase("reportviewer")) {
                showDialog();
            } else {
                Toast.makeText(this, "You Have Not Acess", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.holiday_list) {
            // These entries go through replace, which adds a back-stack entry, so Back returns to
            // the previous fragment instead of showing the exit prompt.
            replace(new HolidayList());
        } else if (item.getItemId() == R.id.overallStatus) {
            replace(new OverallStatus());
        } else if (item.getItemId() == R.id.change_password) {
            replace(new com.example.adminyantra2.miverix.fragment.ChangePassword());
        } else if (item.getItemId() == R.id.anouce) {
            showDialog1();
        } else if (item.getItemId() == R.id.contact_us) {
            replace(new ContactUs());
        } else if (item.getItemId() == R.id.help) {
            replace(new FAQ());
        } else if (item.getItemId() == R.id.my_account) {
            // Same role rule as the notification entry; allowed roles get the account page in
            // DocumentBrowser, built from the stored customer ID.
            if (!InternalStorage.getmInstance(this).getROLE().equalsIgnoreCase("assistance") && !InternalStorage.getmInstance(this).getROLE().equalsIgnoreCase("reportviewer")) {
                Intent intent = new Intent(DashboardActivity.this, DocumentBrowser.class);
                intent.putExtra("URL", "https://account-portal.example/api/myaccountredirect.php?customer_id=" + InternalStorage.getmInstance(this).getCustomerID());
                startActivity(intent);
            } else {
                Toast.makeText(this, "You Have Not Acess", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.videoManual) {
            Intent intent = new Intent(DashboardActivity.this, DocumentBrowser.class);
            // The current time in milliseconds is appended as parameter t, so each opening
            // requests a distinct URL, for example ...?t=1700000000000.
            intent.putExtra("URL", Constant.baseURL + "admin_video_manual.php?t=" + System.currentTimeMillis());
            startActivity(intent);
        } else if (item.getItemId() == R.id.language) {
            AlertDialog.Builder builderLang = new AlertDialog.Builder(DashboardActivity.this);
            builderLang.setTitle("Please Select Language.");
            // The list shows language1 entries, but the tap index i is used to pick from language,
            // so the plain name is saved and sent; e.g. tapping entry 2 shows "A (B)" but saves
            // "A".
            builderLang.setItems(language1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    InternalStorage.getmInstance(DashboardActivity.this).saveLanguage(language[i].toString());
                    // Saving first means the relaunched activity reads the new language from
                    // storage; setLabel then downloads that language's labels and relaunches on
                    // success.
                    setLabel(language[i].toString());

                }
            });
            builderLang.show();

        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Shared helper for menu navigation: the fragment replaces the content of R.id.frame and is
     * pushed onto the back stack under the name "fragment", so onBackPressed pops it.
     */
    private void replace(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack("fragment");
        transaction.commit();
    }

    /**
     * Runs before the menu is shown. The first three titles are replaced only while they still
     * equal the default English text from the menu resource, so a title already swapped is left
     * alone; the last four are set from the database every time.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem holiday = menu.findItem(R.id.holiday_list);
        // The comparison is against the exact text; a resource title that differs in case or
        // spacing would keep its resource text.
        if (holiday.getTitle().equals("List Of Holidays"))
            holiday.setTitle(database.getLanguage("10"));

        MenuItem password = menu.findItem(R.id.change_password);
        if (password.getTitle().equals("Change Password"))
            password.setTitle(database.getLanguage("142"));

        MenuItem contact = menu.findItem(R.id.contact_us);
        if (contact.getTitle().equals("Contact Us"))
            contact.setTitle(database.getLanguage("174"));

        MenuItem help = menu.findItem(R.id.help);
        help.setTitle(database.getLanguage("264"));

        MenuItem lang = menu.findItem(R.id.language);
        lang.setTitle(database.getLanguage("406"));

        MenuItem account = menu.findItem(R.id.my_account);
        account.setTitle(database.getLanguage("324"));

        MenuItem overallStatus = menu.findItem(R.id.overallStatus);
        overallStatus.setTitle(database.getLanguage("323"));

        // Returning true keeps the menu displayable whatever the superclass returns.
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Public so hosted fragments can set the toolbar title; it does nothing when the activity has
     * no support action bar.
     */
    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Counts only a connected active network: no active network gives null and false, and a
     * network that is still connecting also gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Offline warning; it cannot be cancelled by tapping outside, and its single button only
     * closes it.
     */
    private void showMessage() {
        AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this)
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        alert.show();
    }

    /**
     * Called from ForceUpdateAsync with s2 as the installed version and s1 as the version read
     * from the store page; the button opens the store entry for this app's own package through a
     * market: URI.
     */
    private void showUpdateDialog(String s2, String s1) {
        AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this)
                .setTitle("Update Available")
                .setIcon(R.drawable.ic_system_update)
                .setMessage("A new version of MobiAdmin is available. Please update now v1." + s2 + " v2 " + s1)
                .setCancelable(false).setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                });
        alert.show();
    }

    /**
     * With at least one fragment on the back stack, the top one is popped synchronously; with
     * none, the exit confirmation is shown instead of closing the activity directly.
     */
    @Override
    public void onBackPressed() {
        try {
            FragmentManager manager = getSupportFragmentManager();
            if (manager.getBackStackEntryCount() >= 1) {
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStackImmediate();
                } else {
                    super.onBackPressed();
                }
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this)
                        .setTitle(database.getLanguage("66"))
                        .setIcon(R.drawable.ic_exit_to_app)
                        .setCancelable(false)
                        .setMessage(database.getLanguage("74"))
                        .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Confirming exit kills the whole app process, not just this
                                // activity, so any requests still queued are dropped.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }).setNegativeButton(database.getLanguage("68"), null);

                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resetting position on every opening stops a choice from an earlier opening carrying over;
     * the first choice maps to 1 and opens WFH requests, the second maps to 2 and opens leave
     * requests.
     */
    private void showDialog() {

        position = 3; // no selection

        final CharSequence[] choose = {database.getLanguage("382"), database.getLanguage("247")};
        AlertDialog builder = new AlertDialog.Builder(DashboardActivity.this)
                .setTitle(database.getLanguage("248"))
                .setSingleChoiceItems(choose, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == 0) {
                            position = 1; // wfh
                        } else {
                            position = 2; // leave approval
                        }
                    }
                })
                .setPositiveButton(database.getLanguage("148"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Both approvals use the same PendingLeaveActivity; only the TYPE extra
                        // ("WFH" or "LEAVE") tells it which list to show.
                        if (position == 1) {
                            Intent intent = new Intent(DashboardActivity.this, PendingLeaveActivity.class);
                            intent.putExtra("TYPE", "WFH");
                            startActivity(intent);
                        } else if (position == 2) {
                            Intent intent = new Intent(DashboardActivity.this, PendingLeaveActivity.class);
                            intent.putExtra("TYPE", "LEAVE");
                            startActivity(intent);
                        } else {
                            // OK with no choice shows a non-cancelable warning; its button reopens
                            // this chooser, which resets position to 3 again.
                            AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this)
                                    .setTitle(database.getLanguage("66"))
                                    .setIcon(R.drawable.ic_warning)
                                    .setCancelable(false)
                                    .setMessage(database.getLanguage("248"))
                                    .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            showDialog();
                                            dialogInterface.dismiss();
                                        }
                                    });
                            alert.show();
                        }
                    }
                }).setNegativeButton(database.getLanguage("65"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();

        builder.show();
    }

    /**
     * Here the clicked index is stored unchanged, so the three choices are 0, 1 and 2 and 3 still
     * means none; e.g. picking the second item sets position to 1 and opens MessageDetail.
     */
    private void showDialog1() {
        final CharSequence[] choose = {database.getLanguage("337"), database.getLanguage("339"), database.getLanguage("416")};
        position = 3; // no selection

        AlertDialog builder = new AlertDialog.Builder(DashboardActivity.this)
                .setTitle(database.getLanguage("248"))
                .setSingleChoiceItems(choose, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        position = which;
                    }
                })

                .setPositiveButton(database.getLanguage("148"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Bundle bundle;
                        if (position == 0) {
                            bundle = new Bundle();
                            // Paging reads its mode from the TYPE argument, which must be set
                            // before the transaction commits.
                            bundle.putString("TYPE", "paging");
                            final Paging paging = new Paging();
                            paging.setArguments(bundle);

                            // Like replace, this adds a back-stack entry so Back returns to the
                            // dashboard fragment.
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.frame, paging).addToBackStack("fragment");
                            fragmentTransaction.commit();
                        } else if (position == 1) {
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.frame, new MessageDetail()).addToBackStack("fragment");
                            fragmentTransaction.commit();
                        } else if (position == 2) {
                            // The third choice starts CircularActivity as a separate screen
                            // instead of swapping the frame.
                            Intent intent = new Intent(DashboardActivity.this, CircularActivity.class);
                            startActivity(intent);
                        } else {
                            // OK with no choice shows a warning whose button reopens this dialog,
                            // with position reset again.
                            AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this)
                                    .setTitle(database.getLanguage("66"))
                                    .setIcon(R.drawable.ic_warning)
                                    .setCancelable(false)
                                    .setMessage(database.getLanguage("248"))
                                    .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            showDialog1();
                                            dialogInterface.dismiss();
                                        }
                                    });
                            alert.show();
                        }
                    }
                }).setNegativeButton(database.getLanguage("65"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();

        builder.show();
    }

    /**
     * Posts the organisation ID and, on "success", rebuilds both language arrays from the data
     * list; a failure status shows the server message, and parse errors are caught and only
     * recorded.
     */
    private void getLanguage() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_language_list.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject myObj = new JSONObject(s);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray myarray = myObj.getJSONArray("data");
                        // Both arrays are replaced as a whole and sized from the same list, so
                        // indexes stay aligned; e.g. an entry with languagename "A" and
                        // languagename1 "B" becomes "A" and "A (B)".
                        language = new CharSequence[myarray.length()];
                        language1 = new CharSequence[myarray.length()];
                        for (int count = 0; count < myarray.length(); count++) {
                            JSONObject myobj = myarray.getJSONObject(count);
                            language[count] = myobj.getString("languagename");
                            language1[count] = myobj.getString("languagename") + " (" + myobj.getString("languagename1") + ")";
                        }
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The toast shows the VolleyError's string form, which names the error class and,
                // where present, its message.
                Toast toast = Toast.makeText(getApplicationContext(), "ERROR CODE: " + volleyError, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the orgID is read
                // from storage at send time, not when the request is created.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("orgID", InternalStorage.getmInstance(DashboardActivity.this).getOrgID());

                return hashMap;
            }
        };

        Utility.getRequestQueue(DashboardActivity.this).add(stringRequest);
    }

    /**
     * Uploads whatever token is cached when this method is called, along with the orgID and the
     * timezone from Constant; the response is only logged. Request method 1 is Volley's POST
     * constant.
     */
    private void updateToken() {
        // Captured once, so a token saved after this line is not included in this request.
        final String token = SharedPrefManager.getInstance(getApplicationContext()).getDeviceToken();
        Log.d(TAG, "updateToken: uploading token");
        StringRequest stringRequest = new StringRequest(1, Constant.baseURL+"api_inserttoken_admin.php", new Response.Listener<String>() {
            public void onResponse(String str) {
                Log.d(TAG, "updateToken: api_inserttoken_admin response=" + str);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                Log.e(TAG, "updateToken: error=" + volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("orgID", InternalStorage.getmInstance(DashboardActivity.this).getOrgID());
                hashMap.put("token", token);
                hashMap.put("timezone", Constant.getTimeZone());
                return hashMap;
            }
        };
        Utility.getRequestQueue(this).add(stringRequest);

    }

    /**
     * The log reports only whether a cached token exists, never its value. getToken runs in the
     * background and its listener runs on the main thread.
     */
    private void syncAndUploadFcmToken() {
        String cachedToken = SharedPrefManager.getInstance(getApplicationContext()).getDeviceToken();
        Log.d(TAG, "syncAndUploadFcmToken: cached token present=" + (cachedToken != null && !cachedToken.isEmpty()));

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // When the token cannot be fetched, nothing is saved or uploaded from here; the cached
            // token may still have been sent from onCreate.
            if (!task.isSuccessful()) {
                Log.e(TAG, "syncAndUploadFcmToken: getToken failed", task.getException());
                return;
            }

            String latestToken = task.getResult();
            Log.d(TAG, "syncAndUploadFcmToken: latest token received");
            // The token must be saved before updateToken runs, because updateToken reads it back
            // from SharedPrefManager and not from this callback.
            SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(latestToken);
            updateToken();
        });
    }

    /**
     * Only API 33 and higher need the runtime POST_NOTIFICATIONS permission; on older versions
     * this method does nothing. When the permission is missing, the system dialog is requested and
     * its answer comes back later under REQ_POST_NOTIFICATIONS.
     */
    private void ensureNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.w(TAG, "ensureNotificationPermission: requesting POST_NOTIFICATIONS");
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.POST_NOTIFICATIONS },
                        REQ_POST_NOTIFICATIONS);
            } else {
                Log.d(TAG, "ensureNotificationPermission: already granted");
            }
        }
    }

    /**
     * Sends the same label request as setLabel and writes the labels the same way, but shows no
     * progress dialog and does not relaunch the activity afterwards.
     */
    private void setLabel1(final String language) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_language.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    database = new Database(DashboardActivity.this);
                    JSONObject myObj = new JSONObject(s);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = myObj.getJSONArray("data");
                        for (int count = 0; count < jsonArray.length(); count++) {
                            JSONObject obj = jsonArray.getJSONObject(count);

                            // Insert or update keyed by label_id: isExist takes the numeric id,
                            // while update and add take the same field as a string, so ids are
                            // expected to be numeric; a non-numeric id throws and stops the loop.
                            if (database.isExist(obj.getInt("label_id"))) {
                                database.updateLanguage(obj.getString("label_id"), obj.getString("labelName"));
                            } else {
                                database.addLanguage(obj.getString("label_id"), obj.getString("labelName"));
                            }
                        }
                    } else {

                        Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast toast = Toast.makeText(getApplicationContext(), "ERROR CODE: " + volleyError, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                // The role is always sent as "admin", so only admin labels are requested, whatever
                // the stored role.
                hashMap.put("role", "admin");
                hashMap.put("language", language);

                return hashMap;
            }
        };

        Utility.getRequestQueue(DashboardActivity.this).add(stringRequest);
    }

    /**
     * Downloads the labels for the given language, writes them into the local database one by one
     * and relaunches the activity to apply them, while showing a progress dialog that the user
     * cannot cancel.
     */
    private void setLabel(final String language) {

        final ProgressDialog loading = new ProgressDialog(DashboardActivity.this, R.style.StyledDialog);
        loading.setCancelable(false);
        loading.setMessage("Loading....");
        // The dialog window is available before show, so its background is made transparent here
        // and only the progress indicator and message are visible.
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loading.setIndeterminate(false);
        loading.setProgressStyle(android.R.style.Widget_Material_ProgressBar);
        loading.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_language.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    database = new Database(DashboardActivity.this);
                    JSONObject myObj = new JSONObject(s);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = myObj.getJSONArray("data");
                        for (int count = 0; count < jsonArray.length(); count++) {
                            JSONObject obj = jsonArray.getJSONObject(count);
                            // Each label is inserted or updated by label_id, so labels already
                            // stored and missing from the response keep their old text.
                            if (database.isExist(obj.getInt("label_id"))) {
                                database.updateLanguage(obj.getString("label_id"), obj.getString("labelName"));
                            } else {
                                database.addLanguage(obj.getString("label_id"), obj.getString("labelName"));
                            }
                        }
                        // The activity intent is launched again only on success with label 422
                        // stored, so that menus and dialogs read the new labels. Otherwise the
                        // current screen keeps the old text.
                        if (!database.getLanguage("422").equals("")) {
                            startActivity(getIntent());
                        }
                        // The non-cancelable progress dialog is dismissed on every path, including
                        // success, failure status, exception and network error, because the user
                        // has no other way to close it.
                        loading.dismiss();
                    } else {

                        Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        loading.dismiss();
                    }

                } catch (Exception e) {
                    // Labels written before the exception stay in the database, and the activity
                    // is not relaunched.
                    e.fillInStackTrace();
                    loading.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loading.dismiss();
                Toast toast = Toast.makeText(getApplicationContext(), "ERROR CODE: " + volleyError, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("role", "admin");
                hashMap.put("language", language);

                return hashMap;
            }
        };

        Utility.getRequestQueue(DashboardActivity.this).add(stringRequest);
    }

    // Reads the latest published version from the Play Store page and offers an update if it differs.
    private class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {

        /**
         * Set on the background thread and read in onPostExecute; it stays null when the page
         * cannot be loaded or has no matching text, and then no dialog is shown.
         */
        private String latestVersion;
        private String currentVersion;

        public ForceUpdateAsync(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // The store page for the fixed package id is fetched with a 30-second timeout; an
                // IOException is printed and leaves latestVersion unset.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=com.miverix&hl=en").timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();

                if (document != null) {
                    // Elements whose own text contains "Current Version" are matched, and
                    // latestVersion is overwritten by each sibling's text, so the last sibling of
                    // the last match wins; e.g. siblings "x" then "1.2" leave "1.2".
                    Elements element = document.getElementsContainingOwnText("Current Version");

                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                latestVersion = sibElemet.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The returned object is always empty; the result this task actually produces is
            // latestVersion.
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (latestVersion != null) {
                // Versions are compared as strings ignoring case, not as numbers, so any
                // difference in text, such as "1.10" against "1.9", shows the update dialog.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    showUpdateDialog(currentVersion, latestVersion);
                }
            }
            super.onPostExecute(jsonObject);
        }
    }

    /**
     * Posts the orgID; when sub_status is "OUT", a non-cancelable dialog sends the user to the
     * account page. Any other status does nothing, a missing field throws JSONException, which is
     * printed, and network errors are ignored without any message.
     */
    private void checkSubsription() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_check_subscription.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("sub_status").equalsIgnoreCase("OUT")) {
                        // Uses the framework AlertDialog instead of the AppCompat one used
                        // elsewhere, so this dialog takes the platform style.
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(DashboardActivity.this);
                        builder.setMessage(database.getLanguage("294")).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // finish only marks this activity to close, so the
                                        // startActivity call after it still runs; once the
                                        // dashboard is gone, Back from the account page cannot
                                        // return to it.
                                        finish();
                                        Intent intent = new Intent(DashboardActivity.this, DocumentBrowser.class);
                                        intent.putExtra("URL", "https://account-portal.example/api/myaccountredirect.php?customer_id=" + InternalStorage.getmInstance(DashboardActivity.this).getCustomerID());
                                        startActivity(intent);
                                        dialogInterface.dismiss();
                                    }
                                }
                        );
                        android.app.AlertDialog alert = builder.create();
                        alert.setTitle(database.getLanguage("218"));
                        alert.setIcon(android.R.drawable.ic_dialog_alert);
                        alert.setCancelable(false);
                        alert.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("orgID", InternalStorage.getmInstance(DashboardActivity.this).getOrgID());
                return hashMap;
            }
        };
        Utility.getRequestQueue(DashboardActivity.this).add(stringRequest);
    }

    /**
     * Public, and also used to refresh the shift configuration. Shows an overlay spinner, posts
     * the orgID and copies the three shift start and end pairs from the "users" list into
     * InternalStorage.
     */
    public void getShift() {
        final LoadingView loadingView = new LoadingView.Builder(DashboardActivity.this).setProgressColorResource(R.color.colorPrimaryDark).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC).setCustomMargins(0, 100, 100, 0).attachTo(DashboardActivity.this);
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_shift_configurations.php", new Response.Listener<String>() {
            public void onResponse(String str) {
                try {
                    // The spinner is hidden before parsing, so a parse exception cannot leave it
                    // on screen.
                    loadingView.hide();
                    Log.d("TAG", "#@### onResponse: " + str);
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("users");
                        // Each entry overwrites the same three stored pairs, so with two entries
                        // the second one's times are kept; an empty list leaves the stored times
                        // unchanged.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            InternalStorage.getmInstance(DashboardActivity.this).setFirstShiftTime(object.getString("firstShiftStartTime"), object.getString("firstShiftEndTime"));
                            InternalStorage.getmInstance(DashboardActivity.this).setSecondShiftTime(object.getString("secondShiftStartTime"), object.getString("secondShiftEndTime"));
                            InternalStorage.getmInstance(DashboardActivity.this).setTirdShiftStartTime(object.getString("thirdShiftStartTime"), object.getString("thirdShiftEndTime"));

                        }
                    } else {
                        Toast toast = Toast.makeText(DashboardActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only hides the spinner; no message is shown and the stored shift
                // times keep their previous values.
                loadingView.hide();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("orgID", InternalStorage.getmInstance(DashboardActivity.this).getOrgID());
                return hashMap;
            }
        };
        Utility.getRequestQueue(DashboardActivity.this).add(stringRequest);
    }
}
