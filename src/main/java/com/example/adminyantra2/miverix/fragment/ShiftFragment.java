/*
 * Edits up to three shift time ranges, prefilled from InternalStorage, and saves them to the
 * server. Each field opens a 24-hour picker that writes "HH:mm:00". Any of the three buttons runs
 * the same path: check connectivity, check that each shift's start and end are both filled or both
 * blank, then post all six values with orgID. Only when the server replies with "success" are the
 * values written back to InternalStorage, so the screen shows them on its next open.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class ShiftFragment extends Fragment implements View.OnClickListener {

    /**
     * Three start/end pairs: first shift (edtFrom/edtTo), second shift (ss_), third shift (ts_).
     */
    private EditText edtFrom, edtTo, ss_edtFrom, ss_edtTo, ts_edtFrom, ts_edtTo;
    /**
     * Captured once when the fragment is constructed. Every picker opens at that hour and minute,
     * not at the time already in the field.
     */
    private Calendar mcurrentTime = Calendar.getInstance();
    private int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
    private int minute = mcurrentTime.get(Calendar.MINUTE);
    private TimePickerDialog mTimePicker;
    private Button setShiftBtn;
    private Button submitFirstShiftBtn;
    private Button submitSecondShiftBtn;
    private Database database;
    private String fsFromTime, fsToTime, ssFromTime, ssToTime, tsFromTime, tsToTime;
    /**
     * Field rather than local. Reset to true at the start of each submit so an earlier failure
     * does not block later attempts.
     */
    private boolean isValid = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_shift, container, false);
        // Used only for the offline dialog's strings. The title here is a fixed English string.
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle("Set Shifts");
        initialise(view);
        return view;
    }

    private void initialise(View view) {
        edtFrom = view.findViewById(R.id.edtFrom);
        edtTo = view.findViewById(R.id.edtTo);
        ss_edtFrom = view.findViewById(R.id.ss_edtFrom);
        ss_edtTo = view.findViewById(R.id.ss_edtTo);
        ts_edtFrom = view.findViewById(R.id.ts_edtFrom);
        ts_edtTo = view.findViewById(R.id.ts_edtTo);
        setShiftBtn = view.findViewById(R.id.setShiftBtn);
        submitFirstShiftBtn = view.findViewById(R.id.submitFirstShiftBtn);
        submitSecondShiftBtn = view.findViewById(R.id.submitSecondShiftBtn);
        edtFrom.setOnClickListener(this);
        edtTo.setOnClickListener(this);
        ss_edtFrom.setOnClickListener(this);
        ss_edtTo.setOnClickListener(this);
        ts_edtFrom.setOnClickListener(this);
        ts_edtTo.setOnClickListener(this);
        setShiftBtn.setOnClickListener(this);
        submitFirstShiftBtn.setOnClickListener(this);
        submitSecondShiftBtn.setOnClickListener(this);

        // Prefills from local storage. These values change only after a successful save in
        // submitShifTime.
        edtFrom.setText(InternalStorage.getmInstance(getActivity()).getFsStartTime());
        edtTo.setText(InternalStorage.getmInstance(getActivity()).getFsEndTime());
        ss_edtFrom.setText(InternalStorage.getmInstance(getActivity()).getSsStartTime());
        ss_edtTo.setText(InternalStorage.getmInstance(getActivity()).getSsEndTime());
        ts_edtFrom.setText(InternalStorage.getmInstance(getActivity()).getTsStartTime());
        ts_edtTo.setText(InternalStorage.getmInstance(getActivity()).getTsEndTime());
    }

    @Override
    public void onClick(View view) {
        // All three buttons submit every field, so each checks all three shift pairs.
        if (view.getId() == R.id.setShiftBtn || view.getId() == R.id.submitFirstShiftBtn
                || view.getId() == R.id.submitSecondShiftBtn) {
            if (isNetworkAvailable()) {
                isValid = true;
                // A pair is checked only if at least one of its two fields has text. For example,
                // a start of "09:00:00" with a blank end gives the toast, while both blank passes
                // and sends empty strings.
                if (!(TextUtils.isEmpty(edtFrom.getText().toString())) ||
                        !(TextUtils.isEmpty(edtTo.getText().toString()))) {
                    if (TextUtils.isEmpty(edtFrom.getText().toString()) ||
                            TextUtils.isEmpty(edtTo.getText().toString())) {
                        Toast.makeText(getActivity(), "Please enter first shift time", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }
                }
                // The isValid guard skips later shifts after the first failure, so at most one
                // toast is shown per click.
                if (isValid && (!(TextUtils.isEmpty(ss_edtFrom.getText().toString())) ||
                        !(TextUtils.isEmpty(ss_edtTo.getText().toString())))) {
                    if (TextUtils.isEmpty(ss_edtFrom.getText().toString()) ||
                            TextUtils.isEmpty(ss_edtTo.getText().toString())) {
                        Toast.makeText(getActivity(), "Please enter second shift time", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }
                }
                if (isValid && (!(TextUtils.isEmpty(ts_edtFrom.getText().toString())) ||
                        !(TextUtils.isEmpty(ts_edtTo.getText().toString())))) {
                    if (TextUtils.isEmpty(ts_edtFrom.getText().toString()) ||
                            TextUtils.isEmpty(ts_edtTo.getText().toString())) {
                        Toast.makeText(getActivity(), "Please enter third shift time", Toast.LENGTH_SHORT).show();
                        isValid = false;
                    }
                }
                if (isValid) {
                    submitShifTime();
                }
            } else
                showMessage();
        } else if (view.getId() == R.id.edtFrom)
            setTime(edtFrom);
        else if (view.getId() == R.id.edtTo)
            setTime(edtTo);
        else if (view.getId() == R.id.ss_edtFrom)
            setTime(ss_edtFrom);
        else if (view.getId() == R.id.ss_edtTo)
            setTime(ss_edtTo);
        else if (view.getId() == R.id.ts_edtFrom)
            setTime(ts_edtFrom);
        else if (view.getId() == R.id.ts_edtTo)
            setTime(ts_edtTo);
    }

    /**
     * The final true selects 24-hour mode. DecimalFormat("00") pads each part, so hour 9 and
     * minute 5 become "09:05:00".
     */
    public void setTime(EditText edt) {
        mTimePicker = new TimePickerDialog(getContext(), (timePicker, selectedHour, selectedMinute) -> {
            DecimalFormat format = new DecimalFormat("00");
            String inTime = format.format(selectedHour) + ":" + format.format(selectedMinute) + ":00";
            edt.setText(inTime);
        }, hour, minute, true);
        mTimePicker.setTitle("Select In Time");
        mTimePicker.show();
    }

    /**
     * Builds a spinner, points the shared config at the shift-configuration endpoint, and posts
     * orgID plus the six times as shown in the fields at that moment.
     */
    private void submitShifTime() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // Set immediately before the request is built, since the config's default URL is shared by
        // every request.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_insert_shift_configurations.php");
        Log.d("TAG", "org id " + InternalStorage.getmInstance(getActivity()).getOrgID());
        Log.d("TAG", "emp id " + InternalStorage.getmInstance(getActivity()).getUserId());
        Log.d("firstShiftStartTime", edtFrom.getText().toString());
        Log.d("firstShiftEndTime", edtTo.getText().toString());
        Log.d("secondShiftStartTime", ss_edtFrom.getText().toString());
        Log.d("secondShiftEndTime", ss_edtTo.getText().toString());
        Log.d("thirdShiftStartTime", ts_edtFrom.getText().toString());
        Log.d("thirdShiftEndTime", ts_edtTo.getText().toString());

        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    loadingView.hide();
                    Log.d("shift res", "#@###Response: " + response);
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        // The stored values are read from the fields when the response arrives,
                        // not when the request was sent, so edits made while waiting are what get
                        // stored.
                        InternalStorage.getmInstance(getActivity()).setFirstShiftTime(edtFrom.getText().toString(), edtTo.getText().toString());
                        InternalStorage.getmInstance(getActivity()).setSecondShiftTime(ss_edtFrom.getText().toString(), ss_edtTo.getText().toString());
                        InternalStorage.getmInstance(getActivity()).setTirdShiftStartTime(ts_edtFrom.getText().toString(), ts_edtTo.getText().toString());
                        // The success toast uses default placement, while the other branches
                        // center theirs.
                        Toast.makeText(getActivity(), "" + myObj.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast toast = Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    // Parse errors are reported to the user; the spinner is already hidden by the
                    // first statement.
                    e.fillInStackTrace();
                    if (getContext() != null) {
                        Toast toast = Toast.makeText(getContext(), "Unable to save shifts", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("firstShiftStartTime", edtFrom.getText().toString())
                .addPost("firstShiftEndTime", edtTo.getText().toString())
                .addPost("secondShiftStartTime", ss_edtFrom.getText().toString())
                .addPost("secondShiftEndTime", ss_edtTo.getText().toString())
                .addPost("thirdShiftStartTime", ts_edtFrom.getText().toString())
                .addPost("thirdShiftEndTime", ts_edtTo.getText().toString())
                .setRetryTimes(5).setReadTimeOut(15000).setOnFailed(new OnFailed() {
            @Override
            public void failed(int error) {
                loadingView.hide();
                Toast toast = Toast.makeText(getContext(), "ERROR CODE: " + error, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }).connect();
    }

    /**
     * Shown instead of submitting when offline. It is not cancelable, so it must be closed with
     * its single button.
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
     * A null active network means offline. Requires the fragment to be attached, since it uses
     * getActivity().
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
