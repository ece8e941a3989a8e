/*
 * Lets a user pick an employee and a date range, fetches that employee's in/out movement records
 * from the server and lists them. onCreateView calls initView, which sets labels, puts today's
 * date in both date fields and prepares the list. If a network is up, it also loads the employee
 * list through Volley. That response fills listEmployee and name in the same order, feeding both
 * the searchable spinner and the name dialog, and either selection stores empID. Submit reformats
 * the dates and posts them with empID through Webi, then turns the returned rows into Location
 * items shown by MovementAdapter.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.adapter.MovementAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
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

public class MovementRecord extends Fragment implements View.OnClickListener {
    private TextView tvTitle,tvTotal;
    private Database db;

    private EditText edtEmpName,edtStartDate, edtEndDate;
    private Button btnSubmit;

    /**
     * Rows of the most recent report; each response replaces this list and the adapter instead of
     * updating them in place.
     */
    private ArrayList<Location> list;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;

    /**
     * Entry i matches name[i] and spinner position i, which is how a chosen position becomes a
     * userID; stays null until the employee response arrives.
     */
    private ArrayList<Employee> listEmployee;

    ArrayAdapter<String> adapter;
    private String[] name;
    /**
     * userID of the last employee chosen by either the spinner or the name dialog; submit passes
     * it unchanged, including null when nothing was chosen.
     */
    private String empID;
    private SearchableSpinner sp_emp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movement_record, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        db=new Database(getContext());
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTotal = (TextView) view.findViewById(R.id.tvTotal);

        edtEmpName = (EditText) view.findViewById(R.id.edtEmpName);
        edtStartDate = (EditText) view.findViewById(R.id.edtStartDate);
        edtEndDate = (EditText) view.findViewById(R.id.edtEndDate);
        btnSubmit= (Button) view.findViewById(R.id.btnSubmit);

        // Visible texts are looked up in Database by key, so the labels follow whatever that
        // lookup returns for the current setting.
        btnSubmit.setText(db.getLanguage("36"));
        tvTitle.setText(db.getLanguage("352"));

        btnSubmit.setOnClickListener(this);

        edtEmpName.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);

        // Both fields start on today's date as formatted by Constant; submit later parses them
        // with the dd/MM/yyyy pattern.
        edtStartDate.setText(Constant.getCurrentDateForamt1());
        edtEndDate.setText(Constant.getCurrentDateForamt1());
        list=new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.record_list);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        setLabel();
        init();

        // The employee list is requested only when a connection is active; otherwise a toast is
        // shown and listEmployee and name stay null.
        if (isNetworkAvailable()) {
            getEmployee();
        } else {
            Toast toast = Toast.makeText(getContext(), db.getLanguage("147"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


        // Volley delivers responses on the main thread after initView returns, so sp_emp is
        // assigned here before setSpiner can use it.
        sp_emp = (SearchableSpinner) view.findViewById(R.id.sp_emp);
        sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes listEmployee directly because the spinner adapter was built
                // from name, which was filled in the same loop order.
                empID = listEmployee.get(i).getUserID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void init() {

    }

    private void setLabel() {
    }

    @Override
    public void onClick(View view) {
        // The name field opens a plain list dialog as a second way to choose an employee; it
        // writes both the shown name and empID.
        if (view.getId() == R.id.edtEmpName) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(db.getLanguage("223"));
            builder.setItems(name, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    edtEmpName.setText(name[i]);
                    empID = listEmployee.get(i).getUserID();

                }
            });
            builder.show();
        } else if (view.getId() == R.id.edtStartDate) {
            // Each date field gets its own picker instance holding that field, so the chosen date
            // is written back into the field that was tapped.
            DialogFragment newFragment = new DatePickerFragment(edtStartDate);
            newFragment.show(getFragmentManager(), "datePicker");
        } else if (view.getId() == R.id.edtEndDate) {
            DialogFragment newFragment = new DatePickerFragment(edtEndDate);
            newFragment.show(getFragmentManager(), "datePicker");
        } else if (view.getId() == R.id.btnSubmit) {
            String startDate = edtStartDate.getText().toString();
            String endDate = edtEndDate.getText().toString();
            // Input is day/month/year with slashes and output is year-month-day with dashes, so
            // 31/01 of a year Y becomes Y-01-31 before it is sent.
            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
            if (startDate.isEmpty()) {
                showToast("Select Start Date");
            } else if (endDate.isEmpty()) {
                showToast("Select End Date");
            } else {
                // If either parse fails, the exception is printed and no request is sent; the user
                // sees no message in that case.
                try {
                    Date newDate = input.parse(startDate);
                    startDate = output.format(newDate);
                    newDate = input.parse(endDate);
                    endDate = output.format(newDate);
                    getAbsenceRecord(empID, startDate, endDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static so the system can recreate it with the no-argument constructor; in that case editText
     * is null and onDateSet skips the write.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        EditText editText;

        public DatePickerFragment() {
        }

        public DatePickerFragment(EditText editText) {
            this.editText = editText;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog always opens on the current day, not on the date already in the field.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            pickerDialog.getDatePicker();
            return pickerDialog;
        }


        public void onDateSet(DatePicker view, int year, final int month, int day) {
            //+1 because January is zero

            DecimalFormat mFormat = new DecimalFormat("00");
            // Calendar months start at zero, hence month + 1; DecimalFormat "00" pads to two
            // digits, so day 5 with month index 2 gives "05/03/" followed by the year.
            final String selectedDate = mFormat.format(Double.valueOf(day)) + "/" + mFormat.format(Double.valueOf(month + 1)) + "/" + year;
            if (editText != null) {
                editText.setText(selectedDate);
            }
        }
    }

    /**
     * Network callbacks can run after the fragment has left its activity, when getContext() is
     * null and a Toast cannot be built.
     */
    private void showToast(String msg) {
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check treats
        // as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Posts userID, orgID, indate and outdate to the in/out report endpoint and shows a loading
     * indicator until either the response or the failure callback hides it.
     */
    private void getAbsenceRecord(final String empID, final String startDate, final String endDate) {
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        // The endpoint is set on the shared WebiConfig default before each call, so this request
        // goes to the report endpoint.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_inoutreport.php");
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);

                            // status is compared case-insensitively; on any other value the list
                            // is still reset to empty and the server's message is shown.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                int count = 0;
                                while (count < jsonArray.length()) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Location reportDetails = new Location();
                                    // Every field is read with getString, so a missing key in any
                                    // row throws and the whole response falls to the catch block.
                                    reportDetails.setCreatedate(object.getString("dateinout"));
                                    reportDetails.setLatitude(object.getString("latitude"));
                                    reportDetails.setLongitude(object.getString("longitude"));
                                    reportDetails.setAddress(object.getString("locationname"));
                                    reportDetails.setType(object.getString("type"));
                                    reportDetails.setTime(object.getString("timeinout"));
                                    list.add(reportDetails);
                                    count++;
                                }
                                mAdapter = new MovementAdapter(list,getActivity());
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter = new MovementAdapter(list,getActivity());
                                recyclerView.setAdapter(mAdapter);
                                showToast(myObj.getString("message"));
                            }
                        } catch (Exception e) {
                            // If parsing throws, the previous rows are cleared and the error is
                            // shown.
                            e.fillInStackTrace();
                            if (getContext() != null) {
                                list.clear();
                                mAdapter = new MovementAdapter(list,getActivity());
                                recyclerView.setAdapter(mAdapter);
                                showToast("Error: " + e.getMessage());
                            }
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("userID", empID)
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("indate", startDate)
                .addPost("outdate", endDate)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int errorCode) {
                        // Only the numeric code reaches the user; the list keeps whatever rows it
                        // showed before.
                        loadingView.hide();
                        showToast("Error Code: " + errorCode);
                    }
                })
                .connect();
    }

    /**
     * Loads the organisation's employees with a Volley POST; orgID goes in the form body through
     * getParams, which Volley calls when building the request.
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
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            listEmployee = new ArrayList<>();
                            listEmployee.clear();
                            JSONObject myObj = new JSONObject(response);
                            // On a non-success status the loader is hidden and nothing else
                            // changes, so no spinner adapter is set.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // name is sized to the row count and filled at the same index as
                                // listEmployee, keeping the two aligned for both selection paths.
                                name = new String[jsonArray.length()];
                                int count = 0;
                                while (count < jsonArray.length()) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    employee.setName(object.getString("fullName"));
                                    employee.setUserID(object.getString("userID"));
                                    name[count] = object.getString("fullName");
                                    listEmployee.add(employee);
                                    count++;
                                }
                                // The spinner gets its adapter only after a successful parse of
                                // every row.
                                setSpiner(name);

                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            showToast("Error: " + e.getMessage());
                        }
                    }

                },

                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        // The VolleyError is shown through its string form, which may not be a
                        // numeric code despite the label.
                        showToast("Error Code: " + error);
                    }

                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> innlogParam = new HashMap<String, String>();
                innlogParam.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return innlogParam;
            }
        };

        // The app's one request queue sends it.
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Builds a dropdown adapter over the names; SearchableSpinner uses the title on its search
     * dialog.
     */
    private void setSpiner(final String[] name) {
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, name);
        sp_emp.setAdapter(adapter);
        sp_emp.setTitle("Select");
    }
}
