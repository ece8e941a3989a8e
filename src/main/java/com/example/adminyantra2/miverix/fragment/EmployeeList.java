/*
 * Fragment hosted in DashboardActivity that loads the organisation's employees from
 * api_get_employeelist1.php into an EmployeeListAdapter, and reloads them through getEmployeeList.
 * The adapter calls back into it for editing (replace), device resets (resetEmployee) and location
 * picks (onSelectLocation). A picked place comes back through onActivityResult, is written into
 * the matching list entry and then posted to api_set_location.php. The list field is shared by the
 * adapter, the result handler and setLocation, which all index it by the same position. The four
 * buttons swap R.id.frame to other fragments, each with a back-stack entry.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.example.adminyantra2.miverix.activity.SetLocation;
import com.example.adminyantra2.miverix.adapter.EmployeeListAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists every employee of the organisation, active and deactivated, with the row actions of
 * EmployeeListAdapter, and opens the add-staff, assist-admin, deactivated-staff and senior-observer
 * screens.
 */
public class EmployeeList extends Fragment implements View.OnClickListener, EmployeeListAdapter.SetLocation {
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private Button btnAddEmployee, btnAddAssistance, btnDeactivatedList, btnaddReportViewer;
    /**
     * One list object serves the whole view: getEmployeeList clears and refills it in place.
     * Positions from the adapter, onActivityResult and setLocation therefore all point into the
     * same entries.
     */
    private ArrayList<Employee> list = new ArrayList<>();
    /**
     * Replaced on every load, and onActivityResult notifies whichever instance is current.
     */
    private EmployeeListAdapter mAdapter;
    private Database database;

