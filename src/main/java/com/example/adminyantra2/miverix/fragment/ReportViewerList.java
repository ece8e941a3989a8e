/*
 * Lists the organisation's report-viewer records (id, name, mobile, email, country code) fetched
 * from the server, with a button that opens the screen for adding one. initView sets up the
 * RecyclerView and calls getReportViewer if a network is connected; otherwise it shows a warning
 * dialog. getReportViewer posts the org ID with Volley, rebuilds listEmployee from the users array
 * and binds it through ReportViewerAdapter, which also receives this fragment.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.ReportViewerAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.ReportViwer;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportViewerList extends Fragment {
    private Button btn_new;
    private Database database;
    private TextView tvHeading;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Holds ReportViwer items despite its name; one list object is kept for the fragment's life
     * and is cleared, not replaced, on each response, so adapters built from it see later changes.
     */
    private ArrayList<ReportViwer> listEmployee;

    public ReportViewerList() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_report_viewer_list, container, false);
        initView(view);
        ((DashboardActivity)getActivity()).setActionBarTitle("Create/Edit Senior Observer");
        return view;
    }

    private void initView(View view) {
        database=new Database(getContext());
        tvHeading= (TextView) view.findViewById(R.id.tvHeading);
        tvHeading.setText(database.getLanguage("361"));
        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
        btn_new= (Button) view.findViewById(R.id.btn_new);
        listEmployee=new ArrayList<>();

        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Offline, no request is made and the list stays empty until the view is created again.
        if(isNetworkAvailable()){
            getReportViewer();
        }else {
            showMessage();
        }
        btn_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the contents of R.id.frame and adds the change to the back stack, so
                // Back returns here, recreates this view and fetches the list again.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame, new AddReportViewer()).addToBackStack("fragment");
                ft.commit();
            }
        });
    }


    private void showMessage() {
        // Because of setCancelable(false), the dialog closes only through its positive button.
        new AlertDialog.Builder(getContext())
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

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Public so code outside this class can reload the list.
     */
    public void getReportViewer() {
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        String url= Constant.baseURL+"api_get_reportviewer.php";
        StringRequest stringRequest=new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            loadingView.hide();
                try {
                    // Cleared before parsing, so a failure partway through leaves only the records
                    // read so far.
                    listEmployee.clear();
                    JSONObject myObj = new JSONObject(response);
                    if(myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray= myObj.getJSONArray("users");
                        // An empty users array sets no adapter, so whatever adapter was set before
                        // stays in place.
                        if(jsonArray.length()!=0) {
                            for (int count = 0; count < jsonArray.length(); count++) {
                                JSONObject object = jsonArray.getJSONObject(count);
                                ReportViwer reportDetails = new ReportViwer();
                                reportDetails.setReportviewer_id(object.getString("reportviewer_id"));
                                reportDetails.setReportviewer_name(object.getString("reportviewer_name"));
                                reportDetails.setReportviewer_mobile(object.getString("reportviewer_mobile"));
                                reportDetails.setReportviewer_email(object.getString("reportviewer_email"));
                                reportDetails.setReportviewer_countrycode(object.getString("reportviewer_countrycode"));
                                listEmployee.add(reportDetails);
                            }
                            mAdapter = new ReportViewerAdapter(listEmployee, getActivity(), ReportViewerList.this);
                            recyclerView.setAdapter(mAdapter);
                        }
                    }else {
                        // Any non-success status binds the cleared, empty list.
                        mAdapter = new ReportViewerAdapter(listEmployee, getActivity(), ReportViewerList.this);
                        recyclerView.setAdapter(mAdapter);
                    }
                }catch (Exception e){
                    e.fillInStackTrace();
                    // Redraws the current adapter, if there is one, against the partly filled list
                    // before the exception is reported.
                    if(mAdapter!=null) mAdapter.notifyDataSetChanged();
                    showToast("Error: "+e);
                }
            }
        },
                new Response.ErrorListener() {
                        @Override
                    public void onErrorResponse(VolleyError error) {
                    loadingView.hide();
                    showToast("Error Code: "+error);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
            Map<String,String> map=new HashMap<>();
            // Volley calls getParams when it builds the POST body, which sends orgID as a form
            // field.
            map.put("orgID",InternalStorage.getmInstance(getContext()).getOrgID());
            return map;
            }
        };

        // The app's one request queue sends it.
        RequestQueue requestQueue= Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    private void showToast(String msg) {
        // Skips the toast once the fragment is detached and has no context.
        if(getContext()==null) return;
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }
}
