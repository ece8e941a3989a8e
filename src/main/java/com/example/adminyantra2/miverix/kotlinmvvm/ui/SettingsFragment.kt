/*
 * Shows the admin settings screen, where tapping a card either opens a choice dialog, navigates to
 * another fragment, posts a setting to the server or starts the shift time pickers. Navigation
 * hands the destination a bundle with TYPE and SW strings, and the destination replaces the
 * content of R.id.frame on the back stack. onViewCreated binds the layout, pads the scroll view
 * for the system bars and the action bar, sets the title and card labels from Database language
 * lookups, and wires the cards to onClick. A server check that runs in the background later shows
 * or hides the two face cards. The dialogs share the position and bufferposition fields, and each
 * opener resets them before showing, while the six shift strings carry values from one picker
 * round to the next and are always submitted together.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui

import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.welrivan.webi.classes.Webi
import com.welrivan.webi.classes.WebiConfig
import com.welrivan.webi.enums.Methods
import com.example.adminyantra2.miverix.Utility.Utility
import com.example.adminyantra2.miverix.activity.CircularActivity
import com.example.adminyantra2.miverix.activity.DashboardActivity
import com.example.adminyantra2.miverix.fragment.LocationList
import com.example.adminyantra2.mobiattendance.fragment.Paging
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.cancel_wfh.CancelWFHFragment
import com.example.adminyantra2.miverix.kotlinmvvm.ui.upload_circular.UploadCircular
import com.example.adminyantra2.miverix.model.Constant
import com.example.adminyantra2.miverix.model.Database
import com.example.adminyantra2.miverix.model.InternalStorage
import com.miverix.R
import com.miverix.databinding.FragmentSettingsBinding
import com.rw.loadingdialog.LoadingView

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

import net.simplifiedcoding.imageuploader.snackbar

import org.json.JSONObject

/**
 * Acts as the click listener for its own cards. The host must be a DashboardActivity, because
 * onViewCreated casts to it. The host layout must also contain R.id.frame, which both replace
 * helpers target.
 */
class SettingsFragment : Fragment(R.layout.fragment_settings), View.OnClickListener {

    /**
     * Assigned first thing in onViewCreated, and any access before that throws
     * UninitializedPropertyAccessException. The circular dialog's Next handler also reads it to
     * anchor its snackbar.
     */
    lateinit var binding: FragmentSettingsBinding

    /**
     * Created in onViewCreated before any label or title lookup. The many db!! calls therefore
     * assume onViewCreated has already run.
     */
    private var db: Database? = null
    /**
     * Selection index shared by every choice dialog except the buffer time one. Each opener resets
     * it to 0, 3 or 10, the list listener overwrites it with the tapped row, and the Next handler
     * reads it. Because one field serves all of these dialogs, only the dialog that is currently
     * open has a meaningful value.
     */
    private var position = 10
    /**
     * Buffer dialog selection, seeded from the stored buffer index each time that dialog opens.
     * Rows 0 to 3 map to 0, 5, 10 and 15 minutes, and the Next handler treats 10 as the case that
     * needs the warning.
     */
    private var bufferposition = 10

    /**
     * The six fields hold the first, second and third shift start and end times as "HH:mm:ss".
     * showShiftAlertDialog seeds them from storage and the pickers overwrite them. All six are
     * sent on every submit, so changing one shift resends the last known values of the others, and
     * a shift never stored or picked in this fragment instance goes out as an empty string.
     */
    private var fsFromTime: String = ""
    private var fsToTime: String = ""
    private var ssFromTime: String = ""
    private var ssToTime: String = ""
    private var tsFromTime: String = ""
    private var tsToTime: String = ""

    /**
     * These values are put into the argument bundle under TYPE. Their text is exactly what the
     * receiving fragment gets, so renaming a value changes what is sent.
     */
    companion object {
        const val AUTOLOCTION_SWITCH = "autolocation"
        const val MOVEMENT_SWITCH = "movement"
        const val NIGHT_ALARAM_SWITCH = "night"
        const val REGISTER_SWITCH = "register"
        const val SELFI_SWITCH = "video"
        const val DELETEFACE_SWITCH = "video2"
        const val SFRS_SWITCH = "video1"
        const val WFH_SWITCH = "WFH"
        const val LETTER_HEAD = "letter_head"
        const val LOCATION_START_SWITCH = "Location_Start"
        const val LOCATION_END_SWITCH = "Location_End"
        const val ATTENDANCE_OTHERS_SWITCH = "attendance_others"
    }

