/*
 * Shows a list of Leave entries in a RecyclerView, one row per entry. The caller's list is kept by
 * reference, so the row count and contents are read from it at bind time. onCreateViewHolder
 * inflates adapter_leave_detail, and LeaveHolder looks up its text views once. onBindViewHolder
 * then fills those views from the entry at that position. Entries flagged "1" show their four
 * ledger columns in red, and all other entries show them in black.
 */
package com.example.adminyantra2.miverix.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.model.Leave;
import com.miverix.R;

import java.util.ArrayList;

public class LeaveDetailAdapter extends RecyclerView.Adapter<LeaveDetailAdapter.LeaveHolder> {

    /**
     * Assigned from the constructor argument without copying, so getItemCount reports the caller's
     * list size at the time it is asked.
     */
    private ArrayList<Leave> leaveReportArrayList;

    public LeaveDetailAdapter(ArrayList<Leave> leaveReportArrayList) {
        this.leaveReportArrayList = leaveReportArrayList;
    }

    @Override
    public LeaveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_leave_detail, parent, false);
        return new LeaveHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeaveHolder holder, final int position) {

        // Only entries with non-empty particulars are bound. For an empty one, every view keeps
        // whatever text and colour the holder already had.
        if (!leaveReportArrayList.get(position).getParticulars().isEmpty()) {
            // The flag must equal the string "1" exactly, and any other value takes the black
            // branch. Both branches set all four colours, so a holder bound again cannot keep red
            // from an earlier binding.
            if (leaveReportArrayList.get(position).getFlag().equals("1")) {
                holder.tvDate.setTextColor(Color.parseColor("#D50000"));
                holder.tvDebited.setTextColor(Color.parseColor("#D50000"));
                holder.tvCredited.setTextColor(Color.parseColor("#D50000"));
                holder.tvBalance.setTextColor(Color.parseColor("#D50000"));
            } else {
                holder.tvDate.setTextColor(Color.BLACK);
                holder.tvDebited.setTextColor(Color.BLACK);
                holder.tvCredited.setTextColor(Color.BLACK);
                holder.tvBalance.setTextColor(Color.BLACK);
            }

            holder.tvDate.setText(leaveReportArrayList.get(position).getParticulars());
            holder.tvDebited.setText(leaveReportArrayList.get(position).getDebited());
            holder.tvCredited.setText(leaveReportArrayList.get(position).getCredited());
            holder.tvBalance.setText(leaveReportArrayList.get(position).getBalance());

            // Message and leave date are filled in but never recoloured, so they keep the layout's
            // own colour whatever the flag is.
            holder.tvMessage.setText(leaveReportArrayList.get(position).getMessage());
            holder.tvLeaveDate.setText(leaveReportArrayList.get(position).getDate());
        }

    }

    @Override
    public int getItemCount() {
        return leaveReportArrayList.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;

    }

    /**
     * Caches the row's text views when the row is inflated, so binding does not search the layout
     * again.
     */
    public class LeaveHolder extends RecyclerView.ViewHolder {
        private TextView tvDate, tvDebited, tvCredited, tvBalance, tvMessage, tvLeaveDate;
        private View v;

        public LeaveHolder(View view) {
            super(view);

            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvDebited = (TextView) view.findViewById(R.id.tvDebited);
            tvCredited = (TextView) view.findViewById(R.id.tvCredited);
            tvBalance = (TextView) view.findViewById(R.id.tvBalance);
            tvMessage = (TextView) view.findViewById(R.id.tvMessage);
            tvLeaveDate = (TextView) view.findViewById(R.id.tvLeaveDate);
            v = view.findViewById(R.id.view);

        }
    }
}
