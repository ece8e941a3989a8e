/*
 * Holds typed references to the date_view layout's arrow image and date text view. inflate builds
 * the layout and passes its root to bind. bind looks up the arrow first and the date second,
 * throwing on the first missing id.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class DateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tvDate;

  private DateViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view detached, with no parent to apply the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Needs both views present and a LinearLayout root; any other root type throws
      // ClassCastException.
      return new DateViewBinding((LinearLayout) rootView, arrow, tvDate);
    }
    // getResourceName yields the full package:type/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
