/*
 * Shows images whose paths are relative to Constant.baseURL and loads each one with Glide. Tapping
 * an image opens DocumentBrowser with the full URL. The adapter keeps the given list of path
 * strings, and each row reads its entry by position.
 */
package com.example.adminyantra2.miverix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.model.Constant;
import com.miverix.R;

import java.util.List;

public class ScheduleImageAdapter extends RecyclerView.Adapter<ScheduleImageAdapter.ViewHolder> {

    List<String> schedulList;
    Context ctx;

    public ScheduleImageAdapter( List<String> scheduleList, Context ctx) {
        this.schedulList = scheduleList;
        this.ctx=ctx;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView imgImage;

        public ViewHolder(View view) {
            super(view);
            imgImage = (ImageView) view.findViewById(R.id.imgImage);
        }
    }

    @Override
    public ScheduleImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_image, parent, false);

        return new ScheduleImageAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScheduleImageAdapter.ViewHolder holder, final int position) {



        try {
            // Glide center-crops the image and shows ic_arrow_down until it loads. Any exception
            // thrown while starting the load is caught and ignored, so the view stays as it was.
            Glide.with(ctx).load(Constant.baseURL+schedulList.get(position)).centerCrop().placeholder(R.drawable.ic_arrow_down).into(holder.imgImage);
        }catch (Exception e){}

        holder.imgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(ctx,DocumentBrowser.class);
                // Passes the same full URL that the thumbnail was loaded from, under the "URL"
                // extra.
                i.putExtra("URL",Constant.baseURL+schedulList.get(position));
                ctx.startActivity(i);
            }
        });



    }

    @Override
    public int getItemCount() {
        return schedulList.size();
    }
}
