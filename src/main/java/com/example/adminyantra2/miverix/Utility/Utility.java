/*
 * Static helpers for an admin Android app: a connectivity check, one shared Volley queue, a
 * location fetch and a shift-time submission. getLocationList posts the organisation ID with
 * Volley and fills the list it returns once the reply arrives. submitShifTime posts three shift
 * start/end pairs through the Webi client and saves them in InternalStorage once the server
 * reports success. Both network helpers show a spinner on the calling activity and hide it on
 * either answer or failure. The values they return are read before the server replies, so callers
 * get the result through callbacks and shared state, not through the return value.
 */
package com.example.adminyantra2.miverix.Utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Location;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class   Utility {

    public final static int    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * True only when an active network exists and reports connected; with no active network,
     * getActiveNetworkInfo gives null and the method returns false.
     */
    public static boolean isNetworkAvailable(final Context ctx) {
        ConnectivityManager
                connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo
                activeNetworkInfo    = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Points at the list made by the most recent getLocationList call; each call replaces it, and
     * an earlier list keeps its own contents.
     */
    private static ArrayList<Location> locationList;

    /**
     * Created lazily by getRequestQueue and then kept for the life of the process.
     */
    private static RequestQueue requestQueue;

    /** The app's one request queue: its dispatcher threads start once and serve every request. */
    public static RequestQueue getRequestQueue(Context ctx) {
        if (requestQueue == null) {
            // Uses the application context, so the queue never holds on to the activity or other
            // context passed in.
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Starts the location fetch and shows a spinner over the activity until the server answers or
     * fails. The returned list is this call's own, and it is filled when the server answers.
     */
    public static ArrayList<Location> getLocationList(final Context ctx, final Activity activity) {
        final ArrayList<Location> locations = new ArrayList<Location>();
        // Keeps a static reference to this call's list; a later call swaps in its own list.
        locationList = locations;
        // The spinner is attached to the given activity, so that activity must still be showing
        // when the call is made.
        final LoadingView loadingView =
                new LoadingView.Builder(ctx).setProgressColorResource(R.color.colorPrimaryDark).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                        .setCustomMargins(0, 100, 100, 0).attachTo(activity);

        loadingView.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.baseURL + "api_get_multi_location.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", "#@###" + response);
                // Hides the spinner before parsing, so it goes away even if parsing throws below.
                loadingView.hide();
                try {
                    locations.clear();
                    JSONObject myObj = new JSONObject(response);

                    // Fills the list only when status equals "success" in any letter case, so
                    // "SUCCESS" also counts; any other status leaves the list empty.
                    if (myObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = myObj.getJSONArray("users");
                        // Each entry needs all five keys, because getString throws when a key is
                        // missing. The catch then stops the loop, so if the third entry lacks
                        // "latitude", only the first two locations are kept.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Location loc = new Location();
                            loc.setLocationID(object.getString("locationID"));
                            loc.setAddress(object.getString("address"));
                            loc.setLocation(object.getString("location"));
                            loc.setLatitude(object.getString("latitude"));
                            loc.setLongitude(object.getString("longitude"));


                            locations.add(loc);



                        }
                    }
                } catch (Exception ex) {
                    // Parse failures are only logged, and the caller sees whatever was added
                    // before the failure.
                    Log.e("Response", "Could not parse location response", ex);
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error this call's list stays empty.
                        loadingView.hide();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("orgID", InternalStorage.getmInstance(ctx).getOrgID());
                return map;
            }

        };

        getRequestQueue(ctx).add(stringRequest);

        // The request is asynchronous; the list is still empty here.
        return locations;
    }



    /**
     * Holds "success" or "error" from the last submission that finished, and null before any has
     * finished; all submitShifTime calls share it.
     */
    static String resultStr;

    /**
     * Sends the six shift times as form fields and reports the outcome through toasts, resultStr
     * and, on success, InternalStorage.
     */
    public static String submitShifTime(final Activity ctx, final String firstShiftFrom, final String firstShiftTo, final String secondShiftFrom, final String secondShiftTo, final String thirdShiftForm, final String thirdShifto) {

        final LoadingView loadingView =
                new LoadingView.Builder(ctx).setProgressColorResource(R.color.colorPrimaryDark).setBackgroundColorRes(android.R.color.transparent).setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                        .setCustomMargins(0, 100, 100, 0).attachTo(ctx);

        loadingView.show();
        // Sets the endpoint in Webi's shared config before the request is built; later Webi calls
        // in the process also use this default URL until it is changed.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_insert_shift_configurations.php");

        Log.d("TAG", "org id " + InternalStorage.getmInstance(ctx).getOrgID());
        Log.d("TAG", "emp id " + InternalStorage.getmInstance(ctx).getUserId());
        Log.d("firstShiftStartTime", firstShiftFrom);
        Log.d("firstShiftEndTime", firstShiftTo);
        Log.d("secondShiftStartTime", secondShiftFrom);
        Log.d("secondShiftEndTime", secondShiftTo);
        Log.d("thirdShiftStartTime", thirdShiftForm);
        Log.d("thirdShiftEndTime", thirdShifto);

        // Only the response callback parses JSON; transport failures go to the OnFailed handler
        // further down.
        Webi
                .with(ctx)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            Log.d("shift res", "#@###Response: " + response);
                            JSONObject myObj = new JSONObject(response);
                            final String status = myObj.getString("status");
                            // On success the same six values are saved locally, so the stored
                            // shifts match what the server accepted.
                            if (status.equalsIgnoreCase("success")) {
                                resultStr = "success";
                                InternalStorage.getmInstance(ctx).setFirstShiftTime(firstShiftFrom,firstShiftTo);
                                InternalStorage.getmInstance(ctx).setSecondShiftTime(secondShiftFrom,secondShiftTo);
                                InternalStorage.getmInstance(ctx).setTirdShiftStartTime(thirdShiftForm,thirdShifto);
                                // Prefixing "" turns the message into a CharSequence for makeText,
                                // so a message of "null" is shown as text.
                                Toast.makeText(ctx, ""+myObj.getString("message"), Toast.LENGTH_SHORT).show();

                            } else {
                                resultStr = "error";
                                // Server-side rejections show the server's own message in the
                                // centre of the screen.
                                Toast toast = Toast.makeText(ctx, myObj.getString("message"),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception ex) {
                            Log.e("shift res", "Could not parse shift response", ex);
                            // A reply that is not JSON or lacks "status" or "message" counts as an
                            // error.
                            resultStr = "error";
                            Toast.makeText(ctx, "Could not read server response", Toast.LENGTH_SHORT).show();
                        }
                    }
                })

                .setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(ctx).getOrgID())
                .addPost("firstShiftStartTime", firstShiftFrom)
                .addPost("firstShiftEndTime", firstShiftTo)
                .addPost("secondShiftStartTime", secondShiftFrom)
                .addPost("secondShiftEndTime", secondShiftTo)
                .addPost("thirdShiftStartTime", thirdShiftForm)
                .addPost("thirdShiftEndTime", thirdShifto)

                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int ERROR_CODE) {
                        // Hides the spinner and shows the numeric Webi error code, since no server
                        // message exists here.
                        loadingView.hide();
                        resultStr = "error";
                        Toast toast = Toast.makeText(ctx,"ERROR CODE: " + ERROR_CODE,
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
        // The request is asynchronous; this returns the result of the previous completed call.
        return resultStr;
    }
}
