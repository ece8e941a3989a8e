/*
 * A report screen that binds a plain view-model object to its layout and serves as the listener
 * for both that object's network callbacks and the list's row taps. onViewCreated asks for the
 * organisation's staff, and onSucess fills the two lists behind the employee dialog. The dialog
 * writes the chosen id into the view model. The view model's submit handler checks the input,
 * calls onstrted to clear old results, then calls onSucess1 with a LiveData that this class
 * observes to fill the list and the total.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.adminyantra2.miverix.activity.DashboardActivity
import com.example.adminyantra2.miverix.activity.ViewLocation
import com.example.adminyantra2.miverix.model.Constant
import com.example.adminyantra2.miverix.model.InternalStorage
import com.example.adminyantra2.mobiattendance.kotlinmvvm.adapter.TKMlistner
import com.example.adminyantra2.mobiattendance.kotlinmvvm.adapter.ToatalKmAdapter
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.DataTKM
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.Staff
import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.TotalKMX
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.ResponceLitnerTKM
import com.miverix.databinding.ToatalKilometerFragmentBinding

import java.util.Calendar
import java.util.Locale

/**
 * Total-kilometre report: pick an employee and a date range, then list that employee's trips with
 * the total distance. Tapping a start or end place opens it on the map.
 */
class ToatalKilometerFragment : Fragment(), ResponceLitnerTKM, TKMlistner {
    private lateinit var binding: ToatalKilometerFragmentBinding
    private lateinit var viewModel: ToatalKilometerViewModel
    /**
     * Parallel lists: index i of both is the same user, so one dialog position picks both name and
     * id, and they are cleared and refilled together.
     */
    private val staffNames = ArrayList<String>()
    private val staffIds = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToatalKilometerFragmentBinding.inflate(inflater, container, false)
        (activity as DashboardActivity).setActionBarTitle(arguments?.getString("TITLE") ?: "Total Kilometer")

        // A new object each time the view is created, so a picked employee or edited dates do not
        // outlive the view.
        viewModel = ToatalKilometerViewModel()
        viewModel.listener = this
        // Both dates start as today in dd/MM/yyyy, the form the view model parses, so a report for
        // today needs only an employee.
        viewModel.startdate = Constant.getCurrentDateForamt1()
        viewModel.endDate = Constant.getCurrentDateForamt1()
        binding.jobvm = viewModel

        binding.recordList.layoutManager = LinearLayoutManager(context)
        binding.edtEmployee.setOnClickListener { showEmployeeDialog() }
        // Setting the text runs the two-way binding, which stores the date in the view model.
        binding.edtStartDate.setOnClickListener { pickDate(binding.edtStartDate) }
        binding.edtEndDate.setOnClickListener { pickDate(binding.edtEndDate) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results are observed with the view's lifecycle, which exists from here on.
        viewModel.getEmployee(InternalStorage.getmInstance(context).orgID)
    }

    private fun showEmployeeDialog() {
        // The lists stay empty until the staff reply arrives, or if it has no users, so an early
        // tap shows only a toast.
        if (staffNames.isEmpty()) {
            Toast.makeText(context, "No employee found.", Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle("Select Employee")
            .setItems(staffNames.toTypedArray()) { dialog, which ->
                binding.edtEmployee.setText(staffNames[which])
                // Only the id reaches the view model; the field shows the name.
                viewModel.userId = staffIds[which]
                dialog.dismiss()
            }
            .show()
    }

    /** Opens a date picker on the field's date and writes the pick back as dd/MM/yyyy. */
    private fun pickDate(field: EditText) {
        val c = Calendar.getInstance()
        // Seeds the picker from the field's text when it has three integer parts, day/month/year;
        // any other text leaves the picker on today.
        val parts = field.text.toString().split("/")
        if (parts.size == 3) {
            val day = parts[0].toIntOrNull()
            val month = parts[1].toIntOrNull()
            val year = parts[2].toIntOrNull()
            if (day != null && month != null && year != null) {
                // Calendar months are zero-based, so month 3 becomes index 2; Calendar is lenient
                // by default, so an out-of-range day rolls into the next month instead of failing.
                c.set(year, month - 1, day)
            }
        }
        // The callback month is zero-based, so it is shifted up by one and each part is
        // zero-padded, giving back the dd/MM/yyyy text the view model expects.
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                field.setText(String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year))
            },
            c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    override fun onFail(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs before each report request and empties the list and total, so old rows are not shown
     * while the new reply is pending.
     */
    override fun onstrted() {
        binding.recordList.adapter = ToatalKmAdapter(emptyList(), this)
        binding.tvTotalKm.text = ""
    }

    override fun onSucess(loginresponse: LiveData<Staff>) {
        // The observer is tied to the view lifecycle and is removed when the view is destroyed;
        // each call adds a new one.
        loginresponse.observe(viewLifecycleOwner) { staff ->
            staffNames.clear()
            staffIds.clear()
            // A null staff object or users list leaves both lists empty.
            staff?.users?.forEach {
                staffNames.add(it.fullName)
                staffIds.add(it.userID)
            }
        }
    }

    override fun onSucess1(jobresponse: LiveData<TotalKMX>) {
        jobresponse.observe(viewLifecycleOwner) { report ->
            // A failed HTTP reply is posted as null.
            if (report == null || report.status != "success") {
                // Shows the server's message when the reply has one, otherwise a generic text.
                Toast.makeText(context, report?.message ?: "No Record Found.", Toast.LENGTH_SHORT).show()
                return@observe
            }
            val rows: List<DataTKM> = report.data ?: emptyList()
            // An empty result still installs an empty adapter and shows the total below, so the
            // previous rows are replaced.
            if (rows.isEmpty()) {
                Toast.makeText(context, "No Record Found.", Toast.LENGTH_SHORT).show()
            }
            binding.recordList.adapter = ToatalKmAdapter(rows, this)
            binding.tvTotalKm.text = "Total Kilometers : ${report.TotalKilometers}"
        }
    }

    /**
     * Passes the row's coordinates as raw strings under the extra keys LAT and LAN.
     */
    override fun onClickNav(lat: String, lan: String) {
        val intent = Intent(context, ViewLocation::class.java)
        intent.putExtra("LAT", lat)
        intent.putExtra("LAN", lan)
        startActivity(intent)
    }
}
