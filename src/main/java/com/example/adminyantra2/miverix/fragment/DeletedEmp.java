/*
 * Lists the employees the server reports as deleted for the stored organisation. onCreateView
 * calls initView, which sets up a vertical RecyclerView and calls getEmployee only when a
 * connected network exists; otherwise it shows a localized toast and the list stays empty.
 * getEmployee shows a loading spinner and POSTs the orgID. On a "success" response it builds
 * Employee objects and installs a new DeletedEmpAdapter. Failures are reported through showToast,
 * which does nothing once the fragment has no Context.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.adapter.DeletedEmpAdapter;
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

public class DeletedEmp extends Fragment {
    private Database db;
    /**
     * Replaced with a new DeletedEmpAdapter on every successful response rather than updated in
     * place.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView recyclerView;
    private ArrayList<Employee> listEmployee;

    public DeletedEmp() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deleted_emp, container, false);
        initView(view);

        return view;
    }

    /**
     * To inilize RecyclerView with value
     */

    private void initView(View view) {
        // Created first because the offline toast below takes its text from db.
        db = new Database(getContext());
        recyclerView = (RecyclerView) view.findViewById(R.id.record_list);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Offline, no request is made and the RecyclerView keeps no adapter, so nothing is listed.
        if (isNetworkAvailable()) {
            getEmployee();
        } else {
            Toast toast = Toast.makeText(getContext(), db.getLanguage("147"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Show a short toast in the center of the screen
     *
     * @param text
     */
    private void showToast(String text) {
        // Volley callbacks can arrive after the fragment is detached, when getContext returns null
        // and Toast.makeText would fail.
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * To check Internet between device and WebServer
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or the active one is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Get Data from Web server using Volley
     */
    private void getEmployee() {
        // The spinner is attached to the activity, not the fragment view, so both callbacks below
        // must hide it.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_deleted_employee.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing so it disappears even when the JSON handling
                        // throws.
                        loadingView.hide();
                        try {
                            listEmployee = new ArrayList<>();
                            listEmployee.clear();
                            JSONObject myObj = new JSONObject(response);
                            // The status comparison ignores case. For example,
                            // {"status":"SUCCESS","data":[]} passes and yields an adapter with
                            // zero rows. Any other status leaves the earlier adapter, if one
                            // exists, untouched.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    // getString throws JSONException when any of the four keys is
                                    // missing. The whole list is then dropped in the catch below,
                                    // not just that row.
                                    employee.setName(object.getString("fullName"));
                                    employee.setDate(object.getString("deleted_date"));
                                    employee.setEmail(object.getString("email"));
                                    employee.setMobile(object.getString("mobile"));
                                    listEmployee.add(employee);
                                }
                                // The fragment itself is handed to the adapter along with the list
                                // and the activity.
                                mAdapter = new DeletedEmpAdapter(listEmployee, getActivity(), DeletedEmp.this);
                                recyclerView.setAdapter(mAdapter);
                            }
                        } catch (Exception e) {
                            // Catches every failure in the block, including a non-JSON body or a
                            // missing "status" or "data" field.
                            Log.e("DeletedEmp", "Failed to read deleted employees", e);
                            showToast("Error: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        // The message is the VolleyError's toString, not a numeric HTTP status.
                        showToast("Error Code: " + error);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // orgID is the only form field; the server filters deleted employees by it.
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

}
