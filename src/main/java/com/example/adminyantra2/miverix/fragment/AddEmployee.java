/*
 * A fragment with a form for creating one employee record and posting it to the server. On
 * creation it looks up localized labels from the Database and starts an asynchronous fetch of the
 * organisation's saved locations. Taps on the form fields open country, location, shift,
 * weekly-off, perimeter and lunch-time pickers, which write into the fields or into shared state:
 * mlocationID, latitude, longitude, perimeter, alarm and locationalarm. The submit button checks
 * connectivity, then register validates the fields and builds an Employee. addEmployee sends it as
 * a form POST and, on success, replaces the frame with EmployeeList.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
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
import com.example.adminyantra2.miverix.multiautocomplete.WeekDay;
import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;
import com.tokenautocomplete.TokenCompleteTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for every clickable field and button, and as the token listener
 * that keeps the list field in step with the day tokens.
 */
public class AddEmployee extends Fragment implements TokenCompleteTextView.TokenListener<WeekDay>, View.OnClickListener {
    private TextView tvOfficetime, tvLeaveRecord, tvNightAlarm;
    private EditText edtName, edtDesignation, edtEmpId, edtMobile, edtEmail, edtCC, edtLocation, edtFrom, edtTo, edtEarn, edtSick, edtCasual, edtCompensatory, edtOff;
    private TextInputLayout layoutName, layoutDesignation, layoutMobile, layoutLunchFrom, layoutLunchTo, layoutEmail, layoutLocation, layoutFrom, layoutTo, layoutEmpId, layoutEarn, layoutSick, layoutCasual, layoutCompensatory, layoutOff;
    private Button btnSignUp, btnlocSkip, btnlocSetLocation;
    /**
     * Holds the labels for the saved-location chooser. Index i names locationList entry i, and the
     * extra last slot is "Other". It stays null until a successful location response arrives.
     */
    private CharSequence[] locationName;
    private Database database;
    /**
     * Holds the day names added and removed through the token callbacks. The weekly-off dialog
     * uses its own local list, not this one.
     */
    private ArrayList<String> list;
    /**
     * Holds the saved locations from the most recent response. It is replaced on each response and
     * stays empty if the request fails or returns a non-success status.
     */
    private ArrayList<Location> locationList;
    /**
     * These two arrays run in parallel from Sunday (index 0) to Saturday (index 6). people holds
     * the plain English names that are stored, and weekDays holds the localized labels that are
     * shown.
     */
    private String[] people, weekDays;
    private ArrayAdapter<WeekDay> adapter;
    /**
     * Holds the id of a saved location. It is set only when a saved entry is picked and is cleared
     * to null on a SetLocation result or on skip, which addEmployee sends as "0".
     */
    private String mlocationID;
    /**
     * Captured once, when the fragment is created. The lunch-time pickers therefore open at the
     * hour and minute of creation, not at the time of the tap.
     */
    private Calendar mcurrentTime = Calendar.getInstance();
    private int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
    private int minute = mcurrentTime.get(Calendar.MINUTE);
    private TimePickerDialog mTimePicker;
    private Switch onOffSwitch, location_switch;
    /**
     * These are sent as the literal strings "on" or "off" in the nightalarm and autolocation
     * params. They start as "off" until the switches are toggled.
     */
    private String alarm = "off", locationalarm = "off";
    /**
     * Set together with mlocationID by each location path. Skip sets "0.0"/"0.0", and a saved
     * location or a SetLocation result supplies the coordinates as strings.
     */
    private String latitude, longitude;
    private ToggleButton toggleButton;
    /**
     * This is the value actually submitted as "area". The perimeter text field is only a display
     * and is checked for emptiness. The default "100" matches menu item id 2, whose title is also
     * the field's initial text.
     */
    private String perimeter = "100";
    private TextView tvAutoLocation, tvOfficeLunchTime;
    private EditText edtLocationPerimeter;
    private TextInputLayout layoutLocationPerimeter;
    private EditText edtLunchFrom, edtLunchTo;

