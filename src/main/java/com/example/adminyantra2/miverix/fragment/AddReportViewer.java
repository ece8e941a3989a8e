/*
 * Shows a form for adding a report viewer to the current organisation and posts it to the server.
 * Tapping the country code field opens a picker that fills in the dial code. Submit runs
 * validation, which calls createUser only when all five fields are filled. On a success status a
 * non-cancelable dialog appears, and its Ok button swaps this fragment for ReportViewerList in the
 * activity's frame container.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.countrypicker.CountryPicker;
import com.example.adminyantra2.miverix.countrypicker.CountryPickerListener;
import com.example.adminyantra2.miverix.model.Assistance;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the click listener for the country code field and the submit button, telling them apart
 * by view id in onClick.
 */
public class AddReportViewer extends Fragment implements View.OnClickListener {

    Button btn_new;
    /**
     * edtCC gets its value from the picker. Name, country code, mobile and email hints come from
     * the database, while edtDesignation keeps its layout hint.
     */
    private EditText edtName,edtDesignation,edtCC, edtMobile, edtEmail;
    private Button btnSubmit;
    private TextInputLayout layoutName,  layoutEmail, layoutMobile;
    private Database database;

    private static String ASSISTANCE_ID = "NA";
    private ArrayList<Assistance> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repot_viewer, container, false);
        // Must be created before initView, which reads hint texts from it by key.
        database = new Database(getContext());
        initView(view);
        return view;
    }

    private void initView(View view) {
        edtName = view.findViewById(R.id.edtName);
        edtDesignation = view.findViewById(R.id.edtDesignation);
        edtCC = view.findViewById(R.id.edtCC);
        edtMobile = view.findViewById(R.id.edtMobile);
        edtEmail = view.findViewById(R.id.edtEmail);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        layoutName = view.findViewById(R.id.layoutName);
        layoutEmail = view.findViewById(R.id.layoutEmail);
        layoutMobile = view.findViewById(R.id.layoutMobile);

        // Both views report clicks to this fragment.
        edtCC.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);


        layoutName.setHint(database.getLanguage("20"));
        edtCC.setHint(database.getLanguage("23"));
        layoutMobile.setHint(database.getLanguage("24"));
        layoutEmail.setHint(database.getLanguage("25"));

        list = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edtCC) {

            // A new picker is built on each tap. Its listener writes only the dial code into
            // edtCC, focuses the mobile field and closes the dialog.
            final CountryPicker picker = new CountryPicker();
            picker.setListener(new CountryPickerListener() {
                @Override
                public void onSelectCountry(String name, String code, String dialCode) {
                    edtCC.setText(dialCode);
                    edtMobile.requestFocus();
                    picker.dismiss();

                }
            });
            picker.show(getFragmentManager(), "COUNTRY_CODE_PICKER");
        } else if (v.getId() == R.id.btnSubmit) {
            validation();
        }
    }

    /**
     * Checks five fields in a fixed order and flags only the first empty one. For example, if
     * everything except designation is filled, only edtDesignation shows an error and nothing is
     * posted. Values are not trimmed, so a single space counts as filled.
     */
    private void validation() {
        String name = edtName.getText().toString();
        String email = edtEmail.getText().toString();
        String cc = edtCC.getText().toString();
        String mobile = edtMobile.getText().toString();
        String desig = edtDesignation.getText().toString();

        if (name.isEmpty()) {
            edtName.setError("enter Name");
        } else if (cc.isEmpty()) {
            edtCC.setError("Select Country");
        }else if (mobile.isEmpty()) {
            edtMobile.setError("Enter Mobile Number");
        } else if (email.isEmpty()) {
            edtEmail.setError("Enter Email");
        }else if (desig.isEmpty()) {
            edtDesignation.setError("Enter Designation");
        } else {
            createUser(name, cc, mobile, email,desig);
        }

    }

    /**
     * Posts the new report viewer through Webi with the org id from InternalStorage. The email is
     * also sent as the username, and the mobile number is sent in the password field. The request
     * uses setRetryTimes(5) and a 15000 ms read timeout.
     */
    private void createUser(String name, String cc, String mobile, String email,String desig) {
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        // Both the response callback and the failure callback hide this spinner.
        loadingView.show();

        // The insert endpoint is set as Webi's default URL, which must happen before connect is
        // called.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_insert_reportviewer.php");
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {

                try {
                    // Hidden before parsing, so the spinner goes away even if the reply is not
                    // valid JSON.
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    // A status of success, in any letter case, opens the dialog. Any other status
                    // shows the server's message.
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        new AlertDialog.Builder(getContext()).setTitle("Created Successfully.").setCancelable(false).setMessage(
                                "SMS and Email has been sent to concerned staff and they can tap on LINK to download the Miverix Admin App.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Navigation happens only after the user taps Ok.
                                replaceFragment();
                            }
                        }).show();
                    } else {
                        Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                    // Parse errors, such as a missing status or message key, show a fixed message
                    // instead of the exception text.
                    showToast("Could not create report viewer. Please try again.");
                }
            }
        }).setMethod(Methods.POST)
                .addPost("reportviewer_orgid", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("reportviewer_name", name)
                .addPost("reportviewer_email", email)
                .addPost("reportviewer_countrycode", cc)
                .addPost("reportviewer_mobile", mobile)
                .addPost("reportviewer_username", email)
                .addPost("reportviewer_passward", mobile)
                .addPost("reportviewer_designation", desig)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // Reached when the request finally fails. The numeric code is shown as a
                        // toast.
                        loadingView.hide();
                        Toast.makeText(getContext(), "code :" + code, Toast.LENGTH_SHORT).show();
                    }
                }).connect();

    }

    /**
     * Replaces the content of the activity's frame container with a new ReportViewerList. Needs
     * the fragment to be attached, since getActivity supplies the fragment manager.
     */
    private void replaceFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, new ReportViewerList());
        ft.commit();
    }

    /**
     * Skips the toast when the fragment is no longer attached and getContext returns null.
     */
    private void showToast(String message) {
        if (getContext() == null) return;
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


}
