/*
 * Binds the adapter_late_commer layout to typed fields: a nested LinearLayout and nine text views
 * under a LinearLayout root. Some text views are typed TextView and others AppCompatTextView.
 * inflate builds the view tree from that layout and hands the root to bind. bind looks up each of
 * the ten children by id in a fixed order. It builds the binding only if every lookup succeeds,
 * and otherwise throws a NullPointerException naming the first id it could not find.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AdapterLateCommerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child inside the tree, separate from rootView, which is itself a LinearLayout
   * and is reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout layOutTime;

  /**
   * Declared as plain TextView, while the time and location fields below are AppCompatTextView;
   * each field's type limits the API available without a cast.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndReason;

  @NonNull
  public final AppCompatTextView tvInLocationName;

  @NonNull
  public final AppCompatTextView tvInTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvOutLocationName;

  @NonNull
  public final AppCompatTextView tvOutTime;

  @NonNull
  public final TextView tvStatReason;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private; bind is the only caller and passes the ten children in the same order as the fields,
   * each already checked for null.
   */
  private AdapterLateCommerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layOutTime, @NonNull TextView tvDate, @NonNull TextView tvEndReason,
      @NonNull AppCompatTextView tvInLocationName, @NonNull AppCompatTextView tvInTime,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvOutLocationName,
      @NonNull AppCompatTextView tvOutTime, @NonNull TextView tvStatReason,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.layOutTime = layOutTime;
    this.tvDate = tvDate;
    this.tvEndReason = tvEndReason;
    this.tvInLocationName = tvInLocationName;
    this.tvInTime = tvInTime;
    this.tvName = tvName;
    this.tvOutLocationName = tvOutLocationName;
    this.tvOutTime = tvOutTime;
    this.tvStatReason = tvStatReason;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLateCommerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters come from no container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLateCommerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only informs layout parameters, and attaching
    // happens by hand below. If attachToParent is true, parent must be non-null, or parent.addView
    // throws.
    View root = inflater.inflate(R.layout.adapter_late_commer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the root is already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static AdapterLateCommerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stays inside this labelled block. A null result jumps past the constructor call
    // to the error path, leaving id set to the view that failed.
    missingId: {
      // The order of lookups decides which id is reported when several views are missing. For
      // example, if tvInTime and tvOutTime are both absent, the message names R.id.tvInTime,
      // because it is checked first.
      id = R.id.layOutTime;
      LinearLayout layOutTime = ViewBindings.findChildViewById(rootView, id);
      if (layOutTime == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEndReason;
      TextView tvEndReason = ViewBindings.findChildViewById(rootView, id);
      if (tvEndReason == null) {
        break missingId;
      }

      id = R.id.tvInLocationName;
      AppCompatTextView tvInLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvInLocationName == null) {
        break missingId;
      }

      id = R.id.tvInTime;
      AppCompatTextView tvInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOutLocationName;
      AppCompatTextView tvOutLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLocationName == null) {
        break missingId;
      }

      id = R.id.tvOutTime;
      AppCompatTextView tvOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tvStatReason;
      TextView tvStatReason = ViewBindings.findChildViewById(rootView, id);
      if (tvStatReason == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // even when all ten children exist.
      return new AdapterLateCommerBinding((LinearLayout) rootView, layOutTime, tvDate, tvEndReason,
          tvInLocationName, tvInTime, tvName, tvOutLocationName, tvOutTime, tvStatReason, tvTime);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
