/*
 * Shows per-date attendance counts for the organisation over a chosen date range, fetched by
 * Volley POST requests and listed in a RecyclerView. Date fields are filled by a nested
 * date-picker dialog as dd/MM/yyyy and converted to yyyy-MM-dd before each request. Tapping the
 * location or team field first downloads the options, builds a spinner array with a placeholder at
 * index 0, then opens a dialog whose selection stores an ID and reloads the counts with that
 * filter. The fields locationId, teamLeadId, fromLocation and fromTeam are shared between the
 * dialog callbacks and the request parameter builders, so a chosen filter keeps applying to later
 * loads until its placeholder is picked. onResume reloads with the current dates.
 */
package com.example.adminyantra2.miverix.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.adapter.AttendanceCountAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Count;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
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
 * Acts as its own click listener for the team and location fields, both date fields and the submit
 * button; onClick dispatches on the view ID.
 */
public class AttendanceCount extends Fragment implements View.OnClickListener{

    private TextView tvTitle;
    private TextView tvTotal;
    private Button btnSubmit;
    private EditText etteam, etlocation;
    private EditText edtStartDate, edtEndDate;

    /**
     * Rows shown in the list; each response handler replaces it with a new list and sets a new
     * adapter on it, rather than editing the old list in place.
     */
    private ArrayList<Count> list;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Used for the texts of the dialogs and the empty-start-date case; labels set in registerUI go
     * through db, a second Database built from the same context.
     */
    private Database database;
    /**
     * Spinner labels for the location dialog: index 0 is the placeholder and index i+1 holds the
     * name of locationList.get(i), so spinner position p maps to locationList index p-1.
     */
    private String locationArr[];
    private ArrayList<Location> locationList;
    private String empID;

    private ArrayList<Employee> listEmployee;
    private ArrayList<TeamLeader> teamLeadList;
    /**
     * Spinner labels for the team dialog, laid out like locationArr: placeholder at 0, then
     * teamLeadList entries shifted up by one.
     */
    private String [] leadsArr;
    ArrayAdapter <String> adapter;
    private String[] name;
    /**
     * userID of the chosen team entry, sent as teamID; set to null when the placeholder is picked.
     */
    private String teamLeadId;
    /**
     * ID of the chosen location, sent as locationID; set to null when the placeholder is picked.
     */
    private String locationId;
    private Database db;
    /**
     * Sticky flag set inside getParams when a location-filtered request is built; once true, later
     * getAbsenceRecord calls, including plain reloads from submit, keep sending locationID until
     * the placeholder is chosen in the location dialog.
     */
    private boolean fromLocation = false;
    /**
     * Sticky counterpart of fromLocation for the team filter, cleared only by choosing the team
     * placeholder.
     */
    private boolean fromTeam = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is returned unattached; the container is only used for layout parameters.
        View view = inflater.inflate(R.layout.fragment_attendance_count, container, false);
        this.database = new Database(getContext());

        // Must run before onResume, because submit reads the date fields and writes to
        // recyclerView.
        registerUI(view);

        return view;
    }

    /**
     * Binds views, sets translated labels, wires the click handlers, prepares the empty lists and
     * the vertical list, and puts today's date into both date fields.
     */
    private void registerUI(View view) {
        db = new Database(getContext());
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTotal = (TextView) view.findViewById(R.id.tvTotal);
        etteam = (EditText)view.findViewById(R.id.etteam);
        etlocation = (EditText)view.findViewById(R.id.etlocation);
        etteam.setOnClickListener(this);
        etlocation.setOnClickListener(this);

        edtStartDate = (EditText)view.findViewById(R.id.edtStartDate);
        edtEndDate = (EditText)view.findViewById(R.id.edtEndDate);
        btnSubmit = (Button)view.findViewById(R.id.btnSubmit);
        // Button and title texts are looked up by key from the Database language store, so they
        // follow whatever that store holds.
        btnSubmit.setText(db.getLanguage("36"));
        tvTitle.setText(db.getLanguage("331"));
        btnSubmit.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);

        // The three lists start empty so that response handlers can clear them and the size log in
        // onResume never meets null.
        list = new ArrayList<>();
        teamLeadList = new ArrayList<>();
        locationList = new ArrayList<>();
        recyclerView = (RecyclerView)view.findViewById(R.id.record_list);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

