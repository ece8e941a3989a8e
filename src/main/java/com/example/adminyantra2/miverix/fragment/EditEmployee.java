/*
 * Edits one employee record for the organization whose id InternalStorage holds. onCreateView
 * reads the "userID" argument, builds the form, and starts two Volley POSTs: one for the
 * employee's details and one for the organization's saved locations, each filling the form or the
 * location list when its response arrives. Pickers and dialogs opened from onClick write the text
 * fields, while the coordinates, the perimeter and the two alarm flags live in fields rather than
 * being read back from widgets. Saving runs register, which validates in a fixed order and then
 * passes an Employee to updateEmployee. Delete and deactivate post only the organization and user
 * ids after a confirmation dialog, and each network action is first gated by isNetworkAvailable.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.SetLocation;
import com.example.adminyantra2.miverix.countrypicker.CountryPicker;
import com.example.adminyantra2.miverix.countrypicker.CountryPickerListener;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick handles every registered view, telling
 * them apart by view id.
 */
public class EditEmployee extends Fragment implements View.OnClickListener {

    /**
     * Several of these fields (country code, weekly off, office and lunch times, perimeter) get
     * their text from the picker or dialog that onClick opens for them.
     */
    private EditText edtName, edtDesignation, edtEmpId, edtCC, edtMobile, edtEmail, edtFrom, edtTo, edtOff, edtCompensatory, edtLocationPerimeter, edtLunchFrom, edtLunchTo;
    private EditText edtLocation;
    private Switch onOffSwitch;
    private Switch location_switch;
    private ToggleButton toggleButton;
    /**
     * Flag values sent as "nightalarm" and "autolocation". The switch listeners write "on" or
     * "off", and getEmployee seeds them from the server, so they stay null until one of those
     * happens.
     */
    private String alarm, locationalarm;
    private Button btnSignUp, btnDelete, btnDeactivated;
    /**
     * Id of the employee being edited, taken from the fragment arguments and sent as "userID" by
     * the update, fetch, delete and deactivate requests.
     */
    private String userID;
    /**
     * Parallel arrays indexed Sunday = 0 to Saturday = 6. weekDays holds the dialog labels
     * (looked-up text followed by the English name in brackets), and people holds the plain
     * English names that are written into edtOff.
     */
    private String[] people , weekDays;

    private Database database;
    private Button btnlocSetLocation, btnlocSkip;
    private Button btnMinusEarn, btnPlusEarn, btnMinusSick, btnPlusSick, btnMinusCasual, btnPlusCasual, btnMinusCompensentry, btnPlusCompensentry;
    private TextView tvEarnLeave, tvSick, tvCasual, tvCompensentry, tvNightAlarm, tvAutoLocation;
    private TextInputLayout layoutCompensatory, layoutLocationPerimeter, layoutLunchFrom, layoutLunchTo;

    private TextInputLayout layoutName, layoutDesignation, layoutEmpId, layoutMobile, layoutEmail, layoutOff, layoutLocation, layoutFrom, layoutTo, layoutEarn, layoutSick, layoutCasual;
    /**
     * Value sent as "area". The perimeter popup sets it to "100" or "200" while the field shows
     * the menu title, and getEmployee sets it to the raw server value.
     */
    private String perimeter;
    /**
     * Coordinates kept as strings. They are set by picking a saved location, by the SetLocation
     * result, by getEmployee, or to "0.0" by the skip button.
     */
    private String latitude, longitude;
    /**
     * Read once when the fragment object is built and used only as the starting time of the lunch
     * pickers, so the pickers open at that moment's time however long the screen stays open.
     */
    private Calendar mcurrentTime = Calendar.getInstance();
    private int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
    private int minute = mcurrentTime.get(Calendar.MINUTE);
    private TimePickerDialog mTimePicker;

