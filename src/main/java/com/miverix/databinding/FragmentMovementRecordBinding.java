/*
 * Binds the fragment_movement_record layout, rooted in a LinearLayout, to eight typed view fields.
 * These are a Button, three EditTexts, a RecyclerView, a SearchableSpinner from the imported
 * library, an AppCompatTextView and a TextView. Each inflate overload funnels into bind, which
 * looks the ids up one by one. It either builds the instance with all eight views or throws a
 * NullPointerException naming the first id not found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class FragmentMovementRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtEmpName;

  @NonNull
  public final EditText edtEndDate;

  @NonNull
  public final EditText edtStartDate;

  @NonNull
  public final RecyclerView recordList;

  /**
   * Held as the library's SearchableSpinner, and bind's inferred cast fails if the view with id
   * sp_emp is of another type.
   */
  @NonNull
  public final SearchableSpinner spEmp;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private FragmentMovementRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtEmpName, @NonNull EditText edtEndDate, @NonNull EditText edtStartDate,
      @NonNull RecyclerView recordList, @NonNull SearchableSpinner spEmp,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtEmpName = edtEmpName;
    this.edtEndDate = edtEndDate;
    this.edtStartDate = edtStartDate;
    this.recordList = recordList;
    this.spEmp = spEmp;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovementRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the returned root is
    // not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovementRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_movement_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovementRecordBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error, because the first null lookup in this sequence decides
    // which id the exception names.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtEmpName;
      EditText edtEmpName = ViewBindings.findChildViewById(rootView, id);
      if (edtEmpName == null) {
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

      // The id record_list is held as the field recordList, and below sp_emp is held as spEmp.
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new FragmentMovementRecordBinding((LinearLayout) rootView, btnSubmit, edtEmpName,
          edtEndDate, edtStartDate, recordList, spEmp, tvTitle, tvTotal);
    }
    // Suppose edtEndDate is absent. Then id is R.id.edtEndDate here, and the message is Missing
    // required view with ID: followed by a name of the form package:id/edtEndDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
