/*
 * Shows an organisation's holidays in a list loaded from the server, and lets the user add one
 * through a dialog or delete one by its position in the list. On creation the fragment sets its
 * labels from strings fetched from Database by numeric keys, then fetches the list if a network is
 * up. Each add or delete that the server reports as success triggers a fresh fetch, which clears
 * and rebuilds the shared list and installs a new adapter. Dates travel as yyyy-MM-dd to and from
 * the server but appear as dd/MM/yyyy in the picker field and the list. Each request sends the
 * stored orgID and shows a LoadingView that its callbacks hide.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.example.adminyantra2.miverix.adapter.HolidayListAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Holiday;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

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

public class HolidayList extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter. getHolidayList clears and refills it, and the delete methods read
     * ids from it by index, so a position only means something against the most recently loaded
     * contents.
     */
    private ArrayList<Holiday> list;
    /**
     * Replaced by a new HolidayListAdapter after every fetch, including fetches that fail or
     * throw, rather than being notified of changes.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Every label, hint and message in this fragment is fetched from this object, so it must exist
     * before init, setLabel or showMessage run.
     */
    private Database database;
    private Button btnAdd;
    /**
     * Column headers above the list, filled by setLabel.
     */
    private TextView tvDate,tvHolidayName,tvAction;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.holiday_list, container, false);
        // Database is created before init because init calls setLabel and may call showMessage,
        // and both read from it.
        database = new Database(getContext());
        ((DashboardActivity)getActivity())
                .setActionBarTitle(database.getLanguage("5") + " " +database.getLanguage("10"));

        init(view);


        return view;
    }


    private void init(View view) {
        btnAdd = (Button) view.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.holiday_list);
        tvDate = (TextView) view.findViewById(R.id.tvDate) ;
        tvHolidayName = (TextView) view.findViewById(R.id.tvHolidayName) ;
        tvAction = (TextView) view.findViewById(R.id.tvAction) ;

        // The list must exist before getHolidayList runs, because the response callback clears it
        // and adds to it.
        list = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        setLabel();
        // With no connection nothing is requested, and the RecyclerView has no adapter until a
        // later fetch succeeds or fails.
        if (isNetworkAvailable()) {
            getHolidayList();
        } else {
            showMessage();
        }

    }

    /**
     * Fills the header and button text from Database keys 259, 59, 60 and 58. It needs init to
     * have found the views first.
     */
    private void setLabel() {

        tvDate.setText(database.getLanguage("259"));
        tvHolidayName.setText(database.getLanguage("59"));
        tvAction.setText(database.getLanguage("60"));
        btnAdd.setText(database.getLanguage("58"));
    }

    /**
     * Warning dialog with the text for keys 66, 75 and 71. It cannot be cancelled, so the user
     * must press the positive button, which only dismisses it.
     */
    private void showMessage() {
        new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Builds the add-holiday dialog. The dialog cannot be cancelled, so it closes only through
     * Cancel or through a successful insert, which dismisses it from the response callback.
     */
    private void showDialog() {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View view = factory.inflate(R.layout.dialog_add_holiday, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle(database.getLanguage("61"));
        final AppCompatEditText edtDate = (AppCompatEditText) view.findViewById(R.id.edtDate);
        edtDate.setHint(database.getLanguage("63"));
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFragment(edtDate);
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });
        final AppCompatEditText edtName = (AppCompatEditText) view.findViewById(R.id.edtName);
        edtName.setHint(database.getLanguage("64"));
        final AppCompatButton btnCancel = (AppCompatButton) view.findViewById(R.id.btnCancel);
        btnCancel.setText(database.getLanguage("65"));
        AppCompatButton btnSubmit = (AppCompatButton) view.findViewById(R.id.btnSubmit);
        btnSubmit.setText(database.getLanguage("36"));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String date = edtDate.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                if (date.isEmpty()) {
                    Toast toast = Toast.makeText(getContext(), database.getLanguage("151"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (name.isEmpty()) {
                    edtName.setError(database.getLanguage("64"));
                } else if (isNetworkAvailable()) {
                    // The dialog is passed along so that only a success response closes it. On
                    // error or a malformed response it stays open with the user's input intact.
                    insertHoliday(date, name,dialog);
                } else {
                    showMessage();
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
     * Date picker shown as a DialogFragment. It writes the chosen date as dd/MM/yyyy into the text
     * field handed to its one-argument constructor.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        /**
         * The field that receives the picked date. It is set only through the one-argument
         * constructor.
         */
        AppCompatEditText editText;

        /**
         * With this constructor editText stays null, so onDateSet picks a date but writes it
         * nowhere.
         */
        public DatePickerFragment() {
        }

        public DatePickerFragment(AppCompatEditText editText) {
            this.editText = editText;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, so month holds 0 for the first month. onDateSet adds
            // 1 back.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // Days before today cannot be picked. The minimum is set one second before the current
            // time.
            pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            return pickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Write the chosen date as dd/MM/yyyy
            DecimalFormat format = new DecimalFormat("00");
            String date = format.format(Double.valueOf(day)) + "/" + format.format(Double.valueOf(month  + 1))
                    + "/" + year;
            // editText is null when the fragment was built with the no-argument constructor, and
            // then the date is dropped.
            if (editText != null) {
                editText.setText(date);
            }
        }
    }

    /**
     * Loads the holidays for the stored orgID by POST. On any outcome of a reply (success,
     * server-side failure or exception) it rebuilds the adapter from whatever list holds at that
     * point. A transport error leaves the current adapter in place.
     */
    public void getHolidayList() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        // The view is shown before the request is queued. Each callback hides it as its first
        // step, so it disappears even if the later parsing throws.
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_holidaylist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loadingView.hide();
                            // Clearing first means a failure status, or an exception on an early
                            // row, leaves an empty or partial list. The adapter built afterwards
                            // shows exactly that.
                            list.clear();
                            /*Creating a json object of the retrieved response*/
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++){
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Holiday holiday = new Holiday();
                                    holiday.setId(object.getString("id"));

                                    // The pattern names run the other way from their use here:
                                    // output (yyyy-MM-dd) parses the server value and input
                                    // (dd/MM/yyyy) formats it. A server value in the form
                                    // year-month-day is therefore shown as day/month/year. A value
                                    // not matching yyyy-MM-dd throws ParseException, which stops
                                    // the loop at that row.
                                    SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                                    SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                                    Date newDate = output.parse(object.getString("date"));
                                    String dateFormat = input.format(newDate);
                                    holiday.setDate(dateFormat);

                                    holiday.setHolidayName(object.getString("holiday_name"));

                                    list.add(holiday);
                                }
                                mAdapter = new HolidayListAdapter(list, getActivity(), HolidayList.this);
                                recyclerView.setAdapter(mAdapter);
                            }
                            else {
                                // On a non-success status the server's message field is shown and
                                // the list stays empty.
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"),Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                                mAdapter = new HolidayListAdapter(list, getActivity(), HolidayList.this);
                                recyclerView.setAdapter(mAdapter);
                            }

                        } catch (Exception e) {
                            // A parse or JSON error leaves the rows read so far. The exception
                            // text is shown through showToast.
                            e.fillInStackTrace();
                            mAdapter = new HolidayListAdapter(list, getActivity(), HolidayList.this);
                            recyclerView.setAdapter(mAdapter);
                            showToast(String.valueOf(e));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /*Showing error message if something goes wrong.*/
                loadingView.hide();
                // showToast adds its own "ERROR CODE: " prefix, so the toast reads that prefix,
                // then "Error Code: ", then the VolleyError's text.
                showToast("Error Code: " + error);
            }
        }) {
            // Volley calls this when it builds the request body. The organisation id therefore
            // comes from InternalStorage at send time.
            @Override
            protected Map<String, String> getParams() {
                /*Adding parameters to the request*/
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Inserts a holiday through the Webi client instead of Volley. It uses the same date
     * conversion, parameters and success handling as insertHoliday, with a retry count of 5 and a
     * read timeout of 15000.
     */
    private void insertHoliday1(String date, String name, final AlertDialog dialog) {
        final String zone = TimeZone.getDefault().getID();

        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
        String dateFormat = "";
        try {
            // Turns the picker's dd/MM/yyyy text into the server's yyyy-MM-dd. If parsing fails,
            // dateFormat stays as the empty string assigned above and the request still goes out
            // with it.
            Date newDate = input.parse(date);
            dateFormat = output.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // The endpoint is given as WebiConfig's default URL rather than on the request, so it is
        // set right before the request is built.
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL+"api_insert_holiday.php");

        Webi.with(getActivity())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                // On success the dialog closes and the list is fetched again, so
                                // the new row shows up through getHolidayList rather than being
                                // added locally.
                                dialog.dismiss();
                                Toast toast = Toast.makeText(getContext(),"success",Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                                getHolidayList();
                            }
                            else {
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"),Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("date", dateFormat)
                .addPost("holiday_name", name)
                .addPost("timezone", zone)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        // Failures from Webi show the numeric code directly and do not pass
                        // through showToast.
                        Toast toast = Toast.makeText(getContext(),"ERROR CODE: "+code,Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                })
                .connect();
    }

    /**
     * Sends a new holiday by POST with the orgID, the converted date, the name and the device's
     * time zone id. On success it closes the add dialog and reloads the list. A failure status
     * shows the server message and leaves the dialog open.
     */
    private void insertHoliday(String date, final String name, final AlertDialog dialog) {
        // Time zone id of the device, such as the TimeZone default ID string, sent with the
        // holiday alongside the date.
        final String zone = TimeZone.getDefault().getID();

        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
        String dateFormat = "";
        try {
            // Converts dd/MM/yyyy from the picker into yyyy-MM-dd. If parsing fails, the empty
            // string stays in dateFormat and is posted as the date.
            Date newDate = input.parse(date);
            dateFormat = output.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // The anonymous getParams override can capture only effectively final locals, and
        // dateFormat is reassigned inside the try block, so it is copied here.
        final String finalDateFormat = dateFormat;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_insert_holiday.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A response that is not valid JSON or lacks status is caught below
                            // after the loading view is hidden, so the dialog stays open and no
                            // message is shown.
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                dialog.dismiss();
                                Toast toast = Toast.makeText(getContext(),"success",Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                                getHolidayList();
                            }
                            else {
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"),Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /*Showing error message if something goes wrong.*/
                loadingView.hide();

                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                /*Adding parameters to the request*/
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                map.put("date", finalDateFormat);
                map.put("holiday_name", name);
                map.put("timezone", zone);
                return map;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Deletes the row at pos through the Webi client. It reads list.get(pos) while building the
     * request, so pos must be a valid index into list at call time or the call throws before
     * anything is sent.
     */
    public void deleteHoliday1(int pos) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // Sets the shared default URL to the delete endpoint before building the request, the same
        // way insertHoliday1 does for inserts.
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL+"api_delete_holidays.php");

        Webi.with(getActivity())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"),Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                                // After a delete the whole list is fetched again, which clears
                                // list and replaces the adapter, so earlier positions stop being
                                // valid.
                                getHolidayList();
                            }
                            else {
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"),Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("id", list.get(pos).getId())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(),"ERROR CODE: "+code,Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                })
                .connect();
    }

    /**
     * Deletes the row at pos by POST, sending the orgID and that row's id. Success and failure
     * both show the server's message field. Success also reloads the list.
     */
    public void deleteHoliday(final int pos) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_delete_holidays.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loadingView.hide();

                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            // Both branches show the server's message, and only success refreshes
                            // the list. A reply without a message field throws and is swallowed
                            // after the loading view has been hidden.
                            if (status.equalsIgnoreCase("success")) {
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"),Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                                getHolidayList();
                            }
                            else {
                                Toast toast = Toast.makeText(getContext(),myObj.getString("message"),Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /*Showing error message if something goes wrong.*/
                loadingView.hide();

                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                /*Adding parameters to the request*/
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                // list.get(pos) runs when Volley builds the body, not when deleteHoliday is
                // called. If a refresh has cleared or shortened list by then, pos must still index
                // it or this throws.
                map.put("id", list.get(pos).getId());
                return map;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }



    /**
     * True only when an active network exists and reports itself connected. getActivity must be
     * non-null here, so this is called only while the fragment is attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Posts only the orgID to the subscription-check endpoint, hiding the loading view and showing
     * a toast if the request fails.
     */
    private void demo1() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_check_subscription.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /*Showing error message if something goes wrong.*/
                loadingView.hide();
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                /*Adding parameters to the request*/
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Shared error toast for the Volley callbacks and getHolidayList's exception path. It prefixes
     * every message with "ERROR CODE: ". It returns without showing anything when getContext is
     * null, as happens once the fragment is no longer attached and a late network callback
     * arrives.
     */
    private void showToast(String message){
        if (getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(getContext(),"ERROR CODE: "+message,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
