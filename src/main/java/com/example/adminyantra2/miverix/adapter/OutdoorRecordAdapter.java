/*
 * Renders each outdoor report as a card: onBindViewHolder fills the holder's views from the
 * OutdoorReports at that position, nests a horizontal ScheduleImageAdapter for the report's image
 * links, and wires click handlers. Tapping the field image opens DocumentBrowser with a URL built
 * from Constant.baseURL. Tapping a start or end location opens ViewLocation with that point's
 * coordinates. When a point has no GPS value or its time is still awaited, showMessage raises a
 * warning dialog instead, with texts from the Database language table. Rows that share a date with
 * the previous row hide their date header.
 */
package com.example.adminyantra2.miverix.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.activity.ViewLocation;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.OutdoorReports;
import com.miverix.R;

import java.util.ArrayList;

public class OutdoorRecordAdapter extends RecyclerView.Adapter<OutdoorRecordAdapter.RecordHolder> {


    /**
     * Read by position on every bind and inside each click handler; the adapter holds this same
     * reference, so edits to the list appear only after a notify call.
     */
    private ArrayList<OutdoorReports> reportList;
    private Context context;
    private Database database;

    public OutdoorRecordAdapter(ArrayList<OutdoorReports> reportList, Context context) {
        this.reportList = reportList;
        this.context = context;
        // Opened once per adapter and used only by showMessage to fetch dialog texts by key.
        database = new Database(context);
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_outdoor_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecordHolder holder, final int position) {
        // A "Location Reporting" entry, matched case-insensitively, gets a tinted name, no
        // out-time card and a plain "Time" label instead of "In Time".
        if (reportList.get(position).getLocationName().equalsIgnoreCase("Location Reporting")) {
            holder.tvLocationName.setTextColor(Color.parseColor("#E3F2FD"));
            holder.cardOut.setVisibility(View.GONE);
            holder.tvIntimeLable.setText("Time");
        } else {
            holder.cardOut.setVisibility(View.VISIBLE);
            holder.tvIntimeLable.setText("In Time");
        }
        holder.tvStartLocation.setText(reportList.get(position).getStartLocationName());
        holder.tvEndLocation.setText(reportList.get(position).getEndLocationName());
        ArrayList<String> imageList = reportList.get(position).getImageLinks();

        // A fresh layout manager and image adapter are built on each bind, so the nested row list
        // always shows this report's own image links.
        holder.rvImage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rvImage.setItemAnimator(new DefaultItemAnimator());

        ScheduleImageAdapter scheduleImageAdapter = new ScheduleImageAdapter(imageList, context);
        holder.rvImage.setAdapter(scheduleImageAdapter);

        holder.imgFieldImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, DocumentBrowser.class);
                // The stored path is trimmed before being appended, so a path of " img/a.jpg "
                // opens baseURL + "img/a.jpg".
                i.putExtra("URL", Constant.baseURL + reportList.get(position).getImage().trim());
                context.startActivity(i);
            }
        });
        // Empty location names and empty remarks are replaced by fixed placeholder texts rather
        // than left blank.
        if (reportList.get(position).getLocationName().isEmpty()) {
            holder.tvLocationName.setText("Not Entered");
        } else {
            holder.tvLocationName.setText(reportList.get(position).getLocationName());
        }
        if (reportList.get(position).getRemark().isEmpty()) {
            holder.tvRemark.setText("No Remark Found");
        } else {
            holder.tvRemark.setText("Remark: " + reportList.get(position).getRemark());
        }
        holder.tvStartTime.setText(reportList.get(position).getStartTime() + "\n" + reportList.get(position).getDate());

        // Unless the end date is the literal "0000-00-00 00:00:00", end time and end date are
        // stacked like the start cell; otherwise only the end time shows and the out card is
        // hidden. Because this runs after the branch above, it overrides the VISIBLE set for
        // ordinary reports.
        if (!reportList.get(position).getEndDate().equalsIgnoreCase("0000-00-00 00:00:00")) {
            holder.tvEndTime.setText(reportList.get(position).getEndTime() + "\n" +
                    reportList.get(position).getEndDate());
        } else {
            holder.tvEndTime.setText(reportList.get(position).getEndTime());
            holder.cardOut.setVisibility(View.GONE);
        }
        holder.tvDate.setText(reportList.get(position).getDate());
        holder.tvDistance.setText("Travelled distance can be checked in TRAVEL RECORD");
        // The date header is only shown for the first record of each day
        if (position == 0) {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(reportList.get(position).getDate());
        } else {
            // With dates A, A, B, headers show at positions 0 and 2 only, so same-day records must
            // sit next to each other in the list for one header per day.
            if (reportList.get(position - 1).getDate().equals(reportList.get(position).getDate())) {
                holder.tvDate.setVisibility(View.GONE);
            } else {
                holder.tvDate.setVisibility(View.VISIBLE);
            }

        }
        holder.tvStartLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a latitude of "No Gps" (any case) wins over an
                // "Awaited" start time, and each shows its own warning. Only when both pass is
                // ViewLocation started, with the start coordinates as the LAT and LAN strings.
                String location = reportList.get(position).getStartLatitude();
                String time = reportList.get(position).getStartTime();
                if (location.equalsIgnoreCase("No Gps"))
                    showMessage("168");
                else if (time.equalsIgnoreCase("Awaited"))
                    showMessage("169");
                else {
                    Intent intent = new Intent(context, ViewLocation.class);
                    intent.putExtra("LAT", reportList.get(position).getStartLatitude());
                    intent.putExtra("LAN", reportList.get(position).getStartLongitude());
                    context.startActivity(intent);
                }

            }
        });
        holder.tvEndLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the start handler, applied to the end latitude and end time
                // before the end coordinates are passed.
                String location = reportList.get(position).getEndLatitude();
                String time = reportList.get(position).getEndTime();
                if (location.equalsIgnoreCase("No Gps"))
                    showMessage("168");
                else if (time.equalsIgnoreCase("Awaited"))
                    showMessage("169");
                else {
                    Intent intent = new Intent(context, ViewLocation.class);
                    intent.putExtra("LAT", reportList.get(position).getEndLatitude());
                    intent.putExtra("LAN", reportList.get(position).getEndLongitude());
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     * Title, message and button label are all looked up by key in Database; the dialog can't be
     * cancelled, so the button's dismiss is the only way to close it.
     */
    private void showMessage(String id) {
        new AlertDialog.Builder(context)
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage(id))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        private TextView tvIntimeLable;
        private ImageView imgFieldImg;
        private TextView tvLocationName;
        private TextView tvStartTime, tvStartLocation;
        private TextView tvEndTime, tvEndLocation;
        private TextView tvDate, tvRemark, tvDistance;
        private CardView cardOut;
        private RecyclerView rvImage;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);
            tvIntimeLable = itemView.findViewById(R.id.tvIntimeLable);
            cardOut = itemView.findViewById(R.id.cardOut);
            imgFieldImg = itemView.findViewById(R.id.imgFieldImg);
            rvImage = itemView.findViewById(R.id.rvImage);
            tvLocationName = itemView.findViewById(R.id.tvLocationName);
            tvStartTime = itemView.findViewById(R.id.tvStartTime);
            tvStartLocation = itemView.findViewById(R.id.tvStartLocation);
            tvEndTime = itemView.findViewById(R.id.tvEndTime);
            tvEndLocation = itemView.findViewById(R.id.tvEndLocation);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            tvDistance = itemView.findViewById(R.id.tvDistance);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position and never recycled into another row.
        return position;
    }
}
