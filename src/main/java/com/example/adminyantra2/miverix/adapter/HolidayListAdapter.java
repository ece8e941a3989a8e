/*
 * Shows holidays in a RecyclerView and lets the admin edit or delete each one. Each row binds a
 * Holiday's date and name. The delete button asks for confirmation and then hands the position to
 * the owning HolidayList fragment. The edit button opens a form prefilled from the row, and its
 * date field opens DatePickerFragment, which writes a dd/MM/yyyy string back into the field.
 * Submitting posts the change through Webi after reformatting that date to yyyy-MM-dd, and a
 * success status makes the fragment reload the list, so the fragment passed in must be a
 * HolidayList.
 */
package com.example.adminyantra2.miverix.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.fragment.HolidayList;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Holiday;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class HolidayListAdapter extends RecyclerView.Adapter<HolidayListAdapter.Holder> {
    private ArrayList<Holiday> list;
    /**
     * Kept as an Activity because the date picker is shown through its framework fragment manager.
     */
    private Activity context;
    private Fragment fragment;
    /**
     * Source of every localized title, hint, button label and message, looked up by numeric id.
     */
    private Database database;

    public HolidayListAdapter(ArrayList<Holiday> list, Activity context, Fragment fragment) {
        this.list = list;
        this.context = context;
        this.fragment = fragment;
        database = new Database(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_holiday_list, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Hides the separator under the last row so the list does not end on a divider line.
        if (position == list.size() - 1) {
            holder.v.setVisibility(View.INVISIBLE);
        }
        holder.tvDate.setText(list.get(position).getDate());
        holder.tvHolidayName.setText(list.get(position).getHolidayName());

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read back from the bound text view, which holds the value getDate
                // supplied during binding.
                String date = holder.tvDate.getText().toString();
                showDialog(date, list.get(position).getHolidayName(), position);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs a non-cancelable yes/no confirmation. Only Yes reaches the
                // fragment's deleteHoliday, through a cast that requires the fragment to be a
                // HolidayList. No has a null listener, so it just closes the alert.
                new androidx.appcompat.app.AlertDialog.Builder(context)
                        .setTitle(database.getLanguage("66"))/*ALERT*/
                        .setCancelable(false)
                        .setMessage(database.getLanguage("86"))/*DELETE MSG*/
                        .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {/*YES*/
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((HolidayList) fragment).deleteHoliday(position);
                            }
                        })
                        .setNegativeButton(database.getLanguage("68"), null).show();/*NO*/
            }
        });
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvDate, tvHolidayName;
        private AppCompatImageButton btnEdit, btnDelete;
        private View v;

        public Holder(View view) {
            super(view);
            tvDate = (AppCompatTextView) view.findViewById(R.id.tvDate);
            tvHolidayName = (AppCompatTextView) view.findViewById(R.id.tvHolidayName);
            btnEdit = (AppCompatImageButton) view.findViewById(R.id.btnEdit);
            btnDelete = (AppCompatImageButton) view.findViewById(R.id.btnDelete);
            v = view.findViewById(R.id.view);
        }
    }

    /**
     * Builds the edit form in an AlertDialog and passes that dialog on to updateHoliday, so the
     * form closes only after the server reports success. pos indexes list to fetch the holiday id
     * at submit time.
     */
    private void showDialog(final String date, final String name, final int pos) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_add_holiday, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle(database.getLanguage("62"));/*UPDATE HOLIDAY*/
        final AppCompatEditText edtDate = (AppCompatEditText) view.findViewById(R.id.edtDate);
        edtDate.setHint(database.getLanguage("63"));/*HOLIDAY DATE*/
        edtDate.setText(date);
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a framework DialogFragment with the Activity's framework fragment manager,
                // matching DatePickerFragment's base class.
                DialogFragment newFragment = new HolidayListAdapter.DatePickerFragment(edtDate);
                newFragment.show(context.getFragmentManager(), "DatePicker");
            }
        });
        final AppCompatEditText edtName = (AppCompatEditText) view.findViewById(R.id.edtName);
        edtName.setHint(database.getLanguage("64"));/*HOLIDAY NAME*/
        edtName.setText(name);
        // Puts the cursor after the prefilled name so typing appends to it.
        edtName.setSelection(edtName.getText().length());
        AppCompatButton btnCancel = (AppCompatButton) view.findViewById(R.id.btnCancel);
        btnCancel.setText(database.getLanguage("65"));/*CANCEL*/
        AppCompatButton btnSubmit = (AppCompatButton) view.findViewById(R.id.btnSubmit);
        btnSubmit.setText(database.getLanguage("36"));/*SUBMIT*/
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed first, so whitespace-only input counts as empty.
                String date = edtDate.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                // The date is checked before the name. A missing date shows a centred toast, a
                // missing name shows an inline error on the field, and the update is sent only
                // when both are present.
                if (date.isEmpty()) {/*SELECT HOLIDAY DATE*/
                    Toast toast = Toast.makeText(context, database.getLanguage("72"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (name.isEmpty()) {/*HOLIDAY NAME*/
                    edtName.setError(database.getLanguage("64"));
                } else {
                    updateHoliday(list.get(pos).getId(), date, name, dialog);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Static, public and with a no-arg constructor so the framework can recreate it. A recreated
     * instance has no editText, which is why onDateSet checks it for null.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        AppCompatEditText editText;

        public DatePickerFragment() {
        }

        public DatePickerFragment(AppCompatEditText editText) {
            this.editText = editText;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // The earliest selectable day is set from the current time, so a holiday can only be
            // moved to today or later.
            pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            return pickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            DecimalFormat format = new DecimalFormat("00");
            // DecimalFormat("00") pads to two digits, and DatePicker months are zero-based, hence
            // the +1. For example, day 5 with month index 0 becomes 05/01/ followed by the year,
            // which matches the dd/MM/yyyy parse in updateHoliday.
            String date = format.format(Double.valueOf(day)) + "/" + format.format(Double.valueOf(month + 1)) + "/" + year;
            if (editText != null) {
                editText.setText(date);
            }
        }
    }

    /**
     * Sends the edited holiday to the update endpoint and acts on the JSON reply. dialog is the
     * edit form, which is closed only on a success status.
     */
    private void updateHoliday(String id, String date, String name, final androidx.appcompat.app.AlertDialog dialog) {
        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy"); // set input date format in application
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");// set output date format according to your need
        String dateFormat = "";
        // Converts the form's dd/MM/yyyy text to yyyy-MM-dd for the server, so day 05 of month 01
        // becomes the year followed by -01-05. If parsing fails, the stack trace is printed,
        // dateFormat stays empty and the request is still sent with that value.
        try {
            Date date1 = input.parse(date);
            dateFormat = output.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-cancelable progress dialog is shown while the request runs, and both the response
        // and the failure callbacks dismiss it.
        final ProgressDialog loading = ProgressDialog.show(context, "", "Please wait...", false, false);
        // Points Webi at the update-holidays script under Constant.baseURL before the request is
        // built.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_update_holidays.php");
        Webi.with(context).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                try {
                    // Dismissed before parsing, so it closes even when the reply is not valid
                    // JSON.
                    loading.dismiss();
                    JSONObject myObj = new JSONObject(response);
                    // Status is compared case-insensitively. On success the form closes, the
                    // server message is shown and the fragment reloads the list. Any other status
                    // keeps the form open and shows the server message so the entry can be
                    // corrected.
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        dialog.dismiss();
                        Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        ((HolidayList) fragment).getHolidayList();
                    } else {
                        Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    // Parse errors, such as a missing status or message key, are caught here and
                    // nothing is shown to the user.
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
                .addPost("id", id)
                .addPost("date", dateFormat)
                .addPost("holiday_name", name)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    // The request is set to five retries and a 15000 ms read timeout. On failure
                    // the loading dialog closes and the numeric code is shown in a toast, while
                    // the edit form stays open.
                    @Override
                    public void failed(int code) {
                        loading.dismiss();
                        Toast toast = Toast.makeText(context, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();
    }
}
