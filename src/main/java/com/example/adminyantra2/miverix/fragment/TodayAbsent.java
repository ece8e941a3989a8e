/*
 * Shows one day's attendance-report rows for the organisation in a searchable list, and lets the
 * user change the date or narrow the rows by location or team. Every load follows the same path: a
 * dd/MM/yyyy date from the date field is converted to yyyy-MM-dd and posted with the organisation
 * ID through Volley, and the JSON reply becomes ReportDetails rows that replace the list field and
 * get a fresh LateCommerAdapter. The location and team pickers first fetch their choices from the
 * server, fill a label array that starts with a placeholder, and open a spinner dialog whose
 * selection triggers a filtered load. The fields fromLocation, fromTeam, locationId and teamLeadId
 * are shared state read by later loads, so a filter chosen once keeps applying to Submit and to
 * date changes. The search box filters the last loaded list locally without a request.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the report screen and is also the CustomLitner that DatePickerFragment calls back after a
 * date is picked, so picking any date reloads the report. It must be created with an arguments
 * bundle, because initView reads the DATE entry from it without a null check.
 */
public class TodayAbsent extends Fragment implements View.OnClickListener, CustomLitner {


    /**
     * tvDate repeats the selected date as a heading; it is set at start-up and by every date
     * picker, including the start and end pickers.
     */
    private TextView tvTotal,tvDate;
    private RecyclerView recyclerView;
    /**
     * Rows from the latest parsed response; filter reads this as its source, and each response
     * swaps in a new list rather than changing the old one.
     */
    private ArrayList<ReportDetails> list;
    private LinearLayout layNodata;
    /**
     * Recreated on every response; filter only narrows what this adapter shows and never touches
     * list.
     */
    private LateCommerAdapter mAdapter;

    private EditText edtStartDate, edtEmployee, edtEndDate, edDate;
    private String empID;
    private AppCompatEditText edtSearch;
    private Button btnSubmit;
    private EditText etteam,etlocation;
    private ArrayList<Employee> listEmployee;
    private ArrayList<TeamLeader> teamLeadList;
    private Database database;
    private ArrayList<Location> locationList;
    /**
     * Spinner labels for the location dialog: index 0 is a placeholder and index i+1 names
     * locationList entry i.
     */
    private String[] locationArr;
    private String[] name;
    /**
     * IDs chosen in the spinner dialogs and sent as filter parameters; each is set back to null
     * when its dialog's placeholder is picked.
     */
    private String teamLeadId,locationId;
    /**
     * Spinner labels for the team dialog, laid out like locationArr: the placeholder at 0 and
     * teamLeadList entry i at i+1.
     */
    private String[] leadsArr;
    /**
     * Sticky filter flags set inside the request builders; once true, presentToday keeps adding
     * the matching filter to later loads until that dialog's placeholder is chosen again.
     */
    private boolean fromLocation = false,fromTeam = false;


