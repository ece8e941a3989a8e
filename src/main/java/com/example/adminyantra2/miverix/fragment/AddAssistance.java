/*
 * Shows a form for one assistant of the current organisation and lets the user create, update or
 * delete that assistant on the server. On start, getAssistance posts the org id. If the server
 * reports success, the first returned user fills the form and its id is kept in ASSISTANCE_ID;
 * otherwise the form is left in create mode. Submit runs validation then createUser, edit runs
 * validationEdit then editAssistance, delete asks for confirmation before deleteAssistance, and
 * change clears the form back to create mode. A successful create, update or delete swaps this
 * fragment for EmployeeList in the activity's frame container.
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddAssistance extends Fragment implements View.OnClickListener {

    Button btn_new;
    /**
     * Form inputs. edtCC is set from the country picker when tapped, and edtDesignation is read
     * only by the create path.
     */
    private EditText edtName,edtDesignation,edtCC, edtMobile, edtEmail;
    /**
     * Submit creates a new assistant, while edit, delete and change act on the one loaded into the
     * form. getAssistance and the change button decide which of them are visible.
     */
    private Button btnSubmit,btnEdit,btnDelete,btnChange;
    private TextInputLayout layoutName,  layoutEmail, layoutMobile;
    /**
     * Supplies localised texts by key for the field hints and the delete confirmation dialog.
     */
    private Database database;

    // Id of the assistant shown in the form, used for edit and delete requests
    private static String ASSISTANCE_ID = "NA";
    /**
     * Holds the assistants parsed from the last get response. Only entry 0 is shown in the form.
     */
    private ArrayList<Assistance> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_assistance, container, false);
        // Must exist before initView, which reads hint texts from it straight away.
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
        btnEdit = view.findViewById(R.id.btnEdit);
        btnDelete = view.findViewById(R.id.btnDelete);
        btnChange = view.findViewById(R.id.btnChange);
        layoutName = view.findViewById(R.id.layoutName);
        layoutEmail = view.findViewById(R.id.layoutEmail);
        layoutMobile = view.findViewById(R.id.layoutMobile);

        // The fragment itself listens to all five views, and onClick tells them apart by view id.
        edtCC.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnChange.setOnClickListener(this);


        // Hints are looked up by key in the local database. edtDesignation and the buttons keep
        // their layout texts.
        layoutName.setHint(database.getLanguage("20"));
        edtCC.setHint(database.getLanguage("23"));
        layoutMobile.setHint(database.getLanguage("24"));
        layoutEmail.setHint(database.getLanguage("25"));




        // The list must be created before getAssistance, because its response clears and refills
        // it.
        list = new ArrayList<>();
        // Loading starts as soon as the views are bound. Button visibility is settled only when
        // the response arrives.
        getAssistance();

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edtCC) {

            // A new picker is built on each tap. Its listener writes only the dial code into
            // edtCC, moves focus to the mobile field and closes the dialog.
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
            // Create path: all five fields must be non-empty.
            validation();
        }else if(v.getId()==R.id.btnEdit){
            // Edit path: sends the form values for the assistant whose id is held in
            // ASSISTANCE_ID.
            validationEdit();
        }else if(v.getId()==R.id.btnDelete){
            // The confirmation dialog cannot be cancelled by tapping outside it. Only the positive
            // button runs deleteAssistance; the negative button has no listener and just closes
            // the dialog.
            new AlertDialog.Builder(getContext()).setTitle(database.getLanguage("66")).setCancelable(false).setMessage( database.getLanguage("86") + "\n" + database.getLanguage("255")).setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteAssistance();
                }
            }).setNegativeButton(database.getLanguage("65"),null).show();
        }
        else if(v.getId()==R.id.btnChange){
            // Switches to create mode: submit becomes the only visible action and four fields are
            // cleared. Designation keeps its text, and ASSISTANCE_ID keeps the loaded id.
            btnSubmit.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnChange.setVisibility(View.GONE);
            edtName.setText("");
            edtEmail.setText("");
            edtCC.setText("");
            edtMobile.setText("");

        }
    }

    /**
     * Checks fields in a fixed order and flags only the first empty one. For example, with the
     * name filled and the country code empty, only edtCC shows an error and no request is sent.
     * Values are not trimmed, so a field holding just a space passes.
     */
    private void validation() {
        String name = edtName.getText().toString();
        String email = edtEmail.getText().toString();
        String cc = edtCC.getText().toString();
        String desig = edtDesignation.getText().toString();
        String mobile = edtMobile.getText().toString();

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
     * Uses the same ordered check as validation but over four fields. Designation is neither
     * checked nor passed on by the edit path.
     */
    private void validationEdit() {
        String name = edtName.getText().toString();
        String email = edtEmail.getText().toString();
        String cc = edtCC.getText().toString();
        String mobile = edtMobile.getText().toString();

        if (name.isEmpty()) {
            edtName.setError("enter Name");
        } else if (cc.isEmpty()) {
            edtCC.setError("Select Country");
        }else if (mobile.isEmpty()) {
            edtMobile.setError("Enter Mobile Number");
        } else if (email.isEmpty()) {
            edtEmail.setError("Enter Email");
        }else {
            editAssistance(name, cc, mobile, email);
        }

    }

    /**
     * Posts a new assistant with the org id from InternalStorage. The email is also sent as the
     * username, and the mobile number is sent in the password field.
     */
    private void createUser(String name, String cc, String mobile, String email,String desig) {
        // Progress spinner attached to the activity. Both the response callback and the failure
        // callback hide it.
        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();

        // The insert endpoint is set as Webi's default URL. This must happen before connect for
        // the post to reach that script.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_insert_assistance.php");
        // The request is configured with setRetryTimes(5) and a 15000 ms read timeout.
        Webi.with(getContext()).onResponse(new OnResponse() {
            @Override
            public void Response(String response, String where) {

                try {
                    // Hidden before parsing, so the spinner goes away even when the reply is not
                    // valid JSON.
                    loadingView.hide();
                    JSONObject myObj = new JSONObject(response);
                    // Only a status of success, in any letter case, counts. Any other status shows
                    // the server's message as a toast.
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        new AlertDialog.Builder(getContext()).setTitle("Created Successfully.").setCancelable(false).setMessage(
                                "SMS and Email has been sent to concerned staff and they can tap on LINK to download the Miverix Admin App.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Navigation waits until the user acknowledges the dialog.
                                replaceFragment();
                            }
                        }).show();
                    } else {
                        Toast.makeText(getContext(), myObj.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                    // Parse errors, such as a missing status or message key, are shown as a toast
                    // with the exception message.
                    showToast("Error: " + e.getMessage());
                }
            }
        }).setMethod(Methods.POST)
                .addPost("assistance_orgid", InternalStorage.getmInstance(getContext()).getOrgID())
                .addPost("assistance_name", name)
                .addPost("assistance_email", email)
                .addPost("assistance_countrycode", cc)
                .addPost("assistance_mobile", mobile)
                .addPost("assistance_username", email)
                .addPost("assistance_passward", mobile)
                .addPost("assistance_designation", desig)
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
     * Replaces the content of the activity's frame container with a new EmployeeList. Needs the
     * fragment to be attached, since getActivity supplies the fragment manager.
     */
    private void replaceFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, new EmployeeList());
        ft.commit();
    }

    /**
     * Loads the organisation's assistants with a Volley POST carrying orgID. On success the submit
     * button is hidden and entry 0 fills the form. On any other status, submit is shown and edit,
     * change and delete are hidden.
     */
    private void getAssistance() {

        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_assistance.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Hidden before the try block, so a parse failure still removes the spinner.
                loadingView.hide();
                try {
                    // Cleared first so that repeated loads do not pile up entries.
                    list.clear();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        btnSubmit.setVisibility(View.GONE);
                        JSONArray jsonArray = myObj.getJSONArray("users");
                        for (int count = 0; count < jsonArray.length(); count++) {
                            JSONObject object = jsonArray.getJSONObject(count);
                            Assistance employee = new Assistance();
                            // Only the first user's id is kept. For example, users with ids 7 and
                            // 9 leave ASSISTANCE_ID at 7 and the form showing user 7. The field is
                            // static, so every instance of this fragment shares the value until
                            // the next load changes it.
                            if (count == 0) ASSISTANCE_ID = object.getString("assistance_id");
                            employee.setAssistance_id(object.getString("assistance_id"));
                            employee.setAssistance_name(object.getString("assistance_name"));
                            employee.setAssistance_countrycode(object.getString("assistance_countrycode"));
                            employee.setAssistance_mobile(object.getString("assistance_mobile"));
                            employee.setAssistance_email(object.getString("assistance_email"));
                            list.add(employee);
                        }
                        // The form is filled from list entry 0. Designation is not among the
                        // parsed fields, so edtDesignation is left untouched.
                        edtName.setText(list.get(0).getAssistance_name());
                        edtCC.setText(list.get(0).getAssistance_countrycode());
                        edtMobile.setText(list.get(0).getAssistance_mobile());
                        edtEmail.setText(list.get(0).getAssistance_email());

                    } else {
                        btnSubmit.setVisibility(View.VISIBLE);
                        btnEdit.setVisibility(View.GONE);
                        btnChange.setVisibility(View.GONE);
                        btnDelete.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parse failure shows no message.
                    e.fillInStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                // Network and HTTP errors show the VolleyError's string form.
                showToast("Error Code: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the org id is read
                // from InternalStorage at send time.
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Deletes the assistant identified by ASSISTANCE_ID for the current organisation. If no load
     * has ever set that id, the initial value NA is sent.
     */
    private void deleteAssistance(){

        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_delete_at_assistance.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.hide();
                try {
                    // The list is emptied on any parsed reply, whether it reports success or not.
                    list.clear();
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {

                        showToast(myObj.getString("message"));
                        // On success the server's message is shown, then the view returns to
                        // EmployeeList.
                        replaceFragment();
                    } else {
                        showToast(myObj.getString("message"));
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                    showToast("Error: " + e.getMessage());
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
                Map<String, String> map = new HashMap<>();
                map.put("assistance_orgid", InternalStorage.getmInstance(getContext()).getOrgID());
                // Read while the body is built, so the id current at send time is used.
                map.put("assistance_id",ASSISTANCE_ID);
                return map;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Updates the loaded assistant's name, email, mobile and country code. The id comes from
     * ASSISTANCE_ID, not from the form. The parameters are final because the anonymous request
     * reads them later, in getParams.
     */
    private void editAssistance(final String name, final String cc, final String mobile, final String email) {

        LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0).attachTo(getActivity());
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_update_assistance.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.hide();
                try {
                    JSONObject myObj = new JSONObject(response);
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        showToast(myObj.getString("message"));
                        // Returns to EmployeeList only on a success status. Otherwise the form
                        // stays as typed and the server's message is shown.
                        replaceFragment();

                    } else {
                        showToast(myObj.getString("message"));
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                    showToast("Error: " + e.getMessage());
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
                Map<String, String> map = new HashMap<>();
                map.put("assistance_name", name);
                map.put("assistance_email", email);
                map.put("assistance_mobile", mobile);
                map.put("assistance_countrycode", cc);

                map.put("assistance_id", ASSISTANCE_ID);
                map.put("assistance_orgid", InternalStorage.getmInstance(getContext()).getOrgID());
                return map;
            }
        };
        Utility.getRequestQueue(getContext()).add(stringRequest);

    }

    /**
     * Network callbacks can arrive after the fragment is detached, when getContext returns null.
     * In that case the toast is skipped.
     */
    private void showToast(String message) {
        if (getContext() == null) return;
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


}
