/*
 * Android screen that lists the employees reporting to the user whose "userID" and "name" arrive
 * in the launching intent, and lets the operator add or remove team members. onCreate reads those
 * extras, and init wires the views and loads the current team through getEmployeeList. The assign
 * button fetches unassigned employees into assignList, then opens showDialog, where a searchable
 * multi-select list collects user IDs that assignEmployee posts as one comma-joined string. Every
 * request sets the endpoint on WebiConfig, posts orgID from InternalStorage with Webi, and shows a
 * LoadingView until the response or failure callback hides it. Successful assign and delete calls
 * reload the team list.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.adapter.AssignTeamAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignTeam extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Replaced with a fresh AssignTeamAdapter on every team load rather than updated in place.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Rebuilt from scratch on each getEmployeeList response, so it only ever holds the latest
     * server result.
     */
    private ArrayList<Employee> employeesList;
    /**
     * Employee names in the same order as assignList, filled by getAssignEmployee.
     */
    private String[] list;

    private TextView tvEmpty, tvEmpName, tvEmpID, tvName, tvDelete;
    private Button btnAssignEmployee;

    private Database database;

    /**
     * Candidates from the latest unassigned-employee fetch; showDialog filters over this list and
     * never changes it.
     */
    private ArrayList<Employee> assignList;

    /**
     * Id of the team lead being edited; sent as "userID" when fetching lists and as "assignedto"
     * when creating assignments.
     */
    private String userID;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignteam);

        database = new Database(this);

        // Both extras may be absent; a null userID makes init skip the initial team load, and a
        // null name appears as "null" in the title and header.
        userID = getIntent().getStringExtra("userID");
        name = getIntent().getStringExtra("name");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(database.getLanguage("201") + " " + name);
        }

        init();

    }

    /**
     * Views must be bound here before setLabel or any request callback touches them, since those
     * write straight to the fields.
     */
    private void init() {
        recyclerView = findViewById(R.id.list);

        tvEmpty = findViewById(R.id.tvEmpty);
        tvEmpName = findViewById(R.id.tvEmpName);
        tvEmpID = findViewById(R.id.tvEmpID);
        tvName = findViewById(R.id.tvName);
        tvDelete = findViewById(R.id.tvDelete);
        btnAssignEmployee = findViewById(R.id.btnAssignEmployee);
        // Header text is built here in English, not through database.getLanguage like the other
        // labels.
        tvEmpName.setText("TEAM REPORTING TO : "+name);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        setLabel();

        btnAssignEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is rechecked on every click, so the dialog can still be reached
                // after a connection returns.
                if (isNetworkAvailable()) {
                    getAssignEmployee();
                } else {
                    showMessage();
                }
            }
        });
        // The team is loaded once here only when a network is up and a lead id was passed; without
        // a network only the warning dialog is shown.
        if (isNetworkAvailable()) {
            if (userID != null) {
                getEmployeeList();
            }
        } else {
            showMessage();
        }
    }

    /**
     * Fills static labels from the Database language table by numeric key; tvEmpty's text is later
     * overwritten when the team comes back empty.
     */
    private void setLabel() {
        tvEmpty.setText(database.getLanguage("203"));
        tvEmpID.setText(database.getLanguage("205"));
        tvName.setText(database.getLanguage("206"));
        btnAssignEmployee.setText(database.getLanguage("207"));
    }

    /**
     * Posts orgID and userID to the team endpoint and shows the returned users in the
     * RecyclerView, or an empty-state message when the status is not success.
     */
    private void getEmployeeList() {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        // The endpoint is set on the shared WebiConfig just before each Webi request, so every
        // request method sets its own URL first.
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_get_team.php");

        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            // Hiding first means the spinner is gone even if parsing below throws.
                            loadingView.hide();
                            employeesList = new ArrayList<>();
                            employeesList.clear();
                            JSONObject myObj = new JSONObject(response);
                            // Any status other than "success", compared without case, is treated
                            // as an empty team.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    employee.setName(object.getString("empname"));
                                    // The server's "id" value is stored in the designation field,
                                    // so the adapter finds the row id there.
                                    employee.setDesignation(object.getString("id"));
                                    employee.setEmpID(object.getString("empid"));
                                    employee.setUserID(object.getString("userID"));
                                    employeesList.add(employee);
                                }
                                tvEmpty.setVisibility(View.GONE);
                                mAdapter = new AssignTeamAdapter(AssignTeam.this, employeesList);
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                // An adapter over the empty list is still installed so rows from
                                // an earlier load disappear.
                                mAdapter = new AssignTeamAdapter(AssignTeam.this, employeesList);
                                recyclerView.setAdapter(mAdapter);
                                tvEmpty.setVisibility(View.VISIBLE);
                                tvEmpty.setText("No-One Reports To \n"+name);
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            Toast.makeText(AssignTeam.this, "ERROR: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(this).getOrgID())
                .addPost("userID", userID)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(AssignTeam.this,"ERROR CODE: "+ code , Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0 ,0 );
                        toast.show();
                    }
                })
                .connect();
    }

    /**
     * Fetches employees not yet on this lead's team and, only on success, opens the selection
     * dialog over them.
     */
    private void getAssignEmployee() {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_get_employee_notassigned.php");

        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();

                            // A new list per response keeps candidates from an earlier fetch out
                            // of the dialog.
                            assignList = new ArrayList<>();
                            assignList.clear();
                            JSONObject myObj = new JSONObject(response);

                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // Sized to the array length so each index written in the loop
                                // below exists.
                                list = new String[jsonArray.length()];

                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Employee employee = new Employee();
                                    employee.setName(object.getString("empname"));
                                    employee.setUserID(object.getString("userID"));
                                    assignList.add(employee);
                                    list[count] = object.getString("empname");
                                }
                                showDialog();
                            } else {
                                // The server message is shown as is; if "message" is missing,
                                // getString throws and the catch shows the exception text instead.
                                Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0 ,0 );
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            Toast.makeText(AssignTeam.this, "ERROR: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(this).getOrgID())
                .addPost("userID", userID)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(AssignTeam.this,"ERROR CODE: "+ code , Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0 ,0 );
                        toast.show();
                    }
                })
                .connect();
    }

    /**
     * Public, and takes the record id that is posted as "id"; on success the team is reloaded so
     * the removed row disappears.
     */
    public void deleteEmployee(String employee) {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL+ "api_delete_team.php");

        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        // Hidden before parsing, so the spinner always goes away even if the body
                        // is not valid JSON.
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0 ,0 );
                                toast.show();
                                getEmployeeList();
                            } else {
                                Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0 ,0 );
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getApplicationContext()).getOrgID())
                .addPost("id", employee)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getApplicationContext(),"ERROR CODE: "+ code , Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0 ,0 );
                        toast.show();
                    }
                })
                .connect();
    }

    /**
     * Posts the comma-joined user IDs chosen in showDialog, e.g. "7,9", as "employee" with this
     * lead's userID as "assignedto", plus the device time zone.
     */
    private void assignEmployee(String employee) {
        TimeZone tz = TimeZone.getDefault();
        // The zone id is the device's default, such as "Asia/Kolkata", not an offset number.
        String zone = tz.getID();

        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_create_team.php");

        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0 ,0 );
                                toast.show();
                                // Reloading after success makes the new members show in the list
                                // without leaving the screen.
                                getEmployeeList();
                            } else {
                                Toast toast = Toast.makeText(getApplicationContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0 ,0 );
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getApplicationContext()).getOrgID())
                .addPost("timezone", zone)
                .addPost("employee", employee)
                .addPost("assignedto", userID)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getApplicationContext(),"ERROR CODE: "+ code , Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0 ,0 );
                        toast.show();
                    }
                })
                .connect();
    }

    /**
     * Non-cancelable warning used whenever a request is skipped for lack of a network; its only
     * button just closes it.
     */
    private void showMessage() {
        new AlertDialog.Builder(AssignTeam.this)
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

    /**
     * Builds a fresh searchable multi-choice dialog over assignList each call; the chosen ids live
     * only in this call, so reopening starts with nothing checked and an empty search.
     */
    private void showDialog() {
        ArrayList<String> selectedUserIDs = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_with_search, null);
        builder.setView(dialogView);
        EditText searchBox = dialogView.findViewById(R.id.search_box);
        ListView listView = dialogView.findViewById(R.id.employee_list);
        // A copy, so filtering can clear and refill it without touching assignList.
        List<Employee> filteredList = new ArrayList<>(assignList);
        // Names come from filteredList in the same order, so a list position maps directly to
        // filteredList.get(position).
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, getEmployeeNames(filteredList));
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE); // Multi-select mode
        builder.setTitle(database.getLanguage("73"));
        builder.setCancelable(false);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on the name; an empty query matches every
                // candidate, restoring the full list.
                filteredList.clear();
                for (Employee employee : assignList) {
                    if (employee.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                        filteredList.add(employee);
                    }
                }
                adapter.clear();
                adapter.addAll(getEmployeeNames(filteredList));
                adapter.notifyDataSetChanged();
                // Checks are restored by employee, since the list view keeps them by position.
                listView.clearChoices();
                // Example: ids {B} selected, candidates A, B, C, query "b" leaves only B at
                // position 0, which is rechecked here.
                for (int i = 0; i < filteredList.size(); i++) {
                    listView.setItemChecked(i, selectedUserIDs.contains(filteredList.get(i).getUserID()));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid because the adapter and filteredList are always rebuilt together in the
                // same order.
                Employee selectedEmployee = filteredList.get(position);
                String userID = selectedEmployee.getUserID();
                // The list view has already toggled the check by the time this runs, so its state
                // says whether to add or remove the id.
                if (listView.isItemChecked(position)) {
                    selectedUserIDs.add(userID);
                } else {
                    selectedUserIDs.remove(userID);
                }
            }
        });
        builder.setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // An AlertDialog button closes its dialog after the click, so on an empty
                // selection a new dialog is opened to keep the user choosing, with earlier checks
                // lost.
                if (selectedUserIDs.isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), database.getLanguage("204"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    showDialog();
                } else {
                    // Ids are joined in the order they were picked, e.g. ["7","9"] becomes "7,9".
                    String user = TextUtils.join(",", selectedUserIDs);
                    Log.d("FilteredEmployee", "Selected Employee IDs: " + selectedUserIDs);
                    assignEmployee(user);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(database.getLanguage("65"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // Created only after the adapter, listeners and buttons are set, since the builder applies
        // them at creation.
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Maps employees to their names, keeping input order so positions match between the two lists.
     */
    private List<String> getEmployeeNames(List<Employee> employeeList) {
        List<String> names = new ArrayList<>();
        for (Employee employee : employeeList) {
            names.add(employee.getName());
        }
        return names;
    }

    /**
     * True only when there is an active network and it reports connected; no active network counts
     * as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // finish follows the default back handling, ending this screen.
        super.onBackPressed();
        finish();
    }
}
