/*
 * Reads the employee id, name and leave type from the intent and titles the screen with them. When
 * online, it posts the stored orgID with that id and type to api_get_leave_detail.php. Each object
 * of the reply's "data" array becomes a Leave row for a fresh LeaveDetailAdapter, and the empty
 * text shows whenever no rows result or the reply cannot be parsed. When offline, a dialog
 * replaces the request and the RecyclerView gets no adapter.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.adapter.LeaveDetailAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Leave;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ledger of one leave type for one employee: every credit and debit with the running balance.
 * Started by LeaveReport with the extras "userID", "name" and "leave" (e.g. "Sick Leave").
 */
public class LeaveDetail extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView tvTitle, tvEmpty;
    private Database database;
    private String userID, leave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail);

        database = new Database(this);
        userID = getIntent().getStringExtra("userID");
        String name = getIntent().getStringExtra("name");
        leave = getIntent().getStringExtra("leave");

        if (getSupportActionBar() != null) {
            // The action bar shows only the leave type. tvTitle joins name and type, so "A" and
            // "Sick Leave" give "A : Sick Leave"; a missing name reads "null".
            getSupportActionBar().setTitle(leave);
        }

        tvTitle = findViewById(R.id.tvTitle);
        tvEmpty = findViewById(R.id.tvEmpty);
        recyclerView = findViewById(R.id.leave_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText(name + " : " + leave);

        // The network is checked only once, here; this screen has no retry, so an offline start
        // leaves the list unloaded.
        if (Utility.isNetworkAvailable(LeaveDetail.this)) {
            getLeaveDetail();
        } else {
            showMessage();
        }
    }

    /**
     * Loads the ledger rows of this leave type. A non-success status shows the server's message
     * and the empty text.
     */
    private void getLeaveDetail() {
        // The spinner is attached to this activity and hidden first thing in both callbacks.
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        // The endpoint is set on the shared WebiConfig default URL just before this request is
        // built.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_leave_detail.php");

        // The request posts three fields: the orgID from InternalStorage, and the userID and leave
        // taken from the intent.
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            // Each reply builds a new list and a new adapter, so nothing from an
                            // earlier load remains.
                            ArrayList<Leave> list = new ArrayList<>();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                // Each of the seven fields is read with getString, so one row
                                // missing any key throws. The whole reply then falls into the
                                // catch, and no rows are shown.
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Leave item = new Leave();
                                    item.setDate(object.getString("date"));
                                    item.setParticulars(object.getString("particulars"));
                                    item.setCredited(object.getString("credited"));
                                    item.setDebited(object.getString("debited"));
                                    item.setBalance(object.getString("balance"));
                                    item.setFlag(object.getString("flag"));
                                    item.setMessage(object.getString("message"));
                                    list.add(item);
                                }
                            } else {
                                // A non-success status adds no rows, so the empty text appears
                                // under this toast.
                                showToast(myObj.getString("message"));
                            }
                            // Visibility follows the row count: 3 rows hide the text, 0 rows show
                            // it.
                            tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            recyclerView.setAdapter(new LeaveDetailAdapter(list));
                        } catch (Exception e) {
                            // fillInStackTrace only records the trace on the exception and logs
                            // nothing. The catch sets no adapter, so any earlier rows stay on
                            // screen behind the empty text.
                            e.fillInStackTrace();
                            tvEmpty.setVisibility(View.VISIBLE);
                            showToast("Invalid response");
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(this).getOrgID())
                .addPost("userID", userID)
                .addPost("leave", leave)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        // The failure path toasts only the code and leaves the list and the empty
                        // text as they were.
                        showToast("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showMessage() {
        // The dialog is not cancelable, so only its single button closes it; its texts come from
        // language keys "66", "75" and "71".
        new AlertDialog.Builder(this)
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

}
