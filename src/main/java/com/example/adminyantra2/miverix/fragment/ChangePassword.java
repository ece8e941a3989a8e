/*
 * Fragment screen that changes the account password. onCreateView inflates the form, makes this
 * fragment the submit button's click listener and calls setLabel, which creates the Database and
 * fills the title, hints and button text with strings looked up by key. onClick checks the three
 * fields in order and, when a network is up, changePassword posts the old and new passwords with
 * the stored user and org IDs. The server's JSON reply decides the outcome: on success the new
 * password is saved in InternalStorage and the dashboard replaces this screen, otherwise the
 * server's message is shown in a toast.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import org.json.JSONObject;

/**
 * Acts as its own click listener; onClick only does anything when the clicked view is btnSubmit.
 */
public class ChangePassword extends Fragment implements View.OnClickListener {

    private TextView tvPassword;
    private TextInputLayout layoutOld, layoutPassword, layoutConfirm;
    private EditText edtOldPassword, edtNewPassword, edtConfirmPassword;
    private Button btnSubmit;
    /**
     * Created in setLabel during onCreateView and then used by onClick and showMessage, so those
     * rely on the view having been created first.
     */
    private Database database;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.change_password, container, false);
        tvPassword = (TextView) view.findViewById(R.id.tvPassword);
        layoutOld = (TextInputLayout) view.findViewById(R.id.layoutOld);
        edtOldPassword = (EditText) view.findViewById(R.id.edtOldPassword);
        layoutPassword = (TextInputLayout) view.findViewById(R.id.layoutPassword);
        edtNewPassword = (EditText) view.findViewById(R.id.edtNewPassword);
        layoutConfirm = (TextInputLayout) view.findViewById(R.id.layoutConfirm);
        edtConfirmPassword = (EditText) view.findViewById(R.id.edtConfirmPassword);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        // Runs only after every view is bound, since it writes into tvPassword, the three layouts
        // and btnSubmit.
        setLabel();
        return view;
    }

    private void setLabel() {
        // The title call below casts the host activity to DashboardActivity, so a host of any
        // other type would throw ClassCastException there.
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("142"));
        tvPassword.setText(database.getLanguage("142"));
        layoutOld.setHint(database.getLanguage("143"));
        layoutPassword.setHint(database.getLanguage("144"));
        layoutConfirm.setHint(database.getLanguage("145"));
        btnSubmit.setText(database.getLanguage("36"));
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit) {
            // Values are not trimmed, so a field holding only spaces passes the empty checks and
            // those spaces are sent as part of the password.
            String old = edtOldPassword.getText().toString();
            String newPassword = edtNewPassword.getText().toString();
            String confirm = edtConfirmPassword.getText().toString();
            // Checks stop at the first failure. Example: old and new filled, confirm empty sets an
            // error only on the confirm field; with new "abc" and confirm "abd" the equals test
            // fails and a toast appears instead of a field error.
            if (old.isEmpty()) {
                edtOldPassword.setError(database.getLanguage("175"));
            } else if (newPassword.isEmpty()) {
                edtNewPassword.setError(database.getLanguage("176"));
            } else if (confirm.isEmpty()) {
                edtConfirmPassword.setError(database.getLanguage("177"));
            } else if (!newPassword.equals(confirm)) {
                showToast(database.getLanguage("178"));
            } else {
                // Connectivity is checked only after every field passes, so field errors always
                // come before the offline dialog.
                if (isNetworkAvailable()) {
                    changePassword(old, newPassword);
                } else {
                    showMessage();
                }
            }
        }
    }

    private void showMessage() {
        // Not cancelable, so back presses and outside taps leave it open; only the positive button
        // dismisses it.
        new AlertDialog.Builder(getContext())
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

    private void showToast(String s) {
        // Network callbacks can arrive after the fragment is detached, when getContext() is null;
        // returning then skips the toast.
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * newPass is final because the response callback captures it and saves it only after the
     * server confirms.
     */
    private void changePassword(String old, final String newPass) {
        // User and org IDs are read from InternalStorage once, when the request is built.
        String userID = InternalStorage.getmInstance(getContext()).getUserName();
        String orgID = InternalStorage.getmInstance(getContext()).getOrgID();
        // Spinner drawn over the activity with a transparent background; both the response and the
        // failure callbacks hide it.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        // The request chain below sets no URL of its own, so this default has to be in place
        // before connect() for the post to reach the change-password endpoint.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_change_password.php");
        // POSTs oldpassword, password, a fixed role of admin, userID and orgID, with a retry count
        // of 5 and a read timeout of 15000; connect() starts it and one of the two callbacks
        // handles the result.
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            // Hidden before parsing, so the spinner closes even when the reply is
                            // not valid JSON.
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            // status is compared ignoring case, so "SUCCESS" counts; a missing
                            // status or message key throws and ends in the catch.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                showToast(myObj.getString("message"));

                                // The saved password is replaced only after the server reports
                                // success, so the local copy follows the server's state.
                                InternalStorage.getmInstance(getContext()).savePassword(newPass);
                                // Swaps whatever is in R.id.frame for a new DashboardFragment,
                                // leaving this screen.
                                FragmentTransaction tx = getFragmentManager().beginTransaction();
                                tx.replace(R.id.frame, new DashboardFragment());
                                tx.commit();
                            } else {
                                showToast(myObj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            // Bad JSON or missing keys show as a toast prefixed with ERROR and
                            // followed by the exception message.
                            showToast("ERROR: " + e.getMessage());
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("oldpassword", old)
                .addPost("password", newPass)
                .addPost("role", "admin")
                .addPost("userID", userID)
                .addPost("orgID", orgID)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // A transport failure hides the spinner and shows the numeric code passed
                        // in by the library.
                        loadingView.hide();
                        showToast("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, and the check below treats
        // that as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
