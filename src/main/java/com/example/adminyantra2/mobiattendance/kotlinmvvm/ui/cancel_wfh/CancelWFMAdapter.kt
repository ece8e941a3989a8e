package com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.cancel_wfh

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.miverix.databinding.RowEmpBinding

/**
 * Lists users whose work from home can be cancelled; a row click reports that user's ids and date
 * range.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class CancelWFMAdapter(var list:List<User>,val userClick: OnUserClick) : RecyclerView.Adapter<CancelWFMAdapter.MyViewHolder>() {

    // Holds the binding of a single employee row.
    class MyViewHolder(val biinding:RowEmpBinding) : RecyclerView.ViewHolder(biinding.root)

    // Inflates the row layout for a new view holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelWFMAdapter.MyViewHolder {
        val binding: RowEmpBinding = RowEmpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    // Binds the user at the given position to the row and forwards clicks.
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: CancelWFMAdapter.MyViewHolder, @SuppressLint("RecyclerView") position: Int) {

        holder.biinding.tvName.text = list[position].fullName
        // Reads the row at click time, so it uses whatever list setData last set.
        holder.biinding.cardMain.setOnClickListener {
            userClick.onuserClick(list[position].id,list[position].userID,list[position].startdate,list[position].enddate)
        }


    }

    // Returns the number of users in the list.
    override fun getItemCount(): Int {
        return list.size
    }

    // Uses the position as the view type, so every row gets its own type.
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * Swaps in the given list without copying it and redraws every row.
     */
    fun setData(postList: List<User>) {
        this.list = postList
        notifyDataSetChanged()

    }
}
