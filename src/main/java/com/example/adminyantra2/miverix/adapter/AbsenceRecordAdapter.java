/*
 * Lists absence records by date and status and lets the user classify an absence as a leave type.
 * Binding shows "Aprrovl Pending" when the status is the text "null", and shows an action link for
 * that status or for "Salary to be deducted". Tapping the link turns the date from dd-MM-yyyy into
 * yyyy-MM-dd and opens a radio dialog. Submit posts orgID, userID, leave type and date to
 * api_leave_debit.php. leaveType and leaveDilog are shared fields that each new dialog overwrites.
 * A success reply is passed on to the CustomLitner.
 */
package com.example.adminyantra2.miverix.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.fragment.CustomLitner;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.ReportDetails;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AbsenceRecordAdapter extends RecyclerView.Adapter<AbsenceRecordAdapter.RecordHolder> {

    /**
     * Binding and getItemCount read this list directly; the adapter never changes it.
     */
    private ArrayList<ReportDetails> reportList;
    Activity ctx;
    /**
     * leaveType holds the radio choice of the open dialog; each dialog resets it to "NA".
     */
    String userID, leaveType = "NA";
    /**
     * Receives the status text after the server reports success.
     */
    CustomLitner customLitner;
    /**
     * The dialog most recently shown. Cancel and submit dismiss whatever this field refers to at
     * click time.
     */
    AlertDialog leaveDilog;

    public AbsenceRecordAdapter(ArrayList<ReportDetails> reportList, Activity context, String userID, CustomLitner customLitner) {
        this.reportList = reportList;
        this.ctx = context;
        this.userID = userID;
        this.customLitner = customLitner;
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        private TextView tvDate, tvCount, tvAction;
        private View v;

        public RecordHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvCount = (TextView) itemView.findViewById(R.id.tvCount);
            tvAction = (TextView) itemView.findViewById(R.id.tvAction);
            v = (View) itemView.findViewById(R.id.view);
        }
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_absence_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, final int position) {
        // Hides the divider under the last row. getItemViewType returns the position, so this
        // holder is only ever rebound to the same row.
        if (position == reportList.size() - 1)
            holder.v.setVisibility(View.INVISIBLE);
        // The status is compared as text. A pending record arrives here as the literal string
        // "null".
        String staatus = reportList.get(position).getStatus();
        if (staatus.equalsIgnoreCase("null")) {
            holder.tvCount.setText("Aprrovl Pending");
            holder.tvAction.setVisibility(View.VISIBLE);
        } else {
            holder.tvCount.setText(reportList.get(position).getStatus());
            // Of the decided statuses, only a salary deduction can still be changed; any other one
            // hides the action.
            if (staatus.equalsIgnoreCase("Salary to be deducted"))
                holder.tvAction.setVisibility(View.VISIBLE);
            else
                holder.tvAction.setVisibility(View.GONE);
        }
        holder.tvDate.setText(reportList.get(position).getDate());

        holder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The reformatted date, not the displayed one, is what goes into the request.
                    String myDate = reportList.get(position).getDate();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    SimpleDateFormat myformat = new SimpleDateFormat("yyyy-MM-dd");
                    Date newDate = sdf.parse(myDate);
                    myDate = myformat.format(newDate);
                    leavDailog(myDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    /**
     * Giving each position its own view type means RecyclerView only reuses a holder for the row
     * it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Builds and shows the leave-type dialog for one date. Submit sends the leaveType chosen in
     * this dialog and does nothing until one is chosen.
     */
    private void leavDailog(final String date) {
        // Reset before every dialog, so a choice left over from an earlier dialog cannot be
        // submitted without a new pick.
        leaveType = "NA";
        LayoutInflater li = LayoutInflater.from(ctx);
        View confirmDialog = li.inflate(R.layout.daiog_absence, null);

        RadioGroup rgAbsence = (RadioGroup) confirmDialog.findViewById(R.id.rgAbsence);
        RadioButton casualLeaveButton = (RadioButton) confirmDialog.findViewById(R.id.rbCasual);
        RadioButton sickLeaveButton = (RadioButton) confirmDialog.findViewById(R.id.rbSick);
        RadioButton earnedLeaveButton = (RadioButton) confirmDialog.findViewById(R.id.rbEarned);
        RadioButton compensatoryLeaveButton = (RadioButton) confirmDialog.findViewById(R.id.rbCompensatory);
        RadioButton noLeaveButton = (RadioButton) confirmDialog.findViewById(R.id.rbNoleave);
        RadioButton debitSalaryButton = (RadioButton) confirmDialog.findViewById(R.id.rbDebitSalry);
        Button btnCancel = (Button) confirmDialog.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) confirmDialog.findViewById(R.id.btnSubmit);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveDilog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no option checked yet, the dialog stays open and nothing is sent.
                if (leaveType.equals("NA"))
                    return;
                leaveDilog.dismiss();
                // Dismissing comes first, so the dialog closes even though the request is still in
                // flight.
                sendReport(leaveType, date);
            }
        });
        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);

        rgAbsence.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to the label string sent as leavetype. An id outside these
                // six leaves leaveType unchanged.
                if (checkedId == R.id.rbCasual)
                    leaveType = "Casual Leave";
                else if (checkedId == R.id.rbSick)
                    leaveType = "Sick Leave";
                else if (checkedId == R.id.rbEarned)
                    leaveType = "Earned Leave";
                else if (checkedId == R.id.rbCompensatory)
                    leaveType = "Compensatory Leave";
                else if (checkedId == R.id.rbNoleave)
                    leaveType = "No Leave";
                else if (checkedId == R.id.rbDebitSalry)
                    leaveType = "Debit Salary";
            }
        });


        alert.setView(confirmDialog);
        // Stored in the field before show, so the button listeners, which run later, can dismiss
        // it.
        leaveDilog = alert.create();
        leaveDilog.setTitle("");
        leaveDilog.show();
    }

    private void sendReport(final String type, final String date) {
        // A spinner covers the activity while the POST runs. The success and error callbacks both
        // hide it.
        LoadingView loadingView = new LoadingView.Builder(ctx)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(ctx);
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_leave_debit.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // Only a "success" status, in any letter case, notifies the listener.
                            // Other statuses and replies that are not valid JSON are dropped
                            // without feedback.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                customLitner.onSucess(myObj.getString("status"));
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only hides the spinner; the user gets no message.
                loadingView.hide();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(ctx).getOrgID());
                map.put("userID", userID);
                map.put("leavetype", type);
                map.put("date", date);
                return map;

            }

        };
        // The app's one request queue sends it.
        Utility.getRequestQueue(ctx).add(stringRequest);
    }
}
