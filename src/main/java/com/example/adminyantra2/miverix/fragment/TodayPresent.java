/*
 * Shows who was present on one day: it posts the organisation id and a yyyy-MM-dd date to the
 * server, turns each returned row into a ReportDetails and hands the list to a LateCommerAdapter
 * in the RecyclerView, showing a no-data layout when nothing comes back. The first load uses the
 * DATE argument; later loads come from the submit button or from the date picker, whose callback
 * onSucess re-reads edDate. Location and team filters first fetch their choices from the server,
 * then open a spinner dialog whose pick stores an id and reloads. The flags fromLocation and
 * fromTeam and the stored ids are shared with the request builders, which read them when each
 * request is sent. Typing in the search box narrows the rows already loaded without another
 * request.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.LateCommerAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.example.adminyantra2.miverix.model.ReportDetails;
import com.example.adminyantra2.miverix.model.TeamLeader;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the filter fields, date fields and submit button, and
 * its own CustomLitner, so a date chosen in DatePickerFragment can trigger a reload through
 * onSucess.
 */
public class TodayPresent extends Fragment implements View.OnClickListener, CustomLitner{
       private TextView tvDate,tvTotal;
       private LinearLayout layNodata;
       /**
        * Set true by presentToday's request builder on a location pick and set back to false only
        * when the placeholder entry of the location spinner is selected; while true, every later
        * presentToday request carries locationID, including plain date changes.
        */
       private boolean fromLocation= false;
       /**
        * Same lifetime as fromLocation but for the team choice: set by either request builder on a
        * team pick and cleared only by the team spinner's placeholder.
        */
       private boolean fromTeam = false;
        private AppCompatEditText edtSearch;
       private String empID;
      private Database database;
      private Button btnSubmit;
      private EditText edtEmployee,edtStartDate, edtEndDate,edDate,etteam,etlocation;
      private RecyclerView recyclerView;
      private LateCommerAdapter mAdapter;
      /**
       * Rows of the last parsed response; each response assigns a new list object here, and filter
       * always searches this list, not what the adapter currently shows.
       */
      private ArrayList<ReportDetails> list;
      private ArrayList<Employee> listEmployee;
      private String[] name;
      /**
       * Spinner labels for the location dialog: entry 0 is the placeholder and entry i+1 is the
       * name of locationList.get(i), so spinner position p maps to locationList.get(p - 1).
       */
      private String[] locationArr;
      private ArrayList<Location> locationList;
      /**
       * Same layout as locationArr, for teams: entry 0 is the placeholder and entry i+1 is the
       * name of teamLeadList.get(i).
       */
      private String[] leadsArr;
      private ArrayList<TeamLeader> teamLeadList;
      /**
       * Id of the picked location; null until a location is picked and again after the placeholder
       * is selected. Sent as locationID.
       */
      private String locationId;
      /**
       * userID of the picked team entry, sent as teamID by presentToday and as userID by
       * presentTodayByStaff.
       */
      private String teamLeadId;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_latecommer, container, false);
        // Created before initView because setLabel, the title and the no-network dialog all read
        // their text from it.
        database = new Database(getContext());
        ((DashboardActivity)getActivity()).setActionBarTitle(database.getLanguage("288"));
        initView(view);
        return view;
    }

    /**
     * Binds the views, routes taps on every input field to onClick, prepares an empty
     * RecyclerView, then runs the first load for the date in the arguments and attaches the live
     * name search.
     */
    private void initView(View view) {
        tvDate = (TextView)view.findViewById(R.id.tvDate);
        layNodata = (LinearLayout)view.findViewById(R.id.layNodata);
        tvTotal = (TextView)view.findViewById(R.id.tvTotal);

        edtEmployee = (EditText)view.findViewById(R.id.edtEmployee);
        edtStartDate = (EditText)view.findViewById(R.id.edtStartDate);
        edtEndDate = (EditText)view.findViewById(R.id.edtEndDate);
        edDate = (EditText)view.findViewById(R.id.edDate);
        etteam = (EditText)view.findViewById(R.id.etteam);
        btnSubmit = (Button)view.findViewById(R.id.btnSubmit);
        etlocation = (EditText)view.findViewById(R.id.etlocation);
        // Taps on these fields are handled in onClick, which opens the matching picker or dialog,
        // or sends the request.
        etteam.setOnClickListener(this);
        etlocation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        edtEmployee.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);
        edDate.setOnClickListener(this);

        recyclerView = (RecyclerView)view.findViewById(R.id.record_list);
        // locationList and teamLeadList must exist before getlocation or getTeamLeaders call clear
        // on them, and list must exist before filter iterates it.
        list = new ArrayList<>();
        locationList = new ArrayList<>();
        teamLeadList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        setLabel();

        try{

            // The fragment must be created with arguments holding DATE as yyyy-MM-dd. Without
            // arguments getArguments() returns null and this line throws; the catch below only
            // covers ParseException.
            String startDate=getArguments().getString("DATE");

            SimpleDateFormat input=new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat output=new SimpleDateFormat("dd/MM/yyyy");

            Date newDate=input.parse(startDate);

            String startFormat=output.format(newDate);
            // tvDate mirrors edDate; the date pickers later write both, so they stay in step.
            edDate.setText(startFormat);
            tvDate.setText(startFormat);
        }catch (ParseException e){e.printStackTrace();}

        if(isNetworkAvailable()){
            // The raw argument string is already yyyy-MM-dd, so it is sent unchanged. 'Other'
            // matches neither filter name, and both flags start false, so the first load has no
            // filter ids.
            presentToday("Other",getArguments().getString("DATE"));
        }else {
            showMessage();
        }

        edtSearch = (AppCompatEditText)view.findViewById(R.id.edtSearch);

        // Filters on every edit. filter works on the rows already in list, so it needs no network,
        // and it changes nothing visible before the first response sets mAdapter.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                filter(s.toString(), "name");
            }
        });
    }

    /**
     * Shown whenever a request is skipped for lack of a connection. setCancelable(false) means a
     * back press or an outside tap does not close it; only its single button does.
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
                }).show();

    }

    /**
     * Only the start and end date hints and the submit label are localised here; the other fields
     * keep whatever the layout sets.
     */
    private void setLabel() {
        edtStartDate.setHint(database.getLanguage("45"));
        edtEndDate.setHint(database.getLanguage("46"));
        btnSubmit.setText(database.getLanguage("36"));
    }

    /**
     * Dispatches on the id of the tapped view. The team and location branches need a connection
     * because they first download their choices, while the date branches only open a
     * DatePickerFragment.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.etteam){
            if(isNetworkAvailable()){
                getTeamLeaders();
            }else {
                showMessage();
            }

        }else if(v.getId() == R.id.edDate){
            // Passing this as the listener makes the picker call onSucess after a date is set,
            // which reloads for the date now in edDate.
            DialogFragment start = new DatePickerFragment(edDate,tvDate,this);
            start.show(getFragmentManager(),"datePicker");
        }else if(v.getId() == R.id.edtStartDate){

            // The start and end pickers also write tvDate and trigger onSucess, but onSucess reads
            // only edDate, so the reload uses edDate's date.
            DialogFragment start = new DatePickerFragment(edtStartDate,tvDate,this);
            start.show(getFragmentManager(),"datePicker");
        }else if(v.getId() == R.id.edtEndDate){
            DialogFragment end = new DatePickerFragment(edtEndDate,tvDate,this);
            end.show(getFragmentManager(),"datePicker");
        }else if(v.getId() == R.id.btnSubmit){
            // edDate holds dd/MM/yyyy text from the picker or from the arguments; it is reordered
            // into yyyy-MM-dd before sending.
            String startDate=edDate.getText().toString();
            SimpleDateFormat input=new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat output=new SimpleDateFormat("yyyy-MM-dd");
            // An empty field shows a localised prompt and sends nothing.
            if (startDate.isEmpty())
            {

                showToast(database.getLanguage("154"));
            }else {
                try{

                    // SimpleDateFormat is lenient by default, so out-of-range day or month values
                    // roll over instead of failing. Text that cannot be parsed at all lands in the
                    // catch below, and no request is sent.
                    Date newDate=input.parse(startDate);

                    String startFormat=output.format(newDate);

                    if(isNetworkAvailable()){
                        // 'Other' keeps any location or team filter already flagged, because
                        // presentToday's request builder reads the flags.
                        presentToday("Other",startFormat);
                    }else {
                        showMessage();
                    }



                }catch (Exception e){e.printStackTrace();}

            }

        }else if (v.getId() == R.id.etlocation){
            if(isNetworkAvailable()){
                getlocation();
            }else {
                showMessage();
            }
        }
    }

    private void showToast(String message) {

        // Responses can arrive after the fragment is detached, when getContext() is null; makeText
        // needs a context, so nothing is shown then.
        if (getContext() == null) {
            return;
        }
        Toast toast= Toast.makeText(getContext(),message,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();

    }

    /**
     * Requires an attached activity for getSystemService. getActiveNetworkInfo returns null when
     * there is no default network, and that counts as offline.
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    private void presentRecord(final String startDate, String endDate) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest request = new StringRequest(Request.Method.POST, Constant.baseURL+"api_present_report_today.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.hide();

                try {


                    list = new ArrayList<>();
                    list.clear();
                    JSONObject myObj = new JSONObject(response);


                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = myObj.getJSONArray("data");
                        if(jsonArray.length() == 0){
                            layNodata.setVisibility(View.VISIBLE);
                        }else {
                            layNodata.setVisibility(View.GONE);
                        }

                        for (int count = 0; count < jsonArray.length(); count++) {
                            JSONObject object = jsonArray.getJSONObject(count);
                            ReportDetails reportDetails = new ReportDetails();

                            reportDetails.setTime(object.getString("intime"));
                            reportDetails.setName(object.getString("fullName"));
                            reportDetails.setDate(Constant.getCurrentDate());
                            reportDetails.setLatitude(object.getString("inlatitiude"));
                            reportDetails.setLongitude(object.getString("inlongitude"));
                            reportDetails.setLocation(object.getString("inlocationname"));
                            reportDetails.setTimeFlag(object.getString("inflagtime"));
                            reportDetails.setLocationFlag(object.getString("inflaglocation"));
                             list.add(reportDetails);
                        }
                        mAdapter = new LateCommerAdapter(getActivity(),list);
                        recyclerView.setAdapter(mAdapter);


                    } else {
                        mAdapter = new LateCommerAdapter(getActivity(),list);
                        recyclerView.setAdapter(mAdapter);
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
        }){
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                map.put("orgID",InternalStorage.getmInstance(getContext()).getOrgID());
                map.put("date", startDate);

                return map;
            }
        };

        Utility.getRequestQueue(getContext()).add(request);
    }
    /**
     * Loads the present list for date (yyyy-MM-dd) from the general report endpoint. from names
     * the trigger: 'locationFilter' or 'teamFilter' makes the request builder set the matching
     * flag. A loading view is attached to the activity and stays shown until either listener hides
     * it.
     */
    private void presentToday(String from,String date) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest request = new StringRequest(Request.Method.POST, Constant.baseURL+"api_present_report_today.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden first, so every outcome below, including a parse exception, removes the
                // spinner.
                loadingView.hide();

                try {


                    // A new list object is assigned on each response, so from now on filter
                    // searches only these rows.
                    list = new ArrayList<>();
                    list.clear();
                    JSONObject myObj = new JSONObject(response);


                    // Any status other than success, compared without regard to case, shows the
                    // no-data layout with an empty adapter.
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = myObj.getJSONArray("data");
                        // An empty data array still installs an empty adapter, so rows from an
                        // earlier date disappear.
                        if (jsonArray.length() == 0) {
                            layNodata.setVisibility(View.VISIBLE);
                            mAdapter = new LateCommerAdapter(getActivity(), list);
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            layNodata.setVisibility(View.GONE);

                            // Each field is read with getString, which throws on a missing key.
                            // One incomplete row sends the whole response to the catch, which
                            // empties the list.
                            for (int count = 0; count < jsonArray.length(); count++) {
                                JSONObject object = jsonArray.getJSONObject(count);
                                ReportDetails reportDetails = new ReportDetails();

                                // The row date comes from Constant.getCurrentDate(), not from the
                                // response or the requested date.
                                reportDetails.setDate(Constant.getCurrentDate());
                                reportDetails.setEndtimereason(object.getString("endtimereason"));
                                reportDetails.setStarttimereason(object.getString("starttimereason"));

                                reportDetails.setTime(object.getString("intime"));
                                reportDetails.setName(object.getString("fullName"));

                                reportDetails.setLatitude(object.getString("inlatitiude"));
                                reportDetails.setLongitude(object.getString("inlongitude"));
                                reportDetails.setLocation(object.getString("inlocationname"));
                                reportDetails.setLocation(object.getString("inlocationname"));
                                reportDetails.setTimeFlag(object.getString("inflagtime"));
                                reportDetails.setLocationFlag(object.getString("inflaglocation"));
                                reportDetails.setOutTime(object.getString("outtime"));

                                reportDetails.setOutLatitude(object.getString("outlatitiude"));
                                reportDetails.setOutLongitude(object.getString("outlongitude"));
                                reportDetails.setOutLocation(object.getString("outlocationname"));
                                reportDetails.setOutLocationFlag(object.getString("outflaglocation"));
                                reportDetails.setOutTimeFlag(object.getString("outflagtime"));
                                list.add(reportDetails);
                            }
                            // A new adapter is installed instead of notifying the old one, so text
                            // already in the search box is not reapplied to the new rows.
                            mAdapter = new LateCommerAdapter(getActivity(), list);
                            recyclerView.setAdapter(mAdapter);
                        }


                    } else {
                        mAdapter = new LateCommerAdapter(getActivity(), list);
                        recyclerView.setAdapter(mAdapter);

                        layNodata.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    // A malformed response or a missing key clears the rows and shows the error;
                    // the loading view is already hidden.
                    e.fillInStackTrace();
                    list.clear();
                    mAdapter = new LateCommerAdapter(getActivity(), list);
                    recyclerView.setAdapter(mAdapter);
                    layNodata.setVisibility(View.VISIBLE);
                    showToast("Error Code: " + e);


                }
            }
        }, new Response.ErrorListener() {
            // Network or server errors hide the loading view and show the error text, but leave
            // the previous rows and adapter on screen.
            @Override
            public void onErrorResponse(VolleyError error) {

                loadingView.hide();
                showToast("Error Code: " + error);

            }
        }){
            @Override
            protected Map<String, String> getParams() {

                // orgID and date go into every request; the filter ids are added below depending
                // on from and the flags.
                Map<String, String> map = new HashMap<>();
                map.put("orgID",InternalStorage.getmInstance(getContext()).getOrgID());
                map.put("date", date);
                // getParams runs when Volley builds the request body, so the flags and ids are
                // read and set at send time, not when presentToday is called. A "locationFilter"
                // call, or any call once a location was picked, adds locationID; the same goes for
                // "teamFilter" and teamID.
                if(fromLocation || from.equalsIgnoreCase("locationFilter")){
                    fromLocation = true;
                    map.put("locationID",locationId);
                }if(fromTeam || from.equalsIgnoreCase("teamFilter")){
                    fromTeam = true;
                    map.put("teamID",teamLeadId);
                }
                // once both filters have been chosen, send both together
                if(fromLocation && fromTeam){
                    map.clear();
                    map.put("orgID",InternalStorage.getmInstance(getContext()).getOrgID());
                    map.put("date", date);
                    map.put("locationID",locationId);
                    map.put("teamID",teamLeadId);
                }

                return map;
            }
        };

        Utility.getRequestQueue(getContext()).add(request);


    }

    private  double difference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;

        return elapsedDays;
    }


    /**
     * Same loading and parsing as presentToday, but against the by-staff endpoint, and the team id
     * goes out as userID. Unlike presentToday, its request builder adds an id only for the
     * matching from value, then sends both ids once both flags are set. Picking a location and
     * then a team therefore sends locationID and userID together, while a team pick alone sends
     * only userID.
     */
    private void presentTodayByStaff(String from, String date) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest request = new StringRequest(Request.Method.POST, Constant.baseURL+"api_present_report_today_bystaff.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.hide();

                try {


                    // Replacing list here means the search box now filters this staff-filtered
                    // result.
                    list = new ArrayList<>();
                    list.clear();
                    JSONObject myObj = new JSONObject(response);


                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = myObj.getJSONArray("data");
                        if (jsonArray.length() == 0) {
                            layNodata.setVisibility(View.VISIBLE);
                            mAdapter = new LateCommerAdapter(getActivity(), list);
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            layNodata.setVisibility(View.GONE);

                            // Field keys match presentToday's; a missing key in any row empties
                            // the list in the catch.
                            for (int count = 0; count < jsonArray.length(); count++) {
                                JSONObject object = jsonArray.getJSONObject(count);
                                ReportDetails reportDetails = new ReportDetails();

                                reportDetails.setDate(Constant.getCurrentDate());
                                reportDetails.setEndtimereason(object.getString("endtimereason"));
                                reportDetails.setStarttimereason(object.getString("starttimereason"));

                                reportDetails.setTime(object.getString("intime"));
                                reportDetails.setName(object.getString("fullName"));

                                reportDetails.setLatitude(object.getString("inlatitiude"));
                                reportDetails.setLongitude(object.getString("inlongitude"));
                                reportDetails.setLocation(object.getString("inlocationname"));
                                reportDetails.setLocation(object.getString("inlocationname"));
                                reportDetails.setTimeFlag(object.getString("inflagtime"));
                                reportDetails.setLocationFlag(object.getString("inflaglocation"));
                                reportDetails.setOutTime(object.getString("outtime"));

                                reportDetails.setOutLatitude(object.getString("outlatitiude"));
                                reportDetails.setOutLongitude(object.getString("outlongitude"));
                                reportDetails.setOutLocation(object.getString("outlocationname"));
                                reportDetails.setOutLocationFlag(object.getString("outflaglocation"));
                                reportDetails.setOutTimeFlag(object.getString("outflagtime"));
                                list.add(reportDetails);
                            }
                            mAdapter = new LateCommerAdapter(getActivity(), list);
                            recyclerView.setAdapter(mAdapter);
                        }


                    } else {
                        mAdapter = new LateCommerAdapter(getActivity(), list);
                        recyclerView.setAdapter(mAdapter);

                        layNodata.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    // A malformed response clears the rows, shows the no-data layout and toasts
                    // the exception text; the loading view was already hidden at the top of
                    // onResponse.
                    e.fillInStackTrace();
                    list.clear();
                    mAdapter = new LateCommerAdapter(getActivity(), list);
                    recyclerView.setAdapter(mAdapter);
                    layNodata.setVisibility(View.VISIBLE);
                    showToast("Error Code: " + e);


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // As in presentToday, a failed request keeps the rows already shown.
                loadingView.hide();
                showToast("Error Code: " + error);

            }
        }){
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                map.put("orgID",InternalStorage.getmInstance(getContext()).getOrgID());
                map.put("date", date);
                // Only the from value decides here. The flag set here is what later presentToday
                // requests and the combined branch below read.
                if(from.equalsIgnoreCase("locationFilter")){
                    fromLocation = true;
                    map.put("locationID",locationId);
                }if(from.equalsIgnoreCase("teamFilter")){
                    fromTeam = true;
                    map.put("userID",teamLeadId);
                }
                // fromLocation may still be true from an earlier location pick, so a team pick
                // after one sends both ids.
                if(fromLocation && fromTeam){
                    map.clear();
                    map.put("orgID",InternalStorage.getmInstance(getContext()).getOrgID());
                    map.put("date", date);
                    map.put("locationID",locationId);
                    map.put("userID",teamLeadId);
                }

                return map;
            }
        };

        Utility.getRequestQueue(getContext()).add(request);
    }

    /**
     * Date dialog that writes its pick into two views and then notifies a CustomLitner. The
     * targets are plain fields set by the three-argument constructor, so they exist only on
     * instances built through it. The no-argument constructor is kept because the framework
     * re-creates dialog fragments through it.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener,CustomLitner{

        EditText editText;
        CustomLitner customLitner;
        TextView tvDate;


        public DatePickerFragment() {
        }

        public DatePickerFragment(EditText editText, TextView textView, CustomLitner customLitner) {

            this.editText = editText;
            this.customLitner = customLitner;
            this.tvDate = textView;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Opens on today in the device's default time zone.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog pickerDialog =  new DatePickerDialog(getActivity(), this, year, month, day);
            pickerDialog.getDatePicker();
            // Caps the picker at the current moment, so no future day can be chosen.
            pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());


            return  pickerDialog;

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The target views are not kept when the framework re-creates this dialog.
            if (editText == null) {
                return;
            }
            // "00" pads to two digits, and month is zero-based. Day 5 with month index 2 becomes
            // 05 and 03, giving 05/03/ followed by the four-digit year, the dd/MM/yyyy form the
            // submit path parses.
            DecimalFormat formatter = new DecimalFormat("00");

            String date= formatter.format(Double.valueOf(day)) + "/" +  formatter.format(Double.valueOf((month+1))) + "/" + year;

            editText.setText(date);
            tvDate.setText(date);
            // TodayPresent.onSucess ignores the message text; the call only signals that the
            // target fields changed.
            customLitner.onSucess("msg");

        }

        @Override
        public void onSucess(String message) {

        }

        @Override
        public void onFail(String message) {

        }
    }


        /**
         * Runs after any DatePickerFragment created by onClick sets a date. It repeats the submit
         * steps: it reloads for edDate converted to yyyy-MM-dd, with whichever filters are
         * flagged.
         */
        @Override
        public void onSucess(String message) {
            String startDate=edDate.getText().toString();
            SimpleDateFormat input=new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat output=new SimpleDateFormat("yyyy-MM-dd");
            if (startDate.isEmpty())
            {

                showToast(database.getLanguage("154"));
            }else {
                try{

                    Date newDate=input.parse(startDate);

                    String startFormat=output.format(newDate);

                    if(isNetworkAvailable()){
                        presentToday("Other",startFormat);
                    }else {
                        showMessage();
                    }



                }catch (Exception e){e.printStackTrace();}

            }

        }

        @Override
        public void onFail(String message) {

        }

    private void demo1() {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        StringRequest request = new StringRequest(Request.Method.POST, Constant.baseURL +"api_check_subscription.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                loadingView.hide();
                showToast("Error Code: " + error);

            }
        }){
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                map.put("orgID",InternalStorage.getmInstance(getContext()).getOrgID());

                return map;
            }
        };

        Utility.getRequestQueue(getContext()).add(request);
    }

    /**
     * Does a case-insensitive substring match on the employee name over list and pushes the result
     * into the current adapter with setUser. An empty query is contained in every name, so
     * clearing the search box brings back all loaded rows.
     */
    private void filter(String text, String type) {
        ArrayList<ReportDetails> result = new ArrayList<>();

        for (ReportDetails cmlist : list) {
            if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("name")) {
                result.add(cmlist);
            } else if (cmlist.getName().toLowerCase().contains(text.toLowerCase()) && type.equalsIgnoreCase("empID")) {
                result.add(cmlist);
            }
        }
        // Before the first response there is no adapter, and the result is dropped.
        if (mAdapter != null) {
            mAdapter.setUser(result);
        }
    }

    /**
     * Needs locationArr already filled by getlocation. Picking a real location stores its id,
     * reloads through presentToday with 'locationFilter' and closes the dialog. Picking the
     * placeholder clears the id and the flag, and the dialog stays open.
     */
    public void showLocationDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_filter_layout);
        dialog.show();
        Spinner locationSpinner = (Spinner) dialog.findViewById(R.id.locationSpinner);
        Button button = (Button) dialog.findViewById(R.id.no);
        Button writing_dialog_cancel = (Button) dialog.findViewById(R.id.yes);


        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, locationArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A Spinner reports its initial selection once it is laid out, so opening the dialog fires
        // onItemSelected for position 0, the placeholder. This clears any earlier location filter
        // when edDate is set and a connection is available.
        locationSpinner.setAdapter(aa);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The field shows the picked label, the placeholder included.
                etlocation.setText(locationArr[position]);
                String startDate=edDate.getText().toString();
                SimpleDateFormat input=new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output=new SimpleDateFormat("yyyy-MM-dd");
                if (startDate.isEmpty())
                {

                    showToast(database.getLanguage("154"));
                }else {
                    try{

                        // Parses the same dd/MM/yyyy text as the submit path. On failure the catch
                        // swallows the error, and the filter is neither applied nor cleared.
                        Date newDate=input.parse(startDate);

                        String startFormat=output.format(newDate);

                        if(isNetworkAvailable()){

                            if (locationArr[position].equalsIgnoreCase("Select Location")){
                                locationId = null;
                                fromLocation = false;
                            }else {
                                // Spinner position p maps to locationList.get(p - 1) because of
                                // the placeholder at 0; position 2, for example, picks the second
                                // downloaded location.
                                locationId = locationList.get(position - 1).getLocationID();
                                presentToday("locationFilter",startFormat);
                                dialog.dismiss();

                            }

                        }else {
                            showMessage();
                        }



                    }catch (Exception e){e.printStackTrace();}

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The button with id yes only closes the dialog; the filter state stays as the last
        // spinner pick left it.
        writing_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Downloads the organisation's locations, rebuilds locationList and locationArr, and opens the
     * picker dialog only after both are ready, which is the order showLocationDialog depends on. A
     * non-success status toasts the server's message instead, and a parse failure opens nothing.
     */
    public void getlocation() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_multi_location.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    loadingView.hide();
                    // Cleared before parsing, so a repeated tap does not append the same locations
                    // again; the list stays empty if parsing fails.
                    locationList.clear();
                    JSONObject myObj = new JSONObject(response);
                    Log.d("TAG", "#@#### onResponse: " + response);

                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        // The locations arrive under the key users.
                        JSONArray jsonArray = myObj.getJSONArray("users");
                        // One extra slot holds the placeholder, so n locations give an array of n
                        // + 1 labels.
                        locationArr = new String[jsonArray.length() + 1];
                        locationArr[0] = "Select Location";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Location loc = new Location();
                            loc.setLocationID(object.getString("locationID"));
                            loc.setAddress(object.getString("address"));
                            loc.setLocation(object.getString("location"));
                            loc.setLatitude(object.getString("latitude"));
                            loc.setLongitude(object.getString("longitude"));
                            locationList.add(loc);
                            locationArr[i + 1] = object.getString("location");
                        }
                        showLocationDialog();
                        Log.d("TAG", "location list size: " + locationList.size());
                    } else {
                        // The server's message is shown as-is in a short, centred toast.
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

        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Same pattern as getlocation, for the team list: rebuild teamLeadList and leadsArr from the
     * users array, then open showTeamLeadsDialog.
     */
    public void getTeamLeaders() {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_team_id_list.php", new Response.Listener<String>() {
            @Override

            public void onResponse(String response) {
                try {
                    loadingView.hide();
                    teamLeadList.clear();
                    JSONObject myObj = new JSONObject(response);
                    Log.d("TAG", "#@#### onResponse: " + response);

                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = myObj.getJSONArray("users");
                        // n entries give n + 1 labels, with the placeholder at 0.
                        leadsArr = new String[jsonArray.length() + 1];
                        leadsArr[0] = "Select Team";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            TeamLeader teamLeader = new TeamLeader();
                            // userID is the value later sent as the team filter. The other fields
                            // are stored, but only empname reaches the spinner.
                            teamLeader.setUserID(object.getString("userID"));
                            teamLeader.setEmpLeadId(object.getString("empid"));
                            teamLeader.setEmpLeadName(object.getString("empname"));
                            teamLeader.setEmpLeadStatus(object.getString("status"));
                            teamLeader.setEmpMoment(object.getString("moment"));
                            teamLeadList.add(teamLeader);
                            leadsArr[i + 1] = object.getString("empname");
                        }
                        showTeamLeadsDialog();
                        Log.d("TAG", "teamLeadList size: " + teamLeadList.size());
                    } else {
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
        Utility.getRequestQueue(getContext()).add(stringRequest);


    }

    /**
     * Reuses the location dialog layout with its title changed to Teams. A real pick closes the
     * dialog, stores that entry's userID and reloads through presentTodayByStaff with
     * 'teamFilter'. The placeholder clears the id and the flag.
     */
    public void showTeamLeadsDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_filter_layout);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("Teams");
        Spinner locationSpinner = (Spinner) dialog.findViewById(R.id.locationSpinner);
        Button button = (Button) dialog.findViewById(R.id.no);
        Button writing_dialog_cancel = (Button) dialog.findViewById(R.id.yes);


        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, leadsArr);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        locationSpinner.setAdapter(aa);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                etteam.setText(leadsArr[position]);

                String startDate = edDate.getText().toString();
                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                if (startDate.isEmpty()) {

                    showToast(database.getLanguage("154"));
                } else {
                    try {

                        // Same dd/MM/yyyy parse as the submit path; if it fails, nothing is
                        // reloaded and the stored team id is left as it was.
                        Date newDate = input.parse(startDate);

                        String startFormat = output.format(newDate);

                        if (isNetworkAvailable()) {
                            // equalsIgnoreCase lets 'Select team' match the 'Select Team'
                            // placeholder written by getTeamLeaders. As in the location dialog,
                            // position 0 fires when the dialog opens.
                            if (leadsArr[position].equalsIgnoreCase("Select team")) {
                                teamLeadId = null;
                                fromTeam = false;
                            } else {
                                dialog.dismiss();

                                // position - 1 skips the placeholder; position 1 is the first
                                // team.
                                teamLeadId = teamLeadList.get(position - 1).getUserID();
                                presentTodayByStaff("teamFilter", startFormat);
                            }

                        } else {
                            showMessage();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Closes the dialog without touching teamLeadId or fromTeam.
        writing_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
