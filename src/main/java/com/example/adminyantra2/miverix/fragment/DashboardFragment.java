/*
 * Shows the admin dashboard, a set of cards whose labels come from the local Database by key and
 * whose visibility depends on the stored role. onCreateView creates the Database, sets the action
 * bar title through the host DashboardActivity, wires the views in initView and then posts the
 * device's ANDROID_ID to the server each time the view is created. Card clicks go through onClick.
 * It either swaps a child fragment into the activity's R.id.frame container with a back-stack
 * entry, opens DocumentBrowser with a report URL, or launches another installed package by name.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.kotlinmvvm.ui.SettingsFragment;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;

import java.util.HashMap;
import java.util.Map;

public class DashboardFragment extends Fragment implements View.OnClickListener {
    /**
     * Each card gets this fragment as its click listener in initView, and the role branch there
     * hides some of them.
     */
    private CardView cardEmployeeList, cardAllocateLocation, cardViewReports, cardOutdoor, cardBackup, cardPaging;
    private TextView tvCreate, tvEmployee, tvAllocate, tvLocation, tvView, tvViewReports, tvEdit, tvOutdoor, tvBackup, tvPaging, tvAnnouncement,
            tvTitle;
    /**
     * Assigned in onCreateView before initView runs, because setLabel reads every label text from
     * it.
     */
    private Database database;
    private LinearLayout layDummyLayout, layViewRepord;

    public DashboardFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Must come before initView, since initView calls setLabel, which dereferences database.
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle("MiveRix App");
        initView(view);
        String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The ANDROID_ID string is sent under the "imei" form key by sendImeiNumber.
        sendImeiNumber(android_id);

        return view;
    }

    /**
     * Launches a fixed external package with the stored password and user name as intent extras.
     * With no launch intent, it opens the package's store page only when getPackageInfo throws
     * NameNotFoundException, so an installed package without a launcher entry leads to no action.
     */
    void openApp1() {
        PackageManager manager = getActivity().getPackageManager();
        Intent i = manager.getLaunchIntentForPackage("com.yantramatic.taskmanagment");
        if (i != null) {
            // NEW_TASK starts the other app in its own task instead of on top of this one.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("MOBI_PASSWORD", InternalStorage.getmInstance(getContext()).getPassword());
            i.putExtra("MOBI_USER_NAME", InternalStorage.getmInstance(getContext()).getUserName());
            startActivity(i);
        } else {
            // Application not installed: redirect to play store
            try {
                getActivity().getPackageManager().getPackageInfo("com.yantramatic.taskmanagment", PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.yantramatic.taskmanagment")));
            }
        }
    }

    /**
     * Looks up one package's launch intent; if there is none, it checks a second package name and
     * opens that package's store page when it is not installed, then returns early. The final
     * startActivity is therefore reached only with a non-null intent carrying the stored
     * credentials and NEW_TASK.
     */
    void openApp() {
        PackageManager manager = getActivity().getPackageManager();
        Intent i = manager.getLaunchIntentForPackage("com.example.adminyantra2.miverix");
        if (i == null) {
            try {
                getActivity().getPackageManager().getPackageInfo("com.yantramatic.taskmanagmentapp", PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.yantramatic.taskmanagmentapp")));
            }
            return;
        } else {
            i.putExtra("MOBI_PASSWORD", InternalStorage.getmInstance(getContext()).getPassword());
            i.putExtra("MOBI_USER_NAME", InternalStorage.getmInstance(getContext()).getUserName());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(i);
    }

    /**
     * Starts an app by package name from any Context. A null context or a package with no launch
     * intent is only logged, so the caller gets no error back.
     */
    public static void openApp(Context context, String appPackageName) {
        if (context == null) {
            Log.e("<Class name>", "Context is null");
            return;
        }

        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(appPackageName);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Log.e("<Class name>", "Cannot start app, appPackageName:'" + appPackageName + "'");
        }
    }


    /**
     * To disply all compoinents views
     *
     * @param view
     */
    private void initView(View view) {
        // Every lookup assumes fragment_dashboard contains these ids; a missing card id would make
        // the following setOnClickListener call throw NullPointerException.
        layDummyLayout = (LinearLayout) view.findViewById(R.id.layDummyLayout);
        layViewRepord = (LinearLayout) view.findViewById(R.id.layViewRepord);
        cardEmployeeList = (CardView) view.findViewById(R.id.cardEmployeeList);
        cardEmployeeList.setOnClickListener(this);

        cardAllocateLocation = (CardView) view.findViewById(R.id.cardAllocateLocation);
        cardAllocateLocation.setOnClickListener(this);

        cardViewReports = (CardView) view.findViewById(R.id.cardViewReports);
        cardViewReports.setOnClickListener(this);

        cardOutdoor = (CardView) view.findViewById(R.id.cardOutdoor);
        cardOutdoor.setOnClickListener(this);

        cardBackup = (CardView) view.findViewById(R.id.cardBackup);
        cardBackup.setOnClickListener(this);

        cardPaging = (CardView) view.findViewById(R.id.cardPaging);
        cardPaging.setOnClickListener(this);

        // TextView

        tvCreate = (TextView) view.findViewById(R.id.tvCreate);
        tvEmployee = (TextView) view.findViewById(R.id.tvEmployee);
        tvAllocate = (TextView) view.findViewById(R.id.tvAllocate);
        tvLocation = (TextView) view.findViewById(R.id.tvLocation);
        tvView = (TextView) view.findViewById(R.id.tvView);
        tvViewReports = (TextView) view.findViewById(R.id.tvViewReports);
        tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        tvOutdoor = (TextView) view.findViewById(R.id.tvOutdoor);
        tvBackup = (TextView) view.findViewById(R.id.tvBackup);
        tvPaging = (TextView) view.findViewById(R.id.tvPaging);
        tvAnnouncement = (TextView) view.findViewById(R.id.tvAnnouncement);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);


        // Set Labels
        setLabel();
        // "assistance" must match exactly, while "senior_observer" matches in any letter case.
        // Assistance hides the report layout plus the outdoor, backup and paging cards. Senior
        // observer shows only the report layout and the view-reports card. Any other role keeps
        // every card and only hides the dummy layout.
        if (InternalStorage.getmInstance(getContext()).getROLE().equals("assistance")) {
            layDummyLayout.setVisibility(View.VISIBLE);
            layViewRepord.setVisibility(View.GONE);
            cardOutdoor.setVisibility(View.GONE);
            cardBackup.setVisibility(View.GONE);
            cardPaging.setVisibility(View.GONE);
        } else if (InternalStorage.getmInstance(getContext()).getROLE().equalsIgnoreCase("senior_observer")) {
            layDummyLayout.setVisibility(View.GONE);
            layViewRepord.setVisibility(View.VISIBLE);
            cardEmployeeList.setVisibility(View.GONE);
            cardAllocateLocation.setVisibility(View.GONE);
            cardOutdoor.setVisibility(View.GONE);
            cardBackup.setVisibility(View.GONE);
            cardPaging.setVisibility(View.GONE);
        } else {
            layDummyLayout.setVisibility(View.GONE);
        }
    }


    /**
     * To set Labels
     */
    private void setLabel() {
        // Each text comes from database.getLanguage with a fixed key string; the keys are lookup
        // ids, not the displayed values.
        tvCreate.setText(database.getLanguage("5"));
        tvEmployee.setText(database.getLanguage("6"));
        tvAllocate.setText(database.getLanguage("7"));
        tvLocation.setText(database.getLanguage("8"));
        tvView.setText(database.getLanguage("9"));
        tvViewReports.setText(database.getLanguage("167"));
        // tvEdit gets a single space instead of a looked-up label, so it stays laid out but shows
        // nothing.
        tvEdit.setText(" ");
        tvOutdoor.setText(database.getLanguage("404"));
        tvBackup.setText(database.getLanguage("11"));
        tvPaging.setText(database.getLanguage("309"));
        tvAnnouncement.setText(database.getLanguage("197"));
        tvTitle.setText(database.getLanguage("4"));
    }


    @Override
    public void onClick(View v) {
        // Dispatch is by view id. Only the six cards registered in initView use this listener, and
        // an id matching none of the branches does nothing.
        if (v.getId() == R.id.cardEmployeeList) {
            // Each branch goes through replaceFragment, so Back returns to this dashboard.
            replaceFragment(new EmployeeList());
        } else if (v.getId() == R.id.cardAllocateLocation) {
            replaceFragment(new StaffManagment());
        } else if (v.getId() == R.id.cardViewReports) {
            replaceFragment(new ViewRecord());
        } else if (v.getId() == R.id.cardOutdoor) {
            replaceFragment(new SettingsFragment());
        } else if (v.getId() == R.id.cardBackup) {
            Intent intent = new Intent(getContext(), DocumentBrowser.class);
            intent.putExtra("URL", Constant.baseURL + "api_get_leave_excelmail.php?customer_id=" + Uri.encode(InternalStorage.getmInstance(getContext()).getCustomerID()) + "&username=" + Uri.encode(InternalStorage.getmInstance(getContext()).getEmail()) + "&orgID=" + Uri.encode(InternalStorage.getmInstance(getContext()).getOrgID()));
            startActivity(intent);
        } else if (v.getId() == R.id.cardPaging) {
            // Uses the static overload, which only logs when the package cannot be launched.
            openApp(getContext(), "com.yantramatic.taskmanagmentapp");
        }

    }

    /**
     * To replace current Fragment on DashBoard
     *
     * @param fragment
     */

    private void replaceFragment(Fragment fragment) {
        // Replaces whatever occupies R.id.frame in the host activity and records the transaction
        // under the name "fragment", so popping the back stack restores the dashboard. commit is
        // asynchronous and throws IllegalStateException if called after the activity has saved its
        // state.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, fragment).addToBackStack("fragment");
        ft.commit();
    }

    /**
     * Sends a POST to update_imeinoadmin.php and does not wait for a result: success and error
     * callbacks are both empty, so the UI never depends on its outcome.
     */
    private void sendImeiNumber(final String android_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "update_imeinoadmin.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response is ignored
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error is ignored
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the form body, so orgID and userID are
                // read from InternalStorage at send time rather than when the request is queued.
                Map<String, String> params = new HashMap<>();
                params.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                params.put("userID", InternalStorage.getmInstance(getContext()).getUserId());
                params.put("imei", android_id);
                return params;
            }
        };
        // Queued on the shared queue from Utility; the request runs after onCreateView has already
        // returned.
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

}
