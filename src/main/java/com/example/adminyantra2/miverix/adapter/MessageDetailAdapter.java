/*
 * Shows Message items as rows with text, a date, an optional reply link and a delete icon. Delete
 * taps go to the AssistanceListner with the item's paging ID. Taps on the info area call replace
 * on the owning fragment with the paging ID, receiver ID and message text, so that fragment must
 * be a MessageDetail. Only items whose type is "Send" or empty have their text, date and reply
 * link filled in.
 */
package com.example.adminyantra2.miverix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.fragment.AssistanceListner;
import com.example.adminyantra2.miverix.fragment.MessageDetail;
import com.example.adminyantra2.miverix.model.Message;
import com.miverix.R;

import java.util.ArrayList;

public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.Holder> {
    private ArrayList<Message> list;
    private Fragment fragment;
    private Context context;
    /**
     * Receives delete requests from the rows. The adapter itself never removes items from its
     * list.
     */
    AssistanceListner listner;

    public MessageDetailAdapter(ArrayList<Message> list, Fragment fragment, Context context, AssistanceListner listner) {
        this.list = list;
        this.fragment = fragment;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_detail, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        String type = list.get(position).getType();

        // Only the paging ID is passed on, leaving the deletion and any refresh to the listener.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.onDelete(list.get(position).getPagingID());
            }
        });

        // The type comparison ignores case, so "send", "SEND" and "" are all bound. Any other
        // type, such as "Receive", leaves the row's text, date and reply views as they already
        // were.
        if ((type.equalsIgnoreCase("Send")) || type.isEmpty()) {
            // A replay value of "yes", in any case, shows the link as "View Reply Ref No."
            // followed by the reference ID. Any other value sets the link to GONE, so it takes no
            // space in the row.
            if (list.get(position).getReplay().equalsIgnoreCase("yes")) {
                holder.tvReply.setVisibility(View.VISIBLE);
                holder.tvReply.setText("View Reply Ref No." + list.get(position).getReference_id());
            } else {
                holder.tvReply.setVisibility(View.GONE);
            }
            holder.textView.setText(list.get(position).getMessage());
            holder.tvDate.setText(list.get(position).getDate());
        }

        // This handler is attached to every row whatever its type. It casts the fragment, so the
        // adapter must be built with a MessageDetail.
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MessageDetail) fragment).replace(list.get(position).getPagingID(), list.get(position).getReciverID(), list.get(position).getMessage());
            }
        });
    }

    /**
     * Each position is its own view type, so a holder is reused only for the row at the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private AppCompatTextView textView;
        private AppCompatTextView tvDate, tvReply;
        ImageView delete;
        private RelativeLayout layoutInfo;

        public Holder(View view) {
            super(view);
            delete = view.findViewById(R.id.delete);
            layoutInfo = (RelativeLayout) view.findViewById(R.id.layoutInfo);
            tvReply = (AppCompatTextView) view.findViewById(R.id.tvReply);
            textView = (AppCompatTextView) view.findViewById(R.id.textView);
            tvDate = (AppCompatTextView) view.findViewById(R.id.tvDate);
        }

    }
}
