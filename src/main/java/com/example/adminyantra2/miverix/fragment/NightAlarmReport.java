/*
 * Lets the user pick an employee and a date range, then fetches that employee's night alarm
 * entries from the server and shows them grouped by day in an expandable list. On creation it
 * labels the views from the Database language strings, fills both date fields with today's date
 * and, if online, posts the organisation ID to load the employee list into name and listEmployee,
 * which share indices. Picking a name stores its userID in empID and submits at once, and the
 * Submit button runs the same checks. submit converts dd/MM/yyyy text to yyyy-MM-dd, limits the
 * span to 30 days and chooses one of two endpoints from the "TYPE" argument. The JSON reply is
 * parsed into AlarmDate groups of AlarmTime rows. The nested DatePickerFragment writes a picked
 * day back into the EditText it was given.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.expand.AlarmAdapter;
import com.example.adminyantra2.miverix.expand.AlarmDate;
import com.example.adminyantra2.miverix.expand.AlarmTime;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NightAlarmReport extends Fragment implements View.OnClickListener {

    /**
     * Display names for the picker dialog, filled in the same loop as listEmployee, so index i in
     * both refers to the same employee; null until the employee request succeeds.
     */
    private String[] name;
    /**
     * userID of the chosen employee, set only from the picker dialog and sent as the "userID" post
     * field.
     */
    private String empID;

    private TextView tvDate, tvNightAlarm;
    private EditText edtEmployee, edtStartDate, edtEndDate;
    private Button btnSubmit;

    private RecyclerView recyclerView;
    private AlarmAdapter mAdapter;
    /**
     * One list reused for every report request; each response clears it before refilling.
     */
    private List<AlarmDate> dateList;

    private ArrayList<Employee> listEmployee;
    private Database database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alarm_report, container, false);

        // Created before init because setLabel and showMessage both read language strings through
        // it.
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("422"));
        init(view);

        return view;
    }

    private void init(View view) {
        dateList = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvNightAlarm = (TextView) view.findViewById(R.id.tvNightAlarm);
        edtEmployee = (EditText) view.findViewById(R.id.edtEmployee);
        edtStartDate = (EditText) view.findViewById(R.id.edtStartDate);
        edtEndDate = (EditText) view.findViewById(R.id.edtEndDate);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        edtEmployee.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // submit parses these fields with dd/MM/yyyy, so this text must be in that form or the
        // parse throws and no request is made.
        edtStartDate.setText(Constant.getCurrentDateForamt1());
        edtEndDate.setText(Constant.getCurrentDateForamt1());
        setLabel();
        // load the employee list from the server
        if (isNetworkAvailable()) {
            getEmployee();
        } else {
            showMessage();
        }
    }

    private void setLabel() {
        edtEmployee.setHint(database.getLanguage("73"));
        edtStartDate.setHint(database.getLanguage("45"));
        edtEndDate.setHint(database.getLanguage("46"));
        tvDate.setText(database.getLanguage("259"));
        tvNightAlarm.setText(database.getLanguage("57"));
        btnSubmit.setText(database.getLanguage("36"));
    }

    /**
     * Shown only when there is no connection at startup; the employee list is not requested again
     * afterwards, so the employee field keeps showing the no-employee toast.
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edtEmployee) {
            // An empty or never-loaded list shows a toast instead of an empty dialog.
            if (name != null && name.length > 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(database.getLanguage("73"));
                builder.setItems(name, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        edtEmployee.setText(name[which]);
                        // which is the row index of the tapped name, valid for listEmployee
                        // because both arrays were built in the same order.
                        empID = listEmployee.get(which).getUserID();

                        // Submits right away so the report loads as soon as an employee is chosen,
                        // using the dates already in the fields.
                        submit();
                    }
                });
                builder.show();

            } else {
                showToast("No Employee Found");
            }

        } else if (v.getId() == R.id.edtStartDate) {
            // Each picker gets the field it should fill; both pickers use the same tag.
            DialogFragment start = new DatePickerFragment(edtStartDate);
            start.show(getFragmentManager(), "datePicker");

        } else if (v.getId() == R.id.edtEndDate) {
            DialogFragment end = new DatePickerFragment(edtEndDate);
            end.show(getFragmentManager(), "datePicker");

        } else if (v.getId() == R.id.btnSubmit) {
            submit();
        }
    }

    private void submit() {
        String employee = edtEmployee.getText().toString();
        String startDate = edtStartDate.getText().toString();
        String endDate = edtEndDate.getText().toString();
        // input matches the on-screen format and output the format sent to the server.
        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

        if (employee.isEmpty()) {
            showToast("Select Employee");
        } else if (startDate.isEmpty()) {
            showToast("Select Start Date");
        } else if (endDate.isEmpty()) {
            showToast("Select End Date");
        } else {
            try {
                Date newDate = input.parse(startDate);
                String startFormat = output.format(newDate);
                Date newDate1 = input.parse(endDate);
                String endFormat = output.format(newDate1);
                // difference returns whole days, so picking the same day twice gives 0.
                double month = difference(newDate, newDate1);
                // Only a span over 30 days is rejected: 01/03 to 31/03 gives 30 and passes, 01/03
                // to 01/04 gives 31 and shows the toast. An end date before the start gives a
                // negative count and also passes.
                if (month > 30 || month > 31) {
                    showToast("Only show 1 month record");

                } else {
                    if (isNetworkAvailable()) {
                        // Requires the fragment's arguments to carry "TYPE"; the value "tapped",
                        // in any letter case, selects the report1 endpoint, and every other value
                        // selects the plain one.
                        if (getArguments().getString("TYPE").equalsIgnoreCase("tapped")) {
                            getNightAlarmReport(Constant.baseURL + "api_nightalarm_report1.php", empID, startFormat, endFormat);
                        } else {
                            getNightAlarmReport(Constant.baseURL + "api_nightalarm_report.php", empID, startFormat, endFormat);
                        }
                    } else {
                        Toast toast = Toast.makeText(getContext(), database.getLanguage("75"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

            } catch (Exception e) {
                // A parse failure is only logged, so the user gets no message and no request is
                // sent.
                e.printStackTrace();
            }
        }
    }

    private void showToast(String message) {
        // Network callbacks can run after the fragment is detached, when there is no context to
        // build a toast.
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private boolean isNetworkAvailable() {
        // Reports a connection only when an active network exists and is connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getContext().CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    private void getEmployee() {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // WebiConfig holds a shared default URL, so each request sets its own URL just before
        // building and connecting.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_employeelist1.php");
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                loadingView.hide();

                try {
                    // A fresh list on every response, so a second load does not append to the
                    // first.
                    listEmployee = new ArrayList<>();
                    listEmployee.clear();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = myObj.getJSONArray("users");
                        // Sized to the users array so that each index maps to one employee.
                        name = new String[jsonArray.length()];
                        for (int count = 0; count < jsonArray.length(); count++) {
                            JSONObject object = jsonArray.getJSONObject(count);
                            Employee employee = new Employee();
                            employee.setName(object.getString("fullName"));
                            employee.setUserID(object.getString("userID"));
                            name[count] = object.getString("fullName");
                            listEmployee.add(employee);
                        }
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

        }).setMethod(Methods.POST).addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        showToast("Error Code: " + code);

                    }
                }).connect();
    }


    /**
     * Posts the employee ID and both yyyy-MM-dd dates to url, and on success rebuilds the
     * expandable list from the "data" array.
     */
    private void getNightAlarmReport(String url, String empID, String startDate, String endDate) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // Replaces the shared default URL set by getEmployee or by an earlier report call.
        WebiConfig.init().setDefaultUrl(url);
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                loadingView.hide();

                try {
                    // Cleared before parsing, so the old entries are gone even when the server
                    // reports failure.
                    dateList.clear();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

                        JSONArray jsonArray = myObj.getJSONArray("data");
                        for (int count = 0; count < jsonArray.length(); count++) {
                            JSONObject object = jsonArray.getJSONObject(count);
                            // The server date comes as yyyy-MM-dd and is turned back into
                            // dd/MM/yyyy for display; output parses here and input formats.
                            Date newDate = output.parse(object.getString("date"));
                            String date = input.format(newDate);

                            JSONArray timeArray = object.getJSONArray("time");
                            List<AlarmTime> timeList = new ArrayList<>();
                            for (int tcount = 0; tcount < timeArray.length(); tcount++) {
                                JSONObject tObject = timeArray.getJSONObject(tcount);

                                // Each entry takes six string fields in this order, and a missing
                                // key throws, which ends parsing of the whole response.
                                AlarmTime alarmTime = new AlarmTime(
                                        tObject.getString("time"),
                                        tObject.getString("location"),
                                        tObject.getString("latitude"),
                                        tObject.getString("longitude"),
                                        tObject.getString("locationflag"),
                                        tObject.getString("type"));
                                timeList.add(alarmTime);
                            }

                            AlarmDate alarmDate = new AlarmDate(date, timeList);
                            dateList.add(alarmDate);
                        }

                        // A new adapter on each success; expandAllParents opens every day so all
                        // times are visible without tapping.
                        mAdapter = new AlarmAdapter(getContext(), dateList);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.expandAllParents();

                    } else {
                        showToast(myObj.getString("message"));
                        // Reattaches whatever adapter the fragment already has, which is null
                        // before the first successful load.
                        recyclerView.setAdapter(mAdapter);
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST)
                .addPost("userID", empID)
                .addPost("fromDate", startDate)
                .addPost("toDate", endDate)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        showToast("Error Code: " + code);

                    }
                }).connect();
    }

    /**
     * Subtracts the epoch milliseconds and divides by 86,400,000 with long division, so partial
     * days are cut off before widening to double; 01/03 to 15/03 gives 14 days, or 1,209,600,000
     * ms / 86,400,000 = 14.0.
     */
    private double difference(Date startDate, Date endDate) {
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        return different / daysInMilli;

    }

    /**
     * Fills the EditText passed to its constructor. When the system recreates it through the
     * no-arg constructor, editText is null and onDateSet writes nothing.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        EditText editText;

        public DatePickerFragment(EditText editText) {
            this.editText = editText;
        }

        public DatePickerFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker datePicker = pickerDialog.getDatePicker();
            // Caps the picker at the current moment so future days cannot be chosen.
            pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            return pickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Pads day and month to two digits and adds 1 to the zero-based month, so day 5 of
            // month 0 becomes "05/01/" followed by the year, which matches the dd/MM/yyyy that
            // submit parses.
            DecimalFormat format = new DecimalFormat("00");
            String date = format.format(Double.valueOf(day)) + "/"
                    + format.format(Double.valueOf(month + 1)) + "/"
                    + year;
            if (editText == null) {
                return;
            }
            editText.setText(date);
        }
    }
}
