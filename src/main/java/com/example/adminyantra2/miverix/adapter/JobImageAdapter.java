/*
 * Lists job photos in a RecyclerView and groups them visually by date. A date header appears on a
 * row only when its date differs from the previous row's. Each image loads through Glide. Tapping
 * the photo opens DocumentBrowser with its URL, and tapping the location name opens ViewLocation
 * with its coordinates. When coordinates are missing or hold placeholder text, a localized alert
 * built from Database strings is shown instead.
 */
package com.example.adminyantra2.miverix.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.activity.ViewLocation;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Photo;
import com.miverix.R;

import java.util.ArrayList;

public class JobImageAdapter extends RecyclerView.Adapter<JobImageAdapter.RecordHolder> {
    private ArrayList<Photo> jobImageList_list;
    Context ctx;
    /**
     * Supplies the localized strings used by showMessage.
     */
    private Database database;

    public JobImageAdapter(ArrayList<Photo> jobImageList_list, Context ctx) {
        this.jobImageList_list = jobImageList_list;
        this.ctx = ctx;
        database = new Database(ctx);
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_job_image, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, final int position) {
        // The first row always shows its date. Later rows show it only when it differs, ignoring
        // case, from the previous row's date, so consecutive photos of one day share a single
        // header. Same-day photos that are not adjacent each get their own header.
        if (position == 0) {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(jobImageList_list.get(position).getDate());
        } else {
            if (jobImageList_list.get(position).getDate().equalsIgnoreCase(jobImageList_list.get(position - 1).getDate())) {
                holder.tvDate.setVisibility(View.GONE);
            } else {
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText(jobImageList_list.get(position).getDate());
            }
        }
        String date = jobImageList_list.get(position).getDate();
        // Any exception thrown while starting the Glide load is ignored, leaving the row without
        // an image. The ic_arrow_down drawable is shown while the image loads.
        try {
            Glide
                    .with(ctx)
                    .load(jobImageList_list.get(position).getImage())
                    .centerCrop()
                    .placeholder(R.drawable.ic_arrow_down)
                    .into(holder.image);
        } catch (Exception e) {
        }
        holder.tvTime.setText(jobImageList_list.get(position).getTime());
        holder.locName.setText(jobImageList_list.get(position).getLocationName());
        holder.tvRemark.setText("Remark : "+jobImageList_list.get(position).getRemark());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full image in DocumentBrowser, passing its address under the "URL"
                // extra.
                Intent intent=new Intent(ctx, DocumentBrowser.class);
                intent.putExtra("URL",jobImageList_list.get(position).getImage());
                ctx.startActivity(intent);
            }
        });
        holder.locName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lat = jobImageList_list.get(position).getLatitude();
                String lang = jobImageList_list.get(position).getLongitude();
                // The null checks come first so the string calls after them never run on null.
                // Coordinates that are blank, "No Gps" or "0.0" in any letter case count as
                // unavailable and show message 168 instead of a map.
                if (lat == null || lang == null || lat.equalsIgnoreCase("No Gps") || lat.equalsIgnoreCase("0.0") || lang.equalsIgnoreCase("No Gps") || lang.equalsIgnoreCase("0.0") || lat.trim().isEmpty() || lang.trim().isEmpty()) {
                    showMessage("168");// Location not available.
                } else {
                    Intent intent = new Intent(ctx, ViewLocation.class);
                    intent.putExtra("LAT", lat);
                    intent.putExtra("LAN", lang);
                    ctx.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobImageList_list.size();
    }

    /**
     * One view type per position, so each holder is only rebound to the row it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        private TextView locName, tvTime,tvDate,tvRemark;
        private ImageView image;
        public RecordHolder(View itemView) {
            super(itemView);
            locName = itemView.findViewById(R.id.locName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Shows a non-cancelable alert with the localized ALERT title and the text stored under the
     * given id. Its OK button only closes it.
     */
    private void showMessage(String id) {
        new androidx.appcompat.app.AlertDialog.Builder(ctx)
                .setTitle(database.getLanguage("66"))/*ALERT*/
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage(id))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {/*OK*/
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
