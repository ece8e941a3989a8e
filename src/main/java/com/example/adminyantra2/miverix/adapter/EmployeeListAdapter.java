/*
 * Shows one card per employee in a RecyclerView and turns the card's buttons into admin actions on
 * that employee. Each row's text comes from the Employee at its position and from translated
 * labels read through Database.getLanguage, and the employee's status decides which action buttons
 * appear. Confirm dialogs lead to server calls: activation goes through Webi, while email update,
 * deactivation and deletion are sent as Volley POSTs on a shared queue, and each successful call
 * asks the owning EmployeeList fragment to reload its employees. Location picks go out through the
 * SetLocation callback, and team assignment opens AssignTeam.
 */
package com.example.adminyantra2.miverix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import com.example.adminyantra2.miverix.activity.AssignTeam;
import com.example.adminyantra2.miverix.fragment.EditEmployee;
import com.example.adminyantra2.miverix.fragment.EmployeeList;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.Employee;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Binds Employee objects to adapter_employee_list cards and runs the per-employee admin actions
 * behind their buttons.
 */
public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.Holder> {
    /**
     * Rows shown, indexed directly by adapter position; setUser swaps in a different list.
     */
    private ArrayList<Employee> list;
    /**
     * Used as the Context for dialogs, toasts and request queues, and as the Activity that each
     * LoadingView is attached to and that starts AssignTeam.
     */
    private Activity context;
    /**
     * Must be an EmployeeList at runtime: the edit and reset handlers and every successful server
     * response cast it to that type to navigate or reload, and any other Fragment would throw
     * ClassCastException there.
     */
    private Fragment fragment;
    /**
     * Source of every translated label; the string ids passed to getLanguage are used only as
     * lookup keys.
     */
    private Database database;
    /**
     * May be null; the location button then does nothing when tapped.
     */
    private SetLocation mCallback;

    //initiate constructor
    public EmployeeListAdapter(ArrayList<Employee> list, Activity context, Fragment fragment,SetLocation mCallback) {
        this.list = list;
        this.context = context;
        this.fragment = fragment;
        this.mCallback = mCallback;
        // Created once from the Activity and reused for every label lookup in onBindViewHolder.
        this.database = new Database(context);
    }


    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it show up on
     * the next bind; notifyDataSetChanged redraws every row because no finer change is known.
     */
    public void setUser(ArrayList<Employee> ar) {
        this.list = ar;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's root params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_employee_list, parent, false);
        return new Holder(v);
    }

    // every row gets its own view type, so holders are only reused for the same position
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {

        // Only the last row hides the view with id view, e.g. position 4 in a five-item list;
        // other rows leave it as the layout sets it.
        if (position == list.size() -1 ) {
            holder.v.setVisibility(View.INVISIBLE);
        }

        // Numbering is 1-based: position 0 prints Serial Number : 1.
        holder.tvSerialNo.setText("Serial Number : " +(position+1));
        // Each label is looked up by its string key on every bind rather than once per holder.
        holder.tvNameLabel.setText(database.getLanguage("14"));
        holder.tvName.setText(list.get(position).getName());
        holder.tvDesignationLabel.setText(database.getLanguage("15"));
        holder.btnDeactivated.setText(database.getLanguage("262"));
        holder.btnDelete.setText(database.getLanguage("18"));
        holder.btnEditEmail.setText(database.getLanguage("356"));
        holder.tvDesignation.setText(list.get(position).getDesignation());
        holder.tvEmployeeID.setText(database.getLanguage("13"));
        holder.tvEmpID.setText(list.get(position).getEmpID());

        //status check
        if (list.get(position).getStatus().equals("active")) {
            // Status must equal active exactly, case-sensitive; anything else, e.g. Active or
            // inactive, takes the else branch. An active row shows Edit and Deactivate, while an
            // inactive one shows Activate instead.
            holder.tvStatus.setText(database.getLanguage("263") + ": " + database.getLanguage("261"));
            holder.tvStatus.setTextColor(Color.BLUE);
            holder.btnEdit.setVisibility(View.VISIBLE);
            holder.btnReset.setVisibility(View.GONE);
            holder.btnLocation.setVisibility(View.GONE);
            holder.btnTeam.setVisibility(View.GONE);
            holder.btnDeactivated.setVisibility(View.VISIBLE);
            holder.btnActive.setVisibility(View.GONE);
        } else {
            // Inactive rows get the same prefix joined by ': ' but a different status word and red
            // text.
            holder.tvStatus.setText(database.getLanguage("263") + ": " + database.getLanguage("262"));
            holder.tvStatus.setTextColor(Color.RED);
            holder.btnEdit.setVisibility(View.GONE);
            holder.btnReset.setVisibility(View.GONE);
            holder.btnLocation.setVisibility(View.GONE);
            holder.btnDeactivated.setVisibility(View.GONE);
            holder.btnTeam.setVisibility(View.GONE);
            holder.btnActive.setVisibility(View.VISIBLE);
        }


        // Edit passes a new EditEmployee and the row's userID to EmployeeList.replace.
        holder.btnEdit.setText(database.getLanguage("16"));
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EmployeeList) fragment).replace(new EditEmployee(), list.get(position).getUserID());
            }
        });


        holder.btnReset.setText(database.getLanguage("17"));
        holder.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every confirm dialog here is non-cancelable, so back or an outside tap cannot
                // close it; only the positive button acts, and the null negative listener just
                // dismisses the dialog.
                new AlertDialog.Builder(context)
                        .setTitle(database.getLanguage("66"))
                        .setCancelable(false)
                        .setMessage(database.getLanguage("88"))
                        .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((EmployeeList) fragment).resetEmployee(list.get(position).getUserID());
                            }
                        })
                        .setNegativeButton(database.getLanguage("68"), null)
                        .show();
            }
        });

        holder.btnLocation.setText(database.getLanguage("234"));
        holder.btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mCallback){
                    // The callback gets only the position; resolving it to an employee is left to
                    // the receiver.
                    mCallback.onSelectLocation(position);
                }
            }
        });

        holder.btnActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle(database.getLanguage("66"))
                        .setCancelable(false)
                        .setMessage(database.getLanguage("265"))
                        .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Activation goes through activeEmployee, the one action here that
                                // uses Webi rather than Volley.
                                activeEmployee(list.get(position).getUserID());
                            }
                        })
                        .setNegativeButton(database.getLanguage("68"), null)
                        .show();
            }
        });

        // Team label is the translated prefix, a space, then the employee's name.
        holder.btnTeam.setText(database.getLanguage("201")+" "+list.get(position).getName());
        holder.btnTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AssignTeam receives the user through the extras userID and name.
                Intent i = new Intent(context, AssignTeam.class);
                i.putExtra("userID", list.get(position).getUserID());
                i.putExtra("name", list.get(position).getName());
                context.startActivity(i);
            }
        });

        holder.btnDeactivated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deactivation follows the same confirm pattern, and only the positive button
                // reaches deactivatedEmployee with this row's userID.
                new AlertDialog.Builder(context)
                        .setTitle(database.getLanguage("66"))
                        .setCancelable(false)
                        .setMessage(database.getLanguage("210"))
                        .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deactivatedEmployee(list.get(position).getUserID());
                            }
                        })
                        .setNegativeButton(database.getLanguage("65"), null)
                        .show();
            }
        });


        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete prompt appends a fixed English note on its own line after the
                // translated text.
                new AlertDialog.Builder(context)
                        .setTitle(database.getLanguage("66"))
                        .setCancelable(false)
                        .setMessage(database.getLanguage("86") + "\n(DATA of deleted staff can be seen in LIST OF DELETED STAFF)")
                        .setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteEmployee(list.get(position).getUserID());
                            }
                        })
                        .setNegativeButton(database.getLanguage("65"), null)
                        .show();
            }
        });

        holder.btnEditEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the email dialog prefilled with the row's current email and carries the
                // userID through to updateUser.
                editEmp(list.get(position).getEmail(),list.get(position).getUserID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once when the holder is created, so each bind only sets text,
     * visibility and listeners.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo;
        private AppCompatButton btnDelete;
        private AppCompatButton btnEditEmail;
        private TextView tvNameLabel;
        private TextView tvName;
        private TextView tvDesignationLabel;
        private TextView tvDesignation;
        private TextView tvEmployeeID;
        private TextView tvEmpID;
        private AppCompatButton btnEdit;
        private AppCompatButton btnReset;
        private AppCompatButton btnLocation;
        private AppCompatButton btnTeam;
        private AppCompatTextView tvStatus;
        private AppCompatButton btnActive;
        private AppCompatButton btnDeactivated;
        /**
         * View with id view, hidden on the last row.
         */
        private View v;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnEditEmail = itemView.findViewById(R.id.btnEditEmail);
            tvNameLabel = itemView.findViewById(R.id.tvNameLabel);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesignationLabel = itemView.findViewById(R.id.tvDesignationLabel);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvEmployeeID = itemView.findViewById(R.id.tvEmployeeID);
            tvEmpID = itemView.findViewById(R.id.tvEmpID);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnReset = itemView.findViewById(R.id.btnReset);
            btnLocation = itemView.findViewById(R.id.btnLocation);
            btnTeam = itemView.findViewById(R.id.btnTeam);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            btnActive = itemView.findViewById(R.id.btnActive);
            btnDeactivated = itemView.findViewById(R.id.btnDeactivated);
            v = itemView.findViewById(R.id.view);
        }
    }


    //active employee
    public void activeEmployee(final String employee) {
        // Indeterminate spinner over a transparent background, attached to the Activity; every
        // branch of both Webi callbacks hides it.
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();

        // The endpoint is given to WebiConfig as its default URL; the Webi builder below names no
        // URL of its own and posts orgID from InternalStorage plus the userID.
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_active_employee.php");
        Webi.with(context)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        loadingView.hide();
                        // A body that cannot be parsed, or that lacks "status" or "message", lands
                        // in the catch and a short error toast is shown.
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // status is compared ignoring case, so SUCCESS counts too; success and
                            // failure both show the server's message centred, and only success
                            // reloads the list.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                // get employee list
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                ((EmployeeList) fragment).getEmployeeList();
                            } else {
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            // The toast text is the exception's toString, i.e. its class name and
                            // message.
                            showToast("Error Code: " + e);
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
                .addPost("userID", employee)
                .setRetryTimes(5)         //for retry when timeout
                .setReadTimeOut(15000)    //read time out in milliseconds
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // The failure code Webi passes is shown raw in a centred toast after the
                        // spinner is hidden.
                        loadingView.hide();
                        Toast toast = Toast.makeText(context, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }).connect();


    }

    //Edit Content
    void editEmp(String email, String useID) {
        // Reuses the report viewer edit layout, hiding its name and mobile fields so only the
        // email box stays.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_edit_reportviewer);
        dialog.setTitle("Edit Email");
        EditText edtName = dialog.findViewById(R.id.edtName);
        EditText edtMobile = dialog.findViewById(R.id.edtMobile);
        final EditText edtEmail = dialog.findViewById(R.id.edtEmail);
        edtName.setVisibility(View.GONE);
        edtMobile.setVisibility(View.GONE);
        edtEmail.setText(email);
        dialog.show();
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String empemail = edtEmail.getText().toString();
                // Only an empty box is refused; whitespace such as a single space is sent as is,
                // and the dialog closes either way, also after the Enter Email toast.
                if (empemail.isEmpty()) {
                    showToast("Enter Email");
                } else {
                    updateUser(empemail, useID);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts the new email for one user. On success it shows the server's message and reloads the
     * list, while any other status shows the server's message alone.
     */
    private void updateUser(final String empemail, final String userID) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_update_email.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // getString throws if status or message is missing, which sends
                            // control to the catch and its toast.
                            final String status = myObj.getString("status");
                            final String message = myObj.getString("message");
                            if (status.equalsIgnoreCase("success")) {
                                showToast(message);
                                ((EmployeeList) fragment).getEmployeeList();
                            } else {
                                showToast(message);
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            showToast("Error Code: " + e);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingView.hide();
                        // VolleyError's toString is shown, covering timeouts, connection errors
                        // and non-success HTTP replies alike.
                        showToast("Error Code: " + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Only newemail and userID are posted; unlike deactivate and delete, no orgID goes
                // with this request.
                Map<String, String> map = new HashMap<String, String>();
                map.put("newemail", empemail);
                map.put("userID", userID);
                return map;
            }

        };

        // The app's one request queue sends it.
        Utility.getRequestQueue(context).add(stringRequest);
    }


    //Employee deactivated
    private void deactivatedEmployee(final String employee) {
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();

        // Same POST pattern as updateUser, against the deactivate endpoint.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_deactivate_employee.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // On success the list reload is started before the message toast, and
                            // the toast does not wait for it.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                ((EmployeeList) fragment).getEmployeeList();
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            showToast("Error Code: " + e);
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
                Map<String, String> map = new HashMap<String, String>();
                // orgID is read from InternalStorage when Volley builds the body, not when the
                // request is queued.
                map.put("orgID", InternalStorage.getmInstance(context).getOrgID());
                map.put("userID", employee);
                return map;
            }

        };

        Utility.getRequestQueue(context).add(stringRequest);

    }

    private void deleteEmployee(final String employee) {
        // Built like the other loaders but without a progress colour, so the spinner keeps
        // whatever colour LoadingView uses by default.
        final LoadingView loadingView = new LoadingView.Builder(context)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(context);
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_delete_employee.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingView.hide();
                        try {
                            JSONObject myObj = new JSONObject(response);
                            // A successful delete shows no message and only reloads the list; only
                            // a non-success status shows the server's text.
                            if (myObj.getString("status").equalsIgnoreCase("success")) {
                                ((EmployeeList) fragment).getEmployeeList();
                            } else {
                                Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            showToast("Error Code: " + e);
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
                Map<String, String> map = new HashMap<String, String>();
                map.put("orgID", InternalStorage.getmInstance(context).getOrgID());
                map.put("userID", employee);
                return map;
            }

        };

        Utility.getRequestQueue(context).add(stringRequest);

    }

    /**
     * Short toast at the default position, unlike the centred toasts built inline elsewhere.
     */
    private void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    //location select interface
    public interface SetLocation{
        /**
         * Called with the bound adapter position of the row whose location button was tapped.
         */
        void onSelectLocation(int position);
    }

}
