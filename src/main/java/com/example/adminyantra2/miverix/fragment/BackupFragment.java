/*
 * Shows a backup screen whose single button opens DocumentBrowser on a server URL built from the
 * stored customer ID, email and orgID. The connectivity check runs once when the view is created:
 * online it fills the size label, and offline it shows a warning dialog, while the button is wired
 * either way.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;

public class BackupFragment extends Fragment implements View.OnClickListener{

    private TextView tvDate,tvAutoSize;
    private Button btnBackUp;

    private Database database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backup, container, false);

        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("11"));

        tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvAutoSize = (TextView) view.findViewById(R.id.tvAutoSize);
        btnBackUp = (Button) view.findViewById(R.id.btnBackUp);

        btnBackUp.setOnClickListener(this);
        // The button text and the action bar title use the same language key.
        btnBackUp.setText(database.getLanguage("11"));

        if (isNetworkAvailable()) {
            tvDate.setText(database.getLanguage("162") + "12/07/2018 12:20");
            tvDate.setVisibility(View.GONE);
            tvAutoSize.setText(database.getLanguage("163"));

        } else {
            showDialog();
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Compares the view instance itself rather than its id, so only this fragment's button
        // triggers the action.
        if (v == btnBackUp) {

            Intent i = new Intent(getContext(), DocumentBrowser.class);
            // Each value goes through Uri.encode, so characters such as @ or & in the email cannot
            // split the query string.
            i.putExtra("URL", Constant.baseURL + "api_get_leave_excelmail.php?" +
                    "customer_id="+Uri.encode(InternalStorage.getmInstance(getContext()).getCustomerID())+
                    "&username="+ Uri.encode(InternalStorage.getmInstance(getContext()).getEmail())+
                    "&orgID="+Uri.encode(InternalStorage.getmInstance(getContext()).getOrgID()));
            startActivity(i);

        }
    }

    /**
     * Non-cancelable warning whose only button closes it; the screen stays open behind it.
     */
    private void showDialog() {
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
     * Reads the active network through the host activity, so it needs the fragment to be attached,
     * as it is in onCreateView.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
