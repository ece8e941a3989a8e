/*
 * Shows each AssignReportingModel's parameter name as one text row in a read-only list. Rows have
 * no click handling.
 */
package com.example.adminyantra2.miverix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.model.AssignReportingModel;
import com.miverix.R;

import java.util.ArrayList;

public class AssignReprotingAdapter extends RecyclerView.Adapter<AssignReprotingAdapter.RecordHolder>
{

    /**
     * Held by reference. Changes to the list appear only after the owner notifies the adapter.
     */
    private ArrayList<AssignReportingModel> reportList;

    public AssignReprotingAdapter(ArrayList<AssignReportingModel> reportList){
        this.reportList=reportList;
    }
    public class RecordHolder extends RecyclerView.ViewHolder
    {
        private TextView tvParam;
        public RecordHolder(View itemView)
        {
            super(itemView);
            tvParam=(TextView)itemView.findViewById(R.id.tvParam);
        }
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_assign_reporting, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        holder.tvParam.setText(reportList.get(position).getParamName());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }
}
