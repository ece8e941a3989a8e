/*
 * Lets an admin pick an employee, load that employee's remaining leave balances from the server,
 * overwrite those balances, and open a detail screen for one leave type. On creation it labels
 * every view with strings from Database.getLanguage. If a network is connected, it then posts the
 * organisation ID to fetch the employee list, which fills the index-aligned name array and list
 * and feeds the searchable spinner. Picking an employee, from the spinner or from the list dialog,
 * sets empID, which the balance request, the update request and the four leave cards all read, so
 * a pick must come first. Requests go through the shared Volley queue or the Webi client, with a
 * LoadingView shown while they run.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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
import com.example.adminyantra2.miverix.activity.LeaveDetail;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveReport extends Fragment implements View.OnClickListener {
    private EditText edtEmployee, edtStartDate, edtEndDate;
    private Button btnSubmit, btnView;
    /**
     * Employee display names in server order; index i here matches list.get(i), so a picked
     * position maps a name to its user ID. Stays null until an employee list has loaded.
     */
    private String[] name;
    private SearchableSpinner sp_emp;
    ArrayAdapter<String> adapter;
    private Database database;
    private ArrayList<Employee> list;
    /**
     * ID of the picked employee, or "" until a pick is made; the leave cards test isEmpty on it,
     * and the balance and update requests send it as userID.
     */
    private String empID = "";
    /**
     * The tvSick-style views show "label: count" and are rewritten by each balance load; the
     * ...Leave views only carry the leave-type label.
     */
    private TextView tvSick, tvEarn, tvCasual, tvCompensatory, tvSickLeave, tvEarnLeave, tvCasualLeave, tvCompensatoryLeave;
    /**
     * Clicking one of these cards opens LeaveDetail for that leave type, provided empID is set.
     */
    private CardView cardSick, cardEarn, cardCasual, cardCompensatory;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Database is created before initView because setLabel and the title both read localized
        // strings from it.
        View view = inflater.inflate(R.layout.leave_report, container, false);
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("40"));
        initView(view);
        return view;
    }

    /**
     * Wires every clickable view to this fragment's onClick, hooks the spinner, writes the labels,
     * then starts the employee load only if a network is connected, otherwise showing the offline
     * warning.
     */
    private void initView(View view) {
        edtEmployee = view.findViewById(R.id.edtEmployee);
        edtStartDate = view.findViewById(R.id.edtStartDate);
        edtEndDate = view.findViewById(R.id.edtEndDate);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnView = view.findViewById(R.id.btnView);
        btnSubmit.setOnClickListener(this);
        edtEmployee.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);
        btnView.setOnClickListener(this);
        tvSick = view.findViewById(R.id.tvSick);
        tvEarn = view.findViewById(R.id.tvEarn);
        tvCasual = view.findViewById(R.id.tvCasual);
        tvCompensatory = view.findViewById(R.id.tvCompensatory);
        tvSickLeave = view.findViewById(R.id.tvSickLeave);
        tvEarnLeave = view.findViewById(R.id.tvEarnLeave);
        tvCasualLeave = view.findViewById(R.id.tvCasualLeave);
        tvCompensatoryLeave = view.findViewById(R.id.tvCompensatoryLeave);
        cardSick = view.findViewById(R.id.cardSick);
        cardEarn = view.findViewById(R.id.cardEarn);
        cardCasual = view.findViewById(R.id.cardCasual);
        cardCompensatory = view.findViewById(R.id.cardCompensatory);
        cardSick.setOnClickListener(this);
        cardEarn.setOnClickListener(this);
        cardCasual.setOnClickListener(this);
        cardCompensatory.setOnClickListener(this);

        sp_emp = view.findViewById(R.id.sp_emp);
        // Position i indexes both name and list, which getEmployee fills in the same loop. For
        // example, with users [A with ID 7, B with ID 9], picking position 1 writes "B" into the
        // field and sets empID to "9".
        sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                edtEmployee.setText(name[i]);
                empID = list.get(i).getUserID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Labels are set before any request, so the count views read ": 0" until a balance
        // arrives.
        setLabel();
        if (isNetworkAvailable()) {
            getEmployee();
        } else {
            showMessage();
        }
    }

    /**
     * Each count view starts as its label plus ": 0"; getRemainingLeave replaces the number, or
     * resets it to 0 when the server reports no success.
     */
    private void setLabel() {
        edtEmployee.setHint(database.getLanguage("73"));
        edtStartDate.setHint(database.getLanguage("45"));
        edtEndDate.setHint(database.getLanguage("46"));
        btnSubmit.setText(database.getLanguage("36"));
        btnView.setText(database.getLanguage("31"));
        tvSick.setText(database.getLanguage("33") + ": 0");
        tvCasual.setText(database.getLanguage("34") + ": 0");
        tvEarn.setText(database.getLanguage("32") + ": 0");
        tvCompensatory.setText(database.getLanguage("134") + ": 0");
        tvSickLeave.setText(database.getLanguage("33"));
        tvCasualLeave.setText(database.getLanguage("34"));
        tvEarnLeave.setText(database.getLanguage("32"));
        tvCompensatoryLeave.setText(database.getLanguage("134"));
    }

    /**
     * Non-cancelable warning with a single button that only dismisses it; the caller does not
     * retry, so the user must tap again once online.
     */
    private void showMessage() {
        new androidx.appcompat.app.AlertDialog.Builder(getContext())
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

    /**
     * Posts orgID to api_get_employeelist1.php and, on a "success" status (case-insensitive),
     * rebuilds name and list from the "users" array, then hands name to the spinner.
     */
    private void getEmployee() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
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
                        // The loading view is hidden before parsing, so a parse failure below
                        // still clears it.
                        loadingView.hide();
                        try {
                            // list is replaced on every response before the status check, so a
                            // non-success reply leaves it empty.
                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // Sized to the array length so name and list end the loop with
                                // equal length, keeping positions aligned.
                                name = new String[jsonArray.length()];
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    employee.setName(object.getString("fullName"));
                                    employee.setUserID(object.getString("userID"));
                                    name[count] = object.getString("fullName");
                                    list.add(employee);
                                }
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
                // The message is built from the VolleyError's string form, not from a server body.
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
        // The app's one request queue sends it.
        RequestQueue queue = Utility.getRequestQueue(getContext());
        queue.add(stringRequest);
    }

    /**
     * Backs the spinner with the name array, so spinner positions equal indices into name and
     * list.
     */
    private void setSpiner(String[] name) {
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, name);
        sp_emp.setAdapter(adapter);
        sp_emp.setTitle("Select");
    }

    /**
     * Webi counterpart of getRemainingLeave: sets the balance URL on WebiConfig, then posts orgID
     * and userID with up to 5 retries and a 15000 ms read timeout; a failure reports an int code.
     */
    private void getRemainingLeave1(String userID) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_balance_leave.php");
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String Response, String where) {
                loadingView.hide();
                try {
                    JSONObject myObj = new JSONObject(Response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        // getInt throws if a key is missing or not numeric; the catch below then
                        // leaves the earlier counts on screen.
                        tvSick.setText(database.getLanguage("33") + ": " + myObj.getInt("seakleave"));
                        tvCasual.setText(database.getLanguage("34") + ": " + myObj.getInt("casualleave"));
                        tvEarn.setText(database.getLanguage("32") + ": " + myObj.getInt("earnleave"));
                        tvCompensatory.setText(database.getLanguage("134") + ": " + myObj.getInt("compensatory"));
                        loadingView.hide();
                    } else {
                        // A non-success status shows the server's message and resets all four
                        // counts to 0, so no stale balance of a previous employee stays visible.
                        loadingView.hide();
                        showToast(myObj.getString("message"));
                        tvSick.setText(database.getLanguage("33") + ": 0");
                        tvCasual.setText(database.getLanguage("34") + ": 0");
                        tvEarn.setText(database.getLanguage("32") + ": 0");
                        tvCompensatory.setText(database.getLanguage("134") + ": 0");
                    }
                } catch (Exception e) {
                    loadingView.hide();
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("userID", userID)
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
     * Called from btnSubmit with empID; userID is final because the anonymous getParams reads it
     * when Volley sends the request.
     */
    private void getRemainingLeave(final String userID) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_balance_leave.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hiding first means every path below, including the catch, leaves no
                        // spinner running.
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // Keys read here are seakleave, casualleave, earnleave and
                            // compensatory; each becomes "label: n", e.g. a seakleave of 4 shows
                            // as the sick label followed by ": 4".
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                tvSick.setText(database.getLanguage("33") + ": " + myObj.getInt("seakleave"));
                                tvCasual.setText(database.getLanguage("34") + ": " + myObj.getInt("casualleave"));
                                tvEarn.setText(database.getLanguage("32") + ": " + myObj.getInt("earnleave"));
                                tvCompensatory.setText(database.getLanguage("134") + ": " + myObj.getInt("compensatory"));
                                loadingView.hide();
                            } else {
                                loadingView.hide();
                                showToast(myObj.getString("message"));
                                tvSick.setText(database.getLanguage("33") + ": 0");
                                tvCasual.setText(database.getLanguage("34") + ": 0");
                                tvEarn.setText(database.getLanguage("32") + ": 0");
                                tvCompensatory.setText(database.getLanguage("134") + ": 0");
                            }
                        } catch (Exception e) {
                            loadingView.hide();
                            e.fillInStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                // Network or HTTP failures only toast; the counts keep their previous values.
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                // Sent as given by the caller, which may be "" if the field text was set without a
                // pick.
                params.put("userID", userID);
                return params;
            }
        };
        RequestQueue queue = Utility.getRequestQueue(getContext());
        queue.add(stringRequest);
    }


    /**
     * Dispatches on view ID; the employee field, date fields, two buttons and four cards all share
     * this listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edtEmployee) {
            // A list dialog is offered as an alternative to the spinner, only once name holds at
            // least one entry.
            if (name != null && name.length > 0) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setTitle(database.getLanguage("73"));
                alert.setItems(name, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Same index mapping as the spinner listener: position i selects name[i]
                        // and list.get(i).
                        edtEmployee.setText(name[i]);
                        empID = list.get(i).getUserID();
                    }
                });
                alert.show();
            } else {
                showToast("No Employee Found");
            }
        } else if (view.getId() == R.id.edtStartDate) {
            // The picker gets the target field through its constructor and writes the chosen date
            // into it.
            DialogFragment start = new DatePickerFragment(edtStartDate);
            start.show(getFragmentManager(), "datePicker");
        } else if (view.getId() == R.id.edtEndDate) {
            DialogFragment end = new DatePickerFragment(edtEndDate);
            end.show(getFragmentManager(), "datePicker");
        } else if (view.getId() == R.id.btnSubmit) {
            // Submit checks the employee text, not empID, before fetching balances.
            String employee = edtEmployee.getText().toString();
            if (employee.isEmpty()) {
                showToast(database.getLanguage("44"));
                return;
            }
            if (isNetworkAvailable()) {
                // Fetches balances for the current empID; offline shows the warning instead.
                getRemainingLeave(empID);
            } else {
                showMessage();
            }
        } else if (view.getId() == R.id.btnView) {
            // The update dialog needs an employee name in the field; its submit sends empID.
            String employeeName = edtEmployee.getText().toString();
            if (employeeName.isEmpty()) {
                showToast(database.getLanguage("44"));
                return;
            }
            showDialog();
        } else if (view.getId() == R.id.cardSick) {
            // Each card needs a picked employee ID; the string passed on becomes the "leave" extra
            // for LeaveDetail.
            if (empID.isEmpty()) {
                showToast(database.getLanguage("44"));
                return;
            }
            startIntent("Sick Leave");
        } else if (view.getId() == R.id.cardEarn) {
            if (empID.isEmpty()) {
                showToast(database.getLanguage("44"));
                return;
            }
            startIntent("Earned Leave");
        } else if (view.getId() == R.id.cardCasual) {
            if (empID.isEmpty()) {
                showToast(database.getLanguage("44"));
                return;
            }
            startIntent("Casual Leave");
        } else if (view.getId() == R.id.cardCompensatory) {
            if (empID.isEmpty()) {
                showToast(database.getLanguage("44"));
                return;
            }
            startIntent("Compensatory Leave");
        }
    }

    /**
     * Opens LeaveDetail with the employee ID, the name shown in the field and the leave-type label
     * as extras.
     */
    private void startIntent(String leave) {
        Intent intent = new Intent(getContext(), LeaveDetail.class);
        intent.putExtra("userID", empID);
        intent.putExtra("name", edtEmployee.getText().toString());
        intent.putExtra("leave", leave);
        getActivity().startActivity(intent);
    }


    /**
     * True only when an active network exists and reports connected; a null active network counts
     * as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void showToast(String title) {
        // Response callbacks can arrive after the fragment is detached, when getContext is null;
        // the toast is skipped then.
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), title, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Date picker dialog that writes the chosen date into the EditText it was given. The
     * no-argument constructor leaves editText null, and onDateSet then writes nothing.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        EditText editText;

        public DatePickerFragment(EditText editText) {
            this.editText = editText;
        }

        public DatePickerFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date in the default time zone.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            pickerDialog.getDatePicker();
            return pickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            DecimalFormat df = new DecimalFormat("00");
            // DatePicker months are zero-based, hence month + 1; DecimalFormat "00" pads to two
            // digits, so day 5 with month index 2 becomes "05/03/" followed by the year.
            String date = df.format(day) + "/" + df.format(month + 1) + "/" + year;
            if (editText == null) {
                return;
            }
            editText.setText(date);
        }
    }

    /**
     * Builds the update_leave dialog with four balance fields; it is non-cancelable, so only its
     * Submit or Cancel button closes it.
     */
    private void showDialog() {
        final LayoutInflater li = LayoutInflater.from(getActivity());
        final View confirmDialog = li.inflate(R.layout.update_leave, null);
        final AppCompatTextView tvLeaveRecord = confirmDialog.findViewById(R.id.tvLeaveRecord);
        final TextInputLayout layoutEarn = confirmDialog.findViewById(R.id.layoutEarn);
        final TextInputLayout layoutSick = confirmDialog.findViewById(R.id.layoutSick);
        final TextInputLayout layoutCasual = confirmDialog.findViewById(R.id.layoutCasual);
        final TextInputLayout layoutCompensatory = confirmDialog.findViewById(R.id.layoutCompensatory);
        final EditText edtEarn = confirmDialog.findViewById(R.id.edtEarn);
        // Moves the cursor to the end of any text the layout preset in the field; the same is done
        // for each field below.
        edtEarn.setSelection(edtEarn.getText().length());
        final EditText edtSick = confirmDialog.findViewById(R.id.edtSick);
        edtSick.setSelection(edtSick.getText().length());
        final EditText edtCasual = confirmDialog.findViewById(R.id.edtCasual);
        edtCasual.setSelection(edtCasual.getText().length());
        final EditText edtCompensatory = confirmDialog.findViewById(R.id.edtCompensatory);
        edtCompensatory.setSelection(edtCompensatory.getText().length());
        tvLeaveRecord.setText(database.getLanguage("31"));
        layoutEarn.setHint(database.getLanguage("32"));
        layoutSick.setHint(database.getLanguage("33"));
        layoutCasual.setHint(database.getLanguage("34"));
        layoutCompensatory.setHint(database.getLanguage("134"));
        final Button btnSubmit = confirmDialog.findViewById(R.id.btnSubmit);
        btnSubmit.setText(database.getLanguage("36"));
        final Button btnCancel = confirmDialog.findViewById(R.id.btnCancel);
        btnCancel.setText(database.getLanguage("65"));
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(confirmDialog);
        final AlertDialog alertDialog = alert.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // Validates in the order earn, sick, casual, compensatory; only the first empty field gets
        // an error, and the dialog stays open until all four are filled.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String earn = edtEarn.getText().toString().trim();
                String sick = edtSick.getText().toString().trim();
                String casual = edtCasual.getText().toString().trim();
                String compensatory = edtCompensatory.getText().toString().trim();
                if (earn.isEmpty()) {
                    edtEarn.setError(database.getLanguage("190"));
                } else if (sick.isEmpty()) {
                    edtSick.setError(database.getLanguage("191"));
                } else if (casual.isEmpty()) {
                    edtCasual.setError(database.getLanguage("192"));
                } else if (compensatory.isEmpty()) {
                    edtCompensatory.setError(database.getLanguage("192"));
                } else if (isNetworkAvailable()) {
                    // The dialog is dismissed right after the request is queued, without waiting
                    // for the server's answer; the result arrives later as a toast.
                    insertLeave(earn, sick, casual, compensatory);
                    alertDialog.dismiss();
                } else {
                    // Offline keeps the dialog open with its typed values, so the user can retry
                    // after reconnecting.
                    showMessage();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Webi counterpart of insertLeave: posts the same seven fields to api_update_leave.php with 5
     * retries and a 15000 ms read timeout.
     */
    private void insertLeave1(String earnleave, String seakleave, String casualleave, String compensatory) {
        TimeZone tz = TimeZone.getDefault();
        // The device's time zone ID, such as "Europe/Paris", is sent so the server can interpret
        // the update in local time.
        String zone = tz.getID();

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_update_leave.php");
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String Response, String where) {
                loadingView.hide();
                try {
                    JSONObject myObj = new JSONObject(Response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        showToast(myObj.getString("message"));
                        loadingView.hide();
                    } else {
                        loadingView.hide();
                        showToast(myObj.getString("message"));
                    }
                } catch (Exception e) {
                    loadingView.hide();
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("userID", empID)
                .addPost("earnleave", earnleave)
                .addPost("seakleave", seakleave)
                .addPost("casualleave", casualleave)
                .addPost("compensatory", compensatory)
                .addPost("timezone", zone)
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
     * Posts orgID, empID, the four values as typed (trimmed by the caller) and the device time
     * zone ID to api_update_leave.php; success and failure alike show the server's message.
     */
    private void insertLeave(final String earnleave, final String seakleave, final String casualleave, final String compensatory) {

        TimeZone tz = TimeZone.getDefault();
        // zone is effectively final, which lets the anonymous getParams capture it.
        String zone = tz.getID();
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_update_leave.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // Either status only toasts; the balance counts on screen are not
                            // refreshed after an update.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                showToast(myObj.getString("message"));
                                loadingView.hide();
                            } else {
                                loadingView.hide();
                                showToast(myObj.getString("message"));
                            }
                        } catch (Exception e) {
                            loadingView.hide();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                // empID is read from the field when Volley builds the body, not when insertLeave
                // is called.
                params.put("userID", empID);
                params.put("earnleave", earnleave);
                params.put("seakleave", seakleave);
                params.put("casualleave", casualleave);
                params.put("compensatory", compensatory);
                params.put("timezone", zone);
                return params;
            }
        };
        RequestQueue queue = Utility.getRequestQueue(getContext());
        queue.add(stringRequest);
    }

    /**
     * Posts orgID to api_check_subscription.php through the shared queue; on a Volley error it
     * hides the loading view and toasts the error text.
     */
    private void demo1() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };
        RequestQueue queue = Utility.getRequestQueue(getContext());
        queue.add(stringRequest);
    }
}
