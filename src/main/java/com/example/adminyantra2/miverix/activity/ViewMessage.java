/*
 * Shows one paging message: onCreate reads three string extras from the launching intent and hands
 * them, under new key names, to a PagingDetails fragment placed in R.id.frame. The fragment does
 * the actual display. A back press runs the default handling and then closes the activity.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.fragment.PagingDetails;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.miverix.R;

import java.util.ArrayList;

/**
 * Screen that shows one paging message by hosting a PagingDetails fragment in R.id.frame, fed from
 * the "message", "pagingID" and "receiverID" intent extras.
 */
public class ViewMessage extends AppCompatActivity {
    private TextView tvMessage, tvsender, tvdate, tvShowPdf, tvSentTo;
    private Button btnAttach, btnAdd;
    private RecyclerView recyclerView;
    private ArrayList<Employee> listEmployee;
    private Database database;
    private RecyclerView.Adapter mAdapter;
    String path = "";
    static String PDF_PATH = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_message);
        Intent intent = getIntent();
        // An extra missing from the intent comes through as null and is passed on unchanged.
        replaceFragment(intent.getStringExtra("message"), intent.getStringExtra("pagingID"), intent.getStringExtra("receiverID"));
    }

    /**
     * Renames the keys on the way: message becomes "MSG", pagingID becomes "P_ID" and the receiver
     * id becomes "reciverID". PagingDetails must read these exact names.
     */
    private void replaceFragment(String message, String pagingID, String reciverID) {
        Bundle bundle = new Bundle();
        bundle.putString("MSG", message);
        bundle.putString("P_ID", pagingID);
        bundle.putString("reciverID", reciverID);
        PagingDetails messageDetail = new PagingDetails();
        messageDetail.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, messageDetail);
        // This back stack entry would let one back press pop the fragment. onBackPressed then
        // finishes the activity anyway.
        ft.addToBackStack("fragment");
        ft.commit();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs right after the default handling, so a back press that only popped the
        // fragment still leaves the screen in one step.
        finish();
    }
}
