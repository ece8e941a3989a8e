/*
 * Holds typed references to the views of the outdoor_reports layout under a RelativeLayout root.
 * The inflate methods build that tree and pass it to bind, which looks up ten child views by ID in
 * a fixed order and throws on the first one absent. Only when all are found does it call the
 * private constructor, so every public field of a returned binding is non-null.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
 * A view binding class for the layout file R.layout.outdoor_reports.
 */
public final class OutdoorReportsBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout after the lookups, so a tree with any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardHeder;

  @NonNull
  public final EditText edtEmployee;

  @NonNull
  public final EditText edtEndDate;

  @NonNull
  public final EditText edtStartDate;

  @NonNull
  public final Spinner locationSpinner;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SearchableSpinner spEmp;

  @NonNull
  public final TextView tvTotalKm;

  private OutdoorReportsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull CardView cardBottom, @NonNull CardView cardHeder, @NonNull EditText edtEmployee,
      @NonNull EditText edtEndDate, @NonNull EditText edtStartDate,
      @NonNull Spinner locationSpinner, @NonNull RecyclerView recordList,
      @NonNull SearchableSpinner spEmp, @NonNull TextView tvTotalKm) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardBottom = cardBottom;
    this.cardHeder = cardHeder;
    this.edtEmployee = edtEmployee;
    this.edtEndDate = edtEndDate;
    this.edtStartDate = edtStartDate;
    this.locationSpinner = locationSpinner;
    this.recordList = recordList;
    this.spEmp = spEmp;
    this.tvTotalKm = tvTotalKm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutdoorReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root; parent only lends
   * layout parameters, and a true attachToParent with a null parent throws from addView.
   */
  @NonNull
  public static OutdoorReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outdoor_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutdoorReportsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID it was looking for,
    // skipping the constructor call.
    missingId: {
      // id is set before each lookup, so the error names the first missing view in this order;
      // with both locationSpinner and tvTotalKm absent, it names locationSpinner's ID.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardBottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.cardHeder;
      CardView cardHeder = ViewBindings.findChildViewById(rootView, id);
      if (cardHeder == null) {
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

      id = R.id.locationSpinner;
      Spinner locationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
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

      id = R.id.tvTotalKm;
      TextView tvTotalKm = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKm == null) {
        break missingId;
      }

      // Reached only after all ten lookups found their views.
      return new OutdoorReportsBinding((RelativeLayout) rootView, btnSubmit, cardBottom, cardHeder,
          edtEmployee, edtEndDate, edtStartDate, locationSpinner, recordList, spEmp, tvTotalKm);
    }
    // getResourceName turns the failing numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException, never in a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
