/*
 * Shows a one-day report of late arrivals fetched from the server, which can be narrowed by
 * location or team and searched by name on the device. On creation it reads labels from Database,
 * fills the date views with today's date and, if a network is up, loads today's records through
 * LateComersRecordToday. Picking a date in DatePickerFragment writes it into the date fields and
 * calls back onSucess, which turns the dd/MM/yyyy text into yyyy-MM-dd and loads again. The
 * location and team pickers first fetch their lists, show them in a spinner dialog whose entry 0
 * is a placeholder, and store the chosen id in locationId or teamLeadId. They also set the fields
 * fromLocation and fromTeam, which stay on and make every later request add the filter id to its
 * POST body. Each response replaces list and sets a new LateCommerAdapter, and the search box
 * filters list by name into that adapter without changing list.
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
 * Implements View.OnClickListener so that every tappable field and the submit button go through
 * one onClick, and CustomLitner so that DatePickerFragment can call onSucess after the user picks
 * a date.
 */
public class LateComerReport extends Fragment  implements View.OnClickListener, CustomLitner {
    private RecyclerView recyclerView;
    /**
     * Records from the last response. Each response handler assigns a new list here, and filter
     * reads it as the full set it searches.
     */
    private ArrayList<ReportDetails> list;
    /**
     * A new adapter is set on each response. filter casts it to LateCommerAdapter, so it must stay
     * that type.
     */
    private RecyclerView.Adapter mAdapter;
    private Button btnSubmit;
    /**
     * Set to "inafter" when an entry is picked in the employee dialog. The submit handler and
     * onSucess each declare a local of the same name.
     */
    private String empID;


    private AppCompatEditText  edtSearch;
    private Database database;

    private EditText edtEmployee, edtStartDate, edtEndDate;
    /**
     * Items for the employee dialog. onClick shows that dialog only when this is non-null and
     * non-empty, and otherwise shows a toast.
     */
    private String[] name;
/**
 * Once a location-filtered request has run, this stays true, so every later LateComersRecordToday
 * call adds locationID. Only picking the placeholder in the location dialog sets it back to false.
 */
private boolean fromLocation = false;
    /**
     * The team counterpart of fromLocation. It stays true after a team-filtered request until the
     * placeholder is picked in the team dialog.
     */
    private boolean fromTeam = false;

    /**
     * Made visible when a response has zero records or a non-success status, and hidden when
     * records arrive.
     */
    private LinearLayout layNodata;
    private TextView tvDate,tvTotal;
    /**
     * Holds the selected day as dd/MM/yyyy. Submit, onSucess and both filter dialogs read their
     * date from this field.
     */
    private EditText edDate;

    private EditText etlocation,etteam;
    private Button locationBtn;
    /**
     * Spinner items. Index 0 is a placeholder, so entry i+1 matches index i of locationList or
     * teamLeadList.
     */
    private String[] locationArr, leadsArr;
    private ArrayList<Location> locationList;
    private ArrayList<TeamLeader> teamLeadList;

    /**
     * Ids of the current location and team filter choices, read by getParams when a request body
     * is built. Each becomes null when its dialog's placeholder is chosen.
     */
    private String locationId, teamLeadId;
    private ArrayList<Employee> listEmployee;


    /**
     * The host activity is cast to DashboardActivity to set the title, so this fragment fails with
     * a ClassCastException in any other activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_latecommer, container, false);
        // Must exist before initView, because setLabel and the offline dialog read their text from
        // it.
        database = new Database(getContext());
        ((DashboardActivity) getActivity())
                .setActionBarTitle(database.getLanguage("285"));
        initView(view);
        return view;
    }

    /**
     * Looks up the views and routes their taps to onClick, then sets up the list. It fills both
     * date views with today's date and loads today's report, or shows the offline dialog. Last, it
     * attaches the live name search.
     */
    private void initView(View view) {
        tvDate = view.findViewById(R.id.tvDate);
        tvTotal = view.findViewById(R.id.tvTotal);
        edDate = view.findViewById(R.id.edDate);
        layNodata = view.findViewById(R.id.layNodata);
        edtEmployee = view.findViewById(R.id.edtEmployee);
        edtStartDate = view.findViewById(R.id.edtStartDate);
        edtEndDate = view.findViewById(R.id.edtEndDate);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        etteam = view.findViewById(R.id.etteam);
        etlocation = view.findViewById(R.id.etlocation);

        etteam.setOnClickListener(this);
        etlocation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        edtEmployee.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);
        edDate.setOnClickListener(this);