//      set start and end date
        edtStartDate.setText(Constant.getCurrentDateForamt1());
        edtEndDate.setText(Constant.getCurrentDateForamt1());

    }

    @Override
    public void onClick(View v) {
        // The team and location lists are fetched afresh on every tap, so both branches need the
        // network; without a connection a warning dialog is shown instead.
        if(v.getId()==R.id.etteam){
            if (isNetworkAvailable())
                getTeamLeaders();
            else {
                showMessage();
            }

        } else if(v.getId()==R.id.edtStartDate){
            // The picker receives the EditText it should write into; both date pickers use the
            // same fragment tag.
            DialogFragment newFragment = new DatePickerFragment(edtStartDate);
            newFragment.show(getFragmentManager(), "datePicker");
        } else if(v.getId()==R.id.edtEndDate){
            DialogFragment newFragment = new DatePickerFragment(edtEndDate);
            newFragment.show(getFragmentManager(), "datePicker");
        } else if(v.getId()==R.id.btnSubmit){
            submit();
        } else if(v.getId()==R.id.etlocation){
            if (isNetworkAvailable())
                getlocation();
            else {
                showMessage();
            }

        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning to this screen refreshes the list using the dates
        // in the fields and any filter flags still set.
        super.onResume();
        submit();
        // The request is asynchronous, so this logs the size left by the previous load, not by the
        // one just started.
        Log.d("TAG", "#@###: list size "+ list.size());
    }

    /**
     * Reads both date fields, rejects empty ones, converts them from dd/MM/yyyy to yyyy-MM-dd and
     * requests counts with form "normal", where only the sticky flags decide whether location or
     * team IDs are added.
     */
    private void submit() {
        final String startDate =  edtStartDate.getText().toString();
        final String endDate =  edtEndDate.getText().toString();


        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

        // showToast shows nothing, so an empty field simply ends the call without any visible
        // message.
        if (startDate.isEmpty()){
            showToast("Select Start Date");
            return;
        }

        if (endDate.isEmpty()) {
            showToast("Select End Date");
            return;
        }

        // SimpleDateFormat is lenient by default, so out-of-range text such as day 32 rolls over
        // into day 1 of the next month instead of failing; text that cannot be parsed at all
        // throws, and the catch below stops the request.
        try {
            Date oneWayTripDate = input.parse(startDate);  // parse input
            String startData = output.format(oneWayTripDate);  // format output

            Date oneWayTripDate1 = input.parse(endDate);  // parse input
            String endData = output.format(oneWayTripDate1);  // format output

            getAbsenceRecord(startData, endData,"normal");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // No-op
    private void showToast(String select_start_date) {


    }

    /**
     * Posts only orgID to fetch the organisation's locations, refills locationList and locationArr
     * in step, then opens the location dialog; the dialog opens only on a success status.
     */
    public void getlocation() {

        // The loading indicator is attached to the activity and hidden again in both the response
        // and the error listener.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL +"api_get_multi_location.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            // Hidden before parsing, so a response that fails to parse still
                            // removes the indicator.
                            loadingView.hide();
                            // Cleared before refilling so repeated taps do not append duplicates
                            // and indices stay aligned with locationArr.
                            locationList.clear();

                            JSONObject myObj = new JSONObject(response);
                            Log.d("TAG", "#@#### onResponse: "+ response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("users");

                                // One slot larger than the result for the placeholder; for example
                                // three locations give a length of four with names at indices 1 to
                                // 3.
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
                                    locationArr[i+1] = object.getString("location");
                                }

                                // Called only after the loop has filled every slot of locationArr,
                                // since the dialog's spinner reads it directly.
                                showLocationDialog();
                                Log.d("TAG", "location list size: "+ locationList.size());
                            }
                            else {
                                // A non-success status shows the server's message centred on
                                // screen, and no dialog opens.
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            }
                        }
                        catch (Exception e) {
                            // Any JSON failure, such as a missing key, is swallowed here; the
                            // indicator is already hidden and no dialog opens.
                            e.fillInStackTrace();
                        }
                    }},

                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        // Network errors go to showToast, which displays nothing.
                        showToast("Error Code: " + error);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();
                // orgID comes from InternalStorage and is the only parameter of this request.
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());

                return map;
            }
        };

        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Opens a title-less dialog with a spinner over locationArr; picking a real location stores
     * its ID and reloads counts with the location filter, while picking the placeholder clears the
     * filter and leaves the dialog open.
     */
    public void showLocationDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_filter_layout);

        // Shown before the lookups; findViewById on the dialog works once setContentView has run.
        dialog.show();
        Spinner locationSpinner = (Spinner) dialog.findViewById(R.id.locationSpinner);
        Button button = (Button) dialog.findViewById(R.id.no);
        Button writing_dialog_cancel = (Button) dialog.findViewById(R.id.yes);