    /**
     * Labels for the location dialog: each saved location in order, then a final "Other". Index i,
     * for every i below the last, matches locationList.get(i).
     */
    private CharSequence[] locationName;
    /**
     * Saved locations filled by getlocation. While the list is empty, tapping the location field
     * opens SetLocation directly.
     */
    private ArrayList<Location> locationList;
    private TextView tvLeaveRecord, tvOfficetime, tvOfficeLunchTime;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_edit_employee, container, false);
        // The fragment must be created with arguments that hold "userID"; with no arguments, args
        // is null and the lookup below throws.
        final Bundle args = getArguments();
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("89"));

        userID = args.getString("userID");
        // initView must run before getEmployee, because the employee response writes into the
        // views it looks up; initView also starts the location request through setLabel.
        initView(view);

        // Without a connection no request is made, and the form keeps its empty hints until the
        // user leaves.
        if (isNetworkAvailable()) {
            getEmployee(userID);
        } else
            showMessage();

        return view;
    }

    private void initView(View view) {

        // A fresh empty list makes the location click path skip the saved-location dialog until
        // getlocation succeeds.
        locationList = new ArrayList<>();

        tvOfficetime = (TextView) view.findViewById(R.id.tvOfficetime);
        tvLeaveRecord = (TextView) view.findViewById(R.id.tvLeaveRecord);
        tvNightAlarm = (TextView) view.findViewById(R.id.tvNightAlarm);

        edtName = (EditText) view.findViewById(R.id.edtName);
        layoutName = (TextInputLayout) view.findViewById(R.id.layoutName);

        edtDesignation = (EditText) view.findViewById(R.id.edtDesignation);
        layoutDesignation = (TextInputLayout) view.findViewById(R.id.layoutDesignation);

        edtEmpId = (EditText) view.findViewById(R.id.edtEmpId);
        layoutEmpId = (TextInputLayout) view.findViewById(R.id.layoutEmpId);

        edtMobile = (EditText) view.findViewById(R.id.edtMobile);
        layoutMobile = (TextInputLayout) view.findViewById(R.id.layoutMobile);

        edtEmail = (EditText) view.findViewById(R.id.edtEmail);
        layoutEmail = (TextInputLayout) view.findViewById(R.id.layoutEmail);

        edtFrom = (EditText) view.findViewById(R.id.edtFrom);
        layoutFrom = (TextInputLayout) view.findViewById(R.id.layoutFrom);

        edtTo = (EditText) view.findViewById(R.id.edtTo);
        layoutTo = (TextInputLayout) view.findViewById(R.id.layoutTo);

        layoutEarn = (TextInputLayout) view.findViewById(R.id.layoutEarn);

        layoutSick = (TextInputLayout) view.findViewById(R.id.layoutSick);

        layoutCasual = (TextInputLayout) view.findViewById(R.id.layoutCasual);


        edtCC = (EditText) view.findViewById(R.id.edtCC);
        edtLocation = (EditText) view.findViewById(R.id.edtLocation);
        layoutLocation = (TextInputLayout) view.findViewById(R.id.layoutLocation);

        edtCompensatory = (EditText) view.findViewById(R.id.edtCompensatory);
        layoutCompensatory = (TextInputLayout) view.findViewById(R.id.layoutCompensatory);
        layoutLocationPerimeter = (TextInputLayout) view.findViewById(R.id.layoutLocationPerimeter);
        edtLocationPerimeter = (EditText) view.findViewById(R.id.edtLocationPerimeter);
        tvOfficeLunchTime = (TextView) view.findViewById(R.id.tvOfficeLunchTime);

        layoutLunchFrom = (TextInputLayout) view.findViewById(R.id.layoutLunchFrom);
        edtLunchFrom = (EditText) view.findViewById(R.id.edtLunchFrom);
        layoutLunchTo = (TextInputLayout) view.findViewById(R.id.layoutLunchTo);
        edtLunchTo = (EditText) view.findViewById(R.id.edtLunchTo);

        btnDeactivated = (Button) view.findViewById(R.id.btnDeactivated);
        tvAutoLocation = (TextView) view.findViewById(R.id.tvAutoLocation);

        btnlocSkip = (Button) view.findViewById(R.id.btnlocSkip);
        btnlocSetLocation = (Button) view.findViewById(R.id.btnlocSetLocation);
        // Each view registered here goes to onClick, which branches on the clicked view's id.
        btnlocSetLocation.setOnClickListener(this);

        edtCC.setOnClickListener(this);
        btnlocSkip.setOnClickListener(this);
        edtLocation.setOnClickListener(this);
        edtFrom.setOnClickListener(this);
        edtTo.setOnClickListener(this);
        edtLocationPerimeter.setOnClickListener(this);
        edtLunchFrom.setOnClickListener(this);
        edtLunchTo.setOnClickListener(this);
        btnDeactivated.setOnClickListener(this);

        // Kept index-aligned with weekDays, so a tick on row i adds people[i] to the weekly-off
        // text.
        people = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        weekDays = new String[]{database.getLanguage("78") + "(Sunday)", database.getLanguage("79") + "(Monday)", database.getLanguage("80") + "(Tuesday)",
                database.getLanguage("81") + "(Wednesday)", database.getLanguage("82") + "(Thursday)", database.getLanguage("83") + "(Friday)",
                database.getLanguage("84") + "(Saturday)"};
        edtOff = (EditText) view.findViewById(R.id.edtOff);
        layoutOff = (TextInputLayout) view.findViewById(R.id.layoutOff);
        edtOff.setOnClickListener(this);

        btnSignUp = (Button) view.findViewById(R.id.btnSignUp);
        btnDelete = (Button) view.findViewById(R.id.btnDelete);
        btnSignUp.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        // The listener is registered before getEmployee's response can call setChecked. Turning
        // the switch on during loading therefore also rewrites alarm to "on".
        onOffSwitch = (Switch) view.findViewById(R.id.on_off_switch);
        onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    alarm = "on";
                else
                    alarm = "off";
            }
        });

        // Same pattern as the night-alarm switch, but for locationalarm.
        location_switch = (Switch) view.findViewById(R.id.location_switch);
        location_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    locationalarm = "on";
                else
                    locationalarm = "off";
            }
        });

        // Plus and minus buttons, each paired with the counter label whose text it changes by one.
        btnMinusEarn = (Button) view.findViewById(R.id.btnMinusEarn);
        btnPlusEarn = (Button) view.findViewById(R.id.btnPlusEarn);
        btnMinusSick = (Button) view.findViewById(R.id.btnMinusSick);
        btnPlusSick = (Button) view.findViewById(R.id.btnPlusSick);
        btnMinusCasual = (Button) view.findViewById(R.id.btnMinusCasual);
        btnPlusCasual = (Button) view.findViewById(R.id.btnPlusCasual);
        btnMinusCompensentry = (Button) view.findViewById(R.id.btnMinusCompensentry);
        btnPlusCompensentry = (Button) view.findViewById(R.id.btnPlusCompensentry);
        tvEarnLeave = (TextView) view.findViewById(R.id.tvEarnLeave);
        tvSick = (TextView) view.findViewById(R.id.tvSick);
        tvCasual = (TextView) view.findViewById(R.id.tvCasual);
        tvCompensentry = (TextView) view.findViewById(R.id.tvCompensentry);

        btnMinusEarn.setOnClickListener(this);
        btnPlusEarn.setOnClickListener(this);
        btnMinusSick.setOnClickListener(this);
        btnPlusSick.setOnClickListener(this);
        btnMinusCasual.setOnClickListener(this);
        btnPlusCasual.setOnClickListener(this);
        btnMinusCompensentry.setOnClickListener(this);
        btnPlusCompensentry.setOnClickListener(this);
        // The counter labels are registered too, but their branches in onClick do nothing.
        tvEarnLeave.setOnClickListener(this);
        tvSick.setOnClickListener(this);
        tvCasual.setOnClickListener(this);
        tvCompensentry.setOnClickListener(this);

        // setLabel ends by calling getlocation, so the saved-location request is started from
        // here, before the employee request.
        setLabel();
    }

    /**
     * Sets hints and labels from database.getLanguage with fixed keys. The lunch fields reuse the
     * same keys as the office From/To fields.
     */
    private void setLabel() {
        layoutName.setHint(database.getLanguage("20"));
        layoutDesignation.setHint(database.getLanguage("21"));
        layoutEmpId.setHint(database.getLanguage("22"));
        edtCC.setHint(database.getLanguage("23"));
        layoutMobile.setHint(database.getLanguage("24"));
        layoutEmail.setHint(database.getLanguage("25"));
        layoutOff.setHint(database.getLanguage("26"));
        layoutLocation.setHint(database.getLanguage("27"));
        tvOfficetime.setText(database.getLanguage("28"));
        layoutFrom.setHint(database.getLanguage("29"));
        layoutTo.setHint(database.getLanguage("30"));
        tvLeaveRecord.setText(database.getLanguage("31"));
        layoutEarn.setHint(database.getLanguage("32"));
        layoutSick.setHint(database.getLanguage("33"));
        layoutCasual.setHint(database.getLanguage("34"));
        layoutCompensatory.setHint(database.getLanguage("134"));
        layoutLocationPerimeter.setHint(database.getLanguage("157"));
        tvOfficeLunchTime.setText(database.getLanguage("194"));
        layoutLunchFrom.setHint(database.getLanguage("29"));
        layoutLunchTo.setHint(database.getLanguage("30"));
        tvNightAlarm.setText(database.getLanguage("35"));
        btnSignUp.setText(database.getLanguage("36"));
        btnDelete.setText(database.getLanguage("18"));
        btnDeactivated.setText(database.getLanguage("76"));
        tvAutoLocation.setText(database.getLanguage("272"));

        // Runs asynchronously; locationList and locationName change only when the response
        // arrives.
        getlocation();
    }

    @Override
    public void onClick(View v) {
        // The country picker writes only the dial code into edtCC and then dismisses itself.
        if (v.getId() == R.id.edtCC) {
            final CountryPicker picker = new CountryPicker();
            picker.setListener(new CountryPickerListener() {
                @Override
                public void onSelectCountry(String name, String code, String dialCode) {
                    edtCC.setText(dialCode);
                    picker.dismiss();
                }
            });
            picker.show(getFragmentManager(), "COUNTRY_CODE_PICKER");
        } else if (v.getId() == R.id.edtLocation || v.getId() == R.id.btnlocSetLocation) {
            // This check also protects locationName, which is assigned only in the same successful
            // response that fills locationList, so the array is never read while it is still
            // unset.
            if (locationList.isEmpty()) {
                Intent i1 = new Intent(getActivity(), SetLocation.class);
                startActivityForResult(i1, 1);
            } else {
                AlertDialog.Builder builderLang = new AlertDialog.Builder(getContext());
                builderLang.setTitle("Please Select Location.");
                builderLang.setItems(locationName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Matches by label text, so a saved location whose name is exactly "Other"
                        // also opens SetLocation instead of being picked.
                        if (locationName[which].equals("Other")) {
                            Intent i = new Intent(getActivity(), SetLocation.class);
                            // Passes the current text and coordinates so SetLocation can start
                            // from them. Its result comes back through onActivityResult with
                            // request code 1.
                            i.putExtra("LOCATION", edtLocation.getText().toString());
                            i.putExtra("LAT", latitude);
                            i.putExtra("LAN", longitude);
                            startActivityForResult(i, 1);
                        } else {
                            // `which` indexes locationList directly, which is valid because
                            // "Other" is always the last entry and is handled above.
                            edtLocation.setText(locationName[which]);
                            latitude = locationList.get(which).getLatitude();
                            longitude = locationList.get(which).getLongitude();
                        }
                    }
                });
                builderLang.show();
            }
        } else if (v.getId() == R.id.edtFrom || v.getId() == R.id.edtTo) {
            // Both time fields open the same shift dialog, and every choice in it sets both
            // fields.
            showShiftAlertDialog(getContext(), edtFrom, edtTo);
        } else if (v.getId() == R.id.btnSignUp) {
            // The connection is checked at save time; validation and the request happen only when
            // it passes.
            if (isNetworkAvailable())
                register();
            else
                showMessage();
        } else if (v.getId() == R.id.edtLocationPerimeter) {
            // Menu item ids 2 and 3 are the keys the listener below switches on; the titles come
            // from getLanguage.
            PopupMenu menu = new PopupMenu(getContext(), v);
            menu.getMenu().add(0, 2, 2, database.getLanguage("159"));
            menu.getMenu().add(0, 3, 3, database.getLanguage("317"));
            menu.show();
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Example: choosing item 3 stores "200" in perimeter and puts that item's
                    // title text in the field. Any other id returns false and changes nothing.
                    switch (item.getItemId()) {
                        case 2:
                            perimeter = "100";
                            edtLocationPerimeter.setText(item.getTitle());
                            return true;

                        case 3:
                            perimeter = "200";
                            edtLocationPerimeter.setText(item.getTitle());
                            return true;
                    }
                    return false;
                }
            });
        } else if (v.getId() == R.id.edtOff) {
            // The list is created empty each time and the dialog starts with no rows ticked
            // (null), so the current weekly-off text is not pre-selected; confirming replaces it.
            final ArrayList<String> list = new ArrayList<>();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(database.getLanguage("77"));
            builder.setCancelable(false);
            builder.setMultiChoiceItems(weekDays, null,
                    new DialogInterface.OnMultiChoiceClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int item, boolean isChecked) {

                            // The list keeps tap order. Ticking Saturday and then Sunday gives
                            // ["Saturday", "Sunday"]; unticking removes the matching name by
                            // equality.
                            if (isChecked) {
                                list.add(people[item]);
                            } else {
                                list.remove(people[item]);
                            }
                        }
                    });


            builder.setPositiveButton(database.getLanguage("71"),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Example: ["Saturday", "Sunday"] becomes "Saturday, Sunday". An empty
                            // list gives empty text, which register later rejects.
                            edtOff.setText(TextUtils.join(", ", list));
                            // Moves the cursor to the end of the new text.
                            edtOff.setSelection(edtOff.getText().length());
                        }
                    });

            // Cancel only closes the dialog, leaving edtOff unchanged.
            builder.setNegativeButton(database.getLanguage("65"),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            builder.show();
        } else if (v.getId() == R.id.edtLunchFrom || v.getId() == R.id.edtLunchTo) {
            // Both lunch fields share one picker. The callback uses the clicked view v to decide
            // which field gets the time.
            mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // DecimalFormat("00") pads to two digits: hour 9 and minute 5 give "09:05".
                    // Lunch times are stored without seconds, unlike setOtherTime's "09:05:00".
                    DecimalFormat df = new DecimalFormat("00");
                    String inTime = df.format(Double.valueOf(selectedHour)) + ":" + df.format(Double.valueOf(selectedMinute));
                    if (v.getId() == R.id.edtLunchFrom) {
                        edtLunchFrom.setText(inTime);
                    } else {
                        edtLunchTo.setText(inTime);
                    }
                }
            }, hour, minute, true);
            mTimePicker.setTitle("Select In Time");
            mTimePicker.show();
        } else if (v.getId() == R.id.btnDelete) {
            // Delete asks for confirmation first, and the network is checked only when the user
            // confirms.
            new AlertDialog.Builder(getContext())
                    .setTitle(database.getLanguage("66"))
                    .setCancelable(false)
                    .setMessage(database.getLanguage("86") + "\n" + database.getLanguage("255"))
                    .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isNetworkAvailable())
                                deleteEmployee(userID);
                            else
                                showMessage();

                        }
                    })
                    .setNegativeButton(database.getLanguage("65"), null)
                    .show();
        } else if (v.getId() == R.id.btnDeactivated) {
            // Deactivation follows the same confirm-then-check flow, but calls
            // deactivatedEmployee.
            new AlertDialog.Builder(getContext())
                    .setTitle(database.getLanguage("66"))
                    .setCancelable(false)
                    .setMessage(database.getLanguage("210"))
                    .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isNetworkAvailable())
                                deactivatedEmployee(userID);
                            else
                                showMessage();

                        }
                    })
                    .setNegativeButton(database.getLanguage("65"), null)
                    .show();
        } else if (v.getId() == R.id.btnlocSkip) {
            // Skipping shows "NA" and "0" and zeroes the coordinates; the perimeter field is left
            // as it was.
            edtLocation.setText("NA");
            edtLocationPerimeter.setText("0");
            latitude = "0.0";
            longitude = "0.0";
        } else if (v.getId() == R.id.btnMinusEarn) {
            // Each counter parses its label with Float.valueOf and writes back the float text.
            // "12" becomes 11.0 and is shown as "11.0". Non-numeric text throws
            // NumberFormatException here, and there is no lower bound, so 0.0 goes to -1.0.
            float earnMinus = Float.valueOf(tvEarnLeave.getText().toString());
            earnMinus = earnMinus - 1;
            tvEarnLeave.setText("" + earnMinus);
        } else if (v.getId() == R.id.btnPlusEarn) {
            // Same parse, step and write-back as the minus button, but adding one: "11.0" becomes
            // "12.0".
            float earnPlus = Float.valueOf(tvEarnLeave.getText().toString());
            earnPlus = earnPlus + 1;
            tvEarnLeave.setText("" + earnPlus);
        } else if (v.getId() == R.id.btnMinusSick) {
            float sickminus = Float.valueOf(tvSick.getText().toString());
            sickminus = sickminus - 1;
            tvSick.setText("" + sickminus);
        } else if (v.getId() == R.id.btnPlusSick) {
            float sickPlus = Float.valueOf(tvSick.getText().toString());
            sickPlus = sickPlus + 1;
            tvSick.setText("" + sickPlus);
        } else if (v.getId() == R.id.btnMinusCasual) {
            float casualMinus = Float.valueOf(tvCasual.getText().toString());
            casualMinus = casualMinus - 1;
            tvCasual.setText("" + casualMinus);
        } else if (v.getId() == R.id.btnPlusCasual) {
            float calualPlus = Float.valueOf(tvCasual.getText().toString());
            calualPlus = calualPlus + 1;
            tvCasual.setText("" + calualPlus);
        } else if (v.getId() == R.id.btnMinusCompensentry) {
            float minusCompensentry = Float.valueOf(tvCompensentry.getText().toString());
            minusCompensentry = minusCompensentry - 1;
            tvCompensentry.setText("" + minusCompensentry);
        } else if (v.getId() == R.id.btnPlusCompensentry) {
            float plusCompensentry = Float.valueOf(tvCompensentry.getText().toString());
            plusCompensentry = plusCompensentry + 1;
            tvCompensentry.setText("" + plusCompensentry);
        } else if (v.getId() == R.id.tvEarnLeave) {

        } else if (v.getId() == R.id.tvSick) {

        } else if (v.getId() == R.id.tvCasual) {

        } else if (v.getId() == R.id.tvCompensentry) {

        }
    }

    /**
     * Offers the three shift ranges saved in InternalStorage, plus "Other". Each row is "start -
     * end", and picking a row copies that shift's start and end into the two fields.
     */
    private void showShiftAlertDialog(final Context context, final EditText from, final EditText to) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        alertDialog.setTitle("Select");

        // The rows are built from InternalStorage each time the dialog opens, so they show the
        // current saved shift times. Index 3 is always "Other".
        String[] items = {InternalStorage.getmInstance(context).getFsStartTime() + " - " + InternalStorage.getmInstance(context).getFsEndTime(),
                InternalStorage.getmInstance(context).getSsStartTime() + " - " + InternalStorage.getmInstance(context).getSsEndTime(),
                InternalStorage.getmInstance(context).getTsStartTime() + " - " + InternalStorage.getmInstance(context).getTsEndTime(),
                "Other"};
        // -1 means no row is pre-selected. Every case dismisses the dialog after setting the
        // fields.
        alertDialog.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        from.setText(InternalStorage.getmInstance(context).getFsStartTime());
                        to.setText(InternalStorage.getmInstance(context).getFsEndTime());
                        dialog.dismiss();
                        break;
                    case 1:
                        from.setText(InternalStorage.getmInstance(context).getSsStartTime());
                        to.setText(InternalStorage.getmInstance(context).getSsEndTime());
                        dialog.dismiss();
                        break;
                    case 2:
                        from.setText(InternalStorage.getmInstance(context).getTsStartTime());
                        to.setText(InternalStorage.getmInstance(context).getTsEndTime());
                        dialog.dismiss();
                        break;
                    // "Other" hands off to setOtherTime, which sets the two fields through two
                    // time pickers in a row.
                    case 3:
                        setOtherTime(from, to);
                        dialog.dismiss();
                        break;
                }
            }
        });
        android.app.AlertDialog alert = alertDialog.create();
        // Touching outside does not close the dialog.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Both launches of SetLocation use request code 1, so one branch handles the result whether or
     * not the user first chose "Other".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // On success the address text, latitude and longitude come from the "result",
                // "latitude" and "longitude" extras and replace the current values.
                String result = data.getStringExtra("result");
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                edtLocation.setText(result);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled SetLocation leaves the earlier location and coordinates in place and
                // only shows a reminder.
                showToast("Please set location.");
            }
        }
    }


    /**
     * Reads and trims every field, stops at the first failed check with a single error or toast,
     * and only when all pass builds an Employee for updateEmployee.
     */
    private void register() {
        String name = edtName.getText().toString().trim();
        String designation = edtDesignation.getText().toString().trim();
        String empId = edtEmpId.getText().toString().trim();
        String mobile = edtMobile.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String cc = edtCC.getText().toString().trim();
        String location = edtLocation.getText().toString().trim();
        String from = edtFrom.getText().toString().trim();
        String to = edtTo.getText().toString().trim();
        // The leave counts come from the counter labels as displayed, for example "12.0" after a
        // button press or the server's text if untouched.
        String earn = tvEarnLeave.getText().toString().trim();
        String sick = tvSick.getText().toString().trim();
        String casual = tvCasual.getText().toString().trim();
        String compensatory = tvCompensentry.getText().toString().trim();
        String weaklyOff = edtOff.getText().toString().trim();
        String peri = edtLocationPerimeter.getText().toString().trim();
        String lunchTimeFrom = edtLunchFrom.getText().toString().trim();
        String lunchTimeTo = edtLunchTo.getText().toString().trim();

        // Checks run in this order and stop at the first failure. Designation and employee id are
        // not checked and may be empty.
        if (name.isEmpty()) {
            edtName.setError(database.getLanguage("20"));
        } else if (cc.isEmpty()) {
            showToast(database.getLanguage("23"));
        } else if (mobile.isEmpty()) {
            edtMobile.setError(database.getLanguage("24"));
        } else if (mobile.length() <= 5) {
            edtMobile.setError("Please enter valid mobile number.");
        } else if (email.isEmpty()) {
            edtEmail.setError(database.getLanguage("25"));
        } else if (weaklyOff.isEmpty()) {
            showToast(database.getLanguage("26"));
        } else if (location.isEmpty()) {
            showToast(database.getLanguage("70"));
        } else if (peri.isEmpty()) {
            showToast(database.getLanguage("193"));
        } else if (from.isEmpty()) {
            showToast(database.getLanguage("188"));
        } else if (to.isEmpty()) {
            showToast(database.getLanguage("189"));
        } else if (lunchTimeFrom.isEmpty()) {
            showToast(database.getLanguage("199"));
        } else if (lunchTimeTo.isEmpty()) {
            showToast(database.getLanguage("200"));
        } else {
            // Besides the trimmed text, the Employee gets the field-held values: both alarm flags,
            // the coordinates and the perimeter.
            Employee employee = new Employee();
            employee.setName(name);
            employee.setDesignation(designation);
            employee.setEmpID(empId);
            employee.setCountryCode(cc);
            employee.setMobile(mobile);
            employee.setEmail(email);
            employee.setWeaklyOff(weaklyOff);
            employee.setLocation(location);
            employee.setOfficeTimeFrom(from);
            employee.setOfficeTimeTo(to);
            employee.setEarn(earn);
            employee.setSick(sick);
            employee.setCasual(casual);
            employee.setCompensatory(compensatory);
            employee.setLocationalarm(locationalarm);
            employee.setAlarm(alarm);
            employee.setLatitude(latitude);
            employee.setLongitude(longitude);
            employee.setPerimeter(perimeter);
            employee.setLunchTimeFrom(lunchTimeFrom);
            employee.setLunchTimeTo(lunchTimeTo);
            // The request is sent asynchronously; the form stays as it is until the response
            // arrives.
            updateEmployee(employee);
        }
    }

    /**
     * Returns silently when the fragment is no longer attached (getContext() is null), as can
     * happen when a response arrives after the user has left the screen.
     */
    private void showToast(String message) {
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Warning dialog shown wherever a network action finds no connection.
     */
    private void showMessage() {
        new AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Posts every employee field, together with orgID and userID, to api_update_employee.php. On
     * success it shows the server message and replaces the frame with EmployeeList.
     */
    private void updateEmployee(final Employee employee) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark) //Provide color resource here
                .setBackgroundColorRes(android.R.color.transparent) //Provide color resource here
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // The URL is Constant.baseURL with the endpoint name appended.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_update_employee.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The spinner is hidden before parsing, so it goes away even if the response
                    // cannot be parsed.
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        showToast(myObj.getString("message"));
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        // Added to the back stack, so Back returns to this form after a successful
                        // save.
                        ft.replace(R.id.frame, new EmployeeList()).addToBackStack("fragment");
                        ft.commit();
                    } else {
                        showToast(myObj.getString("message"));
                    }
                } catch (Exception e) {
                    // A parse failure, or a missing "status" or "message" key, ends the handler
                    // here with no message to the user.
                    e.fillInStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                        // Network and HTTP failures show the VolleyError text in a toast.
                        showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("userID", userID);
                params.put("empid", employee.getEmpID());
                params.put("fullName", employee.getName());
                params.put("designation", employee.getDesignation());
                params.put("countrycode", employee.getCountryCode());
                params.put("mobile", employee.getMobile());
                params.put("email", employee.getEmail());
                params.put("weeklyoff", employee.getWeaklyOff());
                params.put("latitude", employee.getLatitude());
                params.put("longitude", employee.getLongitude());
                params.put("location", employee.getLocation());
                params.put("office_timefrom", employee.getOfficeTimeFrom());
                params.put("office_timeto", employee.getOfficeTimeTo());
                params.put("earnleave", employee.getEarn());
                // These keys match those read back in getEmployee, for example "seakleave" and
                // "area".
                params.put("seakleave", employee.getSick());
                params.put("casualleave", employee.getCasual());
                params.put("compensatory", employee.getCompensatory());
                params.put("nightalarm", employee.getAlarm());
                // perimeter here is the number ("100", "200" or the server value), not the text
                // shown in edtLocationPerimeter.
                params.put("area", employee.getPerimeter());
                params.put("lunchtimefrom", employee.getLunchTimeFrom());
                params.put("lunchtimeto", employee.getLunchTimeTo());
                params.put("autolocation", employee.getLocationalarm());

                return params;
            }
        };

        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        // Sets an initial timeout of 0 ms with Volley's default retry count and backoff
        // multiplier. The other requests here keep Volley's default policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches one employee by id and copies each returned field into the form, the counters, the
     * alarm flags and the location fields.
     */
    private void getEmployee(final String employee) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark) //Provide color resource here
                .setBackgroundColorRes(android.R.color.transparent) //Provide color resource here
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_employee_info.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = myObj.getJSONArray("users");
                        // Every element of "users" overwrites the same views and fields, so when
                        // more than one is returned, the last one wins.
                        for (int count = 0; count < jsonArray.length(); count++) {
                            JSONObject object = jsonArray.getJSONObject(count);
                            edtName.setText(object.getString("fullName"));
                            edtDesignation.setText(object.getString("designation"));
                            edtEmpId.setText(object.getString("empid"));
                            edtCC.setText(object.getString("countrycode"));
                            edtMobile.setText(object.getString("mobile"));
                            edtEmail.setText(object.getString("email"));
                            edtOff.setText(object.getString("weeklyoff"));
                            edtLocation.setText(object.getString("location"));
                            edtFrom.setText(object.getString("office_timefrom"));
                            edtTo.setText(object.getString("office_timeto"));
                            tvEarnLeave.setText(object.getString("earnleave"));
                            tvSick.setText(object.getString("seakleave"));
                            tvCasual.setText(object.getString("casualleave"));
                            tvCompensentry.setText(object.getString("compensatory"));
                            // Display text is the raw area plus the looked-up unit word, for
                            // example "100 " followed by that word, while perimeter below keeps
                            // just "100".
                            edtLocationPerimeter.setText(object.getString("area") + " " + database.getLanguage("164"));
                            edtLunchFrom.setText(object.getString("lunchtimefrom"));
                            edtLunchTo.setText(object.getString("lunchtimeto"));
                            alarm = object.getString("nightalarm");
                            locationalarm = object.getString("autolocation");
                            latitude = object.getString("latitude");
                            longitude = object.getString("longitude");
                            perimeter = object.getString("area");

                            // A switch is only ever turned on here, never off. A value of "off"
                            // leaves the switch and the flag as they are; any other value turns it
                            // on, and its listener then rewrites the flag to "on".
                            if (!alarm.equals("off"))
                                onOffSwitch.setChecked(true);
                            if (!locationalarm.equals("off"))
                                location_switch.setChecked(true);

                            // The delete and deactivate buttons get the employee's name appended
                            // to their labels.
                            btnDelete.setText(database.getLanguage("18") + " " + object.getString("fullName"));
                            btnDeactivated.setText(database.getLanguage("76") + " " + object.getString("fullName"));

                        }
                    } else {
                        // Unlike showToast, this builds the toast directly from getContext().
                        Toast toast = Toast.makeText(getContext(), "Server Error.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("userID", employee);
                return params;
            }
        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        // Queued with Volley's default retry policy.
        requestQueue.add(stringRequest);
    }

    /**
     * Posts orgID and userID to api_delete_employee.php. On success it replaces the frame with
     * EmployeeList, with no back-stack entry and no toast; otherwise it shows the server message.
     */
    private void deleteEmployee(final String employee) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark) //Provide color resource here
                .setBackgroundColorRes(android.R.color.transparent) //Provide color resource here
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_delete_employee.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.hide();

                try {
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        // No addToBackStack here, so Back does not return to the deleted
                        // employee's form.
                        ft.replace(R.id.frame, new EmployeeList()).commit();

                    } else {
                        Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                showToast("Error Code: " + error);
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("userID", employee);

                return params;
            }
        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Posts orgID and userID to api_deactivate_employee.php. Both outcomes show the server's
     * message, and the form stays on screen.
     */
    private void deactivatedEmployee(final String employee) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark) //Provide color resource here
                .setBackgroundColorRes(android.R.color.transparent) //Provide color resource here
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_deactivate_employee.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.hide();

                try {
                    JSONObject myObj = new JSONObject(response);
                    // Success and failure take the same action; only the message text from the
                    // server differs.
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                showToast("Error Code: " + error);
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("userID", employee);

                return params;
            }
        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Returns true only when there is an active network that reports itself connected.
     * getActiveNetworkInfo returns null when there is none, so that case gives false.
     */
    private boolean isNetworkAvailable() {
        // Uses getActivity(), so this requires the fragment to be attached.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Loads the organization's saved locations into locationList and builds matching dialog labels
     * in locationName, with "Other" appended last.
     */
    public void getlocation() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark) //Provide color resource here
                .setBackgroundColorRes(android.R.color.transparent) //Provide color resource here
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_multi_location.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    loadingView.hide();
                    // The list is rebuilt from scratch on each response, so repeated calls do not
                    // pile up duplicates.
                    locationList = new ArrayList<>();
                    locationList.clear();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = myObj.getJSONArray("users");
                        // One slot more than the number of rows for the trailing "Other": rows A
                        // and B give ["A", "B", "Other"], with locationList holding A at 0 and B
                        // at 1.
                        locationName = new CharSequence[jsonArray.length() + 1];
                        locationName[jsonArray.length()] = "Other";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Location loc = new Location();
                            locationName[i] = object.getString("location");
                            loc.setLocationID(object.getString("locationID"));
                            loc.setAddress(object.getString("address"));
                            loc.setLocation(object.getString("location"));
                            loc.setLatitude(object.getString("latitude"));
                            loc.setLongitude(object.getString("longitude"));
                            locationList.add(loc);
                        }
                    } else {
                        // On a non-success status the list stays empty, so the location field
                        // keeps going straight to SetLocation.
                        Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                showToast("Error Code: " + error);
            }


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return params;
            }
        };
        RequestQueue requestQueue = Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Chains two 24-hour pickers, each opening at the current time. Setting the first writes the
     * start time and opens the second for the end time.
     */
    private void setOtherTime(final EditText from, final EditText to) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                DecimalFormat df = new DecimalFormat("00");
                // Values are padded to two digits with seconds fixed at zero: 9 and 5 give
                // "09:05:00". This format differs from the lunch fields' "09:05".
                String start = "" + df.format(Double.valueOf(selectedHour)) + ":" + df.format(Double.valueOf(selectedMinute)) + ":00";
                from.setText(start);

                Calendar now = Calendar.getInstance();
                // The second picker opens only after the first is set. Dismissing it leaves the
                // new start time with the old end time.
                TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        DecimalFormat df = new DecimalFormat("00");
                        String end = "" + df.format(Double.valueOf(selectedHour)) + ":" + df.format(Double.valueOf(selectedMinute)) + ":00";
                        to.setText(end);
                    }

                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                // The title is set with setMessage, as for the first picker below.
                mTimePicker.setMessage("Select To Time");
                mTimePicker.show();

            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        mTimePicker.setMessage("Select From Time");
        mTimePicker.show();
    }
}
