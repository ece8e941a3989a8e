/*
 * Shows one paging message, identified by the P_ID argument, together with its sender, date and
 * list of receivers. The MSG and path arguments are shown at once. A POST with the id to the
 * paging-details endpoint then overwrites the message, the attachment path and the reply link, and
 * adds the date, sender and receivers. Two buttons open DocumentBrowser: one with the reply PDF
 * URL held in the static PDF_PATH, the other with baseURL plus the attachment path. The path field
 * is shared between the argument setup, the response handler and the attachment click handler, so
 * a click always uses the latest value.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.adapter.EmpListAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagingDetails extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private ArrayList<Employee> listEmployee;
    private TextView tvdate,tvSentTo,tvsender,tvMessage;
    private Button btnviewReply, btnAttach;
    /**
     * This is a path that is appended to baseURL. The value "No Image Found" marks a message
     * without an attachment and hides the attachment button.
     */
    String path = "";
    /**
     * Because this field is static, it is shared by every instance. It is written only when a
     * reply reports replyflag YES, and in every other case the reply button is hidden, so the
     * button is never shown without a fresh value.
     */
    static String PDF_PATH = "";

    private Database database;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paging_details, container, false);
        registerUI(view);
        return view;
    }


    private void registerUI(View view) {
        listEmployee = new ArrayList<>();
        btnviewReply = (Button) view.findViewById(R.id.btnviewReply);
        tvMessage = view.findViewById(R.id.tvMessage);
        // The arguments bundle must be present. The message argument fills the text before the
        // network reply, and the reply then replaces it.
        tvMessage.setText(getArguments().getString("MSG"));
        tvdate = view.findViewById(R.id.tvdate);
        btnAttach = (Button) view.findViewById(R.id.btnAttach);
        tvSentTo = view.findViewById(R.id.tvSentTo);
        tvsender = view.findViewById(R.id.tvsender);

        recyclerView = (RecyclerView) view.findViewById(R.id.rvUser);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The paging id is captured as final so that getParams can send it as "pagingID".
        final String pid = getArguments().getString("P_ID");

        btnviewReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getContext(), DocumentBrowser.class);
                // PDF_PATH is read when the button is clicked, so the value stored by the latest
                // reply is used.
                intent1.putExtra("URL", PDF_PATH);
                startActivity(intent1);
            }
        });
        // If the path argument is absent, getString returns null and the comparison throws. The
        // exception is swallowed here, and the button keeps the visibility set in the layout until
        // the reply decides it.
        try {
            path = getArguments().getString("path");
            if (path.equalsIgnoreCase("No Image Found")){
                btnAttach.setVisibility(View.GONE);
            }else {
                btnAttach.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){}

        btnAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent(getContext(), DocumentBrowser.class);
                // The click reads the path field at that moment, so after a reply it opens the
                // server's path rather than the argument's.
                intent1.putExtra("URL", Constant.baseURL+path);
                startActivity(intent1);
            }
        });

        getPagingetails(pid);
    }

    private void getPagingetails(final String pid) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_pagingdetails.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        loadingView.hide();

                        try {
                            // A new list is built for each reply, so receivers from an earlier
                            // reply never mix with the current ones.
                            listEmployee = new ArrayList<>();
                            listEmployee.clear();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");

                            // These header fields are applied before status is checked, so they
                            // update even when status is not "success". A missing key aborts every
                            // step that comes after it.
                            String replyflag = myObj.getString("replyflag");
                            if (replyflag.equalsIgnoreCase("YES")){
                                btnviewReply.setVisibility(View.VISIBLE);
                                PDF_PATH = myObj.getString("pdf_path");
                            }else {
                                btnviewReply.setVisibility(View.GONE);
                            }

                            tvMessage.setText(myObj.getString("msg"));
                            path = myObj.getString("path");

                            if (path.equalsIgnoreCase("No Image Found")){
                                btnAttach.setVisibility(View.GONE);
                            }else {
                                btnAttach.setVisibility(View.VISIBLE);
                            }

                            String outTime = myObj.getString("date");
                            // The parser reads the yyyy-MM-dd HH:mm:ss form, and the formatter
                            // writes the same instant as dd-MM-yyyy HH:mm:ss, keeping the time but
                            // reversing the date order.
                            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                            Date newDate = null;
                            try {
                                newDate = input.parse(outTime);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            String endDateF = output.format(newDate);
                            tvdate.setText("Date: " + endDateF);


                            String senttoAll = myObj.getString("senttoAll");
                            // This label only states whether the message went to everyone. The
                            // individual receivers appear in the list below it.
                            if (senttoAll.equalsIgnoreCase("YES")){
                                tvSentTo.setText("Sent To All");
                            }else {
                                tvSentTo.setText("Sent To ");
                            }

                            // The sender is shown as "name (designation)", and each receiver below
                            // uses the same layout.
                            tvsender.setText(myObj.getString("senderName")+" ("+myObj.getString("designation")+")");



                            // Only the receiver list depends on status. On a non-success reply the
                            // list and adapter are left as they were.
                            if (status.equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("receivers");

                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    employee.setName(object.getString("empName")+" ("+object.getString("designation")+")");
                                    listEmployee.add(employee);
                                }

                                // A new adapter is set for each reply. It receives this fragment
                                // together with the freshly built list.
                                mAdapter = new EmpListAdapter(listEmployee, getActivity(), PagingDetails.this);
                                recyclerView.setAdapter(mAdapter);
                            }
                        }
                        catch (Exception e) {
                            // This only refills the stack trace and logs nothing. A failure leaves
                            // every view as far as the update reached, with no message to the
                            // user.
                            e.fillInStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only hides the spinner, so the screen keeps whatever the
                        // arguments filled in.
                        loadingView.hide();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("pagingID", pid);
                return map;
            }
        };
        RequestQueue rQueue = Utility.getRequestQueue(getContext());
        rQueue.add(stringRequest);
    }


}
