/*
 * Fetches the organisation's circulars through Webi, builds Circular objects from the JSON and
 * shows them through CircularAdapter. onCreate sets up the list and calls getCircular once when
 * online. deleteCircular calls getCircular again after a success, so the rows reflect the server
 * after each deletion. Each load builds a new list and a new adapter, and tvEmpty is switched on
 * or off from that list's size or when parsing fails. Each row's buttons open the file in
 * DocumentBrowser or confirm and then delete it.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.adminyantra2.miverix.model.Circular;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.miverix.databinding.AdapterCircularBinding;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the circulars and notices the organisation has uploaded. Each row opens its file in
 * DocumentBrowser or deletes it. Every caller gets the same list; the "URL" extra that ViewRecord
 * passes is not read.
 */
public class CircularActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    /**
     * Replaced on every load rather than cleared, so an adapter from an earlier load keeps its own
     * list.
     */
    private ArrayList<Circular> circularList;
    private Database database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular);

        database = new Database(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(database.getLanguage("416"));
        }

        recyclerView = findViewById(R.id.record_list);
        tvEmpty = findViewById(R.id.tvEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Set here so the field is never null before the first response comes back.
        circularList = new ArrayList<>();

        // When offline no request is made, and neither the empty text nor the list is updated.
        if (Utility.isNetworkAvailable(CircularActivity.this)) {
            getCircular();
        } else {
            showMessage();
        }
    }

    /**
     * Loads the organisation's circulars. A non-success status shows the empty text over an
     * empty list.
     */
    private void getCircular() {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_get_circular.php");

        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        // Hidden before parsing, so the overlay clears even if the JSON below
                        // throws.
                        loadingView.hide();
                        try {
                            // A new list on each response, so the reload after a delete does not
                            // add rows onto the old ones.
                            circularList = new ArrayList<>();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                // Every entry must carry all six keys; one missing key throws and
                                // sends the whole load to the catch block.
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Circular circular = new Circular();
                                    circular.setId(object.getString("id"));
                                    circular.setName(object.getString("name"));
                                    circular.setCircular_no(object.getString("circular_no"));
                                    circular.setDecs(object.getString("description"));
                                    circular.setPath(object.getString("path"));
                                    circular.setDate(object.getString("date"));
                                    circularList.add(circular);
                                }
                            }
                            // A non-success status skips the loop and leaves the list empty, so
                            // the empty text shows. For example, three entries hide it and zero
                            // entries show it.
                            tvEmpty.setVisibility(circularList.isEmpty() ? View.VISIBLE : View.GONE);
                            recyclerView.setAdapter(new CircularAdapter(circularList));
                        } catch (Exception e) {
                            // fillInStackTrace records the trace but prints nothing; the visible
                            // result is the empty state set below.
                            e.fillInStackTrace();
                            tvEmpty.setVisibility(View.VISIBLE);
                            // A fresh empty adapter clears rows left from an earlier load.
                            recyclerView.setAdapter(new CircularAdapter(new ArrayList<Circular>()));
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(this).getOrgID())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        showToast("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    /**
     * Deletes one circular by its id. The server's message is shown, and on success the list is
     * reloaded.
     */
    private void deleteCircular(String id) {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        // This endpoint is set through WebiConfig just before the request, replacing the list
        // endpoint that getCircular set.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_delete_circular.php");

        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // The server's message is shown whatever the status.
                            showToast(myObj.getString("message"));
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                // The list is reloaded from the server on success; the deleted row
                                // is not removed locally.
                                getCircular();
                            }
                        } catch (Exception e) {
                            // An unreadable response only records the trace; the list stays as it
                            // was.
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(this).getOrgID())
                .addPost("id", id)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        // The failure callback hides the overlay as well, so a failed request
                        // never leaves it on screen.
                        showToast("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        // Centred so the message shows over the list, not at the screen edge.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showMessage() {
        // The dialog cannot be cancelled; its single button only dismisses it.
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

    /**
     * One row per circular: name, number, subject and date, with View and Delete buttons.
     */
    private class CircularAdapter extends RecyclerView.Adapter<CircularAdapter.Holder> {
        /**
         * Holds the list it was given, and getCircular never changes that list after creating the
         * adapter.
         */
        private final ArrayList<Circular> list;

        CircularAdapter(ArrayList<Circular> list) {
            this.list = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The generated row binding is kept in the holder, so binding a row needs no view
            // lookups.
            return new Holder(AdapterCircularBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Declared final so both click listeners capture this row's circular.
            final Circular circular = list.get(position);
            holder.binding.tvName.setText(circular.getName());
            holder.binding.tvNumber.setText(circular.getCircular_no());
            holder.binding.tvSubject.setText(circular.getDecs());
            holder.binding.tvDate.setText(circular.getDate());
            holder.binding.btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CircularActivity.this, DocumentBrowser.class);
                    // The stored path is appended to baseURL, so the server is expected to return
                    // it relative to that base.
                    intent.putExtra("URL", Constant.baseURL + circular.getPath());
                    startActivity(intent);
                }
            });
            holder.binding.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation cannot be cancelled, so only its two buttons close it.
                    new AlertDialog.Builder(CircularActivity.this)
                            .setTitle(database.getLanguage("66"))
                            .setCancelable(false)
                            .setMessage("Delete circular " + circular.getCircular_no() + "?")
                            .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The network is checked when the deletion is confirmed, not
                                    // when the row is bound.
                                    if (Utility.isNetworkAvailable(CircularActivity.this)) {
                                        deleteCircular(circular.getId());
                                    } else {
                                        showMessage();
                                    }
                                }
                            })
                            .setNegativeButton(database.getLanguage("68"), null)
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            /**
             * The row binding is held by the holder for as long as the holder is reused.
             */
            private final AdapterCircularBinding binding;

            Holder(AdapterCircularBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
