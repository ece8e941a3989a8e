/*
 * Checks the old, new and confirm passwords on the device, then posts them through Webi together
 * with the stored user, organisation and role. onCreate hides Skip, sends Submit taps to onClick
 * and sets the labels. onClick validates the fields in order and calls changePassword only when
 * every check passes and the network is available. On a success status the new password is saved
 * to InternalStorage, and the dashboard opens in a cleared task, so Back cannot return here.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.miverix.databinding.ChangePasswordBinding;
import com.rw.loadingdialog.LoadingView;

import org.json.JSONObject;

/**
 * Forced password change shown after a login whose passwordFlag is "NO" (report viewers). It works
 * like the ChangePassword fragment, but posts the stored role and opens the dashboard on success.
 * The fragment gives Skip no action, and a forced change cannot be skipped, so Skip is hidden.
 */
public class ChangePassword extends AppCompatActivity implements View.OnClickListener {

    private ChangePasswordBinding binding;
    private Database database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Hidden before anything is shown, so the only way forward is a successful change.
        binding.btnSkip.setVisibility(View.GONE);
        binding.btnSubmit.setOnClickListener(this);
        setLabel();
    }

    private void setLabel() {
        // database is created here, and onClick and showMessage both use it, so setLabel has to
        // run before any tap can be handled, which onCreate ensures.
        database = new Database(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(database.getLanguage("142"));
        }
        binding.tvPassword.setText(database.getLanguage("142"));
        binding.layoutOld.setHint(database.getLanguage("143"));
        binding.layoutPassword.setHint(database.getLanguage("144"));
        binding.layoutConfirm.setHint(database.getLanguage("145"));
        binding.btnSubmit.setText(database.getLanguage("36"));
    }

    @Override
    public void onClick(View v) {
        // Compares by reference with the bound button, the only view given this listener.
        if (v == binding.btnSubmit) {
            String old = binding.edtOldPassword.getText().toString();
            String newPassword = binding.edtNewPassword.getText().toString();
            String confirm = binding.edtConfirmPassword.getText().toString();
            // The first empty field gets the error and the rest are not checked. For example, old
            // "a", new "x" and confirm "y" pass every emptiness check and end at the mismatch
            // toast.
            if (old.isEmpty()) {
                binding.edtOldPassword.setError(database.getLanguage("175"));
            } else if (newPassword.isEmpty()) {
                binding.edtNewPassword.setError(database.getLanguage("176"));
            } else if (confirm.isEmpty()) {
                binding.edtConfirmPassword.setError(database.getLanguage("177"));
            } else if (!newPassword.equals(confirm)) {
                showToast(database.getLanguage("178"));
            } else {
                if (Utility.isNetworkAvailable(ChangePassword.this)) {
                    changePassword(old, newPassword);
                } else {
                    showMessage();
                }
            }
        }
    }

    private void changePassword(String old, final String newPass) {
        // The stored user name is what the server receives as userID.
        String userID = InternalStorage.getmInstance(this).getUserName();
        String orgID = InternalStorage.getmInstance(this).getOrgID();
        // The role comes from storage, so whatever role the login saved is what the server
        // receives.
        String role = InternalStorage.getmInstance(this).getROLE();
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_change_password.php");
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            // Hidden inside the try, before parsing, so a malformed response still
                            // clears the overlay.
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            // The server's message is shown for failures as well as for success.
                            showToast(myObj.getString("message"));
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                // The new password is saved locally so that the stored credential
                                // matches what the server now holds.
                                InternalStorage.getmInstance(ChangePassword.this).savePassword(newPass);
                                Intent intent = new Intent(ChangePassword.this, DashboardActivity.class);
                                // NEW_TASK with CLEAR_TASK removes every activity under the
                                // dashboard, including the login screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                finish();
                            }
                        } catch (Exception e) {
                            // Reached when the response is not JSON or lacks status or message;
                            // the password stays unchanged in storage.
                            Log.e("ChangePassword", "Invalid change password response", e);
                            showToast("ERROR: " + e.getMessage());
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("oldpassword", old)
                .addPost("password", newPass)
                .addPost("role", role)
                .addPost("userID", userID)
                .addPost("orgID", orgID)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        // The failure callback also hides the overlay, so the form stays usable
                        // for another try.
                        showToast("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    private void showToast(String s) {
        Toast toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showMessage() {
        // The dialog cannot be cancelled; its single button only dismisses it.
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

}
