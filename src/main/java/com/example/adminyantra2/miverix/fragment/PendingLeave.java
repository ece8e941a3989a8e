/*
 * Lists the pending leave requests of one user: it loads them from the server with a Volley POST
 * and shows them through PendingLeaveAdapter. onCreateView reads the "name" and "userID"
 * arguments, sets the action bar title, prepares the RecyclerView and calls getPendingLeave. The
 * adapter is built with a reference to this fragment, and refresh runs the same request again for
 * a given user id. Each load builds a new list and a new adapter from the JSON "data" array, and a
 * non-success status shows the server's message over an empty list.
 */
package com.example.adminyantra2.miverix.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.PendingLeaveAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.LeaveReport;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingLeave extends Fragment {
    private RecyclerView recyclerView;
    private ArrayList<LeaveReport> list;
    private RecyclerView.Adapter mAdapter;
    /**
     * Set in onCreateView but not read by the methods of this fragment.
     */
    private Database database;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pending_leave, container, false);
        database = new Database(getContext());
        // getArguments() must not be null here; unlike PagingMessageResponse, nothing catches a
        // missing bundle.
        String name = getArguments().getString("name");

        ((DashboardActivity)getActivity()).setActionBarTitle(name);
        recyclerView =  view.findViewById(R.id.list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The user id is read once here and passed on; refresh takes it as a parameter instead of
        // reading the arguments again.
        String userID=getArguments().getString("userID");
        getPendingLeave(userID);
        return view;
    }

    /**
     * Public so that code holding this fragment, such as the adapter it is passed to, can reload
     * the list after a leave changes.
     */
    public void refresh(String userID){
        getPendingLeave(userID);
    }

    private void getPendingLeave1(String userID) {
        TimeZone tz = TimeZone.getDefault();
        String zone=tz.getID();
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0,100,100,0)
                .attachTo(getActivity());
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL+"api_get_pending_leave.php");
        Webi.with(getActivity())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    LeaveReport report = new LeaveReport();
                                    SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                                    SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                                    Date newDate = null, newDate1 = null;
                                    newDate = (Date) output.parse(object.getString("startdate"));
                                    newDate1 = (Date) output.parse(object.getString("enddate"));
                                    String startdate = input.format(newDate);
                                    String enddate = input.format(newDate1);
                                    report.setFrom(startdate);
                                    report.setTo(enddate);
                                    report.setLeaveName(object.getString("type"));
                                    report.setLeaveid(object.getString("leaveid"));
                                    report.setUserID(object.getString("userid"));
                                    report.setDaycount(object.getString("daycount"));
                                    list.add(report);
                                }
                                mAdapter = new PendingLeaveAdapter(getActivity(), list, PendingLeave.this);
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                mAdapter = new PendingLeaveAdapter(getActivity(), list, PendingLeave.this);
                                recyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("userID",userID)
                .addPost("timezone", zone)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(), "ERROR CODE: "+code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }

    private void getPendingLeave(final String userID) {
        TimeZone tz = TimeZone.getDefault();
        // The device's time zone id, for example "Asia/Kolkata", is sent with the request; it is
        // final because getParams reads it later, when Volley builds the body.
        final String zone=tz.getID();
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0,100,100,0)
                .attachTo(getActivity());
        loadingView.show();
        String URL_GET_LEAVE_REPORT = Constant.baseURL+"api_get_pending_leave.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GET_LEAVE_REPORT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The loading view is hidden first, so it also disappears when parsing
                            // throws below.
                            loadingView.hide();
                            // A new list is made for each response, so the previous adapter keeps
                            // its old list and the rows are replaced, not merged.
                            list = new ArrayList<>();
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    LeaveReport report = new LeaveReport();
                                    SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                                    // The formatter named output parses the server's "yyyy-MM-dd",
                                    // and the one named input formats it as "dd/MM/yyyy"; the
                                    // fields are the same, only their order and separators change.
                                    SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                                    Date newDate = null, newDate1 = null;
                                    newDate = (Date) output.parse(object.getString("startdate"));
                                    newDate1 = (Date) output.parse(object.getString("enddate"));
                                    String startdate = input.format(newDate);
                                    String enddate = input.format(newDate1);
                                    report.setFrom(startdate);
                                    report.setTo(enddate);
                                    report.setLeaveName(object.getString("type"));
                                    report.setLeaveid(object.getString("leaveid"));
                                    report.setUserID(object.getString("userid"));
                                    // The day count is kept as the server's string and is not
                                    // computed from the two dates.
                                    report.setDaycount(object.getString("daycount"));
                                    list.add(report);
                                }
                                mAdapter = new PendingLeaveAdapter(getActivity(), list, PendingLeave.this);
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // The new list is still empty in this branch, so attaching an
                                // adapter clears any rows shown from an earlier load.
                                mAdapter = new PendingLeaveAdapter(getActivity(), list, PendingLeave.this);
                                recyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // A row with a bad date or a missing key ends parsing here; the
                            // adapter is not replaced, so the rows from the previous load stay on
                            // screen.
                            Log.e("PendingLeave", "Could not read pending leave response", e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                // The VolleyError is turned into text through its toString, so the toast shows the
                // error class and message rather than a numeric code.
                showToast("Error Code: " +error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the organisation id
                // is read from InternalStorage at that moment and not when the request is created.
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("userID",userID);
                params.put("timezone", zone);
                return params;
            }
        };

        // The app's one request queue sends it.
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    private void showToast(String s) {
        // Checks for a null context because the error callback can run after the fragment has been
        // detached.
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
