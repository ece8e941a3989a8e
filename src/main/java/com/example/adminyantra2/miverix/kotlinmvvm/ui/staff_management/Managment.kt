package com.example.adminyantra2.miverix.kotlinmvvm.ui.staff_management

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.adminyantra2.miverix.fragment.StaffManagment
import com.miverix.R
import com.miverix.databinding.FragmentManagmentBinding

/**
 * Serves as the click listener for both cards itself, so one onClick tells them apart by view id.
 */
class Managment: Fragment(R.layout.fragment_managment),View.OnClickListener{
    lateinit var binding:FragmentManagmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view inflated from the layout passed to the constructor; binding must be
        // set before setButtonClick reads its cards.
        binding = FragmentManagmentBinding.bind(view)
        setButtonClick()

    }
    private fun setButtonClick() {
        binding.apply {
            cardMyTeam.setOnClickListener(this@Managment)
            cardSetting.setOnClickListener(this@Managment)

        }
    }

    override fun onClick(v: View?) {
        // Both cards open a new StaffManagment, differing only in the "type" string it receives.
        when(v!!.id){
            R.id.cardMyTeam->{
                replaceFragment(StaffManagment(),"myTeam")

            }
            R.id.cardSetting->{
                replaceFragment(StaffManagment(),"setting")

            }
        }
    }

    /**
     * Stores type under the key "type" in the fragment's arguments before the transaction, then
     * replaces R.id.frame and adds it to the back stack so Back returns here; when activity is
     * null, nothing happens.
     */
    private fun replaceFragment(fragment: Fragment, type: String) {
        val myBundle = Bundle()
        myBundle.putString("type", type)
        fragment.arguments = myBundle
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.frame, fragment)
            ?.addToBackStack("fragment")?.commit()
    }
}
