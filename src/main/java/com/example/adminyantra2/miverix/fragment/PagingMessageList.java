/*
 * Lists the organisation's employees and opens a per-employee screen chosen by the "type"
 * argument. At view creation the fragment sets the action bar title and prepares the list. If a
 * connected network is present, it fetches the employees; otherwise it shows a warning dialog and
 * makes no request. The fetch uses the Webi library to POST orgID to the employee-list endpoint.
 * Each user's fullName and userID become one row. Tapping a row calls showDialog, which opens
 * MessageDetail for type "1" or PendingLeave for type "2", or shows a warning dialog for any other
 * type. Dialog texts come from Database.getLanguage by string key.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.PagingMessageAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagingMessageList extends Fragment {

    private RecyclerView employee_list;
    private int position;
    private RecyclerView.Adapter mAdapter;
    private ArrayList<Employee> list;
    private Database database;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paging_massage_list, container, false);
        // The database is created first because both warning dialogs read their title, message and
        // button text from it.
        database = new Database(getContext());
        ((DashboardActivity)getActivity()).setActionBarTitle("MiveRix");
        employee_list = (RecyclerView) view.findViewById(R.id.employee_list);
        list = new ArrayList<>();
        employee_list.setHasFixedSize(true);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        employee_list.setLayoutManager(mLayoutManager);
        employee_list.setItemAnimator(new DefaultItemAnimator());

        // Connectivity is checked only once, when the view is created. Dismissing the warning does
        // not retry the fetch.
        if (isNetworkAvailable()){
            getEmployeeList();
        }else {
            showMessage();
        }

        return view;
    }

    private void showMessage() {
        // The dialog cannot be cancelled by tapping outside it or pressing Back, so the positive
        // button is the only way to close it.
        new AlertDialog.Builder(getContext())
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage("75"))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }


    private void getEmployeeList() {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();

        // The request below sets no URL of its own, so it depends on this default being set before
        // connect.
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL+"api_get_employeelist1.php");

        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            // The list is cleared before it is refilled, so a repeated reply
                            // replaces the rows instead of appending duplicates.
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");

                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("users");

                                for (int count = 0; count < jsonArray.length(); count++){
                                    JSONObject object = jsonArray.getJSONObject(count);

                                    Employee employee = new Employee();
                                    // Each user must carry both fullName and userID. A missing key
                                    // throws, ends the loop, and leads to the catch toast without
                                    // setting an adapter.
                                    employee.setName(object.getString("fullName"));
                                    employee.setUserID(object.getString("userID"));
                                    list.add(employee);
                                }

                                mAdapter = new PagingMessageAdapter(list, new PagingMessageAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Employee player) {
                                        // The "type" argument is read at click time, so the
                                        // arguments bundle must still hold it when a row is
                                        // tapped.
                                        showDialog(player.getName(), player.getUserID(), getArguments().getString("type"));
                                    }
                                });
                                employee_list.setAdapter(mAdapter);

                            } else {
                                // A non-success status shows the same centred toast as a parse
                                // failure, so the two cases look identical to the user.
                                Toast toast = Toast.makeText(getContext(),
                                        "No employee found.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                            // Only the failure path guards against a detached fragment. The
                            // success and non-success paths use the context directly.
                            if (getContext() != null) {
                                Toast toast = Toast.makeText(getContext(),
                                        "No employee found.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int i) {
                        loadingView.hide();
                        Toast toast = Toast.makeText(getContext(), "ERROR CODE: " + i, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }

    private void showDialog(final String name, final String userID, String pos) {
        // The type "1" opens MessageDetail and "2" opens PendingLeave, each given the same name
        // and userID arguments and added to the back stack. Any other value, such as "3", only
        // shows the warning dialog.
        if (pos.equalsIgnoreCase("1")){
            Bundle bundle=new Bundle();
            bundle.putString("name",name);
            bundle.putString("userID",userID);

            MessageDetail messageDetail = new MessageDetail();
            messageDetail.setArguments(bundle);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame, messageDetail);
            ft.addToBackStack("fragment");
            ft.commit();

        }else if (pos.equalsIgnoreCase("2")){
            Bundle bundle=new Bundle();
            bundle.putString("name",name);
            bundle.putString("userID",userID);

            PendingLeave messageDetail = new PendingLeave();
            messageDetail.setArguments(bundle);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame, messageDetail);
            ft.addToBackStack("fragment");
            ft.commit();
        }else {
            new AlertDialog.Builder(getContext())
                    .setTitle(database.getLanguage("66"))
                    .setIcon(R.drawable.ic_warning)
                    .setCancelable(false)
                    .setMessage(database.getLanguage("248"))
                    .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null test must
        // come before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



}
