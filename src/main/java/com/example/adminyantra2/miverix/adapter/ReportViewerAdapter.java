/*
 * Shows report viewers as rows with name and mobile number, and lets the admin edit or delete each
 * one through the server. Edit opens a dialog filled from the row and checks that name, mobile and
 * email are not empty, then updateUser posts the fields. Delete asks for confirmation, then
 * deleteUser posts the id. Both requests send the organisation id from InternalStorage and show a
 * LoadingView while they wait. On a "success" status they ask the host fragment, cast to
 * ReportViewerList, to reload its list. Button and dialog labels come from Database.getLanguage,
 * looked up by string key.
 */
package com.example.adminyantra2.miverix.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.fragment.ReportViewerList;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.ReportViwer;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportViewerAdapter extends RecyclerView.Adapter<ReportViewerAdapter.Holder> {

    /**
     * The adapter keeps the caller's list reference and reads it on every bind, so the caller must
     * notify the adapter after it changes the list.
     */
    private ArrayList<ReportViwer> list;
    private Activity context;
    /**
     * This must be a ReportViewerList, because both success handlers cast it to call
     * getReportViewer; any other fragment throws ClassCastException on a successful update or
     * delete.
     */
    private Fragment fragment;
    /**
     * Built from the activity and used here only to look up label text by key.
     */
    private Database database;


    public ReportViewerAdapter(ArrayList<ReportViwer> recordList, Activity ctx, Fragment frg) {
        this.list = recordList;
        this.context = ctx;
        this.fragment = frg;
        database = new Database(ctx);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_repotviewer, parent, false);
        return new ReportViewerAdapter.Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // Only the name and mobile number are shown; email, country code and id are read from the
        // same item when Edit is tapped.
        holder.tvName.setText("Name : "+list.get(position).getReportviewer_name());
        holder.tvMob.setText("Mob. No.: "+list.get(position).getReportviewer_mobile());

        // Labels are fetched on every bind, so each row makes one getLanguage call per button.
        holder.btnDelete.setText(database.getLanguage("18"));
        holder.btnEdit.setText(database.getLanguage("16"));

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's current values so the dialog starts filled in. The country code
                // and id go to updateUser unchanged because the dialog has no field for them.
                editEmp(list.get(position).getReportviewer_name(),list.get(position).getReportviewer_mobile(),
                        list.get(position).getReportviewer_email(),list.get(position).getReportviewer_countrycode(),
                        list.get(position).getReportviewer_id());

            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is not cancelable, so only its buttons close it; the negative button
                // has no listener and just dismisses it.
                new AlertDialog.Builder(context)
                        .setTitle(database.getLanguage("66"))
                        .setCancelable(false)
                        .setMessage(database.getLanguage("86")+"\n"+database.getLanguage("255"))
                        .setPositiveButton(database.getLanguage("69"),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Runs only when the positive button is pressed.
                                        deleteUser(list.get(position).getReportviewer_id());
                                    }
                                })
                        .setNegativeButton(database.getLanguage("65"), null).show();

            }
        });
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the row at
     * the same position; position 3 never takes a holder built for position 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's two text views and two buttons once per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView tvName,tvMob;
        private Button btnEdit,btnDelete;

        public Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvMob = view.findViewById(R.id.tvMob);
            btnEdit = view.findViewById(R.id.btnEdit);
            btnDelete = view.findViewById(R.id.btnDelete);
        }
    }

    /**
     * Each call builds a new Dialog from dialog_edit_reportviewer.
     */
    void editEmp(String name, String mob, String email, String ccode,String rv_id) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_edit_reportviewer);
        dialog.setTitle("Edit Record Viewer");

        final EditText edtName = (EditText) dialog.findViewById(R.id.edtName);
        final EditText edtMobile = (EditText) dialog.findViewById(R.id.edtMobile);
        final EditText edtEmail = (EditText) dialog.findViewById(R.id.edtEmail);
        edtName.setText(name);
        edtMobile.setText(mob);
        edtEmail.setText(email);


        dialog.show();

        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String empname = edtName.getText().toString();
                String empemail = edtEmail.getText().toString();
                String empmob = edtMobile.getText().toString();

                // Checks run in the order name, mobile, email, and only the first empty field is
                // reported: an empty name and email gives only "Enter Name". Text made only of
                // spaces passes, since isEmpty is used without trimming.
                if (empname.isEmpty()) {
                    showToast("Enter Name");
                } else if (empmob.isEmpty()) {
                    showToast("Enter Mobile");
                } else if (empemail.isEmpty()) {
                    showToast("Enter Email");
                } else {
                    updateUser(empname,empmob,empemail,ccode,rv_id);
                    // The dialog closes only once the checks pass, so a failed check keeps the
                    // edits in place.
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * Posts the edited record as form parameters to api_update_reportviewer.php and expects a JSON
     * reply with "status" and "message".
     */
    private void updateUser(final String empname, final String empmob,
                            final String empemail, final String ccode, final String rv_id ) {
        // The spinner overlay is attached to the activity and hidden in both the response and
        // error callbacks, so it goes away on any reply.
        LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);

        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_update_reportviewer.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            String message = myObj.getString("message");
                            // Any other status shows the server's message. A malformed body or a
                            // missing "status" or "message" key lands in the catch.
                            if (status.equalsIgnoreCase("success")) {
                                // After a success the fragment fetches the list again, so the
                                // edited row shows the server's data.
                                showToast(message);
                                ((ReportViewerList) fragment).getReportViewer();
                            } else {
                                showToast(message);
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                            showToast("Update failed");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        // Network and HTTP failures show the VolleyError in its string form.
                        showToast("Error Code: " + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body; the keys are the field
                // names the server reads.
                Map<String, String> params = new HashMap<>();
                params.put("reportviewer_name", empname);
                params.put("reportviewer_id", rv_id);
                params.put("reportviewer_email", empemail);
                params.put("reportviewer_mobile", empmob);
                params.put("reportviewer_countrycode", ccode);
                params.put("reportviewer_orgid", InternalStorage.getmInstance(context).getOrgID());
                return params;
            }
        };
        // The app's one request queue sends it.
        Utility.getRequestQueue(context).add(stringRequest);

    }

    /**
     * Short toast on the activity, used for validation messages and server replies.
     */
    private void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts only the organisation id and the record id to api_delete_reportviewer.php.
     */
    private void deleteUser(final String rv_id) {

        LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);

        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_delete_reportviewer.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            // Only a "success" status reloads the list. Any other status, or a
                            // body that does not parse, leaves the list as it is and shows no
                            // message.
                            if (status.equalsIgnoreCase("success")) {
                                ((ReportViewerList) fragment).getReportViewer();
                            }

                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        showToast("Error Code: " + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("reportviewer_orgid", InternalStorage.getmInstance(context).getOrgID());
                params.put("reportviewer_id", rv_id);
                return params;
            }
        };
        // Queued on the same shared request queue as the update request.
        Utility.getRequestQueue(context).add(stringRequest);
    }
}