//      set multi location
        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,locationArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//Setting the ArrayAdapter data on the Spinner
        locationSpinner.setAdapter(aa);

        // A Spinner usually reports its initial selection, position 0, after layout, which lands
        // in the placeholder branch and clears any location filter as soon as the dialog opens.
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The field shows the chosen label, including the placeholder text when position 0
                // is selected.
                etlocation.setText(locationArr[position]);
                final String startDate =  edtStartDate.getText().toString();
                final String endDate =  edtEndDate.getText().toString();


                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

                // Only the start date is checked here; an empty end date makes parse throw below
                // and the catch ends the handler.
                if (startDate.isEmpty()){
                    showToast(database.getLanguage("154"));
                    return;
                }


                try {
                    Date oneWayTripDate = input.parse(startDate);  // parse input
                    String startData = output.format(oneWayTripDate);  // format output

                    Date oneWayTripDate1 = input.parse(endDate);  // parse input
                    String endData = output.format(oneWayTripDate1);  // format output

                    if (isNetworkAvailable()){

                        // The placeholder is recognised by its text; any other position p maps to
                        // locationList index p-1, so position 2 selects locationList.get(1).
                        if(!locationArr[position].equalsIgnoreCase("Select Location")){
                            Log.d("TAG", "array size "+locationArr.length);
                            Log.d("TAG", "position "+position);
                            Log.d("TAG", "startFormat "+startData);
                            // Set before the request is queued because getParams reads the field
                            // when Volley builds the request body, after this method returns.
                            locationId = locationList.get(position - 1).getLocationID();

                            // The locationFilter form makes getParams set fromLocation, so the
                            // filter persists for later reloads.
                            getAbsenceRecord(startData, endData,"locationFilter");
                            dialog.dismiss();
                        }
                        else {
                            // Clearing both the ID and the flag makes later loads drop the
                            // location filter.
                            locationId = null;
                            fromLocation = false;
                        }
                    }
                    else {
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

        // The "yes" button only closes the dialog; the filter chosen so far stays in effect.
        writing_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts orgID and the yyyy-MM-dd range to the present-count endpoint and replaces the list
     * with one Count per returned entry, taking its date and count1 values.
     */
    private void getAbsenceRecord(final String startDate, final String endDate, final String form) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL+"api_presentcount.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // Hidden first so the indicator goes away even if parsing throws.
                        loadingView.hide();
                        try
                        {
                            // A fresh list and a fresh adapter are made for each response, so rows
                            // from earlier loads never mix with new ones.
                            list = new ArrayList<>();
                            list.clear();

                            Count reportDetails;

                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);

                                    reportDetails = new Count();
                                    reportDetails.setDate(object.getString("date"));
                                    reportDetails.setCount(object.getString("count1"));
                                    list.add(reportDetails);
                                }

                                mAdapter = new AttendanceCountAdapter(list , getActivity());
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                // On a non-success status the still-empty list is set, clearing
                                // rows from the previous load before the server's message is
                                // shown.
                                mAdapter = new AttendanceCountAdapter(list , getActivity());
                                recyclerView.setAdapter(mAdapter);
                                Constant.showMessage(getContext(), myObj.getString("message"));

                            }
                        }
                        catch (Exception e) {
                            // A parse failure leaves whatever adapter was set before.
                            e.fillInStackTrace();
                        }
                    }},

                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                map.put("date1",startDate);
                map.put("date2", endDate);
                // A location filter is sent when this call is location-filtered or an earlier one
                // set fromLocation, and setting the flag here keeps it for later calls; the team
                // check below works the same way.
                if(fromLocation || form.equalsIgnoreCase("locationFilter")){
                    fromLocation = true;
                    map.put("locationID", locationId);
                }
                if(fromTeam || form.equalsIgnoreCase("teamFilter")){
                    fromTeam = true;
                    map.put("teamID", teamLeadId);
                }

                // With both flags set, the map is rebuilt to hold orgID, both dates and both IDs.
                if(fromLocation && fromTeam){
                    map.clear();
                    map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                    map.put("date1",startDate);
                    map.put("date2", endDate);
                    map.put("locationID", locationId);
                    map.put("teamID", teamLeadId);
                }



                return map;
            }
        };

        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Parses and displays results like getAbsenceRecord, but posts to the by-staff endpoint; it is
     * called from the team dialog.
     */
    private void getAbsenceRecordByStaff(final String startDate, final String endDate, final String form) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL +"api_presentcount_bystaff.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        loadingView.hide();
                        try
                        {
                            list = new ArrayList<>();
                            list.clear();

                            Count reportDetails;

                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);

                                    reportDetails = new Count();
                                    reportDetails.setDate(object.getString("date"));
                                    reportDetails.setCount(object.getString("count1"));
                                    list.add(reportDetails);
                                }

                                mAdapter = new AttendanceCountAdapter(list , getActivity());
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter = new AttendanceCountAdapter(list , getActivity());
                                recyclerView.setAdapter(mAdapter);
                                Constant.showMessage(getContext(), myObj.getString("message"));

                            }
                        }
                        catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }},

                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                map.put("date1",startDate);
                map.put("date2", endDate);
                // Here only the form argument decides which ID is added, but a team call still
                // sets fromTeam, and if fromLocation was set earlier the combined branch below
                // also sends locationID.
                if(form.equalsIgnoreCase("locationFilter")){
                    fromLocation = true;
                    map.put("locationID", locationId);
                }
                if(form.equalsIgnoreCase("teamFilter")){
                    fromTeam = true;
                    map.put("teamID", teamLeadId);
                }

                if(fromLocation && fromTeam){
                    map.clear();
                    map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                    map.put("date1",startDate);
                    map.put("date2", endDate);
                    map.put("locationID", locationId);
                    map.put("teamID", teamLeadId);
                }

                return map;            }
        };

        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Posts orgID to fetch the team list from its "users" array, refills teamLeadList and leadsArr
     * in step, then opens the team dialog only on a success status.
     */
    public void getTeamLeaders() {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL +"api_get_team_id_list.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            loadingView.hide();
                            // Cleared before refilling so that teamLeadList index i always matches
                            // leadsArr index i+1.
                            teamLeadList.clear();

                            JSONObject myObj = new JSONObject(response);
                            Log.d("TAG", "#@#### onResponse: "+ response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("users");

                                // One slot larger than the result, with the placeholder "Select
                                // Team" at index 0.
                                leadsArr = new String[jsonArray.length() + 1];
                                leadsArr[0] = "Select Team";


                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);

                                    TeamLeader teamLeader = new TeamLeader();

                                    // userID is what the team dialog later sends as teamID;
                                    // empname is the label shown in the spinner.
                                    teamLeader.setUserID(object.getString("userID"));
                                    teamLeader.setEmpLeadId(object.getString("empid"));
                                    teamLeader.setEmpLeadName(object.getString("empname"));
                                    teamLeader.setEmpLeadStatus(object.getString("status"));
                                    teamLeader.setEmpMoment(object.getString("moment"));

                                    teamLeadList.add(teamLeader);
                                    leadsArr[i+1] = object.getString("empname");
                                }

                                // Opened only after leadsArr is fully filled, since the spinner
                                // reads it directly.
                                showTeamLeadsDialog();
                                Log.d("TAG", "teamLeadList size: "+teamLeadList.size());
                            }
                            else {
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            }
                        }
                        catch (Exception e) {
                            // A parse failure is swallowed with the indicator already hidden and
                            // no dialog shown.
                            e.fillInStackTrace();
                        }
                    }},

                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());

                return map;
            }
        };

        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Reuses the location dialog layout with its title changed to "Teams"; picking a real entry
     * stores its userID and reloads by staff, while the placeholder clears the team filter and
     * leaves the dialog open.
     */
    public void showTeamLeadsDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_filter_layout);

        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("Teams");


        Spinner locationSpinner = (Spinner) dialog.findViewById(R.id.locationSpinner);
        Button button = (Button) dialog.findViewById(R.id.no);
        Button writing_dialog_cancel = (Button) dialog.findViewById(R.id.yes);


