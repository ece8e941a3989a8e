/*
 * Shows one paging thread and lets the user post a reply to it. onCreate sets the title from the
 * "name" extra and runs init. init shows the "message" extra, sets up the RecyclerView and, when
 * online, loads the thread through getMessageList. getMessageList posts the stored orgID and the
 * paging id, rebuilds the list field from the returned data array and sets a new
 * MessageDetailResponseAdapter over it. The send button passes the trimmed text to sendReplay,
 * which posts it and closes the screen when the server answers with success.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivan.webi.classes.Webi;
import com.welrivan.webi.classes.WebiConfig;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;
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

public class PagingResponse extends AppCompatActivity implements View.OnClickListener {

    private EditText chatbox;
    private ImageButton send;
    private RecyclerView message_list;
    private RecyclerView.Adapter mAdapter;
    /**
     * Created in init, then cleared and refilled on each getMessageList response before a new
     * adapter is built from it.
     */
    private ArrayList<Message> list;
    private TextView tvMsg;

    private Database database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paging_message_response);

        database = new Database(this);

        // Only NullPointerException is caught, so such an exception from the title call or from
        // init shows a toast instead of escaping onCreate. Other exception types are not caught
        // here.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
            }

            init();
        }catch (NullPointerException e){
            e.fillInStackTrace();
            Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }



    }

    private void init() {
        // Read from the "pagingID" extra. onClick reads the same extra again when it sends a
        // reply.
        String userID = getIntent().getStringExtra("pagingID");
        message_list = findViewById(R.id.message_list);

        tvMsg = findViewById(R.id.tvMsg);
        tvMsg.setText(getIntent().getStringExtra("message"));

        chatbox = (EditText) findViewById(R.id.chatbox);
        send = findViewById(R.id.send);
        send.setOnClickListener(this);

        // The list must exist before getMessageList runs, because its response handler clears the
        // list first.
        list = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        message_list.setLayoutManager(mLayoutManager);
        message_list.setItemAnimator(new DefaultItemAnimator());

        // When offline, nothing is loaded and no adapter is set. The translated notice is shown as
        // a toast, and the send button still works.
        if (isNetworkAvailable()) {
            getMessageList(userID);
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), database.getLanguage("75"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Each response rebuilds the list from scratch. Every data entry becomes a Message with its
     * msg text, its reformatted date, the type "Send" and its receiverRole, and a new adapter
     * replaces the old one. A status other than success still sets an adapter over the now empty
     * list and shows the server message.
     */
    private void getMessageList(String userID) {
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_paging_list_msg.php");
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            // Cleared before the body is parsed, so earlier results leave the list
                            // even if this response then fails to parse.
                            PagingResponse.this.list.clear();
                            final JSONObject myObj = new JSONObject(response);

                            if (myObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray jsonArray = myObj.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    Message message = new Message();
                                    message.setMessage(object.getString("msg"));

                                    // Dates are re-written from year-first "yyyy-MM-dd HH:mm" to
                                    // day-first "dd/MM/yyyy HH:mm". A date that doesn't match the
                                    // input pattern throws, which stops the loop before any
                                    // adapter is set.
                                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy HH:mm");

                                    Date newDate = input.parse(object.getString("date"));

                                    String date = output.format(newDate);
                                    message.setDate(date);

                                    // Every loaded message gets the type "Send" from this
                                    // constant, not from the server.
                                    message.setType("Send");
                                    message.setReciverRole(object.getString("receiverRole"));

                                    list.add(message);
                                }

                                mAdapter = new MessageDetailResponseAdapter(list);
                                message_list.setAdapter(mAdapter);

                            } else {
                                mAdapter = new MessageDetailResponseAdapter(list);
                                message_list.setAdapter(mAdapter);
                                Toast toast = Toast.makeText(PagingResponse.this, myObj.getString("message"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, a missing field or a date that fails to
                            // parse ends here with a generic toast. The list may already be
                            // cleared or partly filled, and no new adapter is set.
                            e.fillInStackTrace();
                            showTost("Something went wrong.");
                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("orgID", InternalStorage.getmInstance(this).getOrgID())
                .addPost("pagingid", userID)
                .setRetryTimes(5).setReadTimeOut(15 * 1000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // Hides the loading view and shows the failure code. The thread stays as
                        // it was before the request.
                        loadingView.hide();
                        Toast toast = Toast.makeText(PagingResponse.this, "ERROR CODE: " + code, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }
                })
                .connect();
    }


    /**
     * Reports offline when there is no active network or when that network is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so input made only of spaces counts as empty and is refused
        // with a toast before any request is made.
        String msg = chatbox.getText().toString().trim();

        if (msg.isEmpty()){
            Toast toast = Toast.makeText(getApplicationContext(), "Please enter message.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // The paging id, receiver id and receiver role are read again from the launching intent's
        // extras at send time.
        sendReplay(getIntent().getStringExtra("pagingID"),msg,getIntent().getStringExtra("receiverID"),getIntent().getStringExtra("receiverRole"));
    }

    /**
     * Posts the reply with pagingid, orgID, senderID, senderRole "admin", msg, the time zone from
     * Constant.getTimeZone(), receiverID and receiverRole "staff". The loading view stays up until
     * one of the callbacks hides it.
     */
    public void  sendReplay(String pagingId,final String msg,String reciverID,String reciverRole){
        final LoadingView loadingView = new LoadingView.Builder(this)
                .setProgressColorResource(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.transparent)
                .setProgressStyle(LoadingView.ProgressStyle.CYCLIC)
                .setCustomMargins(0, 100, 100, 0)
                .attachTo(this);
        loadingView.show();

        WebiConfig.init().setDefaultUrl(Constant.baseURL + "api_paging_response.php");
        Webi.with(this)
                .onResponse(new OnResponse() {
                    @Override
                    public void Response(String response, String where) {
                        try {
                            loadingView.hide();
                            final JSONObject myObj = new JSONObject(response);

                            String status =  myObj.getString("status");
                            String msg = myObj.getString("message");

                            // On success the activity is finished first and the server message is
                            // then shown as a toast. Any other status keeps the screen open and
                            // shows the message.
                            if (status.equalsIgnoreCase("success")){
                                finish();
                                showTost(msg);
                            }else {
                                showTost(msg);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or that lacks a status or message field,
                            // shows a generic toast and keeps the screen open.
                            e.fillInStackTrace();
                            showTost("Something went wrong.");
                        }
                    }
                }).setMethod(Methods.POST)
                .addPost("pagingid",pagingId)
                .addPost("orgID", InternalStorage.getmInstance(this).getOrgID())
                .addPost("senderID", InternalStorage.getmInstance(this).getOrgID())
                .addPost("senderRole", "admin")
                .addPost("msg",msg)
                .addPost("timezone",Constant.getTimeZone())
                .addPost("receiverID",reciverID)
                .addPost("receiverRole","staff")
                .setRetryTimes(5).setReadTimeOut(15 * 1000)
                .setOnFailed(new OnFailed() {
                    @Override
                    public void failed(int code) {
                        // The typed reply is never cleared from the chat box, so after a failure
                        // it stays there for another try.
                        loadingView.hide();
                        showTost("ERROR CODE: " + code);
                    }
                })
                .connect();
    }

    /**
     * Short toast in the default position, unlike the centred toasts built elsewhere in this
     * class.
     */
    private void showTost(String s) {
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show();
    }
}
