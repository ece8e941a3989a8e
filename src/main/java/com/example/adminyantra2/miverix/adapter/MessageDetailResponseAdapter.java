/*
 * Shows a conversation thread of Message items, one bubble per row. Each row layout holds both a
 * send side and a receive side. onBindViewHolder chooses a side from the message's receiver role,
 * shows it, hides the other, and fills that side's text and date.
 */
package com.example.adminyantra2.miverix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.model.Message;
import com.miverix.R;

import java.util.ArrayList;

public class MessageDetailResponseAdapter extends RecyclerView.Adapter<MessageDetailResponseAdapter.Holder> {
    private ArrayList<Message> list;

    public MessageDetailResponseAdapter(ArrayList<Message> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_paging_message_response, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // A role of "staff" in any case, or an empty role, puts the message on the send side, and
        // every other value puts it on the receive side. Both branches set the visibility of both
        // layouts, so a reused holder never shows both sides.
        String role = list.get(position).getReciverRole();
        if (role.equalsIgnoreCase("staff") || role.isEmpty()) {
            holder.layoutReceive.setVisibility(View.GONE);
            holder.layoutSend.setVisibility(View.VISIBLE);
            holder.textView.setText(list.get(position).getMessage());
            holder.tvDate.setText(list.get(position).getDate());
        } else {
            holder.layoutReceive.setVisibility(View.VISIBLE);
            holder.layoutSend.setVisibility(View.GONE);
            holder.tvReceive.setText(list.get(position).getMessage());
            holder.tvDateReceive.setText(list.get(position).getDate());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never shared
        // between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps separate text and date views for each side, so a bind writes only to the side it makes
     * visible.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private AppCompatTextView textView;
        private AppCompatTextView tvDate;
        private AppCompatTextView tvReceive, tvDateReceive;
        private RelativeLayout layoutSend, layoutReceive;

        public Holder(View view) {
            super(view);
            textView = (AppCompatTextView) view.findViewById(R.id.textView);
            tvDate = (AppCompatTextView) view.findViewById(R.id.tvDate);
            tvReceive = (AppCompatTextView) view.findViewById(R.id.tvReceive);
            tvDateReceive = (AppCompatTextView) view.findViewById(R.id.tvDateReceive);
            layoutSend = (RelativeLayout) view.findViewById(R.id.layoutSend);
            layoutReceive = (RelativeLayout) view.findViewById(R.id.layoutReceive);
        }
    }
}