    /**
     * The Database is created before initView because initView and setLabel read localized strings
     * from it. The cast requires the host to be a DashboardActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("19"));

        initView(view);
        return view;
    }

    /**
     * getlocation runs first, but its reply arrives asynchronously. Until it does, locationList is
     * empty, and tapping the set-location button goes straight to SetLocation.
     */
    private void initView(View view) {
        list = new ArrayList<>();
        locationList = new ArrayList<>();
        getlocation();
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

        edtEarn = (EditText) view.findViewById(R.id.edtEarn);
        layoutEarn = (TextInputLayout) view.findViewById(R.id.layoutEarn);
        edtSick = (EditText) view.findViewById(R.id.edtSick);
        layoutSick = (TextInputLayout) view.findViewById(R.id.layoutSick);
        edtCasual = (EditText) view.findViewById(R.id.edtCasual);
        layoutCasual = (TextInputLayout) view.findViewById(R.id.layoutCasual);

        edtCC = (EditText) view.findViewById(R.id.edtCC);
        edtLocation = (EditText) view.findViewById(R.id.edtLocation);
        layoutLocation = (TextInputLayout) view.findViewById(R.id.layoutLocation);
        edtCompensatory = (EditText) view.findViewById(R.id.edtCompensatory);
        layoutCompensatory = (TextInputLayout) view.findViewById(R.id.layoutCompensatory);

        layoutOff = (TextInputLayout) view.findViewById(R.id.layoutOff);
        layoutLocationPerimeter = (TextInputLayout) view.findViewById(R.id.layoutLocationPerimeter);
        edtLocationPerimeter = (EditText) view.findViewById(R.id.edtLocationPerimeter);
        // The initial text uses the same localized string as menu item id 2, so it agrees with the
        // default perimeter of "100".
        edtLocationPerimeter.setText(database.getLanguage("159"));

        tvOfficeLunchTime = (TextView) view.findViewById(R.id.tvOfficeLunchTime);
        layoutLunchFrom = (TextInputLayout) view.findViewById(R.id.layoutLunchFrom);
        edtLunchFrom = (EditText) view.findViewById(R.id.edtLunchFrom);
        layoutLunchTo = (TextInputLayout) view.findViewById(R.id.layoutLunchTo);
        edtLunchTo = (EditText) view.findViewById(R.id.edtLunchTo);

        edtOff = (EditText) view.findViewById(R.id.edtOff);

        tvAutoLocation = (TextView) view.findViewById(R.id.tvAutoLocation);

        edtCC.setOnClickListener(this);
        edtLocation.setOnClickListener(this);
        edtFrom.setOnClickListener(this);
        edtTo.setOnClickListener(this);
        edtOff.setOnClickListener(this);
        edtLocationPerimeter.setOnClickListener(this);

        edtLunchFrom.setOnClickListener(this);
        edtLunchTo.setOnClickListener(this);

        // Both arrays must keep the same order, because the weekly-off dialog shows weekDays[i]
        // and stores people[i].
        people = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        // Each label is a localized name followed by the English name in parentheses, for example
        // a translated Monday followed by "(Monday)".
        weekDays = new String[]{database.getLanguage("78") + "(Sunday)", database.getLanguage("79") + "(Monday)", database.getLanguage("80") + "(Tuesday)", database.getLanguage("81") + "(Wednesday)", database.getLanguage("82") + "(Thursday)", database.getLanguage("83") + "(Friday)", database.getLanguage("84") + "(Saturday)"};

        btnSignUp = (Button) view.findViewById(R.id.btnSignUp);
        btnSignUp.setOnClickListener(this);

        btnlocSkip = (Button) view.findViewById(R.id.btnlocSkip);
        btnlocSetLocation = (Button) view.findViewById(R.id.btnlocSetLocation);

        btnlocSkip.setOnClickListener(this);
        btnlocSetLocation.setOnClickListener(this);

        onOffSwitch = (Switch) view.findViewById(R.id.on_off_switch);
        // Only the alarm field changes here. The value is read when register builds the Employee,
        // so toggling after a submit has no effect on that request.
        onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showToast(database.getLanguage("35") + "ON");
                    alarm = "on";
                } else {
                    showToast(database.getLanguage("35") + "OFF");
                    alarm = "off";
                }
            }
        });

        location_switch = (Switch) view.findViewById(R.id.location_switch);
        // Drives locationalarm, which is sent as the "autolocation" param. The toast uses the same
        // localized prefix as tvAutoLocation's label.
        location_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showToast(database.getLanguage("272") + "ON");
                    locationalarm = "on";
                } else {
                    showToast(database.getLanguage("272") + "OFF");
                    locationalarm = "off";
                }
            }
        });

        // setLabel must run after every view above has been found, because it writes hints and
        // text into them.
        setLabel();
    }

    /**
     * Sets every hint and label from localized strings and pre-fills the four leave counts with
     * "0". Because of this, the earn, sick and casual checks in register only fail if the user
     * clears a field.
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
        tvNightAlarm.setText(database.getLanguage("35"));
        layoutLocationPerimeter.setHint(database.getLanguage("157"));
        tvOfficeLunchTime.setText(database.getLanguage("194"));
        layoutLunchFrom.setHint(database.getLanguage("29"));
        layoutLunchTo.setHint(database.getLanguage("30"));
        btnSignUp.setText(database.getLanguage("36"));
        tvAutoLocation.setText(database.getLanguage("272"));

        // These defaults are why compensatory, which register never checks, still has a value when
        // submitted.
        edtEarn.setText("0");
        edtSick.setText("0");
        edtCasual.setText("0");
        edtCompensatory.setText("0");
    }

    /**
     * Shown by onClick when isNetworkAvailable is false. It is not cancelable, so the positive
     * button is the only way to close it.
     */
    private void showMessage() {
        new AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The token widget calls this and onTokenRemoved. The list holds one entry per added token,
     * and remove drops only the first match.
     */
    @Override
    public void onTokenAdded(WeekDay token) {
        list.add(token.getDayName());
    }

    @Override
    public void onTokenRemoved(WeekDay token) {
        list.remove(token.getDayName());
    }

    @Override
    public void onTokenIgnored(WeekDay token) {

    }

    /**
     * Request code 1 is used by each of the three places in onClick that start SetLocation. Other
     * request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK, data must carry "result", "latitude" and "longitude". mlocationID
                // is cleared, since this is not a saved location.
                String result = data.getStringExtra("result");
                mlocationID = null;
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                edtLocation.setText(result);
            }
            // A cancel leaves any earlier location, mlocationID and coordinates as they were and
            // only shows a hint.
            if (resultCode == Activity.RESULT_CANCELED) {
                showToast("Please set location.");
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Each branch either opens a picker that writes back into
     * a field or shared state, or, for the submit button, starts validation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edtCC) {
            // The listener fills the dial code, moves focus to the mobile field and dismisses the
            // picker itself.
            final CountryPicker picker = new CountryPicker();
            picker.setListener(new CountryPickerListener() {
                @Override
                public void onSelectCountry(String name, String code, String dialCode) {
                    edtCC.setText(dialCode);
                    edtMobile.requestFocus();
                    picker.dismiss();
                }
            });
            picker.show(getFragmentManager(), "COUNTRY_CODE_PICKER");
        } else if (v.getId() == R.id.edtLocation) {
            Intent i = new Intent(getActivity(), SetLocation.class);
            startActivityForResult(i, 1);
        } else if (v.getId() == R.id.btnlocSetLocation) {
            // An empty list means there are no saved locations yet, or the fetch has not returned,
            // failed or reported non-success. In each of those cases the map screen opens
            // directly.
            if (locationList.isEmpty()) {
                Intent i = new Intent(getActivity(), SetLocation.class);
                startActivityForResult(i, 1);
            } else {
                AlertDialog.Builder builderLang = new AlertDialog.Builder(getContext());
                builderLang.setTitle("Please Select Location.");
                // "Other" is tested before indexing locationList, because that last slot has no
                // matching entry. For example, with saved locations A and B, locationName is [A,
                // B, "Other"]; index 1 picks B's id and coordinates, and index 2 opens
                // SetLocation.
                builderLang.setItems(locationName, (dialog, which) -> {
                    if (locationName[which].equals("Other")) {
                        Intent i = new Intent(getActivity(), SetLocation.class);
                        startActivityForResult(i, 1);
                    } else {
                        edtLocation.setText(locationName[which]);
                        mlocationID = locationList.get(which).getLocationID();
                        latitude = locationList.get(which).getLatitude();
                        longitude = locationList.get(which).getLongitude();
                    }
                });
                builderLang.show();
            }
        } else if (v.getId() == R.id.edtFrom) {
            // Both the From and To fields open the same dialog, which fills both fields together.
            showShiftAlertDialog(getActivity(), edtFrom, edtTo);
        } else if (v.getId() == R.id.edtTo) {
            showShiftAlertDialog(getActivity(), edtFrom, edtTo);
        } else if (v.getId() == R.id.btnSignUp) {
            // Connectivity is checked only here. register itself never shows the offline dialog.
            if (isNetworkAvailable()) {
                register();
            } else {
                showMessage();
            }
        } else if (v.getId() == R.id.edtLocationPerimeter) {
            // The items use ids 2 and 3. The listener below maps an id to the perimeter string
            // sent to the server: id 2 gives "100" and id 3 gives "200".
            PopupMenu menu = new PopupMenu(getContext(), v);
            menu.getMenu().add(0, 2, 2, database.getLanguage("159"));
            menu.getMenu().add(0, 3, 3, database.getLanguage("317"));
            menu.show();

            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int i = item.getItemId();
                    Log.d("TAG", "#@###onMenuItemClick: " + i);
                    // Only the branch whose id matches the tapped item runs. It sets the submitted
                    // perimeter and copies the item's title into the display field.
                    if (i == 1) {
                        perimeter = "50";
                        edtLocationPerimeter.setText(item.getTitle());
                        return true;
                    } else if (i == 2) {
                        perimeter = "100";
                        edtLocationPerimeter.setText(item.getTitle());
                        return true;
                    } else if (i == 3) {
                        perimeter = "200";
                        edtLocationPerimeter.setText(item.getTitle());
                        return true;
                    } else if (i == 4) {
                        perimeter = "300";
                        edtLocationPerimeter.setText(item.getTitle());
                        return true;
                    } else if (i == 5) {
                        perimeter = "500";
                        edtLocationPerimeter.setText(item.getTitle());
                        return true;
                    }
                    return false;
                }
            });
        } else if (v.getId() == R.id.edtOff) {
            // The keyboard is hidden first because edtOff is an EditText and may have opened it
            // when tapped.
            hideSoftKeyboard(getActivity());
            // A fresh local list is made on each open, shadowing the field of the same name. Since
            // no items are pre-checked, each session starts empty and OK replaces the previous
            // text rather than adding to it.
            ArrayList<String> list = new ArrayList<>();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(database.getLanguage("77"));
            builder.setCancelable(false);

            builder.setMultiChoiceItems(weekDays, null, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item, boolean isChecked) {
                    if (isChecked) {
                        // The English names are stored in tap order. For example, checking Monday
                        // and then Sunday gives "Monday,Sunday" after OK.
                        list.add(people[item]);
                    } else {
                        list.remove(people[item]);
                    }
                }
            });
            builder.setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The field gets a comma-joined list with no spaces. An empty selection yields
                    // an empty string, which register rejects.
                    edtOff.setText(TextUtils.join(",", list));
                    edtOff.setSelection(edtOff.getText().length());
                }
            });

            // Cancel only dismisses, so the field keeps whatever text it had before the dialog
            // opened.
            builder.setNegativeButton(database.getLanguage("65"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (v.getId() == R.id.edtLunchFrom) {
            // TIME PICKER
            mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // The "00" pattern pads to two digits. For example, hour 9 and minute 5 become
                    // "09:05". The lunch times carry no seconds, unlike setOtherTime's "HH:mm:00".
                    DecimalFormat format = new DecimalFormat("00");
                    String inTime = format.format((double) selectedHour) + ":" + format.format((double) selectedMinute);
                    edtLunchFrom.setText(inTime);
                }
            }, hour, minute, true);
            mTimePicker.setTitle("Select In Time");
            mTimePicker.show();

        } else if (v.getId() == R.id.edtLunchTo) {
            // TIME PICKER
            mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    DecimalFormat format = new DecimalFormat("00");
                    String inTime = format.format((double) selectedHour) + ":" + format.format((double) selectedMinute);
                    edtLunchTo.setText(inTime);
                }
            }, hour, minute, true);
            mTimePicker.setTitle("Select In Time");
            mTimePicker.show();
        } else if (v.getId() == R.id.btnlocSkip) {
            // Skip fills the location with "NA" so the non-empty check in register passes. The
            // coordinates become "0.0" and mlocationID null. Setting the display to "0" does not
            // change the perimeter field that is submitted.
            edtLocation.setText("NA");
            edtLocationPerimeter.setText("0");
            mlocationID = null;
            latitude = "0.0";
            longitude = "0.0";
        }

    }

    /**
     * Checks run in a fixed order, and only the first failure is reported, either as a field error
     * or as a toast. Designation, employee id, compensatory leave and the lunch times are never
     * required. Only when every check passes is an Employee built and handed to addEmployee.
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
        String earn = edtEarn.getText().toString().trim();
        String sick = edtSick.getText().toString().trim();
        String casual = edtCasual.getText().toString().trim();
        String compensatory = edtCompensatory.getText().toString().trim();
        String off = edtOff.getText().toString().trim();
        String peri = edtLocationPerimeter.getText().toString().trim();
        String lunch_from = edtLunchFrom.getText().toString().trim();
        String lunch_to = edtLunchTo.getText().toString().trim();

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
        } else if (off.isEmpty()) {
            showToast(database.getLanguage("26"));
        } else if (location.isEmpty()) {
            showToast(database.getLanguage("70"));
        } else if (peri.isEmpty()) {
            showToast(database.getLanguage("193"));
        } else if (from.isEmpty()) {
            showToast(database.getLanguage("188"));
        } else if (to.isEmpty()) {
            showToast(database.getLanguage("189"));
        } else if (earn.isEmpty()) {
            edtEarn.setError(database.getLanguage("190"));
        } else if (sick.isEmpty()) {
            edtSick.setError(database.getLanguage("191"));
        } else if (casual.isEmpty()) {
            edtCasual.setError(database.getLanguage("192"));
        } else {
            Employee employee = new Employee();
            employee.setName(name);
            employee.setDesignation(designation);
            employee.setEmpID(empId);
            employee.setCountryCode(cc);
            employee.setMobile(mobile);
            employee.setEmail(email);
            employee.setWeaklyOff(off);
            employee.setLocation(location);
            // mlocationID, latitude, longitude, perimeter and both alarm flags come from fragment
            // state set by the pickers and switches, not from the text fields read above.
            employee.setLocationId(mlocationID);
            employee.setOfficeTimeFrom(from);
            employee.setOfficeTimeTo(to);
            employee.setEarn(earn);
            employee.setSick(sick);
            employee.setCasual(casual);
            employee.setCompensatory(compensatory);
            employee.setAlarm(alarm);
            employee.setLocationalarm(locationalarm);
            employee.setLatitude(latitude);
            employee.setLongitude(longitude);
            employee.setPerimeter(perimeter);
            employee.setLunchTimeFrom(lunch_from);
            employee.setLunchTimeTo(lunch_to);
            addEmployee(employee);
        }
    }

    /**
     * Returns quietly when the fragment has no context, for example after it has been detached
     * while a network reply was pending.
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
     * Makes the same insert request as addEmployee, but through the Webi library. WebiConfig's
     * default URL is set globally before the call. The request retries up to 5 times with a 15000
     * ms read timeout. It does not send "address", and it passes locationID without replacing
     * null.
     */
    private void addEmployee1(Employee employee) {
        TimeZone tz = TimeZone.getDefault();
        String zone = tz.getID();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());


        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();


        // This sets a default on WebiConfig's shared configuration, so it affects any later Webi
        // call that relies on the default URL.
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_insert_employee.php");

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            // The status comparison ignores case. Any other value shows the
                            // server's "message" field instead.
                            if (status.equalsIgnoreCase("success")) {
                                new AlertDialog.Builder(getContext())
                                        .setTitle("Created Successfully.")
                                        .setCancelable(false)
                                        .setMessage("SMS and Email has been sent to concerned staff and they can tap on LINK to download the Miverix Staff App.")
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                                ft.replace(R.id.frame, new EmployeeList());
                                                ft.commit();
                                            }
                                        })
                                        .show();
                            } else {
                                String message = myObj.getString("message");
                                showToast(message);
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("empid", employee.getEmpID())
                .addPost("fullName", employee.getName())
                .addPost("designation", employee.getDesignation())
                .addPost("countrycode", employee.getCountryCode())
                .addPost("mobile", employee.getMobile())
                .addPost("email", employee.getEmail())
                .addPost("weeklyoff", employee.getWeaklyOff())
                .addPost("latitude", employee.getLatitude())
                .addPost("longitude", employee.getLongitude())
                .addPost("location", employee.getLocation())
                .addPost("locationID", employee.getLocationId())
                .addPost("office_timefrom", employee.getOfficeTimeFrom())
                .addPost("office_timeto", employee.getOfficeTimeTo())
                .addPost("earnleave", employee.getEarn())
                .addPost("seakleave", employee.getSick())
                .addPost("compensatory", employee.getCompensatory())
                .addPost("casualleave", employee.getCasual())
                .addPost("nightalarm", employee.getAlarm())
                .addPost("area", employee.getPerimeter())
                .addPost("lunchtimefrom", employee.getLunchTimeFrom())
                .addPost("lunchtimeto", employee.getLunchTimeTo())
                .addPost("createdon", currentDateandTime)
                .addPost("autolocation", employee.getLocationalarm())
                .addPost("timezone", zone)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    // The failure callback gets a numeric code, which is shown directly in a toast
                    // after the spinner is hidden.
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        showToast("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    /**
     * Builds a Volley form POST for the employee and shows a spinner until either callback runs.
     * Both callbacks hide the spinner before doing anything else. The timezone id and a creation
     * timestamp in "yyyy-MM-dd HH:mm:ss" are taken once, here, in device-local time.
     */
    private void addEmployee(final Employee employee) {
        TimeZone tz = TimeZone.getDefault();
        String zone = tz.getID();
        // Formats the current moment in the default zone. For example, 5 March at 14:07:09 local
        // becomes "…-03-05 14:07:09", and the zone id is sent next to it as "timezone".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());


        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_insert_employee.php",
                response -> {
                    try {
                        // The spinner is hidden before parsing, so a malformed reply or a missing
                        // key ends in the catch with nothing further shown to the user.
                        loadingView.hide();

                        JSONObject myObj = new JSONObject(response);
                        String status = myObj.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            new AlertDialog.Builder(getContext())
                                    .setTitle("Created Successfully.")
                                    .setCancelable(false)
                                    .setMessage("SMS and Email has been sent to concerned staff and they can tap on LINK to download the Miverix Staff App.")
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Swaps the R.id.frame container to a new
                                            // EmployeeList, leaving this form. It runs only after
                                            // the user taps Ok on the success dialog.
                                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                            ft.replace(R.id.frame, new EmployeeList());
                                            ft.commit();
                                        }
                                    })
                                    .show();
                        } else {
                            String message = myObj.getString("message");
                            showToast(message);
                        }

                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }

                },
                error -> {
                    {
                        loadingView.hide();
                        // Shows the VolleyError's string form, not just an HTTP status number.
                        showToast("Error Code: " + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                map.put("empid", employee.getEmpID());
                map.put("fullName", employee.getName());
                map.put("designation", employee.getDesignation());
                map.put("countrycode", employee.getCountryCode());
                map.put("mobile", employee.getMobile());
                map.put("email", employee.getEmail());
                map.put("weeklyoff", employee.getWeaklyOff());
                map.put("address", "0");
                map.put("latitude", employee.getLatitude());
                map.put("longitude", employee.getLongitude());
                map.put("location", employee.getLocation());
                // A null location id, which comes from a SetLocation result or from skip, is sent
                // as "0" instead.
                if (employee.getLocationId() != null)
                    map.put("locationID", employee.getLocationId());
                else
                    map.put("locationID", "0");
                map.put("office_timefrom", employee.getOfficeTimeFrom());
                map.put("office_timeto", employee.getOfficeTimeTo());
                map.put("earnleave", employee.getEarn());
                map.put("seakleave", employee.getSick());
                map.put("compensatory", employee.getCompensatory());
                map.put("casualleave", employee.getCasual());
                map.put("nightalarm", employee.getAlarm());
                map.put("area", employee.getPerimeter());
                map.put("lunchtimefrom", employee.getLunchTimeFrom());
                map.put("lunchtimeto", employee.getLunchTimeTo());
                map.put("createdon", currentDateandTime);
                map.put("autolocation", employee.getLocationalarm());
                map.put("timezone", zone);

                return map;
            }
        };

        // The policy is built with an initial timeout of 0 ms, and the library's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The app's one request queue sends it.
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Returns true only when an active network exists and reports itself as connected. No active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Any exception is caught and printed, including a null current focus, so a missing keyboard
     * never stops the weekly-off dialog from opening.
     */
    private static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs the org id and, on success, rebuilds locationList and locationName together so their
     * indexes line up, with "Other" appended last. For example, a "users" array of 2 gives a
     * locationName of length 3. On a non-success status only the message is toasted, and
     * locationName keeps its previous value.
     */
    public void getlocation() {

        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_multi_location.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loadingView.hide();
                            // A new list is assigned on each response, so entries from an earlier
                            // fetch are dropped before the new ones are added.
                            locationList = new ArrayList<>();
                            locationList.clear();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                // Sized one larger than the array so that the final slot always
                                // holds "Other", even when the array is empty. An empty array
                                // gives just ["Other"].
                                locationName = new CharSequence[jsonArray.length() + 1];
                                locationName[jsonArray.length()] = "Other";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Location loc = new Location();
                                    // The label and the Location are filled from the same JSON
                                    // object in the same loop step, which keeps locationName[i]
                                    // and locationList.get(i) referring to one place.
                                    locationName[i] = object.getString("location");
                                    loc.setLocationID(object.getString("locationID"));
                                    loc.setAddress(object.getString("address"));
                                    loc.setLocation(object.getString("location"));
                                    loc.setLatitude(object.getString("latitude"));
                                    loc.setLongitude(object.getString("longitude"));
                                    locationList.add(loc);
                                }
                            } else {
                                Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        {
                            loadingView.hide();
                            showToast("Error Code: " + error);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // The request sends only the org id stored in InternalStorage.
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Offers three stored shifts plus "Other". Choosing a shift writes its start and end times
     * into both fields and dismisses the dialog. "Other" hands off to setOtherTime. No item is
     * pre-selected (-1).
     */
    private void showShiftAlertDialog(final Context context, final EditText from, final EditText to) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        alertDialog.setTitle("Select");
        // Each label reads the start and end times from InternalStorage when the dialog is built,
        // in the order first, second, third shift. Index 3 is "Other".
        String[] items = {InternalStorage.getmInstance(context).getFsStartTime() + " - " + InternalStorage.getmInstance(context).getFsEndTime(), InternalStorage.getmInstance(context).getSsStartTime() + " - " + InternalStorage.getmInstance(context).getSsEndTime(), InternalStorage.getmInstance(context).getTsStartTime() + " - " + InternalStorage.getmInstance(context).getTsEndTime(), "Other"};
        int checkedItem = -1;
        alertDialog.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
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
                    case 3:
                        setOtherTime(from, to);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        android.app.AlertDialog alert = alertDialog.create();
        // A touch outside does not close the dialog. The back key can still cancel it, leaving
        // both fields unchanged.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Runs two pickers in sequence. The end-time picker is created only inside the start picker's
     * callback, so cancelling the first leaves both fields unchanged, while cancelling the second
     * leaves a new start time with the old end time.
     */
    private void setOtherTime(final EditText from, final EditText to) {
        // TIME PICKER
        Calendar now = Calendar.getInstance();
        TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                DecimalFormat format = new DecimalFormat("00");
                // Seconds are fixed at "00". For example, 8:30 becomes "08:30:00", the same shape
                // as the stored shift times this replaces.
                String start = format.format((double) selectedHour) + ":" + format.format((double) selectedMinute) + ":" + "00";
                from.setText(start);

                // The end picker is seeded with the time at the moment the start picker's callback
                // runs, not with the chosen start time.
                Calendar now = Calendar.getInstance();
                TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        DecimalFormat format = new DecimalFormat("00");
                        String end = format.format((double) selectedHour) + ":" + format.format((double) selectedMinute) + ":" + "00";
                        to.setText(end);
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);//Yes 24 hour time
                mTimePicker.setTitle("Select In Time");
                mTimePicker.show();
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);//Yes 24 hour time
        mTimePicker.setTitle("Select In Time");
        mTimePicker.show();
    }
}
