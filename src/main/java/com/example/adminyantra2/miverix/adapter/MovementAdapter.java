/*
 * Shows in and out movement records grouped by day, each row with a type label, a time and an
 * address. onBindViewHolder shows a row's date header only when its create date differs from the
 * row above. This groups consecutive records from one day under a single header, which depends on
 * each day's records sitting next to each other in the list. Tapping either the address or the
 * navigation icon opens ViewLocation with the record's latitude and longitude as "LAT" and "LAN"
 * extras.
 */
package com.example.adminyantra2.miverix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.activity.ViewLocation;
import com.example.adminyantra2.miverix.fragment.TodayPresent;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Location;
import com.miverix.R;

import java.util.ArrayList;

public class MovementAdapter extends RecyclerView.Adapter<MovementAdapter.Holder> {
    private ArrayList<Location> list;
    private Activity context;
    /**
     * Built from the activity in the constructor alongside the list and context.
     */
    private Database database;

    public MovementAdapter(ArrayList<Location> list, Activity context) {
        this.list = list;
        this.context = context;
        this.database = new Database(context);
    }

    @Override
    public MovementAdapter.Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_movement_record, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final MovementAdapter.Holder holder, final int position) {
        // The first row always shows its header. Each later row compares its create date with the
        // previous row's, ignoring case. For example, with dates D1, D1, D2 the headers show on
        // rows 0 and 2, and row 1's header is GONE. Two rows with the same date that are not next
        // to each other each get a header.
        if (position == 0) {
            holder.layDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(list.get(position).getCreatedate());
        } else if (list.get(position).getCreatedate().equalsIgnoreCase(list.get(position - 1).getCreatedate())) {
            holder.layDate.setVisibility(View.GONE);
            holder.tvDate.setText("");
        } else {
            holder.layDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(list.get(position).getCreatedate());
        }
        holder.tvDate.setText(list.get(position).getCreatedate());
        // Only a type of "in", in any case, counts as moving in and is shown in green. Every other
        // value, including an empty one, is labelled as moving out and shown in red.
        if (list.get(position).getType().equalsIgnoreCase("in")) {
            holder.tvtype.setText("Moved in at ");
            holder.tvtype.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.tvtype.setText("Moved out at ");
            holder.tvtype.setTextColor(context.getResources().getColor(R.color.red));
        }
        holder.tvTime.setText(list.get(position).getTime());

        holder.tvAdress.setText(list.get(position).getAddress());

        // The address and the navigation icon start the same intent, so either one opens the
        // record's coordinates in ViewLocation.
        holder.tvAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewLocation.class);
                intent.putExtra("LAT", list.get(position).getLatitude());
                intent.putExtra("LAN", list.get(position).getLongitude());
                context.startActivity(intent);
            }
        });

        holder.imgNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewLocation.class);
                intent.putExtra("LAT", list.get(position).getLatitude());
                intent.putExtra("LAN", list.get(position).getLongitude());
                context.startActivity(intent);
            }
        });
    }

    private void replaceFragment(TodayPresent todayPresent) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frame, todayPresent).commit();
    }

    /**
     * Each row is its own view type, so RecyclerView reuses a holder only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * layDate wraps the date header, and its visibility carries the day grouping set in
     * onBindViewHolder.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView tvtype;
        private TextView tvDate;
        private TextView tvTime;
        private TextView tvAdress;
        private LinearLayout layDate;
        private ImageView imgNav;

        public Holder(View view) {
            super(view);
            tvtype = (TextView) view.findViewById(R.id.tvtype);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvAdress = view.findViewById(R.id.tvAdress);
            layDate = view.findViewById(R.id.layDate);
            imgNav = view.findViewById(R.id.imgNav);
        }
    }
}
