/*
 * Shows an organisation's active staff in a list that can be filtered by name or employee ID, and
 * sets up attendance features for them. getEmployeeList fills the shared list from the server, and
 * getlocation fills two matching arrays of the organisation's saved locations. Tapping a row lets
 * the admin pick one of those locations or a custom place from SetLocation; the choice is written
 * into list and then posted by setLocation. The feature buttons open choice dialogs that share the
 * position field. Those dialogs either post a buffer time at once or pass a feature type and a
 * switch value to a Paging fragment.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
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
import com.example.adminyantra2.miverix.adapter.StaffmangementAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.example.adminyantra2.mobiattendance.fragment.Paging;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own View.OnClickListener, so all six feature buttons go to one onClick that
 * dispatches on the view ID. It also passes itself to StaffmangementAdapter as the adapter's last
 * constructor argument.
 */
public class StaffManagment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private EditText edtSearchName, edtSearchEmpID;
    private Button bntbAutoLocation, btnMovement, btnBuffer, btnNightAlaram, btnVideoAttendance,btnWFH_SWITCH;
    /**
     * Shared by the choice dialogs, and its meaning depends on which one set it: 1 or 2 in
     * opeChoiceDialog, 0 to 2 in opeChoiceDialogWFH. opeChoiceDialogWFH resets it to 3 (no choice)
     * when it opens; opeChoiceDialog resets it to 0 (no choice) when it opens.
     */
    private int position;
    /**
     * The full, unfiltered set of active employees. Every index given to SetLocation, setLocation
     * and onActivityResult points into this list, never into the adapter's filtered rows. The same
     * object is kept after init and only cleared and refilled.
     */
    private ArrayList<Employee> list = new ArrayList<>();
    /**
     * Replaced on each successful fetch. The row callbacks read this field when a row is tapped,
     * so getEmployee always resolves the row through the adapter that is currently attached.
     */
    private StaffmangementAdapter mAdapter;
    /**
     * Filled by getlocation in the same order as locationName, so index i in both describes the
     * same saved location for every i below the count of saved locations.
     */
    private ArrayList<Location> locationList;
    /**
     * Null until getlocation gets a success response. After that it holds one name per saved
     * location plus a final "Other" slot, which has no entry in locationList.
     */
    private CharSequence[] locationName;
    /**
     * Slot index chosen in the buffer dialog: 0 to 3 pick a time, and 10 means nothing is chosen.
     * opeChoiceDialog1 overwrites it from storage each time it opens.
     */
    private int bufferposition = 10;
    /**
     * Supplies the localized strings for titles, messages and buttons, each looked up by a numeric
     * key.
     */
    private Database database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staff_managment, container, false);
        database = new Database(getActivity());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("7") + " " + database.getLanguage("8"));

        init(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getEmployeeList();
    }

    /**
     * Must run after inflation, because it looks up every view in the inflated layout and attaches
     * the listeners, the adapter and the search watchers.
     */
    private void init(View view) {
        locationList = new ArrayList<>();
        locationName = null;
        // Starts the location request before the list is set up. Its response comes later, so rows
        // tapped before then use the SetLocation path.
        getlocation();
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        edtSearchName = (EditText) view.findViewById(R.id.edtSearchName);
        edtSearchEmpID = (EditText) view.findViewById(R.id.edtSearchEmpID);
        bntbAutoLocation = (Button) view.findViewById(R.id.bntbAutoLocation);
        btnMovement = (Button) view.findViewById(R.id.btnMovement);
        btnBuffer = (Button) view.findViewById(R.id.btnBuffer);
        btnNightAlaram = (Button) view.findViewById(R.id.btnNightAlaram);
        btnVideoAttendance = (Button) view.findViewById(R.id.btnVideoAttendance);
        btnWFH_SWITCH = (Button) view.findViewById(R.id.btnWFH_SWITCH);

        bntbAutoLocation.setOnClickListener(this);
        btnMovement.setOnClickListener(this);
        btnBuffer.setOnClickListener(this);
        btnNightAlaram.setOnClickListener(this);
        btnVideoAttendance.setOnClickListener(this);
        btnWFH_SWITCH.setOnClickListener(this);

        // The adapter below is built on this new list, and later fetches clear and refill this
        // same object.
        list = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The handler built here is repeated in getEmployeeList. A change to one needs the same
        // change in the other.
        mAdapter = new StaffmangementAdapter(list, getActivity(), new StaffmangementAdapter.CallbackInterface() {
            @Override
            public void onHandleSelection(int row) {
                // locationName stays null until getlocation gets a success response. That request
                // runs asynchronously from init, so until then every tap goes straight to
                // SetLocation. Here position is the tapped employee's index in list (the adapter's
                // row may be of a filtered list), not the field that the choice dialogs share.
                final int position = list.indexOf(mAdapter.getEmployee(row));
                if (locationName == null) {
                    Intent secondActivity = new Intent(getContext(), SetLocation.class);
                    secondActivity.putExtra("LOCATION", list.get(position).getLocation());
                    secondActivity.putExtra("LAT", list.get(position).getLatitude());
                    secondActivity.putExtra("LAN", list.get(position).getLongitude());
                    secondActivity.putExtra("Position", position);
                    startActivityForResult(secondActivity, 101);
                } else {
                    AlertDialog.Builder builderLang = new AlertDialog.Builder(getContext());
                    builderLang.setTitle("Please Select Location.");
                    builderLang.setItems(locationName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Checked before locationList is read, because "Other" is the extra
                            // last slot and has no location object. With two saved locations,
                            // locationName has three items and "Other" is index 2. A saved
                            // location whose name is "Other" also takes this branch.
                            if (locationName[which].equals("Other")) {
                                Intent secondActivity = new Intent(getContext(), SetLocation.class);
                                secondActivity.putExtra("LOCATION", list.get(position).getLocation());
                                secondActivity.putExtra("LAT", list.get(position).getLatitude());
                                secondActivity.putExtra("LAN", list.get(position).getLongitude());
                                secondActivity.putExtra("Position", position);
                                startActivityForResult(secondActivity, 101);
                            } else {

                                // For any other item, which is a valid index into locationList
                                // because both arrays were filled in the same loop.
                                String location = locationName[which].toString();
                                String latitude = locationList.get(which).getLatitude();
                                String longitude = locationList.get(which).getLongitude();
                                String locationID = locationList.get(which).getLocationID();

                                // The employee is updated before setLocation runs, because
                                // setLocation reads every value it posts from list.get(position).
                                list.get(position).setLocation(location);
                                list.get(position).setLatitude(latitude);
                                list.get(position).setLongitude(longitude);
                                list.get(position).setLocationId(locationID);

                                // Redraws the row at once with the new location, before the server
                                // replies.
                                mAdapter.notifyDataSetChanged();
                                setLocation(position);
                            }
                        }
                    });
                    builderLang.show();
                }

            }
        }, this);
        recyclerView.setAdapter(mAdapter);

        // Only this first fetch is skipped when there is no network. The fetches from onStart and
        // onResume still run.
        if (isNetworkAvailable()) {
            getEmployeeList();
        } else {
            showMessage();
        }

        // The ID box and the name box each filter the full list on their own, so text in one box
        // is ignored while the other box is being edited.
        edtSearchEmpID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters after each edit, and the text can be empty. An empty string is contained
                // in every ID, so clearing the box shows all rows again.
                filter(s.toString(), "id");
            }
        });
        edtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString(), "name");

            }
        });

    }

    /**
     * Cannot be cancelled, so the user must tap its only button, and that button just dismisses
     * the dialog.
     */
    private void showMessage() {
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
     * Runs from init, onStart and onResume. A fresh view can therefore send up to three
     * overlapping requests, and each response rebuilds list from scratch.
     */
    public void getEmployeeList() {
        // The spinner attaches to the host activity, so it must be hidden in both the response and
        // the failure callbacks.
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // The default URL is set just before each Webi call in this class, because each method
        // posts to a different endpoint.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_employeelist1.php");
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            // Hidden before parsing, so the spinner goes away even when the JSON
                            // code below throws.
                            loadingView.hide();
                            // Cleared before each response is parsed. Overlapping fetches
                            // therefore replace entries instead of adding duplicates, and list
                            // stays empty when the status is not success.
                            list.clear();
                            JSONObject myObj = new JSONObject(response);

                            // The top-level status is compared without regard to case, but each
                            // user's status below must be exactly "active".
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    // Users that are not active are skipped. For example, if the
                                    // second of three users is inactive, the third user lands at
                                    // list index 1.
                                    if (object.getString("status").equals("active")) {
                                        // Each key read below is required. A missing key makes
                                        // getString throw, which ends the loop in the catch block.
                                        // The employees already added stay in list, and the
                                        // adapter is not rebuilt.
                                        Employee employee = new Employee();
                                        employee.setUserID(object.getString("userID"));
                                        employee.setName(object.getString("fullName"));
                                        employee.setReporting_officer(object.getString("reporting_officer"));
                                        employee.setOfficeTimeFrom(object.getString("office_timefrom"));
                                        employee.setOfficeTimeTo(object.getString("office_timeto"));
                                        employee.setLocation(object.getString("location"));
                                        employee.setLatitude(object.getString("latitude"));
                                        employee.setLongitude(object.getString("longitude"));
                                        employee.setLunchTimeFrom(object.getString("lunchtimefrom"));
                                        employee.setLunchTimeTo(object.getString("lunchtimeto"));
                                        employee.setEarn(object.getString("earnleave"));
                                        employee.setSick(object.getString("seakleave"));
                                        employee.setCasual(object.getString("casualleave"));
                                        employee.setCompensatory(object.getString("compensatory"));

                                        employee.setLocationalarm(object.getString("autolocation"));
                                        employee.setAlarm(object.getString("nightalarm"));
                                        employee.setMovement(object.getString("moment"));
                                        employee.setSelfie(object.getString("videorecorder"));
                                        employee.setSfrs(object.getString("attendance_with_face_recognition"));
                                        employee.setOnlocationflag(object.getString("onlocationflag"));
                                        employee.setOnlocationflag_end(object.getString("onlocationflag_end"));
                                        employee.setAttendanceotherflag(object.getString("attendanceotherflag"));
                                        employee.setEmpID(object.getString("empid"));
                                        employee.setMobile(object.getString("mobile"));

                                        list.add(employee);
                                    }
                                }
                                // A new adapter is built on the refilled list and attached. Any
                                // filter text already in the search boxes is not applied to it
                                // here.
                                mAdapter = new StaffmangementAdapter(list, getActivity(), new StaffmangementAdapter.CallbackInterface() {
                                    @Override
                                    public void onHandleSelection(int row) {
                                        final int position = list.indexOf(mAdapter.getEmployee(row));
                                        if (locationName == null) {
                                            Intent secondActivity = new Intent(getContext(), SetLocation.class);
                                            secondActivity.putExtra("LOCATION", list.get(position).getLocation());
                                            secondActivity.putExtra("LAT", list.get(position).getLatitude());
                                            secondActivity.putExtra("LAN", list.get(position).getLongitude());
                                            secondActivity.putExtra("Position", position);
                                            startActivityForResult(secondActivity, 101);
                                        } else {
                                            AlertDialog.Builder builderLang = new AlertDialog.Builder(getContext());
                                            builderLang.setTitle("Please Select Location.");
                                            builderLang.setItems(locationName, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (locationName[which].equals("Other")) {
                                                        Intent secondActivity = new Intent(getContext(), SetLocation.class);
                                                        secondActivity.putExtra("LOCATION", list.get(position).getLocation());
                                                        secondActivity.putExtra("LAT", list.get(position).getLatitude());
                                                        secondActivity.putExtra("LAN", list.get(position).getLongitude());
                                                        secondActivity.putExtra("Position", position);
                                                        startActivityForResult(secondActivity, 101);
                                                    } else {

                                                        String location = locationName[which].toString();
                                                        String latitude = locationList.get(which).getLatitude();
                                                        String longitude = locationList.get(which).getLongitude();
                                                        String locationID = locationList.get(which).getLocationID();

                                                        list.get(position).setLocation(location);
                                                        list.get(position).setLatitude(latitude);
                                                        list.get(position).setLongitude(longitude);
                                                        list.get(position).setLocationId(locationID);

                                                        mAdapter.notifyDataSetChanged();
                                                        setLocation(position);
                                                    }
                                                }
                                            });
                                            builderLang.show();
                                        }

                                    }
                                }, StaffManagment.this);
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                // Redraws the current adapter after list was cleared, then tells
                                // the user that nothing was found.
                                mAdapter.notifyDataSetChanged();
                                Toast toast = Toast.makeText(getContext(), "No employee found.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            // Any parsing error ends here with no message shown. The spinner is
                            // already hidden at this point.
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // Runs after the retries set above are used up. The code from the library
                        // is shown as it is.
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(), "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }

    /**
     * position indexes the full list. The employee's location fields must already hold the new
     * values, because they are read when the request is built.
     */
    private void setLocation(final int position) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // Posts the organisation ID and the employee's user ID together with the location name,
        // coordinates and location ID.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_set_location.php");
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {

                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);

                            // Both branches show the server's message. Neither branch changes
                            // list, so the row keeps the values the caller wrote whatever status
                            // comes back.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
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
                .addPost("locationID", list.get(position).getLocationId())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(), "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }


    /**
     * time is the buffer sent to the server, as hours:minutes:seconds. position is the dialog
     * slot, which is stored only after the server reports success.
     */
    private void setBufferTime(final String time, final int position) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_buffertime_switch.php");
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);

                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                // Stored only on success, so the next time the buffer dialog opens
                                // it preselects this slot.
                                InternalStorage.getmInstance(getContext()).saveBufferTime(position);

                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("buffertime", time)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(), "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }


    /**
     * Handles the result of SetLocation, which both row handlers start with request code 101.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                int position = 0;
                // The employee's index in list comes back in the "position" extra and is 0 when
                // that extra is absent. The returned strings are written into the employee before
                // setLocation posts them.
                position = data.getIntExtra("position", 0);
                String location = data.getStringExtra("result");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");

                // The employee is updated before setLocation posts, because setLocation reads its
                // values from list.
                list.get(position).setLocation(location);
                list.get(position).setLatitude(latitude);
                list.get(position).setLongitude(longitude);
                // A location ID of "0" is sent for a custom place, because it has no entry in the
                // saved locations.
                list.get(position).setLocationId("0");
                mAdapter.notifyDataSetChanged();
                setLocation(position);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), "Failed to get data.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Reports whether the active network exists and is connected at this moment. It does not test
     * whether the server can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so that case counts
        // as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Always filters the full list, not the previous result, so deleting characters widens the
     * match again. type picks the field to match: "name" matches names and "id" matches employee
     * IDs. The match is a case-insensitive substring, so "ra" matches "Rahul" and "Kiran".
     */
    private void filter(String text, String type) {
        ArrayList<Employee> result = new ArrayList<>();
        for (Employee cmlist : list) {
            //if the existing elements contains the search input
            if ((cmlist.getName().toLowerCase().contains(text.toLowerCase())) && type.equalsIgnoreCase("name")) {
                //adding the element to filtered list
                result.add(cmlist);
            } else if ((cmlist.getEmpID().toLowerCase().contains(text.toLowerCase())) && type.equalsIgnoreCase("id")) {
                result.add(cmlist);
            }
        }
        // Only the adapter's rows change, while list keeps every employee. This is why the row
        // handlers map the row back to a list index.
        mAdapter.setUser(result);

    }

    /**
     * Goes through Volley instead of Webi. The response runs later, on Volley's delivery thread.
     */
    public void getlocation() {

        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.baseURL + "api_get_multi_location.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // locationName is nulled before parsing. A response that is not
                            // success, or that fails to parse, therefore leaves it null, and rows
                            // then go to SetLocation.
                            locationList = new ArrayList<Location>();
                            locationName = null;
                            locationList.clear();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // Sized for one extra slot, with "Other" put last. For three saved
                                // locations that is four items, and "Other" is at index 3.
                                locationName = new CharSequence[jsonArray.length() + 1];
                                locationName[jsonArray.length()] = "Other";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Location loc = new Location();
                                    locationName[i] = object.getString("location");
                                    loc.setLocationID(object.getString("locationID"));
                                    loc.setAddress(object.getString("address"));
                                    loc.setLocation(object.getString("location"));
                                    loc.setLatitude(object.getString("latitude"));
                                    loc.setLongitude(object.getString("longitude"));
                                    locationList.add(loc);
                                }
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A network error leaves locationName as it was. After init that is null, so
                    // every tap goes to SetLocation.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }
        };
        // The queue comes from Utility, which is given this fragment's context.
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Opens fragment in the frame with the userID argument and adds the change to the back stack
     * with no name, so Back returns here.
     */
    public void replace(Fragment fragment, String userID) {
        Bundle bundle = new Bundle();
        bundle.putString("userID", userID);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        getEmployeeList();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bntbAutoLocation) {
            opeChoiceDialog("autolocation", "MiveRix App will start taking location of staff EVERY ONE HOUR automatically (within office hours only). You can switch on this option for all staff or for selected staff.");
        } else if (v.getId() == R.id.btnMovement) {
            opeChoiceDialog("movement", "MiveRix App records the movement of staff automatically when staff moves out and back to pre-assigned location of Attendance. This feature also registers the time when staff reaches or exits from other office locations.");
        } else if (v.getId() == R.id.btnBuffer) {
            // The buffer button uses its own dialog, which posts a time directly instead of
            // opening Paging.
            opeChoiceDialog1("You can select the Green Zone for staff marking the attendance later than actual office time. The time will appear in GREEN colour if staff reports within the buffer zone and in RED colour after the buffer time.");
        } else if (v.getId() == R.id.btnNightAlaram) {
            opeChoiceDialog("night", "Staff will start getting ALARM every 50 minutes and they will have to tap on a button within 8 seconds. Missed ones can be viewed in MISSED ALARM REPORT. Location and Time gets registered on every alarm.");
        } else if (v.getId() == R.id.btnVideoAttendance) {
            opeChoiceDialog("video", "Video Camera will get started for 5 seconds when staff want to mark the attendance. Staff will have to pronounce their name on Video camera. You can start using this feature for all Staff or for Selected Staff.");
        } else if (v.getId() == R.id.btnWFH_SWITCH) {
            // The message is empty, so the WFH dialog's custom title shows no text.
            opeChoiceDialogWFH("WFH","");
        }
    }

    /**
     * Offers Switch ON and Switch OFF for one feature. Next opens Paging with TYPE set to type and
     * SW set to "on" or "off". The Back-style button only dismisses the dialog.
     */
    private void opeChoiceDialog(final String type, final String message) {
        // 0 means nothing is picked. It is reset on every open, so a choice from an earlier dialog
        // cannot carry over.
        position = 0;
        final CharSequence[] choose = {"Switch ON", "Switch OFF"};
        AlertDialog builder = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(choose, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            position = 1;
                        } else {
                            position = 2;
                        }
                    }
                })
                .setPositiveButton("Next", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Bundle bundle = new Bundle();

                        // position 1 comes from the first item and 2 from the second. See the list
                        // handler above.
                        if (position == 1) {
                            replaceFragment(new Paging(), type, "on");
                        } else if (position == 2) {
                            replaceFragment(new Paging(), type, "off");
                        } else {
                            // Reached when Next is tapped without a choice. The warning's button
                            // reopens this same dialog.
                            new AlertDialog.Builder(getContext())
                                    .setTitle(database.getLanguage("66"))
                                    .setIcon(R.drawable.ic_warning)
                                    .setCancelable(false)
                                    .setMessage(database.getLanguage("248"))
                                    .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Reopening resets position to 0, so the user picks
                                            // again from scratch.
                                            opeChoiceDialog(type, message);
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }

                    }
                })

                .setNegativeButton(database.getLanguage("65"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        // The feature description is shown as a bold custom title view, in place of a plain title
        // string.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        TextView textView = new TextView(getContext());
        textView.setPadding(5, 2, 5, 2);
        textView.setTextSize(16);
        textView.setLayoutParams(params);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        textView.setText(message);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        builder.setCustomTitle(textView);

        builder.show();
    }


    /**
     * Offers three work-from-home modes. Next opens Paging with TYPE set to type and SW set to
     * "everyday", "alternateday" or "cancel".
     */
    private void opeChoiceDialogWFH(final String type, final String message) {
        // 3 means nothing is picked, because the item indexes 0 to 2 are all valid choices.
        position = 3;
        final CharSequence[] choose = {"Every Day","Alternate Day","Cancel"};
        AlertDialog builder = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(choose, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item index is stored as it is: 0 is Every Day, 1 is Alternate Day
                        // and 2 is Cancel.
                        position = which;
                    }
                })
                .setPositiveButton("Next", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Bundle bundle = new Bundle();
                        if (position == 0) {
                            replaceFragmentWFH(new Paging(), type,"everyday");
                        } else if (position == 1) {
                            replaceFragmentWFH(new Paging(), type,"alternateday");
                        } else if (position == 2) {
                            // The Cancel item still opens Paging, with SW set to "cancel". The
                            // negative button is what only dismisses the dialog.
                            replaceFragmentWFH(new Paging(), type,"cancel");
                        } else {
                            new AlertDialog.Builder(getContext())
                                    .setTitle(database.getLanguage("66"))
                                    .setIcon(R.drawable.ic_warning)
                                    .setCancelable(false)
                                    .setMessage(database.getLanguage("248"))
                                    .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            opeChoiceDialogWFH(type, message);
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }

                    }
                })

                .setNegativeButton(database.getLanguage("65"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        TextView textView = new TextView(getContext());
        textView.setPadding(5, 2, 5, 2);
        textView.setTextSize(16);
        textView.setLayoutParams(params);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        textView.setText(message);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        builder.setCustomTitle(textView);

        builder.show();
    }

    /**
     * Preselects the stored buffer slot and posts the matching time when Next is tapped. The four
     * items map to 0, 5, 10 and 15 minutes.
     */
    private void opeChoiceDialog1(final String message) {

        // The stored slot is both the checked item and the starting value of bufferposition. Next
        // therefore sends the stored choice again if the user taps nothing.
        int pos = InternalStorage.getmInstance(getContext()).getBufferTime();
        bufferposition = pos;
        final CharSequence[] choose = {"On Time", " 5 Minutes", "10 Minutes", "15 Minutes"};
        AlertDialog builder = new AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("248"))
                .setSingleChoiceItems(choose, pos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bufferposition = which;

                    }
                })
                .setPositiveButton("Next", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Example: the stored slot is 2, so "10 Minutes" is checked. Tapping the
                        // second item sets bufferposition to 1, and Next calls setBufferTime with
                        // "00:05:00" and 1.
                        switch (bufferposition) {
                            case 0:
                                setBufferTime("00:00:00", 0);
                                break;
                            case 1:
                                setBufferTime("00:05:00", 1);
                                break;
                            case 2:
                                setBufferTime("00:10:00", 2);
                                break;
                            case 3:
                                setBufferTime("00:15:00", 3);
                                break;
                            // Only the value 10 shows the warning, and its button reopens this
                            // dialog. Any other value outside 0 to 3 matches no case, so Next does
                            // nothing.
                            case 10:

                                new AlertDialog.Builder(getContext())
                                        .setTitle(database.getLanguage("66"))
                                        .setIcon(R.drawable.ic_warning)
                                        .setCancelable(false)
                                        .setMessage(database.getLanguage("248"))
                                        .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                opeChoiceDialog1(message);
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                break;
                        }

                    }
                })

                .setNegativeButton(database.getLanguage("65"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        TextView textView = new TextView(getContext());
        textView.setPadding(5, 2, 5, 2);
        textView.setTextSize(16);
        textView.setLayoutParams(params);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        textView.setText(message);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        builder.setCustomTitle(textView);

        builder.show();
    }

    /**
     * Passes the feature type and the switch value to the new fragment as the TYPE and SW
     * arguments.
     */
    private void replaceFragment(Fragment fragment, String type, String sw) {

        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        bundle.putString("SW", sw);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Goes on the back stack, so Back returns here. Returning rebuilds this view, which reruns
        // init and both fetches.
        ft.replace(R.id.frame, fragment).addToBackStack("fragment");
        ft.commit();
    }


    /**
     * Builds the same TYPE and SW arguments and the same back-stack entry as replaceFragment. It
     * is used only by the WFH dialog.
     */
    private void replaceFragmentWFH(Fragment fragment, String type, String sw) {

        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        bundle.putString("SW", sw);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, fragment).addToBackStack("fragment");
        ft.commit();
    }
}
