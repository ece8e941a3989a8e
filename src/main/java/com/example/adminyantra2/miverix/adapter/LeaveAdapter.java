/*
 * Shows leave ledger rows, binding the particulars, debited, credited and balance values straight
 * from each Leave item.
 */
package com.example.adminyantra2.miverix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.model.Leave;
import com.miverix.R;

import java.util.ArrayList;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.LeaveHolder> {
    private ArrayList<Leave> reportList;

    public LeaveAdapter(ArrayList<Leave> reportList) {
        this.reportList = reportList;
    }

    @Override
    public LeaveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_leave, parent, false);
        return new LeaveHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaveHolder holder, final int position) {
        // Only the last row's separator is hidden, so the list does not end on a line.
        if (position == reportList.size() - 1) {
            holder.v.setVisibility(View.INVISIBLE);
        }
            // The values are set exactly as the model returns them, with no number formatting.
            holder.tvParticulars.setText(reportList.get(position).getParticulars());
            holder.tvDebited.setText(reportList.get(position).getDebited());
            holder.tvCredited.setText(reportList.get(position).getCredited());
            holder.tvBalance.setText(reportList.get(position).getBalance());
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    /**
     * Returning the position makes each row its own view type, so a holder built for one position
     * is only rebound there.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class LeaveHolder extends RecyclerView.ViewHolder {
        private TextView tvParticulars,tvDebited, tvCredited,tvBalance;
        private View v;
        public LeaveHolder(View itemView) {
            super(itemView);
            tvParticulars = (TextView) itemView.findViewById(R.id.tvParticulars);
            tvDebited = (TextView) itemView.findViewById(R.id.tvDebited);
            tvCredited = (TextView) itemView.findViewById(R.id.tvCredited);
            tvBalance = (TextView) itemView.findViewById(R.id.tvBalance);
            v = itemView.findViewById(R.id.view);
        }
    }
}
