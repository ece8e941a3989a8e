/*
 * Login screen for three roles, chosen by the "ROLE" intent extra: "admin", "assistance" and
 * "reportviewer". initView runs once the location permission is settled. It fetches the language
 * list into two index-aligned arrays and posts the current language to load translated labels into
 * Database. The login button checks the form and posts the credentials to that role's endpoint. On
 * a successful reply it saves profile fields to InternalStorage and opens DashboardActivity,
 * ChangePassword or DocumentBrowser. The mobile, password and flag fields link the login button to
 * setLabel, so picking a language during login finishes that login once the labels arrive.
 */
package com.example.adminyantra2.miverix.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.firebase.SharedPrefManager;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick serves every registered view and tells them apart by object identity, so any new
 * clickable view must get both setOnClickListener in initView and its own branch there. Otherwise
 * it falls into the final else and opens ForgotPassword.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText edtMobile, edtPassword, edtLanguage;
    private TextView tvForgotPassword, tvTerms, login_title;
    private Button btnAssistanceLogin, btnReportViewerLogin, btnLogin, btnScribe;
    /**
     * Plain language names, which are sent to the server and saved, built from "languagename" in
     * getLanguage's reply. This stays null until that reply arrives, and stays null if the device
     * was offline in initView.
     */
    private CharSequence[] language;
    /**
     * Display strings of the form "name (second name)", filled in the same loop as language. The
     * index a user taps in a dialog built from this array picks the matching plain name from
     * language.
     */
    private CharSequence[] language1;
    /**
     * Replaced with a new Database in each setLabel response before the labels are upserted.
     */
    private Database database;
    /**
     * Set to true only by the language dialogs opened from the login button. setLabel's success
     * branch clears it and then starts the role's login with the stored mobile and password. The
     * dialog opened from edtLanguage leaves it false, so that choice only reloads labels.
     */
    private boolean flag;
    /**
     * Trimmed values from the last login-button press. setLabel reads them again when flag is set,
     * so they must be assigned before that dialog can set flag.
     */
    private String mobile, password;
    private String myLanguage = "";
    /**
     * Static, so the last role received by any instance is kept for the life of the process. It is
     * read by onClick's switch, by setLabel's deferred login and by the ForgotPassword extra.
     */
    private static String ROLE;
    private CheckBox cbTerms;
    private static final String TERMS_URL = "https://portal.example/terms/";


    /**
     * Only ACCESS_FINE_LOCATION decides whether to ask. If it is missing, all three permissions
     * are requested with code 100 and initView waits for onRequestPermissionsResult. Otherwise the
     * views are set up at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            initView();
        }
    }

    /**
     * Binds views, applies the role title, restores the saved username and language, then loads
     * the language list when a network is available. setLabel's response writes to
     * tvForgotPassword and btnScribe, which are looked up further down this method.
     */
    private void initView() {
        Intent intent = getIntent();
        // English is saved and its labels requested on every start, before any stored language is
        // shown in the field below.
        InternalStorage.getmInstance(this).saveLanguage("English");
        setLabel("English");
        login_title = findViewById(R.id.login_title);
        // The extra must be present because equalsIgnoreCase is called on it. Title matching is
        // case-insensitive, so "REPORTVIEWER" gets "Senior Observer". onClick's switch, however,
        // matches only the exact lowercase strings.
        ROLE = intent.getStringExtra("ROLE");
        if (ROLE.equalsIgnoreCase("assistance")) {
            login_title.setText("Assist Admin");
        } else if (ROLE.equalsIgnoreCase("reportviewer")) {
            login_title.setText("Senior Observer");
        } else {
            login_title.setText("Admin");
        }
        edtLanguage = findViewById(R.id.edtLanguage);
        edtLanguage.setText("English");
        edtLanguage.setOnClickListener(this);
        edtMobile = findViewById(R.id.edtMobile);
        edtPassword = findViewById(R.id.edtPassword);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);
        tvForgotPassword.setOnClickListener(this);
        // Terms & Conditions
        cbTerms = findViewById(R.id.cbTerms);
        tvTerms = findViewById(R.id.tvTerms);
        tvTerms.setOnClickListener(this);
        btnAssistanceLogin = findViewById(R.id.btnAssistanceLogin);
        btnReportViewerLogin = findViewById(R.id.btnReportViewerLogin);
        btnLogin = findViewById(R.id.btnLogin);
        btnAssistanceLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnReportViewerLogin.setOnClickListener(this);
        btnScribe = findViewById(R.id.btnScribe);
        btnScribe.setOnClickListener(this);
        // "NA" is treated as "nothing stored", so the field keeps its "English" text or stays
        // empty.
        final String mobile = InternalStorage.getmInstance(this).getUserName();
        final String language = InternalStorage.getmInstance(this).getLanguage();
        if (!mobile.equals("NA")) {
            edtMobile.setText(mobile);
            // Moves the caret to the end of the restored number so typing continues after it.
            edtMobile.setSelection(edtMobile.getText().length());
        }
        if (!language.equals("NA")) {
            edtLanguage.setText(language);
        }
        // When offline, the language arrays stay null and only the alert is shown; this method is
        // not called again after the alert closes.
        if (isNetworkAvailable()) {
            getLanguage();
        } else {
            showMessage();
        }
    }

    /**
     * Both outcomes call initView, so the screen works even when the permissions are denied. Only
     * request code 100 is handled, and other codes do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initView();
                } else {
                    initView();
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The terms checkbox is checked before any field, so an unchecked box stops every role's
        // login with a long, centred toast.
        if (v == btnLogin) {
            // Terms & Conditions validation
            if (cbTerms != null && !cbTerms.isChecked()) {
                Toast msg = Toast.makeText(getApplicationContext(), "Please accept the Terms and Conditions to continue.", Toast.LENGTH_LONG);
                msg.setGravity(Gravity.CENTER, 0, 0);
                msg.show();
                return;
            }
            // Empty only if the user cleared the field, because initView always fills it.
            String languageSelected = edtLanguage.getText().toString().trim();
            // A String switch with no default, so any role other than the three exact lowercase
            // values makes the login button do nothing. The three cases differ only in the mobile
            // field's error text and the login method they call.
            switch (ROLE) {
                case "admin":
                    mobile = edtMobile.getText().toString().trim();
                    password = edtPassword.getText().toString().trim();

                    // Checks run in order, so only the first problem is flagged. An empty mobile
                    // shows its error even if the password is also empty.
                    if (mobile.isEmpty()) {
                        edtMobile.setError("Please enter mobile number.");
                    } else if (password.isEmpty()) {
                        edtPassword.setError("Please enter password.");
                    } else if (languageSelected.isEmpty()) {
                        // Instead of an error, a language picker opens. For example, tapping index
                        // 1 shows language1[1], saves language[1], sets flag and calls
                        // setLabel(language[1]); after the labels are stored, setLabel clears flag
                        // and calls postLogin with the values read above.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Please Select Language.");
                        builder.setItems(language1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                edtLanguage.setText(language1[which]);
                                myLanguage = language[which].toString();
                                InternalStorage.getmInstance(LoginActivity.this).saveLanguage(language[which].toString());
                                flag = true;
                                setLabel(myLanguage);
                            }
                        });
                        builder.show();
                    } else {
                        // Connectivity is checked again at submit time, because the network may
                        // have changed since initView.
                        if (isNetworkAvailable()) {
                            postLogin(mobile, password);
                        } else {
                            showMessage();
                        }
                    }
                    break;
                case "assistance":
                    mobile = edtMobile.getText().toString().trim();
                    password = edtPassword.getText().toString().trim();
                    // Same flow as the admin case, but the error text asks for an email ID and
                    // success leads to postAssistanceLogin.
                    if (mobile.isEmpty()) {
                        edtMobile.setError("Please enter Email ID.");
                    } else if (password.isEmpty()) {
                        edtPassword.setError("Please enter password.");
                    } else if (languageSelected.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Please Select Language.");
                        builder.setItems(language1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                edtLanguage.setText(language1[which]);
                                myLanguage = language[which].toString();
                                InternalStorage.getmInstance(LoginActivity.this).saveLanguage(language[which].toString());
                                flag = true;
                                setLabel(myLanguage);
                            }
                        });
                        builder.show();
                    } else {
                        if (isNetworkAvailable()) {
                            postAssistanceLogin(mobile, password);
                        } else {
                            showMessage();
                        }
                    }
                    break;
                case "reportviewer":
                    mobile = edtMobile.getText().toString().trim();
                    password = edtPassword.getText().toString().trim();
                    // Same flow again, ending in postRepotViewerLogin.
                    if (mobile.isEmpty()) {
                        edtMobile.setError("Please enter Email ID.");
                    } else if (password.isEmpty()) {
                        edtPassword.setError("Please enter password.");
                    } else if (languageSelected.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Please Select Language.");
                        builder.setItems(language1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                edtLanguage.setText(language1[which]);
                                myLanguage = language[which].toString();
                                InternalStorage.getmInstance(LoginActivity.this).saveLanguage(language[which].toString());
                                flag = true;
                                setLabel(myLanguage);
                            }
                        });
                        builder.show();
                    } else {
                        if (isNetworkAvailable()) {
                            postRepotViewerLogin(mobile, password);
                        } else {
                            showMessage();
                        }
                    }
                    break;
            }
        } else if (v == edtLanguage) {
            // This picker saves and applies the language but does not set flag, so no login
            // follows when the labels load.
            AlertDialog.Builder builderLang = new AlertDialog.Builder(this);
            builderLang.setTitle("Please Select Language.");
            builderLang.setItems(language1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    edtLanguage.setText(language1[which]);
                    myLanguage = language[which].toString();
                    InternalStorage.getmInstance(LoginActivity.this).saveLanguage(myLanguage);
                    setLabel(myLanguage);
                }
            });
            builderLang.show();
        } else if (v == btnScribe) {
            // Opens the web portal in DocumentBrowser, which receives the address under the "URL"
            // key.
            Intent intent = new Intent(this, DocumentBrowser.class);
            intent.putExtra("URL", "https://portal.example/web");
            startActivity(intent);
        } else if (v == tvTerms) {
            Intent intent = new Intent(this, DocumentBrowser.class);
            intent.putExtra("URL", TERMS_URL);
            startActivity(intent);
        } else if (v == btnAssistanceLogin || v == btnReportViewerLogin) {
            // no action for these buttons
        } else {
            // Only tvForgotPassword reaches here, since it is the one registered view without its
            // own branch. The role goes under the key "ROE". NEW_TASK with CLEAR_TASK removes this
            // screen from the task, so Back does not return to it.
            Intent openMainActivity = new Intent(LoginActivity.this, ForgotPassword.class);
            openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            openMainActivity.putExtra("ROE", ROLE);
            startActivity(openMainActivity);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Admin login posts the username, password, the device time zone ID (for example
     * "Asia/Kolkata") and the device token from SharedPrefManager. Its URL is built on
     * Constant.web_url, while the other requests use Constant.baseURL.
     */
    private void postLogin(final String mobile, final String password) {
        TimeZone tz = TimeZone.getDefault();
        String zone = tz.getID();
        // The spinner is hidden in both the response and failure callbacks. It is hidden before
        // parsing, so a bad reply does not leave it on screen.
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();
        // The target is set as Webi's default URL just before this request is built. Every request
        // method here sets its own default first.
        WebiConfig.init().setDefaultUrl(Constant.web_url + "api_adminlogin.php");
        // POST with form fields, a retry count of 5 and a 15000 ms read timeout, all set further
        // down the chain.
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            Log.d("TAG", "Response: " + response);
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            // Any status other than "success", compared without case, counts as
                            // bad credentials.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast msg = Toast.makeText(getApplicationContext(), "Success.", Toast.LENGTH_SHORT);
                                msg.setGravity(Gravity.CENTER, 0, 0);
                                msg.show();
                                // Stores the typed mobile, not a value from the server, along with
                                // the server's profile fields. getString throws on a missing key,
                                // so a reply without "role" still leaves the username, name, org
                                // ID, email and customer ID saved before the catch runs.
                                InternalStorage.getmInstance(LoginActivity.this).saveUserName(mobile);
                                InternalStorage.getmInstance(LoginActivity.this).saveFullName(myObj.getString("fullName"));
                                InternalStorage.getmInstance(LoginActivity.this).saveOrganisationID(myObj.getString("orgID"));
                                InternalStorage.getmInstance(LoginActivity.this).saveEmail(myObj.getString("email"));
                                InternalStorage.getmInstance(LoginActivity.this).saveCustomerID(myObj.getString("customer_id"));
                                InternalStorage.getmInstance(LoginActivity.this).saveRole(myObj.getString("role"));
                                InternalStorage.getmInstance(LoginActivity.this).savePassword(password);
                                // If either "teamsize" or "irgName" equals the text "null", the
                                // web portal opens instead of the dashboard. That intent clears no
                                // task, so Back returns to this screen.
                                if (myObj.getString("teamsize").equalsIgnoreCase("null") || myObj.getString("irgName").equalsIgnoreCase("null")) {
                                    Intent intent = new Intent(LoginActivity.this, DocumentBrowser.class);
                                    intent.putExtra("URL", "https://portal.example/web");
                                    startActivity(intent);
                                } else {
                                    // Clearing the task removes the login screen, so Back from the
                                    // dashboard leaves the app's task.
                                    Intent openMainActivity = new Intent(LoginActivity.this, DashboardActivity.class);
                                    openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(openMainActivity);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            } else {
                                Toast msg = Toast.makeText(getApplicationContext(), "Please enter valid username or password.", Toast.LENGTH_SHORT);
                                msg.setGravity(Gravity.CENTER, 0, 0);
                                msg.show();
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "Login response error", e);
                            Toast msg = Toast.makeText(getApplicationContext(), "Login failed. Please try again.", Toast.LENGTH_SHORT);
                            msg.setGravity(Gravity.CENTER, 0, 0);
                            msg.show();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("username", mobile)
                .addPost("password", password)
                .addPost("timezone", zone)
                .addPost("token", SharedPrefManager.getInstance(getApplicationContext()).getDeviceToken())
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    // Called when the request fails. The user sees only the numeric code Webi
                    // passes in.
                    @Override
                    public void failed(int i) {
                        loadingView.hide();
                        Toast msg = Toast.makeText(getApplicationContext(), "ERROR CODE: " + i, Toast.LENGTH_SHORT);
                        msg.setGravity(Gravity.CENTER, 0, 0);
                        msg.show();
                    }
                })
                .connect();
    }

    /**
     * Posts "assistance_username" and "assistance_passward" to the assistance endpoint. On success
     * it saves the username, "assistance_orgid" as the organisation ID, the role and the password,
     * then always opens the dashboard.
     */
    private void postAssistanceLogin(final String mobile, final String password) {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_login_assistance.php");
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            // Unlike admin login, there is no portal branch here: any successful
                            // reply goes straight to DashboardActivity.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast msg = Toast.makeText(getApplicationContext(), "Success.", Toast.LENGTH_SHORT);
                                msg.setGravity(Gravity.CENTER, 0, 0);
                                msg.show();
                                InternalStorage.getmInstance(LoginActivity.this).saveUserName(mobile);
                                InternalStorage.getmInstance(LoginActivity.this).saveOrganisationID(myObj.getString("assistance_orgid"));
                                InternalStorage.getmInstance(LoginActivity.this).saveRole(myObj.getString("role"));
                                InternalStorage.getmInstance(LoginActivity.this).savePassword(password);
                                Intent openMainActivity = new Intent(LoginActivity.this, DashboardActivity.class);
                                openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(openMainActivity);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else {
                                Toast msg = Toast.makeText(getApplicationContext(), "Please enter valid username or password.", Toast.LENGTH_SHORT);
                                msg.setGravity(Gravity.CENTER, 0, 0);
                                msg.show();
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "Login response error", e);
                            Toast msg = Toast.makeText(getApplicationContext(), "Login failed. Please try again.", Toast.LENGTH_SHORT);
                            msg.setGravity(Gravity.CENTER, 0, 0);
                            msg.show();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("assistance_username", mobile)
                .addPost("assistance_passward", password)
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int i) {
                        loadingView.hide();
                        Toast msg = Toast.makeText(getApplicationContext(), "ERROR CODE: " + i, Toast.LENGTH_SHORT);
                        msg.setGravity(Gravity.CENTER, 0, 0);
                        msg.show();
                    }
                })
                .connect();
    }

    /**
     * Report-viewer login saves the server's "id", "irgName" as the organisation name and
     * "reportviewer_name" as the full name. It then chooses the next screen from "passwordFlag".
     */
    private void postRepotViewerLogin(final String mobile, final String password) {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_login_reportviewer.php");
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast msg = Toast.makeText(getApplicationContext(), "Success.", Toast.LENGTH_SHORT);
                                msg.setGravity(Gravity.CENTER, 0, 0);
                                msg.show();
                                InternalStorage.getmInstance(LoginActivity.this).saveUserName(mobile);
                                InternalStorage.getmInstance(LoginActivity.this).saveOrganisationID(myObj.getString("orgID"));
                                InternalStorage.getmInstance(LoginActivity.this).saveUserId(myObj.getString("id"));
                                InternalStorage.getmInstance(LoginActivity.this).saveOrgName(myObj.getString("irgName"));
                                InternalStorage.getmInstance(LoginActivity.this).saveFullName(myObj.getString("reportviewer_name"));
                                InternalStorage.getmInstance(LoginActivity.this).saveRole(myObj.getString("role"));
                                InternalStorage.getmInstance(LoginActivity.this).savePassword(password);
                                // "NO", compared without case, sends the user to ChangePassword
                                // before they can use the dashboard. Any other value, including a
                                // missing-but-parsed one, goes to the dashboard. A missing key
                                // throws into the catch instead.
                                if (myObj.getString("passwordFlag").equalsIgnoreCase("NO")) {
                                    Intent openMainActivity = new Intent(LoginActivity.this, ChangePassword.class);
                                    openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(openMainActivity);
                                } else {
                                    Intent openMainActivity = new Intent(LoginActivity.this, DashboardActivity.class);
                                    openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(openMainActivity);
                                }
                                // The same slide animation is used whichever screen was opened.
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else {
                                Toast msg = Toast.makeText(getApplicationContext(), "Please enter valid username or password.", Toast.LENGTH_SHORT);
                                msg.setGravity(Gravity.CENTER, 0, 0);
                                msg.show();
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "Login response error", e);
                            Toast msg = Toast.makeText(getApplicationContext(), "Login failed. Please try again.", Toast.LENGTH_SHORT);
                            msg.setGravity(Gravity.CENTER, 0, 0);
                            msg.show();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("reportviewer_username", mobile)
                .addPost("reportviewer_passward", password)
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int i) {
                        loadingView.hide();
                        Toast msg = Toast.makeText(getApplicationContext(), "ERROR CODE: " + i, Toast.LENGTH_SHORT);
                        msg.setGravity(Gravity.CENTER, 0, 0);
                        msg.show();
                    }
                })
                .connect();
    }

    /**
     * Fetches the language list with no form fields and rebuilds both dialog arrays from "data".
     * For example, an entry with languagename "English" and languagename1 "EN" gives language[0] =
     * "English" and language1[0] = "English (EN)".
     */
    private void getLanguage() {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(this);
        loadingView.show();

        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_language_list.php");
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray myarray = myObj.getJSONArray("data");
                                // Both arrays are allocated at full length before the loop. If an
                                // entry lacks a key, the exception leaves that slot and every
                                // later slot null.
                                language = new CharSequence[myarray.length()];
                                language1 = new CharSequence[myarray.length()];
                                for (int count = 0; count < myarray.length(); count++) {
                                    JSONObject myobj = myarray.getJSONObject(count);
                                    language[count] = myobj.getString("languagename");
                                    language1[count] = myobj.getString("languagename") + " (" + myobj.getString("languagename1") + ")";
                                }
                            } else {
                                // A non-success reply shows the server's "message" and leaves the
                                // arrays as they were.
                                Toast msg = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                msg.setGravity(Gravity.CENTER, 0, 0);
                                msg.show();
                            }
                        } catch (Exception e) {
                            // Errors here are swallowed with nothing shown or logged, so a bad
                            // reply leaves the pickers without items.
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int i) {
                        loadingView.hide();
                        Toast msg = Toast.makeText(getApplicationContext(), "ERROR CODE: " + i, Toast.LENGTH_SHORT);
                        msg.setGravity(Gravity.CENTER, 0, 0);
                        msg.show();
                    }
                })
                .connect();
    }

    /**
     * Loads the translated labels for the given language and upserts each label_id and labelName
     * pair into Database. It then applies label "2" to the forgot-password link and label "211" to
     * the scribe button. If flag is set, it goes on to start the pending login.
     */
    private void setLabel(String language) {
        // The dialog cannot be cancelled, so the screen is blocked until a response, an error or a
        // failure dismisses it; every one of those paths calls dismiss.
        final ProgressDialog loading = new ProgressDialog(this, com.miverix.R.style.StyledDialog);
        loading.setCancelable(false);
        loading.setMessage("Loading....");
        // ColorDrawable(0) is fully transparent, so only the spinner and message show over the
        // screen.
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loading.setIndeterminate(false);
        loading.setProgressStyle(android.R.style.Widget_Material_ProgressBar);
        loading.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_language.php");
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            // isExist takes the ID as an int, while update and add take it as a
                            // string. An existing ID is overwritten, so repeated calls leave one
                            // row per label.
                            database = new Database(LoginActivity.this);
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject obj = jsonArray.getJSONObject(count);
                                    if (database.isExist(obj.getInt("label_id"))) {
                                        database.updateLanguage(obj.getString("label_id"), obj.getString("labelName"));
                                    } else {
                                        database.addLanguage(obj.getString("label_id"), obj.getString("labelName"));
                                    }
                                }
                                // Label IDs "2" and "211" map to the forgot-password text and the
                                // scribe button text. The views must already be bound, which
                                // initView ensures before any response can be handled.
                                tvForgotPassword.setText(database.getLanguage("2"));
                                btnScribe.setText(database.getLanguage("211"));
                                loading.dismiss();
                                // flag is cleared before the login starts, so a second labels
                                // response cannot send the same credentials again. Role routing
                                // here is case-insensitive and falls back to postLogin for any
                                // other value.
                                if (flag) {
                                    flag = false;
                                    if (ROLE.equalsIgnoreCase("assistance")) {
                                        postAssistanceLogin(mobile, password);
                                    } else if (ROLE.equalsIgnoreCase("reportviewer")) {
                                        postRepotViewerLogin(mobile, password);
                                    } else {
                                        postLogin(mobile, password);
                                    }
                                }
                            } else {
                                loading.dismiss();
                                Toast msg = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                msg.setGravity(Gravity.CENTER, 0, 0);
                                msg.show();
                            }
                        } catch (Exception e) {
                            // Catches bad JSON and missing keys. It also catches exceptions thrown
                            // while starting a deferred login, since that call sits inside this
                            // try.
                            loading.dismiss();
                            Log.e("TAG", "Label response error", e);
                            Toast msg = Toast.makeText(getApplicationContext(), "Could not load labels. Please try again.", Toast.LENGTH_SHORT);
                            msg.setGravity(Gravity.CENTER, 0, 0);
                            msg.show();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("role", "admin")
                .addPost("language", language)
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int i) {
                        loading.dismiss();
                        Toast msg = Toast.makeText(getApplicationContext(), "ERROR CODE: " + i, Toast.LENGTH_SHORT);
                        msg.setGravity(Gravity.CENTER, 0, 0);
                        msg.show();
                    }
                })
                .connect();
    }

    /**
     * Reports true only when there is an active network and it is connected. It returns false when
     * getActiveNetworkInfo gives null, as it does with no network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * A modal alert that only OK can close. It does not retry the language request, so the
     * language list stays empty until the screen is created again.
     */
    private void showMessage() {
        new AlertDialog.Builder(LoginActivity.this)
                .setTitle("Alert")
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage("You Are Not Connected To The Internet.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Finishes this screen when Back is pressed, after the default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
