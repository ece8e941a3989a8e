/*
 * Turns a list of LocationReport records into rows of an attendance register in a RecyclerView.
 * Each row's layout depends on the record's status: "present" rows show in and out times, selfie
 * images, remarks and location markers, while leave, weekly-off, holiday and absent rows collapse
 * those cards and show a single status line. Taps on images, location names and markers open
 * DocumentBrowser, ViewLocation or AutoLocationReport through Intents, or open dialogs whose texts
 * come from Database.getLanguage. Both dialog helpers are called only from the click listeners set
 * up in onBindViewHolder. After the status branch, every row also decides whether to show who
 * recorded its in and out times.
 */
package com.example.adminyantra2.miverix.adapter;

import android.content.Context;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.adminyantra2.miverix.activity.AutoLocationReport;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.activity.ViewLocation;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.example.adminyantra2.miverix.model.LocationReport;
import com.miverix.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter that binds one LocationReport per row; the list is read by index on each bind and click,
 * so it must not be replaced or shrunk while the rows are showing.
 */
public class AttendanceRegisterAdapter extends RecyclerView.Adapter<AttendanceRegisterAdapter.RecordHolder> {

    /**
     * Backing records, indexed by adapter position in both binding and click handlers.
     */
    private ArrayList<LocationReport> reportList;
    private Context context;
    /**
     * Used only for localized strings: label, toast and dialog texts are looked up by numeric key
     * through getLanguage.
     */
    private Database database;
    /**
     * Passed on unchanged to AutoLocationReport when the location label is tapped.
     */
    private String userID;

    /**
     * Stores the list, context and user id, and opens a Database on the same context for the text
     * lookups done while binding.
     */
    public AttendanceRegisterAdapter(ArrayList<LocationReport> reportList, Context context,String userID) {
        this.reportList = reportList;
        this.context = context;
        this.userID = userID;
        database = new Database(context);
    }

