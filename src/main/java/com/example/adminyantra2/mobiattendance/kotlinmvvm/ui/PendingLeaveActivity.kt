/*
 * Lists pending leave or work-from-home applications for the stored organisation, choosing between
 * them by the "TYPE" intent extra. onCreate picks the kind, asks a new WebRepository for it and
 * observes the LiveData it returns. Each emission either shows a no-records message or builds a
 * PendingleaveAdapter over the list. The adapter reports back through onResponse, which repeats
 * the same lookup so the list is refreshed from the server.
 */
package com.example.adminyantra2.mobiattendance.kotlinmvvm.ui

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.adminyantra2.mobiattendance.kotlinmvvm.adapter.PendingListner
import com.example.adminyantra2.mobiattendance.kotlinmvvm.adapter.PendingleaveAdapter
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.DataPending
import com.example.adminyantra2.mobiattendance.kotlinmvvm.repo.WebRepository
import com.example.adminyantra2.miverix.model.Constant
import com.example.adminyantra2.miverix.model.Database
import com.example.adminyantra2.miverix.model.InternalStorage
import com.miverix.databinding.ActivityPendingLeaveBinding

class PendingLeaveActivity : AppCompatActivity(), PendingListner {
    private lateinit var binding: ActivityPendingLeaveBinding
    private lateinit var pendingList: List<DataPending>
    private lateinit var db: Database
    private lateinit var viewManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPendingLeaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        db = Database(this)
        viewManager = LinearLayoutManager(this)

        val intent = intent
        // A missing extra makes getStringExtra return null, and null.equals("LEAVE") is false. So
        // any value other than exactly "LEAVE" opens the work-from-home list.
        if (intent.getStringExtra("TYPE").equals("LEAVE")) {
            val orgID = InternalStorage.getmInstance(this).getOrgID()
            getPendingList(orgID)
            setTitle("Leave Applications")
        } else {
            val orgID = InternalStorage.getmInstance(this).getOrgID()
            getPendingHFHList(orgID)
            setTitle("Work From Home Applications")
        }

    }


    private fun getPendingList(orgID: String) {
        // A new repository per call gives a fresh LiveData, so this observer fires only when this
        // request's reply arrives, and it is bound to the activity's lifecycle.
        val rsp = WebRepository().getPendingLeave(orgID)
        rsp.observe(this){
            if (it.isEmpty()) {
                // Removing the adapter stops rows from an earlier load from staying on screen when
                // the refreshed list comes back empty.
                binding.rvList.adapter = null
                binding.tvNorecoprd.visibility = View.VISIBLE
                binding.tvNorecoprd.text="No Records Available"
            } else {
                pendingList = it
                binding.tvNorecoprd.visibility = View.GONE
                val rv = binding.rvList
                // A new adapter is built for each emission and tagged "LEAVE" to match the list
                // loaded here.
                val pendingAdapter = PendingleaveAdapter("LEAVE", pendingList, this, this, this)
                rv.layoutManager = viewManager
                rv.adapter = pendingAdapter
                pendingAdapter.notifyDataSetChanged()

            }
        }
    }

    private fun getPendingHFHList(orgID: String) {
        val rsp = WebRepository().getPendingWFH(orgID)
        rsp.observe(this){
            if (it.isEmpty()) {
                binding.rvList.adapter = null
                // Unlike the leave list, the empty case here also shows a message through
                // Constant.showMessage.
                Constant.showMessage(this,"No Records Available")
                binding.tvNorecoprd.visibility=View.VISIBLE
                binding.tvNorecoprd.text="No Records Available"
            } else {
                binding.tvNorecoprd.visibility=View.GONE
                pendingList = it
                val rv = binding.rvList
                // Tagged "WFH" so the adapter matches the work-from-home list loaded here.
                val pendingAdapter = PendingleaveAdapter("WFH", pendingList, this, this, this)
                rv.layoutManager = viewManager
                rv.adapter = pendingAdapter
                pendingAdapter.notifyDataSetChanged()

            }
        }
    }

    /**
     * The argument is not read; the list to reload comes from the launching intent's "TYPE" extra,
     * as in onCreate.
     */
    override fun onResponse(typr: String) {
        val intent = intent
        if (intent.getStringExtra("TYPE").equals("LEAVE")) {
            val orgID = InternalStorage.getmInstance(this).getOrgID()
            getPendingList(orgID)
            setTitle("Leave Applications")
        } else {
            val orgID = InternalStorage.getmInstance(this).getOrgID()
            getPendingHFHList(orgID)
            setTitle("Work From Home Applications")
        }

    }
}
