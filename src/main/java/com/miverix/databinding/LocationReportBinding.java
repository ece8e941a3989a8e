/*
 * Holds typed references to the views of the location_report layout under a LinearLayout root.
 * Callers get an instance from either inflate method, which builds the view tree and hands it to
 * bind, or they call bind on a tree that already exists. bind looks up seventeen child views by ID
 * in a fixed order and throws on the first one that is absent. Otherwise it passes every reference
 * to the private constructor, so each public field of a returned binding is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * A view binding class for the layout file R.layout.location_report.
 */
public final class LocationReportBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so binding a tree with any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardCount;

  @NonNull
  public final CardView cardSelection;

  @NonNull
  public final EditText edtEmployee;

  @NonNull
  public final EditText edtEndDate;

  @NonNull
  public final EditText edtStartDate;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SearchableSpinner spEmp;

  @NonNull
  public final TextView tvAbsentCount;

  @NonNull
  public final TextView tvAutoTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHolidayCount;

  @NonNull
  public final TextView tvLeaveCount;

  @NonNull
  public final TextView tvManualIn;

  @NonNull
  public final TextView tvManualOut;

  @NonNull
  public final TextView tvPresentCount;

  @NonNull
  public final TextView tvdateRange;

  /**
   * Private, so instances come only from bind; it stores each reference as given and relies on
   * bind having already rejected null lookups.
   */
  private LocationReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CardView cardCount, @NonNull CardView cardSelection, @NonNull EditText edtEmployee,
      @NonNull EditText edtEndDate, @NonNull EditText edtStartDate,
      @NonNull RecyclerView recordList, @NonNull SearchableSpinner spEmp,
      @NonNull TextView tvAbsentCount, @NonNull TextView tvAutoTime, @NonNull TextView tvDate,
      @NonNull TextView tvHolidayCount, @NonNull TextView tvLeaveCount, @NonNull TextView tvManualIn,
      @NonNull TextView tvManualOut, @NonNull TextView tvPresentCount,
      @NonNull TextView tvdateRange) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardCount = cardCount;
    this.cardSelection = cardSelection;
    this.edtEmployee = edtEmployee;
    this.edtEndDate = edtEndDate;
    this.edtStartDate = edtStartDate;
    this.recordList = recordList;
    this.spEmp = spEmp;
    this.tvAbsentCount = tvAbsentCount;
    this.tvAutoTime = tvAutoTime;
    this.tvDate = tvDate;
    this.tvHolidayCount = tvHolidayCount;
    this.tvLeaveCount = tvLeaveCount;
    this.tvManualIn = tvManualIn;
    this.tvManualOut = tvManualOut;
    this.tvPresentCount = tvPresentCount;
    this.tvdateRange = tvdateRange;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than the View that
   * ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and false, so the new tree has no parent
   * to take layout parameters from.
   */
  @NonNull
  public static LocationReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so it returns the layout's own root and parent
   * only lends layout parameters. The root is added to parent by hand when attachToParent is true,
   * which then needs a non-null parent or addView throws a NullPointerException.
   */
  @NonNull
  public static LocationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call, with id still
    // holding the ID that was being looked up.
    missingId: {
      // id is written before each lookup, so the error names the first missing view in this order;
      // if both edtEndDate and tvDate are absent, the message names edtEndDate's ID.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_count;
      CardView cardCount = ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.card_selection;
      CardView cardSelection = ViewBindings.findChildViewById(rootView, id);
      if (cardSelection == null) {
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

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.sp_emp;
      SearchableSpinner spEmp = ViewBindings.findChildViewById(rootView, id);
      if (spEmp == null) {
        break missingId;
      }

      id = R.id.tvAbsent_count;
      TextView tvAbsentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentCount == null) {
        break missingId;
      }

      id = R.id.tvAutoTime;
      TextView tvAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTime == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHoliday_count;
      TextView tvHolidayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayCount == null) {
        break missingId;
      }

      id = R.id.tvLeave_count;
      TextView tvLeaveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveCount == null) {
        break missingId;
      }

      id = R.id.tvManualIn;
      TextView tvManualIn = ViewBindings.findChildViewById(rootView, id);
      if (tvManualIn == null) {
        break missingId;
      }

      id = R.id.tvManualOut;
      TextView tvManualOut = ViewBindings.findChildViewById(rootView, id);
      if (tvManualOut == null) {
        break missingId;
      }

      id = R.id.tvPresent_count;
      TextView tvPresentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentCount == null) {
        break missingId;
      }

      id = R.id.tvdate_range;
      TextView tvdateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvdateRange == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the root cast happens here, after
      // the child lookups.
      return new LocationReportBinding((LinearLayout) rootView, btnSubmit, cardCount,
          cardSelection, edtEmployee, edtEndDate, edtStartDate, recordList, spEmp, tvAbsentCount,
          tvAutoTime, tvDate, tvHolidayCount, tvLeaveCount, tvManualIn, tvManualOut, tvPresentCount,
          tvdateRange);
    }
    // Turns the failing numeric ID into its resource name in the package:type/entry form, for
    // example one ending in id/tvManualIn when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException, so bind never returns a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
