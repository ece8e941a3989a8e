/*
 * Lets a user pick an employee from a list fetched from the server, then shows that employee's
 * work-from-home rows (start date, end date, status) in a RecyclerView. onCreateView inflates the
 * layout and hands it to initView, which labels the screen from the local language table and, only
 * when a network is connected, calls getEmployee to load names through Volley. Tapping the name
 * field opens a dialog built from the name array. The chosen index is looked up in listEmployee,
 * and its user ID goes to getRecord, which posts through Webi and rebuilds the adapter from the
 * reply. name and listEmployee are filled together in one loop, so their indices must stay
 * aligned.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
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
import com.example.adminyantra2.miverix.adapter.WorkFromHomeAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.WorkFromHome;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkFromHomeReport extends Fragment implements View.OnClickListener {

    /**
     * Rows currently shown. Each getRecord reply swaps in a fresh list and a new adapter rather
     * than changing this one in place.
     */
    private ArrayList<WorkFromHome> list;
    /**
     * Employees from the last getEmployee reply, in the same order as name, so one dialog position
     * indexes both.
     */
    private ArrayList<Employee> listEmployee;
    private RecyclerView recyclerView;
    /**
     * Recreated on every getRecord outcome, including the empty cases, so the RecyclerView shows
     * only what the latest reply produced.
     */
    private RecyclerView.Adapter mAdapter;
    private EditText edtEmpName;
    /**
     * Local table of translated strings. Every title and label here comes from getLanguage, which
     * yields an empty string for a key with no row.
     */
    private Database db;
    /**
     * name holds the dialog items. It stays null until an employee load succeeds and is reset to
     * null when parsing fails.
     */
    private String empID,name[];
    /**
     * tvNodata is shown when a reply gives no usable rows and hidden when the status is success.
     */
    private TextView tvStartDate,tvEndDate,tvStatus,tvNodata;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_from_home, container, false);
        initView(view);
        return view;

    }


    /**
     * Runs on each view creation: binds views, fills labels, wires the name field, and starts the
     * employee load only if a network is connected. Offline, a translated toast appears, and
     * nothing is fetched until the view is created again.
     */
    private void initView(View view) {
        db=new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(db.getLanguage("307"));
        edtEmpName=view.findViewById(R.id.edtEmpName);
        tvStartDate=view.findViewById(R.id.tvStartDate);
        tvEndDate=view.findViewById(R.id.tvEndDate);
        tvStatus=view.findViewById(R.id.tvStatus);
        tvStartDate.setText(db.getLanguage("45"));
        tvEndDate.setText(db.getLanguage("46"));
        tvStatus.setText(db.getLanguage("263"));
        tvNodata=view.findViewById(R.id.tvNodata);
        // Tapping the field opens the employee picker in onClick.
        edtEmpName.setOnClickListener(this);
        list=new ArrayList<>();
        recyclerView=view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        if (isNetworkAvailable()){
            getEmployee();
        } else {
            Toast toast=Toast.makeText(getContext(), db.getLanguage("147"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }

    }

    /**
     * Posts the chosen user ID and the stored organisation ID through Webi, then builds one
     * WorkFromHome per element of the reply's data array. A data array of two objects yields two
     * rows. Every element must carry startdate, enddate and status, or the catch block discards
     * the whole reply.
     */
    private void getRecord(final String empID) {
        /* Progress-Dialog */
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        // The spinner is hidden first thing in both the response and the failure callbacks, so
        // either outcome removes it.
        loadingView.show();
        // The default URL is set through WebiConfig before the Webi request below is built and
        // connected.
        WebiConfig.init().setDefaultUrl(Constant.baseURL+"api_workfromhome_3month.php");
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                loadingView.hide();
                try {
                    list = new ArrayList<>();
                    list.clear();

                    JSONObject myObj = new JSONObject(response);
                    String status = myObj.getString("status");
                    // Compared case-insensitively, so SUCCESS and success both count.
                    if (status.equalsIgnoreCase("success")) {
                        tvNodata.setVisibility(View.GONE);
                        JSONArray jsonArray = myObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            WorkFromHome reportDetails = new WorkFromHome();
                            reportDetails.setFormDate(object.getString("startdate"));
                            reportDetails.setToDate(object.getString("enddate"));
                            reportDetails.setStatus(object.getString("status"));
                            list.add(reportDetails);
                        }
                        mAdapter = new WorkFromHomeAdapter(list);
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        tvNodata.setVisibility(View.VISIBLE);
                        mAdapter = new WorkFromHomeAdapter(list);
                        recyclerView.setAdapter(mAdapter);
                        showToast(myObj.getString("message"));
                    }
                }catch (Exception e){
                    e.fillInStackTrace();
                    list = new ArrayList<>();
                    mAdapter = new WorkFromHomeAdapter(list);
                    recyclerView.setAdapter(mAdapter);
                    tvNodata.setVisibility(View.VISIBLE);
                }
            }
        }).setMethod(Methods.POST)
                .addPost("userid",empID)
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .setRetryTimes(5).setReadTimeOut(15000).setOnFailed(new OnFailed() {
            @Override
            public void failed(int error) {
                loadingView.hide();
                showToast("Error Code: "+error);
            }
        }).connect();

    }
    /**
     * Posts the organisation ID with Volley and fills listEmployee and name in one pass over the
     * users array, so entry i of each describes the same employee. With three users, both hold
     * three entries, and dialog position 2 maps to the third userID. A non-success status leaves
     * listEmployee empty and name at its previous value.
     */
    private void getEmployee() {
        /* Progress-Dialog */
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL+"api_get_employeelist1.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loadingView.hide();
                            listEmployee = new ArrayList<>();
                            listEmployee.clear();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // Sized from the array first so each loop index has a slot.
                                name=new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Employee employee = new Employee();
                                    employee.setName(object.getString("fullName"));
                                    employee.setUserID(object.getString("userID"));
                                    name[i] = object.getString("fullName");
                                    listEmployee.add(employee);
                                }
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            name = null;
                            listEmployee = new ArrayList<>();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: "+error);
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }

        };
        // The app's one request queue sends it.
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }
    private void showToast(String msg) {

    }
    /**
     * Only the name field is handled. The chosen position indexes both name and listEmployee,
     * which relies on getEmployee filling them together. Choosing position 0 shows name[0] and
     * loads records for the first employee's userID.
     */
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.edtEmpName){
            final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(getContext());
            alertDialog1.setTitle(db.getLanguage("223"));
            alertDialog1.setItems(name, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int Position) {
                    edtEmpName.setText(name[Position]);
                    getRecord(listEmployee.get(Position).getUserID());
                }
            });
            alertDialog1.show();

        }
    }
    /**
     * True only when an active network exists and reports connected. The fragment must be
     * attached, because the service is reached through getActivity().
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
