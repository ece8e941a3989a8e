/*
 * Shows deleted employees as read-only rows giving the deletion date, name, email and mobile
 * number, each behind a fixed English label. The rows have no click handlers or network calls, so
 * the adapter only renders the list it is handed, and the owner must notify it after changing that
 * list.
 */
package com.example.adminyantra2.miverix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.miverix.R;

import java.util.ArrayList;

public class DeletedEmpAdapter extends RecyclerView.Adapter<DeletedEmpAdapter.Holder> {
    private ArrayList<Employee> list;
    private Activity context;
    private Fragment fragment;
    private Database database;

    public DeletedEmpAdapter(ArrayList<Employee> list, Activity context, Fragment fragment) {
        this.list = list;
        this.context = context;
        this.fragment = fragment;
        this.database = new Database(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_deleted_emp, viewGroup, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Values are joined as given, so a null field appears as the text "null".
        holder.tvDate.setText("Date Of Deletion : " + list.get(position).getDate());
        holder.tvName.setText("Name : " + list.get(position).getName());
        holder.tvEmail.setText("Email Id : " + list.get(position).getEmail());
        holder.tvMobile.setText("Mobile Number : " + list.get(position).getMobile());
    }

    /**
     * Returning the position makes each row its own view type. RecyclerView therefore never reuses
     * a holder from one position at another, and each position inflates its own row.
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
     * Holds the four text views, found once for each inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvEmail;
        private AppCompatTextView tvMobile;
        private AppCompatTextView tvDate;
        private AppCompatTextView tvName;

        public Holder(View itemView) {
            super(itemView);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvName = itemView.findViewById(R.id.tvName);
        }

    }

}
