/*
 * Lists assistance entries by name, with edit and delete icons on each row that hand the entry's
 * id to an AssistanceListner. The adapter itself neither edits nor removes anything; reacting is
 * up to the listener. Binding captures the Assistance at that position, so a click reports the
 * item the row showed when it was last bound.
 */
package com.example.adminyantra2.miverix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.fragment.AssistanceListner;
import com.example.adminyantra2.miverix.model.Assistance;
import com.miverix.R;

import java.util.ArrayList;

public class AssistanceAdapter extends RecyclerView.Adapter<AssistanceAdapter.RecordHolder> {
    /**
     * Read directly for the count and for binding. The owner must notify the adapter after
     * changing it.
     */
    private ArrayList<Assistance> assistanceArrayList;
    AssistanceListner listner;
    private Context ctx;

    public AssistanceAdapter(ArrayList<Assistance> assistanceArrayList, Context ctx, AssistanceListner listner) {
        this.assistanceArrayList = assistanceArrayList;
        this.listner = listner;
        this.ctx = ctx;
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView img_edit, img_delete;

        public RecordHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            img_edit = (ImageView) itemView.findViewById(R.id.img_edit);
            img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
        }
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assistance_list, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        // Taken once per bind and captured by both listeners, so a click does not look the item up
        // by position again.
        final Assistance assistance = assistanceArrayList.get(position);
        holder.tv_name.setText(assistance.getAssistance_name());

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the tapped row's assistance id.
                listner.onDelete(assistance.getAssistance_id());
            }
        });
        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same for edit.
                listner.onEdit(assistance.getAssistance_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return assistanceArrayList.size();
    }
}
