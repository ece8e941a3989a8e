/*
 * Ties the view_record layout to typed view references. The one-argument inflate delegates to the
 * three-argument inflate, which builds the view tree and hands its root to bind. bind finds 37
 * child views by resource id and passes them, with the root, to the private constructor, which
 * stores them in public final fields. Binding is all-or-nothing: if any id is absent, bind throws
 * instead of returning, so every field of a returned object holds a view. Nothing changes after
 * construction.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class ViewRecordBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, narrowed to RelativeLayout by the cast in
   * bind, and it is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the eighteen CardView fields from here through cardphotoReporting holds the view whose
   * resource id has the same name as the field.
   */
  @NonNull
  public final CardView cardAbsenceRecord;

  @NonNull
  public final CardView cardAlarmRecord;

  @NonNull
  public final CardView cardAttendanceCount;

  @NonNull
  public final CardView cardChart;

  @NonNull
  public final CardView cardEarlyGoers;

  @NonNull
  public final CardView cardJobReport;

  @NonNull
  public final CardView cardLateComer;

  @NonNull
  public final CardView cardLeaveRecord;

  @NonNull
  public final CardView cardLocationRecord;

  @NonNull
  public final CardView cardMoveMent;

  @NonNull
  public final CardView cardOnehourLoc;

  @NonNull
  public final CardView cardTKM;

  @NonNull
  public final CardView cardTodayAbsenceRecord;

  @NonNull
  public final CardView cardTodayPresent;

  @NonNull
  public final CardView cardViewCircular;

  @NonNull
  public final CardView cardViewWorkHour;

  @NonNull
  public final CardView cardWorkFromHome;

  @NonNull
  public final CardView cardphotoReporting;

  /**
   * The nineteen TextView fields from here through tvphoto follow the same rule: each holds the
   * view whose resource id has the field's name.
   */
  @NonNull
  public final TextView tvAbsenceRecord;

  @NonNull
  public final TextView tvAttendanceCount;

  @NonNull
  public final TextView tvChart;

  @NonNull
  public final TextView tvEarlyGoers;

  @NonNull
  public final TextView tvJobReport;

  @NonNull
  public final TextView tvLateComerRecord;

  @NonNull
  public final TextView tvLeaveRecord;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMovement;

  @NonNull
  public final TextView tvNightAlarm;

  @NonNull
  public final TextView tvOnehourLoc;

  @NonNull
  public final TextView tvTKM;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayAbsenceRecord;

  @NonNull
  public final TextView tvTodayPresent;

  @NonNull
  public final TextView tvViewCircular;

  @NonNull
  public final TextView tvViewWorkHour;

  @NonNull
  public final TextView tvWorkFromHome;

  @NonNull
  public final TextView tvphoto;

  /**
   * Being private, this is reached only through bind. Parameters are positional and many share a
   * type, so swapping two CardView or two TextView arguments in the call in bind would still
   * compile but would put each view in the wrong field.
   */
  private ViewRecordBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardAbsenceRecord,
      @NonNull CardView cardAlarmRecord, @NonNull CardView cardAttendanceCount,
      @NonNull CardView cardChart, @NonNull CardView cardEarlyGoers, @NonNull CardView cardJobReport,
      @NonNull CardView cardLateComer, @NonNull CardView cardLeaveRecord,
      @NonNull CardView cardLocationRecord, @NonNull CardView cardMoveMent,
      @NonNull CardView cardOnehourLoc, @NonNull CardView cardTKM,
      @NonNull CardView cardTodayAbsenceRecord, @NonNull CardView cardTodayPresent,
      @NonNull CardView cardViewCircular, @NonNull CardView cardViewWorkHour,
      @NonNull CardView cardWorkFromHome, @NonNull CardView cardphotoReporting,
      @NonNull TextView tvAbsenceRecord, @NonNull TextView tvAttendanceCount,
      @NonNull TextView tvChart, @NonNull TextView tvEarlyGoers, @NonNull TextView tvJobReport,
      @NonNull TextView tvLateComerRecord, @NonNull TextView tvLeaveRecord,
      @NonNull TextView tvLocation, @NonNull TextView tvMovement, @NonNull TextView tvNightAlarm,
      @NonNull TextView tvOnehourLoc, @NonNull TextView tvTKM, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayAbsenceRecord, @NonNull TextView tvTodayPresent,
      @NonNull TextView tvViewCircular, @NonNull TextView tvViewWorkHour,
      @NonNull TextView tvWorkFromHome, @NonNull TextView tvphoto) {
    // No null checks are made here because bind has already rejected every null lookup before
    // calling this constructor.
    this.rootView = rootView;
    this.cardAbsenceRecord = cardAbsenceRecord;
    this.cardAlarmRecord = cardAlarmRecord;
    this.cardAttendanceCount = cardAttendanceCount;
    this.cardChart = cardChart;
    this.cardEarlyGoers = cardEarlyGoers;
    this.cardJobReport = cardJobReport;
    this.cardLateComer = cardLateComer;
    this.cardLeaveRecord = cardLeaveRecord;
    this.cardLocationRecord = cardLocationRecord;
    this.cardMoveMent = cardMoveMent;
    this.cardOnehourLoc = cardOnehourLoc;
    this.cardTKM = cardTKM;
    this.cardTodayAbsenceRecord = cardTodayAbsenceRecord;
    this.cardTodayPresent = cardTodayPresent;
    this.cardViewCircular = cardViewCircular;
    this.cardViewWorkHour = cardViewWorkHour;
    this.cardWorkFromHome = cardWorkFromHome;
    this.cardphotoReporting = cardphotoReporting;
    this.tvAbsenceRecord = tvAbsenceRecord;
    this.tvAttendanceCount = tvAttendanceCount;
    this.tvChart = tvChart;
    this.tvEarlyGoers = tvEarlyGoers;
    this.tvJobReport = tvJobReport;
    this.tvLateComerRecord = tvLateComerRecord;
    this.tvLeaveRecord = tvLeaveRecord;
    this.tvLocation = tvLocation;
    this.tvMovement = tvMovement;
    this.tvNightAlarm = tvNightAlarm;
    this.tvOnehourLoc = tvOnehourLoc;
    this.tvTKM = tvTKM;
    this.tvTitle = tvTitle;
    this.tvTodayAbsenceRecord = tvTodayAbsenceRecord;
    this.tvTodayPresent = tvTodayPresent;
    this.tvViewCircular = tvViewCircular;
    this.tvViewWorkHour = tvViewWorkHour;
    this.tvWorkFromHome = tvWorkFromHome;
    this.tvphoto = tvphoto;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root gets no parent-derived layout params and is left
   * detached, so the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ViewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ViewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent still
    // supplies layout params for the root. If the inflater attached, it would return the parent
    // instead of the layout's own root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.view_record, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the layout's own root stays in hand for bind.
      parent.addView(root);
    }
    // Any failure in bind (missing id or wrong view class) propagates out of inflate, and if
    // attachToParent was true, the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * rootView can come from anywhere, not only from inflate, but it must be a RelativeLayout, or
   * the cast before the constructor call throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ViewRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // The labeled block lets any failed lookup break straight to the error code below. The only
    // normal way out is the return inside the block, so the code after it runs only when some view
    // was not found.
    missingId: {
      // id is overwritten before every lookup, so at a break it still holds the id of the lookup
      // that just failed.
      id = R.id.cardAbsenceRecord;
      // The generic result type is inferred from this variable, so a view that has this id but is
      // not a CardView causes a ClassCastException here instead of the missing-id error.
      CardView cardAbsenceRecord = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order and stop at the first miss. If both cardChart and tvChart were
      // absent, only cardChart would be reported.
      if (cardAbsenceRecord == null) {
        break missingId;
      }

      id = R.id.cardAlarmRecord;
      CardView cardAlarmRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardAlarmRecord == null) {
        break missingId;
      }

      id = R.id.cardAttendanceCount;
      CardView cardAttendanceCount = ViewBindings.findChildViewById(rootView, id);
      if (cardAttendanceCount == null) {
        break missingId;
      }

      id = R.id.cardChart;
      CardView cardChart = ViewBindings.findChildViewById(rootView, id);
      if (cardChart == null) {
        break missingId;
      }

      id = R.id.cardEarlyGoers;
      CardView cardEarlyGoers = ViewBindings.findChildViewById(rootView, id);
      if (cardEarlyGoers == null) {
        break missingId;
      }

      id = R.id.cardJobReport;
      CardView cardJobReport = ViewBindings.findChildViewById(rootView, id);
      if (cardJobReport == null) {
        break missingId;
      }

      id = R.id.cardLateComer;
      CardView cardLateComer = ViewBindings.findChildViewById(rootView, id);
      if (cardLateComer == null) {
        break missingId;
      }

      id = R.id.cardLeaveRecord;
      CardView cardLeaveRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardLeaveRecord == null) {
        break missingId;
      }

      id = R.id.cardLocationRecord;
      CardView cardLocationRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardLocationRecord == null) {
        break missingId;
      }

      id = R.id.cardMoveMent;
      CardView cardMoveMent = ViewBindings.findChildViewById(rootView, id);
      if (cardMoveMent == null) {
        break missingId;
      }

      id = R.id.cardOnehourLoc;
      CardView cardOnehourLoc = ViewBindings.findChildViewById(rootView, id);
      if (cardOnehourLoc == null) {
        break missingId;
      }

      id = R.id.cardTKM;
      CardView cardTKM = ViewBindings.findChildViewById(rootView, id);
      if (cardTKM == null) {
        break missingId;
      }

      id = R.id.cardTodayAbsenceRecord;
      CardView cardTodayAbsenceRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardTodayAbsenceRecord == null) {
        break missingId;
      }

      id = R.id.cardTodayPresent;
      CardView cardTodayPresent = ViewBindings.findChildViewById(rootView, id);
      if (cardTodayPresent == null) {
        break missingId;
      }

      id = R.id.cardViewCircular;
      CardView cardViewCircular = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCircular == null) {
        break missingId;
      }

      id = R.id.cardViewWorkHour;
      CardView cardViewWorkHour = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWorkHour == null) {
        break missingId;
      }

      id = R.id.cardWorkFromHome;
      CardView cardWorkFromHome = ViewBindings.findChildViewById(rootView, id);
      if (cardWorkFromHome == null) {
        break missingId;
      }

      id = R.id.cardphotoReporting;
      CardView cardphotoReporting = ViewBindings.findChildViewById(rootView, id);
      if (cardphotoReporting == null) {
        break missingId;
      }

      // TextView lookups begin after all eighteen cards are found. For example, if only tvChart
      // were absent, the 18 card lookups and the two earlier text lookups succeed, then the break
      // leaves id equal to R.id.tvChart.
      id = R.id.tvAbsenceRecord;
      TextView tvAbsenceRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenceRecord == null) {
        break missingId;
      }

      id = R.id.tvAttendanceCount;
      TextView tvAttendanceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceCount == null) {
        break missingId;
      }

      id = R.id.tvChart;
      TextView tvChart = ViewBindings.findChildViewById(rootView, id);
      if (tvChart == null) {
        break missingId;
      }

      id = R.id.tvEarlyGoers;
      TextView tvEarlyGoers = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlyGoers == null) {
        break missingId;
      }

      id = R.id.tvJobReport;
      TextView tvJobReport = ViewBindings.findChildViewById(rootView, id);
      if (tvJobReport == null) {
        break missingId;
      }

      id = R.id.tvLateComerRecord;
      TextView tvLateComerRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLateComerRecord == null) {
        break missingId;
      }

      id = R.id.tvLeaveRecord;
      TextView tvLeaveRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRecord == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMovement;
      TextView tvMovement = ViewBindings.findChildViewById(rootView, id);
      if (tvMovement == null) {
        break missingId;
      }

      id = R.id.tvNightAlarm;
      TextView tvNightAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNightAlarm == null) {
        break missingId;
      }

      id = R.id.tvOnehourLoc;
      TextView tvOnehourLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvOnehourLoc == null) {
        break missingId;
      }

      id = R.id.tvTKM;
      TextView tvTKM = ViewBindings.findChildViewById(rootView, id);
      if (tvTKM == null) {
        break missingId;
      }

      // tvTitle is checked like every other view even though it has no matching card, so its
      // absence also stops the binding.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayAbsenceRecord;
      TextView tvTodayAbsenceRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayAbsenceRecord == null) {
        break missingId;
      }

      id = R.id.tvTodayPresent;
      TextView tvTodayPresent = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayPresent == null) {
        break missingId;
      }

      id = R.id.tvViewCircular;
      TextView tvViewCircular = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCircular == null) {
        break missingId;
      }

      id = R.id.tvViewWorkHour;
      TextView tvViewWorkHour = ViewBindings.findChildViewById(rootView, id);
      if (tvViewWorkHour == null) {
        break missingId;
      }

      id = R.id.tvWorkFromHome;
      TextView tvWorkFromHome = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkFromHome == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 37 child views were found and are non-null.
      id = R.id.tvphoto;
      TextView tvphoto = ViewBindings.findChildViewById(rootView, id);
      if (tvphoto == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order exactly. The
      // RelativeLayout cast happens only now, after every child lookup has succeeded.
      return new ViewRecordBinding((RelativeLayout) rootView, cardAbsenceRecord, cardAlarmRecord,
          cardAttendanceCount, cardChart, cardEarlyGoers, cardJobReport, cardLateComer,
          cardLeaveRecord, cardLocationRecord, cardMoveMent, cardOnehourLoc, cardTKM,
          cardTodayAbsenceRecord, cardTodayPresent, cardViewCircular, cardViewWorkHour,
          cardWorkFromHome, cardphotoReporting, tvAbsenceRecord, tvAttendanceCount, tvChart,
          tvEarlyGoers, tvJobReport, tvLateComerRecord, tvLeaveRecord, tvLocation, tvMovement,
          tvNightAlarm, tvOnehourLoc, tvTKM, tvTitle, tvTodayAbsenceRecord, tvTodayPresent,
          tvViewCircular, tvViewWorkHour, tvWorkFromHome, tvphoto);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the package:type/entry form, so the message names the layout entry rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, which keeps
    // every public field non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
