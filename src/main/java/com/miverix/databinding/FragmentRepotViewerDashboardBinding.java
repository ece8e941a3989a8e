/*
 * Binds the fragment_repot_viewer_dashboard layout to typed fields for its two cards and six text
 * views, giving callers direct references to each. inflate builds the view tree and passes it to
 * bind. bind looks up the eight children in a fixed order and throws on the first one missing,
 * naming it by resource name. Otherwise bind builds the binding around the RelativeLayout root
 * that getRoot returns.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentRepotViewerDashboardBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts to RelativeLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardOutdoor;

  @NonNull
  public final CardView cardViewReports;

  @NonNull
  public final TextView tvNme;

  @NonNull
  public final TextView tvOutdoor;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final TextView tvViewJob;

  @NonNull
  public final TextView tvViewReports;

  @NonNull
  public final TextView tvorgName;

  /**
   * Private, so a binding exists only after bind has found all eight views non-null.
   */
  private FragmentRepotViewerDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardOutdoor, @NonNull CardView cardViewReports, @NonNull TextView tvNme,
      @NonNull TextView tvOutdoor, @NonNull TextView tvView, @NonNull TextView tvViewJob,
      @NonNull TextView tvViewReports, @NonNull TextView tvorgName) {
    this.rootView = rootView;
    this.cardOutdoor = cardOutdoor;
    this.cardViewReports = cardViewReports;
    this.tvNme = tvNme;
    this.tvOutdoor = tvOutdoor;
    this.tvView = tvView;
    this.tvViewJob = tvViewJob;
    this.tvViewReports = tvViewReports;
    this.tvorgName = tvorgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepotViewerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the XML root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepotViewerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_repot_viewer_dashboard, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepotViewerDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // If tvView is absent, the lookups for the two cards, tvNme and tvOutdoor succeed. id then
    // holds the tvView id, and the break skips the return.
    missingId: {
      id = R.id.cardOutdoor;
      CardView cardOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (cardOutdoor == null) {
        break missingId;
      }

      id = R.id.cardViewReports;
      CardView cardViewReports = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReports == null) {
        break missingId;
      }

      id = R.id.tvNme;
      TextView tvNme = ViewBindings.findChildViewById(rootView, id);
      if (tvNme == null) {
        break missingId;
      }

      id = R.id.tvOutdoor;
      TextView tvOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoor == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.tvViewJob;
      TextView tvViewJob = ViewBindings.findChildViewById(rootView, id);
      if (tvViewJob == null) {
        break missingId;
      }

      id = R.id.tvViewReports;
      TextView tvViewReports = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReports == null) {
        break missingId;
      }

      id = R.id.tvorgName;
      TextView tvorgName = ViewBindings.findChildViewById(rootView, id);
      if (tvorgName == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed.
      return new FragmentRepotViewerDashboardBinding((RelativeLayout) rootView, cardOutdoor,
          cardViewReports, tvNme, tvOutdoor, tvView, tvViewJob, tvViewReports, tvorgName);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
