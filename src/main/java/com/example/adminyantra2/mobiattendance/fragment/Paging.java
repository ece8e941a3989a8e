/*
 * Shows an admin a list of staff loaded from the server and lets them pick some or all of them for
 * one action, chosen by the "TYPE" argument, with "SW" giving the target value. For the switch
 * types the list keeps only staff whose current flag differs from SW; for "paging" and
 * "letter_head" everyone returned is listed, and "WFH" loads from a separate endpoint that takes a
 * switch parameter. When Next is pressed, the selected user IDs are read from the static userList
 * map and joined with commas. Next then either opens another fragment with those IDs or posts them
 * with SW to a per-type endpoint and goes to SettingsFragment on success. For WFH, unless SW is
 * "cancel", a date range is asked for first through DatePickerFragment.
 */
package com.example.adminyantra2.mobiattendance.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.PagingAdapter;
import com.example.adminyantra2.miverix.fragment.DashboardFragment;
import com.example.adminyantra2.miverix.kotlinmvvm.ui.Messaging.MessagingFragment;
import com.example.adminyantra2.miverix.kotlinmvvm.ui.SettingsFragment;
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.upload_latter_head.UploadLatterHeadFragment;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single fragment class serves every TYPE; nearly every branch below switches on
 * getArguments().getString("TYPE"), so the arguments bundle must be set before the fragment is
 * shown.
 */
public class Paging extends Fragment implements View.OnClickListener {

    /**
     * Its values are the selected user IDs, and only the values are sent when Next is pressed.
     * Being static, it belongs to the class rather than to one fragment, and init replaces it with
     * a new empty map each time the view is created. This class only reads and clears it.
     */
    public static HashMap<String, String> userList;
    private static final int REQ_CODE_TAKE_PHOTO = 101;
    private static final int REQ_CODE_SELECT_PHOTO = 102;
    private RecyclerView employee_list;
    /**
     * Rebuilt by every list load, so it is null until the first response arrives; filter checks
     * for that.
     */
    private PagingAdapter mAdapter;
    /**
     * The full, unfiltered result of the last load. Searching builds separate lists and never
     * changes this one, so clearing the search text brings every row back.
     */
    private ArrayList<Employee> list;
    /**
     * Set only by the select-all checkbox. It is handed to each new PagingAdapter and decides the
     * YES/NO "selectAll" and "senttoAll" values sent onward.
     */
    private boolean isSelectedAll;
    private CheckBox checkBox;
    private AppCompatEditText edtSearch;
    private AppCompatButton btnNext;
    private TextView tvTitle;

    /**
     * Kept in a field so that the submit listener built in wfhDialog can dismiss the dialog. The
     * field is assigned after the listener is created, but before the dialog is shown and can be
     * clicked.
     */
    private AlertDialog leaveDilog;
    private Database database;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must provide tvTitle, employee_list, checkbox, btnNext and edtSearch, which
        // init looks up by id.
        View view = inflater.inflate(R.layout.fragmnt_paging, container, false);



        // Must exist before init runs, because init reads localized labels and may call
        // showMessage, and both go through database.
        database = new Database(getContext());
        init(view);
        // Runs after init because btnNext is only found there. It is the default label, kept for
        // "paging" and "letter_head", which have no case that changes the button.
        btnNext.setText(database.getLanguage("148"));
        ((DashboardActivity) getActivity()).setActionBarTitle(" ");
        // Default title built from two localized strings. Every TYPE with a case below overwrites
        // it, so only "paging" and unmatched types keep it.
        tvTitle.setText(database.getLanguage("12")+"/ "+database.getLanguage("197"));

