/*
 * Loads an organisation's deactivated employees from the server, lists them, and offers a dialog
 * for adding an assistance entry. registerUI sets up the RecyclerView, hooks the new button to
 * createAssistance and starts getEmployee at once. getEmployee posts the stored orgID with Volley,
 * parses the reply into Employee objects in the shared list and installs a new
 * DeactivitedEmployeeAdapter. That adapter's success callback calls getEmployee again, so an
 * action on a row reloads the whole list. A loading spinner covers each request and is hidden on
 * both the response and the error path.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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
import com.example.adminyantra2.miverix.adapter.DeactivitedEmployeeAdapter;
import com.example.adminyantra2.miverix.countrypicker.CountryPicker;
import com.example.adminyantra2.miverix.countrypicker.CountryPickerListener;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssistanceList extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private TextView tvHeading;

    Button btn_new;

    /**
     * Holds the rows from the latest server reply; getEmployee clears and refills it on every
     * load.
     */
    private ArrayList<Employee> list;


    public AssistanceList() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assistance_list, container, false);
        registerUI(view);
        return view;
    }

    private void registerUI(View view) {
        list = new ArrayList<>();
        tvHeading = (TextView) view.findViewById(R.id.tvHeading);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        btn_new = view.findViewById(R.id.btn_new);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        btn_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAssistance();
            }
        });

        getEmployee();

    }

    private void getEmployee() {

        // A new spinner is attached to the activity on each call, including reloads started from
        // the adapter callback.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());

        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_deactivated_emp_admin.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            // Clearing first keeps a reload from appending duplicates of rows
                            // already shown.
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            // The status match ignores case, so "success" and "SUCCESS" both take
                            // this branch; a missing status key throws and the catch below leaves
                            // the list empty.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                // Each element must carry userid and fullName; a missing key
                                // throws, and the catch skips the rest of the reply, including
                                // setting the adapter.
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    employee.setUserID(object.getString("userid"));
                                    employee.setName(object.getString("fullName"));
                                    list.add(employee);
                                }

                                // A new adapter is made on each successful load instead of
                                // notifying the old one; its onSucess callback runs getEmployee
                                // again, while onFail does nothing.
                                mAdapter = new DeactivitedEmployeeAdapter(getActivity(), list, new CustomLitner() {
                                    @Override
                                    public void onSucess(String message) {
                                        getEmployee();
                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                showToast("No Record Found ");
                                tvHeading.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                // The string form of the VolleyError is what gets shown as the code.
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

        // The app's one request queue sends it.
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    private void showToast(String s) {
        // A reply can arrive after the fragment has detached, when getContext returns null and
        // Toast.makeText would throw, so the message is dropped.
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    private void createAssistance() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The content view is passed only so the inflated layout gets proper layout params;
        // attachToRoot is false, so the dialog, not the activity, holds the view.
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_assistance, viewGroup, false);
        final EditText edtCC = dialogView.findViewById(R.id.edtCC);
        edtCC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is made on each tap; on selection it writes only the dial code into
                // the field and dismisses itself.
                final CountryPicker picker = new CountryPicker();
                picker.setListener(new CountryPickerListener() {
                    @Override
                    public void onSelectCountry(String name, String code, String dialCode) {
                        edtCC.setText(dialCode);
                        picker.dismiss();
                    }
                });
                picker.show(getFragmentManager(), "COUNTRY_CODE_PICKER");

            }
        });


        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
