package com.example.adminyantra2.miverix.model;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Server addresses and small date helpers shared by every screen. The addresses come from the
 * system properties "attendance.baseURL" and "attendance.webURL" (web_url falls back to baseURL),
 * so a test or a local run can point the app at another server; the fields can also be assigned.
 * Both always end with "/" because endpoint names are appended to them and Retrofit needs it.
 */
public class Constant {

    public static String baseURL =
            withSlash(System.getProperty("attendance.baseURL", "https://backend.example/api/"));
    public static String web_url = withSlash(System.getProperty("attendance.webURL", baseURL));

    /**
     * Today on the device clock as yyyy-MM-dd, the date format the server expects.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * Today on the device clock as dd/MM/yyyy, the format shown in the date fields.
     */
    public static String getCurrentDateForamt1() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * The device time zone id, e.g. "Asia/Kolkata".
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Shows msg in a dialog with one OK button. context must be an Activity (or a fragment's
     * context).
     */
    public static void showMessage(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
