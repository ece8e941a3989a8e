/*
 * Presents a grid of report cards whose labels come from the Database language table and routes
 * each tap to its report. Most cards swap a report fragment into the host activity's R.id.frame
 * container and add the swap to the back stack. Other cards start an activity with a URL extra
 * built from the organisation ID in InternalStorage. The attendance-count card first opens a
 * single-choice dialog, and the shared position field carries the picked item from the list
 * listener to the Next button handler.
 */
package com.example.adminyantra2.miverix.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.adminyantra2.miverix.activity.AutoLocationReport;
import com.example.adminyantra2.miverix.activity.CircularActivity;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.activity.DocumentBrowser;
import com.example.adminyantra2.miverix.kotlinmvvm.ui.ToatalKilometerFragment;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.miverix.R;

/**
 * Implementing View.OnClickListener lets one onClick method serve every card, which tells the
 * cards apart by view id.
 */
public class ViewRecord extends Fragment implements View.OnClickListener {
    private TextView tvAttendanceCount, tvJobReport, tvTitle;
    private TextView tvLeaveRecord, tvLocation, tvAbsenceRecord, tvTodayAbsenceRecord, tvTodayPresent, tvLateComerRecord, tvEarlyGoers, tvphoto, tvNightAlarm;
    private TextView tvWorkFromHome, tvTKM, tvChart, tvMovement, tvViewCircular, tvOnehourLoc;
    private CardView cardLeaveRecord, cardphotoReporting, cardLocationRecord, cardAbsenceRecord, cardAttendanceCount, cardJobReport, cardAlarmRecord,cardViewCircular;
    private CardView  cardTodayAbsenceRecord, cardTodayPresent, cardLateComer, cardEarlyGoers, cardWorkFromHome, cardTKM, cardChart, cardMoveMent,
            cardViewWorkHour,cardOnehourLoc;
    /**
     * Index chosen in whichever choice dialog is open. Each dialog presets it before showing, the
     * list listener overwrites it, and the Next handler switches on it, so the preset decides what
     * happens when Next is pressed with nothing checked.
     */
    private int position;
    /**
     * Created in onCreateView and used for every label lookup, including the dialogs' button
     * texts, so it must be set before initView or either dialog runs.
     */
    private Database database;

