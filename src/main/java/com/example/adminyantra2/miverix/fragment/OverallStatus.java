/*
 * Shows an organisation's employee-status counters and links to the deleted-employees screen.
 * Creating the view binds seven counter labels and one button, then immediately POSTs the stored
 * orgID to the employee-status endpoint. A successful reply fills each label from the JSON field
 * of matching meaning. Any other reply, a parse failure or a network error is reported in a short
 * toast. The button swaps this fragment for DeletedEmp inside the activity's frame container.
 */
package com.example.adminyantra2.miverix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OverallStatus extends Fragment{

    /**
     * These labels are written only by the success branch of getDetails, so they show their layout
     * defaults until a successful reply arrives.
     */
    private TextView tvSubFor,tvActivated,tvAssistAdmin,tvSeniorObserver,tvtotal,tvyetAdded,tvDeactivated;
    private Button btnDeleted;

    /**
     * The view is inflated without attaching it to the container, because the fragment manager
     * attaches the returned view itself.
     */
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_status, container, false);
        registerUI(view);
        return view;
    }

    private void registerUI(View view) {
        tvSubFor = view.findViewById(R.id.tvSubFor);
        tvActivated = view.findViewById(R.id.tvActivated);
        tvAssistAdmin = view.findViewById(R.id.tvAssistAdmin);
        tvSeniorObserver = view.findViewById(R.id.tvSeniorObserver);
        tvtotal = view.findViewById(R.id.tvtotal);
        tvyetAdded = view.findViewById(R.id.tvyetAdded);
        tvDeactivated = view.findViewById(R.id.tvDeactivated);
        btnDeleted = view.findViewById(R.id.btnDeleted);

        // Adding the replacement to the back stack lets Back return here. The view is then
        // rebuilt, so the counters are fetched again.
        btnDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame, new DeletedEmp()).addToBackStack("fragment");
                ft.commit();
            }
        });

        // The request starts only after every label is bound, because the response callback writes
        // into those fields.
        getDetails();
    }

    private void getDetails() {

        // The spinner is attached to the host activity and is hidden in both the success and error
        // callbacks, so it never stays up after the request ends.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // Volley builds the POST form body from getParams and delivers both callbacks on the main
        // thread, so the labels can be updated directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL +
                "api_employeestatus.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        loadingView.hide();

                        try {
                            JSONObject myObj = new JSONObject(response);

                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")){
                                // Each getString throws if its key is missing. Labels set before
                                // that key keep their new values, and the rest keep their old
                                // ones; the catch below then shows the exception message.
                                tvSubFor.setText(myObj.getString("subscribed_for"));
                                tvActivated.setText(myObj.getString("activated"));
                                tvAssistAdmin.setText(myObj.getString("assistancecount"));
                                tvSeniorObserver.setText(myObj.getString("seniorobserver_admin"));
                                tvtotal.setText(myObj.getString("total"));
                                tvyetAdded.setText(myObj.getString("yet_to_be_added"));
                                tvDeactivated.setText(myObj.getString("deactivated"));

                            }else {
                                // A non-success reply must still carry "message". Without it, the
                                // catch toast is shown instead.
                                showToast(myObj.getString("message"));
                            }
                        } catch (Exception e) {
                            showToast("Error: " + e.getMessage());
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        // The toast text is the VolleyError's string form, not only a numeric
                        // code.
                        showToast("Error Code: " + error);

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }
        };
        RequestQueue rQueue = Utility.getRequestQueue(getContext());
        rQueue.add(stringRequest);
    }

    private void showToast(String message) {
        // A reply can arrive after the fragment is detached, when getContext returns null. The
        // toast is then skipped instead of failing.
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
