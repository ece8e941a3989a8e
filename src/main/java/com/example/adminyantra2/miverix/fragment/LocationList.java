/*
 * Shows the current organisation's saved locations in a list and lets the user add one. registerUI
 * wires the RecyclerView and the add button, then calls getlocation, which posts the orgID and
 * builds a new LocationListAdapter from the "users" array of the reply. The add button opens
 * SetNewLocation with request code 1. onActivityResult turns that activity's extras into a
 * Location and hands it to addLocation, which posts it and, on a success status, calls getlocation
 * again so the list is rebuilt from the server. One list instance is shared by every load and
 * cleared before each parse.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.SetNewLocation;
import com.example.adminyantra2.miverix.adapter.LocationListAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationList extends Fragment {


    /**
     * Backing rows for the adapter; each new LocationListAdapter receives this same instance, so
     * clearing it also empties the rows of whichever adapter currently holds it.
     */
    private ArrayList<Location> list;
    private Button btnAdd;
    private RecyclerView rvlocation;
    /**
     * Replaced with a new adapter on every parsed reply rather than updated in place; it stays
     * null until the first reply is parsed, which the catch block in getlocation checks for.
     */
    private RecyclerView.Adapter mAdapter;
    private TextView tvDate,tvAction,tvHolidayName;
    private Database database;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        final View view = inflater.inflate(R.layout.fragment_location_list, container, false);
        registerUI(view);

        return view;
    }

    private void registerUI(View view) {
        // The Database is created before the title is set because the title text comes from its
        // getLanguage lookup; the cast means this fragment only works when hosted by
        // DashboardActivity, and any other host throws ClassCastException.
        database = new Database(getContext());
        ((DashboardActivity)getActivity()).setActionBarTitle(database.getLanguage("357"));
        btnAdd=(Button)view.findViewById(R.id.btnAdd);
        rvlocation=(RecyclerView)view.findViewById(R.id.rvlocation);
        list=new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvlocation.setLayoutManager(mLayoutManager);
        rvlocation.setItemAnimator(new DefaultItemAnimator());
        // The fetch runs on every view creation, including when the fragment's view is rebuilt
        // after coming back from the back stack.
        getlocation();

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mM = new Intent(getActivity(),SetNewLocation.class);
                // Calling the fragment's own startActivityForResult routes the result to this
                // fragment's onActivityResult, which checks for this request code 1.
                startActivityForResult(mM,1);
            }
        });
    }
    /**
     * Fetches every location for the current orgID and rebuilds the adapter. Requests go through
     * one shared Volley request queue.
     */
    public void getlocation (){
        // The overlay is shown before the request is queued; both the response listener and the
        // error listener hide it.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_multi_location.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loadingView.hide();
                            // Because the list is cleared first, a reply whose status is not
                            // success still ends with an empty list, since the else branch also
                            // builds an adapter over the cleared list.
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            // The status match ignores case; a reply without a "status" key throws
                            // JSONException and goes to the catch block instead of either branch.
                            if(myObj.getString("status").equalsIgnoreCase("success")){
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                int count = 0;
                                // Each element must carry all five string keys; getString throws
                                // on a missing one, so parsing stops there and the previous
                                // adapter, which shares this list, is notified in the catch with
                                // only the rows read so far.
                                while (count < jsonArray.length()) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Location loc = new Location();
                                    loc.setLocationID(object.getString("locationID"));
                                    loc.setAddress(object.getString("address"));
                                    loc.setLocation(object.getString("location"));
                                    loc.setLatitude(object.getString("latitude"));
                                    loc.setLongitude(object.getString("longitude"));
                                    list.add(loc);
                                    count++;

                                }
                                mAdapter = new LocationListAdapter(list,getActivity(),LocationList.this);
                                rvlocation.setAdapter(mAdapter);

                            }
                            else {
                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                mAdapter = new LocationListAdapter(list,getActivity(),LocationList.this);
                                rvlocation.setAdapter(mAdapter);
                            }

                        } catch (Exception e) {
                            // Bad JSON or missing keys end up here; the adapter is told the list
                            // changed and the user gets a message.
                            e.fillInStackTrace();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            showToast("Could not load locations.");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the list and adapter are left as they were; only
                // the overlay is hidden and the VolleyError's text is shown.
                loadingView.hide();
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The orgID is read from InternalStorage when Volley builds the request body, not
                // when getlocation was called.
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };
        // The app's one request queue sends it.
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }
    /**
     * Posts one new location for the current organisation. A success status shows the server's
     * message and reloads through getlocation instead of appending locally, so the list shows what
     * the server stored; any other status only shows the message and leaves the list untouched.
     */
    public void addLocation (final Location location){
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_insert_multi_location.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            if(myObj.getString("status").equalsIgnoreCase("success")){
                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                getlocation();

                            }
                            else {
                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                            showToast("Could not save the location.");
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
                Map<String, String> params = new HashMap<>();
                params.put("latitude", location.getLatitude());
                params.put("longitude", location.getLongitude());
                // The Location's name field is sent under the key "locationname", while the
                // address and coordinates go out under their own names.
                params.put("locationname", location.getLocation());
                params.put("address", location.getAddress());
                params.put("orgID",InternalStorage.getmInstance(getContext()).getOrgID());

                return params;
            }
        };
        // The app's one request queue sends it.
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }
    /**
     * Returns silently when the fragment is detached, since a reply can arrive after the fragment
     * has left its activity and getContext is then null.
     */
    private void showToast(String s) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK and RESULT_CANCELED are handled independently; any other result code for
        // request 1 does nothing.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                String result=data.getStringExtra("result");
                // The "result" extra becomes the address and the "name" extra becomes the location
                // name, with latitude and longitude copied under their own keys.
                Location location = new Location();
                location.setLatitude(data.getStringExtra("latitude"));
                location.setLongitude(data.getStringExtra("longitude"));
                location.setAddress(data.getStringExtra("result"));
                location.setLocation(data.getStringExtra("name"));
                addLocation(location);
            }
            // Android delivers RESULT_CANCELED when SetNewLocation finishes without setting a
            // result, so nothing is posted in that case.
            if (resultCode == Activity.RESULT_CANCELED) {
                showToast("Please set location.");
            }
        }
    }

}