        // Both lists are created before any request, because the location and team response
        // handlers call clear() on them first.
        teamLeadList = new ArrayList<TeamLeader>();

        recyclerView = view.findViewById(R.id.record_list);
        list = new ArrayList<>();
        locationList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Submit, onSucess and the filter dialogs later parse edDate's text with dd/MM/yyyy. Text
        // in another format makes each of them stop inside its catch block without sending a
        // request.
        edDate.setText(Constant.getCurrentDateForamt1());
        tvDate.setText(Constant.getCurrentDateForamt1());
        setLabel();
        // The first load passes Constant.getCurrentDate() directly, not the text shown. The tag
        // "normal" forces no filter, and both filter flags are still false at this point.
        if (isNetworkAvailable())
            LateComersRecordToday(Constant.getCurrentDate(),"normal");
        else
            showMessage();


        // The watcher is attached after the first request is queued, but the response arrives
        // later. Typing before then does nothing, because filter needs mAdapter.
        edtSearch = view.findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every edit. An empty string matches every name, since contains("") is
                // true, so clearing the box shows all records again.
                filter(s.toString(), "name");
            }
        });
    }

    /**
     * A dialog the user cannot cancel. Its title, message and button text come from
     * Database.getLanguage, and only the button closes it.
     */
    private void showMessage() {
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
                }).show();
    }

    /**
     * Sets the date hints and the submit label from the language table, so labels follow the
     * stored language and not the layout text.
     */
    private void setLabel() {
        edtStartDate.setHint(database.getLanguage("45"));
        edtEndDate.setHint(database.getLanguage("46"));
        btnSubmit.setText(database.getLanguage("36"));

    }

    /**
     * Dispatches by view id. Each branch that goes to the network checks connectivity first and
     * shows the offline dialog instead when there is none.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.etteam){
            if(isNetworkAvailable())
                getTeamLeaders();
            else
                showMessage();
        }

       else if (v.getId() == R.id.edtEmployee) {
            // Without entries, a toast is shown instead of an empty list dialog.
            if (name != null && name.length > 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(database.getLanguage("73"));

                builder.setItems(name, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry in name.
                        edtEmployee.setText(name[which]);
                        empID = "inafter";
                    }
                });
                builder.show();
            }
            else
                showToast("No Employee Found");


        }
        else if (v.getId() == R.id.edDate) {
            // The picker writes the chosen date into edDate and tvDate, then calls this fragment's
            // onSucess, which reloads the report for that date.
            DialogFragment newFragment = new DatePickerFragment(edDate,tvDate,this);
            newFragment.show(getFragmentManager(), "datePicker");

        }
       else if (v.getId() == R.id.edtEndDate) {
            // The picked date goes into edtEndDate and tvDate. The reload that onSucess then
            // starts reads edDate, so it fetches the day shown there.
            DialogFragment newFragment = new DatePickerFragment(edtEndDate,tvDate,this);
            newFragment.show(getFragmentManager(), "datePicker");

        }
        else if (v.getId() == R.id.btnSubmit) {
          // This local empID hides the field of the same name inside this branch.
          String empID =  edtEmployee.getText().toString();
            String startDate= edDate.getText().toString();
            // Start and end both come from edDate, so the range is one day and difference returns
            // 0 for any date that parses.
            String endDate= edDate.getText().toString();
            // Converts the day-first, slash-separated text shown on screen into the year-first,
            // dash-separated form sent to the server.
            SimpleDateFormat  input =  new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
            // The empty checks show language-table messages and stop before any parsing or
            // request.
            if (startDate.isEmpty()) {
                showToast(database.getLanguage("154"));

                return;
            }
            else if (endDate.isEmpty()) {
                showToast(database.getLanguage("155"));

                return;
            }
            // A ParseException from text that does not match dd/MM/yyyy lands in the catch, which
            // only prints the trace, so no request goes out and the user sees no message.
            try {
                Date oneWayTripDate = input.parse(startDate);                 // parse input
                 startDate = output.format(oneWayTripDate);    // format output
                Date oneWayTripDate1 = input.parse(endDate);
                endDate = output.format(oneWayTripDate1);

                // Whole days from start to end. A 91-day span is rejected below, a 90-day span
                // passes, and an end date before the start gives a negative value that also
                // passes.
                double diff  =  difference(oneWayTripDate,oneWayTripDate1);

                if(diff  > 90){
                    showToast("Only show 3 month record");
                    return;

                }
                // Only the start date is sent. LateComersRecordToday uses it as both fromdate and
                // todate, and the tag "normal" leaves the filters to the sticky flags.
                if (isNetworkAvailable())
                    LateComersRecordToday(startDate,"normal");
                else
                    showMessage();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        else if(v.getId() == R.id.etlocation)
        {
            if(isNetworkAvailable())
                getlocation();
            else
                showMessage();

        }

    }
    /**
     * Returns without showing anything once the fragment has no context, so a network callback
     * that arrives after detach does not reach Toast.makeText with null. The toast is centered on
     * screen.
     */
    private void showToast(String message) {
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * Calls getActivity(), so it needs the fragment to be attached. It returns true only when an
     * active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Loads a date range through the Webi library, not Volley. It posts fromdate, todate, orgID
     * and the given type to the location report endpoint, with a retry count of 5 and a 15000 ms
     * read timeout. Unlike the other loaders, it reads the start and end reasons for each record,
     * reads no in or out flags, and never changes layNodata.
     */
    private void LateComersRecord(String type,  String startDate, String endDate) {
        // The spinner is attached to the activity and stays up until the response or failure
        // callback hides it.
        final LoadingView loadingView = new LoadingView.Builder(getActivity()).setProgressColorResource(R.color.colorPrimaryDark).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC).setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();

        // Sets the endpoint through WebiConfig.init() before the Webi.with call below sends the
        // request.
        WebiConfig.init()
                .setDefaultUrl( Constant.baseURL + "api_get_location_report.php");

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            // A fresh list for each response, so the old adapter's list is not the
                            // one filled here.
                            list = new ArrayList<ReportDetails>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);



                            // A non-success status still sets an adapter on the empty list, which
                            // clears the rows shown before.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    ReportDetails reportDetails = new ReportDetails();

                                    reportDetails.setDate(object.getString("date"));
                                    reportDetails.setTime(object.getString("time"));
                                    reportDetails.setName(object.getString("name"));
                                    reportDetails.setEndtimereason(object.getString("endtimereason"));
                                    reportDetails.setStarttimereason(object.getString("starttimereason"));
                                    reportDetails.setLocation(object.getString("inlocationname"));
                                    reportDetails.setLatitude(object.getString("inlatitiude"));
                                    reportDetails.setLongitude(object.getString("inlongitude"));

                                    list.add(reportDetails);
                                }
                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                recyclerView.setAdapter(mAdapter);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or a missing key, ends here. The spinner
                            // was hidden before the try, so it does not stay on screen, but the
                            // user sees nothing.
                            e.fillInStackTrace();
                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("fromdate", startDate)
                .addPost("todate",endDate)
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("type", type)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        showToast("Error Code: " + code);
                    }
                })
                .connect();
    }

    /**
     * Loads today only, through Webi: both dates are Constant.getCurrentDate() and the type is
     * "inafter". It reads the check-in and check-out time, place and flag fields for each record
     * and shows or hides the no-data panel the same way LateComersRecordToday does.
     */
    private void LateComersRecordToday1() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity()).setProgressColorResource(R.color.colorPrimaryDark).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC).setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();

        WebiConfig.init()
                .setDefaultUrl( Constant.baseURL + "api_get_location_report.php");

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            list = new ArrayList<ReportDetails>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                // Zero records shows the no-data panel, any other count hides it.
                                // This must run on every success, or the panel from an earlier
                                // empty day would stay visible.
                                if(jsonArray.length() ==0){
                                    layNodata.setVisibility(View.VISIBLE);
                                }
                                else
                                    layNodata.setVisibility(View.GONE);

                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    ReportDetails reportDetails = new ReportDetails();

                                    reportDetails.setDate(object.getString("date"));
                                    reportDetails.setTime(object.getString("time"));
                                    reportDetails.setName(object.getString("name"));
                                    reportDetails.setLocation(object.getString("inlocationname"));
                                    reportDetails.setLatitude(object.getString("inlatitiude"));
                                    reportDetails.setLongitude(object.getString("inlongitude"));
                                    reportDetails.setTimeFlag(object.getString("inflagtime"));
                                    reportDetails.setLocationFlag((object.getString("inflaglocation")));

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
                                // A non-success status shows the no-data panel and an empty list.
                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                layNodata.setVisibility(View.VISIBLE);
                                recyclerView.setAdapter(mAdapter);
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("fromdate", Constant.getCurrentDate())
                .addPost("todate",Constant.getCurrentDate())
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("type", "inafter")
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        showToast("Error Code: " + code);
                    }
                })
                .connect();
    }

    /**
     * The main loader, used at startup, on submit, after a date pick and by the location filter.
     * It posts through Volley and sends date unchanged as both fromdate and todate. The tag
     * "locationFilter" or "teamFilter" forces that filter on; any other tag, such as "normal",
     * leaves the filters to fromLocation and fromTeam.
     */
    private void LateComersRecordToday(final String date,final String from) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity()).setProgressColorResource(R.color.colorPrimaryDark).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC).setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_location_report.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing so that a parse error cannot leave the spinner
                        // showing.
                        loadingView.hide();

                        try {
                            // Each response starts from a new list, so filter searches only the
                            // latest records.
                            list = new ArrayList<ReportDetails>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);

                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");

                                if(jsonArray.length() ==0){
                                    layNodata.setVisibility(View.VISIBLE);
                                }
                                else
                                    layNodata.setVisibility(View.GONE);
                                // Each record keeps both the check-in fields (time, place,
                                // coordinates and flags) and the check-out fields. The flag values
                                // are passed on as received.
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    ReportDetails reportDetails = new ReportDetails();
                                    reportDetails.setDate(object.getString("date"));
                                    reportDetails.setTime(object.getString("time"));
                                    reportDetails.setName(object.getString("name"));
                                    reportDetails.setLocation(object.getString("inlocationname"));
                                    reportDetails.setLatitude(object.getString("inlatitiude"));
                                    reportDetails.setLongitude(object.getString("inlongitude"));
                                    reportDetails.setTimeFlag(object.getString("inflagtime"));
                                    reportDetails.setLocationFlag((object.getString("inflaglocation")));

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
                            // On any parse or key error the new list is emptied and set on a fresh
                            // adapter, so the previous day's rows disappear, and the exception
                            // text is shown as a toast.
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
            @Override
            protected Map<String, String> getParams() {
                Log.d("TAG", "#@### getParams: " + date);

                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("fromdate", date);
                params.put("todate", date);
                params.put("type", "inafter");

                // A filter flag or this call's tag adds locationID, and the tag also turns the
                // flag on for later calls. For example, after a location is picked, a date change
                // through onSucess with tag "normal" still sends locationID.
                if(fromLocation || from.equalsIgnoreCase("locationFilter")){
                    fromLocation = true;
                    params.put("locationID",locationId);
                }

                // The same rule for teams, sent under the key teamID. A team picked earlier
                // through the staff loader stays in force here through fromTeam.
                if(fromTeam || from.equalsIgnoreCase("teamFilter")){
                    fromTeam = true;
                    params.put("teamID",teamLeadId);
                }
                // With both filters on, the body carries the four base keys plus locationID and
                // teamID.
                if(fromLocation && fromTeam){
                    params.clear();

                    params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                    params.put("fromdate", date);
                    params.put("todate", date);
                    params.put("type", "inafter");

                    params.put("locationID",locationId);
                    params.put("teamID",teamLeadId);


                }
                return params;

            }

        };
        // The app's one request queue sends it.
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Used by the team dialog, and it differs from LateComersRecordToday in four ways. It posts to
     * the by-staff endpoint, sends the day under "date" as well as "todate", sends the team id as
     * "userID", and lets only its tag add a single filter, although the tag still sets the sticky
     * flag.
     */
    private void LateComersRecordTodayByStaff(final String date,final String from) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity()).setProgressColorResource(R.color.colorPrimaryDark).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC).setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_location_report_bystaff.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden first, as in the other loaders, so parse failures cannot leave it
                        // showing.
                        loadingView.hide();

                        try {
                            list = new ArrayList<ReportDetails>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);

                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");

                                // Toggles the no-data panel the same way as the main loader, so
                                // the two endpoints show an empty result the same way.
                                if(jsonArray.length() ==0){
                                    layNodata.setVisibility(View.VISIBLE);
                                }
                                else
                                    layNodata.setVisibility(View.GONE);
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    ReportDetails reportDetails = new ReportDetails();
                                    reportDetails.setDate(object.getString("date"));
                                    reportDetails.setTime(object.getString("time"));
                                    reportDetails.setName(object.getString("name"));
                                    reportDetails.setLocation(object.getString("inlocationname"));
                                    reportDetails.setLatitude(object.getString("inlatitiude"));
                                    reportDetails.setLongitude(object.getString("inlongitude"));
                                    reportDetails.setTimeFlag(object.getString("inflagtime"));
                                    reportDetails.setLocationFlag((object.getString("inflaglocation")));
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
                            // Clears the rows and reports the exception text, as the main loader
                            // does.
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
            @Override
            protected Map<String, String> getParams() {
                Log.d("TAG", "#@### getParams: " + date);

                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("date", date);
                params.put("todate", date);
                params.put("type", "inafter");

                // Here a sticky fromLocation alone does not add locationID. With tag "teamFilter"
                // and fromLocation still true from an earlier pick, the next check adds userID,
                // and the both-flags branch then rebuilds the map with locationID and userID.
                if(from.equalsIgnoreCase("locationFilter")){
                    fromLocation = true;
                    params.put("locationID",locationId);
                }
                // The tag turns on fromTeam, which later LateComersRecordToday calls read to add
                // teamID.
                if(from.equalsIgnoreCase("teamFilter")){
                    fromTeam = true;
                    params.put("userID",teamLeadId);
                }
                if(fromLocation && fromTeam){
                    params.clear();
                    params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                    params.put("date", date);
                    params.put("todate", date);
                    params.put("type", "inafter");
                    params.put("locationID",locationId);
                    params.put("userID",teamLeadId);
                }
                Log.d("API_REQUEST", "Request Parameters: " + params.toString());

                return params;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Returns whole days from the first date to the second. The millisecond gap is divided by
     * 86,400,000 with long division, so the fraction is dropped before the result widens to
     * double. For example, 36 hours gives 1.0, and an end date before the start gives a negative
     * count.
     */
    private double difference(Date oneWayTripDate, Date oneWayTripDate1) {
        long  diff = oneWayTripDate1.getTime() - oneWayTripDate.getTime();
        long seconds = 1000;
        long minutes = seconds * 60;
        long hours   = minutes * 60;
        long days    = hours * 24;

        // Long division here truncates toward zero, so minus 36 hours gives -1.0, not -2.0.
        return diff/days;
    }
    /**
     * Called by DatePickerFragment after a date is set. It repeats the submit steps: it reads
     * edDate for both ends, checks the 90-day limit and reloads with tag "normal", so any filter
     * left on by the flags is kept. The msg argument is ignored.
     */
    @Override
    public void onSucess(String msg) {
        String empID =  edtEmployee.getText().toString();
        String startDate= edDate.getText().toString();
        String endDate= edDate.getText().toString();
        SimpleDateFormat  input =  new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
        // Same empty-date checks and language-table messages as the submit button.
        if (startDate.isEmpty()) {
            showToast(database.getLanguage("154"));

            return;
        }
        else if (endDate.isEmpty()) {
            showToast(database.getLanguage("155"));

            return;
        }
        // A parse failure is only printed, so the date views show the new date while the list
        // keeps the old day's rows.
        try {
            Date oneWayTripDate = input.parse(startDate);                 // parse input
            startDate = output.format(oneWayTripDate);    // format output
            Date oneWayTripDate1 = input.parse(endDate);
            endDate = output.format(oneWayTripDate1);

            double diff  =  difference(oneWayTripDate,oneWayTripDate1);

            if(diff  > 90){
                showToast("Only show 3 month record");
                return;

            }
            // Connectivity is checked again here, because the picker callback can run after the
            // network has dropped.
            if (isNetworkAvailable())
                LateComersRecordToday(startDate,"normal");
            else
                showMessage();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFail(String msg) {

    }

    /**
     * A date picker that writes the chosen date into two views and then notifies a CustomLitner.
     * The three-argument constructor stores these targets. The no-argument one leaves them null,
     * which is what the system uses when it recreates a fragment, and onDateSet then returns
     * early.
     */
    public  static class DatePickerFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {

        EditText editText;
        CustomLitner customLitner;
        TextView tvDate;

        public DatePickerFragment(EditText editText, TextView textView, CustomLitner customLitner) {
            this.editText = editText;
            this.customLitner = customLitner;
            this.tvDate = textView;
        }

        public DatePickerFragment() {
        }

        /**
         * Opens on today's date and limits the picker to now, so future days cannot be chosen.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            pickerDialog.getDatePicker();
            // The maximum is the current time in milliseconds, so today is the latest day that can
            // be picked.
            pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            return pickerDialog;

        }

        /**
         * DatePicker gives a zero-based month, hence the +1, and DecimalFormat("00") pads the day
         * and month to two digits. For example, day 5 with month index 2 gives "05/03/" followed
         * by the year, the dd/MM/yyyy form the fragment later parses.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            DecimalFormat formatter = new DecimalFormat("00");
            String aDay = formatter.format(day);
            String aMonth = formatter.format((month + 1));
            String aYear = "" + year;
             String  s = aDay+"/"+aMonth+"/"+aYear;
            // True after the system recreates this dialog with no targets. Returning here skips
            // the text update and the callback.
            if (editText == null) {
                return;
            }
            editText.setText(s);

            // Updates the heading date too, then tells the listener, which for LateComerReport
            // reloads the report.
            tvDate.setText(s);
            customLitner.onSucess("msg");
        }
    }
    /**
     * Builds a new list of records whose name contains the text, ignoring case. Either type value,
     * "name" or "empID", applies that name test, and any other type keeps nothing. Only the
     * adapter gets the result, and list is not changed, so later searches still start from the
     * full response.
     */
    private void filter(String text, String type) {
        ArrayList<ReportDetails> ldata = new ArrayList<>();
        for (ReportDetails cmlist : list) {
            if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("name")) {
                ldata.add(cmlist);
            } else if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("empID")) {
                ldata.add(cmlist);
            }
        }
        // Before the first response arrives there is no adapter, and the search does nothing.
        if (mAdapter != null) {
            ((LateCommerAdapter) mAdapter).setUser(ldata);
        }
    }

    /**
     * Posts orgID to the multi-location endpoint. From the "users" array it builds locationList
     * and the spinner labels, then opens the location dialog. A non-success status shows the
     * server's "message" text instead of the dialog.
     */
    public void getlocation() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity()).setProgressColorResource(R.color.colorPrimaryDark).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC).setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_multi_location.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Hidden as the first step in the try, so a parse error afterwards
                            // does not leave the spinner showing.
                            loadingView.hide();
                            // Cleared so that index i here lines up with label i+1 in locationArr,
                            // the mapping the dialog relies on.
                            locationList.clear();
                            JSONObject myObj = new JSONObject(response);
                            Log.d("TAG", "#@#### onResponse: " + response);

                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");

                                // One extra slot for the placeholder. For example, 3 locations
                                // give an array of 4, with labels at indexes 1 to 3.
                                locationArr = new String[jsonArray.length()+1];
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
                                    locationArr[i+1] = object.getString("location");
                                }
                                // The dialog opens only after both arrays are filled, because its
                                // spinner uses locationArr.
                                showLocationDialog();
                                Log.d("TAG", "location list size: " +locationList.size());
                            } else {
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            // Parse errors are swallowed, so no dialog appears and no message is
                            // shown.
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
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Opens a dialog without a title whose spinner lists locationArr. Choosing a real location
     * loads the filtered report at once and closes the dialog. Choosing the placeholder clears the
     * location filter without reloading.
     */
    public void showLocationDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_filter_layout);
        dialog.show();
        // Looked up after show(), once the content view is in place, and declared final because
        // the listener below uses it.
        final Spinner locationSpinner = (Spinner) dialog.findViewById(R.id.locationSpinner);
        Button button = (Button) dialog.findViewById(R.id.no);

        // The view with id yes is the one wired to close the dialog without a choice.
        Button writing_dialog_cancel = (Button) dialog.findViewById(R.id.yes);

        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,locationArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        locationSpinner.setAdapter(aa);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // A Spinner normally reports its starting position 0 once it is laid out. That
            // placeholder selection runs the clearing branch below as soon as the dialog opens.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen label, the placeholder included, in the location field.
                etlocation.setText(locationArr[position]);

                String startDate = edDate.getText().toString();


                SimpleDateFormat  input =  new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                // Without a date there is nothing to filter, so it stops with the language-table
                // message.
                if (startDate.isEmpty()) {
                    showToast(database.getLanguage("154"));

                    return;
                }

                try {
                    Date oneWayTripDate = input.parse(startDate);                 // parse input
                    startDate = output.format(oneWayTripDate);
                    if (isNetworkAvailable()){
                        // The placeholder clears the id and the sticky flag but sends no request,
                        // so the rows shown stay as they are until the next load.
                        if(locationArr[position].equalsIgnoreCase("Select Location")){
                            locationId = null;
                            fromLocation = false;

                        }else{
                            Log.d("TAG", "array size "+locationArr.length);
                            Log.d("TAG", "position "+position);
                            Log.d("TAG", "startFormat "+startDate);
                            // Spinner index minus one maps back to locationList, because label 0
                            // is the placeholder. For example, position 2 selects locationList
                            // entry 1.
                            locationId = locationList.get(position-1).getLocationID();
                            // The tag turns fromLocation on, so later date changes keep this
                            // location filter.
                            LateComersRecordToday(startDate,"locationFilter");
                            dialog.dismiss();
                        }


                    }

                    else
                        showMessage();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        writing_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * The team counterpart of getlocation. It posts orgID to the team list endpoint, builds
     * teamLeadList and leadsArr with the placeholder "Select Team" at index 0, and opens the team
     * dialog. A non-success status shows the server's message instead.
     */
    public void getTeamLeaders() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity()).setProgressColorResource(R.color.colorPrimaryDark).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC).setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_team_id_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Hidden first inside the try, so parse failures cannot leave it on
                            // screen.
                            loadingView.hide();
                            // Cleared so that index i lines up with label i+1 in leadsArr.
                            teamLeadList.clear();
                            JSONObject myObj = new JSONObject(response);
                            Log.d("TAG", "#@#### onResponse: " + response);

                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");

                                // One extra slot for the placeholder, as in getlocation.
                                leadsArr = new String[jsonArray.length()+1];
                                leadsArr[0] = "Select Team";

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    TeamLeader leader = new TeamLeader();
                                    // The userID kept here is the id that the team dialog later
                                    // sends as the filter.
                                    leader.setUserID(object.getString("userID"));

                                    leader.setEmpLeadId(object.getString("empid"));
                                    leader.setEmpLeadName(object.getString("empname"));
                                    leader.setEmpLeadStatus(object.getString("status"));
                                    leader.setEmpMoment(object.getString("moment"));

                                    teamLeadList.add(leader);
                                    // Labels use empname, so the spinner shows leader names in the
                                    // same order as teamLeadList.
                                    leadsArr[i+1] = object.getString("empname");
                                }
                                // Opened only after both arrays are filled.
                                showTeamLeadsDialog();
                                Log.d("TAG", "teamLeadList size: " +teamLeadList.size());

                            } else {
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            // Parse errors are swallowed, with no dialog and no message.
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
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Reuses the location filter layout with the title changed to "Teams". Choosing a leader loads
     * that team's records through LateComersRecordTodayByStaff. Choosing the placeholder clears
     * the team filter without reloading.
     */
    public void showTeamLeadsDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_filter_layout);
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("Teams");
        final Spinner locationSpinner = (Spinner) dialog.findViewById(R.id.locationSpinner);
        Button button = (Button) dialog.findViewById(R.id.no);

        Button writing_dialog_cancel = (Button) dialog.findViewById(R.id.yes);

        // The spinner lists leadsArr, whose entry 0 is the placeholder.
        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,leadsArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        locationSpinner.setAdapter(aa);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // As in the location dialog, the spinner's starting position 0 runs the placeholder
            // branch when the dialog opens.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen label, the placeholder included, in the team field.
                etteam.setText(leadsArr[position]);

                String startDate= edDate.getText().toString();


                SimpleDateFormat  input =  new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                // Stops with the language-table message when no date is set.
                if (startDate.isEmpty()) {
                    showToast(database.getLanguage("154"));

                    return;
                }

                try {
                    Date oneWayTripDate = input.parse(startDate);                 // parse input
                    startDate = output.format(oneWayTripDate);

                    if (isNetworkAvailable()){
                        // The check ignores case, so "Select team" matches the placeholder "Select
                        // Team" set in getTeamLeaders.
                        if(leadsArr[position].equalsIgnoreCase("Select team")){
                            teamLeadId = null;
                            fromTeam = false;

                        }else{
                            dialog.dismiss();
                            // Spinner index minus one maps back to teamLeadList. The userID, not
                            // empid, becomes the filter value.
                            teamLeadId = teamLeadList.get(position-1).getUserID();

                            // Loads through the by-staff endpoint, which sends this id as userID.
                            // The tag also sets fromTeam, so later LateComersRecordToday calls
                            // send it as teamID.
                            LateComersRecordTodayByStaff(startDate,"teamFilter");
                        }


                    }

                    else
                        showMessage();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The yes button closes the dialog. A selection made before then has already started its
        // request.
        writing_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }
}
