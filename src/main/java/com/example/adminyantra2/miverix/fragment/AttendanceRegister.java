/*
 * Shows one employee's attendance over a chosen date range. It loads the organisation's employee
 * list from the server, lets the user pick an employee from a dialog or a searchable spinner plus
 * a start and end date, then posts a report request and fills a RecyclerView and four count labels
 * from the reply. Picking from either control writes the name into edtEmployee and the matching
 * userID into empID, using the same index into name and listEmployee, and then calls submit at
 * once. submit validates the fields, converts the dates, caps the span and only then calls
 * getLocationReport. Both server calls go through Volley and show a LoadingView until a reply or
 * error arrives.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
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
import com.example.adminyantra2.miverix.adapter.AttendanceRegisterAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.LocationReport;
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
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceRegister extends Fragment implements View.OnClickListener {

    private TextView tvDate, tvManualIn, tvManualOut, tvAutoTime, tvTitle,tvdate_range;
    private Button btnSubmit;
    private EditText edtEmployee, edtStartDate, edtEndDate;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new AttendanceRegisterAdapter on every report reply, including empty and
     * non-success replies.
     */
    private RecyclerView.Adapter mAdapter;

    private Database database;
    /**
     * Holds the report rows; getLocationReport reassigns it to a fresh list before parsing each
     * reply.
     */
    private ArrayList<LocationReport> list;
    /**
     * Parallel to name: entry i here carries the userID for display name i, because both are
     * filled in the same loop in getEmployee.
     */
    private ArrayList<Employee> listEmployee;
    /**
     * Stays null until the first successful employee reply, which is why the employee click checks
     * for null before building the dialog.
     */
    private String[] name;
    /**
     * Set only when an employee is picked; getLocationReport sends it as userID.
     */
    private String empID;
    private SearchableSpinner sp_emp;
    ArrayAdapter<String> adapter;
    private TextView tvHoliday_count,tvLeave_count,tvPresent_count,tvAbsent_count;
    private CardView card_count,card_selection;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_report, container, false);

        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("41"));

        // initView also starts the employee request, so the view must be inflated and database
        // ready before it runs.
        initView(view);

        return view;
    }

    private void initView(View view) {
        tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvManualIn = (TextView) view.findViewById(R.id.tvManualIn);
        tvManualOut = (TextView) view.findViewById(R.id.tvManualOut);
        tvAutoTime = (TextView) view.findViewById(R.id.tvAutoTime);
        edtEmployee = (EditText) view.findViewById(R.id.edtEmployee);
        edtStartDate = (EditText) view.findViewById(R.id.edtStartDate);
        edtEndDate = (EditText) view.findViewById(R.id.edtEndDate);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        tvTitle=(TextView)view.findViewById(R.id.tvTitle);
        tvdate_range = (TextView) view.findViewById(R.id.tvdate_range);
        card_count=(CardView)view.findViewById(R.id.card_count);
        card_selection=(CardView)view.findViewById(R.id.card_selection);
        tvPresent_count=(TextView)view.findViewById(R.id.tvPresent_count) ;
        tvAbsent_count=(TextView)view.findViewById(R.id.tvAbsent_count);
        tvHoliday_count=(TextView)view.findViewById(R.id.tvHoliday_count);
        tvLeave_count=(TextView)view.findViewById(R.id.tvLeave_count);

        btnSubmit.setOnClickListener(this);
        edtEmployee.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.record_list);
        list = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        sp_emp=(SearchableSpinner)view.findViewById(R.id.sp_emp);
        // The position i indexes both name and listEmployee, which hold the same entries in the
        // same order.
        sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                edtEmployee.setText(name[i]);
                empID=listEmployee.get(i).getUserID();
                // Runs the report straight away with whatever dates are currently in the two
                // fields.
                submit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Labels are set before the network check so the form text is in place even when offline.
        setLabel();

        if (isNetworkAvailable()) {
            getEmployee();

        } else {
            // Offline, the employee list is never fetched, so name stays null and the employee
            // field only shows the no-employee toast.
            showMessage();

        }

        // Both fields start on the same day in the dd/MM/yyyy form that submit parses, so a
        // one-day report is possible without touching the date pickers.
        edtStartDate.setText(Constant.getCurrentDateForamt1());
        edtEndDate.setText(Constant.getCurrentDateForamt1());
    }

    /**
     * Each hint and label comes from database.getLanguage with a fixed key.
     */
    private void setLabel() {
        edtEmployee.setHint(database.getLanguage("73"));
        edtStartDate.setHint(database.getLanguage("45"));
        edtEndDate.setHint(database.getLanguage("46"));
        tvDate.setText(database.getLanguage("259"));
        tvManualIn.setText(database.getLanguage("52"));
        tvManualOut.setText(database.getLanguage("53"));
        tvAutoTime.setText(database.getLanguage("54"));
        btnSubmit.setText(database.getLanguage("36"));
    }

    /**
     * Non-cancelable warning used whenever a server call is skipped for lack of connectivity;
     * dismissing it does nothing else.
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edtEmployee) {

            // Guards against clicks before a successful employee reply or after one with no users.
            if(name!=null&& name.length>0){
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(database.getLanguage("73"));
                builder.setItems(name, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        edtEmployee.setText(name[which]);
                        // which is the row index in name, so it picks the userID at the same index
                        // of listEmployee.
                        empID=listEmployee.get(which).getUserID();
                        submit();
                    }
                });
                builder.show();
            }
            else {
                showToast("No Employee Found");
            }

        } else if (v.getId() == R.id.edtStartDate) {
            // No start date is passed for the start picker, and the end picker gets the start
            // text, but onDateSet only fills the target field.
            DialogFragment newFragment = new DatePickerFragment(edtStartDate, "");
            newFragment.show(getFragmentManager(), "datePicker");

        } else if (v.getId() == R.id.edtEndDate) {
            DialogFragment newFragment = new DatePickerFragment(edtEndDate, edtStartDate.getText().toString());
            newFragment.show(getFragmentManager(), "datePicker");

        } else if (v.getId() == R.id.btnSubmit) {
            submit();
        }
    }

    /**
     * Checks employee, start date and end date in that order and shows only the first missing one.
     */
    private void submit() {
        String employee = edtEmployee.getText().toString();
        String startDate = edtStartDate.getText().toString();
        String endDate = edtEndDate.getText().toString();
        // The source pattern matches the text written by DatePickerFragment and by
        // Constant.getCurrentDateForamt1; the target pattern is what the server receives as indate
        // and outdate.
        SimpleDateFormat sourceformat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat desiredFormat = new SimpleDateFormat("yyyy-MM-dd");

        if (employee.isEmpty()) {
            showToast(database.getLanguage("44"));

        } else if (startDate.isEmpty()) {
            showToast(database.getLanguage("154"));

        } else if (endDate.isEmpty()) {
            showToast(database.getLanguage("155"));

        } else {
            try

            {
                // Text such as 05/03/Y becomes Y-03-05; text that does not parse throws and lands
                // in the catch, so no request and no toast follow.
                Date newDate = sourceformat.parse(startDate);
                startDate = desiredFormat.format(newDate);

                Date newDate1 = sourceformat.parse(endDate);
                endDate = desiredFormat.format(newDate1);

                // Whole days from start to end, truncated; an end date 91 days after the start
                // gives 91.
                double diff=difference(newDate,newDate1);
                // A span of 91 days or more stops here with a toast; 90 days still passes.
                if(diff>90||diff>92)
                {
                    showToast("Only 90 days data can be displayed");

                }

                else if (isNetworkAvailable()) {
                    getLocationReport(empID, startDate, endDate);

                } else {
                    showMessage();

                }
            }
            catch (Exception e)

            {
                // A parse failure is only printed, so the user sees no message.
                e.printStackTrace();
            }
        }
    }

    private void showToast(String msg) {
        // Volley callbacks can arrive after the fragment is detached, when getContext returns
        // null; returning here avoids building a toast without a context.
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Reads the active network from the host activity, so it must be called while the fragment is
     * attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Date dialog that writes the picked day into a given EditText as dd/MM/yyyy.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        EditText editText;
        String startDate;

        /**
         * Keeps a direct reference to the target field; it is not saved in arguments.
         */
        public DatePickerFragment(EditText edtDate, String stDate) {
            editText = edtDate;
            startDate = stDate;
        }

        /**
         * The system uses this constructor when it recreates the dialog, leaving editText null.
         */
        public DatePickerFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date in the device time zone.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

            datePickerDialog.getDatePicker();

            // Later days cannot be chosen, so neither field can hold a future date.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            DecimalFormat formatter = new DecimalFormat("00");
            // Month is zero-based, hence month + 1; "00" pads to two digits, so day 5 of month
            // index 2 gives 05/03/ followed by the year.
            String selectedDate = formatter.format(Double.valueOf(day)) + "/" + formatter.format(Double.valueOf(month + 1)) + "/" + year;
            // After recreation through the no-arg constructor there is no target field, so the
            // chosen date is dropped.
            if (editText == null) {
                return;
            }
            editText.setText(selectedDate);
        }
    }

    /**
     * Posts orgID and rebuilds name and listEmployee from the users array of a success reply, then
     * binds the spinner.
     */
    private void getEmployee() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest request = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_employeelist1.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            // A fresh list on every reply, so entries never pile up across calls.
                            listEmployee = new ArrayList<Employee>();
                            listEmployee.clear();
                            JSONObject myObj = new JSONObject(response);
                            // A non-success status leaves name unchanged and the spinner without a
                            // new adapter.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // Sized from the reply so name and listEmployee end up the same
                                // length when the loop completes.
                                name=new String[jsonArray.length()];
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee mServices = new Employee();
                                    mServices.setName(object.getString("fullName"));
                                    mServices.setUserID(object.getString("userID"));
                                    name[count]=object.getString("fullName");
                                    listEmployee.add(mServices);
                                }

                                // Only reached when every user parsed; a missing fullName or
                                // userID throws part way and skips the spinner update.
                                setSpiner(name);
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                // The VolleyError's text is shown directly in the toast.
                showToast("Error Code: "+error);
            }
        })

        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the POST body, so orgID is read from
                // InternalStorage at send time.
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };

        Utility.getRequestQueue(getContext()).add(request);
    }

    /**
     * Binds the display names; spinner positions then line up with listEmployee indices.
     */
    private void setSpiner(String[] name) {
        adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, name);

        sp_emp.setAdapter(adapter);
        sp_emp.setTitle("Select");
    }

    /**
     * Posts userID, the two yyyy-MM-dd dates, orgID and the device time zone ID, then rebuilds the
     * list and the count card from the reply.
     */
    private void getLocationReport(final String userID, final String startDate, final String endDate) {
        TimeZone tz = TimeZone.getDefault();
        // The zone's ID string is sent as the timezone parameter.
        String timezone=tz.getID();
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest request = new StringRequest(Request.Method.POST, Constant.baseURL + "attendancesheet.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            // list is replaced before parsing, so a failure mid-parse leaves it
                            // partly filled but unbound.
                            list = new ArrayList<LocationReport>();
                            list.clear();

                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                // The count card is shown only on a success reply and keeps its
                                // last values otherwise.
                                card_count.setVisibility(View.VISIBLE);
                                tvPresent_count.setText("Present Days "+myObj.getString("pesentcount"));
                                tvAbsent_count.setText("Absent Days "+myObj.getString("absentcount"));
                                tvHoliday_count.setText("Holidays "+myObj.getString("holidaycount"));
                                tvLeave_count.setText("On Leave Days "+myObj.getString("leavecount"));
                                // An empty data array shows a toast and binds the empty list, so
                                // earlier rows are cleared.
                                if(jsonArray.length()==0)
                                {
                                    showToast("No Record Found.");
                                    mAdapter = new AttendanceRegisterAdapter(list, getContext(),userID);
                                    recyclerView.setAdapter(mAdapter);
                                }
                               else
                                {
                                    // Each entry keeps status, date and status2; extra fields
                                    // depend on status, compared case-insensitively.
                                    for (int count = 0; count < jsonArray.length(); count++) {
                                        JSONObject object = jsonArray.getJSONObject(count);
                                        LocationReport mServices = new LocationReport();
                                        // status2 defaults to NA when the key is absent; every
                                        // other key read below must exist or the whole reply
                                        // fails.
                                        if (object.has("status2"))
                                        {
                                            mServices.setStatus2(object.getString("status2"));
                                        }
                                        else
                                        {
                                            mServices.setStatus2("NA");
                                        }
                                        mServices.setStatus(object.getString("status"));
                                        mServices.setStartDate(object.getString("date"));
                                        // Only present rows carry times, locations, images,
                                        // reasons and the in and out editors; a missing key among
                                        // them throws into the catch.
                                        if(object.getString("status").equalsIgnoreCase("present"))
                                        {
                                            mServices.setAutoLocationFlag(object.getString("autolocation"));
                                            mServices.setManualInTime(object.getString("intime"));
                                            mServices.setWorkFromHome(object.getString("workfromhomestatus"));
                                            // Exact, case-sensitive match on the string true; any
                                            // other value leaves WfhStatus unset.
                                            if(object.getString("workfromhomestatus").equals("true"))
                                            {
                                                mServices.setWfhStatus(object.getString("workfromhome"));
                                            }

                                            mServices.setStartImage(object.getString("starttimeimage"));
                                            mServices.setEndImage(object.getString("endtimeimage"));

                                            mServices.setInLocationName(object.getString("inlocationname"));
                                            mServices.setOutLocationName(object.getString("outlocationname"));
                                            mServices.setStartDate(object.getString("date"));
                                            mServices.setTotaltime(object.getString("totaltime"));
                                            mServices.setEndDate(object.getString("outdate"));
                                            mServices.setManualInLat(object.getString("inlatitiude"));
                                            mServices.setManualInLng(object.getString("inlongitude"));
                                            mServices.setManualInLocationFlag(object.getString("inflaglocation"));
                                            mServices.setManualInTimeFlag(object.getString("inflagtime"));
                                            mServices.setManualOutTime(object.getString("outtime"));
                                            mServices.setManualOutLat(object.getString("outlatitiude"));
                                            mServices.setManualOutLng(object.getString("outlongitude"));
                                            mServices.setManualOutLocationFlag(object.getString("outflaglocation"));
                                            mServices.setManualOutTimeFlag(object.getString("outflagtime"));
                                            mServices.setFlag(object.getString("autolocation"));
                                            mServices.setStarttimereason(object.getString("starttimereason"));
                                            mServices.setEndtimereason(object.getString("endtimereason"));

                                            mServices.setIntimeby(object.getString("intimeby"));
                                            mServices.setOuttimeby(object.getString("outtimeby"));
                                            mServices.setIntimebyID(object.getString("intimebyID"));
                                            mServices.setOuttimebyID(object.getString("outtimebyID"));
                                        }
                                        else if(object.getString("status").equalsIgnoreCase("holiday"))
                                        {
                                            // Holiday, leave and weeklyoff rows fill only
                                            // Substatus, from holiday_name, type and day in turn;
                                            // other statuses add nothing more.
                                            mServices.setSubstatus(object.getString("holiday_name"));
                                        }
                                        else if(object.getString("status").equalsIgnoreCase("leave"))
                                        {
                                            mServices.setSubstatus(object.getString("type"));
                                        }
                                        else if(object.getString("status").equalsIgnoreCase("weeklyoff"))
                                        {
                                            mServices.setSubstatus(object.getString("day"));
                                        }
                                        // Rows keep server order, and the adapter is built only
                                        // after the loop finishes.
                                        list.add(mServices);
                                    }

                                    // The adapter also gets userID, so rows are bound with the
                                    // employee they were requested for.
                                    mAdapter = new AttendanceRegisterAdapter(list, getContext(),userID);
                                    recyclerView.setAdapter(mAdapter);
                                }

                            }
                            else {
                                // The server's message is shown, and the emptied list is bound,
                                // clearing earlier rows.
                                showToast(myObj.getString("message"));
                                mAdapter = new AttendanceRegisterAdapter(list, getContext(),userID);
                                recyclerView.setAdapter(mAdapter);
                            }
                        } catch (Exception e) {
                            // Any JSON error lands here; the adapter is not replaced, so rows from
                            // an earlier report stay on screen.
                            showToast("No Record Found.");
                            e.fillInStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                showToast("Error Code: "+error);
            }
        })

        {
            @Override
            protected Map<String, String> getParams() {
                // userID, startDate and endDate are captured from the method arguments, so the
                // body matches the values submit passed in.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userID", userID);
                params.put("indate", startDate);
                params.put("outdate", endDate);
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("timezone", timezone);
                return params;
            }
        };
        // The request is queued on the shared queue from Utility, and the UI stays responsive
        // while the reply is awaited.
        Utility.getRequestQueue(getContext()).add(request);
    }



    // Whole days between the two dates
    private double difference(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        // Constants build one day as 1000 × 60 × 60 × 24 = 86,400,000 ms.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Integer division truncates, so 90 days less one hour (7,772,400,000 ms) gives 89. Both
        // dates are parsed at midnight in the default zone, so a daylight-saving start inside the
        // range makes the span an hour short and it counts one day fewer.
        long elapsedDays = different / daysInMilli;

        return elapsedDays;
    }

}
