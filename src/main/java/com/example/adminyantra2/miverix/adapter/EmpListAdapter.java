/*
 * Shows each Employee's name in a row inflated through AdapterTodayAbsentBinding. The row count
 * always equals the size of the list given at construction.
 */
package com.example.adminyantra2.miverix.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.model.Employee;
import com.miverix.databinding.AdapterTodayAbsentBinding;

import java.util.ArrayList;

/**
 * Names of the receivers of a message, one per row; PagingDetails fills only the name.
 */
public class EmpListAdapter extends RecyclerView.Adapter<EmpListAdapter.Holder> {
    private ArrayList<Employee> list;
    private FragmentActivity context;
    private Fragment fragment;

    /**
     * The list is kept by reference, not copied, so the caller's later changes appear after a
     * notify call.
     */
    public EmpListAdapter(ArrayList<Employee> list, FragmentActivity context, Fragment fragment) {
        this.list = list;
        this.context = context;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(AdapterTodayAbsentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only tvName is set, and any other view in the layout keeps its inflated content.
        holder.binding.tvName.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * The binding is kept so that binding can reach tvName without findViewById.
         */
        private final AdapterTodayAbsentBinding binding;

        public Holder(@NonNull AdapterTodayAbsentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
