/*
 * Holds typed references to the twelve views of the fragment_latecommer layout under a
 * LinearLayout root: a Button, seven text inputs (one of them an AppCompatEditText), a
 * LinearLayout, a RecyclerView and two TextViews. A caller gets an instance from inflate, which
 * inflates and then delegates, or from bind on a view that is already inflated. bind resolves
 * every id in a fixed order and returns only when all twelve are found. The first missing one
 * aborts with a NullPointerException naming it, so no instance ever holds a null field.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentLatecommerBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edDate;

  @NonNull
  public final EditText edtEmployee;

  @NonNull
  public final EditText edtEndDate;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final EditText edtStartDate;

  @NonNull
  public final EditText etlocation;

  @NonNull
  public final EditText etteam;

  @NonNull
  public final LinearLayout layNodata;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentLatecommerBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edDate, @NonNull EditText edtEmployee, @NonNull EditText edtEndDate,
      @NonNull AppCompatEditText edtSearch, @NonNull EditText edtStartDate,
      @NonNull EditText etlocation, @NonNull EditText etteam, @NonNull LinearLayout layNodata,
      @NonNull RecyclerView recordList, @NonNull TextView tvDate, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edDate = edDate;
    this.edtEmployee = edtEmployee;
    this.edtEndDate = edtEndDate;
    this.edtSearch = edtSearch;
    this.edtStartDate = edtStartDate;
    this.etlocation = etlocation;
    this.etteam = etteam;
    this.layNodata = layNodata;
    this.recordList = recordList;
    this.tvDate = tvDate;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatecommerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatecommerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added explicitly
    // below, which needs a non-null parent, and parent also supplies the root's layout params
    // either way.
    View root = inflater.inflate(R.layout.fragment_latecommer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatecommerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. So when a lookup returns null and the break leaves the
    // block, id still holds the id that was missing.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edDate;
      EditText edDate = ViewBindings.findChildViewById(rootView, id);
      if (edDate == null) {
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

      id = R.id.edtSearch;
      // The lookup's return type is inferred from this variable, so a view with this id that is
      // not an AppCompatEditText fails with ClassCastException instead of returning null.
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.edtStartDate;
      EditText edtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (edtStartDate == null) {
        break missingId;
      }

      id = R.id.etlocation;
      EditText etlocation = ViewBindings.findChildViewById(rootView, id);
      if (etlocation == null) {
        break missingId;
      }

      id = R.id.etteam;
      EditText etteam = ViewBindings.findChildViewById(rootView, id);
      if (etteam == null) {
        break missingId;
      }

      id = R.id.layNodata;
      LinearLayout layNodata = ViewBindings.findChildViewById(rootView, id);
      if (layNodata == null) {
        break missingId;
      }

      // The field is recordList, but the id in the layout is record_list.
      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new FragmentLatecommerBinding((LinearLayout) rootView, btnSubmit, edDate, edtEmployee,
          edtEndDate, edtSearch, edtStartDate, etlocation, etteam, layNodata, recordList, tvDate,
          tvTotal);
    }
    // Suppose etteam is the first view not found. Then id still holds R.id.etteam, and
    // getResourceName gives a name of the form package:id/etteam, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at binding time instead of leaving a null field to
    // surface later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
