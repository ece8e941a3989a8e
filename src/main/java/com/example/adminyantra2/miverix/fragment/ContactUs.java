/*
 * Fragment form that sends a contact message to the server. onCreateView creates the Database used
 * for all labels and error texts, sets the action bar title and calls initView, which binds the
 * views, prefills the sender email from InternalStorage and applies the labels. onClick checks the
 * sender, its format, the subject and the message in that order and, with a network up, sendMail
 * posts the fields through Volley; a success status returns to the dashboard. sendMail1 builds the
 * same post through the Webi library, and demo1 posts only the org ID to a subscription-check
 * endpoint.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Patterns;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered as the click listener only on btnSend, so onClick does not check which view was
 * clicked.
 */
public class ContactUs extends Fragment implements View.OnClickListener {

    private TextView tvTo, tvEmail, tvFrom, tvSubject, tvMessage;
    private EditText edtEmail, edtSubject, edtMessage;
    private Button btnSend;
    /**
     * Regex string taken from Android's email pattern; String.matches needs the whole input to fit
     * it, so text with no @ fails.
     */
    final String emailPattern = Patterns.EMAIL_ADDRESS.pattern();
    /**
     * Created in onCreateView before initView runs, because setLabel and every validation message
     * read from it.
     */
    private Database database;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_us, container, false);
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("174"));
        initView(view);
        return view;
    }

    protected void initView(View view) {
        tvTo = (TextView) view.findViewById(R.id.tvTo);
        tvEmail = (TextView) view.findViewById(R.id.tvEmail);
        tvFrom = (TextView) view.findViewById(R.id.tvFrom);
        tvSubject = (TextView) view.findViewById(R.id.tvSubject);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        edtEmail = (EditText) view.findViewById(R.id.edtEmail);
        // Focus is requested first on the email field and then on the subject; the later call
        // wins, so the cursor ends up in the subject.
        edtEmail.requestFocus();
        edtSubject = (EditText) view.findViewById(R.id.edtSubject);
        edtMessage = (EditText) view.findViewById(R.id.edtMessage);
        btnSend = (Button) view.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
        // Prefilled with the email held in InternalStorage; the user can still edit it before
        // sending.
        edtEmail.setText(InternalStorage.getmInstance(getContext()).getEmail());
        edtSubject.requestFocus();
        // Runs last because it writes into the views bound above and needs the database set in
        // onCreateView.
        setLabel();
    }

    private void setLabel() {
        tvTo.setText(database.getLanguage("180"));
        tvFrom.setText(database.getLanguage("181"));
        tvSubject.setText(database.getLanguage("187"));
        tvMessage.setText(database.getLanguage("182"));
        btnSend.setText(database.getLanguage("183"));
        edtEmail.setHint(database.getLanguage("25"));
        edtSubject.setHint(database.getLanguage("186"));
        edtMessage.setHint(database.getLanguage("184"));
    }


    @Override
    public void onClick(View v) {
        // All three values are trimmed, so input made only of whitespace counts as empty.
        String from = edtEmail.getText().toString().trim();
        String subject = edtSubject.getText().toString().trim();
        String message = edtMessage.getText().toString().trim();
        // Checks run in order and stop at the first failure. Example: a valid sender, subject "Hi"
        // and a blank message reach the message check and set its error; only when all four pass
        // is the network consulted.
        if (from.isEmpty()) {
            edtEmail.setError(database.getLanguage("25"));
        } else if (!from.matches(emailPattern)) {
            edtEmail.setError(database.getLanguage("185"));
        } else if (subject.isEmpty()) {
            edtSubject.setError(database.getLanguage("186"));
        } else if (message.isEmpty()) {
            edtMessage.setError(database.getLanguage("185"));
        } else if (isNetworkAvailable()) {
            sendMail();
        } else {
            showMessage();
        }
    }

    /**
     * Sends the same contact fields as sendMail through the Webi library, with the URL set as its
     * default first, a retry count of 5 and a read timeout of 15000.
     */
    private void sendMail1() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_contact_us.php");
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        // Hidden first, so the spinner closes on every reply; a parse failure is
                        // then caught and no message is shown.
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                showToast(myObj.getString("message"));
                                FragmentTransaction tx = getFragmentManager().beginTransaction();
                                tx.replace(R.id.frame, new DashboardFragment());
                                tx.commit();
                            } else {
                                showToast(myObj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("userID", InternalStorage.getmInstance(getContext()).getUserName())
                .addPost("to", tvEmail.getText().toString().trim())
                .addPost("from", edtEmail.getText().toString().trim())
                .addPost("subject", edtSubject.getText().toString().trim())
                .addPost("message", edtMessage.getText().toString().trim())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // A transport failure shows the numeric code passed in by the library.
                        loadingView.hide();
                        showToast("Error Code: " + code);
                    }
                })
                .connect();
    }

    /**
     * Builds a Volley string POST to the contact endpoint; Volley calls getParams when it builds
     * the body, so the field values are read at send time and not when this method runs.
     */
    private void sendMail() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_contact_us.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.hide();
                try {
                    JSONObject myObj = new JSONObject(response);
                    // Status is compared ignoring case; on success the dashboard replaces this
                    // screen in R.id.frame, otherwise the server's message is shown.
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        showToast(myObj.getString("message"));
                        FragmentTransaction tx = getFragmentManager().beginTransaction();
                        tx.replace(R.id.frame, new DashboardFragment());
                        tx.commit();
                    } else {
                        showToast(myObj.getString("message"));
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing key ends here with no toast; the spinner is
                    // already hidden by then.
                    e.fillInStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                // The VolleyError itself is appended, so the toast shows its string form rather
                // than a number.
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Same keys as sendMail1: orgID and userID from InternalStorage, to from the text
                // shown in tvEmail, and from, subject and message from the trimmed inputs.
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                map.put("userID", InternalStorage.getmInstance(getContext()).getUserName());
                map.put("to", tvEmail.getText().toString().trim());
                map.put("from", edtEmail.getText().toString().trim());
                map.put("subject", edtSubject.getText().toString().trim());
                map.put("message", edtMessage.getText().toString().trim());
                return map;
            }
        };
        // Adds the request to the queue returned by Utility, which sends it and calls one of the
        // listeners above.
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    private boolean isNetworkAvailable() {
        // A null active network is treated as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void showMessage() {
        // Not cancelable; only its positive button dismisses it.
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
        // Returns without a toast when the fragment is detached, because a late network callback
        // would have no context to show it in.
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Posts only orgID to the subscription-check endpoint through the same queue; the error
     * listener hides the spinner and shows the error text.
     */
    private void demo1() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_check_subscription.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // orgID is read from InternalStorage when Volley builds the body.
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }
}