    /**
     * Reports the face recognition check. onFailure covers a non-success reply, a feature flag
     * other than "1", unparsable JSON and network failure alike.
     */
    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * The order matters here. binding must exist before the face check's callback can touch views,
     * and db must exist before setLable and the title lookup. Click listeners are attached last,
     * once the labels are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //initialize ViewBinding
        binding = FragmentSettingsBinding.bind(view)
        view.findViewById<View>(R.id.cardSfrs)
        view.findViewById<View>(R.id.cardDeleteFace)
        // Starts before db is created, but the check does not use db. Its callbacks look views up
        // through view?, so the update is skipped if the view is already gone when the reply
        // arrives.
        checkFaceRecognitionAndUpdateUI()

        // Runs on every insets dispatch. The top padding is the status bar inset plus the action
        // bar height plus 16, and the bottom padding is the navigation bar inset plus 32. For
        // example, a top inset of 63 px and an action bar of 147 px give a top padding of 226 px.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val scrollView = v.findViewById<ScrollView>(R.id.scrollView)

            // If the layout has no scrollView, the padding is left untouched and the insets still
            // pass through.
            scrollView?.let { sv ->
                val actionBarHeight = getActivity()?.let {
                    with(it.theme) {
                        val value = TypedValue()
                        if (resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                            TypedValue.complexToDimensionPixelSize(
                                value.data,
                                this@SettingsFragment.resources.displayMetrics
                            )
                        } else {
                            0
                        }
                    }
                } ?: 0

                // The padding is set outright rather than added to the old value, so repeated
                // inset dispatches do not stack up extra space.
                sv.setPadding(
                    sv.paddingLeft,
                    systemBars.top + actionBarHeight + 16, // Add 16px extra padding
                    sv.paddingRight,
                    systemBars.bottom + 32 // Add 32px extra padding at bottom
                )
            }
            // Returned unchanged, so nothing is marked as consumed.
            insets
        }

        // Database is built from the hosting activity and must exist before setLable and the title
        // lookup below.
        db = Database(activity)
        // A hard cast: hosting this fragment in any other activity throws ClassCastException.
        val activity: DashboardActivity = getActivity() as DashboardActivity
        activity.setActionBarTitle(db!!.getLanguage("404"))

        setLable()
        setButtonOnClick()
    }

    /**
     * Routes the click of each listed card to onClick, which tells the cards apart by view id.
     */
    private fun setButtonOnClick() {
        binding.cardAutoLocation.setOnClickListener(this)
        binding.cardBufferTime.setOnClickListener(this)
        binding.cardMovement.setOnClickListener(this)
        binding.cardNightAlaram.setOnClickListener(this)
        binding.cardSelfi.setOnClickListener(this)
        binding.cardSfrs.setOnClickListener(this)
        binding.cardDeleteFace.setOnClickListener(this)
        binding.cardWfh.setOnClickListener(this)
        binding.cardCircular.setOnClickListener(this)
        binding.cardLaterHead.setOnClickListener(this)
        binding.cardRegisterFlag.setOnClickListener(this)
        binding.cardSetLocation.setOnClickListener(this)
        binding.cardSetShift.setOnClickListener(this)
        binding.cardLoctionFlag.setOnClickListener(this)
        binding.cardLoctionFlagEnd.setOnClickListener(this)
        binding.cardAttendanceOther.setOnClickListener(this)
        binding.createSalaryStrucure.setOnClickListener(this)
        binding.apiIntegration.setOnClickListener(this)
    }

    //set card labels in the selected language
    private fun setLable() {
        // Only seven labels are replaced with language strings, and the remaining cards keep the
        // text from the layout.
        binding.tvBuffrerTime.text = db!!.getLanguage("372")
        binding.tvMovement.text = db!!.getLanguage("375")
        binding.tvNightAlarm.text = db!!.getLanguage("374")
        binding.tvSelfie.text = db!!.getLanguage("373")
        binding.tvWorkFromHome.text = db!!.getLanguage("394")
        // trim strips whitespace around the stored strings for these two labels only.
        binding.tvCircular.text = db!!.getLanguage("325").trim()
        binding.tvSetLocation.text = db!!.getLanguage("357").trim()

    }

    /**
     * Dispatches on the clicked view's id. A null view or an id that matches no branch does
     * nothing. Most switch cards go through opeChoiceDialog, where the long message text becomes
     * the dialog's bold title.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The chosen On or Off is sent to Paging as SW "on" or "off", with TYPE set to
            // REGISTER_SWITCH.
            R.id.cardRegisterFlag ->
                //set Register open close switch
                opeChoiceDialog(
                    REGISTER_SWITCH, "On  (Staff will be able to access Record in Attendance Register) \n\n" +
                            "Off  (Access of Record in Attendance Register will not be available to Staff)"
                )

            R.id.cardAutoLocation ->
                //on off auto location
                opeChoiceDialog(
                    AUTOLOCTION_SWITCH, "MiveRix App will start taking location of staff EVERY 20 MINs automatically" +
                            " (within office hours only). You can Turn The Switch On this option for all staff or for selected staff."
                )

            // Unlike the other switches, buffer time does not navigate; its dialog posts the
            // choice straight to the server.
            R.id.cardBufferTime ->
                //buffer time
                opeChoiceDialog1(
                    "You can select the Green Zone for staff marking the attendance later than actual office time." +
                            " The time will appear in GREEN colour if staff reports within the buffer zone and" +
                            " in RED colour after the buffer time."
                )

            R.id.cardMovement ->
                //movement switch
                opeChoiceDialog(
                    MOVEMENT_SWITCH, "MiveRix App records the movement of staff automatically when stuff moves out and" +
                            " back to pre-assigned location of Attendance. This feature also registers the time when staff reaches " +
                            "or exits from other office locations."
                )

            R.id.cardLoctionFlag ->
                //location flag
                opeChoiceDialog(
                    LOCATION_START_SWITCH, "User will be able to use START OFFICE TIME to mark Attendance ONLY" +
                            " at PREASSIGNED LOCATION"
                )
            // An empty message leaves the dialog's custom title blank, so only the On and Off rows
            // show.
            R.id.cardAttendance_Other ->
                //attendance for others
                opeChoiceDialog(
                    ATTENDANCE_OTHERS_SWITCH, "")

            R.id.cardLoctionFlag_end ->
                //location flag
                opeChoiceDialog(
                    LOCATION_END_SWITCH, "User will be able to use END OFFICE TIME only at PREASSIGNED LOCATION"
                )

            R.id.cardNightAlaram ->
                //night alarm
                opeChoiceDialog(
                    NIGHT_ALARAM_SWITCH, "Staff will start getting ALARM every 40 minutes and they will have to tap on a button" +
                            " within 8 seconds. Missed ones can be viewed in MISSED ALARM REPORT." +
                            " Location and Time gets registered on every alarm."
                )

            R.id.cardSelfi ->
                //take selfi
                opeChoiceDialog(
                    SELFI_SWITCH, "Camera will get started at the time of marking the attendance." +
                            "\nStaff will have to take the Selfie.\nYou can start using this feature for all staff or for " +
                            "selected staff."
                )

            R.id.cardSfrs ->
                //face recognition
                opeChoiceDialog(
                    SFRS_SWITCH, "Camera will get started at the time of marking the attendance." +
                            "\nStaff will have to do Face Recongition.\nYou can start using this feature for all staff or for " +
                            "selected staff."
                )

            // Uses its own dialog, which offers a single option.
            R.id.cardDeleteFace ->
                //delete registered face
                opeChoiceDialogDeleteFace(
                    DELETEFACE_SWITCH, "Staff will have to register Face again to Recongition.\nYou can start using this feature for all staff or " +
                            "for selected staff."
                )

            // The WFH options come from language strings, and the empty message gives the dialog a
            // blank title.
            R.id.cardWfh ->
                //set wfh
                opeChoiceDialogWFH(
                    WFH_SWITCH, ""
                )

            R.id.cardCircular ->
                //view circular
                opeCircurChoice()

            // Both Letter Head and Set Location navigate with TYPE LETTER_HEAD and SW "off". Only
            // the destination fragment differs.
            R.id.cardLaterHead ->
                //add later head
                replaceFragment(Paging(), LETTER_HEAD, "off")

            R.id.cardSetLocation ->
                //set location
                replaceFragment(LocationList(), LETTER_HEAD, "off")

            R.id.cardSetShift ->
                //add set shift
                showShiftAlertDialog()

            // Salary Structure and API Integration only show a short centred toast. Nothing is
            // navigated or saved.
            R.id.createSalaryStrucure ->
            //salary structure
            {
                val toast =
                    Toast.makeText(
                        context,
                        "Coming Soon...!",  // the message to display
                        Toast.LENGTH_SHORT
                    )

                toast.setGravity(
                    Gravity.CENTER, 0,
                    0
                )
                toast.show()
            }

            R.id.apiIntegration ->
                //add api integration
            {
                val toast =
                    Toast.makeText(
                        context,
                        "Coming Soon...!",  // the message to display
                        Toast.LENGTH_SHORT
                    )

                toast.setGravity(
                    Gravity.CENTER, 0,
                    0
                )
                toast.show()
            }
        }
    }

    /**
     * Offers Turn On or Turn Off with the message as a bold custom title. Next opens Paging with
     * the given type and "on" or "off". Row 0 is pre-checked and position starts at 0, so pressing
     * Next without tapping a row means "on". Cancel just dismisses.
     */
    private fun opeChoiceDialog(type: String, message: String) {
        position = 0
        // setup the alert builder
        val choose: Array<CharSequence> = arrayOf(
            "Turn The Switch On",
            "Turn The Switch Off"
        )

        val builder =
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(
                    choose, 0
                ) { dialog, which ->
                    position = which
                }
                .setPositiveButton("Next") { dialog, which ->
                    var args = Bundle()
                    // A position of 0 sends "on" and 1 sends "off". Any other value shows the
                    // warning dialog instead.
                    if (position == 0) {
                        replaceFragment(Paging(), type, "on")
                    } else if (position == 1) {
                        replaceFragment(Paging(), type, "off")
                    } else {
                        // The warning cannot be cancelled, so the user has to press its button,
                        // which reopens this choice dialog with the same type and message.
                        AlertDialog.Builder(requireContext())
                            .setTitle(db?.getLanguage("66"))
                            .setIcon(R.drawable.ic_warning)
                            .setCancelable(false)
                            .setMessage(db?.getLanguage("248"))
                            .setPositiveButton(db?.getLanguage("71")) { dialog, which ->
                                opeChoiceDialog(type, message)
                                dialog.dismiss()
                            }
                            .show()
                    }
                }

                .setNegativeButton(
                    db?.getLanguage("65")
                ) { dialog, which ->
                    dialog.dismiss()
                }
                .create()

        // Builds the custom title view: a wrap-content TextView with 5 px margins, 5 by 2 px
        // padding, 16 sp text, black and bold. The same block is repeated in the other choice
        // dialogs.
        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        params.setMargins(5, 5, 5, 5)
        val tv = TextView(context)
        tv.setPadding(5, 2, 5, 2)
        tv.textSize = 16f
        tv.layoutParams = params
        tv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        tv.text = message
        tv.setTypeface(tv.typeface, Typeface.BOLD)
        builder.setCustomTitle(tv)
        builder.show()

    }

    /**
     * Buffer time dialog. The stored index pre-checks the current setting. Next maps the row to a
     * time offset and calls setBufferTime with that index, which is saved locally only when the
     * server reports success. For example, the "10 Minutes" row is index 2, which sends "00:10:00"
     * and stores 2.
     */
    private fun opeChoiceDialog1(message: String) {
        position = 10
        // Because the list is seeded from storage, pressing Next without tapping resends the
        // stored choice.
        bufferposition = InternalStorage.getmInstance(context).bufferTime
        // setup the alert builder
        val choose: Array<CharSequence> = arrayOf(
            "On Time",
            " 5 Minutes",
            "10 Minutes",
            "15 Minutes"
        )


        val builder =
            AlertDialog.Builder(requireContext())
                .setTitle(db!!.getLanguage("248"))
                .setSingleChoiceItems(
                    choose, bufferposition as Int

                ) { dialog, which ->
                    bufferposition = which
                }
                .setPositiveButton("Next") { dialog, which ->
                    when (bufferposition) {
                        0 -> {

                            setBufferTime("00:00:00", 0)
                        }
                        1 -> {

                            setBufferTime("00:05:00", 1)
                        }
                        2 -> {

                            setBufferTime("00:10:00", 2)
                        }
                        3 -> {

                            setBufferTime("00:15:00", 3)
                        }
                        10 -> {
                            // A non-cancellable warning whose button reopens the buffer dialog
                            // with the same message.
                            AlertDialog.Builder(requireContext())
                                .setTitle(db!!.getLanguage("66"))
                                .setIcon(R.drawable.ic_warning)
                                .setCancelable(false)
                                .setMessage(db!!.getLanguage("248"))
                                .setPositiveButton(db!!.getLanguage("71")) { dialog, which ->
                                    opeChoiceDialog1(message)
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }


                }.setNegativeButton(
                    db!!.getLanguage("65")
                ) { dialog, which ->
                    dialog.dismiss()
                }
                .create()

        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        params.setMargins(5, 5, 5, 5)
        val tv = TextView(context)
        tv.setPadding(5, 2, 5, 2)
        tv.textSize = 16f
        tv.layoutParams = params
        tv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        tv.text = message
        tv.setTypeface(tv.typeface, Typeface.BOLD)
        builder.setCustomTitle(tv)
        builder.show()

    }

    /**
     * Three WFH options with none pre-checked. Option 0 opens Paging with "everyday", option 1
     * opens Paging with "alternateday", and option 2 opens CancelWFHFragment with "cancel".
     * position starts at 3, so pressing Next before tapping a row falls to the warning branch.
     */
    private fun opeChoiceDialogWFH(type: String, message: String) {
        position = 3
        // setup the alert builder
        val choose: Array<CharSequence?> = arrayOfNulls(3)
        choose[0] = db!!.getLanguage("407")
        choose[1] = db!!.getLanguage("409")
        choose[2] = db!!.getLanguage("411")

        val builder =
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(
                    choose, -1
                ) { dialog, which ->
                    position = which
                }
                .setPositiveButton("Next") { dialog, which ->
                    var args = Bundle()
                    if (position == 0) {
                        replaceFragmentWFH(Paging(), type, "everyday")
                    } else if (position == 1) {
                        replaceFragmentWFH(Paging(), type, "alternateday")
                    } else if (position == 2) {
                        replaceFragmentWFH(CancelWFHFragment(), type, "cancel")
                    } else {
                        // The warning's button reopens the WFH dialog with WFH_SWITCH and an empty
                        // message, the same values the click handler passes.
                        AlertDialog.Builder(requireContext())
                            .setTitle(db!!.getLanguage("66"))
                            .setIcon(R.drawable.ic_warning)
                            .setCancelable(false)
                            .setMessage(db!!.getLanguage("248"))
                            .setPositiveButton(db!!.getLanguage("71")) { dialog, which ->
                                opeChoiceDialogWFH(WFH_SWITCH, "")
                                dialog.dismiss()
                            }
                            .show()
                    }

                }

                .setNegativeButton(
                    db!!.getLanguage("65")
                ) { dialog, which ->
                    dialog.dismiss()
                }
                .create()

        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        params.setMargins(5, 5, 5, 5)
        val tv = TextView(context)
        tv.setPadding(5, 2, 5, 2)
        tv.textSize = 16f
        tv.layoutParams = params
        tv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        tv.text = message
        tv.setTypeface(tv.typeface, Typeface.BOLD)
        builder.setCustomTitle(tv)
        builder.show()

    }

    /**
     * Delete face dialog with a single pre-checked row and position reset to 0. Pressing Next
     * opens Paging with the given type and SW "on".
     */
    private fun opeChoiceDialogDeleteFace(type: String, message: String) {
        position = 0
        // setup the alert builder
        val choose: Array<CharSequence> = arrayOf(
            "Delete The Registered Face"
        )

        val builder =
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(
                    choose, 0
                ) { dialog, which ->
                    position = which
                }
                .setPositiveButton("Next") { dialog, which ->
                    var args = Bundle()
                    if (position == 0) {
                        replaceFragment(Paging(), type, "on")
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setTitle(db?.getLanguage("66"))
                            .setIcon(R.drawable.ic_warning)
                            .setCancelable(false)
                            .setMessage(db?.getLanguage("248"))
                            .setPositiveButton(db?.getLanguage("71")) { dialog, which ->
                                opeChoiceDialogDeleteFace(type, message)
                                dialog.dismiss()
                            }
                            .show()
                    }
                }

                .setNegativeButton(
                    db?.getLanguage("65")
                ) { dialog, which ->
                    dialog.dismiss()
                }
                .create()

        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        params.setMargins(5, 5, 5, 5)
        val tv = TextView(context)
        tv.setPadding(5, 2, 5, 2)
        tv.textSize = 16f
        tv.layoutParams = params
        tv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        tv.text = message
        tv.setTypeface(tv.typeface, Typeface.BOLD)
        builder.setCustomTitle(tv)
        builder.show()

    }
    /**
     * Circular menu with five language-string options and none pre-checked. position is set to 10
     * so that an untouched list reaches the else branch. Rows 0 to 3 open UploadCircular with TYPE
     * naming the category and an empty SW, and row 4 starts CircularActivity.
     */
    private fun opeCircurChoice() {
        position = 10
        // setup the alert builder
        val choose: Array<CharSequence?> = arrayOfNulls(5)
        choose[0] = db!!.getLanguage("418")
        choose[1] = db!!.getLanguage("419")
        choose[2] = db!!.getLanguage("420")
        choose[3] = db!!.getLanguage("421")
        choose[4] = db!!.getLanguage("416")
        val builder =
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(
                    choose, -1
                ) { dialog, which ->
                    position = which
                }
                .setPositiveButton("Next") { dialog, which ->
                    when (position) {
                        0 -> {

                            replaceFragment(UploadCircular(), "Circular", "")
                        }
                        1 -> {

                            replaceFragment(UploadCircular(), "Notice", "")
                        }
                        2 -> {

                            replaceFragment(UploadCircular(), "Newsletter", "")
                        }
                        3 -> {

                            replaceFragment(UploadCircular(), "Other", "")
                        }
                        4 -> {

                            // Started from the fragment's context, so nothing starts if the
                            // fragment is already detached.
                            val intet = Intent(context, CircularActivity::class.java)
                            context?.startActivity(intet)
                        }
                        else -> {
                            //no option selected
                            binding.root.snackbar("Please Select Option")
                        }
                    }

                }

                .setNegativeButton(
                    db!!.getLanguage("65")
                ) { dialog, which ->
                    dialog.dismiss()
                }
                .create()

        builder.show()
    }

    /**
     * Shows a loading overlay, then posts orgID and the buffer time with 5 retries and a 15000 ms
     * read timeout. On a "success" status the index is saved locally, so the next dialog
     * pre-checks it. The server's message is toasted whatever the status, and a failed request
     * hides the overlay and toasts the error code.
     */
    private fun setBufferTime(time: String, position: Int) {
        val loading = LoadingView.Builder(activity)
            .setProgressColorResource(R.color.colorPrimaryDark)
            .setBackgroundColorRes(android.R.color.transparent)
            .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
            .setCustomMargins(0, 100, 100, 0)
            .attachTo(activity)
        loading.show()
        //WebiConfig init to default Url
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_buffertime_switch.php")
        Webi.with(context)
            .onResponse { response, _ ->
                try {
                    // Hidden before parsing, so the overlay disappears even when the reply cannot
                    // be read.
                    loading.hide()
                    // A null response or malformed JSON throws here and is caught below, where
                    // the user is told the setting was not saved.
                    val myObj = JSONObject(response!!)
                    // The status comparison ignores case. Only a success reply updates the stored
                    // buffer index.
                    if (myObj.getString("status").equals("success", ignoreCase = true)) {
                        InternalStorage.getmInstance(context).saveBufferTime(position)
                        val toast =
                            Toast.makeText(
                                context,
                                myObj.getString("message"),
                                Toast.LENGTH_SHORT
                            )

                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    } else {
                        val toast =
                            Toast.makeText(
                                context,
                                myObj.getString("message"),
                                Toast.LENGTH_SHORT
                            )

                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                } catch (e: Exception) {
                    // The exception is not logged here, so the toast below is the only sign of the
                    // error.
                    e.fillInStackTrace()
                    // context is null once the fragment has detached, and then no toast is shown.
                    context?.let {
                        val toast =
                            Toast.makeText(
                                it,
                                "Buffer time could not be saved",
                                Toast.LENGTH_SHORT
                            )

                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                }
            }
            .setMethod(Methods.POST)
            .addPost("orgID", InternalStorage.getmInstance(getActivity()).orgID)
            .addPost("buffertime", time)
            .setRetryTimes(5)
            .setReadTimeOut(15000)
            .setOnFailed { code ->
                loading.hide()
                // The failure callback's code is shown to the user as is.
                val toast =
                    Toast.makeText(
                        context,
                        "ERROR CODE: $code",
                        Toast.LENGTH_SHORT
                    )

                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }.connect()
    }

    /**
     * Posts the organisation id, the employee id and six shift fields to the shift configuration
     * endpoint. It uses the same overlay, retry, timeout and toast handling as setBufferTime,
     * except that a reply that cannot be parsed is swallowed without any message.
     */
    private fun setShiftTime(time: String, position: Int) {
        val loading = LoadingView.Builder(activity)
            .setProgressColorResource(R.color.colorPrimaryDark)
            .setBackgroundColorRes(android.R.color.transparent)
            .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
            .setCustomMargins(0, 100, 100, 0)
            .attachTo(activity)
        loading.show()
        //WebiConfig init to default Url
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_insert_shift_configurations.php")
        Webi.with(context)
            .onResponse { response, _ ->
                try {
                    loading.hide()
                    val myObj = JSONObject(response!!)
                    if (myObj.getString("status").equals("success", ignoreCase = true)) {
                        InternalStorage.getmInstance(context).saveBufferTime(position)
                        val toast =
                            Toast.makeText(
                                context,
                                myObj.getString("message"),
                                Toast.LENGTH_SHORT
                            )

                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    } else {
                        val toast =
                            Toast.makeText(
                                context,
                                myObj.getString("message"),
                                Toast.LENGTH_SHORT
                            )

                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                } catch (e: Exception) {
                    // Nothing is shown here. The overlay has already been hidden before parsing.
                    e.fillInStackTrace()
                }
            }
            .setMethod(Methods.POST)
            .addPost("orgID", InternalStorage.getmInstance(getActivity()).orgID)
            .addPost("empid", InternalStorage.getmInstance(getActivity()).userId)
            .addPost("firstShiftStartTime", InternalStorage.getmInstance(getActivity()).userId)
            .addPost("firstShiftEndTime", InternalStorage.getmInstance(getActivity()).userId)
            .addPost("secondShiftStartTime", InternalStorage.getmInstance(getActivity()).userId)
            .addPost("secondShiftEndTime", InternalStorage.getmInstance(getActivity()).userId)
            .addPost("thirdShiftStartTime", InternalStorage.getmInstance(getActivity()).userId)
            .addPost("thirdShiftEndTime", InternalStorage.getmInstance(getActivity()).userId)
            .setRetryTimes(5)
            .setReadTimeOut(15000)
            .setOnFailed { code ->
                loading.hide()
                val toast =
                    Toast.makeText(
                        context,
                        "ERROR CODE: $code",
                        Toast.LENGTH_SHORT
                    )

                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }.connect()
    }

    /**
     * Passes type and sw to the new fragment as "TYPE" and "SW", swaps it into R.id.frame and adds
     * the transaction to the back stack, so Back returns to settings. If there is no activity,
     * nothing happens. commit throws if the activity has already saved its state.
     */
    private fun replaceFragment(fragment: Fragment, type: String, sw: String) {
        val bundle = Bundle()
        bundle.putString("TYPE", type)
        bundle.putString("SW", sw)
        fragment.setArguments(bundle)
        val ft = getActivity()?.supportFragmentManager?.beginTransaction()
        ft?.replace(R.id.frame, fragment)?.addToBackStack("fragment")
        ft?.commit()
    }

    /**
     * Does the same thing as replaceFragment, argument for argument, and is used only by the WFH
     * dialog.
     */
    private fun replaceFragmentWFH(fragment: Fragment, type: String, sw: String) {
        val bundle = Bundle()
        bundle.putString("TYPE", type)
        bundle.putString("SW", sw)
        fragment.setArguments(bundle)
        val ft = getActivity()?.supportFragmentManager?.beginTransaction()
        ft?.replace(R.id.frame, fragment)?.addToBackStack("fragment")
        ft?.commit()
    }

    /**
     * Lists three shifts. A shift whose stored start is neither empty nor "00:00:00" appears as
     * "start - end" and seeds its from and to fields; otherwise a placeholder label is shown. For
     * example, a stored first shift of 09:00:00 to 18:00:00 gives the row "09:00:00 - 18:00:00".
     * Tapping a row dismisses the list and starts the pickers for that shift.
     */
    private fun showShiftAlertDialog() {
        val alertDialog = android.app.AlertDialog.Builder(context)
        alertDialog.setTitle("Select")
        val shiftArr = ArrayList<String>()

        // Only the stored start time is checked. The end time is copied and shown as is, even if
        // it is empty.
        if (!InternalStorage.getmInstance(context).fsStartTime.equals("", ignoreCase = true) &&
            !InternalStorage.getmInstance(context).fsStartTime.equals("00:00:00", ignoreCase = true)
        ) {
            fsFromTime = InternalStorage.getmInstance(context).fsStartTime
            fsToTime = InternalStorage.getmInstance(context).fsEndTime
            shiftArr.add(
                InternalStorage.getmInstance(context).fsStartTime + " - " +
                        InternalStorage.getmInstance(context).fsEndTime
            )
        } else {
            shiftArr.add("First Shift")
        }
        if (!InternalStorage.getmInstance(context).ssStartTime.equals("", ignoreCase = true) &&
            !InternalStorage.getmInstance(context).ssStartTime.equals("00:00:00", ignoreCase = true)
        ) {
            ssFromTime = InternalStorage.getmInstance(context).ssStartTime
            ssToTime = InternalStorage.getmInstance(context).ssEndTime
            shiftArr.add(
                InternalStorage.getmInstance(context).ssStartTime + " - " +
                        InternalStorage.getmInstance(context).ssEndTime
            )
        } else {
            shiftArr.add("Second Shift")
        }
        if (!InternalStorage.getmInstance(context).tsStartTime.equals("", ignoreCase = true) &&
            !InternalStorage.getmInstance(context).tsStartTime.equals("00:00:00", ignoreCase = true)
        ) {
            tsFromTime = InternalStorage.getmInstance(context).tsStartTime
            tsToTime = InternalStorage.getmInstance(context).tsEndTime
            shiftArr.add(
                InternalStorage.getmInstance(context).tsStartTime + " - " +
                        InternalStorage.getmInstance(context).tsEndTime
            )
        } else {
            shiftArr.add("Third Shift")
        }

        // Always three items, so which is 0, 1 or 2.
        val items = shiftArr.toTypedArray<CharSequence>()
        alertDialog.setSingleChoiceItems(items, -1) { dialog, which ->
            when (which) {
                0 -> {
                    setOtherTime("firstShift")
                    dialog.dismiss()
                }
                1 -> {
                    setOtherTime("secondShift")
                    dialog.dismiss()
                }
                2 -> {
                    dialog.dismiss()
                    setOtherTime("thirdShift")
                }
                3 -> {
                    dialog.dismiss()
                }
            }
        }
        val alert = alertDialog.create()
        // Touching outside does not close the list, but the Back key still can.
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    /**
     * Chains two 24-hour time pickers. The first stores the start in the chosen shift's from field
     * and then opens the second. The second stores the end in the to field and submits all six
     * fields. Any shift name other than firstShift or secondShift is treated as the third shift.
     * Cancelling the first picker changes nothing. Cancelling the second leaves the new start only
     * in memory, where a later submit will include it.
     */
    private fun setOtherTime(shift: String) {

        val now = Calendar.getInstance()
        val mTimePicker = TimePickerDialog(
            context,
            { timePicker, selectedHour, selectedMinute ->
                val format = DecimalFormat("00")
                val start =
                    format.format(selectedHour.toDouble()) + ":" + format.format(selectedMinute.toDouble()) + ":00"
                if (shift == "firstShift") {
                    fsFromTime = start
                } else if (shift == "secondShift") {
                    ssFromTime = start
                } else {
                    tsFromTime = start
                }
                // The current time is read again here, so the end picker starts at the moment it
                // opens.
                val now = Calendar.getInstance()
                val mTimePicker = TimePickerDialog(
                    context,
                    { timePicker, selectedHour, selectedMinute ->
                        val format = DecimalFormat("00")
                        val end =
                            format.format(selectedHour.toDouble()) + ":" + format.format(
                                selectedMinute.toDouble()
                            ) + ":00"
                        if (shift == "firstShift") {
                            fsToTime = end
                        } else if (shift == "secondShift") {
                            ssToTime = end
                        } else {
                            tsToTime = end
                        }
                        // All six fields are sent, including those of untouched shifts, which hold
                        // either their seeded values or empty strings.
                        Utility.submitShifTime(
                            getActivity(),
                            fsFromTime,
                            fsToTime,
                            ssFromTime,
                            ssToTime,
                            tsFromTime,
                            tsToTime
                        )
                    },
                    now[Calendar.HOUR_OF_DAY],
                    now[Calendar.MINUTE],
                    true
                )
                mTimePicker.setMessage("Select To Time")
                mTimePicker.show()
            },
            now[Calendar.HOUR_OF_DAY],
            now[Calendar.MINUTE],
            true
        )
        mTimePicker.setMessage("Select From Time")
        mTimePicker.show()
    }

    /**
     * Posts orgID to the face recognition check endpoint, with 5 retries and a 15000 ms read
     * timeout. onSuccess runs only when the status is "success", ignoring case, and facefeature is
     * exactly "1". Any other reply, a missing key (getString throws), unparsable JSON or a network
     * failure calls onFailure.
     */
    private fun checkFaceRecognitionAccess(callback: Callback) {
        // Built on Constant.web_url, whereas the other requests here use Constant.baseURL.
        val url = Constant.web_url + "api_org_checkfacerecognition.php"
        WebiConfig.init().setDefaultUrl(url)

        Webi.with(context)
            .onResponse { response, _ ->
                try {
                    val myObj = JSONObject(response!!)
                    val status = myObj.getString("status")
                    val facefeature = myObj.getString("facefeature")

                    // For example, {"status":"Success","facefeature":"1"} succeeds, and so does
                    // facefeature sent as the number 1, because getString turns it into "1". A
                    // value of "0" fails.
                    if (status.equals("success", ignoreCase = true) && facefeature == "1") {
                        callback.onSuccess()
                    } else {
                        callback.onFailure()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailure()
                }
            }
            .setMethod(Methods.POST)
            .addPost("orgID", InternalStorage.getmInstance(context).orgID)
            .setRetryTimes(5)
            .setReadTimeOut(15000)
            .setOnFailed {
                callback.onFailure()
            }
            .connect()
    }

    /**
     * Shows and enables the two face cards, or hides and disables them, once the check replies.
     * Until then they keep whatever state the layout gives them.
     */
    private fun checkFaceRecognitionAndUpdateUI() {
        checkFaceRecognitionAccess(object : Callback {
            override fun onSuccess() {
                // Show and enable the buttons
                view?.findViewById<View>(R.id.cardSfrs)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.cardDeleteFace)?.visibility = View.VISIBLE

                view?.findViewById<View>(R.id.cardSfrs)?.isEnabled = true
                view?.findViewById<View>(R.id.cardDeleteFace)?.isEnabled = true
            }

            override fun onFailure() {
                // Hide and disable the buttons
                view?.findViewById<View>(R.id.cardSfrs)?.visibility = View.GONE
                view?.findViewById<View>(R.id.cardDeleteFace)?.visibility = View.GONE

                view?.findViewById<View>(R.id.cardSfrs)?.isEnabled = false
                view?.findViewById<View>(R.id.cardDeleteFace)?.isEnabled = false
            }
        })
    }


}
