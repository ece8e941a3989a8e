/*
 * Shows a dashboard with the organisation name and the user's full name from InternalStorage, card
 * captions read from Database by key, and cards that open other screens. Card clicks reach
 * onClick, which either swaps a new fragment into R.id.frame on the back stack or, for the backup
 * card, launches DocumentBrowser with a server address built from the stored customer, user and
 * org values.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;

public class RepotViewerDashboard extends Fragment implements View.OnClickListener {

    private CardView cardOutdoor,cardViewReports;
    private TextView tvNme,tvView,tvViewJob,tvViewReports,tvOutdoor,tvorgName;
    private Database database;
    public RepotViewerDashboard() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_repot_viewer_dashboard, container, false);
        ((DashboardActivity)getActivity()).setActionBarTitle("MiveRix App");
        intUI(view);
        return view;
    }

    private void intUI(View view) {
        database=new Database(getContext());
        tvorgName= (TextView) view.findViewById(R.id.tvorgName);
        // Both names come from stored InternalStorage values, not from a network call.
        tvorgName.setText(InternalStorage.getmInstance(getContext()).getOrgName());
        tvNme= (TextView) view.findViewById(R.id.tvNme);
        tvView= (TextView) view.findViewById(R.id.tvView);
        tvViewJob= (TextView) view.findViewById(R.id.tvViewJob);
        tvViewReports= (TextView) view.findViewById(R.id.tvViewReports);
        tvOutdoor= (TextView) view.findViewById(R.id.tvOutdoor);
        tvNme.setText(InternalStorage.getmInstance(getContext()).getFullName());

        cardViewReports= (CardView) view.findViewById(R.id.cardViewReports);
        cardViewReports.setOnClickListener(this);
        cardOutdoor= (CardView) view.findViewById(R.id.cardOutdoor);
        cardOutdoor.setOnClickListener(this);

        tvViewReports.setText(database.getLanguage("167"));
        tvOutdoor.setText(database.getLanguage("170"));
        // tvView and tvViewJob show the same text.
        tvView.setText(database.getLanguage("9"));
        tvViewJob.setText(database.getLanguage("9"));

    }

    /**
     * Adding the change to the back stack lets Back restore the dashboard; an attached activity is
     * needed for its fragment manager.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, fragment).addToBackStack("fragment");
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; a card reaches this method only if intUI registered
        // this fragment as its listener.
        if(v.getId()==R.id.cardEmployeeList){
            replaceFragment(new EmployeeList());
        }
        else if (v.getId()==R.id.cardAllocateLocation){
            replaceFragment(new StaffManagment());
        }
        else if (v.getId()==R.id.cardViewReports){
            replaceFragment(new ViewRecord());
        }
        else if (v.getId()==R.id.cardOutdoor){
            replaceFragment(new OutdoorReport());
        }
        else if (v.getId()==R.id.cardBackup){
            Intent intent =new Intent(getContext(), DocumentBrowser.class);
            // Each query value passes through Uri.encode, so characters such as & or spaces in the
            // stored email or IDs cannot split or break the query string.
            intent.putExtra("URL","https://app-backend.example/api/api_get_leave_excelmail.php?customer_id="+Uri.encode(InternalStorage.getmInstance(getContext()).getCustomerID())+"&username="+Uri.encode(InternalStorage.getmInstance(getContext()).getEmail())+"&orgID="+Uri.encode(InternalStorage.getmInstance(getContext()).getOrgID()));
            startActivity(intent);
        }
        else if (v.getId()==R.id.cardPaging){

        }
    }
}
