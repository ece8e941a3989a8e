/*
 * Binds each Employee's name into an AdapterPagingMessageBinding row. On every bind it sets a
 * click listener that hands the employee at the holder's current position to the
 * OnItemClickListener given at construction.
 */
package com.example.adminyantra2.miverix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.model.Employee;
import com.miverix.databinding.AdapterPagingMessageBinding;

import java.util.ArrayList;

/**
 * Lists employees by name; tapping a row hands that employee to the listener.
 */
public class PagingMessageAdapter extends RecyclerView.Adapter<PagingMessageAdapter.Holder> {
    private ArrayList<Employee> list;
    private OnItemClickListener listener;

    /**
     * Both the list and the listener are kept by reference, and the listener must not be null,
     * because a tap calls it directly.
     */
    public PagingMessageAdapter(ArrayList<Employee> list, OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(AdapterPagingMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.binding.tvName.setText(list.get(position).getName());
        // Each bind sets a new listener, replacing the one left from the row this holder showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a rebound holder reports its current row.
                int pos = holder.getAdapterPosition();
                // getAdapterPosition gives NO_POSITION while the row is being removed or an
                // adapter update is pending, and such a tap is dropped.
                if (pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(list.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final AdapterPagingMessageBinding binding;

        public Holder(@NonNull AdapterPagingMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the Employee object held in the list itself.
     */
    public interface OnItemClickListener {
        void onItemClick(Employee item);
    }
}