    /**
     * Fragments need a public no-argument constructor because the framework recreates them by
     * reflection after configuration changes or process death.
     */
    public ViewRecord() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.view_record, container, false);
        // The Database must exist before initView, since initView ends by calling setLabel, which
        // reads it.
        database = new Database(getContext());
        ((DashboardActivity) getActivity()).setActionBarTitle(database.getLanguage("167"));
        initView(view);
        return view;
    }


    /**
     * Binds every card and label view from the inflated layout and registers this fragment as each
     * card's click listener. setLabel runs last because it writes into the TextViews bound here.
     */
    private void initView(View view) {
        cardViewWorkHour=view.findViewById(R.id.cardViewWorkHour);
        cardAttendanceCount = (CardView) view.findViewById(R.id.cardAttendanceCount);
        tvOnehourLoc=view.findViewById(R.id.tvOnehourLoc);
        cardOnehourLoc=view.findViewById(R.id.cardOnehourLoc);
        cardJobReport = (CardView) view.findViewById(R.id.cardJobReport);
        cardViewCircular=view.findViewById(R.id.cardViewCircular);
        tvViewCircular=view.findViewById(R.id.tvViewCircular);
        cardJobReport.setOnClickListener(this);
        cardAttendanceCount.setOnClickListener(this);
        cardOnehourLoc.setOnClickListener(this);
        cardLeaveRecord = (CardView) view.findViewById(R.id.cardLeaveRecord);
        cardLeaveRecord.setOnClickListener(this);
        cardphotoReporting = (CardView) view.findViewById(R.id.cardphotoReporting);
        cardphotoReporting.setOnClickListener(this);
        cardLocationRecord = (CardView) view.findViewById(R.id.cardLocationRecord);
        cardLocationRecord.setOnClickListener(this);
        cardAbsenceRecord = (CardView) view.findViewById(R.id.cardAbsenceRecord);
        cardAbsenceRecord.setOnClickListener(this);
        cardAlarmRecord = (CardView) view.findViewById(R.id.cardAlarmRecord);
        cardAlarmRecord.setOnClickListener(this);

        cardWorkFromHome = (CardView) view.findViewById(R.id.cardWorkFromHome);
        cardWorkFromHome.setOnClickListener(this);
        tvAttendanceCount = (TextView) view.findViewById(R.id.tvAttendanceCount);
        tvJobReport = (TextView) view.findViewById(R.id.tvJobReport);
        tvphoto = (TextView) view.findViewById(R.id.tvphoto);
        tvChart = (TextView) view.findViewById(R.id.tvChart);
        tvMovement = (TextView) view.findViewById(R.id.tvMovement);
        cardMoveMent = (CardView) view.findViewById(R.id.cardMoveMent);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvLeaveRecord = (TextView) view.findViewById(R.id.tvLeaveRecord);
        tvLocation = (TextView) view.findViewById(R.id.tvLocation);
        tvAbsenceRecord = (TextView) view.findViewById(R.id.tvAbsenceRecord);
        tvNightAlarm = (TextView) view.findViewById(R.id.tvNightAlarm);
        tvTodayAbsenceRecord = (TextView) view.findViewById(R.id.tvTodayAbsenceRecord);
        tvEarlyGoers = (TextView) view.findViewById(R.id.tvEarlyGoers);
        tvTodayPresent = (TextView) view.findViewById(R.id.tvTodayPresent);
        tvLateComerRecord = (TextView) view.findViewById(R.id.tvLateComerRecord);
        cardTodayAbsenceRecord = (CardView) view.findViewById(R.id.cardTodayAbsenceRecord);
        cardTodayPresent = (CardView) view.findViewById(R.id.cardTodayPresent);
        cardLateComer = (CardView) view.findViewById(R.id.cardLateComer);
        cardEarlyGoers = (CardView) view.findViewById(R.id.cardEarlyGoers);
        tvWorkFromHome = (TextView) view.findViewById(R.id.tvWorkFromHome);

        cardTKM = (CardView) view.findViewById(R.id.cardTKM);
        cardChart = (CardView) view.findViewById(R.id.cardChart);
        tvTKM = (TextView) view.findViewById(R.id.tvTKM);
        cardTodayAbsenceRecord.setOnClickListener(this);
        cardTodayPresent.setOnClickListener(this);
        cardLateComer.setOnClickListener(this);
        cardEarlyGoers.setOnClickListener(this);
        cardTKM.setOnClickListener(this);
        cardChart.setOnClickListener(this);
        // Registering the same listener again on cardAttendanceCount just replaces the earlier
        // one, so a tap still calls onClick only once.
        cardAttendanceCount.setOnClickListener(this);
        cardMoveMent.setOnClickListener(this);
        cardViewCircular.setOnClickListener(this);
        cardViewWorkHour.setOnClickListener(this);
        setLabel();

    }

    /**
     * Each TextView gets the string that database.getLanguage returns for a numeric key. When a
     * view is set twice, as tvWorkFromHome is, the later call's text is what shows.
     */
    private void setLabel() {
        tvViewCircular.setText(database.getLanguage("416"));
        tvJobReport.setText(database.getLanguage("170"));
        tvTitle.setText(database.getLanguage("9"));
        tvLeaveRecord.setText(database.getLanguage("40"));
        tvLocation.setText(database.getLanguage("41"));
        tvAbsenceRecord.setText(database.getLanguage("42"));
        tvNightAlarm.setText(database.getLanguage("422"));
        tvTodayAbsenceRecord.setText(database.getLanguage("287"));
        tvTodayPresent.setText(database.getLanguage("288"));
        tvLateComerRecord.setText(database.getLanguage("285"));
        tvEarlyGoers.setText(database.getLanguage("286"));
        tvWorkFromHome.setText(database.getLanguage("306"));
        tvTKM.setText(database.getLanguage("306"));
        tvWorkFromHome.setText(database.getLanguage("308"));
        tvMovement.setText(database.getLanguage("352"));
        tvAttendanceCount.setText(database.getLanguage("331"));
        tvChart.setText(database.getLanguage("351"));
        tvphoto.setText(database.getLanguage("341"));


    }

    /**
     * Ids that match no branch, such as a view without a listener here, fall through and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cardAttendanceCount) {
            // Attendance count does not navigate directly; the dialog decides between an in-app
            // fragment and a web page.
            opeChoiceDialog();

        } else if (v.getId() == R.id.cardJobReport) {
            // Several reports get an empty TITLE, while others below get a language key such as
            // 287 or literal text. The value is passed through unchanged.
            replaceFragment(new OutdoorReport(), "");

        } else if (v.getId() == R.id.cardMoveMent) {
            replaceFragment(new MovementRecord(), "");

        } else if (v.getId() == R.id.cardLeaveRecord) {
            replaceFragment(new LeaveReport(), "");

        } else if (v.getId() == R.id.cardLocationRecord) {
            replaceFragment(new AttendanceRegister(), "");

        } else if (v.getId() == R.id.cardAbsenceRecord) {
            replaceFragment(new AbsenceReport(), "");

        } else if (v.getId() == R.id.cardAlarmRecord) {
            // Goes through replaceFragment1 so NightAlarmReport also receives a TYPE argument,
            // here "missed", alongside an empty TITLE.
            replaceFragment1(new NightAlarmReport(), "missed");

        } else if (v.getId() == R.id.cardTodayAbsenceRecord) {
            // The TITLE here is the same key used for this card's label in setLabel, not the
            // resolved text.
            replaceFragment(new TodayAbsent(), "287");

        } else if (v.getId() == R.id.cardTodayPresent) {
            // TodayPresent is built inline because it also needs a DATE argument, taken from
            // Constant.getCurrentDate at tap time. Its back stack entry has a null name, unlike
            // the "fragment" name replaceFragment uses.
            TodayPresent fragment = new TodayPresent();
            Bundle bundle = new Bundle();
            bundle.putString("DATE", Constant.getCurrentDate());
            bundle.putString("TITLE", "288");
            fragment.setArguments(bundle);
            FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
            tx.replace(R.id.frame, fragment);
            tx.addToBackStack(null);
            tx.commit();

        } else if (v.getId() == R.id.cardphotoReporting) {
            replaceFragment(new PhotoReporting(), "341");

        } else if (v.getId() == R.id.cardLateComer) {
            replaceFragment(new LateComerReport(), "285");

        } else if (v.getId() == R.id.cardEarlyGoers) {
            replaceFragment(new EarlyGoers(), "286");

        } else if (v.getId() == R.id.cardWorkFromHome) {
            // This title and the next are passed as literal English text rather than as a language
            // key.
            replaceFragment(new WorkFromHomeReport(), "Work From Home");

        } else if (v.getId() == R.id.cardTKM) {
            replaceFragment(new ToatalKilometerFragment(), "Toatal Kilometer");

        } else if (v.getId() == R.id.cardChart) {
            // DocumentBrowser receives the page to load as a "URL" extra. The org ID is appended
            // to the query string as-is, without encoding.
            Intent intent = new Intent(getContext(), DocumentBrowser.class);
            intent.putExtra("URL", "https://records.example/api/api_teamchart.php?orgID="
                    + InternalStorage.getmInstance(getContext()).getOrgID());
            startActivity(intent);
        }
        else if (v.getId() == R.id.cardViewWorkHour) {
            // Same pattern as the chart card, pointing at a different endpoint.
            Intent intent = new Intent(getContext(), DocumentBrowser.class);
            intent.putExtra("URL", "https://records.example/api/api_user_time_report.php?orgID="
                    + InternalStorage.getmInstance(getContext()).getOrgID());
            startActivity(intent);
        }
        else if (v.getId() == R.id.cardViewCircular) {
            // CircularActivity is started with the same "URL" extra key that DocumentBrowser
            // reads.
            Intent intent2 = new Intent(getContext(), CircularActivity.class);
            intent2.putExtra("URL", "https://records.example/api/api_teamchart.php?orgID="
                    + InternalStorage.getmInstance(getContext()).getOrgID());
            startActivity(intent2);
        }

        else if (v.getId() == R.id.cardOnehourLoc) {
            // AutoLocationReport gets a userID of "0" and a TYPE of "dash" as string extras.
            Intent intent2 = new Intent(getContext(), AutoLocationReport.class);
            intent2.putExtra("userID","0");
            intent2.putExtra("TYPE","dash");
            startActivity(intent2);
        }
    }

    /**
     * Stores the title under "TITLE" in a fresh arguments bundle, then replaces whatever is in
     * R.id.frame with the given fragment. The back stack entry named "fragment" makes Back return
     * to this menu. The fragment must still be attached, or getActivity returns null and the call
     * throws.
     */
    public void replaceFragment(Fragment fragment, String Title) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", Title);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, fragment).addToBackStack("fragment");
        ft.commit();
    }

    /**
     * Same navigation as replaceFragment, but TITLE is always empty and the caller's value goes
     * under "TYPE" instead.
     */
    public void replaceFragment1(Fragment fragment, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "");
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, fragment).addToBackStack("fragment");
        ft.commit();
    }


    /**
     * Builds and shows the attendance chooser with two items. The preset and the list listener
     * fill position, and the Next button runs the branch for it. For example, tapping the second
     * item sets position to 1, and Next then opens the work-from-home page.
     */
    private void opeChoiceDialog() {

        // Html.fromHtml renders each item in black, and the trailing br tag adds space under each
        // entry.
        CharSequence[] choose = new CharSequence[]{
                Html.fromHtml("<font color='#000000'>View CONSOLIDATED Attendance Count<br></font>"),
                Html.fromHtml("<font color='#000000'>View WORKING FROM HOME Attendance Count <br></font>")};
        // With the preset at 2, pressing Next without ticking an item runs case 2 and opens the
        // work-from-office page.
        position = 2;
        // Passing -1 as the checked index shows the list with no item ticked.
        AlertDialog builder = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(choose, -1,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Tapping an item only records it; a single-choice list does not
                                // close the dialog, so Next has to be pressed to act.
                                position = which;
                            }
                        })
                .setPositiveButton("Next",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The intent is built up front and only filled and started by the
                                // branches that open a web page.
                                Intent intent = new Intent(getContext(), DocumentBrowser.class);
                                switch (position) {
                                    case 0:
                                        // Only this branch stays in the app, swapping in
                                        // AttendanceCount through the usual back-stack navigation.
                                        replaceFragment(new AttendanceCount(), "");
                                        break;
                                    case 1:
                                        // The user name goes through Uri.encode so characters such
                                        // as spaces or ampersands cannot break the query string.
                                        // The org ID is appended raw.
                                        intent.putExtra("URL", "https://records.example/api/api_workfromhome_redirect.php?orgID="
                                                + InternalStorage.getmInstance(getContext()).getOrgID() + "&Username=" + Uri.encode(InternalStorage.getmInstance(getContext()).getUserName()));
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        intent.putExtra("URL", "https://records.example/api/api_workfromoffice_redirect.php?orgID="
                                                + InternalStorage.getmInstance(getContext()).getOrgID() + "&Username=" + Uri.encode(InternalStorage.getmInstance(getContext()).getUserName()));
                                        startActivity(intent);
                                        break;
                                    case 3:
                                        intent.putExtra("URL", "https://records.example/api/workfromhome_future_detail_redirect.php?orgID="
                                                + InternalStorage.getmInstance(getContext()).getOrgID() + "&Username=" + Uri.encode(InternalStorage.getmInstance(getContext()).getUserName()));
                                        startActivity(intent);
                                        break;
                                    case 4:
                                        new AlertDialog.Builder(getContext())
                                                .setTitle(database.getLanguage("66"))
                                                .setIcon(R.drawable.ic_warning)
                                                .setCancelable(false)
                                                .setMessage(database.getLanguage("248"))
                                                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        opeChoiceDialog();
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                        break;
                                    default:
                                        break;

                                }
                            }
                        })
                .setNegativeButton((database.getLanguage("65")),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();

        // An empty, bold, black 16sp TextView with small margins and padding replaces the standard
        // dialog title area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5,5,5,5);
        final TextView textView = new TextView(getContext());
        textView.setPadding(5, 2, 5, 2);
        textView.setTextSize(16);
        textView.setLayoutParams(params);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        textView.setText("");
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        // The title view is set on the already-created AlertDialog, and it takes effect because
        // show is called afterwards.
        builder.setCustomTitle(textView);
        builder.show();
    }

    /**
     * Alarm-type chooser built the same way as opeChoiceDialog. Its preset of 4 means pressing
     * Next with nothing ticked shows a warning instead of navigating. Ticking "Taped Alarms"
     * (index 0) opens NightAlarmReport with TYPE "tapped".
     */
    private void opeChoiceDialog1() {

        CharSequence[] choose = new CharSequence[]{"Taped Alarms", "Missed Alarms"
               };


        // This preset is the value that makes case 4 below run when no item has been ticked.
        position = 4;
        AlertDialog builder = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(choose, -1,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                position = which;
                            }
                        })
                .setPositiveButton("Next",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getContext(), DocumentBrowser.class);
                                switch (position) {
                                    case 0:
                                        // Passes the TYPE value "tapped" through replaceFragment1,
                                        // in the same way the alarm card passes "missed".
                                        replaceFragment1(new NightAlarmReport(), "tapped");
                                        break;

                                    case 4:
                                        // The warning's title, message and button text come from
                                        // language keys 66, 248 and 71. setCancelable(false) means
                                        // Back or an outside tap cannot close it, so its button is
                                        // the only way out.
                                        new AlertDialog.Builder(getContext())
                                                .setTitle(database.getLanguage("66"))
                                                .setIcon(R.drawable.ic_warning)
                                                .setCancelable(false)
                                                .setMessage(database.getLanguage("248"))
                                                .setPositiveButton(database.getLanguage("71"), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The button reopens a fresh chooser and then
                                                        // dismisses the warning. The new chooser presets
                                                        // position to 4 again, so the same rule applies on
                                                        // its Next button.
                                                        opeChoiceDialog1();
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                        break;
                                    default:
                                        break;

                                }
                            }
                        })
                .setNegativeButton((database.getLanguage("65")),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();

        // Same empty bold title view as in opeChoiceDialog, set on the created dialog before show.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5,5,5,5);
        final TextView textView = new TextView(getContext());
        textView.setPadding(5, 2, 5, 2);
        textView.setTextSize(16);
        textView.setLayoutParams(params);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        textView.setText("");
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        builder.setCustomTitle(textView);
        builder.show();
    }
}
