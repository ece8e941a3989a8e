/*
 * Binds the fragment_paging_details layout to typed, non-null fields. The inflate methods build
 * the view tree and hand its root to bind. bind finds seven child views by ID and only then
 * constructs the binding, so a binding is either complete or never created. Callers reach the top
 * view through getRoot, which returns the LinearLayout that was passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentPagingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAttach;

  @NonNull
  public final Button btnviewReply;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSentTo;

  @NonNull
  public final TextView tvdate;

  @NonNull
  public final TextView tvsender;

  /**
   * Private, so bind is the only way in. Each argument was found and null-checked there, which is
   * what lets the public fields be final and non-null.
   */
  private FragmentPagingDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAttach,
      @NonNull Button btnviewReply, @NonNull RecyclerView rvUser, @NonNull TextView tvMessage,
      @NonNull TextView tvSentTo, @NonNull TextView tvdate, @NonNull TextView tvsender) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnviewReply = btnviewReply;
    this.rvUser = rvUser;
    this.tvMessage = tvMessage;
    this.tvSentTo = tvSentTo;
    this.tvdate = tvdate;
    this.tvsender = tvsender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached and the caller must
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout parameters
    // here and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_paging_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagingDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so on a break id names the view that was not
      // found. For example, a tree lacking tvdate passes the first five checks, leaves id at
      // R.id.tvdate, and the throw below reports that name.
      id = R.id.btnAttach;
      Button btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnviewReply;
      Button btnviewReply = ViewBindings.findChildViewById(rootView, id);
      if (btnviewReply == null) {
        break missingId;
      }

      id = R.id.rvUser;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSentTo;
      TextView tvSentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSentTo == null) {
        break missingId;
      }

      id = R.id.tvdate;
      TextView tvdate = ViewBindings.findChildViewById(rootView, id);
      if (tvdate == null) {
        break missingId;
      }

      id = R.id.tvsender;
      TextView tvsender = ViewBindings.findChildViewById(rootView, id);
      if (tvsender == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. A root of another type passes
      // every child check and then fails here with ClassCastException.
      return new FragmentPagingDetailsBinding((LinearLayout) rootView, btnAttach, btnviewReply,
          rvUser, tvMessage, tvSentTo, tvdate, tvsender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
