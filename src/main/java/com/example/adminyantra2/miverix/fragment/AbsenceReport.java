/*
 * Shows an employee's absence records for a chosen date range. On creation the fragment fills both
 * date fields, sets translated labels and, when a network is up, loads the organisation's
 * employees into two parallel holders: a name array for the picker and an Employee list for user
 * IDs. Picking an employee or pressing submit runs submit(), which checks the fields, caps the
 * range at 90 whole days and posts the range to the server. The reply becomes ReportDetails rows
 * in a RecyclerView plus a total line, and dates are edited through the nested DatePickerFragment,
 * which writes dd/MM/yyyy text that submit() parses back.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.AbsenceRecordAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.ReportDetails;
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

public class AbsenceReport extends Fragment implements View.OnClickListener {
    /**
     * Source of the translated labels and messages, looked up by string key; created in
     * onCreateView before initView and setLabel read it.
     */
    private Database database;
    /**
     * Rows of the last absence reply; each reply builds a new list rather than changing the one an
     * existing adapter holds.
     */
    private ArrayList<ReportDetails> list;
    private TextView tvTotal;
    private RecyclerView recyclerView;
    /**
     * Rebuilt on every absence reply, whether the status is success or not.
     */
    private RecyclerView.Adapter mAdapter;
    private EditText edtEmployee,edtStartDate,edtEndDate;
    private Button btnSubmit;
    /**
     * Filled in step with name, so index i of both belongs to the same employee; this is how the
     * picker maps a tapped name to a user ID.
     */
    private ArrayList<Employee> listEmployee;
    /**
     * User ID of the employee last picked and sent as userID by getAbsenceRecord; null until a
     * name is picked.
     */
    private String empID;
    /**
     * Names shown by the picker; null until a successful employee reply, which makes onClick show
     * a toast instead of opening the list.
     */
    private String[] name;
    /**
     * Inflates the layout, sets the action bar title through the hosting activity, which must be a
     * DashboardActivity or the cast throws, then wires the views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.absence_report, container, false);
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("42"));
        initView(view);
        return view;
    }

    /**
     * Binds the views, routes all four clicks to this fragment's onClick, prepares the list, seeds
     * both dates with the current date, then loads employees only when a network is up and shows
     * the offline dialog otherwise.
     */
    private void initView(View view) {
        tvTotal = view.findViewById(R.id.tvTotal);
        edtEmployee = view.findViewById(R.id.edtEmployee);
        edtStartDate = view.findViewById(R.id.edtStartDate);
        edtEndDate = view.findViewById(R.id.edtEndDate);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        edtEmployee.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.record_list);
        list = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.record_list);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Both fields start on the same day, so a first submit asks for a range of zero whole
        // days.
        edtStartDate.setText(Constant.getCurrentDateForamt1());
        edtEndDate.setText(Constant.getCurrentDateForamt1());
        setLabel();
        if(isNetworkAvailable()){
            getEmployee();
        }else{
            showMessage();
        }
    }

    /**
     * Non-cancelable warning dialog that only its button closes; shown whenever a network call is
     * skipped for lack of connectivity.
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
                })
                .show();
    }

    /**
     * Hints and button text come from the language table, so they follow the selected language
     * rather than the layout.
     */
    private void setLabel() {
        edtEmployee.setHint(database.getLanguage("73"));
        edtStartDate.setHint(database.getLanguage("45"));
        edtEndDate.setHint(database.getLanguage("46"));
        btnSubmit.setText(database.getLanguage("36"));

    }

    @Override
    public void onClick(View v) {
       // Tapping the employee field opens a list of names; choosing one stores the matching user
       // ID and submits at once, so the report loads without pressing the button.
       if(v.getId() == R.id.edtEmployee){
           if(name != null &&name.length > 0) {
               AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
               builder.setTitle(database.getLanguage("73"));
               builder.setItems(name, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       edtEmployee.setText(name[which]);
                       // The index which is valid in listEmployee too, since both holders were
                       // filled by the same loop.
                       empID = listEmployee.get(which).getUserID();
                       submit();
                   }
               });
               builder.show();
           }
           else{
               showToast("No Employee Found");
           }

       }else if(v.getId() == R.id.edtStartDate){
           // Each date field gets its own picker bound to it, so the chosen date is written back
           // into that field only.
           DialogFragment start = new DatePickerFragment(edtStartDate);
           start.show(getFragmentManager(),"datePicker");

       }else if(v.getId() == R.id.edtEndDate){
           DialogFragment end = new DatePickerFragment(edtEndDate);
           end.show(getFragmentManager(),"datePicker");

       }else if(v.getId() == R.id.btnSubmit){
           submit();
       }
    }

    /**
     * Checks employee, start and end in that order and shows the message for the first empty one.
     * Otherwise parses both dates as dd/MM/yyyy, re-formats them to yyyy-MM-dd for the server and
     * refuses ranges over 90 whole days. A parse failure is caught and only printed, so nothing is
     * sent and no message appears.
     */
    private void submit() {
        String employee = edtEmployee.getText().toString();
        String startDate = edtStartDate.getText().toString();
        String endDate = edtEndDate.getText().toString();
        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
        if(employee.isEmpty()){
            showToast(database.getLanguage("44"));
        }else if(startDate.isEmpty()){
            showToast(database.getLanguage("154"));
        }else if(endDate.isEmpty()){
            showToast(database.getLanguage("155"));
        }
        else {
            try {
                Date newDate = input.parse(startDate);
                String startFormat = output.format(newDate);
                Date newDate1 = input.parse(endDate);
                String endFormat = output.format(newDate1);
                // Whole days, truncated: a gap of 90 days and 23 hours counts as 90 and passes,
                // while 91 days counts as 91 and is refused.
                double diff = difference(newDate, newDate1);
                if (diff > 90) {
                    showToast("Only show 3 month record");
                } else {
                    if (isNetworkAvailable()) {
                        getAbsenceRecord(empID, startFormat, endFormat);
                    } else {
                        showMessage();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns quietly when the fragment has no context, since a Volley callback can arrive after
     * the fragment is detached; the toast is centred on screen.
     */
    private void showToast(String message) {
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(),message,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
    @SuppressLint("MissingPermission")
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Same employee load as getEmployee but through the Webi client: a POST with orgID, up to five
     * retries and a 15-second read timeout, with the endpoint set on WebiConfig before the request
     * is built.
     */
    private void getEmployee1() {
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_employeelist1.php");
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String result, String uniq_id) {
                        loadingView.hide();
                        try {
                            listEmployee = new ArrayList<>();
                            listEmployee.clear();
                            JSONObject myObj = new JSONObject(result);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // Sized from the reply so name and listEmployee end with the same
                                // length.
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
                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .setRetryTimes(5)
                .setReadTimeOut(15000) //Read Time Out in Milliseconds
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        showToast("Error Code: " + code);
                    }
                }).connect();
    }
    /**
     * Posts orgID as a form field to the employee list endpoint. On a success status fills name
     * and listEmployee in step; any other status empties listEmployee and leaves name as it was.
     * JSON errors are swallowed, so a bad reply only shows up as an empty picker, and network
     * errors hide the loader and toast the Volley error.
     */
    private void getEmployee() {
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_employeelist1.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            listEmployee = new ArrayList<>();
                            listEmployee.clear();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the org ID is read at
                // send time, not when the request is created.
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };
        // Adding request to request queue
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

  /**
   * Posts userID and the yyyy-MM-dd range. On success each data entry becomes a row with its date
   * turned to dd-MM-yyyy, and the total line shows the server's no_of_absenceday after a label. On
   * any other status the server message is shown and an adapter over the empty list replaces the
   * old one, clearing earlier rows while the total keeps its previous text.
   */
  private void getAbsenceRecord(final String empID, final String startDate, final String endDate) {
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_absence_report_new.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            // The field gets a new list per reply; the adapter already on screen
                            // keeps its own list until it is replaced below.
                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    ReportDetails reportDetails = new ReportDetails();
                                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
                                    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
                                    // This parse throws on any date not in yyyy-MM-dd, which skips
                                    // the rest of the handler, including setting the adapter. The
                                    // row holds the date as dd-MM-yyyy, the form the adapter reads.
                                    Date newDate = input.parse(object.getString("date"));
                                    String startFormat = output.format(newDate);
                                    reportDetails.setDate(startFormat);
                                    reportDetails.setStatus(object.getString("status"));
                                    reportDetails.setTime("1");
                                    list.add(reportDetails);
                                }
                                // When the adapter reports success through onSucess, the same
                                // query re-runs with the captured employee and range, so the list
                                // and total refresh; onFail does nothing.
                                mAdapter = new AbsenceRecordAdapter(list, getActivity(), empID, new CustomLitner() {
                                    @Override
                                    public void onSucess(String message) {
                                        getAbsenceRecord(empID, startDate, endDate);
                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                                recyclerView.setAdapter(mAdapter);
                                tvTotal.setText(database.getLanguage("153")+myObj.getString("no_of_absenceday"));
                            }else {
                                // The adapter is still replaced so that rows from an earlier query
                                // do not stay on screen next to the server's message.
                                Constant.showMessage(getContext(),myObj.getString("message"));
                                mAdapter = new AbsenceRecordAdapter(list, getActivity(), empID, new CustomLitner() {
                                    @Override
                                    public void onSucess(String message) {
                                        getAbsenceRecord(empID, startDate, endDate);
                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                                recyclerView.setAdapter(mAdapter);
                            }


                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Uses the parameter, not the field, so a refresh started by the adapter keeps the
                // employee it was created for even if another name was picked since.
                params.put("userID", empID);
                params.put("startdate", startDate);
                params.put("enddate", endDate);
                return params;
            }
        };
        // Adding request to request queue
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Divides the millisecond gap by 86,400,000 with long division, so the fraction is dropped
     * toward zero before the result widens to double. Example: 7,862,400,000 ms gives exactly 91
     * days.
     */
    private double difference(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;

        return elapsedDays;
    }
    /**
     * Posts orgID to the subscription check endpoint; the success handler does nothing with the
     * reply, and the error handler hides the loader and toasts the error.
     */
    private void demo1() {
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_check_subscription.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };
        // Adding request to request queue
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }


    /**
     * Dialog that opens on today's date, blocks future dates and writes the chosen date into the
     * EditText given at construction.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        EditText editText;
        public DatePickerFragment(EditText editText) {
            this.editText = editText;
        }

        /**
         * The no-arg form leaves editText null, so onDateSet writes nothing; the framework uses
         * this constructor when it recreates the fragment.
         */
        public DatePickerFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker picker= pickerDialog.getDatePicker();
            // The max date is now, so neither end of a range can be picked in the future.
            pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            return  pickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            DecimalFormat mFormat=new DecimalFormat("00");
            // month is zero-based, hence the +1; the "00" pattern pads both parts, so day 5 of
            // month index 2 gives 05/03/ followed by the year, matching the dd/MM/yyyy that submit
            // parses.
            String date = mFormat.format (Double.valueOf(day)) + "/" + mFormat.format(Double.valueOf(month+1))+"/"+year;
            if (editText == null) {
                return;
            }
            editText.setText(date);
        }
    }

}
