/*
 * Lists paging messages for the admin, and lets the user delete a message or open its details.
 * onCreateView checks connectivity and calls getMessageList with the stored user ID when the role
 * is "senior_observer" and with the org ID otherwise. The "data" array of the reply becomes
 * Message rows in a new MessageDetailAdapter, which is given this fragment both as the fragment
 * and as the AssistanceListner. replace opens PagingDetails for one message, and onDelete asks for
 * confirmation before deleteMsg posts the id. A success reply to the delete reloads the list using
 * the same role rule. Each request sets its endpoint as the WebiConfig default URL just before it
 * is built.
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
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.adminyantra2.miverix.adapter.MessageDetailAdapter;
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

public class MessageDetail extends Fragment implements AssistanceListner{
    private TextView tvMessage;
    private RecyclerView message_list;
    private RecyclerView.Adapter mAdapter;
    /**
     * Shared with every MessageDetailAdapter created here, so clearing it also empties the rows of
     * the adapter on screen.
     */
    private ArrayList<Message> list;
    private String name,userID;
    private Database database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        View view = inflater.inflate(R.layout.paging_massage_list, container, false);
        database = new Database(getContext());

        message_list= (RecyclerView)view.findViewById(R.id.employee_list);
        list=new ArrayList<>();
        // Tells the RecyclerView that its own size does not depend on the adapter's contents,
        // which lets it skip relayout when rows change.
        message_list.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        message_list.setLayoutManager(mLayoutManager);
        message_list.setItemAnimator(new DefaultItemAnimator());
        // Without an active network no request is made and the list stays empty; the toast text
        // comes from a key lookup in the local Database.
        if (isNetworkAvailable()) {

            getMessageList((InternalStorage.getmInstance(getContext()).getROLE().equalsIgnoreCase("senior_observer")) ? InternalStorage.getmInstance(getContext()).getUserId() : InternalStorage.getmInstance(getContext()).getOrgID());
        } else {
            Toast toast = Toast.makeText(getContext(),
                    database.getLanguage("75"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        return view;
    }

    /**
     * The argument is posted under the key "orgID" whichever ID the caller chose, together with
     * the stored role read at call time.
     */
    private void getMessageList(final String userID) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        // The endpoint is set on the shared WebiConfig default rather than on this request, and
        // deleteMsg sets its own endpoint the same way, so each call sets it immediately before
        // building its request.
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_admin_paging.php");
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            // Cleared before parsing so a reload after a delete does not duplicate
                            // rows. It is also cleared when the status is not success, and the
                            // current adapter is told so.
                            list.clear();
                            if (mAdapter != null) mAdapter.notifyDataSetChanged();
                            JSONObject myObj = new JSONObject(response);
                            if(myObj.getString("status").equalsIgnoreCase("success")){
                                JSONArray jsonArray = myObj.getJSONArray("data");
                                int count = 0;
                                while (count < jsonArray.length()) {
                                    JSONObject object = jsonArray.getJSONObject(count);
                                    Message message = new Message();
                                    message.setMessage(object.getString("msg"));
                                    // The server's "flag" value is stored through setReplay, and
                                    // "reference_id" is kept alongside the message text.
                                    message.setReplay(object.getString("flag"));
                                    message.setReference_id(object.getString("reference_id"));
                                    // Turns "yyyy-MM-dd HH:mm" into "dd/MM/yyyy HH:mm". A date
                                    // that fails to parse throws and stops the whole list.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                    Date oneWayTripDate = formatter.parse(object.getString("date"));
                                    String date = output.format(oneWayTripDate);
                                    message.setDate(date);
                                    message.setPagingID(object.getString("pagingid"));
                                    // Every row gets the fixed receiver role "staff" and type
                                    // "Send"; neither comes from the reply.
                                    message.setReciverRole("staff");
                                    message.setType("Send");
                                    list.add(message);

                                    count++;
                                }
                               // A new adapter is built over the refilled list on each successful
                               // load instead of notifying the old one.
                               mAdapter = new MessageDetailAdapter(list,MessageDetail.this, getContext(), MessageDetail.this);
                                message_list.setAdapter(mAdapter);

                            }
                            else {
                                // The list was already cleared and the old adapter notified above,
                                // so after a non-success status the earlier rows are gone and only
                                // the server's message is shown.
                                Toast toast = Toast.makeText(getContext(),
                                        myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            }

                        } catch (Exception e) {
                            // Parse errors are swallowed without a message; rows added before the
                            // failure stay in the list, but no adapter is built for them and the
                            // adapter is not notified.
                            e.fillInStackTrace();
                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("orgID", userID)
                .addPost("role",InternalStorage.getmInstance(getActivity()).getROLE())
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        // The overlay is hidden first, and the toast is skipped when the fragment
                        // is already detached.
                        if (getContext() == null) return;
                        Toast toast = Toast.makeText(getContext(),
                                "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                })
                .connect();
    }
    /**
     * Needs an attached activity for getSystemService; getActiveNetworkInfo returns null when
     * there is no default network, which counts as unavailable here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * The message text, paging ID and receiver ID are passed to PagingDetails as arguments under
     * "MSG", "P_ID" and "reciverID". Adding the transaction to the back stack means Back returns
     * to this list; this fragment's view is then rebuilt and onCreateView reloads the messages.
     */
    public void replace(String pagingID, String reciverID, String msg){
        // creating a new fragment object
        Bundle bundle = new Bundle();
        bundle.putString("MSG",msg);
        bundle.putString("P_ID",pagingID);
        bundle.putString("reciverID",reciverID);
        PagingDetails messageDetail = new PagingDetails();
        messageDetail.setArguments(bundle);

        // creating a fragment transaction
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, messageDetail);
        ft.addToBackStack("fragment");
        ft.commit();

    }

    @Override
    public void onDelete(final String msgid) {
        // The dialog cannot be dismissed by Back or by touching outside it, because cancelable is
        // turned off on both the builder and the created dialog, so only Ok or cancel closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Are you sure ? Data will be deleted for ever.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The delete request is started before the dialog is dismissed; its reply
                        // arrives later through deleteMsg's callbacks.
                        deleteMsg(msgid);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();

        alert.setTitle("Alert");
        alert.setIcon(android.R.drawable.ic_dialog_alert);

        alert.setCancelable(false);
        alert.show();

    }

    @Override
    public void onEdit(String id) {

    }
    /**
     * Posts the message id under the key "id". A success status shows the server's message and
     * reloads the list, and any other status only shows the message.
     */
    public void deleteMsg(final String pagingId) {

        final LoadingView loadingView = new LoadingView.Builder(getActivity())
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(getActivity());
        loadingView.show();
        WebiConfig.init()
                .setDefaultUrl(Constant.baseURL + "api_delete_name_msg.php");
        Webi.with(getContext())
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            JSONObject myObj = new JSONObject(response);
                            String status = myObj.getString("status");
                            String msg = myObj.getString("message");
                            if (status.equalsIgnoreCase("success")) {
                                showTost(msg);
                                // The reload picks the user ID or the org ID with the same role
                                // check as onCreateView, so the list refreshes for the same
                                // audience it was first loaded for.
                                getMessageList((InternalStorage.getmInstance(getContext()).getROLE().equalsIgnoreCase("senior_observer")) ? InternalStorage.getmInstance(getContext()).getUserId() : InternalStorage.getmInstance(getContext()).getOrgID());
                            } else {
                                showTost(msg);
                            }
                        } catch (Exception e) {

                            e.fillInStackTrace();
                            // Unlike getMessageList, a parse failure here is reported to the user,
                            // with the exception's own message.
                            showTost("ERROR: " + e.getMessage());

                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("id", pagingId)
                .setRetryTimes(5)
                .setReadTimeOut(15000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        loadingView.hide();
                        showTost("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    /**
     * Skips the toast when the fragment is detached, since a delete reply or failure callback can
     * arrive after the fragment has left its activity.
     */
    private void showTost(String msg) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

}