        // "TYPE" must be present: switching on a null String throws NullPointerException. Each
        // switch case also needs "SW", since equalsIgnoreCase is called on it.
        switch (getArguments().getString("TYPE")) {
            case "register":
                btnNext.setText(database.getLanguage("36"));
                // SW is compared to "on" ignoring case; any other value, "off" or otherwise,
                // selects the OFF wording. The same rule holds for each on/off case below.
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText("Turn Attendance Register Switch ON");
                } else
                    tvTitle.setText("Turn Attendance Register Switch OFF");
                break;
            case "autolocation":
                btnNext.setText(database.getLanguage("36"));
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText("Turn Every Hour Location Switch ON");
                } else
                    tvTitle.setText("Turn Every Hour Location Switch OFF");
                break;
            case "movement":
                btnNext.setText(database.getLanguage("36"));
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText("Turn Movement Switch ON");
                } else
                    tvTitle.setText("Turn Movement Switch OFF");
                break;
            case "night":
                btnNext.setText(database.getLanguage("36"));
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText("Turn 40 Minutes Alarm Switch ON");
                } else
                    tvTitle.setText("Turn 40 Minutes Alarm Switch OFF");
                break;
            case "video":
                btnNext.setText(database.getLanguage("36"));
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText("Turn Selfie Attendance Switch ON");
                } else
                    tvTitle.setText("Turn Selfie Attendance Switch OFF");
                break;
            case "video1":
                btnNext.setText(database.getLanguage("36"));
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText("Turn Face Attendance Recognition Switch ON");
                } else
                    tvTitle.setText("Turn Face Attendance Recognition Switch OFF");
                break;
            case "video2":
                btnNext.setText(database.getLanguage("36"));
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText("Turn Registered Face Delete Switch ON");
                } else
                    tvTitle.setText("Turn Registered Face Delete Switch OFF");
                break;
            case "Location_Start":
                btnNext.setText(database.getLanguage("36"));
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText(" Start Time only at Preassigned Location Switch ON");
                } else
                    tvTitle.setText(" Start Time only at Preassigned Location Switch OFF");
                break;
            case "Location_End":
                btnNext.setText(database.getLanguage("36"));
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText(" END Time only at Preassigned Location Switch ON");
                } else
                    tvTitle.setText(" END Time only at Preassigned Location Switch OFF");
                break;
            case "attendance_others":
                btnNext.setText(database.getLanguage("36"));
                if (getArguments().getString("SW").equalsIgnoreCase("on")) {
                    tvTitle.setText(" attendance_others Switch ON");
                } else
                    tvTitle.setText(" attendance_others Switch OFF");
                break;

            case "WFH":
                btnNext.setText(database.getLanguage("36"));
                // WFH has three outcomes: "everyday", "alternateday", and any other SW value, such
                // as "cancel", which gets the discontinue wording.
                if (getArguments().getString("SW").equalsIgnoreCase("everyday")) {
                    tvTitle.setText("Turn Work From Home Switch Every Working Day");
                } else if (getArguments().getString("SW").equalsIgnoreCase("alternateday")) {
                    tvTitle.setText("Turn Work From Home Switch Every Alternate Working Day");
                } else
                    tvTitle.setText("Discontinue Option of Work From Home");
                break;
            // Only the title changes here, so the button keeps the default label set above.
            case "letter_head":
                tvTitle.setText("Create Letter Head");

        }

        return view;
    }


    /**
     * Finds the views, wires the listeners, starts the first list load and then attaches the
     * search watcher. The search field is looked up after the load is started, but it is only used
     * when its text changes.
     */
    private void init(View view) {
        // A fresh map per view creation means selections made in an earlier instance do not leak
        // into this list.
        userList = new HashMap<>();
        tvTitle = view.findViewById(R.id.tvTitle);
        employee_list = view.findViewById(R.id.employee_list);
        checkBox = view.findViewById(R.id.checkbox);
        checkBox.setText(database.getLanguage("150"));
        checkBox.setOnClickListener(this);
        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        list = new ArrayList<>();
        // The list's own size does not depend on its contents, so RecyclerView can skip a relayout
        // when the adapter changes.
        employee_list.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        employee_list.setLayoutManager(mLayoutManager);
        employee_list.setItemAnimator(new DefaultItemAnimator());
        // Connectivity is checked only here. When there is no network nothing is requested and
        // only the dialog appears; toggling the checkbox later reloads without this check.
        if (isNetworkAvailable()) {
            // WFH lists come from the second endpoint. SW "cancel" asks with switch "on", and any
            // other SW asks with "off"; for example SW "everyday" leads to
            // getEmployeeList2("off"). onClick repeats the same mapping.
            if(getArguments().getString("TYPE").equalsIgnoreCase("WFH")){
                if(getArguments().getString("SW").equalsIgnoreCase("cancel")){
                    getEmployeeList2("on");
                }else
                    getEmployeeList2("off");

            }
            else
                getEmployeeList();
        } else {
            // A blocking dialog with localized text; the list stays empty because no adapter is
            // set.
            showMessage(database.getLanguage("75"));
        }
        edtSearch = view.findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //after the change calling the method and passing the search input
                filter(editable.toString(), "name");
            }

        });


    }

    /**
     * Lets outside code set the select-all box. setChecked does not fire the click listener, so
     * this does not change isSelectedAll or reload the list.
     */
    public void check(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    /**
     * Posts only orgID to the employee list endpoint and rebuilds list from the "users" array,
     * filtered by TYPE and SW, then installs a new adapter.
     */
    private void getEmployeeList() {

        // A spinner attached to the activity. It is hidden first thing in the response callback
        // and in the failure callback, so it goes away on every outcome that reaches either one.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        // The request built below sets no URL of its own and relies on this default. Every request
        // method in this class sets the default just before building its request, so the two
        // statements must stay in this order.
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_get_employeelist1.php");

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            // Cleared before parsing so that repeated loads, as when the checkbox
                            // is toggled, do not duplicate rows.
                            list.clear();
                            JSONObject myObj = new JSONObject(response);

                            // Any status other than "success", compared ignoring case, shows a
                            // toast and leaves the adapter as it was. Because list was already
                            // cleared, the old rows are no longer in the backing list.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Employee modelRecycler = new Employee();

                                    // For paging and letter_head every returned user is listed,
                                    // with status "paging" and no sw value set.
                                    if (getArguments().getString("TYPE").equalsIgnoreCase("paging") || getArguments().getString("TYPE").equalsIgnoreCase("letter_head")) {
                                        modelRecycler.setName(jsonObject.getString("fullName"));
                                        modelRecycler.setUserID(jsonObject.getString("userID"));
                                        modelRecycler.setStatus("paging");
                                        list.add(modelRecycler);
                                    } else {
                                        // For switch types a user is kept only if their current
                                        // flag differs from SW, that is, only users the switch
                                        // would change. With SW "on", a user whose flag is "off"
                                        // is listed and one whose flag is "ON" is skipped, because
                                        // the test ignores case.
                                        switch (getArguments().getString("TYPE")) {

                                            case "register":
                                                // Each case reads its own JSON field and stores it
                                                // as both sw and status. If that field is missing
                                                // for any user, getString throws and the catch below
                                                // empties the whole list.
                                                if (!jsonObject.getString("attendanceflag").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("attendanceflag"));
                                                    modelRecycler.setStatus(jsonObject.getString("attendanceflag"));
                                                    list.add(modelRecycler);
                                                }
                                                break;

                                            case "autolocation":
                                                if (!jsonObject.getString("autolocation").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("autolocation"));
                                                    modelRecycler.setStatus(jsonObject.getString("autolocation"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "night":
                                                if (!jsonObject.getString("nightalarm").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("nightalarm"));
                                                    modelRecycler.setStatus(jsonObject.getString("nightalarm"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "movement":
                                                // The movement switch reads the server field named
                                                // "moment".
                                                if (!jsonObject.getString("moment").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("moment"));
                                                    modelRecycler.setStatus(jsonObject.getString("moment"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "video":
                                                if (!jsonObject.getString("videorecorder").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("videorecorder"));
                                                    modelRecycler.setStatus(jsonObject.getString("videorecorder"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "video1":
                                                if (!jsonObject.getString("attendance_with_face_recognition").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("attendance_with_face_recognition"));
                                                    modelRecycler.setStatus(jsonObject.getString("attendance_with_face_recognition"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "video2":
                                                if (!jsonObject.getString("is_face_register").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("is_face_register"));
                                                    modelRecycler.setStatus(jsonObject.getString("is_face_register"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "Location_Start":
                                                if (!jsonObject.getString("onlocationflag").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("onlocationflag"));
                                                    modelRecycler.setStatus(jsonObject.getString("onlocationflag"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "Location_End":
                                                if (!jsonObject.getString("onlocationflag_end").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("onlocationflag_end"));
                                                    modelRecycler.setStatus(jsonObject.getString("onlocationflag_end"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "attendance_others":
                                                if (!jsonObject.getString("attendanceotherflag").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("attendanceotherflag"));
                                                    modelRecycler.setStatus(jsonObject.getString("attendanceotherflag"));
                                                    list.add(modelRecycler);
                                                }
                                                break;

                                            // TYPE values without a case here, such as "WFH", add
                                            // no rows, so the list ends up empty.
                                            default:
                                                break;

                                        }
                                    }
                                }

                                // Empty results hide the select-all box and explain why with a
                                // dialog; otherwise the box is made visible again after an earlier
                                // empty load.
                                if (list.isEmpty()) {
                                    checkBox.setVisibility(View.GONE);
                                    showMessage("No Staff Pending To Utilise This Switch");
                                } else
                                    checkBox.setVisibility(View.VISIBLE);

                                // A new adapter for each load carries the current isSelectedAll,
                                // which is how a checkbox toggle redraws every row as selected or
                                // not.
                                mAdapter = new PagingAdapter(list, Paging.this, isSelectedAll);
                                employee_list.setAdapter(mAdapter);
                            } else {
                                Toast toast = Toast.makeText(getContext(),
                                        "No employee found.",
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            // Any JSONException, such as a key missing from a single user, ends
                            // the whole parse. The list is then shown empty and a short message
                            // is shown.
                            e.fillInStackTrace();
                            // After any parse failure the screen shows an empty list instead of
                            // the rows from before the failed response.
                            list.clear();
                            mAdapter = new PagingAdapter(list, Paging.this, isSelectedAll);
                            employee_list.setAdapter(mAdapter);
                            showToast("No employee found.");
                        }

                    }

                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    // Called when the request fails rather than returning a body; the list and
                    // adapter are left untouched and the failure code is shown.
                    public void failed(int failedType) {

                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(),
                                "ERROR CODE: " + failedType,
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();


    }
    /**
     * WFH counterpart of getEmployeeList. It posts orgID plus "switch" = sw to the work-from-home
     * list endpoint and handles the response the same way, except that the adapter is set before
     * the empty check.
     */
    private void getEmployeeList2(String sw) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_get_workfromhome_list.php");

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Employee modelRecycler = new Employee();
                                    // For WFH the server decides who is listed, based on the
                                    // switch parameter, and each returned user is added with
                                    // status "paging". Other TYPE values fall to the per-flag
                                    // filtering used in getEmployeeList.
                                    if(getArguments().getString("TYPE").equalsIgnoreCase("WFH")){
                                        modelRecycler.setName(jsonObject.getString("fullName"));
                                        modelRecycler.setUserID(jsonObject.getString("userID"));
                                        modelRecycler.setStatus("paging");
                                        list.add(modelRecycler);
                                    }else {
                                        switch (getArguments().getString("TYPE")) {

                                            case "autolocation":
                                                if (!jsonObject.getString("autolocation").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("autolocation"));
                                                    modelRecycler.setStatus(jsonObject.getString("autolocation"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "night":
                                                if (!jsonObject.getString("nightalarm").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("nightalarm"));
                                                    modelRecycler.setStatus(jsonObject.getString("nightalarm"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "movement":
                                                if (!jsonObject.getString("moment").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("moment"));
                                                    modelRecycler.setStatus(jsonObject.getString("moment"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "video":
                                                if (!jsonObject.getString("videorecorder").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("videorecorder"));
                                                    modelRecycler.setStatus(jsonObject.getString("videorecorder"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            case "video1":
                                                if (!jsonObject.getString("attendance_with_face_recognition").equalsIgnoreCase(getArguments().getString("SW"))) {
                                                    modelRecycler.setName(jsonObject.getString("fullName"));
                                                    modelRecycler.setUserID(jsonObject.getString("userID"));
                                                    modelRecycler.setSw(jsonObject.getString("attendance_with_face_recognition"));
                                                    modelRecycler.setStatus(jsonObject.getString("attendance_with_face_recognition"));
                                                    list.add(modelRecycler);
                                                }
                                                break;
                                            default:
                                                break;

                                        }
                                    }
                                }
                                // The adapter is installed even when list is empty, so stale rows
                                // from an earlier load are replaced by an empty list.
                                mAdapter = new PagingAdapter(list, Paging.this, isSelectedAll);
                                employee_list.setAdapter(mAdapter);

                                if (list.isEmpty()) {
                                    checkBox.setVisibility(View.GONE);
                                    showMessage("No Staff Pending To Utilise This Switch");
                                } else
                                    checkBox.setVisibility(View.VISIBLE);



                            } else {
                                Toast toast = Toast.makeText(getContext(),
                                        "No employee found.",
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                            list.clear();
                            mAdapter = new PagingAdapter(list, Paging.this, isSelectedAll);
                            employee_list.setAdapter(mAdapter);
                            showToast("No employee found.");
                        }

                    }

                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("switch", sw)
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    public void failed(int failedType) {

                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(),
                                "ERROR CODE: " + failedType,
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();


    }



    /**
     * Posts a message from the admin to one or more staff IDs. On success it dismisses the given
     * dialog and replaces the screen with DashboardFragment; on any other status it only shows the
     * server's message. The dialog must be non-null, since it is dismissed on success.
     */
    private void sendMessage(String userID, String message, final androidx.appcompat.app.AlertDialog dialog) {
        TimeZone tz = TimeZone.getDefault();
        // The device's time-zone ID, for example "Europe/London", is sent so the server can
        // interpret the message time.
        String name = tz.getID();
        String isSent = "NO";
        // "senttoAll" is "YES" only while the select-all box is checked.
        if (isSelectedAll)
            isSent = "YES";
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_paging.php");

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            // Hidden before parsing, so the spinner disappears even when the body
                            // is not valid JSON. Any exception in this block is swallowed, with no
                            // message shown.
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                dialog.dismiss();
                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Plain replace with no back-stack entry, so pressing Back does
                                // not return to this list.
                                FragmentTransaction tx = getFragmentManager().beginTransaction();
                                tx.replace(R.id.frame, new DashboardFragment());
                                tx.commit();
                            } else {
                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }

                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("senderID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("receiverID", userID)
                .addPost("msg", message)
                .addPost("timezone", name)
                .addPost("role", "admin")
                .addPost("receiverRole", "staff")
                .addPost("senttoAll", isSent)
                .addPost("senderName", InternalStorage.getmInstance(getContext()).getFullName())
                .addPost("designation", InternalStorage.getmInstance(getContext()).getROLE())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    public void failed(int failedType) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(),
                                "ERROR CODE: " + failedType,
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();


    }


    /**
     * Posts orgID, the comma-joined user IDs and "switch" = SW to the endpoint given by url. On
     * success it shows the server's message and replaces the screen with SettingsFragment;
     * otherwise it only shows the message.
     */
    private void sendResponse(String url, String sw, String userID) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        WebiConfig.init()
                .setDefaultUrl(url);

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                FragmentTransaction tx = getFragmentManager().beginTransaction();
                                // Not added to the back stack, so Back does not reverse this
                                // replacement. A fragment that is no longer attached makes
                                // getFragmentManager return null, and the resulting exception is
                                // swallowed by the catch below.
                                tx.replace(R.id.frame, new SettingsFragment());
                                tx.commit();

                            } else {
                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }

                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("userID", userID)
                .addPost("switch", sw)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    public void failed(int failedType) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(),
                                "ERROR CODE: " + failedType,
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();


    }
    /**
     * Same request and response handling as sendResponse. Its only caller passes the cancel
     * endpoint and an SW that matched "cancel" ignoring case.
     */
    private void cancelWFH_Application(String url, String sw, String userID) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        WebiConfig.init()
                .setDefaultUrl(url);

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                FragmentTransaction tx = getFragmentManager().beginTransaction();
                                tx.replace(R.id.frame, new SettingsFragment());
                                tx.commit();

                            } else {
                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }

                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("userID", userID)
                .addPost("switch", sw)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    public void failed(int failedType) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(),
                                "ERROR CODE: " + failedType,
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();


    }

    /**
     * Posts a work-from-home request: "daytype" carries SW, such as "everyday" or "alternateday",
     * and the dates are already in yyyy-MM-dd form. On success the screen goes to
     * SettingsFragment, as in sendResponse.
     */
    private void whfapplication(String url, String sw, String userID, String startDay, String endDay) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        WebiConfig.init()
                .setDefaultUrl(url);

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                FragmentTransaction tx = getFragmentManager().beginTransaction();
                                tx.replace(R.id.frame, new SettingsFragment());
                                tx.commit();

                            } else {
                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }

                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("userID", userID)
                .addPost("daytype", sw)
                .addPost("startdate", startDay)
                .addPost("enddate", endDay)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    public void failed(int failedType) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(),
                                "ERROR CODE: " + failedType,
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();


    }

    /**
     * Handles the select-all checkbox and the Next button, the only views registered with this
     * listener.
     */
    @Override
    public void onClick(View view) {
        String selectAll = "NO";
        if (view == checkBox) {
            // Toggling the box reloads from the server instead of changing the current rows, so
            // that a new adapter is built with the updated isSelectedAll. When the box is checked
            // the selection map is left as it is; when it is unchecked the map is emptied first.
            if (checkBox.isChecked()) {
                isSelectedAll = true;
                if(getArguments().getString("TYPE").equalsIgnoreCase("WFH")){
                    if(getArguments().getString("SW").equalsIgnoreCase("cancel")){
                        getEmployeeList2("on");
                    }else
                        getEmployeeList2("off");

                }
                else
                    getEmployeeList();

            } else {
                isSelectedAll = false;
                // Unchecking drops every selection before the reload, so nothing picked earlier is
                // sent afterwards.
                userList.clear();
                if(getArguments().getString("TYPE").equalsIgnoreCase("WFH")){
                    if(getArguments().getString("SW").equalsIgnoreCase("cancel")){
                        getEmployeeList2("on");
                    }else
                        getEmployeeList2("off");

                }
                else
                    getEmployeeList();
            }
        } else if (view == btnNext) {
            // Nothing selected shows a localized toast and sends nothing.
            if (userList.size() != 0) {
                ArrayList<String> userIDList = new ArrayList<>();
                // Only the map values are collected. HashMap gives no iteration order, so the
                // order of IDs in the joined string is not fixed; values "12" and "15" may yield
                // "12,15" or "15,12".
                for (String key : userList.keySet()) {
                    userIDList.add(userList.get(key));
                }
                String userID = TextUtils.join(",", userIDList);

                switch (getArguments().getString("TYPE")) {
                    case "paging":
                        // The target screen learns through "selectAll" whether the select-all box
                        // was on, beside the explicit ID list.
                        if (isSelectedAll)
                            selectAll = "YES";
                        MessagingFragment f = new MessagingFragment();
                        Bundle bn = new Bundle();
                        bn.putString("user", userID);
                        bn.putString("selectAll", selectAll);
                        f.setArguments(bn);
                        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                        trans.replace(R.id.frame, f);
                        // Added to the back stack, unlike the server-driven transitions, so Back
                        // returns to this list.
                        trans.addToBackStack(null);
                        trans.commit();
                        break;
                    case "register":
                        // Each switch TYPE maps to its own endpoint, and all of them go through
                        // sendResponse with the same orgID, userID and switch fields.
                        sendResponse(Constant.baseURL + "api_change_attedance_flag.php", getArguments().getString("SW"), userID);
                        break;

                    case "letter_head":
                        // The letter-head screen receives only the joined IDs, with no selectAll
                        // flag.
                        UploadLatterHeadFragment frag = new UploadLatterHeadFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("user", userID);
                        frag.setArguments(bundle);
                        FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
                        tx.replace(R.id.frame, frag);
                        tx.addToBackStack(null);
                        tx.commit();

                        break;
                    case "autolocation":
                        sendResponse(Constant.baseURL + "api_autolocation_switch.php", getArguments().getString("SW"), userID);
                        break;
                    case "night":
                        sendResponse(Constant.baseURL + "api_nightalarm_switch.php", getArguments().getString("SW"), userID);
                        break;
                    case "movement":
                        sendResponse(Constant.baseURL + "api_moment_switch.php", getArguments().getString("SW"), userID);
                        break;
                    case "video":
                        sendResponse(Constant.baseURL + "api_videorecorder_switch.php", getArguments().getString("SW"), userID);
                        break;
                    case "video1":
                        sendResponse(Constant.baseURL + "api_sfrs_switch.php", getArguments().getString("SW"), userID);
                        break;
                    case "video2":
                        sendResponse(Constant.baseURL + "api_deleteface_switch.php", getArguments().getString("SW"), userID);
                        break;
                    case "Location_Start":
                        sendResponse(Constant.baseURL + "api_onlocation_switch.php", getArguments().getString("SW"), userID);
                        break;
                    case "Location_End":
                        sendResponse(Constant.baseURL + "api_onlocation_end_switch.php", getArguments().getString("SW"), userID);
                        break;
                    case "attendance_others":
                        sendResponse(Constant.baseURL + "api_attendanceother_switch.php", getArguments().getString("SW"), userID);
                        break;

                    case "WFH":
                        // SW "cancel", ignoring case, cancels work from home directly; any other
                        // SW first asks for a date range.
                        if(getArguments().getString("SW").equalsIgnoreCase("cancel")){
                            cancelWFH_Application(Constant.baseURL + "api_cancel_workfromhome.php", getArguments().getString("SW"), userID);
                        }
                        else
                            wfhDialog(userID);
                        break;

                }

                if (getArguments().getString("TYPE").equalsIgnoreCase("paging")) {

                }
            } else {
                Toast toast = Toast.makeText(getContext(),
                        database.getLanguage("73"),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        }
    }


    /**
     * Builds a dialog with start and end date fields, each opening a DatePickerFragment that
     * writes back into it. Submit checks the inputs, converts both dates, starts the request and
     * closes the dialog.
     */
    private void wfhDialog(String userID) {

        LayoutInflater li = LayoutInflater.from(getContext());
        View confirmDialog = li.inflate(R.layout.dailog_wfh_date, null);
        EditText edtStartDate = confirmDialog.findViewById(R.id.edtStartDate);
        EditText edtEndDate = confirmDialog.findViewById(R.id.edtEndDate);
        edtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker receives the field through its constructor and writes dd/MM/yyyy text
                // into it when a date is chosen. Both fields show their pickers under the same
                // tag.
                DialogFragment newFragment = new Paging.DatePickerFragment(edtStartDate);
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });
        edtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment = new Paging.DatePickerFragment(edtEndDate);
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });

        Button btnSubmit = confirmDialog.findViewById(R.id.btnSubmit);
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setView(confirmDialog);

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The fields hold whatever DatePickerFragment wrote, in dd/MM/yyyy form.
                String startDate = edtStartDate.getText().toString();
                String endDate = edtEndDate.getText().toString();
                // Dates are reparsed from the picker's dd/MM/yyyy form and rewritten as yyyy-MM-dd
                // for the request.
                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");

                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

                // Checks run in order: users, then start date, then end date. The first one that
                // fails shows a toast and keeps the dialog open.
                if (userID.isEmpty()) {
                    showToast(database.getLanguage("44"));
                } else if (startDate.isEmpty()) {
                    showToast(database.getLanguage("154"));
                } else if (endDate.isEmpty()) {
                    showToast(database.getLanguage("155"));
                } else {
                    // A date that cannot be parsed jumps to the catch, so no request is sent and
                    // the dialog stays open.
                    try {
                        Date d = input.parse(startDate);
                        String startDay = output.format(d);

                        Date d1 = input.parse(endDate);
                        String endDay = output.format(d1);


                        whfapplication(Constant.baseURL + "api_insert_workfromhome_daytype.php", getArguments().getString("SW"), userID, startDay, endDay);
                        // Closed as soon as the request starts, without waiting for the response.
                        leaveDilog.dismiss();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        // Assigned before show so that the submit listener can dismiss this same dialog.
        leaveDilog = alert.create();
        leaveDilog.setTitle("");
        leaveDilog.show();
    }

    /**
     * Does nothing when the fragment has no context, such as when a late callback arrives after
     * detach.
     */
    private void showToast(String language) {
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(),
                language,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A non-cancelable warning dialog with localized title and button, closed only by its positive
     * button. Unlike showToast, it does not check for a missing context.
     */
    private void showMessage(String msg) {
        new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * True only when an active network exists and reports itself connected; a network that is only
     * connecting counts as unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // method for filter the recyclerview
    private void filter(String text, String type) {
        //new array list that will hold the filtered data
        ArrayList<Employee> myListdata = new ArrayList<>();

        //looping through existing elements
        for (Employee cmlist : list) {
            //if the existing elements contains the search input
            if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("name")) {
                myListdata.add(cmlist);
            } else if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("empID")) {
                myListdata.add(cmlist);
            }
        }
        // Typing before the first load finishes does nothing, because there is no adapter yet.
        if (mAdapter != null)
            mAdapter.setUser(myListdata);
    }

    /**
     * Date dialog that writes the chosen day into the EditText it was given.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        EditText editText;

        /**
         * Lets the framework recreate the fragment. A recreated instance has no field, so
         * onDateSet checks for null.
         */
        public DatePickerFragment() {
        }

        public DatePickerFragment(EditText editText) {
            this.editText = editText;


        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // The dialog opens on today's date.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            pickerDialog.getDatePicker();
            // The minimum date is the current moment, so earlier days cannot be picked.
            pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            return pickerDialog;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

            DecimalFormat mFormat = new DecimalFormat("00");
            // Day and month are padded to two digits, and the month gets one added because
            // DatePicker months start at 0. For example month index 0 becomes "01" and day 9
            // becomes "09"; the year is appended as it is.
            String birthday = mFormat.format(Double.valueOf(i2)) + "/" + mFormat.format(Double.valueOf(i1 + 1)) + "/" + i;
            if (editText != null)
                editText.setText(birthday);

        }
    }
}
