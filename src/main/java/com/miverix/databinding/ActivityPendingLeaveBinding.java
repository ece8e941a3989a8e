/*
 * Gives typed access to activity_pending_leave's root and its two children, so callers avoid
 * repeated lookups. Both inflate overloads inflate the layout unattached, add it to the parent
 * only when asked, and end in bind. bind looks up each id under the root and throws, naming the
 * first id it cannot find.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

/**
 * Holds typed references to the views of R.layout.activity_pending_leave: the empty-list message
 * tvNorecoprd and the request list rvList.
 */
public final class ActivityPendingLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNorecoprd;

  private ActivityPendingLeaveBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvNorecoprd) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvNorecoprd = tvNorecoprd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendingLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, which bind
    // needs. Passing attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_pending_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingLeaveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvNorecoprd;
      TextView tvNorecoprd = ViewBindings.findChildViewById(rootView, id);
      if (tvNorecoprd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPendingLeaveBinding((LinearLayout) rootView, rvList, tvNorecoprd);
    }
    // getResourceName gives the full name for the message, for example com.miverix:id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
