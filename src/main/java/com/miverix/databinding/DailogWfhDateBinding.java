/*
 * Holds typed references to the dailog_wfh_date layout's submit button and its end and start date
 * fields. inflate builds the layout and hands the root to bind. bind looks up the button, then the
 * end date, then the start date, and throws at the first missing id, so no partly filled instance
 * is returned.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class DailogWfhDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtEndDate;

  @NonNull
  public final EditText edtStartDate;

  private DailogWfhDateBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtEndDate, @NonNull EditText edtStartDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtEndDate = edtEndDate;
    this.edtStartDate = edtStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogWfhDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached, with no parent from which to build layout params out of the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogWfhDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent; attaching is
    // then done by hand only when asked.
    View root = inflater.inflate(R.layout.dailog_wfh_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogWfhDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      // Built only after all three lookups succeed; the LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new DailogWfhDateBinding((LinearLayout) rootView, btnSubmit, edtEndDate, edtStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
