/*
 * Binds each Employee in a list to a card of switches, buttons and labels, and turns most control
 * changes into server requests. onBindViewHolder fills labels from Database.getLanguage and the
 * employee's fields, restores switch states, then attaches listeners. Most listeners write the new
 * value into the shared Employee object first and then call a request method: Webi POST for
 * toggles, times and leave, and Volley StringRequest for the two resets and the location fetch.
 * Dialog helpers collect values before their request runs: the shift chooser, the chained time
 * pickers and the leave counter. The hosting fragment must be a StaffManagment for the edit and
 * leave paths.
 */
package com.example.adminyantra2.miverix.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.AssignTeam;
import com.example.adminyantra2.miverix.fragment.EditEmployee;
import com.example.adminyantra2.miverix.fragment.StaffManagment;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handlers look their Employee up again with personLists.get(position) at click time, so each acts
 * on whatever object sits at that index when the user taps.
 */
public class StaffmangementAdapter extends RecyclerView.Adapter<StaffmangementAdapter.LocationHolder> {
    /**
     * Held by reference as passed to the constructor or setUser. Listeners change these Employee
     * objects in place, so the caller's list sees every toggle and time change, even when the
     * server call later fails.
     */
    private List<Employee> personLists;
    /**
     * An Activity rather than a plain Context, because calldialog1 resizes its window, LoadingView
     * attaches to it and the team button starts an activity from it.
     */
    private Activity context;
    /**
     * Source of every localized label; getLanguage is called by string key each time a row binds.
     */
    private Database database;
    /**
     * Filled by getlocation with one name per fetched location plus a trailing "Other"; it stays
     * null until the first successful reply.
     */
    private CharSequence[] locationName;
    /**
     * May be null; the change-location button checks it before calling.
     */
    private CallbackInterface mCallback;
    /**
     * Starts empty, and each getlocation reply replaces it with a fresh list.
     */
    private ArrayList<Location> locationList;
    /**
     * Cast to StaffManagment by the edit button and by updateLeave, so it must be that fragment
     * type.
     */
    private Fragment fragment;
    /**
     * Holds only the most recently built leave dialog. calldialog1 overwrites it, and its Cancel
     * and Submit handlers and updateLeave dismiss whatever it holds at the moment they run.
     */
    private AlertDialog leaveDilog;