    @Override
    public AttendanceRegisterAdapter.RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; the branches in onBindViewHolder hide or show its
        // cards instead of using separate layouts.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_location_record, parent, false);
        RecordHolder vh = new RecordHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(AttendanceRegisterAdapter.RecordHolder holder, int position) {

        // Copied into a final local so the anonymous click listeners below can capture it and read
        // the record again when tapped.
        final int pos = position;


             // Hides the divider view on the last row only. The visibility is never set back,
             // which relies on getItemViewType giving every position its own view type, so a
             // holder is never rebound to a different row.
             if(position == reportList.size()-1){
                 holder.v.setVisibility(View.INVISIBLE);
             }
        // Only "present" records get the time, image and location details; the other statuses
        // compared below show a status card instead, and a status matching none of them leaves the
        // cards as inflated.
        if (reportList.get(pos).getStatus().equalsIgnoreCase("present")) {

            // Three cases for the start selfie: an empty path hides both the image and its "no
            // image" text, the fixed placeholder path shows only that text, and any other path is
            // loaded from the server.
            if (reportList.get(pos).getStartImage().isEmpty()) {

                // No start image recorded, so neither the image nor the "no image" text is shown.
                holder.imgStartsefi.setVisibility(View.GONE);
                holder.tvNoIMG.setVisibility(View.GONE);
            } else if (reportList.get(pos).getStartImage().equalsIgnoreCase("starttimeimage/nocaptuteProject.jpg")) {
                holder.imgStartsefi.setVisibility(View.GONE);
                holder.tvNoIMG.setVisibility(View.VISIBLE);

            } else {
                try {
                    // The stored value is a relative path joined to Constant.baseURL; the error
                    // drawable serves as the placeholder while loading, and any exception here is
                    // caught so the row still binds.
                    Glide.with(context)
                            .load(Constant.baseURL + reportList.get(pos).getStartImage())
                            .centerCrop()
                            .placeholder(R.drawable.ic_error)
                            .into(holder.imgStartsefi);
                } catch (Exception e) {
                }
                holder.imgStartsefi.setVisibility(View.VISIBLE);
                holder.tvNoIMG.setVisibility(View.GONE);
            }

            // Same three-way choice as the start image, applied to the end image and its own "no
            // image" text.
            if (reportList.get(pos).getEndImage().isEmpty()) {

                holder.imgEndsefi.setVisibility(View.GONE);
                holder.tvEndNoIMG.setVisibility(View.GONE);

            } else if (reportList.get(pos).getEndImage().equalsIgnoreCase("starttimeimage/nocaptuteProject.jpg")) {
                holder.imgEndsefi.setVisibility(View.GONE);
                holder.tvEndNoIMG.setVisibility(View.VISIBLE);
            }

            else {
                holder.imgEndsefi.setVisibility(View.VISIBLE);
                holder.tvEndNoIMG.setVisibility(View.GONE);
                try {
                    // Loads the end image the same way as the start image, after its visibility
                    // has been set.
                    Glide.with(context)
                            .load(Constant.baseURL + reportList.get(pos).getEndImage())
                            .centerCrop()
                            .placeholder(R.drawable.ic_error)
                            .into(holder.imgEndsefi);
                } catch (Exception e) {
                }

            }




            // Tapping either selfie opens DocumentBrowser with the full image URL, built the same
            // way as the URL Glide loads. These listeners are set whichever image case applied.
            holder.imgEndsefi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DocumentBrowser.class);
                    intent.putExtra("URL", Constant.baseURL + reportList.get(pos).getEndImage());
                    context.startActivity(intent);
                }
            });
            holder.imgStartsefi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DocumentBrowser.class);
                    intent.putExtra("URL", Constant.baseURL + reportList.get(pos).getStartImage());
                    context.startActivity(intent);
                }
            });
            // Both time cards are shown for present rows, since the other status branches hide
            // them.
            holder.card_startTime.setVisibility(View.VISIBLE);
            holder.card_endtime.setVisibility(View.VISIBLE);

            // A remark line is shown only when a reason text exists, prefixed with "Remark : ";
            // otherwise the line is removed from the layout.
            if (!reportList.get(pos).getStarttimereason().isEmpty()) {
                holder.tvStatReason.setVisibility(View.VISIBLE);
                holder.tvStatReason.setText("Remark : " + reportList.get(pos).getStarttimereason());
            } else {
                holder.tvStatReason.setVisibility(View.GONE);
            }
            if (!reportList.get(pos).getEndtimereason().isEmpty()) {
                holder.tvEndReason.setVisibility(View.VISIBLE);
                holder.tvEndReason.setText("Remark : " + reportList.get(pos).getEndtimereason());
            } else {
                holder.tvEndReason.setVisibility(View.GONE);
            }

            // The status card is used only by the non-present branches.
            holder.card_status.setVisibility(View.GONE);

            holder.tvInLocationName.setText(reportList.get(position).getInLocationName());

            String inLocationMessage = reportList.get(pos).getInLocationName();
            String OutLocationMesage = reportList.get(pos).getOutLocationName();

            holder.tvOutLocationName.setText(reportList.get(position).getOutLocationName());

            // The location label text is the localized string stored under key "54".
            holder.tvLocation.setText(database.getLanguage("54"));

            // Flags are read into final locals because the marker click listener below picks its
            // dialog text from them.
            final String inTimeFlag = reportList.get(pos).getManualInTimeFlag();
            final String inLocationFlag = reportList.get(pos).getManualInLocationFlag();

            String inTime = reportList.get(pos).getManualInTime();
            // A non-empty manual in time means the user checked in; otherwise the location names
            // are hidden.
            if (!inTime.isEmpty()) {

                // "( Work From Home )" is appended to the date only when the record is marked work
                // from home and that request is approved; any other combination shows the plain
                // date.
                if (reportList.get(position).getWorkFromHome().equalsIgnoreCase("true")) {

                    if (reportList.get(position).getWfhStatus().equalsIgnoreCase("approved")) {
                        holder.tvStartDate.setText(reportList.get(pos).getStartDate() + "( Work From Home )");

                    } else {
                        holder.tvStartDate.setText(reportList.get(pos).getStartDate());

                    }
                } else {
                    holder.tvStartDate.setText(reportList.get(pos).getStartDate());


                }
                // Time flag "0" gets a green background and any other value red; the text is the
                // same either way, the in time followed by the start date.
                if (inTimeFlag.equals("0")) {
                    holder.tvInOut.setBackgroundResource(R.drawable.green);
                    holder.tvInOut.setTextColor(context.getResources().getColor(R.color.colorNormal));
                    holder.tvInOut.setText(reportList.get(pos).getManualInTime() + " " + reportList.get(pos).getStartDate());
                } else {
                    holder.tvInOut.setBackgroundResource(R.drawable.red);
                    holder.tvInOut.setTextColor(context.getResources().getColor(R.color.colorNormal));
                    holder.tvInOut.setText(reportList.get(pos).getManualInTime() + " " + reportList.get(pos).getStartDate());

                }

                // Marker colour follows the location flag: "0" green, "1" red, "2" yellow,
                // anything else blue. The dialog texts in the marker listener match the same four
                // cases.
                if (inLocationFlag.equals("0")) {

                    holder.imgIntimeDart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_navigation_green));
                } else if (inLocationFlag.equals("1")) {
                    holder.imgIntimeDart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_navigation_red));

                } else if (inLocationFlag.equals("2")) {
                    holder.imgIntimeDart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_nav_yello));

                } else {
                    holder.imgIntimeDart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_nav_blue));

                }
            } else {

                // No in time yet, so both location names are made invisible, keeping their space
                // in the row.
                holder.tvInLocationName.setVisibility(View.INVISIBLE);
                holder.tvOutLocationName.setVisibility(View.INVISIBLE);
            }
            final String outTimeFlag = reportList.get(pos).getManualOutTimeFlag();
            final String outLocationFlag = reportList.get(pos).getManualOutLocationFlag();

            String outTime = reportList.get(pos).getManualOutTime();
            String endDate = reportList.get(pos).getEndDate();
            // Converts the end date from year-month-day to day-month-year for display. If parsing
            // fails the stack trace is printed, newDate stays null and the raw string is shown
            // unchanged.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");

            Date newDate = null;
            try {
                newDate = input.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (newDate != null) {
                endDate = output.format(newDate);
            }

            // An out time means the day is closed: the total-time card and out marker are shown
            // with text such as "Worked for - 8 hours" when getTotaltime returns "8".
            if (!outTime.isEmpty()) {
                holder.card_totalTime.setVisibility(View.VISIBLE);
                holder.imOuttimeDart.setVisibility(View.VISIBLE);
                holder.tvTotalTime.setText("Worked for - " + reportList.get(pos).getTotaltime() + " hours");
                // Same green-or-red rule as the in time, but the text uses the reformatted end
                // date.
                if (outTimeFlag.equals("0")) {
                    holder.tvTime.setBackgroundResource(R.drawable.green);
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.colorNormal));
                    holder.tvTime.setText(reportList.get(pos).getManualOutTime() + " " + endDate);
                } else {
                    holder.tvTime.setBackgroundResource(R.drawable.red);
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.colorNormal));
                    holder.tvTime.setText(reportList.get(pos).getManualOutTime() + " " + endDate);
                }
                // Same four-way colour choice as the in marker, driven by the out location flag.
                if (outLocationFlag.equals("0")) {

                    holder.imOuttimeDart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_navigation_green));
                } else if (outLocationFlag.equals("1")) {
                    holder.imOuttimeDart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_navigation_red));

                } else if (outLocationFlag.equals("2")) {
                    holder.imOuttimeDart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_nav_yello));

                } else {
                    holder.imOuttimeDart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_nav_blue));

                }
            } else {
                // No out time yet, so placeholder texts replace the time and out location, and the
                // total-time card and out marker are removed.
                holder.tvTime.setText("Info Awaited");
                holder.card_totalTime.setVisibility(View.GONE);

                holder.tvOutLocationName.setText("Information Awaited");
                holder.imOuttimeDart.setVisibility(View.GONE);

            }
            // Opening the in location on a map is refused with a dialog when the latitude is "No
            // Gps" or "0.0", or when the in time is "Awaited"; the latitude check comes first, so
            // it wins when both hold.
            holder.tvInLocationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String inLat = reportList.get(pos).getManualInLat();

                    String time = reportList.get(pos).getManualInTime();

                    if (inLat.equalsIgnoreCase("No Gps") || inLat.equalsIgnoreCase("0.0")) {

                        showMessage("168");
                    } else if (time.equalsIgnoreCase("Awaited")) {

                        showMessage("169");

                    } else {
                        // ViewLocation gets the coordinates as the strings stored in the record,
                        // under the keys "LAT" and "LAN".
                        Intent intent = new Intent(context, ViewLocation.class);
                        intent.putExtra("LAT", reportList.get(pos).getManualInLat());
                        intent.putExtra("LAN", reportList.get(pos).getManualInLng());

                        context.startActivity(intent);


                    }

                }
            });

            // The in marker uses the same two refusal checks as the in location name, then
            // explains the flag in a dialog that can still open the map.
            holder.imgIntimeDart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String inLat = reportList.get(pos).getManualInLat();

                    String time = reportList.get(pos).getManualInTime();

                    if (inLat.equalsIgnoreCase("No Gps") || inLat.equalsIgnoreCase("0.0")) {

                        showMessage("168");
                    } else if (time.equalsIgnoreCase("Awaited")) {
                        showMessage("169");

                    } else {
                        if (inLocationFlag.equals("0")) {

                            showDartDailog("User was at Preassigned Location", reportList.get(pos).getManualInLat(), reportList.get(pos).getManualInLng());

                        } else if (inLocationFlag.equals("1")) {
                            showDartDailog("User was not at Preassigned Location", reportList.get(pos).getManualInLat(), reportList.get(pos).getManualInLng());

                        } else if (inLocationFlag.equals("2")) {

                            showDartDailog("User is Working from Home", reportList.get(pos).getManualInLat(), reportList.get(pos).getManualInLng());

                        } else {
                            showDartDailog("User was not at Preassigned Location, was at Saved Location", reportList.get(pos).getManualInLat(), reportList.get(pos).getManualInLng());
                        }
                    }

                }
            });

            // For the out location an empty latitude is also refused, with the same message as an
            // "Awaited" time.
            holder.tvOutLocationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String outLat = reportList.get(pos).getManualOutLat();


                    String time = reportList.get(pos).getManualOutTime();

                    if (outLat.equalsIgnoreCase("No Gps") || outLat.equalsIgnoreCase("0.0")) {

                        showMessage("168");
                    } else if (time.equalsIgnoreCase("Awaited") || outLat.isEmpty()) {

                        showMessage("169");

                    } else {
                        Intent intent = new Intent(context, ViewLocation.class);
                        intent.putExtra("LAT", reportList.get(pos).getManualOutLat());
                        intent.putExtra("LAN", reportList.get(pos).getManualOutLng());


                        context.startActivity(intent);
                    }
                }
            });

            // The out marker mirrors the in marker: the same checks, with the empty-latitude case
            // added, and the same flag-to-text mapping using the out coordinates.
            holder.imOuttimeDart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String outLat = reportList.get(pos).getManualOutLat();

                    String time = reportList.get(pos).getManualOutTime();

                    if (outLat.equalsIgnoreCase("No Gps") || outLat.equalsIgnoreCase("0.0")) {

                        showMessage("168");
                    } else if (time.equalsIgnoreCase("Awaited") || outLat.isEmpty()) {
                        showMessage("169");

                    } else {
                        if (outLocationFlag.equals("0")) {

                            showDartDailog("User was at Preassigned Location", reportList.get(pos).getManualOutLat(), reportList.get(pos).getManualOutLng());

                        } else if (outLocationFlag.equals("1")) {
                            showDartDailog("User was not at Preassigned Location", reportList.get(pos).getManualOutLat(), reportList.get(pos).getManualOutLng());

                        } else if (outLocationFlag.equals("2")) {
                            showDartDailog("User is Working from Home", reportList.get(pos).getManualOutLat(), reportList.get(pos).getManualOutLng());

                        } else {
                            showDartDailog("User was not at Preassigned Location, was at Saved Location", reportList.get(pos).getManualOutLat(), reportList.get(pos).getManualOutLng());
                        }

                    }

                }
            });
            // A record flagged "off" only shows a centred toast; otherwise AutoLocationReport
            // opens for this user with TYPE "register" and the record's date range.
            holder.tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (reportList.get(pos).getFlag().equalsIgnoreCase("off")) {
                        Toast toast = Toast.makeText(context, database.getLanguage("272") + " Switched Off", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Intent intent = new Intent(context, AutoLocationReport.class);
                        intent.putExtra("userID", userID);
                        intent.putExtra("TYPE", "register");
                        // An end date of "0000-00-00" means no end was stored, so the start date
                        // is sent as the end date and the range covers a single day.
                        if (reportList.get(pos).getEndDate().equalsIgnoreCase("0000-00-00")) {
                            intent.putExtra("endDate", reportList.get(pos).getStartDate());

                        } else {
                            intent.putExtra("endDate", reportList.get(pos).getEndDate());
                        }
                        intent.putExtra("startDate", reportList.get(pos).getStartDate());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (reportList.get(pos).getStatus().equalsIgnoreCase("leave")) {
            // Leave rows hide all four time and computed cards and show only the status card and
            // date.
            holder.card_startTime.setVisibility(View.GONE);
            holder.card_totalTime.setVisibility(View.GONE);
            holder.card_endtime.setVisibility(View.GONE);
            holder.card_Computed.setVisibility(View.GONE);
            holder.card_status.setVisibility(View.VISIBLE);
            // Status2 "NA" means a plain leave, shown with its substatus; any other status2 value
            // makes the row read "Absent" with that value in brackets.
            if (reportList.get(pos).getStatus2().equalsIgnoreCase("NA")) {
                holder.tvStatus.setText("on Leave (" + reportList.get(pos).getSubstatus() + ")");

            } else {
                holder.tvStatus.setText("Absent (" + reportList.get(pos).getStatus2() + ")");
            }
            holder.tvStartDate.setText(reportList.get(pos).getStartDate());
        } else if (reportList.get(pos).getStatus().equalsIgnoreCase("weeklyoff")) {
            holder.card_startTime.setVisibility(View.GONE);
            holder.card_totalTime.setVisibility(View.GONE);
            holder.card_endtime.setVisibility(View.GONE);
            holder.card_Computed.setVisibility(View.GONE);
            holder.card_status.setVisibility(View.VISIBLE);
            holder.tvStartDate.setText(reportList.get(pos).getStartDate());
            holder.tvStatus.setText("Weekly off (" + reportList.get(pos).getSubstatus() + ")");

        } else if (reportList.get(pos).getStatus().equalsIgnoreCase("holiday")) {
            holder.card_startTime.setVisibility(View.GONE);
            holder.card_totalTime.setVisibility(View.GONE);
            holder.card_endtime.setVisibility(View.GONE);
            holder.card_Computed.setVisibility(View.GONE);
            holder.card_status.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("Holiday (" + reportList.get(pos).getSubstatus() + ")");

            holder.tvStartDate.setText(reportList.get(pos).getStartDate());
        } else if (reportList.get(pos).getStatus().equalsIgnoreCase("absent")) {
            holder.card_startTime.setVisibility(View.GONE);
            holder.card_totalTime.setVisibility(View.GONE);
            holder.card_endtime.setVisibility(View.GONE);
            holder.card_Computed.setVisibility(View.GONE);
            holder.card_status.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("Absent");
            holder.tvStartDate.setText(reportList.get(pos).getStartDate());
        }
        // The "Taken by" line is shown only when the in-time name is non-null, contains no "0"
        // character, is not the text "null", and belongs to someone other than the logged-in user
        // (compared by ID through InternalStorage); in every other case it is removed.
        if (reportList.get(pos).getIntimeby() != null && !reportList.get(pos).getIntimeby().contains("0") && !reportList.get(pos).getIntimeby().equals("null")) {
            if(!reportList.get(pos).getIntimebyID().equals(InternalStorage.getmInstance(context).getUserId())) {
                holder.tvintimetakenby.setText("Taken by: " + reportList.get(pos).getIntimeby());
            }else{
                holder.tvintimetakenby.setVisibility(View.GONE);
            }
        }else{
            holder.tvintimetakenby.setVisibility(View.GONE);
        }

        // Same rule for the out time, using the out-time name and its ID.
        if (reportList.get(pos).getOuttimeby() != null && !reportList.get(pos).getOuttimeby().contains("0") && !reportList.get(pos).getOuttimeby().equals("null")) {
            if(!reportList.get(pos).getOuttimebyID().equals(InternalStorage.getmInstance(context).getUserId())) {
                holder.tvouttimetakenby.setText("Taken by: " + reportList.get(pos).getOuttimeby());
            }else{
                holder.tvouttimetakenby.setVisibility(View.GONE);
            }
        }else{
            holder.tvouttimetakenby.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the location flag's explanation in a dialog that cannot be dismissed by tapping
     * outside, so the user must press a button. "Location on Map" opens ViewLocation with the
     * given coordinates, which despite the parameter names are the out coordinates when called
     * from the out marker; "Ok" only closes the dialog.
     */
    private void showDartDailog(String s, final String manualInLat, final String manualInLng) {
        new AlertDialog.Builder(context)
                .setTitle("")
                .setCancelable(false)
                .setMessage(s)
                .setNegativeButton("Location on Map", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();

                        Intent intent = new Intent(context, ViewLocation.class);
                        intent.putExtra("LAT", manualInLat);
                        intent.putExtra("LAN", manualInLng);
                        context.startActivity(intent);

                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows a warning dialog whose title, message and button text are all looked up by key in the
     * language table; the id passed in selects the message, and the dialog only closes through its
     * button.
     */
    private void showMessage(String id) {
        new AlertDialog.Builder(context)
                .setTitle(database.getLanguage("66"))
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(database.getLanguage(id))
                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * Row count is the list size; an empty list shows no rows and binds nothing.
     */
    @Override
    public int getItemCount() {
        return reportList.size();
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView keeps a separate
     * holder per position and onCreateViewHolder runs once for each row shown. The visibility
     * changes in onBindViewHolder that are never reversed depend on this.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches every view of a row once, at creation, so binding does not repeat the findViewById
     * lookups.
     */
    public class RecordHolder extends RecyclerView.ViewHolder

    {

        private TextView tvDate;
        private CardView card_totalTime;
        ImageView imgIntimeDart;
        ImageView imOuttimeDart;
        private TextView tvTotalTime;
        private TextView tvEndNoIMG;
        private TextView tvNoIMG;
        private TextView tvStatReason;
        private TextView tvEndReason;
        private TextView tvInOut;
        private TextView tvStartDate;
        private TextView tvInLocationName;
        private TextView tvOutLocationName;
        private TextView tvStatus;
        private TextView tvTime;
        private TextView tvLocation;
        private TextView tvintimetakenby;
        private TextView tvouttimetakenby;
        private CardView card_startTime;
        private CardView card_endtime;
        private CardView card_Computed;
        private CardView card_status;
        private View v;


        ImageView imgEndsefi;
        ImageView imgStartsefi;

        /**
         * Looks up each view by id in the inflated row; tvDate is looked up here but is not set in
         * onBindViewHolder.
         */
        public RecordHolder(View itemView) {
            super(itemView);
            card_totalTime =(CardView)  itemView.findViewById(R.id.card_totalTime);
            imgIntimeDart =(ImageView)itemView.findViewById(R.id.imgIntimeDart);
            imOuttimeDart =(ImageView)itemView.findViewById(R.id.imOuttimeDart);
            tvTotalTime =(TextView)itemView.findViewById(R.id.tvTotalTime);
            tvNoIMG =(TextView)itemView.findViewById(R.id.tvNoIMG);
            tvEndNoIMG =(TextView)itemView.findViewById(R.id.tvEndNoIMG);
            tvStatReason =(TextView)itemView.findViewById(R.id.tvStatReason);
            tvEndReason =(TextView)itemView.findViewById(R.id.tvEndReason);
            imgEndsefi =(ImageView)itemView.findViewById(R.id.imgEndsefi);
            imgStartsefi =(ImageView)itemView.findViewById(R.id.imgStartsefi);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvInOut = (TextView) itemView.findViewById(R.id.tvInOut);
            tvInLocationName = (TextView) itemView.findViewById(R.id.tvInLocationName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvOutLocationName = (TextView) itemView.findViewById(R.id.tvOutLocationName);
            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
            tvStartDate =  itemView.findViewById(R.id.tvStartDate);
            v =  itemView.findViewById(R.id.view);
            tvStatus =(TextView) itemView.findViewById(R.id.tvStatus);
            card_startTime =  itemView.findViewById(R.id.card_startTime);
            card_endtime =  itemView.findViewById(R.id.card_endtime);
            card_Computed =  itemView.findViewById(R.id.card_Computed);
            card_status =  itemView.findViewById(R.id.card_status);
            tvintimetakenby =  itemView.findViewById(R.id.tvintimetakenby);
            tvouttimetakenby =  itemView.findViewById(R.id.tvouttimetakenby);

        }
    }
}
