/*
 * Shows DataTKM entries in a RecyclerView through a data-binding row. Binding trims each entry's
 * date to the part before the first space and reformats it. A tap on the start or end location
 * passes that point's latitude and longitude strings to the TKMlistner.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.DataTKM
import com.miverix.R
import com.miverix.databinding.RowTotalkmBinding
import java.text.SimpleDateFormat

class ToatalKmAdapter(val reportList:List<DataTKM>, val tkMlistner: TKMlistner):RecyclerView.Adapter<ToatalKmAdapter.ViewHolder>(){

    class ViewHolder(val rowTotalkmBinding: RowTotalkmBinding):RecyclerView.ViewHolder(rowTotalkmBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate<RowTotalkmBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_totalkm,
                parent, false

            )
        )
    }

    override fun getItemCount(): Int {
        return reportList.size
    }


    /**
     * The position serves as the view type, which keeps each holder tied to one position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.rowTotalkmBinding.setTkmObj(reportList.get(position))
        val startdate: String=reportList.get(position).date
        // the date part comes before the first space
        val startDte: List<String> =startdate.split(" ")
        val parser= SimpleDateFormat("yyyy-mm-dd")
        val formatter= SimpleDateFormat("dd/mm/yyyy")

        // A date with no space still yields the whole string as element 0, so get(0) has a value.
        // A date part that does not fit the parser throws ParseException.
        val formatStartdate = formatter.format(parser.parse(startDte.get(0)))

        holder.rowTotalkmBinding.tvDate.setText(formatStartdate)
        // The start and end taps differ only in which stored coordinate pair they forward, always
        // latitude first.
        holder.rowTotalkmBinding.tvStartLocation.setOnClickListener {
            tkMlistner.onClickNav(reportList.get(position).startlatitude,reportList.get(position).startlongitude)

        }
        holder.rowTotalkmBinding.tvEndLocation.setOnClickListener {
            tkMlistner.onClickNav(reportList.get(position).endlatitude,reportList.get(position).endlongitude)

        }
    }




}
