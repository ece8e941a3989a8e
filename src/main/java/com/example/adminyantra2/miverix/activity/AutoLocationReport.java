/*
 * Fetches one employee's recorded location points from the server and lists them. onCreate takes
 * one of two paths, chosen by the TYPE extra. The first calls getReport directly. The second runs
 * initSelection, which loads employees with Volley through getEmployee and routes taps to onClick.
 * Picking an employee, from the spinner or from the dialog, writes empID; submit checks it,
 * converts the two dates and then calls getReport. listEmployee and name are built together in
 * getEmployee and read by the same index, so both ways of picking an employee work only after that
 * response has arrived. Each report response installs a fresh AutoLocationAdapter.
 */
package com.example.adminyantra2.miverix.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.miverix.R;
import com.miverix.databinding.AutoLocationReportBinding;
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
 * Hourly auto-location report of one employee over a date range. TYPE "register" comes with
 * userID, startDate and endDate (yyyy-MM-dd) and loads at once with the selection card hidden.
 * TYPE "dash" lets the user pick the employee and the dates first. Tapping a row shows the
 * point on ViewLocation.
 */
public class AutoLocationReport extends AppCompatActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate before anything else runs; every view in this screen is reached through
     * it.
     */
    private AutoLocationReportBinding binding;
    private Database database;
    /**
     * Null until getEmployee gets a success response. Each success replaces it rather than
     * appending to it.
     */
    private ArrayList<Employee> listEmployee;
    /**
     * Filled in step with listEmployee, so name[i] is the name of listEmployee.get(i).
     */
    private String[] name;
    /**
     * Empty means no employee is chosen yet, and submit refuses to send while it stays empty. It
     * is set by the spinner listener and by the picker dialog, whichever ran last.
     */
    private String empID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView, because the root view passed there comes
        // from it.
        binding = AutoLocationReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        database = new Database(this);
        if (getSupportActionBar() != null) {
            // The title text is looked up by key in the local Database, so the label follows the
            // language stored there.
            getSupportActionBar().setTitle(database.getLanguage("272"));
        }

        // A RecyclerView lays out nothing without a layout manager, so this is set before any
        // adapter arrives from getReport.
        binding.recordList.setLayoutManager(new LinearLayoutManager(this));

        String type = getIntent().getStringExtra("TYPE");
        // Calling equalsIgnoreCase on the literal means a missing TYPE extra gives false rather
        // than a crash, and the screen falls through to the selection mode.
        if ("register".equalsIgnoreCase(type)) {
            binding.cardSelection.setVisibility(View.GONE);
            if (Utility.isNetworkAvailable(AutoLocationReport.this)) {
                // The extras are passed straight to the server with no date conversion, unlike
                // submit, so the caller has to supply yyyy-MM-dd already.
                getReport(getIntent().getStringExtra("userID"),
                        getIntent().getStringExtra("startDate"),
                        getIntent().getStringExtra("endDate"));
            } else {
                // When offline, only the warning dialog appears; nothing retries the load later.
                showMessage();
            }
        } else {
            initSelection();
        }
    }

    /**
     * Sets up the employee and date pickers of the "dash" mode. Both dates start on today.
     */
    private void initSelection() {
        binding.edtEmployee.setHint(database.getLanguage("73"));
        binding.edtStartDate.setHint(database.getLanguage("45"));
        binding.edtEndDate.setHint(database.getLanguage("46"));
        binding.btnSubmit.setText(database.getLanguage("36"));
        // submit parses these fields with dd/MM/yyyy, so the prefilled value has to follow that
        // pattern or submit ends in its catch block.
        binding.edtStartDate.setText(Constant.getCurrentDateForamt1());
        binding.edtEndDate.setText(Constant.getCurrentDateForamt1());

        binding.edtEmployee.setOnClickListener(this);
        binding.edtStartDate.setOnClickListener(this);
        binding.edtEndDate.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);

        // Fires when the spinner's selection changes. The index i addresses name and listEmployee
        // alike, because getEmployee fills both in the same loop.
        binding.spEmp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                binding.edtEmployee.setText(name[i]);
                empID = listEmployee.get(i).getUserID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The employee list is fetched only in this selection mode; the register path never fills
        // name or listEmployee.
        if (Utility.isNetworkAvailable(AutoLocationReport.this)) {
            getEmployee();
        } else {
            showMessage();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edtEmployee) {
            // name stays null until getEmployee succeeds, so a tap before then, or after a failed
            // load, shows the toast instead of an empty dialog.
            if (name != null && name.length > 0) {
                new AlertDialog.Builder(this)
                        .setTitle(database.getLanguage("73"))
                        .setItems(name, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Writes the same two values the spinner listener writes, using
                                // the dialog's index into the shared arrays.
                                binding.edtEmployee.setText(name[which]);
                                empID = listEmployee.get(which).getUserID();
                            }
                        })
                        .show();
            } else {
                showToast("No Employee Found");
            }
        } else if (v.getId() == R.id.edtStartDate) {
            pickDate(binding.edtStartDate);
        } else if (v.getId() == R.id.edtEndDate) {
            pickDate(binding.edtEndDate);
        } else if (v.getId() == R.id.btnSubmit) {
            submit();
        }
    }

    /**
     * The fields hold dd/MM/yyyy and the server takes yyyy-MM-dd.
     */
    private void submit() {
        String startDate = binding.edtStartDate.getText().toString();
        String endDate = binding.edtEndDate.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast appears even
        // when several fields are missing.
        if (empID.isEmpty()) {
            showToast(database.getLanguage("44"));
        } else if (startDate.isEmpty()) {
            showToast(database.getLanguage("154"));
        } else if (endDate.isEmpty()) {
            showToast(database.getLanguage("155"));
        } else {
            // SimpleDateFormat is lenient by default. For example, "05/03/2024" becomes
            // "2024-03-05", while an impossible day such as "31/02/2024" rolls over to
            // "2024-03-02" instead of being rejected.
            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date start = input.parse(startDate);
                Date end = input.parse(endDate);
                if (Utility.isNetworkAvailable(AutoLocationReport.this)) {
                    getReport(empID, output.format(start), output.format(end));
                } else {
                    showMessage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a date picker on today and writes the picked day into the field as dd/MM/yyyy.
     */
    private void pickDate(final EditText editText) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Pads to two digits, and the month comes in zero-based, hence the +1. For
                // example, day 5 with month index 2 of 2024 is written as "05/03/2024".
                DecimalFormat mFormat = new DecimalFormat("00");
                editText.setText(mFormat.format(day) + "/" + mFormat.format(month + 1) + "/" + year);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Loads the hourly locations of userID between the two yyyy-MM-dd dates. A non-success
     * status clears the list and shows the server's message.
     */
    private void getReport(String userID, String startDate, String endDate) {
        // The overlay is hidden in both the response callback and the failure callback, so every
        // finished request clears it.
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        // The endpoint is set through WebiConfig just before the request is built. Webi.with then
        // posts to this default URL.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_autolocation_report.php");

        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        // Hidden before parsing, so the overlay goes away even if the JSON below
                        // throws.
                        loadingView.hide();
                        try {
                            ArrayList<Location> list = new ArrayList<>();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                // getString throws when a key is missing, so one incomplete entry
                                // sends the whole response to the catch block and no rows are
                                // shown.
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Location location = new Location();
                                    location.setCreatedate(object.getString("date"));
                                    location.setTime(object.getString("time"));
                                    location.setAddress(object.getString("locationname"));
                                    location.setLatitude(object.getString("latitude"));
                                    location.setLongitude(object.getString("longitude"));
                                    list.add(location);
                                }
                                // A new adapter replaces the old one, so earlier results never mix
                                // with this range.
                                binding.recordList.setAdapter(new AutoLocationAdapter(list));
                            } else {
                                // Setting an empty adapter clears the rows of any earlier report
                                // before the server's message is shown.
                                binding.recordList.setAdapter(new AutoLocationAdapter(list));
                                showToast(myObj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("Unable to load report");
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(this).getOrgID())
                .addPost("userID", userID)
                .addPost("startdate", startDate)
                .addPost("enddate", endDate)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        // The code given by the library is shown as it is, with no lookup.
                        showToast("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    /**
     * Loads the organisation's employees for the spinner and the picker dialog.
     */
    private void getEmployee() {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();
        // A Volley POST. Volley builds the form body from getParams below, so orgID is the only
        // field sent.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_employeelist1.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // A fresh list and a fresh array are built on each success. The
                                // array is sized from the JSON length, so name[i] and
                                // listEmployee.get(i) always refer to the same entry.
                                listEmployee = new ArrayList<>();
                                name = new String[jsonArray.length()];
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    employee.setName(object.getString("fullName"));
                                    employee.setUserID(object.getString("userID"));
                                    name[count] = object.getString("fullName");
                                    listEmployee.add(employee);
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AutoLocationReport.this,
                                        android.R.layout.simple_spinner_dropdown_item, name);
                                binding.spEmp.setAdapter(adapter);
                                binding.spEmp.setTitle("Select");
                            } else {
                                // On a non-success status the previous list and arrays stay as
                                // they were.
                                showToast(myObj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("Unable to load employees");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        // Shows the VolleyError's own string form, not a numeric code.
                        showToast("Error Code: " + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // orgID is read when Volley builds the body, not when the request object is
                // created.
                params.put("orgID", InternalStorage.getmInstance(AutoLocationReport.this).getOrgID());
                return params;
            }
        };
        // The request runs asynchronously on the shared queue, and Volley delivers both callbacks
        // on the main thread, so they can touch views directly.
        Utility.getRequestQueue(this).add(stringRequest);
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showMessage() {
        // The dialog cannot be cancelled, so only its single button closes it.
        new AlertDialog.Builder(this)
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
     * One row per recorded point: date, time and location name. A tap opens ViewLocation.
     */
    private class AutoLocationAdapter extends RecyclerView.Adapter<AutoLocationAdapter.Holder> {
        /**
         * Holds the list that was passed in; the constructor does not copy it.
         */
        private final ArrayList<Location> list;

        AutoLocationAdapter(ArrayList<Location> list) {
            this.list = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_auto_location_report, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Declared final so the click listener captures this row's point rather than the loop
            // position.
            final Location location = list.get(position);
            holder.tvDate.setText(location.getCreatedate());
            holder.tvTime.setText(location.getTime());
            holder.tvLocation.setText(location.getAddress());
            // The listener is set again on every bind because holders are recycled; a reused row
            // would otherwise open the point it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AutoLocationReport.this, ViewLocation.class);
                    // Latitude and longitude travel as the strings the server sent, under the keys
                    // LAT and LAN.
                    intent.putExtra("LAT", location.getLatitude());
                    intent.putExtra("LAN", location.getLongitude());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private final TextView tvDate, tvTime, tvLocation;

            /**
             * Views are looked up once per holder, and rebinding then reuses them.
             */
            Holder(View view) {
                super(view);
                tvDate = view.findViewById(R.id.tvDate);
                tvTime = view.findViewById(R.id.tvTime);
                tvLocation = view.findViewById(R.id.tvLocation);
            }
        }
    }
}
