/*
 * Fetches the organisation's staff from the server and shows them in a list where entries can be
 * ticked, all selected at once, or filtered by name. onCreateView builds the view and calls init,
 * which resets the shared selection map, sets up the RecyclerView and starts the fetch if a
 * network is up. Each successful fetch rebuilds the Employee list and installs a new PagingAdapter
 * that gets this fragment and the current select-all flag. Toggling the checkbox refetches with
 * the new flag. The Next button needs at least one selected entry. sendMessage posts a message and
 * returns to DashboardFragment on success.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.PagingAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.mobiattendance.fragment.Paging;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectStaff extends Fragment implements View.OnClickListener
{

    /**
     * Static, so every instance shares one map. init() replaces it with an empty map each time the
     * view is created, dropping earlier selections. PagingAdapter fills it as Paging.userList.
     */
    public static HashMap<String, String> userList;
    /**
     * The remaining fields are set in init or by the fetch. mAdapter stays null until the first
     * successful response.
     */
    private RecyclerView employee_list;
    private PagingAdapter mAdapter;
    private AppCompatButton btnNext;
    /**
     * Holds the full, unfiltered result of the last fetch. filter always searches this list, not
     * what the adapter is showing.
     */
    private ArrayList<Employee> list;
    private CheckBox checkBox;
    /**
     * Passed to each new adapter and sent as "senttoAll" by sendMessage. It changes only in
     * onClick.
     */
    private boolean isSelectedAll;
    private AppCompatEditText edtSearch;
    private Database database;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnt_paging, container, false);
        // Must be created before init, which reads every label from it.
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("12")+"/ "+database.getLanguage("197"));
        init(view);
        return view;
    }

    private void init(View view) {
        // The chained assignment points both static fields at one new map, so clearing userList
        // also clears Paging.userList.
        userList = Paging.userList = new HashMap<>();
        employee_list = view.findViewById(R.id.employee_list);
        checkBox = view.findViewById(R.id.checkbox);
        checkBox.setText(database.getLanguage("150"));
        checkBox.setOnClickListener(this);
        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setText(database.getLanguage("148"));
        btnNext.setOnClickListener(this);

        list = new ArrayList<>();
        employee_list.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        employee_list.setLayoutManager(mLayoutManager);
        employee_list.setItemAnimator(new DefaultItemAnimator());

        // With no network the list stays empty and mAdapter stays null, so typing in the search
        // box has no effect.
        if (isNetworkAvailable()) {
            getEmployeeList();
        } else {
            showMessage();
        }

        edtSearch = view.findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-filters on every edit, so deleting all text restores the full list, because
                // an empty string is contained in every name.
                filter(s.toString(),"name");
            }
        });

    }

    /**
     * Sets the checkbox state directly. setChecked does not fire the click listener, so this does
     * not refetch or clear the selection.
     */
    public void check(boolean value){
        checkBox.setChecked(value);
    }

    /**
     * Posts orgID to the employee-list endpoint. Each call attaches a fresh spinner and, on
     * success, replaces the adapter, so any filtered view is replaced by the full list.
     */
    private void getEmployeeList() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        // The endpoint is set on the shared config just before the request is built, so each
        // request in this fragment sets its own URL first.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_employeelist1.php");
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    loadingView.hide();
                    // Cleared before parsing so that a refetch from the checkbox replaces entries
                    // instead of appending duplicates.
                    list.clear();
                    JSONObject myObj = new JSONObject(response);
                    // Expects a body like
                    // {"status":"success","users":[{"fullName":...,"userID":...}]}. A missing key
                    // throws and lands in the catch.
                    if(myObj.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = myObj.getJSONArray("users");
                        for(int count=0 ; count < jsonArray.length(); count++){
                            JSONObject object = jsonArray.getJSONObject(count);
                            Employee employee = new Employee();
                            employee.setName(object.getString("fullName"));
                            employee.setUserID(object.getString("userID"));
                            // Every employee built here gets the same status, "paging".
                            employee.setStatus("paging");
                            list.add(employee);
                        }
                        // A new adapter is the only way the changed isSelectedAll reaches the
                        // rows, which is why onClick refetches instead of just updating the flag.
                        mAdapter = new PagingAdapter(list,SelectStaff.this,isSelectedAll);
                        employee_list.setAdapter(mAdapter);
                    } else {
                        Toast toast = Toast.makeText(getContext(), "No employee found.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    // Parse errors show a toast. The spinner is already hidden because hide()
                    // runs first in the try block.
                    e.fillInStackTrace();
                    if (getContext() != null) {
                        Toast toast = Toast.makeText(getContext(), "No employee found.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .setRetryTimes(5).setReadTimeOut(15000).setOnFailed(new OnFailed() {
            @Override
            public void failed(int error) {
                loadingView.hide();
                Toast toast = Toast.makeText(getContext(), "ERROR CODE: " + error, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }).connect();
    }

    /**
     * Posts the message with the device time zone ID, fixed roles "admin" and "staff", and the
     * sender's name and role from InternalStorage. The dialog passed in is dismissed only on a
     * "success" status, so it stays open for another try otherwise.
     */
    private void sendMessage(String userID, String message, AlertDialog dialog) {

        TimeZone tz = TimeZone.getDefault(); // Get the device's current timezone.
        String zone = tz.getID();
        final String selectAll;
        // The server receives the select-all state as the strings "YES" or "NO", not as a boolean.
        if(isSelectedAll) {
            selectAll = "YES";
        } else {
            selectAll = "NO";
        }
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_paging.php");
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    if(myObj.getString("status").equalsIgnoreCase("success")){
                        dialog.dismiss();
                        Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // On success, swaps the container R.id.frame to a new DashboardFragment,
                        // leaving this screen.
                        FragmentTransaction tx = getFragmentManager().beginTransaction().replace(R.id.frame,
                                new DashboardFragment());
                        tx.commit();
                    } else {
                        Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    // Any exception here, including a parse error, is swallowed with no message to
                    // the user. The spinner has already been hidden.
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("senderID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("receiverID", userID)
                .addPost("msg", message)
                .addPost("timezone",zone)
                .addPost("role","admin")
                .addPost("receiverRole","staff")
                .addPost("senttoAll",selectAll)
                .addPost("senderName",InternalStorage.getmInstance(getContext()).getFullName())
                .addPost("designation",InternalStorage.getmInstance(getContext()).getROLE())
                .setRetryTimes(5).setReadTimeOut(15000).setOnFailed((OnFailed) error -> {
                    loadingView.hide();
                    Toast toast = Toast.makeText(getContext(), "ERROR CODE: " + error, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
        })
                .connect();
    }

    @Override
    public void onClick(View v) {
        // The checked state is read after the click has toggled it, so isChecked() is the new
        // state.
        if(v == checkBox) {
            if(checkBox.isChecked()){
                this.isSelectedAll = true;
                getEmployeeList();
            } else {
                isSelectedAll = false;
                // Unchecking empties the shared map before refetching, so no earlier ticks survive
                // the rebuilt adapter.
                userList.clear();
                getEmployeeList();
            }
        } else if(v == btnNext){
            // An empty selection gets a toast instead of the dialog. The dialog title comes from
            // the "TYPE" argument, so the fragment must be created with arguments.
            if(userList.size() != 0){
                new AlertDialog.Builder(getContext())
                        .setTitle(getArguments().getString("TYPE"))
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
            } else {
                Toast toast = Toast.makeText(getContext(), database.getLanguage("73"), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Shown by init when no network is found. It is not cancelable, so it must be closed with its
     * single button.
     */
    private void showMessage() {
        new AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as offline
     * here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Case-insensitive substring match on the name. For example, "an" keeps both "Anita" and
     * "Rohan". Both type branches compare the name. The result is pushed only once an adapter
     * exists.
     */
    private void filter(String text,String type) {
        ArrayList<Employee> result = new ArrayList<>();
        //looping through existing elements
        for (Employee cmlist : list) {
            if(cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("name")) {
                result.add(cmlist);
            } else if(cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("empID")){
                result.add(cmlist);
            }
        }
        if (mAdapter != null) {
            mAdapter.setUser(result);
        }
    }
}
