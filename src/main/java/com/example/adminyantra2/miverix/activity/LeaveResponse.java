/*
 * Shows one request passed in by the launching intent (a leave, a leave cancellation or a
 * work-from-home application) and lets the user answer it with Approve, Disapprove or Later.
 * onCreate builds the Database used for translated labels, then initView binds the views and calls
 * setLabel, which fills the fixed captions and then calls setData. setData reads the intent and
 * keeps the request id, user id and type in fields. onClick later reads those fields to choose
 * between two POST methods: sendResponse1 for work from home and sendResponse for every other
 * type. A success status from the server closes the screen, and every other outcome leaves it open
 * with a toast.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.TimeZone;

import org.json.JSONObject;

public class LeaveResponse extends AppCompatActivity implements View.OnClickListener {

    private TextView tvName,tvMessage;
    private TextView tvLeaveType, tvFrom, tvFromDate, tvTo, tvToDate, tvDay, tvDays, tvLeave;
    private Button btnApprove, btnDisApprove, btnLater;
    /**
     * Filled by setData from the "leaveid" and "userID" extras. onClick sends nothing while userID
     * is null, and leaveId is posted as the request id, named wfhid or leaveid depending on the
     * endpoint.
     */
    private String leaveId,userID;
    /**
     * Request type read by setData for this instance of the screen.
     */
    private String type;

    /**
     * Source of the interface strings, looked up by key through getLanguage by setLabel, setData
     * and showMessage.
     */
    Database database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_response);

        // Must exist before initView runs, because initView leads to setLabel and setData, and
        // both call getLanguage.
        database = new Database(this);
        initView();

    }

    /**
     * Binds every view and makes this activity the click listener of the three buttons. setLabel
     * runs last because it writes into the views found here.
     */
    private void initView() {
        tvName = findViewById(R.id.tvName);
        tvLeaveType = findViewById(R.id.tvLeaveType);
        tvLeave = findViewById(R.id.tvLeave);
        tvFrom = findViewById(R.id.tvFrom);
        tvFromDate = findViewById(R.id.tvFromDate);
        tvTo = findViewById(R.id.tvTo);
        tvToDate = findViewById(R.id.tvToDate);
        tvDay = findViewById(R.id.tvDay);
        tvDays = findViewById(R.id.tvDays);
        btnApprove = findViewById(R.id.btnApprove);
        btnDisApprove = findViewById(R.id.btnDisApprove);
        btnLater = findViewById(R.id.btnLater);
        tvMessage = findViewById(R.id.tvMessage);


        btnApprove.setOnClickListener(this);
        btnDisApprove.setOnClickListener(this);
        btnLater.setOnClickListener(this);

        setLabel();

    }

    /**
     * Appends a colon to each of the three field captions. It calls setData only after every
     * caption is set, so the request details go into views that are already bound and labelled.
     */
    private void setLabel() {
        tvFrom.setText(database.getLanguage("29") + ":");
        tvTo.setText(database.getLanguage("30") + ":");
        tvDay.setText(database.getLanguage("242") + ":");
        btnApprove.setText(database.getLanguage("243"));
        btnDisApprove.setText(database.getLanguage("244"));
        btnLater.setText(database.getLanguage("245"));
        setData();
    }

    /**
     * The type extra decides the layout. With "workfromhome" the leave-type caption is hidden and
     * the name line and message use fixed English text. Any other type uses translated strings.
     * With "leavecancel" the Approve and Disapprove buttons and the message are hidden as well, so
     * Later is the only answer left.
     */
    private void setData() {
        String name = getIntent().getStringExtra("name");
        String from = getIntent().getStringExtra("from");
        String to = getIntent().getStringExtra("to");
        String daycount = getIntent().getStringExtra("daycount");
        String leavetype = getIntent().getStringExtra("leavetype");
         type = getIntent().getStringExtra("type");

        // equals is called on the extra itself, so the launching intent must carry a "type" extra.
        // onClick relies on the same value.
        if (type.equals("workfromhome")){
            tvLeaveType.setVisibility(View.GONE);
            tvName.setText("Work From Home Applied By : "+ name);
            tvMessage.setText("No Answer From Your Side Will Be Taken As Work From Home Application Approve.");
        }else {
            tvLeaveType.setText(database.getLanguage("241") + ":");
            tvName.setText(database.getLanguage("240") + ": " + name);
            tvMessage.setText(database.getLanguage("249"));
        }

        // Kept in fields because onClick and both send methods read them after this method has
        // returned.
        leaveId = getIntent().getStringExtra("leaveid");
        userID = getIntent().getStringExtra("userID");
        if (type.equals("leavecancel")){
            btnApprove.setVisibility(View.GONE);
            btnDisApprove.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
        }


        // The dates, day count and leave type are shown exactly as passed, with no parsing or
        // formatting.
        tvFromDate.setText(from);
        tvToDate.setText(to);
        tvDays.setText(daycount);
        tvLeave.setText(leavetype);

    }


    /**
     * Every button runs the same checks. Nothing happens while userID is null. The offline dialog
     * appears when no network is connected. Otherwise a status is posted to the method chosen by
     * the request type. Disapprove sends "disapproved" for work from home but "rejected" for other
     * types, so each endpoint receives its own word for a refusal.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnApprove) {
            if (userID != null) {
                if (isNetworkAvailable()) {
                    // Only the exact string "workfromhome" goes to sendResponse1. Any other type,
                    // including "leavecancel", goes to sendResponse.
                    if (type.equals("workfromhome")) {
                        sendResponse1("approved");
                    }else {
                        sendResponse("approved");
                    }
                } else {
                    showMessage();
                }
            }
        } else if (v.getId() == R.id.btnDisApprove) {
            if (userID != null) {
                if (isNetworkAvailable()) {
                    if (type.equals("workfromhome")) {
                        sendResponse1("disapproved");
                    }else {
                        sendResponse("rejected");
                    }

                } else {
                    showMessage();
                }
            }
        } else if (v.getId() == R.id.btnLater) {
            if (userID != null) {
                if (isNetworkAvailable()) {
                    // Later posts "pending" to the same endpoint as the request's other answers.
                    if (type.equals("workfromhome")) {
                        sendResponse1("pending");
                    } else {
                        sendResponse("pending");
                    }
                } else {
                    showMessage();
                }
            }
        }
    }



    // Sends the decision on a work-from-home request.
    private void sendResponse1(String status) {

        // The device's default time zone id, for example "Europe/Berlin", is posted with the
        // answer as the timezone field.
        TimeZone tz = TimeZone.getDefault();
        String zone = tz.getID();
        // The loading view is attached to this activity and shown before the request is sent. Both
        // the response callback and the failure callback hide it.
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        // The endpoint is set as the WebiConfig default URL right before Webi.with builds this
        // request. sendResponse sets its own endpoint the same way.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_workfromhome_response1.php");

        // The request is a POST of userID, status, wfhid (the stored leaveId) and timezone. Its
        // read timeout is 15 * 1000 = 15000 ms and its retry count is 5. connect sends it, and one
        // of the two callbacks below reports the outcome.
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // Only "success", in any letter case, closes the screen. Any other
                            // status shows the server message and keeps the screen open to answer
                            // again. A missing status or message field lands in the catch, which
                            // shows a generic notice.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                finish();
                            } else {
                                Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            // A body that is not valid JSON also ends up here. The screen stays
                            // open either way.
                            e.fillInStackTrace();
                            Toast toast = Toast.makeText(getApplicationContext(), "Could not read the server response.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("userID", userID)
                .addPost("status", status)
                .addPost("wfhid", leaveId)
                .addPost("timezone", zone)
                .setRetryTimes(5).setReadTimeOut(15 * 1000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // Runs when the client reports a failure code instead of a response. The
                        // code is shown and the screen stays open, so the user can answer again.
                        loadingView.hide();
                        Toast toast = Toast.makeText(getApplicationContext(), "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();
    }


    /**
     * Sends a decision on a leave or leave-cancel request, "pending" included.
     */
    private void sendResponse(String status) {

        TimeZone tz = TimeZone.getDefault();
        String zone = tz.getID();
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        // The flow is the same as in sendResponse1. Only this endpoint differs, and the id is
        // posted as leaveid instead of wfhid.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_leave_response.php");

        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // As in sendResponse1, only a success status closes the screen. Any
                            // other status shows the server message and keeps the screen open.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                finish();
                            } else {
                                Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            Toast toast = Toast.makeText(getApplicationContext(), "Could not read the server response.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("userID", userID)
                .addPost("status", status)
                .addPost("leaveid", leaveId)
                .addPost("timezone", zone)
                .setRetryTimes(5).setReadTimeOut(15 * 1000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getApplicationContext(), "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();

    }

    /**
     * Modal offline notice whose title, message and button text are translated.
     * setCancelable(false) means only its single button, which dismisses it, can close it.
     */
    private void showMessage() {

        new AlertDialog.Builder(this)
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton((database.getLanguage("71")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Returns true only when there is an active network that reports itself connected. A null
     * NetworkInfo, meaning no active network, counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
