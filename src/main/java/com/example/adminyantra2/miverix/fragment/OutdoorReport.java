/*
 * Lets the user pick an employee, a date range and optionally a location, then fetches that
 * employee's outdoor report records from the server and lists them with a kilometre total. On
 * creation it checks the network and starts two independent Volley POSTs: one fills the employee
 * arrays and the searchable spinner, the other fills the location arrays and the location spinner.
 * Picking an employee from the spinner runs submit at once; the button and the employee dialog
 * also lead to submit. submit validates the fields, converts dd/MM/yyyy text to yyyy-MM-dd, limits
 * the span and calls getOutdoorReports. The listeners and the request parameters share state
 * through fields: empID, locationId, the parallel name/listEmployee arrays and the offset
 * locationArr/locationList pair.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.example.adminyantra2.miverix.adapter.OutdoorRecordAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.example.adminyantra2.miverix.model.OutdoorReports;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutdoorReport extends Fragment implements View.OnClickListener
{
    /**
     * Each response creates a new OutdoorRecordAdapter and binds it here. The existing adapter is
     * never updated in place.
     */
    private RecyclerView.Adapter mAdapter;
    private EditText edtEmployee, edtStartDate, edtEndDate;
    private Button btnSubmit;
    private RecyclerView recyclerView;
    /**
     * Holds the rows of the current query. Each report response replaces it with a fresh list
     * before parsing.
     */
    private ArrayList<OutdoorReports> list;
    /**
     * listEmployee and name are parallel: getEmployee builds them in the same loop. A position
     * from the spinner or the dialog therefore picks both the shown name and the matching userID.
     */
    private ArrayList<Employee> listEmployee;
    private Database database;
    private String[] name;
    /**
     * Holds the userID of the chosen employee. Only the spinner and dialog selection handlers set
     * it, and getOutdoorReports sends it as the userID parameter.
     */
    private String empID;
    TextView tvTotalKm;

    //Spineer
    private Spinner locationSpinner;
    /**
     * An empty or unset value means no location filter, so getParams leaves out the locationID
     * key.
     */
    private  String  locationId;
    /**
     * Holds display names with a "Select Location" placeholder at index 0. It is therefore one
     * entry longer than locationList, and positions map to locationList at position - 1.
     */
    private String locationArr[];

    private ArrayList<Location> locationList;
    private SearchableSpinner sp_emp;
    /**
     * Built by setSpiner from the name array, so its positions line up with listEmployee.
     */
    ArrayAdapter<String> adapter;

    public OutdoorReport() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.outdoor_reports, container, false);
        // The Database must exist before initView, because setLabel and every dialog or toast text
        // are looked up through it by key.
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("170"));

        initView(view);
        return view;
    }

    private void initView(View view)
    {
        tvTotalKm = view.findViewById(R.id.tvTotalKm);
        edtEmployee = view.findViewById(R.id.edtEmployee);
        edtStartDate = view.findViewById(R.id.edtStartDate);
        edtEndDate = view.findViewById(R.id.edtEndDate);
        btnSubmit =view.findViewById(R.id.btnSubmit);
        locationSpinner = view.findViewById(R.id.locationSpinner);
        locationSpinner.setVisibility(View.VISIBLE);

        btnSubmit.setOnClickListener(this);
        edtEmployee.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);

        // Each report response sets the adapter here after parsing.
        recyclerView = view.findViewById(R.id.record_list);

        // Both lists are created before any request starts, so the callbacks always find a
        // non-null target. locationList in particular is cleared, not recreated, when locations
        // arrive.
        list = new ArrayList<>();
        locationList = new ArrayList<>();

        // submit parses both fields with the pattern dd/MM/yyyy, so these defaults must use that
        // same pattern or submit will fail to parse them.
        edtStartDate.setText(Constant.getCurrentDateForamt1());
        edtEndDate.setText(Constant.getCurrentDateForamt1());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        sp_emp = view.findViewById(R.id.sp_emp);
        // position indexes both name and listEmployee. Choosing an employee runs submit right away
        // with the current dates and location, so no button press is needed on this path.
        sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView,
                                       int position, long id) {

                edtEmployee.setText(name[position]);
                empID = listEmployee.get(position).getUserID();

                submit();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Labels are set before the network check, so they appear even when offline.
        setLabel();
        // The two requests run in parallel and neither depends on the other. When offline, a
        // blocking dialog is shown and both spinners stay empty.
        if (isNetworkAvailable()) {
            getEmployee();
            getlocation();
        }else {
            showMessage();
        }

        // Spinner item selection Listener
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // locationId changes only while online; an offline selection shows the warning and
                // keeps the previous value.
                if (isNetworkAvailable()) {

                    // Choosing the placeholder clears the filter, so the next request omits
                    // locationID.
                    if (locationArr[position].equalsIgnoreCase("Select Location")) {

                        locationId = "";

                    } else {

                        Log.d("TAG", "array size " + locationArr.length);
                        Log.d("TAG", "position " + position);

                        // The -1 skips the placeholder slot. For example, spinner position 3 maps
                        // to locationList.get(2), the third location from the server.
                        locationId = locationList.get(position - 1).getLocationID();

                    }
                }
                else {
                    showMessage();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setLabel() {

        edtEmployee.setHint(database.getLanguage("73"));
        edtStartDate.setHint(database.getLanguage("45"));
        edtEndDate.setHint(database.getLanguage("46"));
        btnSubmit.setText(database.getLanguage("36"));
    }

    @Override
    public void onClick(View v)
    {
        // One listener serves four views and dispatches on the clicked view's ID.
        if (v.getId()== R.id.edtEmployee)
        {
            // name stays null until getEmployee succeeds, so before then the dialog is replaced by
            // a toast.
            if (name!=null && name.length>0)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(database.getLanguage("73"));
                builder.setItems(name, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes both parallel arrays. Unlike the spinner path, this does
                        // not call submit; the user must still press the button.
                        edtEmployee.setText(name[which]);

                        empID = listEmployee.get(which).getUserID();

                    }
                });
                builder.show();
            }
            else
            {
                showToast("No Employee Found");
            }

        }
        else if (v.getId()==R.id.edtStartDate)
        {
            // Each date field gets its own picker instance, which writes the chosen date back into
            // that same EditText.
            DialogFragment newFragment = new OutdoorReport.DatePickerFragment(edtStartDate);
            newFragment.show(getFragmentManager(), "datePicker");
        }
        else if (v.getId()==R.id.edtEndDate)
        {
            DialogFragment newFragment = new OutdoorReport.DatePickerFragment(edtEndDate);
            newFragment.show(getFragmentManager(), "datePicker");
        }
        else if (v.getId() == R.id.btnSubmit)
        {
            submit();
        }
    }

    /**
     * Checks employee, start date and end date in that order and stops at the first empty one with
     * its own toast. It only sends a request once all three are present and the span check passes.
     */
    private void submit()
    {
        String employee = edtEmployee.getText().toString();
        String startDate = edtStartDate.getText().toString();
        String endDate = edtEndDate.getText().toString();

        // input matches the text shown in the fields and written by DatePickerFragment; output is
        // the form sent to the server. Converting swaps the order, so dd/MM/yyyy becomes
        // yyyy-MM-dd.
        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

        if (employee.isEmpty())
        {
            showToast(database.getLanguage("44"));
        }
        else if (startDate.isEmpty())
        {
            showToast(database.getLanguage("154"));
        }
        else if (endDate.isEmpty())
        {
            showToast(database.getLanguage("155"));
        }
        else
        {
            try
            {
                Date newDate = input.parse(startDate);
                String startFormat = output.format(newDate);

                newDate = input.parse(endDate);
                String endFormat = output.format(newDate);


                // difference returns whole days between the two dates. A 31-day span is rejected
                // with the toast, and a 30-day span goes through.
                double month = difference(input.parse(startDate),input.parse(endDate));
                if (month>30 || month >31) {
                    showToast("Only show 1 month record");
                }
                else if (isNetworkAvailable())
                {
                    // Sends the converted yyyy-MM-dd strings, not the displayed text.
                    getOutdoorReports(empID, startFormat,endFormat);
                }
                else
                {
                    showMessage();
                }
            }
            catch (Exception e)
            {
                // An unparsable date lands here, so submit ends with no toast and no request.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable warning whose texts come from the Database. Its only button just
     * dismisses it, and no retry is attempted.
     */
    private void showMessage() {

        new AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
    }

    private void showToast(String message)
    {
        // Volley callbacks can arrive after the fragment has detached, when getContext() is null.
        // Returning here avoids creating a toast without a context.
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * Returns true only when an active network exists and reports itself connected. No network at
     * all gives null and therefore false.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Get Employee list
    private void getEmployee()
    {

        // The progress overlay attaches to the activity. Both the success and the error callback
        // hide it.
        LoadingView loadingView= new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0,100,100,0).attachTo(getActivity());
        loadingView.show();

        // POSTs the organisation ID and expects a status field plus a users array of fullName and
        // userID pairs.
        String url = Constant.baseURL+"api_get_employeelist1.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response){
                        loadingView.hide();
                        try{

                            // A new list replaces the old one on every response, so repeated loads
                            // never append duplicate employees.
                            listEmployee = new ArrayList<>();
                            listEmployee.clear();

                            JSONObject myObj = new JSONObject(response);
                            // Only a "success" status, compared case-insensitively, rebuilds the
                            // names and the spinner.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("users");

                                // name is sized to the users array and filled at the same index as
                                // listEmployee, which keeps the two aligned.
                                name = new String[jsonArray.length()];
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    employee.setName(object.getString("fullName"));
                                    employee.setUserID(object.getString("userID"));
                                    name[count] = object.getString("fullName");
                                    listEmployee.add(employee);
                                }
                                // Binding the spinner here makes its positions valid indexes into
                                // listEmployee and name.
                                setSpiner(name);
                            }
                        }
                        catch (Exception e)
                        {
                            // A malformed response ends parsing quietly; the overlay was already
                            // hidden at the top of the callback.
                            e.fillInStackTrace();
                        }
                    }
                },

                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        loadingView.hide();
                        showToast("Error Code: "+error);
                    }
                }){

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The organisation ID comes from InternalStorage at the moment Volley builds the
                // body, not when the request is created.
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };


        // Uses the shared queue from Utility rather than creating a new queue per call.
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }


    /**
     * Wraps the names in a dropdown adapter. setTitle sets the heading of the searchable spinner's
     * selection dialog.
     */
    private void setSpiner(String[] name)
    {
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, name);

        sp_emp.setAdapter(adapter);
        sp_emp.setTitle("Select");
    }

    /**
     * POSTs userID, start and end dates (yyyy-MM-dd) and an optional locationID. On success it
     * shows the total kilometres, turns each element of data into an OutdoorReports row and binds
     * a fresh adapter.
     */
    private void getOutdoorReports(final String empID, final String startDate, final String endDate)
    {
        LoadingView loadingView= new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0,100,100,0).attachTo(getActivity());
        loadingView.show();

        // Expects status, TotalKilometers, data and, on failure, message in the response.
        String url = Constant.baseURL+"api_field_report.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response){
                        loadingView.hide();
                        try{

                            // Starting from a new list means every response path below binds only
                            // this query's rows.
                            list = new ArrayList<>();
                            list.clear();

                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                // The total is set from the top-level field before the data array
                                // is read, so it updates even when no rows return.
                                tvTotalKm.setText("Total Kilometers Travelled : "+myObj.getString("TotalKilometers"));

                                // These are reversed compared with submit: server dates in
                                // yyyy-MM-dd are turned back into dd/MM/yyyy for display.
                                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

                                JSONArray jsonArray = myObj.getJSONArray("data");
                                if (jsonArray.length()==0)
                                {
                                    // The empty list is bound, so rows from an earlier query
                                    // are cleared.
                                    showToast("No Record Found.");
                                    mAdapter = new OutdoorRecordAdapter(list, getContext());
                                    recyclerView.setAdapter(mAdapter);
                                }
                                else
                                {
                                    for (int count = 0; count < jsonArray.length(); count++) {
                                        JSONObject object = jsonArray.getJSONObject(count);
                                        OutdoorReports reports = new OutdoorReports();

                                        String date = object.getString("date");
                                        // An empty date is kept as is, because parsing an empty
                                        // string would throw and abort the whole loop.
                                        if (!date.isEmpty())
                                        {
                                            // A date in any other format throws here and jumps to
                                            // the catch. The adapter is then never bound for this
                                            // response, so earlier rows stay visible.
                                            Date newDate = output.parse(date);
                                            String dateFormat = input.format(newDate);
                                            reports.setDate(dateFormat);
                                        }
                                        else
                                        {
                                            reports.setDate(date);
                                        }

                                        reports.setStartLocationName(object.getString("startlocationname"));
                                        reports.setEndLocationName(object.getString("endlocationname"));
                                        reports.setLocationName(object.getString("officeName"));
                                        reports.setStartTime(object.getString("starttime"));
                                        reports.setStartLatitude(object.getString("startlatitude"));
                                        reports.setStartLongitude(object.getString("startlongitude"));
                                        reports.setEndTime(object.getString("endtime"));
                                        reports.setEndLatitude(object.getString("endlatitude"));
                                        reports.setEndLongitude(object.getString("endlongitude"));
                                        reports.setEndDate(object.getString("enddate"));
                                        reports.setRemark(object.getString("remark"));
                                        reports.setImage(object.getString("image"));
                                        reports.setKilometers(object.getString("Kilometers"));

                                        // Image links are collected only when image is not "No
                                        // Image"; then every element of image2 is copied.
                                        // Otherwise the row gets an empty list, so the adapter
                                        // always receives a non-null list.
                                        ArrayList<Object> arrayList = new ArrayList<>();
                                        if (!object.getString("image").equalsIgnoreCase("No Image")) {
                                            JSONArray array = object.getJSONArray("image2");
                                            if (array.length()!=0)
                                            {
                                                for (int i=0;i<array.length();i++)
                                                {
                                                    arrayList.add(array.get(i));
                                                }
                                            }

                                        }
                                        reports.setImageLinks(arrayList);
                                        list.add(reports);
                                    }

                                    mAdapter = new OutdoorRecordAdapter(list, getContext());
                                    recyclerView.setAdapter(mAdapter);
                                }
                            }
                            else
                            {
                                // For a non-success status the server message is shown, and the
                                // emptied list is bound so earlier rows disappear.
                                showToast(myObj.getString("message"));
                                mAdapter = new OutdoorRecordAdapter(list, getContext());
                                recyclerView.setAdapter(mAdapter);
                            }
                        }
                        catch (Exception e)
                        {
                            // Parsing errors end here quietly; the overlay was hidden before
                            // parsing began.
                            e.fillInStackTrace();
                        }
                    }
                },

                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        // Network or HTTP failures leave the current list untouched and show the
                        // Volley error text.
                        loadingView.hide();
                        showToast("Error Code: "+error);
                    }
                }){

            @Override
            protected Map<String, String> getParams() {
                Map<String,String> map = new HashMap<>();
                map.put("userID", empID);
                map.put("startdate", startDate);
                map.put("enddate", endDate);
                // locationID is sent only after a real location was chosen. With the placeholder,
                // or before any selection, the request is unfiltered.
                if (!TextUtils.isEmpty(locationId)) {

                    map.put("locationID", locationId);
                }
                return map;
            }

        };

        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    //count date difference between two dates
    private double difference(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        // These build the milliseconds in a day: 1000 × 60 × 60 × 24 = 86,400,000.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Integer division truncates toward zero. For example, 162,000,000 ms (45 hours) gives 1
        // day. A span that crosses a one-hour clock change comes out one hour short, so a
        // 31-midnight span can count as 30.
        long elapsedDays = different / daysInMilli;

        // The long is widened to double, so the result never has a fractional part.
        return elapsedDays;

    }

    /**
     * A static nested class lets the fragment manager recreate the dialog through the empty
     * constructor. The lint suppression covers the extra constructor that takes the target field.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
    {
        /**
         * The target field is held only in memory. After the system recreates the dialog through
         * the empty constructor it is null, and onDateSet ignores the chosen date.
         */
        EditText editText;

        public DatePickerFragment(EditText editText)
        {
            this.editText = editText;
        }

        public DatePickerFragment()
        {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens on today's date.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            pickerDialog.getDatePicker();
            // Caps selection at the current moment, so future dates cannot be picked for either
            // field.
            pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            return pickerDialog;

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day)
        {
            DecimalFormat format = new DecimalFormat("00");
            // DatePicker months are zero-based, hence the +1. The "00" pattern pads to two digits,
            // so day 5 with month index 2 becomes "05/03/" followed by the year, matching the
            // dd/MM/yyyy that submit parses.
            String date = format.format((double) day) +"/"+ format.format((double) (month + 1)) +"/"+ year;
            // Null after recreation; the date is then dropped without writing anywhere.
            if (editText == null) {
                return;
            }
            editText.setText(date);
        }

    }

    private void demo1(){

        LoadingView loadingView= new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0,100,100,0).attachTo(getActivity());
        loadingView.show();
        String url = Constant.baseURL+"api_check_subscription.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response){
                    }
                },

                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        loadingView.hide();
                        showToast("Error Code: "+error);
                    }
                }){

            @Override
            protected Map<String, String> getParams() {
                Map<String,String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }

        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Get Multi Locations*/
    public void  getlocation()
    {
        LoadingView loadingView= new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0,100,100,0).attachTo(getActivity());
        loadingView.show();

        // POSTs the organisation ID. On success it rebuilds locationList and locationArr together
        // with the placeholder offset, then binds the location spinner.
        String url = Constant.baseURL+"api_get_multi_location.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response){
                        try{

                            // The overlay is hidden before parsing, so a parsing failure cannot
                            // leave it on screen.
                            loadingView.hide();
                            // Clearing keeps repeated loads from appending duplicates. locationArr
                            // is rebuilt from scratch below to match.
                            locationList.clear();

                            JSONObject myObj = new JSONObject(response);
                            Log.d("TAG", "#@#### onResponse: "+response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");

                                // One extra slot holds the placeholder. For example, 3 locations
                                // give 4 entries, with server item i stored at i + 1.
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
                                    // Writing at i + 1 keeps the invariant locationArr[p] ==
                                    // locationList.get(p - 1).location for every p ≥ 1, which the
                                    // spinner listener relies on.
                                    locationArr[i + 1] = object.getString("location");
                                }

                                ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, locationArr);
                                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Setting the adapter replaces any earlier location list and
                                // resets the shown selection.
                                locationSpinner.setAdapter(aa);
                            }else
                            {
                                // Shows the server's message directly, not through showToast.
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }catch (Exception e)
                        {
                            e.fillInStackTrace();
                        }
                    }
                },

                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(), "Error Code: " + error, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }){

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };




        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);

    }



}
