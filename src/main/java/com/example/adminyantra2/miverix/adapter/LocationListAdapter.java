/*
 * Lists saved locations, each row showing a name, a tappable address and a delete icon. Tapping
 * the address opens ViewLocation with the location's coordinates. Tapping delete asks for
 * confirmation in a dialog whose texts come from Database.getLanguage keys. deleteLocation then
 * posts the organisation and location IDs to the server. On a "success" status the owning
 * fragment, which must be a LocationList, reloads its data; otherwise the server's message is
 * toasted. The adapter never edits the list itself, so a deletion only shows up after that reload.
 */
package com.example.adminyantra2.miverix.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adminyantra2.miverix.Utility.Utility;
import com.example.adminyantra2.miverix.activity.ViewLocation;
import com.example.adminyantra2.miverix.fragment.LocationList;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.Holder> {
    private ArrayList<Location> list;
    private Activity context;
    private Fragment fragment;
    /**
     * Built from the activity in the constructor, and used in this class only to look up
     * translated dialog texts by key.
     */
    private Database database;

    public LocationListAdapter(ArrayList<Location> list, Activity context, Fragment fragment) {
        this.list = list;
        this.context = context;
        this.fragment = fragment;
        this.database = new Database(context);
    }

    @Override
    public LocationListAdapter.Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_location_dialog, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final LocationListAdapter.Holder holder, final int position) {
        holder.tvName.setText(list.get(position).getLocation());
        holder.tvAdress.setText(list.get(position).getAddress());

        // Sends the item's latitude and longitude under the keys "LAT" and "LAN", the same keys
        // MovementAdapter uses to open ViewLocation.
        holder.tvAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewLocation.class);
                intent.putExtra("LAT", list.get(position).getLatitude());
                intent.putExtra("LAN", list.get(position).getLongitude());
                context.startActivity(intent);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so the user must pick a button. The positive button sends the delete for
                // this row's location ID. The negative button has no listener and only closes the
                // dialog.
                new AlertDialog.Builder(context).setTitle(database.getLanguage("66")).setCancelable(false).setMessage(database.getLanguage("86") + "\n" + database.getLanguage("255")).setPositiveButton(database.getLanguage("69"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteLocation(list.get(position).getLocationID());
                    }
                }).setNegativeButton(database.getLanguage("65"), null).show();
            }
        });
    }

    /**
     * The employee parameter carries the location ID from the delete click. The loading view is
     * attached to the activity and stays shown until Volley calls back. Both the response and
     * error listeners hide it as their first step.
     */
    private void deleteLocation(final String employee) {
        final LoadingView loadingView = new LoadingView.Builder(context).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC).setCustomMargins(0, 100, 100, 0).attachTo(context);
        loadingView.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_delete_multi_location.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.hide();
                // A body that is not JSON, or that has no "status" or "message" field, ends in the
                // catch, and nothing more is shown to the user.
                try {
                    JSONObject myObj = new JSONObject(response);
                    // The status check ignores case. On success the fragment is cast to
                    // LocationList so it can reload, which means the fragment given to the
                    // constructor must be a LocationList. Any other status shows the server's
                    // "message" in a short toast centred on screen.
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        ((LocationList) fragment).getlocation();
                    } else {
                        Toast toast = Toast.makeText(context, myObj.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(context).getOrgID());
                map.put("locationID", employee);
                return map;
            }
        };
        // The app's one request queue sends it.
        RequestQueue requestQueue = Utility.getRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's name, address and delete views, looked up once per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imgDelete;
        private TextView tvAdress;

        public Holder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
            tvAdress = view.findViewById(R.id.tvAdress);
        }
    }
}
