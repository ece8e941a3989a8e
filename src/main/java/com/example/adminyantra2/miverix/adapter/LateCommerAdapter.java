/*
 * Lists attendance report entries with each person's name, date and time, in and out locations,
 * and remarks. Text whose value is null, empty or the literal string "null" is hidden. Location
 * names open ViewLocation with the matching coordinates. Flags equal to "0" colour times and
 * location icons green, and any other value colours them red. The out-time block is bound only
 * when an out time exists, and setUser replaces the whole list and redraws it.
 */
package com.example.adminyantra2.miverix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.activity.ViewLocation;
import com.example.adminyantra2.miverix.model.ReportDetails;
import com.miverix.R;

import java.util.ArrayList;

public class LateCommerAdapter extends RecyclerView.Adapter<LateCommerAdapter.RecordHolder> {
    private ArrayList<ReportDetails> reportList;
    private Context ctx;

    public LateCommerAdapter(Context ctx, ArrayList<ReportDetails> reportList) {
        this.reportList = reportList;
        this.ctx = ctx;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_late_commer, parent, false);
        return new RecordHolder(view);
    }

    /**
     * Stores the given list as the adapter's data and triggers a full rebind through
     * notifyDataSetChanged.
     */
    public void setUser(ArrayList<ReportDetails> arrayList) {
        reportList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, final int position) {
        // Date and time are joined with a single space into one line.
        holder.tvDate.setText(reportList.get(position).getDate() + " " + reportList.get(position).getTime());
        holder.tvName.setText(reportList.get(position).getName());
        String inLocation = reportList.get(position).getLocation();
        // The literal text "null" is treated as missing, the same as null or empty, so such
        // locations are hidden instead of showing the word null.
        if (inLocation == null || inLocation.isEmpty() || inLocation.equals("null")) {
            holder.tvInLocationName.setVisibility(View.GONE);
        } else {
            holder.tvInLocationName.setText(inLocation);
            holder.tvInLocationName.setVisibility(View.VISIBLE);
        }
        // The start remark uses the same three-way emptiness test, and a present remark gets the
        // "Remark : " prefix.
        if (reportList.get(position).getStarttimereason() == null || reportList.get(position).getStarttimereason().isEmpty() || reportList.get(position).getStarttimereason().equals("null")) {
            holder.tvStatReason.setVisibility(View.GONE);
        } else {
            holder.tvStatReason.setText("Remark : " + reportList.get(position).getStarttimereason());
            holder.tvStatReason.setVisibility(View.VISIBLE);
        }
        // The in time follows the same rule and gets an "In Time : " prefix when shown.
        if (reportList.get(position).getTime() == null || reportList.get(position).getTime().isEmpty() || reportList.get(position).getTime().equals("null")) {
            holder.tvInTime.setVisibility(View.GONE);
        } else {
            holder.tvInTime.setText("In Time : " + reportList.get(position).getTime());
            holder.tvInTime.setVisibility(View.VISIBLE);
        }
        if (reportList.get(position).getEndtimereason() == null || reportList.get(position).getEndtimereason().isEmpty() || reportList.get(position).getEndtimereason().equals("null")) {
            holder.tvEndReason.setVisibility(View.GONE);
        } else {
            holder.tvEndReason.setText("Remark : " + reportList.get(position).getEndtimereason());
            holder.tvEndReason.setVisibility(View.VISIBLE);
        }
        // The listener is set even when the name is hidden. A tap passes the in latitude and
        // longitude as LAT and LAN.
        holder.tvInLocationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ctx, ViewLocation.class);
                intent.putExtra("LAT",reportList.get(position).getLatitude());
                intent.putExtra("LAN",reportList.get(position).getLongitude());
                ctx.startActivity(intent);
            }
        });
        // A time flag of "0" colours tvTime green and any other value colours it red. getTimeFlag
        // and getLocationFlag are used without a null check, so both values must be non-null.
        if (reportList.get(position).getTimeFlag().equalsIgnoreCase("0")) {
            holder.tvTime.setTextColor(Color.GREEN);
        } else {
            holder.tvTime.setTextColor(Color.RED);
        }
        String locationFlag = reportList.get(position).getLocationFlag();
        // A location flag of "0" puts the green navigation icon at the right end of the
        // in-location text, and any other value puts the red one there.
        if (locationFlag.equalsIgnoreCase("0")) {
            holder.tvInLocationName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_navigation_green, 0);
        } else {
            holder.tvInLocationName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_navigation_red, 0);
        }
        String outTime = reportList.get(position).getOutTime();
        // With no out time, the whole out block is hidden and none of its text, listener or
        // colours are set.
        if (outTime == null || outTime.isEmpty() || outTime.equals("null")) {
            holder.layOutTime.setVisibility(View.GONE);
        } else {
            holder.layOutTime.setVisibility(View.VISIBLE);
            holder.tvOutTime.setText(outTime);
            holder.tvOutLocationName.setText(reportList.get(position).getOutLocation());
            // Opens the map at the out coordinates, which are separate from the in location's.
            holder.tvOutLocationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(ctx, ViewLocation.class);
                    intent.putExtra("LAT",reportList.get(position).getOutLatitude());
                    intent.putExtra("LAN",reportList.get(position).getOutLongitude());
                    ctx.startActivity(intent);
                }
            });
            // Out time and out location use the same rule as the in side: "0" gives green,
            // anything else gives red.
            String outTimeFlag = reportList.get(position).getOutTimeFlag();
            if (outTimeFlag.equalsIgnoreCase("0")) {
                holder.tvOutTime.setTextColor(Color.GREEN);
            } else {
                holder.tvOutTime.setTextColor(Color.RED);
            }
            String outLocationFlag = reportList.get(position).getOutLocationFlag();
            if (outLocationFlag.equalsIgnoreCase("0")) {
                holder.tvOutLocationName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_navigation_green, 0);
            } else {
                holder.tvOutLocationName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_navigation_red, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    /**
     * Each position gets its own view type, so holders are not shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        private TextView tvInTime, tvStatReason, tvEndReason, tvDate, tvName, tvInLocationName, tvTime, tvOutTime, tvOutLocationName;
        private LinearLayout layOutTime;
        public RecordHolder(View itemView) {
            super(itemView);
            tvInTime = (TextView) itemView.findViewById(R.id.tvInTime);
            tvStatReason = (TextView) itemView.findViewById(R.id.tvStatReason);
            tvEndReason = (TextView) itemView.findViewById(R.id.tvEndReason);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvInLocationName = (TextView) itemView.findViewById(R.id.tvInLocationName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvOutTime = (TextView) itemView.findViewById(R.id.tvOutTime);
            tvOutLocationName = (TextView) itemView.findViewById(R.id.tvOutLocationName);
            layOutTime = (LinearLayout) itemView.findViewById(R.id.layOutTime);
        }
    }
}
