package com.example.adminyantra2.miverix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.mobiattendance.fragment.Paging;
import com.example.adminyantra2.miverix.fragment.SelectStaff;
import com.example.adminyantra2.miverix.model.Employee;
import com.miverix.R;

import java.util.ArrayList;

/**
 * Lists employees with checkboxes. Selection lives in the static Paging.userList, keyed by the row
 * position as a string and mapped to the user ID (SelectStaff shares that map). The fragment must
 * be a Paging or a SelectStaff instance.
 */
public class PagingAdapter extends RecyclerView.Adapter<PagingAdapter.Holder> {


    private ArrayList<Employee> list;
    private Fragment fragment;
    private boolean isSelectedAll;

    public PagingAdapter(ArrayList<Employee> list, Fragment fragment, boolean isSelectedAll) {
        this.list = list;
        this.fragment = fragment;
        this.isSelectedAll = isSelectedAll;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_paging, parent, false);
        return new Holder(v);
    }

    /**
     * Swaps the list and rebinds every row. Position keys already in Paging.userList are not
     * remapped to the new list.
     */
    public void setUser(ArrayList<Employee> arrayList) {
        list = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        if (list.get(position).getStatus().equalsIgnoreCase("paging")) {
            holder.tvstatus.setVisibility(View.GONE);
            holder.tvName.setText(list.get(position).getName());

        } else {
            holder.tvstatus.setVisibility(View.VISIBLE);
            holder.tvName.setText(list.get(position).getName());
            holder.tvstatus.setText(list.get(position).getStatus());
        }

        // When isSelectedAll is set, every bind forces both the checkbox and the map entry; otherwise
        // the checkbox shows whether the map holds this row's user. Keys are added as each row is
        // bound, not all at once.
        if (isSelectedAll) {
            holder.checkbox.setChecked(true);
            Paging.userList.put("" + position, list.get(position).getUserID());
        } else {
            holder.checkbox.setChecked(list.get(position).getUserID().equals(Paging.userList.get("" + position)));
        }
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkbox.isChecked()) {
                    Paging.userList.put("" + position, list.get(position).getUserID());
                    // check(true) fires only when the key count equals the list size. That
                    // holds only if every key in the map is a position of this list.
                    if (Paging.userList.size() == list.size()) {
                        check(true);
                    }
                } else {
                    Paging.userList.remove("" + position);
                    check(false);
                }
            }
        });
        // Tapping the row toggles the checkbox in code. setChecked does not fire the checkbox's
        // OnClickListener, so the map and fragment updates here repeat that logic.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkbox.isChecked()) {
                    holder.checkbox.setChecked(false);
                    Paging.userList.remove("" + position);
                    check(false);
                } else {
                    holder.checkbox.setChecked(true);
                    Paging.userList.put("" + position, list.get(position).getUserID());
                    if (Paging.userList.size() == list.size()) {
                        check(true);
                    }
                }
            }
        });
    }

    private void check(boolean isChecked) {
        if (fragment instanceof SelectStaff) {
            ((SelectStaff) fragment).check(isChecked);
        } else {
            ((Paging) fragment).check(isChecked);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvName;
        private CheckBox checkbox;
        private AppCompatTextView tvstatus;

        public Holder(@NonNull View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            checkbox = view.findViewById(R.id.checkbox);
            tvstatus = view.findViewById(R.id.tvstatus);
        }
    }

    /**
     * One view type per position, so holders are never recycled across rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
