/*
 * Lists deactivated employees, and each row offers to reactivate or delete that employee after a
 * confirmation dialog. onBindViewHolder wires each row's two buttons to dialogs whose positive
 * button calls activeEmployee or deleteEmployee with that row's user ID. Both requests POST the
 * organisation ID from InternalStorage together with the user ID, show a spinner while waiting,
 * and read a JSON reply carrying "status" and "message" fields. Results go back through the
 * CustomLitner given to the constructor, so the host screen can react. Dialog texts come from
 * keyed lookups in Database.
 */
package com.example.adminyantra2.miverix.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.example.adminyantra2.miverix.fragment.CustomLitner;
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

public class DeactivitedEmployeeAdapter extends RecyclerView.Adapter<DeactivitedEmployeeAdapter.RecordHolder> {
	private Database database;
	/**
	 * Rows are held by reference, so whoever changes this list must call the adapter's notify
	 * methods for the RecyclerView to match it.
	 */
	private ArrayList<Employee> list;
	/**
	 * Receives onSucess or onFail with the server message. Which of these calls happen differs by
	 * request, as noted on each method.
	 */
	private CustomLitner customLitner;
	/**
	 * Serves as the context for dialogs and toasts and as the host the spinner attaches to, so it
	 * must be an Activity and not just any Context.
	 */
	Activity context;
	
	public DeactivitedEmployeeAdapter(Activity context,ArrayList<Employee> list, CustomLitner customLitner) {
		this.list = list;
		this.customLitner = customLitner;
		this.context = context;
		// Used only to look up localized dialog strings by key.
		this.database = new Database(context);
	}
	
