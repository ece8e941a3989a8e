/*
 * Lists pending leave requests, each showing localized labels, the leave type, the date range, the
 * day count, and approve and reject buttons. Either button passes the row's user ID and leave ID
 * to sendResponse with status "approved" or "rejected". sendResponse shows a spinner, posts these
 * values with the device time zone to the leave-response endpoint and toasts the server's message.
 * After a success or an unreadable reply, the hosting fragment, which must be a PendingLeave, is
 * asked to refresh for that user; a network failure only toasts the error code.
 */
package com.example.adminyantra2.miverix.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.fragment.PendingLeave;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.LeaveReport;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONObject;

public class PendingLeaveAdapter extends RecyclerView.Adapter<PendingLeaveAdapter.LeaveHolder> {


    private ArrayList<LeaveReport> leaveReport;
    private Fragment fragment;
    private Database database;
    /**
     * Kept as an Activity because the loading spinner is attached to it and toasts are shown from
     * it.
     */
    private Activity context;

    public PendingLeaveAdapter(Activity context, ArrayList<LeaveReport> leaveReport, Fragment fragment) {
        this.context = context;
        this.leaveReport = leaveReport;
        this.fragment = fragment;
        database = new Database(context);
    }

    @NonNull
    @Override
    public LeaveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending_leave, parent, false);
        return new LeaveHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveHolder holder, final int position) {
        // Labels are re-read from the Database language table on every bind, with a colon
        // appended; the two button captions use their keys without one.
        holder.tvLeaveType.setText(database.getLanguage("241") + ":");
        holder.tvFrom.setText(database.getLanguage("29") + ":");
        holder.tvTo.setText(database.getLanguage("30") + ":");
        holder.tvDay.setText(database.getLanguage("242") + ":");
        holder.btnApprove.setText(database.getLanguage("243"));
        holder.btnDisApprove.setText(database.getLanguage("244"));
        holder.tvFromDate.setText(leaveReport.get(position).getFrom());
        holder.tvToDate.setText(leaveReport.get(position).getTo());
        holder.tvDays.setText(leaveReport.get(position).getDaycount());
        holder.tvLeave.setText(leaveReport.get(position).getLeaveName());
        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers read the report at the position captured when the row was bound.
                sendResponse(leaveReport.get(position).getUserID(), leaveReport.get(position).getLeaveid(), "approved");
            }
        });
        holder.btnDisApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResponse(leaveReport.get(position).getUserID(), leaveReport.get(position).getLeaveid(), "rejected");
            }
        });
    }

    @Override
    public int getItemCount() {
        return leaveReport.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same row.
        return position;
    }

    private void sendResponse(final String userID, String leaveId, String statusLeave) {
        // The default zone ID, for example "Europe/Paris", is sent so the server gets the client's
        // zone along with the decision.
        java.util.TimeZone tz = java.util.TimeZone.getDefault();
        String zone = tz.getID();
        // A cyclic spinner on a transparent background is attached over the activity and stays up
        // until one of the callbacks hides it.
        LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        // Sets the shared default URL just before the request is built, since the builder below
        // names no URL of its own.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_leave_response.php");
        // POST with four form fields, retried up to 5 times with a 15000 ms read timeout.
        Webi.with(context)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        // Hidden first so the spinner goes away whatever the body turns out to
                        // contain.
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // Both outcomes toast the server's "message". Only "success" triggers
                            // a refresh, with the same userID. A missing key or unparsable body is
                            // caught, shows an error toast and refreshes the list.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // isAdded skips the refresh once the fragment has left its
                                // activity; the cast fails unless the fragment given to the
                                // constructor is a PendingLeave.
                                if (fragment.isAdded()) ((PendingLeave) fragment).refresh(userID);
                            } else {
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            Toast toast = Toast.makeText(context, "ERROR: unexpected server response", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            if (fragment.isAdded()) ((PendingLeave) fragment).refresh(userID);
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("userID", userID)
                .addPost("status", statusLeave)
                .addPost("leaveid", leaveId)
                .addPost("timezone", zone)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // On failure the spinner is hidden and only the numeric code is toasted;
                        // the list is left as it was.
                        loadingView.hide();
                        Toast toast = Toast.makeText(context, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }

    /**
     * Caches the ten child views once per holder, so binding only sets texts and listeners.
     */
    public class LeaveHolder extends RecyclerView.ViewHolder {

        private TextView tvLeaveType;
        private TextView tvLeave;
        private TextView tvFrom;
        private TextView tvFromDate;
        private TextView tvTo;
        private TextView tvToDate;
        private TextView tvDay;
        private TextView tvDays;
        private Button btnApprove;
        private Button btnDisApprove;

        public LeaveHolder(@NonNull View itemView) {
            super(itemView);
            tvLeaveType = itemView.findViewById(R.id.tvLeaveType);
            tvLeave = itemView.findViewById(R.id.tvLeave);
            tvFrom = itemView.findViewById(R.id.tvFrom);
            tvFromDate = itemView.findViewById(R.id.tvFromDate);
            tvTo = itemView.findViewById(R.id.tvTo);
            tvToDate = itemView.findViewById(R.id.tvToDate);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvDays = itemView.findViewById(R.id.tvDays);
            btnApprove = itemView.findViewById(R.id.btnApprove);
            btnDisApprove = itemView.findViewById(R.id.btnDisApprove);
        }
    }
}
