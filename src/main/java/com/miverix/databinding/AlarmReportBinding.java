/*
 * Holds the alarm_report layout's LinearLayout root and eight child views: a button, three edit
 * fields, a nested LinearLayout, a RecyclerView and two text views. The inflate overloads create
 * and optionally attach the tree, then bind looks up each id in a fixed order. It either builds
 * the holder with all eight or throws naming the first one missing.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AlarmReportBinding implements ViewBinding {
  /**
   * Returned by getRoot with the LinearLayout type bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtEmployee;

  @NonNull
  public final EditText edtEndDate;

  @NonNull
  public final EditText edtStartDate;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNightAlarm;

  /**
   * Called only from bind, with views already checked for null.
   */
  private AlarmReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtEmployee, @NonNull EditText edtEndDate, @NonNull EditText edtStartDate,
      @NonNull LinearLayout header, @NonNull RecyclerView recyclerview, @NonNull TextView tvDate,
      @NonNull TextView tvNightAlarm) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtEmployee = edtEmployee;
    this.edtEndDate = edtEndDate;
    this.edtStartDate = edtStartDate;
    this.header = header;
    this.recyclerview = recyclerview;
    this.tvDate = tvDate;
    this.tvNightAlarm = tvNightAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ size attributes are not applied; the three-argument form
    // takes a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result the layout root rather than parent. Attaching happens
    // separately, so the return value is always the root bind expects.
    View root = inflater.inflate(R.layout.alarm_report, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first miss, control jumps past the return. For example, if recyclerview is absent,
    // five lookups have passed, id is R.id.recyclerview, and tvDate and tvNightAlarm are skipped.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtEmployee;
      EditText edtEmployee = ViewBindings.findChildViewById(rootView, id);
      if (edtEmployee == null) {
        break missingId;
      }

      id = R.id.edtEndDate;
      EditText edtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (edtEndDate == null) {
        break missingId;
      }

      id = R.id.edtStartDate;
      EditText edtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (edtStartDate == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNightAlarm;
      TextView tvNightAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNightAlarm == null) {
        break missingId;
      }

      return new AlarmReportBinding((LinearLayout) rootView, btnSubmit, edtEmployee, edtEndDate,
          edtStartDate, header, recyclerview, tvDate, tvNightAlarm);
    }
    // The resource name of id makes the message name the layout entry, e.g.
    // package:id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