	@Override
	public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deactivate_emp, parent, false);
		return new RecordHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RecordHolder holder, final int position) {
		holder.tvName.setText(list.get(position).getName());
		holder.btnActive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog cannot be cancelled, so only its two buttons close it. The negative
				// button has no listener and just dismisses the dialog.
				new AlertDialog.Builder(context)
						.setTitle(database.getLanguage("66"))
						.setCancelable(false)
						.setMessage(database.getLanguage("265"))
						.setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// position is fixed when the row is bound, so the list must be
								// rebound after any change for this ID to still belong to the
								// clicked row.
								activeEmployee(list.get(position).getUserID());
							}
						})
						.setNegativeButton(database.getLanguage("68"), null)
						.show();
			}
		});
		holder.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context)
						.setTitle(database.getLanguage("66"))
						.setCancelable(false)
						.setMessage(database.getLanguage("86") + "\n" + database.getLanguage("255"))
						.setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Uses the same bind-time position as the activate dialog, with
								// the same rebinding rule.
								deleteEmployee(list.get(position).getUserID());
							}
						})
						.setNegativeButton(database.getLanguage("65"), null)
						.show();
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return list.size();
	}
	
	/**
	 * Looks up the row's views once, so binding does not repeat findViewById.
	 */
	public class RecordHolder extends RecyclerView.ViewHolder {
		private TextView tvName;
		private Button btnActive, btnDelete;
		
		public RecordHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.tvName);
			btnActive = itemView.findViewById(R.id.btnActive);
			btnDelete = itemView.findViewById(R.id.btnDelete);
		}
	}
	/**
	 * Reactivates the user through the Webi client rather than Volley. onSucess or onFail is
	 * called only when a reply arrives. If the transport fails after its retries, only the error
	 * code is toasted and the listener is not told.
	 */
	public void activeEmployee(String employee){
		LoadingView loadingView = new LoadingView.Builder(context)
				.setProgressColorResource(R.color.colorPrimaryDark)
				.setBackgroundColorRes(android.R.color.transparent)
				.setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
				.setCustomMargins(0, 100, 100, 0)
				.attachTo(context);
		loadingView.show();
		// The endpoint is set as WebiConfig's default URL before the request is built, because the
		// builder below sets no URL of its own.
		WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_active_employee.php");
		Webi.with(context)
				.onResponse(new OnResponse() {
					@Override
					public void Response(String response, String where) {
						// The spinner is hidden before parsing so it disappears even when the body
						// is not JSON or lacks status or message. Those cases are caught, toasted
						// and passed to onFail.
						loadingView.hide();
							try {
								JSONObject myObj = new JSONObject(response);
								if (myObj.getString("status").equalsIgnoreCase("success")) {
									Toast toast= Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
									customLitner.onSucess(myObj.getString("message"));
								} else {
									Toast toast= Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
									customLitner.onFail(myObj.getString("message"));
								}
							} catch (Exception E) {
								E.fillInStackTrace();
								showToast(String.valueOf(E));
								customLitner.onFail(String.valueOf(E));
							}
					}
				})
				.setMethod(Methods.POST)
				.addPost("orgID", InternalStorage.getmInstance(context).getOrgID())
				.addPost("userID", employee)
				.setRetryTimes(5).setReadTimeOut(15000)
				.setOnFailed(new OnFailed() {
					@Override
					public void failed(int CODE) {
						loadingView.hide();
						Toast toast= Toast.makeText(context, "ERROR CODE: " + CODE, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}).connect();
	}
	/**
	 * Deletes the user through the app's Volley queue. On success it only notifies the listener,
	 * without a toast. A non-success status, a parse error or a network error only shows a toast
	 * and never calls onFail.
	 */
	private void deleteEmployee(final String employee) {
		LoadingView loadingView = new LoadingView.Builder(context)
				.setBackgroundColorRes(android.R.color.transparent)
				.setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
				.setCustomMargins(0, 100, 100, 0)
				.attachTo(context);
		loadingView.show();
		// Volley delivers both listeners on the main thread, so hiding the spinner and showing
		// toasts from them is allowed.
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				Constant.baseURL + "api_delete_employee.php",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						loadingView.hide();
						try {
							JSONObject myObj = new JSONObject(response);
							if (myObj.getString("status").equalsIgnoreCase("success")) {
								customLitner.onSucess(myObj.getString("message"));
							} else {
								Toast toast= Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						} catch (Exception E) {
							E.fillInStackTrace();
							showToast(String.valueOf(E));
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
			// Volley calls getParams when it sends the request and form-encodes the map as the
			// POST body.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("orgID", InternalStorage.getmInstance(context).getOrgID());
				params.put("userID", employee);
				return params;
			}
		};
		// The app's one request queue sends it.
		Utility.getRequestQueue(context).add(stringRequest);
	}
	/**
	 * Deactivates a user through the shared Volley queue, with Volley's default retry policy
	 * because none is set here. A success or failure status is toasted and passed to the listener
	 * just as in activeEmployee. A body that cannot be parsed is caught without a toast or
	 * listener call.
	 */
	private void deactivatedEmployee(final String employee) {
		LoadingView loadingView = new LoadingView.Builder(context)
				.setProgressColorResource(R.color.colorPrimaryDark)
				.setBackgroundColorRes(android.R.color.transparent)
				.setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
				.setCustomMargins(0, 100, 100, 0)
				.attachTo(context);
		loadingView.show();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				Constant.baseURL + "api_deactivate_employee.php",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						loadingView.hide();
						try {
							JSONObject myObj = new JSONObject(response);
							if (myObj.getString("status").equalsIgnoreCase("success")) {
								Toast toast= Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								customLitner.onSucess(myObj.getString("message"));
							} else {
								Toast toast= Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								customLitner.onFail(myObj.getString("message"));
							}
						} catch (Exception E) {
							// Neither the spinner nor the listener gets any further signal here,
							// because the spinner was already hidden above.
							E.fillInStackTrace();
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
				params.put("orgID", InternalStorage.getmInstance(context).getOrgID());
				params.put("userID", employee);
				return params;
			}
		};
		// Adding the request to the queue is what starts it. Nothing is sent before this line.
		Utility.getRequestQueue(context).add(stringRequest);
	}
	/**
	 * A short toast at the default position, used for errors, unlike the centred toasts above.
	 */
	private void showToast(String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
	
	
}