//      set team leads
        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,leadsArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//Setting the ArrayAdapter data on the Spinner
        locationSpinner.setAdapter(aa);

        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The field shows the chosen label, including the placeholder.
                etteam.setText(leadsArr[position]);
                final String startDate =  edtStartDate.getText().toString();
                final String endDate =  edtEndDate.getText().toString();


                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

                // Only the start date is checked; an empty end date throws in parse and the catch
                // ends the handler.
                if (startDate.isEmpty()){
                    showToast(database.getLanguage("154"));
                    return;
                }


                try {
                    Date oneWayTripDate = input.parse(startDate);  // parse input
                    String startData = output.format(oneWayTripDate);  // format output

                    Date oneWayTripDate1 = input.parse(endDate);  // parse input
                    String endData = output.format(oneWayTripDate1);  // format output

                    if (isNetworkAvailable()){

                        // equalsIgnoreCase lets "Select team" match the placeholder "Select Team"
                        // stored at index 0.
                        if(leadsArr[position].equalsIgnoreCase("Select team")){
                            teamLeadId = null;
                            fromTeam = false;
                        }
                        else {

                            // The dialog is dismissed before the ID lookup; the request reads
                            // teamLeadId later in getParams, so this order does not change what is
                            // sent.
                            dialog.dismiss();
                            // Position p maps to teamLeadList index p-1, matching the offset built
                            // in getTeamLeaders.
                            teamLeadId = teamLeadList.get(position - 1).getUserID();
                            getAbsenceRecordByStaff(startData, endData,"teamFilter");
                        }
                    }
                    else {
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

        writing_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Static so the system can recreate it; the lint suppression covers the constructor that takes
     * an argument.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        EditText editText;

        /**
         * Keeps the field to write into; it is held only in this instance and is not saved in
         * arguments.
         */
        public DatePickerFragment(EditText et){
            this.editText = et;
        }

        /**
         * Used when the system recreates the fragment, in which case editText stays null and
         * onDateSet writes nothing.
         */
        public DatePickerFragment() {
        }

        /**
         * The picker always opens on today's date, whatever text the field already holds.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);


            // Create a new instance of DatePickerDialog and return it

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

            DatePicker datePicker = datePickerDialog.getDatePicker();
             return datePickerDialog;
        }

        /**
         * The picker's month is zero-based, hence +1, and DecimalFormat "00" pads day and month;
         * for example day 5 of picker month 0 gives "05/01/" followed by the year, which matches
         * the dd/MM/yyyy pattern used by submit.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Write the chosen date as dd/MM/yyyy
            DecimalFormat mFormat= new DecimalFormat("00");
            String date = mFormat.format(Double.valueOf(day))+"/"+mFormat.format(Double.valueOf((month+1)))+"/"+year;
            // Guards the case of a recreated fragment that has no field attached.
            if (editText == null) {
                return;
            }
            editText.setText(date);
        }
    }
    /**
     * Returns true only when an active network exists and reports itself connected; getActivity
     * must be non-null, so this is only valid while the fragment is attached.
     */
    private boolean isNetworkAvailable() {
        String service = Context.CONNECTIVITY_SERVICE;
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(service);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a non-cancellable warning whose title, message and button text come from the language
     * store by key; its only button dismisses it.
     */
    private void showMessage() {
        new AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }})
                .show();
    }


}
