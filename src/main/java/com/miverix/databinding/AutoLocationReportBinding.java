/*
 * Holds the auto_location_report layout's LinearLayout root and nine child views, among them a
 * CardView, a RecyclerView and a SearchableSpinner from the searchablespinnerlibrary package. The
 * inflate overloads build and optionally attach the tree, then bind finds each id in a fixed
 * order. It returns a full holder or throws naming the first id it could not find.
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

public final class AutoLocationReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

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
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind supplies every argument only after its null check.
   */
  private AutoLocationReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CardView cardSelection, @NonNull EditText edtEmployee, @NonNull EditText edtEndDate,
      @NonNull EditText edtStartDate, @NonNull RecyclerView recordList,
      @NonNull SearchableSpinner spEmp, @NonNull TextView tvLocation, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardSelection = cardSelection;
    this.edtEmployee = edtEmployee;
    this.edtEndDate = edtEndDate;
    this.edtStartDate = edtStartDate;
    this.recordList = recordList;
    this.spEmp = spEmp;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLocationReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ size attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoLocationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; passing true would return parent.
    View root = inflater.inflate(R.layout.auto_location_report, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLocationReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, with sp_emp missing, six lookups succeed, id holds R.id.sp_emp, and tvLocation
    // and tvTime are never searched.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_selection;
      // Snake-case ids such as card_selection map to camel-case fields like cardSelection.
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
      // The generic return is cast to SearchableSpinner on assignment, so a view of a different
      // class under sp_emp throws ClassCastException, not the missing-view exception.
      SearchableSpinner spEmp = ViewBindings.findChildViewById(rootView, id);
      if (spEmp == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AutoLocationReportBinding((LinearLayout) rootView, btnSubmit, cardSelection,
          edtEmployee, edtEndDate, edtStartDate, recordList, spEmp, tvLocation, tvTime);
    }
    // id still holds the value set before the failed lookup, so the message names that view's
    // resource, e.g. package:id/record_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