    /**
     * Inflates the layout, sets the action-bar title from the language table and wires the views;
     * the host activity must be a DashboardActivity, since the cast is unchecked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today_absent, container, false);
        // Database has to exist before initView runs, because the title and setLabel both look up
        // their text through it.
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("287"));

        initView(view);
        return view;
    }

    /**
     * Binds the views and listeners, prepares the list, fills the date fields from the DATE
     * argument or from today, and starts the first load when online. The search watcher is
     * attached after list exists, so an early keystroke filters an empty list instead of failing.
     */
    private void initView(View view) {

        tvDate = (TextView) view.findViewById(R.id.tvDate);
        layNodata = (LinearLayout) view.findViewById(R.id.layNodata);
        tvTotal = (TextView) view.findViewById(R.id.tvTotal);
        edtEmployee=(EditText)view.findViewById(R.id.edtEmployee);
        edtStartDate = (EditText) view.findViewById(R.id.edtStartDate);
        edtEndDate = (EditText) view.findViewById(R.id.edtEndDate);
        edDate = (EditText) view.findViewById(R.id.edDate);
        etteam=(EditText)view.findViewById(R.id.etteam);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        etlocation=(EditText)view.findViewById(R.id.etlocation);
        etteam.setOnClickListener(this);
        etlocation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        edtEmployee.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);
        edDate.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.record_list);
        // Starts empty so filter can run before any response; the two lookup lists are created
        // here because the responses call clear() on them before refilling.
        list = new ArrayList<>();
        locationList = new ArrayList<>();
        teamLeadList =  new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        setLabel();

        // DATE is expected in yyyy-MM-dd form; when it is absent the fields show today and the
        // first request asks for today.
        String startDate=getArguments().getString("DATE");

        if(startDate != null) {

            try {
                // Converts the argument for display: day 07 of month 03 given as year-03-07 shows
                // as 07/03/year in both edDate and tvDate.
                SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
                Date newDate = input.parse(startDate);

                String startFormat=output.format(newDate);

                edDate.setText(startFormat);
                tvDate.setText(startFormat);

            } catch (ParseException e) {
                // An unparseable argument leaves both date fields empty, while the first request
                // below still sends the raw argument unchanged.
                e.printStackTrace();
            }


        }else {


            // No argument: both fields show today in the same dd/MM/yyyy form that the Submit and
            // picker paths parse back.
            Date today= new Date();

            SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");

            String formattedDate = output.format(today);


            edDate.setText(formattedDate);
            tvDate.setText(formattedDate);
        }

        // The first load passes the raw argument, not the field text; a null argument makes
        // getParams send today's date. When offline nothing is loaded and no message is shown.
        if (isNetworkAvailable()) {

            presentToday("Other",getArguments().getString("DATE"));

        }
        edtSearch = (AppCompatEditText) view.findViewById(R.id.edtSearch);
        // Filters after each edit is applied, so the whole current text is matched every time.
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString(), "name");
            }
        });

    }

    /**
     * Blocking alert shown whenever a load is skipped for lack of network; its title, message and
     * button text come from the language table.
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
                })

                .show();

    }

    /**
     * Sets the hints and button text from the language table, so these labels follow the language
     * stored in Database.
     */
    private void setLabel() {

        edtStartDate.setHint(database.getLanguage("45"));
        edtEndDate.setHint(database.getLanguage("46"));
        btnSubmit.setText(database.getLanguage("36"));

    }


    /**
     * Routes clicks from the fields and the Submit button registered in initView. Team and
     * location fetch their choices first and open a dialog only after the server replies; the date
     * fields open a picker that writes into the clicked field and tvDate.
     */
    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.etteam){

            if(isNetworkAvailable()){

                getTeamLeaders();

            }else {

                showMessage();
            }

        }else if (v.getId()==R.id.edDate){

            // Passing this as the listener makes a picked date call onSucess, which reloads the
            // report for the new edDate value.
            DialogFragment start = new DatePickerFragment(edDate,tvDate,this);
            start.show(getFragmentManager(), "datePicker");

        }else if(v.getId()==R.id.edtStartDate) {

            // The start and end pickers also write into tvDate and call onSucess, whose reload
            // still reads edDate rather than the field picked here.
            DialogFragment start = new DatePickerFragment(edtStartDate,tvDate,this);
            start.show(getFragmentManager(), "datePicker");
        }else if(v.getId()==R.id.edtEndDate) {

            DialogFragment end = new DatePickerFragment(edtEndDate,tvDate,this);
            end.show(getFragmentManager(), "datePicker");
        }else if (v.getId()==R.id.btnSubmit) {

            // Submit reloads for edDate, whose text must be dd/MM/yyyy, the form the pickers and
            // initView write.
            String startDate=edDate.getText().toString();

            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

            // An empty field shows a language-table message instead of sending a request.
            if(startDate.isEmpty()){
                showToast(database.getLanguage("154"));
            } else{

                try {

                    // For example 07/03/year becomes year-03-07 before it is posted.
                    Date newDate = input.parse(startDate);

                    String startFormat=output.format(newDate);

                    if (isNetworkAvailable()) {

                        // With from set to Other, only filters already flagged by earlier dialog
                        // choices are added to the request.
                        presentToday("Other",startFormat);
                    } else {

                        showMessage();
                    }

                } catch (Exception e) {
                    // A parse failure only prints the stack trace; no request is sent and the user
                    // sees no message.
                    e.printStackTrace();
                }

            }



        }else if(v.getId()==R.id.etlocation) {

            if(isNetworkAvailable()){

                getlocation();

            }else {

                showMessage();
            }
        }
    }

    /**
     * Returns quietly when the fragment is detached, since a response can arrive after the user
     * has left the screen.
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
     * True only when an active network exists and reports itself connected; the click, picker and
     * dialog paths check this before loading.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    /**
     * Loads the present-report endpoint for a date and fills the list with in-time fields only; a
     * null startDate makes getParams send today's date, and endDate is not sent.
     */
    private void presentRecord(final String startDate, String endDate) {


        // Overlay spinner attached to the activity; the response and error listeners both hide it,
        // so it stays up until Volley reports back.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();



        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL+"api_present_report_today.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();


                        try {

                            // A new list is built for each response, so filter afterwards works on
                            // these rows only.
                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);

                            // Rows are read only when status equals success in any letter case;
                            // otherwise the adapter is reset to the empty list.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("data");

                                // Toggles the no-data panel, then falls through to the loop and
                                // adapter set-up, which treat zero rows as an empty list.
                                if (jsonArray.length() == 0) {
                                    layNodata.setVisibility(View.VISIBLE);


                                } else {

                                    layNodata.setVisibility(View.GONE);

                                }


                                for (int count = 0; count < jsonArray.length(); count++) {

                                    JSONObject object = jsonArray.getJSONObject(count);
                                    ReportDetails reportDetails = new ReportDetails();

                                    reportDetails.setTime(object.getString("intime"));
                                    reportDetails.setName(object.getString("fullName"));
                                    // Each row's date is taken from Constant.getCurrentDate(), not
                                    // from the date that was requested.
                                    reportDetails.setDate(Constant.getCurrentDate());
                                    reportDetails.setLatitude(object.getString("inlatitiude"));
                                    reportDetails.setLongitude(object.getString("inlongitude"));
                                    reportDetails.setLocation(object.getString("inlocationname"));
                                    reportDetails.setTimeFlag(object.getString("inflagtime"));
                                    reportDetails.setLocationFlag(object.getString("inflaglocation"));


                                    list.add(reportDetails);

                                }
                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                recyclerView.setAdapter(mAdapter);

                            }else {

                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                recyclerView.setAdapter(mAdapter);

                            }
                        } catch (Exception e) {
                            // A malformed reply or a missing field leaves the previous adapter on
                            // screen; rows parsed before the failure sit in list but are not
                            // shown.
                            e.fillInStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        loadingView.hide();

                        // Volley failures show the error text in a toast, and the list keeps its
                        // previous contents.
                        showToast("Error Code: " + error);
                    }
                }) {
            // Builds the POST body with orgID and a yyyy-MM-dd date, falling back to today when
            // none was given.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();

                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());

                if(startDate != null){

                    map.put("date",startDate);

                }else {

                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd", Locale.getDefault());
                    String startDate = dateFormat.format(new Date());

                    map.put("date", startDate);

                }

                return map;
            }


        };
        Utility.getRequestQueue(getContext()).add(stringRequest);




    }


    /**
     * Loads the main report for a date and replaces the list with rows holding in and out times,
     * locations, flags and reasons. The from argument names what triggered the call:
     * locationFilter, teamFilter or Other.
     */
    private void presentToday(final String from,final String date) {


        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();



        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL+"api_absence_report_today_dev.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();


                        try {

                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);

                            // On a non-success status the list is empty and the no-data panel is
                            // shown.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("data");

                                // Zero rows shows the no-data panel and an empty adapter, so rows
                                // from an earlier date disappear.
                                if (jsonArray.length() == 0) {
                                    layNodata.setVisibility(View.VISIBLE);
                                    mAdapter = new LateCommerAdapter(getActivity(), list);
                                    recyclerView.setAdapter(mAdapter);


                                } else {

                                    layNodata.setVisibility(View.GONE);


                                    for (int count = 0; count < jsonArray.length(); count++) {

                                        JSONObject object = jsonArray.getJSONObject(count);
                                        ReportDetails reportDetails = new ReportDetails();

                                        // The row date comes from Constant.getCurrentDate(), even
                                        // when an earlier date was requested.
                                        reportDetails.setDate(Constant.getCurrentDate());
                                        reportDetails.setEndtimereason(object.getString("endtimereason"));
                                        reportDetails.setStarttimereason(object.getString("starttimereason"));

                                        reportDetails.setTime(object.getString("intime"));
                                        reportDetails.setName(object.getString("fullName"));
                                        reportDetails.setLatitude(object.getString("inlatitiude"));
                                        reportDetails.setLongitude(object.getString("inlongitude"));
                                        reportDetails.setLocation(object.getString("inlocationname"));
                                        reportDetails.setLocation(object.getString("inlocationname"));
                                        reportDetails.setTimeFlag(object.getString("inflagtime"));
                                        reportDetails.setLocationFlag(object.getString("inflaglocation"));

                                        // Out-time fields are read with getString, so a row
                                        // missing any of them throws and the catch below clears
                                        // every row.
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

                                }
                            }else {

                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                recyclerView.setAdapter(mAdapter);
                                layNodata.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception e) {
                            // Any parse error, including a missing field in any row, clears the
                            // rows and shows the error. The loader is already hidden.
                            e.fillInStackTrace();
                            list.clear();
                            mAdapter = new LateCommerAdapter(getActivity(), list);
                            recyclerView.setAdapter(mAdapter);
                            layNodata.setVisibility(View.VISIBLE);
                            showToast("Error Code: " + e);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network failures hide the loader and show the error; list and adapter
                        // keep the previous rows.
                        loadingView.hide();

                        showToast("Error Code: " + error);
                    }
                }) {
            // Called when Volley builds the request body, so it reads the filter fields as they
            // are at that moment and also updates the sticky flags.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();

                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());

                // A null date means today, formatted as yyyy-MM-dd.
                if(date != null){

                    map.put("date",date);

                }else {

                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd", Locale.getDefault());
                    String date = dateFormat.format(new Date());

                    map.put("date", date);

                }

                // Adds locationID when this call came from the location dialog or a location was
                // chosen earlier; setting the flag makes later Submit and picker reloads, which
                // pass Other, keep the same location.
                if(fromLocation || from.equalsIgnoreCase("locationFilter")){

                    fromLocation=true;
                    map.put("locationID",locationId);
                }

                // Same rule for the team, sent under the teamID key.
                if(fromTeam || from.equalsIgnoreCase("teamFilter")){

                    fromTeam=true;
                    map.put("teamID",teamLeadId);
                }

                // Both filters active: send location and team together
                if(fromLocation && fromTeam){

                    // For example, after a team is picked (presentTodayByStaff sets fromTeam) and
                    // then a location, this branch sends orgID, date, locationID and teamID
                    // together.
                    map.clear();
                    map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                    map.put("date",date);
                    map.put("locationID",locationId);
                    map.put("teamID",teamLeadId);

                }

                return map;
            }


        };
        Utility.getRequestQueue(getContext()).add(stringRequest);




    }


    /**
     * Counts whole days between two dates, cut toward zero: 36 hours apart is 129,600,000 ms,
     * divided by 86,400,000 ms per day gives 1. A todate before fromDate gives a negative count.
     */
    private double difference(Date fromDate, Date todate) {
        long diff = todate.getTime() - fromDate.getTime();

        long diffDays = diff / (24 * 60 * 60 * 1000);

        return  diffDays;
    }


    /**
     * Loads the by-staff endpoint after a team is picked; parsing and display match presentToday,
     * but the team ID goes out under a different key.
     */
    private void presentTodayByStaff(final String from,final String date) {


        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();



        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL+"api_present_report_today_bystaff_dev.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();


                        try {

                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);

                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("data");

                                if (jsonArray.length() == 0) {
                                    layNodata.setVisibility(View.VISIBLE);
                                    mAdapter = new LateCommerAdapter(getActivity(), list);
                                    recyclerView.setAdapter(mAdapter);


                                } else {

                                    layNodata.setVisibility(View.GONE);


                                    for (int count = 0; count < jsonArray.length(); count++) {

                                        JSONObject object = jsonArray.getJSONObject(count);
                                        ReportDetails reportDetails = new ReportDetails();

                                        reportDetails.setDate(Constant.getCurrentDate());
                                        reportDetails.setEndtimereason(object.getString("endtimereason"));
                                        reportDetails.setStarttimereason(object.getString("starttimereason"));

                                        reportDetails.setTime(object.getString("intime"));
                                        reportDetails.setName(object.getString("fullName"));
                                        reportDetails.setLatitude(object.getString("inlatitiude"));
                                        reportDetails.setLongitude(object.getString("inlongitude"));
                                        reportDetails.setLocation(object.getString("inlocationname"));
                                        reportDetails.setLocation(object.getString("inlocationname"));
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

                                }
                            }else {

                                mAdapter = new LateCommerAdapter(getActivity(), list);
                                recyclerView.setAdapter(mAdapter);
                                layNodata.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception e) {
                            // Any parse error, including a missing field in any row, clears the
                            // rows and shows the error. The loader is already hidden.
                            e.fillInStackTrace();
                            list.clear();
                            mAdapter = new LateCommerAdapter(getActivity(), list);
                            recyclerView.setAdapter(mAdapter);
                            layNodata.setVisibility(View.VISIBLE);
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
            protected Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();

                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());

                if(date != null){

                    map.put("date",date);

                }else {

                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd", Locale.getDefault());
                    String date = dateFormat.format(new Date());

                    map.put("date", date);

                }

                // Unlike presentToday, a filter is added only for the dialog that triggered this
                // call; the flags set here still feed the combined branch below and later
                // presentToday calls.
                if(from.equalsIgnoreCase("locationFilter")){

                    fromLocation=true;
                    map.put("locationID",locationId);
                }

                if(from.equalsIgnoreCase("teamFilter")){

                    fromTeam=true;
                    // The chosen team's userID is sent under the userID key rather than teamID.
                    map.put("userID",teamLeadId);
                }

                // Both filters active: send location and staff together
                if(fromLocation && fromTeam){

                    // When a location was chosen earlier, the team reload also carries that
                    // locationID through this rebuild.
                    map.clear();
                    map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                    map.put("date",date);
                    map.put("locationID",locationId);
                    map.put("userID",teamLeadId);

                }

                return map;
            }


        };
        Utility.getRequestQueue(getContext()).add(stringRequest);




    }

    /**
     * Date picker dialog that writes the chosen date into a given field and into tvDate, then
     * notifies a CustomLitner; its own CustomLitner methods are empty.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener,CustomLitner {
            EditText editText;
            CustomLitner customLitner;
            TextView tvDate;
        /**
         * Keeps direct references to views and the listener of the fragment that opened it.
         */
        public  DatePickerFragment(EditText editText,TextView textView,CustomLitner customLitner) {

            this.editText = editText;
            this.customLitner = customLitner;
            tvDate = textView;

        }

        /**
         * Used when the system recreates the dialog; the fields then stay null and onDateSet
         * returns early.
         */
        public DatePickerFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            pickerDialog.getDatePicker();
            // Dates after the current moment cannot be picked.
            pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            return pickerDialog;
        }

        /**
         * Formats the pick as dd/MM/yyyy, the form the fragment parses back on reload.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Pads to two digits: day 5 with month index 0 gives 05 and 01, because the picker's
            // month is zero-based and gets 1 added.
            DecimalFormat formatter = new DecimalFormat("00");

            String d =  formatter.format(Double.valueOf(day));
            String m =formatter.format(Double.valueOf(month+1));
            String y = year + "";


            String date = d+"/"+m+"/"+y;
            // A dialog built with the no-argument constructor has no target, so nothing is written
            // and no reload happens.
            if (editText == null) {
                return;
            }
            editText.setText(date);
            tvDate.setText(date);
            // Triggers the host fragment's reload; the message text is ignored there.
            customLitner.onSucess("msg");


        }

        @Override
        public void onSucess(String message) {



        }

        @Override
        public void onFail(String message) {

        }
    }

    /**
     * Called by DatePickerFragment after any pick; it reloads for edDate, converting dd/MM/yyyy to
     * yyyy-MM-dd the same way Submit does.
     */
    @Override
    public void onSucess(String message) {

        String startDate=edDate.getText().toString();

        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

        // An empty edDate gives a language-table message instead of a request.
        if(startDate.isEmpty()){
            showToast(database.getLanguage("154"));
        } else{

            try {

                Date newDate = input.parse(startDate);

                String startFormat=output.format(newDate);

                if (isNetworkAvailable()) {

                    // Other keeps any sticky location or team filter in place.
                    presentToday("Other",startFormat);
                } else {

                    showMessage();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFail(String message) {

    }



    private void demo1(){


        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL+"api_check_subscription.php",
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
     * Narrows the adapter to rows whose name contains the text, ignoring case; an empty string
     * matches every row and so restores the full list. Both accepted type values compare the name.
     */
    private void filter(String text, String type) {

        ArrayList<ReportDetails> temp = new ArrayList<>();

        for (ReportDetails cmlist : list) {

            if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("name")) {

                temp.add(cmlist);
            } else if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("empID")) {

                temp.add(cmlist);

            }
        }
        // Before the first response there is no adapter, so the filter result is dropped.
        if (mAdapter != null) {
            mAdapter.setUser(temp);
        }
    }

    /**
     * Shows the location spinner dialog; locationArr and locationList must already be filled,
     * which getlocation does before calling this.
     */
    public void showLocationDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_filter_layout);
        dialog.show();
        Spinner locationSpinner = (Spinner) dialog.findViewById(R.id.locationSpinner);
        Button button = (Button) dialog.findViewById(R.id.no);
        Button writing_dialog_cancel = (Button) dialog.findViewById(R.id.yes);

        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, locationArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        locationSpinner.setAdapter(aa);


        // Runs for each selection; Android also reports the initial position 0 once the adapter is
        // set, which lands in the placeholder branch and clears the location filter.
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The field shows the chosen label, the placeholder included.
                etlocation.setText(locationArr[position]);

                String startDate=edDate.getText().toString();

                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

                if(startDate.isEmpty()){
                    showToast(database.getLanguage("154"));
                } else{

                    try {

                        Date newDate = input.parse(startDate);

                        String startFormat=output.format(newDate);

                        if (isNetworkAvailable()) {

                            // Placeholder: clears the location filter without reloading and leaves
                            // the dialog open.
                            if(locationArr[position].equalsIgnoreCase("Select Location")){

                                locationId=null;
                                fromLocation=false;

                            }else {

                                // Spinner positions are one ahead of locationList because of the
                                // placeholder, so position 3 reads locationList index 2.
                                locationId = locationList.get(position - 1).getLocationID();

                                // locationFilter makes getParams set fromLocation, so later
                                // reloads keep this location.
                                presentToday("locationFilter",startFormat);
                                dialog.dismiss();
                            }
                        } else {

                            showMessage();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The view with id yes closes the dialog without changing any filter.
        writing_dialog_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

    }

    /**
     * Fetches the organisation's locations, rebuilds locationList and locationArr, and opens the
     * location dialog once both are ready.
     */
    public void getlocation(){


        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL+"api_get_multi_location.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            loadingView.hide();
                            // Cleared on each reply so opening the dialog again does not duplicate
                            // entries.
                            locationList.clear();
                            JSONObject myObj = new JSONObject(response);
                            Log.d("TAG", "#@#### onResponse: "+ response);

                            if(myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("users"); // Data Node

                                // One extra slot for the placeholder: two locations in the reply
                                // give an array of three labels.
                                locationArr= new String[jsonArray.length()+1]; //Convert List into Array
                                locationArr[0]="Select Location";

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i); //get Each JsonObject

                                    Location loc = new Location();

                                    loc.setLocationID(object.getString("locationID"));
                                    loc.setAddress(object.getString("address"));
                                    loc.setLocation(object.getString("location"));
                                    loc.setLatitude(object.getString("latitude"));
                                    loc.setLongitude(object.getString("longitude"));

                                    locationList.add(loc);

                                    locationArr[i+1]= object.getString("location");

                                }

                                // The dialog opens only after both collections are filled from
                                // this reply.
                                showLocationDialog();

                                Log.d("TAG", "location list size: " +locationList.size());

                            }else {

                                // A non-success status shows the server's message text and opens
                                // no dialog.
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            }

                        }catch (Exception e){
                            // A parse failure after clear() can leave locationList partly filled
                            // and opens no dialog; the loader is already hidden.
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
     * Fetches the team list the same way getlocation fetches locations, keeping each team's userID
     * for the by-staff request, then opens the team dialog.
     */
    public void getTeamLeaders(){



        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL+"api_get_team_id_list.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            loadingView.hide();
                            teamLeadList.clear();

                            JSONObject myObj = new JSONObject(response);
                            Log.d("TAG", "#@#### onResponse: "+ response);

                            if(myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("users"); // Data Node

                                // A placeholder plus one label per team, taken from empname.
                                leadsArr= new String[jsonArray.length()+1]; //Convert List into Array
                                leadsArr[0]="Select Team";


                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i); //get Each JsonObject

                                    TeamLeader teamLeader = new TeamLeader();

                                    teamLeader.setUserID(object.getString("userID"));
                                    teamLeader.setEmpLeadId(object.getString("empid"));
                                    teamLeader.setEmpLeadName(object.getString("empname"));
                                    teamLeader.setEmpLeadStatus(object.getString("status"));
                                    teamLeader.setEmpMoment(object.getString("moment"));

                                    teamLeadList.add(teamLeader);

                                    leadsArr[i+1]= object.getString("empname");

                                }

                                showTeamLeadsDialog();


                                Log.d("TAG", "teamLeadList size: " +teamLeadList.size());

                            }else {

                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            }

                        }catch (Exception e){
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
     * Team counterpart of showLocationDialog, reusing its layout with the title changed to Teams;
     * leadsArr and teamLeadList must be filled first.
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

        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, leadsArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        locationSpinner.setAdapter(aa);


        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                etteam.setText(leadsArr[position]);

                String startDate=edDate.getText().toString();

                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

                if(startDate.isEmpty()){
                    showToast(database.getLanguage("154"));
                } else{

                    try {

                        Date newDate = input.parse(startDate);

                        String startFormat=output.format(newDate);

                        if (isNetworkAvailable()) {

                         // The comparison ignores case, so it matches the Select Team placeholder
                         // written by getTeamLeaders; picking it clears the team filter without
                         // reloading.
                         if(leadsArr[position].equalsIgnoreCase("Select team")){

                             teamLeadId=null;
                             fromTeam=false;

                            }else {

                            // The dialog closes before the load starts, while the location dialog
                            // closes after its load is queued.
                            dialog.dismiss();
                            // Position minus one skips the placeholder, so position 1 reads
                            // teamLeadList index 0.
                            teamLeadId = teamLeadList.get(position - 1).getUserID();

                            // teamFilter sets fromTeam, so later presentToday reloads keep sending
                            // this ID as teamID.
                            presentTodayByStaff("teamFilter",startFormat);

                         }
                        } else {

                            showMessage();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Closes the dialog without touching the team filter.
        writing_dialog_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

    }





}
