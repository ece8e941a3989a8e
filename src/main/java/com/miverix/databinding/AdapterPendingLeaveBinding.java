/*
 * Holds the adapter_pending_leave layout's LinearLayout root with two buttons and eight text
 * views. Callers either inflate a new tree or pass an existing one to bind. Either way bind looks
 * up the ten ids in order and builds the holder only when all are present; otherwise it throws a
 * NullPointerException that names the first absent id.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AdapterPendingLeaveBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can narrow the View return type of ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnDisApprove;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvLeaveType;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToDate;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private AdapterPendingLeaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnApprove,
      @NonNull Button btnDisApprove, @NonNull TextView tvDay, @NonNull TextView tvDays,
      @NonNull TextView tvFrom, @NonNull TextView tvFromDate, @NonNull TextView tvLeave,
      @NonNull TextView tvLeaveType, @NonNull TextView tvTo, @NonNull TextView tvToDate) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnDisApprove = btnDisApprove;
    this.tvDay = tvDay;
    this.tvDays = tvDays;
    this.tvFrom = tvFrom;
    this.tvFromDate = tvFromDate;
    this.tvLeave = tvLeave;
    this.tvLeaveType = tvLeaveType;
    this.tvTo = tvTo;
    this.tvToDate = tvToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPendingLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_ size
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPendingLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View the layout root. With true,
    // inflate would return parent instead, and bind would wrap the parent as the root.
    View root = inflater.inflate(R.layout.adapter_pending_leave, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPendingLeaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss. If tvLeaveType is absent, the seven lookups before it have
    // run, id holds R.id.tvLeaveType, and tvTo and tvToDate are never searched.
    missingId: {
      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnDisApprove;
      Button btnDisApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnDisApprove == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvLeave;
      TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tvLeaveType;
      TextView tvLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveType == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new AdapterPendingLeaveBinding((LinearLayout) rootView, btnApprove, btnDisApprove,
          tvDay, tvDays, tvFrom, tvFromDate, tvLeave, tvLeaveType, tvTo, tvToDate);
    }
    // Runs only via break, so id is the last value assigned, the missing view's id. It is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
