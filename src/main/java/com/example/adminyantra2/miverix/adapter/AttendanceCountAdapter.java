/*
 * Binds each Count into a row_count view. The row shows the date, turned from yyyy-MM-dd into
 * dd/MM/yyyy by formatDate, and the count text.
 */
package com.example.adminyantra2.miverix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.model.Count;
import com.miverix.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the attendance count report: one date and the number of staff present on it.
 */
public class AttendanceCountAdapter extends RecyclerView.Adapter<AttendanceCountAdapter.Holder> {
    private ArrayList<Count> list;
    private FragmentActivity context;

    /**
     * The list is kept by reference, so the caller's later changes appear after a notify call.
     */
    public AttendanceCountAdapter(ArrayList<Count> list, FragmentActivity context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_count, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // formatDate runs on every bind and builds its formatters each time.
        holder.tvDate.setText(formatDate(list.get(position).getDate()));
        holder.tvCount.setText(list.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Shows a yyyy-MM-dd date as dd/MM/yyyy; any other text is shown as it came.
     */
    private String formatDate(String date) {
        // A null date shows as empty text.
        if (date == null) {
            return "";
        }
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Non-lenient parsing rejects out-of-range parts, so a month of 13 comes back unchanged
        // instead of rolling into the next year.
        parser.setLenient(false);
        try {
            // parse(String) needs only a leading match, so text with a time after the date is
            // accepted and the time is dropped. Locale.US keeps the digits ASCII.
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(parser.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tvDate, tvCount;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvCount = (TextView) itemView.findViewById(R.id.tvCount);
        }
    }
}
