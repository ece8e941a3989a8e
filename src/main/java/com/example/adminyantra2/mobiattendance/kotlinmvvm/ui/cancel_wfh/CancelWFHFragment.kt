/*
 * Lists the organisation's work-from-home users and lets one day of a row be cancelled.
 * onViewCreated sets up the adapter, then fetches users. Tapping a row calls onuserClick, which
 * opens DatePickerFragment limited to that row's start and end dates. The picked date returns
 * through IcancelWFH to onCancel, which posts the cancellation and, on success, fetches the list
 * again.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.cancel_wfh

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.adminyantra2.miverix.activity.DashboardActivity
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.CommanResponse
import com.example.adminyantra2.mobiattendance.kotlinmvvm.network.ApiCall
import com.example.adminyantra2.miverix.model.InternalStorage
import com.miverix.R
import com.miverix.databinding.FragmentCancelWFHBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.DecimalFormat
import java.util.Calendar

/**
 * Serves as both the adapter's row-click listener and the picker's date receiver, so the whole
 * flow comes back here.
 */
class CancelWFHFragment : Fragment(R.layout.fragment_cancel_w_f_h), OnUserClick, IcancelWFH {
    lateinit var binding: FragmentCancelWFHBinding
    lateinit var recorList: List<User>
    lateinit var mAdapter: CancelWFMAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCancelWFHBinding.bind(view)
        this.binding = binding
        (activity as DashboardActivity?)!!.setActionBarTitle("Cancel Work From Home")
        // Runs before getEmployee so that mAdapter is set before the response callback calls
        // setData on it.
        initRecycleView()
        getEmployee()
    }

    fun getEmployee(){
        val access_token="on"
        // Asks for the users of the stored org ID; the answer arrives later on the callback below.
        ApiCall().getCancelWFHUser(InternalStorage.getmInstance(context).orgID,access_token).enqueue(object : Callback<CancelWFH> {
            override fun onFailure(call: Call<CancelWFH>, t: Throwable) {

            }

            override fun onResponse(call: Call<CancelWFH>, response: Response<CancelWFH>) {
                // A non-2xx reply leaves the current list as it is, while a 2xx reply whose status
                // is not "success" clears it. The body is force-unwrapped, so an empty body
                // throws.
                if (response.isSuccessful){
                    if(response.body()!!.status.equals("success")){
                        recorList=response.body()!!.users

                        mAdapter.setData(recorList)
                    }else{
                        recorList= emptyList()

                        mAdapter.setData(recorList)
                    }
                }
            }

        })
    }

    private fun initRecycleView() {

        // Starts empty so the list can draw before the first response arrives.
        recorList = ArrayList()

        mAdapter = CancelWFMAdapter(recorList, this)

        binding.recordList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    override fun onuserClick(id: String, userID: String?,startdate:String,endDaate:String) {
       // Passes this fragment as the receiver of the chosen date; userID is force-unwrapped, so a
       // row without one throws.
       val datePicker= DatePickerFragment(id,userID!!,startdate,endDaate,this);
        val supportFragmentManager=requireFragmentManager();
        datePicker.show(supportFragmentManager,"datePicker")

    }

    fun canceWFH(id:String,date:String){

    }

    /**
     * Every constructor parameter has a default, so the system can re-create the picker with no
     * arguments; onCreate detects that case by the null cancelWf.
     */
    class DatePickerFragment(val id: String = "", val userID: String = "", var startDate:String = "", var endDate:String = "", val cancelWf: IcancelWFH? = null): DialogFragment(), DatePickerDialog.OnDateSetListener {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Re-created by the system, as after a rotation, the picker has lost its row and its
            // receiver, so it closes without showing.
            if (cancelWf == null) {
                showsDialog = false
                dismissAllowingStateLoss()
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            var c1 = Calendar.getInstance()
            var c2 = Calendar.getInstance()

            // Both dates must be three dash-separated numbers, year first; fewer parts or
            // non-numeric parts throw here.
            val separated: List<String> = endDate.split("-")
            val separatedStart: List<String> = startDate.split("-")
            //set min date and max date
            c1[separated.get(0).toInt(), separated.get(1)
                .toInt() - 1] = separated.get(2).toInt() // new date
            c2[separatedStart.get(0).toInt(), separatedStart.get(1)
                .toInt() - 1] = separatedStart.get(2).toInt() // new date
            // Opens on today's date, and the lines below narrow the selectable range to the row's
            // start through end dates.
            val dialog = DatePickerDialog(requireContext(), this, year, month, day)
            val datePickerbj: DatePicker = dialog.getDatePicker()

            dialog.getDatePicker().setMinDate(c2.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(c1.getTimeInMillis());

            return dialog
        }

        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            val df = DecimalFormat("00")
            // Zero-pads month and day and joins them with slashes, so month index 2 and day 5 give
            // "/03/05" after the year, unlike the dashes in the row's dates.
            val date = year.toString() + "/" + df.format((month + 1).toDouble()) + "/" + df.format(day.toDouble())

            cancelWf?.onCancel(id, userID, date.toString())
        }

    }

    override fun onCancel(id: String, userID: String, intime: String) {
        // Sends the row id, the user, the stored org ID and the picked date to the cancel
        // endpoint.
        ApiCall().cancelWFHUser(id, userID, InternalStorage.getmInstance(context).orgID, intime)
            .enqueue(object : Callback<CommanResponse> {
                override fun onFailure(call: Call<CommanResponse>, t: Throwable) {

                }

                override fun onResponse(call: Call<CommanResponse>, response: Response<CommanResponse>) {
                    if (response.isSuccessful) {
                        // Only a "success" status refreshes the list and shows the server's
                        // message; other replies show nothing.
                        if (response.body()!!.status.equals("success")) {
                            getEmployee()
                            // The reply can arrive after the fragment has detached and context is
                            // null; the toast is skipped then.
                            context?.let { ctx ->
                                Toast.makeText(
                                    ctx, "" + response.body()!!.message, Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }

            })

    }
}
