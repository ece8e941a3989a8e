/*
 * Lists team members by ID and name, each with a delete icon. The icon opens a confirmation dialog
 * whose title, message and button labels come from Database.getLanguage by key. On confirm the
 * adapter calls deleteEmployee on the hosting AssignTeam activity, so the context passed in must
 * be that activity. The adapter itself does not remove the row or change the list.
 */
package com.example.adminyantra2.miverix.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.activity.AssignTeam;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.miverix.R;

import java.util.ArrayList;

public class AssignTeamAdapter extends RecyclerView.Adapter<AssignTeamAdapter.TeamHolder>
{
  private ArrayList<Employee> employeeList;
  private Context context;
  private Database database;
    public AssignTeamAdapter(Context context, ArrayList<Employee> employeeList)
    {
        this.context=context;
        this.employeeList=employeeList;
        // One Database is opened per adapter and used only for the dialog texts.
        database = new Database(context);
    }
    public class TeamHolder extends RecyclerView.ViewHolder
    {
        private TextView tvEmpID,tvName;
        private ImageView btnDelete;
        private View v;

        public TeamHolder(View itemView)
        {
            super(itemView);
            tvEmpID=(TextView)itemView.findViewById(R.id.tvEmpID);
            tvName=(TextView)itemView.findViewById(R.id.tvName);
            btnDelete=(ImageView)itemView.findViewById(R.id.btnDelete);
            v=(View)itemView.findViewById(R.id.view);
        }
    }

    @Override
    public TeamHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_assignteam, parent, false);
        return new AssignTeamAdapter.TeamHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamHolder holder, final int position)
    {
        // Hides the divider below the last row. Position-based view types keep this holder tied to
        // that row.
        if (position == employeeList.size()-1)
           holder.v.setVisibility(View.INVISIBLE);
        holder.tvEmpID.setText(employeeList.get(position).getEmpID());
        holder.tvName.setText(employeeList.get(position).getName());
        // The listener captures the position as bound, which is the row read when the dialog is
        // confirmed.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle(database.getLanguage("66"))
                        .setCancelable(false)
                        .setMessage(database.getLanguage("210"))
                        .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ((AssignTeam)context).deleteEmployee(employeeList.get(position).getDesignation());
                            }
                        }).setNegativeButton(database.getLanguage("68"), null).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return employeeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
