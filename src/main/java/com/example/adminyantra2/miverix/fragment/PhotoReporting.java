/*
 * Lets the user pick an employee and a date range, then shows the job photos the server returns
 * for them. On creation it fetches the organisation's employee list over Volley, which fills both
 * the searchable spinner and the name array used by the name dialog; a pick in either one stores
 * the chosen user ID in empID. Each date field opens a DatePickerFragment that writes dd/MM/yyyy
 * text back into that field. Submit converts both dates to yyyy-MM-dd and posts them with empID
 * and the org ID through Webi, then binds the returned photos to the RecyclerView through
 * JobImageAdapter.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.example.adminyantra2.miverix.adapter.JobImageAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Photo;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoReporting extends Fragment implements View.OnClickListener {
    private TextView tvTitle,tvTotal;
    private Database db;
    private SearchableSpinner sp_emp;
    private EditText edtEmpName,edtStartDate,edtEndDate;
    private Button btnSubmit;
    /**
     * User ID of the selected employee; null until the spinner or the name dialog sets it, and
     * posted as the userID field on submit.
     */
    private String empID;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Photos from the latest response; each response replaces it with a new list rather than
     * adding to the old one.
     */
    private ArrayList<Photo> list;
    /**
     * listEmployee and name are filled in one loop in server order, so index i in either refers to
     * the same employee; the spinner and the dialog rely on this to map a position back to a user
     * ID.
     */
    private ArrayList<Employee> listEmployee;
    private String[] name;
    ArrayAdapter<String> adapter;

    public PhotoReporting() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_blank, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
       // The button text, title, dialog title and offline toast are read from this Database by
       // key.
       db=new Database(getContext());

        tvTitle= (TextView) view.findViewById(R.id.tvTitle);
        tvTotal= (TextView) view.findViewById(R.id.tvTotal);

        edtEmpName= (EditText) view.findViewById(R.id.edtEmpName);
        edtStartDate= (EditText) view.findViewById(R.id.edtStartDate);
        edtEndDate= (EditText) view.findViewById(R.id.edtEndDate);
        btnSubmit= (Button) view.findViewById(R.id.btnSubmit);

        btnSubmit.setText(db.getLanguage("36"));
        tvTitle.setText(db.getLanguage("341"));

        btnSubmit.setOnClickListener(this);
        edtEmpName.setOnClickListener(this);
        edtStartDate.setOnClickListener(this);
        edtEndDate.setOnClickListener(this);

        list=new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.record_list);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        setLabel();
        init();

        // The employee list is requested only when a connection is active; offline, the spinner
        // and name dialog get no data until the fragment's view is created again.
        if(isNetworkAvailable()){
            getEmployee();
        }else {
            Toast toast=Toast.makeText(getContext(),db.getLanguage("147"),Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }

        // This is found after getEmployee() is called, but the Volley response is delivered on the
        // main thread only after this method returns, so sp_emp is set before setSpiner uses it.
        sp_emp = (SearchableSpinner)view.findViewById(R.id.sp_emp);
        sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listEmployee directly, because the spinner adapter is built
                // from name in the same order.
                empID= listEmployee.get(position).getUserID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Both fields start with the current date; submit parses them with dd/MM/yyyy, so this
        // text must match that pattern or no request is sent.
        edtStartDate.setText(Constant.getCurrentDateForamt1());
        edtEndDate.setText(Constant.getCurrentDateForamt1());
    }

    private void init() {
    }

    private void setLabel() {
    }

    @Override
    public void onClick(View v) {
         if(v.getId()==R.id.edtEmpName){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(db.getLanguage("44"));
            // which is an index into name, and the same index picks the user ID from listEmployee.
            builder.setItems(name,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            edtEmpName.setText(name[which]);
                            empID=listEmployee.get(which).getUserID();
                        }
                    });
            builder.show();
        }
        else if(v.getId()==R.id.edtStartDate){
            // Each picker is given the field it writes to, so one dialog class serves both dates.
            DialogFragment newFragment = new DatePickerFragment(edtStartDate);
            newFragment.show(getFragmentManager(), "datePicker");
        }
        else if(v.getId()==R.id.edtEndDate){
            DialogFragment newFragment = new DatePickerFragment(edtEndDate);
            newFragment.show(getFragmentManager(), "datePicker");
        }
        else if (v.getId()==R.id.btnSubmit){
            String startDate= edtStartDate.getText().toString();
            String endDate= edtEndDate.getText().toString();
            // The fields hold dd/MM/yyyy text from the picker and the request takes yyyy-MM-dd, so
            // 05/03 of a year is sent as that year followed by -03-05.
            SimpleDateFormat d1 = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat d2 = new SimpleDateFormat("yyyy-MM-dd");

            // Empty fields stop here with a toast; a field holding other text reaches parse, which
            // throws, and the catch only prints the stack trace, so no request is sent.
            if(startDate.isEmpty()){
                showToast("Select Start Date");
            }
            else if(endDate.isEmpty()){
                showToast("Select End Date");
            }else {
                Date date = null;
                try {
                    date = d1.parse(startDate);
                    startDate = d2.format(date);

                    date= d1.parse(endDate);
                    endDate=d2.format(date);
                    // Runs only if both dates parsed, and sends whatever empID holds at this
                    // point.
                    getAbsenceRecord(empID,startDate,endDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * getContext() returns null once the fragment is detached, which can happen before a late
     * network callback calls this.
     */
    private void showToast(String msg) {
        if (getContext() == null) {
            return;
        }
        Toast toast=Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    /**
     * getActivity() must be non-null here because it supplies the system service; this is called
     * only from initView, during onCreateView.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void getAbsenceRecord(String empID, String StartDate, String Enddate) {
        // Each request builds its own loading view, and each callback below hides it before doing
        // anything else.
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        String url= Constant.baseURL+"api_getjobimage.php";
        // The Webi call below passes no URL of its own, so the endpoint is set here as the default
        // before connecting.
        WebiConfig.init().setDefaultUrl(url);
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {
                loadingView.hide();
                try {
                    // Each response starts a new list, so results from an earlier submit are never
                    // merged into this one.
                    list=new ArrayList<>();
                    list.clear();
                    JSONObject myObj = new JSONObject(response);
                    // On success each element of users becomes one Photo; a missing key makes
                    // getString throw, which skips the adapter update, so the previous results
                    // stay on screen.
                    if(myObj.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray= myObj.getJSONArray("users");
                        for (int count=0;count<jsonArray.length();count++){
                            JSONObject object=jsonArray.getJSONObject(count);
                            Photo reportDetails = new Photo();
                            reportDetails.setDate(object.getString("jobdate"));
                            reportDetails.setLatitude(object.getString("latitude"));
                            reportDetails.setLongitude(object.getString("longitude"));
                            reportDetails.setLocationName(object.getString("locationname"));
                            // The image value is appended to baseURL to form the image address
                            // stored in the Photo.
                            reportDetails.setImage(Constant.baseURL+object.getString("image"));
                            reportDetails.setTime(object.getString("jobtime"));
                            reportDetails.setRemark(object.getString("remark"));
                            list.add(reportDetails);
                        }
                        mAdapter= new JobImageAdapter(list,getActivity());
                        recyclerView.setAdapter(mAdapter);
                    }
                    else {
                        // A non-success status binds the still-empty list, which clears any
                        // earlier results, and shows the server's message.
                        mAdapter= new JobImageAdapter(list,getActivity());
                        recyclerView.setAdapter(mAdapter);
                        showToast(myObj.getString("message"));
                    }
                }catch (Exception e){
                    e.fillInStackTrace();
                }
            }
        }).setMethod(Methods.POST).addPost("userID", empID).addPost("orgID", InternalStorage.getmInstance(getContext()).getOrgID()).addPost("startdate",StartDate).addPost("enddate",Enddate).setRetryTimes(5).setReadTimeOut(15 * 1000).setOnFailed(new OnFailed() {
            @Override
            public void failed(int errorCode) {
                loadingView.hide();
                showToast("Error Code: "+errorCode);
            }
        }).connect();
    }

    private void getEmployee() {
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        String url= Constant.baseURL+"api_get_employeelist1.php";
        StringRequest stringRequest=new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.hide();
                try {
                    // Rebuilt on each response; name is reallocated to the array length, so it
                    // matches listEmployee one-to-one.
                    listEmployee=new ArrayList<>();
                    listEmployee.clear();
                    JSONObject myObj = new JSONObject(response);
                    if(myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray= myObj.getJSONArray("users");
                        name=new String[jsonArray.length()];
                        for (int count=0;count<jsonArray.length();count++){
                            JSONObject object=jsonArray.getJSONObject(count);
                            Employee employee=new Employee();
                            employee.setName(object.getString("fullName"));
                            employee.setUserID(object.getString("userID"));
                            name[count]=object.getString("fullName");
                            listEmployee.add(employee);
                        }
                        // Only a success response reaches here; any other status leaves the
                        // spinner and name as they were.
                        setSpiner(name);
                    }
                }catch (Exception e){e.fillInStackTrace();}
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> map=new HashMap<>();
                // Volley calls getParams when it builds the POST body, so the org ID is read at
                // send time, not when the request is created.
                map.put("orgID",InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }
        };
        RequestQueue requestQueue= Utility.getRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    private void setSpiner(final String[] result) {
        // The spinner shows the same name array the dialog uses, which keeps spinner positions
        // aligned with listEmployee.
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, result);
        sp_emp.setAdapter(adapter);
        sp_emp.setTitle("Select");
    }

    /**
     * Static so the framework can recreate it; on recreation it uses the no-argument constructor,
     * which leaves editText null.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        EditText editText;
        public DatePickerFragment(EditText editText) {
            this.editText = editText;
        }

        /**
         * Used when the system restores the dialog; editText is then null and onDateSet writes
         * nothing.
         */
        public DatePickerFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens on the current date, not on the date already in the field.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog pickerDialog1=new DatePickerDialog(getActivity(), this, year, month, day);
            pickerDialog1.getDatePicker();
            return pickerDialog1;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker's month is zero-based, hence the +1, and "00" pads to two digits: day 5
            // with month index 0 gives 05/01/ followed by the year, the dd/MM/yyyy form the submit
            // handler parses.
            DecimalFormat formatter = new DecimalFormat("00");
            Double days= (double) day;
            Double months= (double) month+1;

            String date=formatter.format(days)+"/"+formatter.format(months)+"/"+year;
            if (editText == null) {
                return;
            }
            editText.setText(date);
        }
    }
}
