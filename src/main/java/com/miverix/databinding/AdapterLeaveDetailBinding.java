/*
 * Gives typed access to the children of the adapter_leave_detail layout: six text views and one
 * plain view under a LinearLayout root. Both inflate overloads lead into bind, which can also be
 * called on a root inflated elsewhere. bind looks up each required child by id and builds an
 * instance only when all seven are found; otherwise it throws. The private constructor sets each
 * field once, so a binding stays tied to the view tree it was built from.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AdapterLeaveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCredited;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDebited;

  @NonNull
  public final TextView tvLeaveDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View view;

  private AdapterLeaveDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBalance,
      @NonNull TextView tvCredited, @NonNull TextView tvDate, @NonNull TextView tvDebited,
      @NonNull TextView tvLeaveDate, @NonNull TextView tvMessage, @NonNull View view) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvCredited = tvCredited;
    this.tvDate = tvDate;
    this.tvDebited = tvDebited;
    this.tvLeaveDate = tvLeaveDate;
    this.tvMessage = tvMessage;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attachment happens below by hand, while a non-null
    // parent still lets the inflater build matching layout params. A true attachToParent therefore
    // needs a non-null parent, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_leave_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLeaveDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view and jumps past the constructor to the throw.
    missingId: {
      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCredited;
      TextView tvCredited = ViewBindings.findChildViewById(rootView, id);
      if (tvCredited == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDebited;
      TextView tvDebited = ViewBindings.findChildViewById(rootView, id);
      if (tvDebited == null) {
        break missingId;
      }

      id = R.id.tvLeaveDate;
      TextView tvLeaveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class fails here with a
      // ClassCastException.
      return new AdapterLeaveDetailBinding((LinearLayout) rootView, tvBalance, tvCredited, tvDate,
          tvDebited, tvLeaveDate, tvMessage, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
