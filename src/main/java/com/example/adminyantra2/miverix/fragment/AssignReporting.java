/*
 * Shows a list of report parameter names in a RecyclerView and lets the user add new ones.
 * onCreateView opens the Database and sets the host activity's title from a language string. It
 * then calls initView, which wires the views, seeds the list with six entries and attaches the
 * adapter. Each tap on the submit button appends the typed text as a new entry and clears the
 * field. The list lives only in memory and is rebuilt whenever the view is recreated.
 */
package com.example.adminyantra2.miverix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.AssignReprotingAdapter;
import com.example.adminyantra2.miverix.model.AssignReportingModel;
import com.example.adminyantra2.miverix.model.Database;
import com.miverix.R;

import java.util.ArrayList;

public class AssignReporting  extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private ArrayList<AssignReportingModel> list;
    private AppCompatEditText edtParam;
    private Button btnSubmit;
    private Database database;

    public AssignReporting(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_assign_reproting,container,false);
        this.database=new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("42"));
        initView(view);
        return view;
    }

    private void initView(View view) {

        recyclerView=(RecyclerView)view.findViewById(R.id.list);
        edtParam=(AppCompatEditText)view.findViewById(R.id.edtParam);
        btnSubmit=(Button)view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // A fresh list is built each time the view is created, so entries added by earlier taps
        // are dropped when the view is recreated.
        list=new ArrayList<>();
        AssignReportingModel assignReportingModel=new AssignReportingModel();
        assignReportingModel.setParamName("Name");
        list.add(assignReportingModel);

        AssignReportingModel assignReportingModel1=new AssignReportingModel();
        assignReportingModel1.setParamName("Address");
        list.add(assignReportingModel1);

        AssignReportingModel assignReportingModel2=new AssignReportingModel();
        assignReportingModel2.setParamName("rr");
        list.add(assignReportingModel2);


        AssignReportingModel assignReportingModel3=new AssignReportingModel();
        assignReportingModel3.setParamName("Namfgfe");
        list.add(assignReportingModel3);

        AssignReportingModel assignReportingModel4=new AssignReportingModel();
        assignReportingModel4.setParamName("Nggfhghame");
        list.add(assignReportingModel4);

        AssignReportingModel assignReportingModel5=new AssignReportingModel();
        assignReportingModel5.setParamName("Namnhghhe");
        list.add(assignReportingModel5);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // This list field is handed to the adapter here; onClick appends to the same field and
        // then notifies the adapter.
        mAdapter = new AssignReprotingAdapter(list);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {

        // Only the submit button is registered with this listener, and other ids fall through with
        // no effect.
        switch (v.getId()) {
            case R.id.btnSubmit:
                AssignReportingModel assignReportingModel=new AssignReportingModel();
                // The text is read before the field is cleared below, and an empty field still
                // adds an entry with an empty name.
                assignReportingModel.setParamName(edtParam.getText().toString());
                list.add(assignReportingModel);
                mAdapter.notifyDataSetChanged();
                edtParam.setText("");
        }

    }
}