    @Override
    public LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView can add the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_location_time, parent, false);
        return new LocationHolder(view);
    }

    /**
     * The two outcomes of checkFaceRecognitionAccess, called from its reply handler or its failure
     * handler.
     */
    interface Callback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Asks the server whether the organization may use face recognition; only orgID is posted.
     * onSuccess runs only when status equals "success" in any case and facefeature is exactly "1".
     * Example: status "SUCCESS" with facefeature "1" gives onSuccess, while "0" gives onFailure. A
     * non-success status, an unparseable reply and a transport failure also end in onFailure.
     */
    private void checkFaceRecognitionAccess(String userID, boolean isChecked, Callback callback) {
        String url = Constant.web_url + "api_org_checkfacerecognition.php";

        // No URL is passed to the request itself. The endpoint is set as the Webi default right
        // before building, the same pattern every Webi call in this class uses.
        WebiConfig.init().setDefaultUrl(url);

        Webi.with(context).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    JSONObject myObj = new JSONObject(response);
                    String status = myObj.getString("status");
                    // This is read before the status test, so a reply without facefeature throws
                    // into the catch and ends in onFailure even when the status is success.
                    String facefeature = myObj.getString("facefeature");
                    if (status.equalsIgnoreCase("success")) {
                        if (facefeature.equals("1")) {
                            // Organization has face recognition enabled
                            callback.onSuccess();
                        } else {
                            // Organization does not have face recognition enabled
                            callback.onFailure();
                        }
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure();
                }
            }
        }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // A transport failure reported by Webi is treated the same as a refused
                        // feature.
                        callback.onFailure();
                    }
                })
                .connect();
    }

    /**
     * Implemented by the host to handle a change-location request for the given row position.
     */
    public interface CallbackInterface {
        void onHandleSelection(int position);
    }

    /**
     * Caches one row's views so that binding does not search the layout again; the fields are
     * named after the layout ids.
     */
    public class LocationHolder extends RecyclerView.ViewHolder {
        private Switch preassigned_location_start_switch;
        private Switch preassigned_location_end_switch;
        private CardView cardSwitch;
        private Switch selfi_switch;
        private Switch sfrs_switch;
        private Switch movement_switch;
        private TextView tvName;
        private Button btnResetPass;
        ImageView edtEdit;
        private TextView tvReportingTo;
        private TextView tvLocationLabel;
        private Button btnReset;
        private TextView tvLocationName;
        private TextView tvTimeLabel;
        private TextView tvFrom;
        private TextView tvTo;
        private TextView tvLunchTimeLabel;
        private TextView tvFromLunch;
        private TextView tvToLunch;
        private Button btnChangeLocation;
        private Button btnOfficeTime;
        private Button btnLunchTime;
        private Button btnEarn;
        private Button btnsick;
        private Button btnCasual;
        private Button btnCompensent;
        private TextView tvEarn;
        private TextView tvSick;
        private TextView tvCasual;
        private TextView tvCompensatory;
        private Button btnTeam;
        private Switch location_switch;
        private Switch alram_switch;
        private View v;

        /**
         * Each lookup searches only this row's itemView, so the same ids in other rows never
         * clash.
         */
        public LocationHolder(View itemView) {
            super(itemView);
            preassigned_location_start_switch = itemView.findViewById(R.id.preassigned_location_start_switch);
            preassigned_location_end_switch = itemView.findViewById(R.id.preassigned_location_end_switch);
            cardSwitch = itemView.findViewById(R.id.cardSwitch);
            selfi_switch = itemView.findViewById(R.id.selfi_switch);
            sfrs_switch = itemView.findViewById(R.id.sfrs_switch);
            movement_switch = itemView.findViewById(R.id.movement_switch);
            tvName = itemView.findViewById(R.id.tvName);
            btnResetPass = itemView.findViewById(R.id.btnResetPass);
            edtEdit = itemView.findViewById(R.id.edtEdit);
            tvReportingTo = itemView.findViewById(R.id.tvReportingTo);
            tvLocationLabel = itemView.findViewById(R.id.tvLocationLabel);
            btnReset = itemView.findViewById(R.id.btnReset);
            tvLocationName = itemView.findViewById(R.id.tvLocationName);
            tvTimeLabel = itemView.findViewById(R.id.tvTimeLabel);
            tvFrom = itemView.findViewById(R.id.tvFrom);
            tvTo = itemView.findViewById(R.id.tvTo);
            tvLunchTimeLabel = itemView.findViewById(R.id.tvLunchTimeLabel);
            tvFromLunch = itemView.findViewById(R.id.tvFromLunch);
            tvToLunch = itemView.findViewById(R.id.tvToLunch);
            btnChangeLocation = itemView.findViewById(R.id.btnChangeLocation);
            btnOfficeTime = itemView.findViewById(R.id.btnOfficeTime);
            btnLunchTime = itemView.findViewById(R.id.btnLunchTime);
            btnEarn = itemView.findViewById(R.id.btnEarn);
            btnsick = itemView.findViewById(R.id.btnsick);
            btnsick = itemView.findViewById(R.id.btnsick);
            btnCasual = itemView.findViewById(R.id.btnCasual);
            btnCompensent = itemView.findViewById(R.id.btnCompensent);
            tvEarn = itemView.findViewById(R.id.tvEarn);
            tvSick = itemView.findViewById(R.id.tvSick);
            tvCasual = itemView.findViewById(R.id.tvCasual);
            tvCompensatory = itemView.findViewById(R.id.tvCompensatory);
            btnTeam = itemView.findViewById(R.id.btnTeam);
            location_switch = itemView.findViewById(R.id.location_switch);
            alram_switch = itemView.findViewById(R.id.alram_switch);
            // v is the separator view that onBindViewHolder hides on the last row.
            v = itemView.findViewById(R.id.view);
        }
    }

    /**
     * Stores the list and host references as given, and opens the Database against the same
     * Activity.
     */
    public StaffmangementAdapter(ArrayList<Employee> personLists, Activity context, CallbackInterface mCallback, Fragment fragment) {
        this.personLists = personLists;
        this.context = context;
        database = new Database(context);
        this.mCallback = mCallback;
        this.fragment = fragment;
        locationList = new ArrayList<>();
    }

    /**
     * notifyDataSetChanged rebinds every row, so the listeners are rewired to the new list's
     * entries at each position.
     */
    public void setUser(ArrayList<Employee> arrayList) {
        this.personLists = arrayList;
        notifyDataSetChanged();
    }

    /** The employee shown at this row. */
    public Employee getEmployee(int position) {
        return personLists.get(position);
    }

    @Override
    public void onBindViewHolder(final LocationHolder holder, final int position) {
        // Hides the divider only on the last row. With five employees, position 4 is set INVISIBLE
        // and positions 0 to 3 VISIBLE. INVISIBLE still keeps the view's space in the layout.
        if (position == personLists.size() - 1) {
            holder.v.setVisibility(View.INVISIBLE);
        } else {
            holder.v.setVisibility(View.VISIBLE);
        }
        // Opens EditEmployee for this row's userID through the host fragment, which must be a
        // StaffManagment.
        holder.edtEdit.setOnClickListener(v -> {
            ((StaffManagment) fragment).replace(new EditEmployee(), personLists.get(position).getUserID());
        });
        holder.tvName.setText(personLists.get(position).getName());

        // The sentinel text is compared ignoring case and shown unchanged. Any other officer name
        // N is shown as "Reporting To N".
        if (personLists.get(position).getReporting_officer().equalsIgnoreCase("Not Reporting To Anyone")) {
            holder.tvReportingTo.setText(personLists.get(position).getReporting_officer());
        } else {
            holder.tvReportingTo.setText("Reporting To " + personLists.get(position).getReporting_officer());
        }
        holder.tvLocationLabel.setText(database.getLanguage("38"));

        holder.btnReset.setText(database.getLanguage("17"));
        holder.btnResetPass.setText(database.getLanguage("355"));
        holder.tvLocationName.setText(personLists.get(position).getLocation());

        holder.tvTimeLabel.setText(database.getLanguage("39"));
        // Each time label joins a localized prefix with the stored value. Example: prefix P and an
        // office start of 09:00 give "P: 09:00".
        holder.tvFrom.setText(database.getLanguage("29") + ": " + personLists.get(position).getOfficeTimeFrom());
        holder.tvTo.setText(database.getLanguage("30") + ": " + personLists.get(position).getOfficeTimeTo());
        holder.tvLunchTimeLabel.setText(database.getLanguage("209"));
        holder.tvFromLunch.setText(database.getLanguage("29") + ": " + personLists.get(position).getLunchTimeFrom());
        holder.tvToLunch.setText(database.getLanguage("30") + ": " + personLists.get(position).getLunchTimeTo());
        // Leave balances are shown as the raw strings stored on the Employee.
        holder.tvEarn.setText(personLists.get(position).getEarn());
        holder.tvSick.setText(personLists.get(position).getSick());
        holder.tvCasual.setText(personLists.get(position).getCasual());
        holder.tvCompensatory.setText(personLists.get(position).getCompensatory());
        holder.btnChangeLocation.setText(database.getLanguage("16"));
        // Each switch below is checked only when its field equals "on" ignoring case. "On" checks
        // it; "off", "yes" or an empty value leave it unchecked.
        if (personLists.get(position).getLocationalarm().equalsIgnoreCase("on")) {
            holder.location_switch.setChecked(true);
        } else {
            holder.location_switch.setChecked(false);
        }

        if (personLists.get(position).getAlarm().equalsIgnoreCase("on")) {
            holder.alram_switch.setChecked(true);
        } else {
            holder.alram_switch.setChecked(false);
        }

        // Selfie and face recognition are kept exclusive on screen. When both fields are "on",
        // this block first unchecks face recognition, then the next block checks it again and
        // unchecks selfie, so face recognition wins.
        if (personLists.get(position).getSelfie().equalsIgnoreCase("on")) {
            holder.selfi_switch.setChecked(true);
            holder.sfrs_switch.setChecked(false);
        } else {
            holder.selfi_switch.setChecked(false);
        }

        if (personLists.get(position).getSfrs().equalsIgnoreCase("on")) {
            holder.sfrs_switch.setChecked(true);
            holder.selfi_switch.setChecked(false);
        } else {
            holder.sfrs_switch.setChecked(false);
        }

        if (personLists.get(position).getMovement().equalsIgnoreCase("on")) {
            holder.movement_switch.setChecked(true);
        } else {
            holder.movement_switch.setChecked(false);
        }
        // The start and end preassigned-location switches mirror onlocationflag and
        // onlocationflag_end in the same way.
        if (personLists.get(position).getOnlocationflag().equalsIgnoreCase("on")) {
            holder.preassigned_location_start_switch.setChecked(true);
        } else {
            holder.preassigned_location_start_switch.setChecked(false);
        }
        if (personLists.get(position).getOnlocationflag_end().equalsIgnoreCase("on")) {
            holder.preassigned_location_end_switch.setChecked(true);
        } else {
            holder.preassigned_location_end_switch.setChecked(false);
        }
        // Location change is handed to the host through mCallback with the row position; nothing
        // happens if no callback was given.
        holder.btnChangeLocation.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onHandleSelection(position);
            }
        });

        // Office time goes through the shift chooser, which writes the new times into these two
        // labels and into the Employee.
        holder.btnOfficeTime.setText(database.getLanguage("16"));
        holder.btnOfficeTime.setOnClickListener(v -> showShiftAlertDialog(context, holder.tvFrom, holder.tvTo, position));
        holder.btnLunchTime.setText(database.getLanguage("16"));
        // Asks for confirmation before resetEmployee. setCancelable(false) stops the back button
        // and outside touches from closing the dialog, and the negative button only closes it.
        holder.btnReset.setOnClickListener(v -> {
            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(database.getLanguage("66"))
                    .setCancelable(false)
                    .setMessage(database.getLanguage("88"))
                    .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // userID is read from the list when the button is pressed, not when
                            // the dialog was built.
                            resetEmployee(personLists.get(position).getUserID());
                        }
                    })
                    .setNegativeButton(database.getLanguage("68"), null)
                    .show();
        });
        // Same confirmation flow for the password reset, which also posts the employee's mobile
        // number.
        holder.btnResetPass.setOnClickListener(v -> {
            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(database.getLanguage("66"))
                    .setCancelable(false)
                    .setMessage(database.getLanguage("210"))
                    .setPositiveButton(database.getLanguage("69"), (dialog, which) -> resetEmplPass(personLists.get(position).getUserID(), personLists.get(position).getMobile()))
                    .setNegativeButton(database.getLanguage("68"), null)
                    .show();
        });

        // Lunch time is picked in two steps. The first picker sets and stores the start, then
        // opens a second picker for the end; only the second step calls setLunchTime. Both pickers
        // open at the current time in 24-hour mode. If the second picker is dismissed, the new
        // start stays in the label and the Employee but is never sent.
        holder.btnLunchTime.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            TimePickerDialog mTimePicker = new TimePickerDialog(context, (timePicker, selectedHour, selectedMinute) -> {
                DecimalFormat format = new DecimalFormat("00");
                // DecimalFormat("00") pads each part to two digits: hour 9 and minute 5 become
                // "09:05", and 14 and 30 become "14:30".
                String start = format.format(Double.valueOf(selectedHour)) + ":" + format.format(Double.valueOf(selectedMinute));
                holder.tvFromLunch.setText(database.getLanguage("29") + ": " + start);
                personLists.get(position).setLunchTimeFrom(start);
                Calendar now1 = Calendar.getInstance();
                TimePickerDialog mTimePicker1;
                mTimePicker1 = new TimePickerDialog(context, (timePicker1, selectedHour1, selectedMinute1) -> {
                    DecimalFormat format1 = new DecimalFormat("00");
                    String end = format1.format(Double.valueOf(selectedHour1)) + ":" + format1.format(Double.valueOf(selectedMinute1));
                    holder.tvToLunch.setText(database.getLanguage("30") + ": " + end);
                    personLists.get(position).setLunchTimeTo(end);
                    // Both times are stored on the Employee before this call, because setLunchTime
                    // reads them from there.
                    setLunchTime(position);
                }, now1.get(Calendar.HOUR_OF_DAY), now1.get(Calendar.MINUTE), true);
                mTimePicker1.setTitle("Select In Time");
                mTimePicker1.show();
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
            mTimePicker.setTitle("Select In Time");
            mTimePicker.show();
        });
        // Each leave button opens the same counter dialog. The string passed here is posted to the
        // server unchanged as the leave type.
        holder.btnEarn.setOnClickListener(v -> calldialog1("earnleave", position));
        holder.btnsick.setOnClickListener(v -> calldialog1("seakleave", position));
        holder.btnCasual.setOnClickListener(v -> calldialog1("casualleave", position));
        holder.btnCompensent.setOnClickListener(v -> calldialog1("compensatory", position));
        // Switch states are restored above before this bind attaches its listeners, so on a
        // holder's first bind the restoring sends no requests.
        holder.alram_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                personLists.get(position).setAlarm("on");
                // The model is updated before the request and is not reverted if the request
                // fails.
                changeNightAlaram("on", personLists.get(position).getUserID());
            } else {
                personLists.get(position).setAlarm("off");
                changeNightAlaram("off", personLists.get(position).getUserID());
            }
        });
        holder.location_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                personLists.get(position).setLocationalarm("on");
                changeLocationAlaram("on", personLists.get(position).getUserID());
            } else {
                personLists.get(position).setLocationalarm("off");
                changeLocationAlaram("off", personLists.get(position).getUserID());
            }
        });
        // Checking selfie unchecks face recognition. That fires the face recognition listener with
        // false, which runs the access check and, on success, posts face recognition off.
        holder.selfi_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                personLists.get(position).setSelfie("on");
                holder.sfrs_switch.setChecked(false);
                sendResponse(Constant.baseURL + "api_videorecorder_switch.php", "on", personLists.get(position).getUserID());
            } else {
                personLists.get(position).setSelfie("off");
                sendResponse(Constant.baseURL + "api_videorecorder_switch.php", "off", personLists.get(position).getUserID());
            }
        });

        // Turning the switch on and turning it off both wait for checkFaceRecognitionAccess; the
        // model and the server change only on success. Turning it on unchecks selfie, whose
        // listener then posts the video recorder off.
        holder.sfrs_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkFaceRecognitionAccess(personLists.get(position).getUserID(), isChecked, new Callback() {
                @Override
                public void onSuccess() {
                    if (isChecked) {
                        personLists.get(position).setSfrs("on");
                        holder.selfi_switch.setChecked(false);
                        sendResponse(Constant.baseURL + "api_sfrs_switch.php", "on", personLists.get(position).getUserID());
                    } else {
                        personLists.get(position).setSfrs("off");
                        sendResponse(Constant.baseURL + "api_sfrs_switch.php", "off", personLists.get(position).getUserID());
                    }
                }

                @Override
                public void onFailure() {
                    Toast toast = Toast.makeText(context, "You have not subscribed for this feature.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // When the switch was being turned on, this call fires the listener again with
                    // false, which runs one more access check. If that check also fails,
                    // setChecked(false) finds the switch already off and the chain stops.
                    holder.sfrs_switch.setChecked(false);
                }
            });

        });


        holder.movement_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                personLists.get(position).setMovement("on");
                sendResponse(Constant.baseURL + "api_moment_switch.php", "on", personLists.get(position).getUserID());
            } else {
                personLists.get(position).setMovement("off");
                sendResponse(Constant.baseURL + "api_moment_switch.php", "off", personLists.get(position).getUserID());
            }
        });
        // Turning the start flag on needs a location that passes isLocationAssigned; otherwise the
        // switch is flipped back and a toast is shown. Flipping back re-enters this listener with
        // false, which sets the flag off and posts "off".
        holder.preassigned_location_start_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (isLocationAssigned(personLists.get(position).getLocation())) {
                    personLists.get(position).setOnlocationflag("on");
                    sendResponse(Constant.baseURL + "api_onlocation_switch.php", "on", personLists.get(position).getUserID());
                } else {
                    buttonView.setChecked(false);
                    Toast toast = Toast.makeText(context, "You have not assigned any Location, Assign the Location first.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else {
                personLists.get(position).setOnlocationflag("off");
                sendResponse(Constant.baseURL + "api_onlocation_switch.php", "off", personLists.get(position).getUserID());
            }
        });
        // Same rule for the end flag, which is posted to its own endpoint.
        holder.preassigned_location_end_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (isLocationAssigned(personLists.get(position).getLocation())) {
                    personLists.get(position).setOnlocationflag_end("on");
                    sendResponse(Constant.baseURL + "api_onlocation_end_switch.php", "on", personLists.get(position).getUserID());
                } else {
                    buttonView.setChecked(false);
                    Toast toast = Toast.makeText(context, "You have not assigned any Location, Assign the Location first.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else {
                personLists.get(position).setOnlocationflag_end("off");
                sendResponse(Constant.baseURL + "api_onlocation_end_switch.php", "off", personLists.get(position).getUserID());
            }
        });
        // The label is a localized prefix plus the employee name; a click starts AssignTeam with
        // the userID and name as extras.
        holder.btnTeam.setText(database.getLanguage("201") + " " + personLists.get(position).getName());
        holder.btnTeam.setOnClickListener(v -> {
            Intent intent = new Intent(context, AssignTeam.class);
            intent.putExtra("userID", personLists.get(position).getUserID());
            intent.putExtra("name", personLists.get(position).getName());
            context.startActivity(intent);
        });
    }

    /**
     * Builds the leave counter as a full Dialog with a light theme and no title. Plus and minus
     * change the shown count by one, and Submit sends the count through updateLeave without
     * closing this dialog itself.
     */
    private void calldialog(final String leveType, final int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_leave);
        final TextView tvLeave = (TextView) dialog.findViewById(R.id.tvLeave);
        final Button bitnMinus = (Button) dialog.findViewById(R.id.bitnMinus);
        final Button btnPlus = (Button) dialog.findViewById(R.id.btnPlus);
        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        final Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float leavePlus = Float.valueOf(tvLeave.getText().toString()) + 1;
                tvLeave.setText("" + leavePlus);
            }
        });
        bitnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float leaveMinus = Float.valueOf(tvLeave.getText().toString()) - 1;
                tvLeave.setText("" + leaveMinus);
            }
        });
        dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float leaveValue = Float.valueOf(tvLeave.getText().toString());
                boolean flag = isNegative(leaveValue);
                if (leaveValue == 0) {
                    Toast.makeText(context, "Please Credit / debit leave", Toast.LENGTH_SHORT).show();
                } else if (flag == true) {
                    updateLeave(leveType, leaveValue + "", "debit", position);
                } else {
                    updateLeave(leveType, leaveValue + "", "credit", position);
                }
            }
        });
    }

    /**
     * Offers the stored Fs, Ss and Ts start/end pairs as "start - end" items, plus "Other".
     * Choosing 0, 1 or 2 copies that pair into the labels and the Employee and posts it via
     * setOfficeTime; choosing 3 hands over to setOtherTime. Example: an Fs pair stored as 09:00
     * and 18:00 shows as "09:00 - 18:00".
     */
    private void showShiftAlertDialog(Context context, final TextView from, final TextView to, final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Select");
        CharSequence colors[] = new CharSequence[]{InternalStorage.getmInstance(context).getFsStartTime() + " - " + InternalStorage.getmInstance(context).getFsEndTime(),
                InternalStorage.getmInstance(context).getSsStartTime() + " - " + InternalStorage.getmInstance(context).getSsEndTime(), InternalStorage.getmInstance(context).getTsStartTime()
                + " - " + InternalStorage.getmInstance(context).getTsEndTime(), "Other"};
        // -1 means nothing is preselected. A choice takes effect on tap, with no confirm button.
        alertDialog.setSingleChoiceItems(colors, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        from.setText(database.getLanguage("29") + ": " + InternalStorage.getmInstance(context).getFsStartTime());
                        // The Employee fields are set before setOfficeTime, which reads them to
                        // build its post.
                        personLists.get(position).setOfficeTimeFrom(InternalStorage.getmInstance(context).getFsStartTime());
                        to.setText(database.getLanguage("30") + ": " + InternalStorage.getmInstance(context).getFsEndTime());
                        personLists.get(position).setOfficeTimeTo(InternalStorage.getmInstance(context).getFsEndTime());
                        setOfficeTime(position);
                        dialog.dismiss();
                        break;
                    case 1:
                        from.setText(database.getLanguage("29") + ": " + InternalStorage.getmInstance(context).getSsStartTime());
                        personLists.get(position).setOfficeTimeFrom(InternalStorage.getmInstance(context).getSsStartTime());
                        to.setText(database.getLanguage("30") + ": " + InternalStorage.getmInstance(context).getSsEndTime());
                        personLists.get(position).setOfficeTimeTo(InternalStorage.getmInstance(context).getSsEndTime());
                        setOfficeTime(position);
                        dialog.dismiss();
                        break;
                    case 2:
                        from.setText(database.getLanguage("29") + ": " + InternalStorage.getmInstance(context).getTsStartTime());
                        personLists.get(position).setOfficeTimeFrom(InternalStorage.getmInstance(context).getTsStartTime());
                        to.setText(database.getLanguage("30") + ": " + InternalStorage.getmInstance(context).getTsEndTime());
                        personLists.get(position).setOfficeTimeTo(InternalStorage.getmInstance(context).getTsEndTime());
                        setOfficeTime(position);
                        dialog.dismiss();
                        break;
                    case 3:
                        setOtherTime(from, to, position);
                        dialog.dismiss();
                        break;
                }
            }
        });
        AlertDialog alert = alertDialog.create();
        // Outside touches do not close the chooser, but the back button still can.
        alert.setCanceledOnTouchOutside(false);
        alert.show();

    }

    /**
     * Shows the leave counter in an AlertDialog stored in leaveDilog. Plus and minus step the
     * count by one. Submit rejects zero, sends a negative count as debit and a positive one as
     * credit, then closes without waiting for the reply. Every button parses tvLeave's text, so
     * that text must start as a number.
     */
    private void calldialog1(final String leveType, final int position) {

        LayoutInflater li = LayoutInflater.from(context);
        View confirmDialog = li.inflate(R.layout.dialog_leave, null);
        // This sets the host Activity's window to fill the screen, not the dialog's window.
        context.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        final TextView tvLeave = (TextView) confirmDialog.findViewById(R.id.tvLeave);
        final Button bitnMinus = (Button) confirmDialog.findViewById(R.id.bitnMinus);
        final Button btnPlus = (Button) confirmDialog.findViewById(R.id.btnPlus);
        final Button btnCancel = (Button) confirmDialog.findViewById(R.id.btnCancel);
        final Button btnSubmit = (Button) confirmDialog.findViewById(R.id.btnSubmit);

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2.0" plus one gives 3.0, which is written back as "3.0". Minus on "0.0" gives
                // "-1.0", so the count can go below zero.
                float leavePlus = Float.valueOf(tvLeave.getText().toString()) + 1;
                tvLeave.setText("" + leavePlus);
            }
        });
        bitnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float leaveMinus = Float.valueOf(tvLeave.getText().toString()) - 1;
                tvLeave.setText("" + leaveMinus);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leaveDilog is assigned below before the dialog is shown, so it is already set by
                // the time any button can be pressed.
                leaveDilog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float leaveValue = Float.valueOf(tvLeave.getText().toString());
                boolean flag = isNegative(leaveValue);
                // Zero is tested before the sign, so -0.0, which equals 0 in a float comparison,
                // reaches this prompt instead of a debit. Example: "-2.0" posts count "-2.0" with
                // type debit, and "1.0" posts "1.0" with type credit.
                if (leaveValue == 0) {
                    Toast.makeText(context, "Please Credit / debit leave", Toast.LENGTH_SHORT).show();
                } else if (flag == true) {
                    updateLeave(leveType, leaveValue + "", "debit", position);
                    // The dialog closes as soon as the request is started, whatever the reply
                    // turns out to be.
                    leaveDilog.dismiss();
                } else {
                    updateLeave(leveType, leaveValue + "", "credit", position);
                    leaveDilog.dismiss();
                }
            }
        });
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(confirmDialog);
        leaveDilog = alert.create();
        leaveDilog.show();
    }

    // Tests the sign bit, so -0.0 also counts as negative
    public static boolean isNegative(final Number number) {
        // The mask keeps only the top bit of the IEEE 754 double: -2.0 and -0.0 give true, while
        // 0.0 and 3.0 give false.
        return (Double.doubleToLongBits(number.doubleValue()) & 0x8000000000000000L) == 0x8000000000000000L;
    }

    /**
     * Treats null, blank text and the placeholders na, n/a, not applicable and not available as no
     * location, after trimming and in any case. Example: " N/A " gives false and "Head Office"
     * gives true.
     */
    private boolean isLocationAssigned(String location) {
        if (location == null || location.trim().isEmpty()) {
            return false;
        }

        String locationLower = location.trim().toLowerCase();
        return !locationLower.equals("na") &&
                !locationLower.equals("n/a") &&
                !locationLower.equals("not applicable") &&
                !locationLower.equals("not available");
    }

    /**
     * Posts orgID, this row's userID, the leave type, the signed count and credit or debit. On a
     * success status it shows the server's message, calls the host fragment's getEmployeeList and
     * dismisses leaveDilog; any other status only shows the message. The userID is read from
     * personLists when the request is built.
     */
    private void updateLeave(String leave_type, final String value, String type, final int position) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_leave_insert.php");
        Webi.with(context).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    // The spinner is hidden before parsing, so it also clears when the reply is
                    // not valid JSON. Parse errors then show a short notice.
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        ((StaffManagment) fragment).getEmployeeList();
                        leaveDilog.dismiss();
                    } else {
                        Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                    Toast toast = Toast.makeText(context, "Leave could not be updated", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }).setMethod(Methods.POST).addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
                .addPost("userID", personLists.get(position).getUserID())
                .addPost("leavetype", leave_type)
                .addPost("count", value)
                .addPost("type", type)
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // A failure hides the spinner and shows the code that Webi passes to
                        // failed.
                        loadingView.hide();
                        Toast toast = Toast.makeText(context, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, so onBindViewHolder never runs.
        return personLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView only reuses a holder for the same
        // view type. A holder bound at one position is therefore not handed to another position
        // while the item count stays the same. The bind code relies on this when it captures
        // position in listeners.
        return position;
    }

    /**
     * Posts the office from and to values already stored on the Employee at this position, so
     * callers must set both fields first. Success and error statuses both toast the server's
     * message. A reply that is not JSON only hides the spinner.
     */
    private void setOfficeTime(final int position) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_change_officetime.php");
        Webi.with(context).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {


                try {
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST).addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
                .addPost("userID", personLists.get(position).getUserID())
                .addPost("from", personLists.get(position).getOfficeTimeFrom())
                .addPost("to", personLists.get(position).getOfficeTimeTo())
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(context, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();
    }

    /**
     * Same flow as setOfficeTime, but posts the stored lunch start and end to the lunch-time
     * endpoint.
     */
    private void setLunchTime(final int position) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_change_lunchtime.php");
        Webi.with(context).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST).addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
                .addPost("userID", personLists.get(position).getUserID())
                .addPost("to", personLists.get(position).getLunchTimeTo())
                .addPost("from", personLists.get(position).getLunchTimeFrom())
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(context, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();
    }

    /**
     * Posts the alarm state as given, "on" or "off" from the switch. The reply only hides the
     * spinner, so neither status shows a message; only a transport failure produces a toast.
     */
    public void changeNightAlaram(String nightalarm, String userID) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_update_nightalarm.php");
        Webi.with(context).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    myObj.getString("status").equalsIgnoreCase("success");
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST).addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
                .addPost("userID", userID)
                .addPost("nightalarm", nightalarm)
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(context, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();
    }

    /**
     * Same flow as changeNightAlaram, posting the value as autolocation to its own endpoint.
     */
    public void changeLocationAlaram(String autolocation, String userID) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_update_autolocation.php");
        Webi.with(context).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    myObj.getString("status").equalsIgnoreCase("success");
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST).addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
                .addPost("userID", userID)
                .addPost("autolocation", autolocation)
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(context, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();
    }

    /**
     * Shared by the selfie, face recognition, movement and both location-flag switches: URL picks
     * the endpoint and sw is the "on" or "off" posted as switch. The reply only hides the spinner;
     * only a transport failure produces a toast.
     */
    private void sendResponse(String URL, final String sw, final String userID) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        WebiConfig.init().setDefaultUrl(URL);
        Webi.with(context).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    myObj.getString("status");
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST).addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
                .addPost("userID", userID)
                .addPost("switch", sw)
                .setRetryTimes(5).setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(context, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();
    }

    /**
     * Uses a Volley StringRequest instead of Webi, with getParams supplying userID as the POST
     * form body. Either status toasts the server's message, and an error response only hides the
     * spinner.
     */
    public void resetEmployee(final String employee) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_resetimei_employee.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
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
                        loadingView.hide();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("userID", employee);
                return map;
            }
        };
        // The app's one request queue sends it.
        final RequestQueue requestQueue = Utility.getRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Same Volley flow as resetEmployee, posting userID, mobile and orgID to the password reset
     * endpoint.
     */
    public void resetEmplPass(final String employee, String mob) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "reset_staff_passward.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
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
                        loadingView.hide();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("userID", employee);
                map.put("mobile", mob);
                // orgID is read when Volley asks for the body, not when the confirmation was
                // tapped.
                map.put("orgID", InternalStorage.getmInstance(context).getOrgID());
                return map;
            }
        };
        final RequestQueue requestQueue = Utility.getRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the organization's locations into locationList and locationName. Example: three
     * entries give a four-slot locationName, with the names at 0 to 2 and "Other" at 3. A
     * non-success status toasts the message, and a Volley error is ignored.
     */
    public void getlocation() {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_multi_location.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A fresh list replaces the old one on each reply, so a reference
                            // taken earlier keeps the old entries. On a non-success status or a
                            // parse error the new list stays empty or partly filled.
                            locationList = new ArrayList<>();
                            locationList.clear();
                            JSONObject myObj = new JSONObject(response);
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");
                                locationName = new CharSequence[jsonArray.length() + 1];
                                locationName[jsonArray.length()] = "Other";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Location loc = new Location();
                                    // Names and Location objects are added at the same index, so
                                    // locationName[i] matches locationList.get(i) for every entry
                                    // that was parsed.
                                    locationName[i] = object.getString("location");
                                    loc.setLocationID(object.getString("locationID"));
                                    loc.setAddress(object.getString("address"));
                                    loc.setLocation(object.getString("location"));
                                    loc.setLatitude(object.getString("latitude"));
                                    loc.setLongitude(object.getString("longitude"));
                                    locationList.add(loc);
                                }
                            } else {
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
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
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(context).getOrgID());
                return map;
            }
        };
        final RequestQueue requestQueue = Utility.getRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Same two-step picking as the lunch button, but for office hours: the start is stored at
     * once, and setOfficeTime runs only after the end is picked. Example: picking 8:00 and then
     * 16:30 stores and posts "08:00" and "16:30".
     */
    private void setOtherTime(final TextView from, final TextView to, final int position) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                DecimalFormat format = new DecimalFormat("00");
                String start = format.format(Double.valueOf(selectedHour)) + ":" + format.format(Double.valueOf(selectedMinute));
                from.setText(database.getLanguage("29") + ": " + start);
                personLists.get(position).setOfficeTimeFrom(start);
                // This inner now shadows the outer one and is read when the first time is set, so
                // the end picker opens at the clock time of that moment.
                Calendar now = Calendar.getInstance();
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        DecimalFormat format = new DecimalFormat("00");
                        String end = format.format(Double.valueOf(selectedHour)) + ":" + format.format(Double.valueOf(selectedMinute));
                        to.setText(database.getLanguage("30") + ": " + end);
                        personLists.get(position).setOfficeTimeTo(end);
                        setOfficeTime(position);
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                mTimePicker.setTitle("Select In Time");
                mTimePicker.show();
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        mTimePicker.setTitle("Select In Time");
        mTimePicker.show();
    }
}
