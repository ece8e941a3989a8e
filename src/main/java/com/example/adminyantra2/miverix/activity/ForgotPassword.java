/*
 * Takes a registered e-mail or mobile and a new password, checks that both are filled and that the
 * network is up, then posts them with the role to api_forgot_password.php. The reply's "message"
 * is shown as a toast, and a "success" status also opens LoginActivity in a fresh task, which Back
 * does too. When offline, a dialog built from Database texts appears and nothing is sent. One
 * LoadingView covers each request and is hidden by either callback.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import org.json.JSONObject;

/**
 * Asks for a new password for the registered e-mail or mobile of the role in the "ROE" extra
 * (admin, assistance or reportviewer). The server sets it only once the owner opens the link that
 * it sends to that e-mail or mobile. On success, or on Back, it returns to LoginActivity for that
 * role, because LoginActivity started this screen in a cleared task.
 */
public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {

    private EditText edtVerifyemail, edtCreatePassword;
    private Button btnContinue;
    private Database database;
    private String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        database = new Database(this);
        // The role is read under "ROE", posted unchanged as "role" and later passed to
        // LoginActivity as "ROLE"; a missing extra leaves it null.
        role = getIntent().getStringExtra("ROE");

        TextView tvTitle = findViewById(R.id.tvTitle);
        edtVerifyemail = findViewById(R.id.edtVerifyemail);
        edtCreatePassword = findViewById(R.id.edtCreatePassword);
        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);

        // Key "2" of the language table gives the translated title; an empty result keeps the
        // layout's own text.
        String title = database.getLanguage("2");
        if (!title.isEmpty()) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnContinue) {
            // Both fields are trimmed, so input made only of spaces counts as empty, and a
            // password is sent without its outer spaces.
            String username = edtVerifyemail.getText().toString().trim();
            String password = edtCreatePassword.getText().toString().trim();
            // The checks run in order, so only the first empty field gets an error, and the
            // network is checked only once both are filled.
            if (username.isEmpty()) {
                edtVerifyemail.setError("Please enter registered e-mail or mobile number.");
            } else if (password.isEmpty()) {
                edtCreatePassword.setError("Please enter new password.");
            } else if (Utility.isNetworkAvailable(ForgotPassword.this)) {
                resetPassword(username, password);
            } else {
                showMessage();
            }
        }
    }

    private void resetPassword(String username, String password) {
        // The spinner is attached to this activity, and the response and failure callbacks each
        // hide it.
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        // The endpoint is given as WebiConfig's default URL rather than on the request, so it is
        // set right before the request is built.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_forgot_password.php");

        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            // The message is shown before the status is read, so a failed reset
                            // still tells the user why. A reply that isn't JSON or lacks either
                            // key falls into the catch and shows the generic toast.
                            JSONObject myObj = new JSONObject(response);
                            showToast(myObj.getString("message"));
                            // The status is compared ignoring case, so "SUCCESS" also opens the
                            // login.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                openLogin();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            showToast("Unable to reset password. Please try again.");
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("role", role)
                .addPost("username", username)
                .addPost("password", password)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        // The request is set to 5 retries with a 15000 ms read timeout; the code
                        // that failed receives is shown raw.
                        showToast("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    private void openLogin() {
        Intent intent = new Intent(ForgotPassword.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and everything beneath it, so Back
        // from the login cannot come back here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ROLE", role);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showMessage() {
        new AlertDialog.Builder(this)
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back always leaves through openLogin with the same role.
        openLogin();
    }
}
