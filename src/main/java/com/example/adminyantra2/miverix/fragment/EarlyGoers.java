/*
 * Shows a one-day attendance report for the organization, one row per person with check-in and
 * check-out times, places and flags, and lets the user narrow it by date, location, team or name.
 * Today's report is requested as soon as the view is built. After that, the date picker, the
 * submit button and the location or team dialogs each post a new Volley request, and its response
 * replaces list and rebuilds mAdapter. The search box only re-filters the rows already held in
 * list. Location and team choices are kept in locationId, teamLeadId and the sticky fromLocation
 * and fromTeam flags. These are read when each request's parameters are built, so they carry over
 * into later requests until the placeholder row clears them.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.LateCommerAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.example.adminyantra2.miverix.model.ReportDetails;
import com.example.adminyantra2.miverix.model.TeamLeader;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for its own inputs and CustomLitner so that a DatePickerFragment
 * can call back into it once a date has been chosen.
 */
public class EarlyGoers extends Fragment implements View.OnClickListener,CustomLitner {
    private RecyclerView recyclerView;
    private ArrayList<Employee> listEmployee;
    /**
     * Rebuilt on every report response and null until the first response arrives, which is why
     * filter checks it before use.
     */
    private LateCommerAdapter mAdapter;
    private Database database;
    private String empID;
    private EditText edtEmployee,edDate;
    private EditText edtStartDate;
    private Button btnSubmit,locationBtn;
    /**
     * Holds every row of the last loaded report and is the source that filter searches. Each
     * response replaces it with a fresh list before parsing, so a rejected or unparsable response
     * leaves it empty.
     */
    private ArrayList<ReportDetails> list;
    private AppCompatEditText edtSearch;
    private String[] name;
    private LinearLayout layNodata;
    private TextView tvDate,tvTotal;
    private ArrayList<Location> locationList;
    private ArrayList<TeamLeader> teamLeadList;
    /**
     * IDs sent with report requests. Each is set from the chosen spinner row and reset to null
     * when the placeholder row is chosen.
     */
    private String locationId,teamLeadId;
    private EditText etlocation,etteam;
    /**
     * Spinner labels with a placeholder at index 0, so spinner position p maps to index p - 1 in
     * locationList or teamLeadList.
     */
    private String[] locationArr, leadsArr;
    /**
     * Sticky filter flags. Once set inside a request's getParams they stay set, so later
     * getEarlyGoersToday requests keep adding the same ID until the matching placeholder row
     * clears the flag.
     */
    private boolean fromLocation = false, fromTeam = false;
    /**
     * Inflates the layout, sets the action bar title and hands the rest of the setup to initView.
     * The cast means the host activity must be a DashboardActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latecommer,
                container, false);
        // Database supplies the localized strings looked up by numeric key here and in most
        // labels, toasts and dialogs below.
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("286"));
        initView(view);
        return view;
    }

    /**
     * Binds the views and click listeners, fills both date views with today's date, then loads
     * today's report so the screen starts populated without any user action.
     */
    private void initView(View view) {
        tvDate = (TextView) view.findViewById(R.id.tvDate);
        layNodata = (LinearLayout) view.findViewById(R.id.layNodata);
        tvTotal = (TextView) view.findViewById(R.id.tvTotal);
        edtEmployee = (EditText) view.findViewById(R.id.edtEmployee);
        edtStartDate = (EditText) view.findViewById(R.id.edtStartDate);
        edDate = (EditText) view.findViewById(R.id.edDate);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        etteam = (EditText) view.findViewById(R.id.etteam);
        etlocation = (EditText) view.findViewById(R.id.etlocation);
        etteam.setOnClickListener(this);
        etlocation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        edtEmployee.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edDate.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.record_list);
        locationList = new ArrayList<>();
        list = new ArrayList<>();
        teamLeadList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // edDate's text is later parsed with the dd/MM/yyyy pattern in onClick, onSucess and both
        // dialog listeners. Whatever Constant.getCurrentDateForamt1 writes here must match that
        // pattern, or those paths end in their catch blocks.
        edDate.setText(Constant.getCurrentDateForamt1());
        tvDate.setText(Constant.getCurrentDateForamt1());
        setLabel();
        if (isNetworkAvailable()){
            // The first load skips the parsing used elsewhere and passes Constant.getCurrentDate()
            // straight through. With "normal" and both flags still false, no filter ID is added.
            getEarlyGoersToday(Constant.getCurrentDate(), "normal");
        }else {
            showMessage();
        }
        // The search box is bound after the first request is queued. This causes no problem,
        // because Volley delivers the response later on the main thread, after initView has
        // returned.
        edtSearch = (AppCompatEditText) view.findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-filters the current list by name. An empty box matches every row,
                // because any string contains the empty string.
                filter(editable.toString(),"name");
            }
        });
    }

    /**
     * Shown when a network check fails. It cannot be dismissed by tapping outside, and its only
     * button just closes it, so the user has to repeat the action.
     */
    private void showMessage() {
        new AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {

                        dialog.dismiss();
                    }
                })

                .show();
    }

    private void setLabel() {
        edtStartDate.setHint(database.getLanguage("45"));
        edDate.setHint(database.getLanguage("46"));
        btnSubmit.setText(database.getLanguage("36"));
    }


    /**
     * Routes taps from the views registered in initView. Each branch that goes to the network
     * checks connectivity first and falls back to showMessage.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.etteam) {
            if (isNetworkAvailable()) {
                getTeamLeaders();
            } else {
                showMessage();
            }
        }else if(view.getId() == R.id.edDate) {
            // The picker writes the chosen date into edDate and tvDate and then calls onSucess on
            // this fragment, which reloads the report.
            DialogFragment newFragment = new DatePickerFragment(edDate, tvDate, this);
            newFragment.show(getFragmentManager(), "datePicker");
        }else if(view.getId() == R.id.edtEndDate){
            DialogFragment newFragment = new DatePickerFragment(edDate, tvDate, this);
            newFragment.show(getFragmentManager(), "datePicker");
        }else if(view.getId() == R.id.btnSubmit){
            String empid =  edtEmployee.getText().toString();
            String startDate = edDate.getText().toString();
            String endDate = edDate.getText().toString();
            // Converts the picker's dd/MM/yyyy text into the yyyy-MM-dd form sent to the server.
            // For day 7 of month 3, the text 07/03/yyyy becomes yyyy-03-07.
            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
            // These empty checks run before the parse. Parsing an empty string would throw a
            // ParseException, which the catch below would only log.
            if(startDate.isEmpty()){
                showToast(database.getLanguage("154"));
                return;
            }
            if(endDate.isEmpty()){
                showToast(database.getLanguage("155"));
                return;
            }
            try {
                Date newDate = input.parse(startDate);
                String startFormat = output.format(newDate);
                Date newDate1 = input.parse(endDate);
                String endFormat = output.format(newDate1);
                // difference returns whole days, truncated, so 90 days plus some hours still
                // passes while 91 full days are rejected.
                double diffInDays = difference(newDate, newDate1);
                if (diffInDays > 90) {
                    showToast("Only show 3 month record");
                    return;
                }
                if (isNetworkAvailable()){
                    // Only the start date is sent; getEarlyGoersToday uses that one date for both
                    // fromdate and todate. With "normal", filter IDs are added only for flags that
                    // were already set.
                    getEarlyGoersToday(startFormat, "normal");
                }else {
                    showMessage();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (view.getId() == R.id.etlocation) {
            if (isNetworkAvailable()) {
                getlocation();
            } else {
                showMessage();
            }
        }

    }
    /**
     * Returns early when the fragment is detached. Network callbacks can arrive after the user has
     * left, and getContext is then null.
     */
    private void showToast(String msg) {
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so the null check must
     * come before isConnected. The method calls getActivity, so the fragment has to be attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Posts a one-day report request and, on success, replaces list and the adapter with the
     * parsed rows. date is sent as both fromdate and todate. from is "normal", "locationFilter" or
     * "teamFilter", and together with the sticky flags it decides which filter IDs go out.
     */
    private void getEarlyGoersToday(final String date, String from) {
        // Overlay attached to the activity. Both the success and error listeners hide it before
        // doing anything else, so a parse failure does not leave it spinning.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.baseURL + "api_get_location_report.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            // Any status other than success, compared case-insensitively, takes
                            // the else branch. A missing status or data key throws and lands in
                            // the catch.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                // The no-data panel is hidden when records arrive and shown for
                                // an empty success.
                                if (jsonArray.length() != 0) {
                                    layNodata.setVisibility(View.GONE);
                                } else {
                                    layNodata.setVisibility(View.VISIBLE);
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Every listed key is required, since getString throws on a
                                    // missing key. One incomplete row therefore aborts the whole
                                    // response, and the catch shows an empty list. Here "intime"
                                    // fills the time and "time" fills the out-time.
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    ReportDetails reportDetails = new ReportDetails();
                                    reportDetails.setEndtimereason(object.getString("endtimereason"));
                                    reportDetails.setStarttimereason(object.getString("starttimereason"));
                                    reportDetails.setDate(object.getString("date"));
                                    reportDetails.setTime(object.getString("intime"));
                                    reportDetails.setName(object.getString("name"));
                                    reportDetails.setOutLatitude(object.getString("outlatitiude"));
                                    reportDetails.setOutLongitude(object.getString("outlongitude"));
                                    reportDetails.setOutLocation(object.getString("outlocationname"));
                                    reportDetails.setOutTimeFlag(object.getString("outflagtime"));
                                    reportDetails.setOutLocationFlag(object.getString("outflaglocation"));
                                    reportDetails.setOutTime(object.getString("time"));
                                    reportDetails.setLocation(object.getString("inlocationname"));
                                    reportDetails.setLatitude(object.getString("inlatitiude"));
                                    reportDetails.setLongitude(object.getString("inlongitude"));
                                    reportDetails.setTimeFlag(object.getString("inflagtime"));
                                    reportDetails.setLocationFlag(object.getString("inflaglocation"));
                                    list.add(reportDetails);
                                }
                                // A new adapter is created for each response instead of updating
                                // the old one, so mAdapter always wraps the list that filter
                                // searches.
                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                // On a non-success status the adapter is rebuilt on the empty
                                // list, which clears the old rows, and the server's message is
                                // shown. The no-data panel keeps whatever visibility it already
                                // had.
                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                recyclerView.setAdapter(mAdapter);
                                Constant.showMessage(getContext(), myObj.getString("message"));
                            }
                        } catch (Exception e) {
                            // When parsing stops partway, the list is emptied and the adapter is
                            // rebuilt on it, so the rows and the search stay in step.
                            e.fillInStackTrace();
                            list.clear();
                            mAdapter = new LateCommerAdapter(getActivity(), list);
                            recyclerView.setAdapter(mAdapter);
                            showToast("Error Code: " + e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors leave list, the adapter and the no-data panel
                        // unchanged, so the previous report stays on screen under the toast.
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                }) {
            // Volley calls getParams while building the request body. locationId, teamLeadId and
            // the flags are therefore read at send time, not at the moment getEarlyGoersToday was
            // called.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("fromdate", date);
                params.put("todate", date);
                params.put("type", "outafter");
                // The `from` value, or a filter flag set by an earlier pick, decides which filter
                // IDs are added.
                if (fromLocation || from.equalsIgnoreCase("locationFilter")) {
                    fromLocation = true;
                    params.put("locationID", locationId);
                }
                if (fromTeam || from.equalsIgnoreCase("teamFilter")) {
                    fromTeam = true;
                    params.put("teamID", teamLeadId);
                }
                // With both flags set, the map is rebuilt from the base keys plus both IDs.
                // Example: a location pick sets fromLocation, and a later team pick through the
                // by-staff request sets fromTeam. The next submit here then sends both locationID
                // and teamID.
                if (fromLocation && fromTeam) {
                    params.clear();
                    params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                    params.put("fromdate", date);
                    params.put("todate", date);
                    params.put("type", "outafter");
                    params.put("locationID", locationId);
                    params.put("teamID", teamLeadId);
                }
                return params;
            }
        };

        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }
    /**
     * This mirrors getEarlyGoersToday, with a different endpoint, type "inafter", "date" in
     * place of "fromdate", and the team sent as "userID".
     */
    private void getEarlyGoersTodayByStaff(final String date, String from) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.baseURL + "api_get_location_report_bystaff_inbefore.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing, as in getEarlyGoersToday, so every outcome of the
                        // response removes the overlay.
                        loadingView.hide();
                        try {
                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                // Unlike getEarlyGoersToday, the no-data panel is both shown
                                // and hidden here.
                                if (jsonArray.length() == 0) {
                                    layNodata.setVisibility(View.VISIBLE);
                                } else {
                                    layNodata.setVisibility(View.GONE);
                                }
                                // Here "time" fills the in-time and "outtime" the out-time, the
                                // reverse of getEarlyGoersToday. The two reason fields are not
                                // read from this endpoint and are left unset on these rows.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    ReportDetails reportDetails = new ReportDetails();
                                    reportDetails.setDate(object.getString("date"));
                                    reportDetails.setTime(object.getString("time"));
                                    reportDetails.setName(object.getString("name"));
                                    reportDetails.setLocation(object.getString("inlocationname"));
                                    reportDetails.setLatitude(object.getString("inlatitiude"));
                                    reportDetails.setLongitude(object.getString("inlongitude"));
                                    reportDetails.setTimeFlag(object.getString("inflagtime"));
                                    reportDetails.setLocationFlag(object.getString("inflaglocation"));
                                    reportDetails.setOutTime(object.getString("outtime"));
                                    reportDetails.setOutLatitude(object.getString("outlatitiude"));
                                    reportDetails.setOutLongitude(object.getString("outlongitude"));
                                    reportDetails.setOutLocation(object.getString("outlocationname"));
                                    reportDetails.setOutLocationFlag(object.getString("outflaglocation"));
                                    reportDetails.setOutTimeFlag(object.getString("outflagtime"));
                                    list.add(reportDetails);
                                }
                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                layNodata.setVisibility(View.VISIBLE);
                                recyclerView.setAdapter(mAdapter);
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            list.clear();
                            mAdapter = new LateCommerAdapter(getActivity(), list);
                            recyclerView.setAdapter(mAdapter);
                            showToast("Error Code: " + e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                }) {
            // Only the from argument decides which ID is added. The flags are written here but
            // read only in the final check. So a team pick made after an earlier location pick
            // sets both flags and sends locationID and userID together.
            @Override
            protected Map<String, String> getParams() {
                Log.d("TAG", "#@### getParams: " + date);
                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("date", date);
                params.put("todate", date);
                params.put("type", "inafter");
                if (from.equalsIgnoreCase("locationFilter")) {
                    fromLocation = true;
                    params.put("locationID", locationId);
                }
                if (from.equalsIgnoreCase("teamFilter")) {
                    fromTeam = true;
                    params.put("userID", teamLeadId);
                }
                if (fromLocation && fromTeam) {
                    params.clear();
                    params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                    params.put("date", date);
                    params.put("todate", date);
                    params.put("type", "inafter");
                    params.put("locationID", locationId);
                    params.put("userID", teamLeadId);
                }
                Log.d("API_REQUEST", "Request Parameters: " + params.toString());
                return params;
            }
        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Counts whole days between two instants by dividing the millisecond gap by 86,400,000 with
     * integer division, which truncates toward zero. Example: 36 hours gives 1, an end one hour
     * before the start gives 0, and an end 50 hours before the start gives -2.
     */
    private double difference(Date startDate, Date endDate) {

        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        return elapsedDays;

    }

    /**
     * Date picker dialog that writes a dd/MM/yyyy string into the given EditText and TextView and
     * then notifies a CustomLitner.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        CustomLitner customLitner;
        EditText editText;
        TextView tvDate;

        /**
         * Keeps direct references to the caller's views and listener. These are what onDateSet
         * writes to and calls.
         */
        public DatePickerFragment(EditText editText, TextView textView, CustomLitner customLitner) {
            this.editText = editText;
            this.customLitner = customLitner;
            this.tvDate = textView;
        }

        /**
         * Lets the framework recreate the fragment. A picker built this way has no views or
         * listener, so onDateSet returns without doing anything.
         */
        public DatePickerFragment() {
        }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DatePickerDialog datePickerDialog = null;
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            datePickerDialog.getDatePicker();
            // Caps the picker at the current moment, so no future date can be chosen.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            DecimalFormat mFormat = new DecimalFormat("00");

            // DecimalFormat("00") pads to two digits, and DatePicker months are zero-based, hence
            // month + 1. Day 5 with month index 2 gives 05/03/ followed by the year, the
            // dd/MM/yyyy form parsed elsewhere.
            final String date = mFormat.format(Double.valueOf(day)) + "/" + mFormat.format(Double.valueOf(month + 1)) + "/" + year;
            if (editText == null) {
                return;
            }
            editText.setText(date);
            tvDate.setText(date);

            // Calls back only after both views are updated, because onSucess reads edDate to build
            // the request.
            customLitner.onSucess("msg");
        }
    }

    /**
     * Callback from DatePickerFragment. It repeats the submit path of onClick, parsing edDate and
     * reloading the report for that day, so picking a date refreshes the list without pressing
     * submit.
     */
    @Override
    public void onSucess(String msg) {
        String empid =  edtEmployee.getText().toString();
        String startDate = edDate.getText().toString();
        String endDate = edDate.getText().toString();
        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
        if(startDate.isEmpty()){
            showToast(database.getLanguage("154"));
            return;
        }
        if(endDate.isEmpty()){
            showToast(database.getLanguage("155"));
            return;
        }
        try {
            Date newDate = input.parse(startDate);
            String startFormat = output.format(newDate);
            Date newDate1 = input.parse(endDate);
            String endFormat = output.format(newDate1);
            double diffInDays = difference(newDate, newDate1);
            if (diffInDays > 90) {
                showToast("Only show 3 month record");
                return;
            }
            // Runs with "normal", so a location or team filter chosen earlier still applies
            // through the sticky flags.
            if (isNetworkAvailable()){
                getEarlyGoersToday(startFormat, "normal");
            }else {
                showMessage();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String msg) {

    }
    private void demo1() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.baseURL + "api_check_subscription.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }
    /**
     * Case-insensitive substring match on row names across the full list; the "name" and "empID"
     * types both compare names. The result goes to the adapter, and filter itself never changes
     * list, so clearing the box can bring all rows back.
     */
    private void filter(String text, String type) {
        //new array list that will hold the filtered data
        ArrayList<ReportDetails> result = new ArrayList<>();
        for (ReportDetails cmlist : list) {
            if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("name")) {
                result.add(cmlist);
            } else if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("empID")) {
                result.add(cmlist);
            }
        }
        // the adapter exists only after a report has been loaded
        if (mAdapter != null) {
            mAdapter.setUser(result);
        }
    }
    /**
     * Loads the organization's locations into locationList and locationArr, then opens the picker
     * dialog. The dialog opens only after a success response, so it reads locationArr once that
     * array has been filled. locationList is cleared first, so repeated taps do not duplicate
     * entries.
     */
    public void getlocation() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.baseURL + "api_get_multi_location.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Hiding the overlay inside the try, before parsing, means a JSON
                            // error below still removes it.
                            loadingView.hide();
                            locationList.clear();
                            JSONObject myObj = new JSONObject(response);
                            Log.d("TAG", "#@#### onResponse: " + response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // One extra slot holds the placeholder at index 0, and location i
                                // goes to slot i + 1. With three locations the array has four
                                // entries.
                                locationArr = new String[jsonArray.length() + 1];
                                locationArr[0] = "Select Location";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Location loc = new Location();
                                    loc.setLocationID(object.getString("locationID"));
                                    loc.setAddress(object.getString("address"));
                                    loc.setLocation(object.getString("location"));
                                    loc.setLatitude(object.getString("latitude"));
                                    loc.setLongitude(object.getString("longitude"));
                                    locationList.add(loc);
                                    locationArr[i + 1] = object.getString("location");
                                }
                                showLocationDialog();
                                Log.d("TAG", "location list size: " + locationList.size());
                            } else {
                                // A non-success status shows the server's message and opens no
                                // dialog.
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            // Parse failures are swallowed here: no dialog and no toast appear.
                            e.fillInStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }
    /**
     * Spinner dialog for choosing a location. A real location reloads the report filtered to it
     * and closes the dialog. The placeholder clears the location filter without reloading.
     */
    public void showLocationDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_filter_layout);
        dialog.show();
        final Spinner locationSpinner = (Spinner) dialog.findViewById(R.id.locationSpinner);
        final Button button = (Button) dialog.findViewById(R.id.no);
        Button writing_dialog_cancel = (Button) dialog.findViewById(R.id.yes);
        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, locationArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        locationSpinner.setAdapter(aa);
        // A Spinner reports its initial selection, position 0, once it is shown. Opening this
        // dialog therefore runs the placeholder branch and clears any earlier location filter
        // before the user picks anything.
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                etlocation.setText(locationArr[position]);
                String startDate = edDate.getText().toString();
                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                if (startDate.isEmpty()) {
                    showToast(database.getLanguage("154"));
                    return;
                }
                try {
                    Date newDate = input.parse(startDate);
                    String startFormat = output.format(newDate);
                    if (isNetworkAvailable()) {

                        if (locationArr[position].equalsIgnoreCase("Select Location")) {
                            locationId = null;
                            fromLocation = false;
                        } else {
                            Log.d("TAG", "array size " + locationArr.length);
                            Log.d("TAG", "position " + position);
                            Log.d("TAG", "startFormat " + startFormat);
                            // Position is offset by the placeholder: position 2 reads locationList
                            // index 1, the second location returned.
                            locationId = locationList.get(position - 1).getLocationID();
                            // Sent as "locationFilter", so getParams sets fromLocation. Every
                            // later getEarlyGoersToday request keeps this location until the
                            // placeholder is chosen again.
                            getEarlyGoersToday(startFormat, "locationFilter");
                            dialog.dismiss();
                        }

                    } else {
                        showMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The button with id yes only closes the dialog and leaves the filter as it was last set.
        writing_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as getlocation, but for teams. It fills teamLeadList and leadsArr, with a "Select
     * Team" placeholder at index 0, then opens showTeamLeadsDialog.
     */
    public void getTeamLeaders() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.baseURL + "api_get_team_id_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loadingView.hide();
                            teamLeadList.clear();
                            JSONObject myObj = new JSONObject(response);
                            Log.d("TAG", "#@#### onResponse: " + response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                leadsArr = new String[jsonArray.length() + 1];
                                leadsArr[0] = "Select Team";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    TeamLeader teamLeader = new TeamLeader();
                                    // userID, not empid, is the value that later goes out as the
                                    // team filter.
                                    teamLeader.setUserID(object.getString("userID"));
                                    teamLeader.setEmpLeadId(object.getString("empid"));
                                    teamLeader.setEmpLeadName(object.getString("empname"));
                                    teamLeader.setEmpLeadStatus(object.getString("status"));
                                    teamLeader.setEmpMoment(object.getString("moment"));
                                    teamLeadList.add(teamLeader);
                                    leadsArr[i + 1] = object.getString("empname");
                                }
                                showTeamLeadsDialog();
                                Log.d("TAG", "teamLeadList size: " + teamLeadList.size());
                            } else {
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Reuses the location dialog layout with its title changed to Teams. Picking a team sends a
     * by-staff request rather than the location report request.
     */
    public void showTeamLeadsDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_filter_layout);
        dialog.show();
        TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
        tvTitle.setText("Teams");
        final Spinner locationSpinner = (Spinner) dialog.findViewById(R.id.locationSpinner);
        final Button button = (Button) dialog.findViewById(R.id.no);
        Button writing_dialog_cancel = (Button) dialog.findViewById(R.id.yes);
        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, leadsArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        locationSpinner.setAdapter(aa);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                etteam.setText(leadsArr[position]);
                String startDate = edDate.getText().toString();
                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                if (startDate.isEmpty()) {
                    showToast(database.getLanguage("154"));
                    return;
                }
                try {
                    Date newDate = input.parse(startDate);
                    String startFormat = output.format(newDate);
                    if (isNetworkAvailable()) {
                        // equalsIgnoreCase matches the "Select Team" placeholder despite the
                        // different case, so position 0 clears the team filter. As with locations,
                        // the spinner's initial selection runs this branch as soon as the dialog
                        // opens.
                        if (leadsArr[position].equalsIgnoreCase("Select team")) {
                            teamLeadId = null;
                            fromTeam = false;

                        } else {
                            // The dialog closes before the request is queued. Position 1 maps to
                            // teamLeadList index 0.
                            dialog.dismiss();
                            teamLeadId = teamLeadList.get(position - 1).getUserID();
                            // A team choice goes to the by-staff endpoint, not
                            // getEarlyGoersToday. The date is sent under "date" and the team
                            // under "userID".
                            getEarlyGoersTodayByStaff(startFormat, "teamFilter");
                        }

                    } else {
                        showMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Closes the dialog only; any team filter chosen before stays in effect.
        writing_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
