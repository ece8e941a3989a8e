/*
 * Binds work-from-home records to rows that show the from date, to date and status as plain text
 * taken straight from the model. The adapter keeps the given list and has no click handling.
 */
package com.example.adminyantra2.miverix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.model.WorkFromHome;
import com.miverix.R;

import java.util.ArrayList;

public class WorkFromHomeAdapter extends RecyclerView.Adapter<WorkFromHomeAdapter.RecordHolder> {

    private ArrayList<WorkFromHome> reportList;

    public WorkFromHomeAdapter(ArrayList<WorkFromHome> recordList) {
        this.reportList = recordList;
    }

    public class RecordHolder extends RecyclerView.ViewHolder {

        private TextView tv_from_date, tv_to_date,tv_status;

        public RecordHolder(View view) {
            super(view);
            tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
            tv_to_date = (TextView) view.findViewById(R.id.tv_to_date);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
        }
    }


    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_work_from_home, parent, false);

        return new RecordHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        // The from date comes from getFormDate; all three values are shown without any formatting.
        holder.tv_from_date.setText(reportList.get(position).getFormDate());
        holder.tv_to_date.setText(reportList.get(position).getToDate());
        holder.tv_status.setText(reportList.get(position).getStatus());
    }

    @Override
    public int getItemCount() {

        // The row count follows the list it holds, so the caller must notify the adapter after
        // changing it.
        return reportList.size();
    }
}
