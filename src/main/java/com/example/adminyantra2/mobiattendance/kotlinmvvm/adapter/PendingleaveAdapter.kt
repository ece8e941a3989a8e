/*
 * Lists pending leave or work-from-home requests and lets an admin approve or reject each one.
 * Binding fills a data-binding row from a DataPending item and reformats its start and end dates.
 * Each action button opens a confirmation dialog whose Yes button calls sndResponce. That method
 * picks the WFH or leave endpoint by the adapter's type and observes the returned LiveData with
 * owner. Each emitted value shows its message and notifies the PendingListner.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.CommanResponse
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.DataPending
import com.example.adminyantra2.mobiattendance.kotlinmvvm.repo.WebRepository
import com.miverix.R
import com.miverix.databinding.RowApproveDisapproveBinding
import java.text.SimpleDateFormat

/**
 * A type equal to "WFH" selects the WFH endpoint and status names; any other value selects the
 * leave ones.
 */
class PendingleaveAdapter(val type:String,val reportList:List<DataPending>, val owner: LifecycleOwner, val context: Context, val  pendingListner:PendingListner):
    RecyclerView.Adapter<PendingleaveAdapter.ViewHolder>(){

    class ViewHolder(val rowApproveDisapproveBinding: RowApproveDisapproveBinding):
        RecyclerView.ViewHolder(rowApproveDisapproveBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(

            DataBindingUtil.inflate<RowApproveDisapproveBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_approve_disapprove,
                parent, false

            )
        )
    }

    override fun getItemCount(): Int {
        return reportList.size
    }


    /**
     * Using the position as the view type gives every row its own type, so a recycled holder only
     * returns to the position it was built for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The click lambdas capture this position and read reportList at that index when tapped.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.rowApproveDisapproveBinding.setPendingObj(reportList.get(position))
        val startdate: String=reportList.get(position).startdate
        val endDte: String=reportList.get(position).enddate
        // parse throws ParseException when a date string does not fit this pattern, and that
        // exception leaves onBindViewHolder.
        val parser= SimpleDateFormat("yyyy-mm-dd")
        val formatter= SimpleDateFormat("dd/mm/yyyy")

        val formatStartdate = formatter.format(parser.parse(startdate))
        val formatendDate = formatter.format(parser.parse(endDte))


        holder.rowApproveDisapproveBinding.tvStartDate.setText(formatStartdate)

        holder.rowApproveDisapproveBinding.tvEndDate.setText(formatendDate)
        // Approve sends "approved" for every type, and only after Yes is pressed.
        holder.rowApproveDisapproveBinding.btnAprove.setOnClickListener {
            val builder = AlertDialog.Builder(context)


            builder.setTitle("Alert")


            builder.setMessage("Are You Sure ?")

            builder.setIcon(android.R.drawable.ic_dialog_alert)

            builder.setPositiveButton("Yes") { dialogInterface, which ->
                sndResponce("approved",
                    reportList.get(position).id,reportList.get(position).userID
                )

            }


            builder.setNegativeButton("No") { dialogInterface, which ->

            }


            val alertDialog: AlertDialog = builder.create()
            // Back press and outside touches do not close the dialog, so the user must pick Yes or
            // No.
            alertDialog.setCancelable(false)
            alertDialog.show()


        }
        if(type.equals("WFH")){
        }
        holder.rowApproveDisapproveBinding.btndisApprove.setOnClickListener {

            val builder = AlertDialog.Builder(
                context)

            builder.setTitle("Alert")

            builder.setMessage("Are You Sure ?")

            builder.setIcon(android.R.drawable.ic_dialog_alert)

            // Reject sends "disapproved" for WFH and "rejected" for any other type.
            builder.setPositiveButton("Yes") { dialogInterface, which ->
                if(type.equals("WFH")){
                    sndResponce("disapproved",
                        reportList.get(position).id,reportList.get(position).userID
                    )
                }else{
                    sndResponce("rejected",
                        reportList.get(position).id,reportList.get(position).userID
                    )
                }


            }


            builder.setNegativeButton("No") { dialogInterface, which ->

            }


            val alertDialog: AlertDialog = builder.create()
            alertDialog.setCancelable(false)
            alertDialog.show()
        }

    }

    /**
     * The user id is passed first, then the request id, then the status. A new WebRepository is
     * created on each call, and its LiveData stays observed until owner is destroyed.
     */
    private fun sndResponce(status: String, id: String,uid:String){
        if(type.equals("WFH")){
            val resp=WebRepository().sendWFHResponse(
                uid,id,status)
            resp.observe(owner, Observer<CommanResponse> {
                // This runs once per emitted value, so the toast and callback repeat if the
                // LiveData emits again.
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()

                pendingListner.onResponse("WFH")

            })
        }else{
            val resp=WebRepository().sendLeaveResponse(
                uid,id,status)
            resp.observe(owner, Observer<CommanResponse> {
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()

                pendingListner.onResponse("WFH")

            })
        }
    }

}
