/*
 * Shows one paging message thread for an admin: it loads the thread's replies from the server into
 * a list and lets the admin send a reply or delete the thread. onCreateView reads the fragment
 * arguments and calls init, which wires the views and calls getMessageList when a network is
 * available. getMessageList, deleteMsg and sendReplay each show a loading view, POST to their own
 * endpoint through Webi and read a JSON reply whose "status" field chooses between the success
 * path and showing the server's "message". A successful reply reloads the list through
 * getMessageList, and a successful delete swaps this fragment for MessageDetail through replace.
 * Every request and click handler reads the "pagingID" argument, so the arguments bundle must be
 * set before the fragment is shown.
 */
package com.example.adminyantra2.miverix.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.adapter.MessageDetailResponseAdapter;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.Message;
import com.miverix.R;
import com.rw.loadingdialog.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagingMessageResponse extends Fragment implements View.OnClickListener {
    /**
     * Rows shown by the adapter; the same list object is cleared and refilled on each load, and a
     * new adapter is built around it each time.
     */
    private ArrayList<Message> list;
    private ImageView imgDelete;
    private TextView tvMsg;
    private RecyclerView message_list;
    private RecyclerView.Adapter mAdapter;
    /**
     * Used here only to look up a localized text by key for the no-network toast.
     */
    private Database database;
    private EditText chatbox;
    private ImageButton send;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The database is created before the try so it exists even when argument reading fails
        // below.
        View view = inflater.inflate(R.layout.paging_message_response, container, false);
        database = new Database(getContext());
        // Missing arguments make getArguments() return null and throw here. The catch then shows a
        // toast and returns the inflated view without calling init, so no click listeners are set
        // and no list is loaded.
        try{
            String title = getArguments().getString("name");
            ((DashboardActivity)getActivity()).setActionBarTitle(title);
            init(view);
        }catch (NullPointerException e){
            e.fillInStackTrace();
            Toast toast = Toast.makeText(getContext(), "Something went wrong.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        return view;
    }

    private void init(View v) {
        // The value under "pagingID" is the thread id that is sent to the list endpoint as
        // "pagingid".
        String userID = getArguments().getString("pagingID");
        tvMsg = v.findViewById(R.id.tvMsg);
        tvMsg.setText(getArguments().getString("MSG"));
        message_list = v.findViewById(R.id.message_list);
        chatbox = v.findViewById(R.id.chatbox);
        imgDelete = v.findViewById(R.id.imgDelete);
        send = v.findViewById(R.id.send);
        send.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        list = new ArrayList<>();
        // The layout manager must be set before any adapter is attached, or RecyclerView lays out
        // nothing.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        message_list.setLayoutManager(mLayoutManager);
        message_list.setItemAnimator(new DefaultItemAnimator());
        // The network is checked only on first load; without a connection the list stays without
        // an adapter until a later reload.
        if (isNetworkAvailable()) {
            getMessageList(userID);
        } else {
            Toast toast = Toast.makeText(getContext(), database.getLanguage("75"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void getMessageList(String userID) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        // The endpoint is set as a default on WebiConfig and not on the request, so each request
        // method sets it again just before building its own call.
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_paging_list_msg.php");
        Webi.with(getActivity())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            // Clearing first makes a reload, such as the one after a successful
                            // reply, replace the rows instead of appending to them.
                            list.clear();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int count = 0; count < jsonArray.length(); count++) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Message message = new Message();
                                    message.setMessage(object.getString("msg"));
                                    // The server sends "yyyy-MM-dd HH:mm" and the list shows
                                    // "dd/MM/yyyy HH:mm"; only the order of day, month and year
                                    // changes, and hours and minutes pass through as they are.
                                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // set your input format
                                    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                    Date newDate = null;
                                    // A row whose date cannot be parsed throws and abandons the
                                    // whole loop. The list is then shown empty with a message.
                                    newDate = (Date) input.parse(object.getString("date"));
                                    String date = output.format(newDate);
                                    message.setDate(date);
                                    // The sender id is stored as the message type, which lets the
                                    // adapter tell the two sides of the conversation apart.
                                    message.setType(object.getString("senderID"));
                                    message.setReciverRole(object.getString("receiverRole"));
                                    list.add(message);
                                }
                                mAdapter = new MessageDetailResponseAdapter(list);
                                message_list.setAdapter(mAdapter);
                            } else {
                                // On a non-success status an adapter is still attached, so the
                                // view shows the cleared, empty list next to the server's message.
                                mAdapter = new MessageDetailResponseAdapter(list);
                                message_list.setAdapter(mAdapter);
                                Toast toast = Toast.makeText(getActivity(), myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            // The list is cleared again because rows added before the exception
                            // would otherwise stay visible.
                            list.clear();
                            mAdapter = new MessageDetailResponseAdapter(list);
                            message_list.setAdapter(mAdapter);
                            showTost("Something went wrong.");
                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID() )
                .addPost("pagingid", userID)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // The loading view is hidden on failure too, or the spinner would stay
                        // over the screen.
                        loadingView.hide();
                        Toast toast = Toast.makeText(getActivity(), "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id decides the action.
        if (v.getId() == R.id.imgDelete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Are you sure ?")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The thread id is read from the arguments again at click time, not
                            // kept in a field.
                            deleteMsg(getArguments().getString("pagingID"));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.setTitle("Alert");
            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.setCancelable(false);
            alert.show();
        } else if (v.getId() == R.id.send) {
            String msg = chatbox.getText().toString().trim();
            // The trimmed text is only used for this empty check, so input that is only spaces is
            // rejected while the text sent below keeps its spaces.
            if (msg.isEmpty()) {
                chatbox.setError("Please enter message.");
            } else {
                sendReplay(getArguments().getString("pagingID"), chatbox.getText().toString(), getArguments().getString("reciverID"));
            }
        }
    }

    public void deleteMsg(final String pagingId) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_delete_name_msg.php");
        // The builder is given the context here, while the other two requests pass the activity.
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            String msg = myObj.getString("message");
                            // The server message is shown in both branches; only success also
                            // navigates away.
                            if (status.equalsIgnoreCase("success")) {
                                showTost(msg);
                                // Once the thread is deleted this screen no longer has content, so
                                // it is replaced by the message overview.
                                replace();
                            } else {
                                showTost(msg);
                            }
                        } catch (Exception e) {
                            // A malformed reply is swallowed here, so the admin sees no message
                            // when the JSON cannot be read.
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("id", pagingId)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int errorCode) {
                        loadingView.hide();
                        showTost("ERROR CODE: " + errorCode);
                    }
                })
                .connect();
    }

    /**
     * Builds a MessageDetail with the same "name" and "userID" arguments and puts it in R.id.frame
     * in place of this fragment, without adding it to the back stack.
     */
    public void replace() {
        Bundle bundle = new Bundle();
        bundle.putString("name", getArguments().getString("name"));
        bundle.putString("userID", getArguments().getString("userID"));
        MessageDetail messageDetail = new MessageDetail();
        messageDetail.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, messageDetail);
        ft.commit();
    }

    /**
     * Posts the reply together with the sender and receiver roles and the device time zone from
     * Constant; the roles are fixed as "admin" to "staff".
     */
    public void sendReplay(final String pagingId, String msg, String reciverID) {
        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_paging_response.php");
        Webi.with(getActivity())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            String msg = myObj.getString("message");
                            if (status.equalsIgnoreCase("success")) {
                                // The text box is cleared only on success, so a failed send keeps
                                // the typed text for another try.
                                chatbox.setText("");
                                // Reloading with the same paging id fetches the thread again so
                                // the new reply shows up with the server's date.
                                getMessageList(pagingId);
                                showTost(msg);
                            } else {
                                showTost(msg);
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                })
                .setMethod(Methods.POST)
                .addPost("pagingid", pagingId)
                .addPost("orgID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("senderID", InternalStorage.getmInstance(getActivity()).getOrgID())
                .addPost("senderRole", "admin")
                .addPost("msg", msg)
                .addPost("timezone", Constant.getTimeZone())
                .addPost("receiverID", reciverID)
                .addPost("receiverRole", "staff")
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int errorCode) {
                        loadingView.hide();
                        showTost("ERROR CODE: " + errorCode);
                    }
                })
                .connect();
    }

    /**
     * Returns early when the fragment is no longer attached, because a network callback can arrive
     * after the screen has been left and getActivity() would then be null.
     */
    private void showTost(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