    public EmployeeList() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.employee_list, container, false);
        // The cast requires the host to be DashboardActivity. The title joins language keys "5"
        // and "6" with a space.
        database = new Database(getActivity());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("5") + " " + database.getLanguage("6"));

        init(view);

        return view;
    }

    private void init(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        btnAddEmployee = (Button) view.findViewById(R.id.btnAddEmployee);
        btnAddAssistance = (Button) view.findViewById(R.id.btnAddAssistance);
        btnDeactivatedList = (Button) view.findViewById(R.id.btnDeactivatedList);
        btnaddReportViewer = (Button) view.findViewById(R.id.btnaddReportViewer);

        btnAddEmployee.setOnClickListener(this);
        btnAddAssistance.setOnClickListener(this);
        btnDeactivatedList.setOnClickListener(this);
        btnaddReportViewer.setOnClickListener(this);

        // The adapter receives this empty list before any data, so the screen starts blank until
        // the reply arrives.
        list = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new EmployeeListAdapter(list, getActivity(), this, this);
        recyclerView.setAdapter(mAdapter);

        // The network is checked only here, since getEmployeeList itself does no check.
        if (Utility.isNetworkAvailable(getContext())) {
            getEmployeeList();
        } else {
            showMessage();
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, and each tap builds a new fragment instance.
        if (v.getId() == R.id.btnAddEmployee) {
            replaceFragment(new AddEmployee());
        } else if (v.getId() == R.id.btnAddAssistance) {
            replaceFragment(new AddAssistance());
        } else if (v.getId() == R.id.btnDeactivatedList) {
            replaceFragment(new AssistanceList());
        } else if (v.getId() == R.id.btnaddReportViewer) {
            replaceFragment(new ReportViewerList());
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // With the back-stack entry, Back returns to this list. This fragment's view is then
        // created again, so init runs once more and reloads the employees.
        ft.replace(R.id.frame, fragment).addToBackStack("fragment");
        ft.commit();
    }

    /**
     * Opens fragment in R.id.frame with the argument "userID", which EditEmployee reads.
     */
    public void replace(Fragment fragment, String userID) {
        // The arguments must be set before the transaction attaches the fragment, and the target
        // reads "userID" from them.
        Bundle bundle = new Bundle();
        bundle.putString("userID", userID);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, fragment).addToBackStack("fragment").commit();
    }

    private void showMessage() {
        // The dialog is not cancelable, so only its button closes it; its texts come from language
        // keys "66", "75" and "71".
        new AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Loads every employee of the stored orgID, active or not, and shows them in the list. The
     * adapter also calls this after an activate, deactivate, delete or email change.
     */
    public void getEmployeeList() {
        // The spinner is attached to the host activity, and both callbacks hide it.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // The endpoint is set on the shared WebiConfig default URL right before the request is
        // built, as each request method here does.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_employeelist1.php");
        // The request posts only one field, the orgID stored in InternalStorage, with 5 retries
        // and a 15000 ms read timeout.
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            // Clearing first means that rows already added before a bad entry are
                            // cleared again in the catch, so a half-parsed reply never shows.
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                // Rows come from the "users" array, and each of the ten fields is
                                // read with getString. One missing key sends the whole reply to
                                // the catch.
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    employee.setUserID(object.getString("userID"));
                                    employee.setName(object.getString("fullName"));
                                    // Here "status" is the employee's own status, read from the
                                    // entry, not the status of the reply.
                                    employee.setStatus(object.getString("status"));
                                    employee.setEmpID(object.getString("empid"));
                                    employee.setDesignation(object.getString("designation"));
                                    employee.setEmail(object.getString("email"));
                                    employee.setMobile(object.getString("mobile"));
                                    employee.setLocation(object.getString("location"));
                                    employee.setLatitude(object.getString("latitude"));
                                    employee.setLongitude(object.getString("longitude"));
                                    list.add(employee);
                                }
                            } else {
                                // Any non-success status gives this fixed text, and the server's
                                // message is not read.
                                Toast toast = Toast.makeText(getContext(), "No employee found.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            list.clear();
                            // The context is checked because the reply can arrive after the
                            // fragment has left its activity.
                            if (getContext() != null) Toast.makeText(getContext(), "Failed to get data.", Toast.LENGTH_SHORT).show();
                        }
                        // A new adapter is set, because EmployeeListAdapter hides the divider of
                        // the last row and never shows it again on a reused holder.
                        mAdapter = new EmployeeListAdapter(list, getActivity(), EmployeeList.this, EmployeeList.this);
                        // The adapter and the empty text are set after both the success and the
                        // error path, so an emptied list always shows the empty text.
                        recyclerView.setAdapter(mAdapter);
                        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        // On failure the list and adapter are left as they were, so the last
                        // loaded rows stay on screen.
                        Toast toast = Toast.makeText(getContext(), "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }

    /**
     * Clears the device binding of one employee, so the staff app can be registered on another
     * phone. The server's message is shown either way.
     */
    public void resetEmployee(final String userID) {
        // The spinner is hidden by both the success and the error listener.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        // This call goes through Volley on the queue from Utility.getRequestQueue rather than
        // through Webi, and it posts only the userID.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_resetimei_employee.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        // Only the server's message is shown. A reply that isn't JSON is dropped
                        // silently, and a network error just hides the spinner.
                        try {
                            JSONObject myObj = new JSONObject(response);
                            Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("userID", userID);
                return map;
            }
        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Opens the map for the employee at position; the picked place comes back in
     * onActivityResult.
     */
    @Override
    public void onSelectLocation(int position) {
        // The place, coordinates and row position go out under "LOCATION", "LAT", "LAN" and
        // "Position". Request code 101 ties the answer back to onActivityResult.
        Intent intent = new Intent(getContext(), SetLocation.class);
        intent.putExtra("LOCATION", list.get(position).getLocation());
        intent.putExtra("LAT", list.get(position).getLatitude());
        intent.putExtra("LAN", list.get(position).getLongitude());
        intent.putExtra("Position", position);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here after super has handled them.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // When the extra is missing, the position defaults to 0, and the first employee is
                // updated.
                int position = data.getIntExtra("position", 0);
                // The entry must be updated before setLocation, which reads all four posted values
                // back from this list entry.
                list.get(position).setLocation(data.getStringExtra("result"));
                list.get(position).setLatitude(data.getStringExtra("latitude"));
                list.get(position).setLongitude(data.getStringExtra("longitude"));
                // notifyDataSetChanged redraws every row, not only the changed one.
                mAdapter.notifyDataSetChanged();
                setLocation(position);
            } else {
                // A cancel or empty result only shows this toast, and nothing is posted.
                Toast.makeText(getContext(), "Failed to get data.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the location stored on list.get(position) as the employee's work location.
     */
    private void setLocation(final int position) {
        // The spinner is hidden in both callbacks.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // The endpoint is set on the shared WebiConfig default URL just before this request is
        // built.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_set_location.php");
        // The request posts the orgID, the entry's userID, its location, latitude and longitude,
        // and a locationID of "0".
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        // The server's message is shown and nothing else changes. The list keeps
                        // the new location whatever the reply, and a reply that isn't JSON is
                        // ignored.
                        try {
                            JSONObject myObj = new JSONObject(response);
                            Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("userID", list.get(position).getUserID())
                .addPost("location", list.get(position).getLocation())
                .addPost("latitude", list.get(position).getLatitude())
                .addPost("longitude", list.get(position).getLongitude())
                .addPost("locationID", "0")
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // On failure only the code is shown. The location already written into the
                        // list stays, and nothing is posted again.
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(), "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }

}
