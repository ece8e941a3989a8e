/*
 * Holds direct references to the dashboard layout's views: six CardViews, two LinearLayouts and
 * twelve TextViews under a RelativeLayout root. Both inflate methods build the view tree from
 * fragment_dashboard and end in bind, which can also be called on a tree that already exists. bind
 * looks up all twenty views by ID in a fixed order. Only when every one is found does it call the
 * private constructor, which copies them into final fields. Once built, the object just hands out
 * these fields and the root and holds no other state.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardAllocateLocation;

  @NonNull
  public final CardView cardBackup;

  @NonNull
  public final CardView cardEmployeeList;

  @NonNull
  public final CardView cardOutdoor;

  @NonNull
  public final CardView cardPaging;

  @NonNull
  public final CardView cardViewReports;

  @NonNull
  public final LinearLayout layDummyLayout;

  @NonNull
  public final LinearLayout layViewRepord;

  @NonNull
  public final TextView tvAllocate;

  @NonNull
  public final TextView tvAnnouncement;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOutdoor;

  @NonNull
  public final TextView tvPaging;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final TextView tvViewReports;

  /**
   * Private, so bind is the only way to build one. Arguments come in the same order as the fields,
   * root first, and each is stored as given.
   */
  private FragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardAllocateLocation, @NonNull CardView cardBackup,
      @NonNull CardView cardEmployeeList, @NonNull CardView cardOutdoor,
      @NonNull CardView cardPaging, @NonNull CardView cardViewReports,
      @NonNull LinearLayout layDummyLayout, @NonNull LinearLayout layViewRepord,
      @NonNull TextView tvAllocate, @NonNull TextView tvAnnouncement, @NonNull TextView tvBackup,
      @NonNull TextView tvCreate, @NonNull TextView tvEdit, @NonNull TextView tvEmployee,
      @NonNull TextView tvLocation, @NonNull TextView tvOutdoor, @NonNull TextView tvPaging,
      @NonNull TextView tvTitle, @NonNull TextView tvView, @NonNull TextView tvViewReports) {
    this.rootView = rootView;
    this.cardAllocateLocation = cardAllocateLocation;
    this.cardBackup = cardBackup;
    this.cardEmployeeList = cardEmployeeList;
    this.cardOutdoor = cardOutdoor;
    this.cardPaging = cardPaging;
    this.cardViewReports = cardViewReports;
    this.layDummyLayout = layDummyLayout;
    this.layViewRepord = layViewRepord;
    this.tvAllocate = tvAllocate;
    this.tvAnnouncement = tvAnnouncement;
    this.tvBackup = tvBackup;
    this.tvCreate = tvCreate;
    this.tvEdit = tvEdit;
    this.tvEmployee = tvEmployee;
    this.tvLocation = tvLocation;
    this.tvOutdoor = tvOutdoor;
    this.tvPaging = tvPaging;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.tvViewReports = tvViewReports;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false means the inflater never attaches the tree itself; a given parent still supplies
    // the layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent;
    // with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup leave with one break. The break skips the
    // constructor and falls through to the error code below, with id still set to the ID that
    // failed.
    missingId: {
      // Each step stores the ID it is about to look up in id first, so that a break reports that
      // exact ID.
      id = R.id.cardAllocateLocation;
      // A null here means no view under rootView has this ID, and it leads to the break below.
      CardView cardAllocateLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardAllocateLocation == null) {
        break missingId;
      }

      id = R.id.cardBackup;
      CardView cardBackup = ViewBindings.findChildViewById(rootView, id);
      if (cardBackup == null) {
        break missingId;
      }

      id = R.id.cardEmployeeList;
      CardView cardEmployeeList = ViewBindings.findChildViewById(rootView, id);
      if (cardEmployeeList == null) {
        break missingId;
      }

      id = R.id.cardOutdoor;
      CardView cardOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (cardOutdoor == null) {
        break missingId;
      }

      id = R.id.cardPaging;
      CardView cardPaging = ViewBindings.findChildViewById(rootView, id);
      if (cardPaging == null) {
        break missingId;
      }

      id = R.id.cardViewReports;
      CardView cardViewReports = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReports == null) {
        break missingId;
      }

      id = R.id.layDummyLayout;
      LinearLayout layDummyLayout = ViewBindings.findChildViewById(rootView, id);
      if (layDummyLayout == null) {
        break missingId;
      }

      id = R.id.layViewRepord;
      LinearLayout layViewRepord = ViewBindings.findChildViewById(rootView, id);
      if (layViewRepord == null) {
        break missingId;
      }

      id = R.id.tvAllocate;
      TextView tvAllocate = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocate == null) {
        break missingId;
      }

      id = R.id.tvAnnouncement;
      TextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The order of these lookups decides the error. With tvEdit and tvTitle both absent, tvEdit
      // is checked first and its break fires, so the message names tvEdit; tvTitle is never looked
      // up.
      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvOutdoor;
      TextView tvOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoor == null) {
        break missingId;
      }

      id = R.id.tvPaging;
      TextView tvPaging = ViewBindings.findChildViewById(rootView, id);
      if (tvPaging == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.tvViewReports;
      TextView tvViewReports = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReports == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The cast requires the layout root to be
      // a RelativeLayout; another root type throws a ClassCastException here.
      return new FragmentDashboardBinding((RelativeLayout) rootView, cardAllocateLocation,
          cardBackup, cardEmployeeList, cardOutdoor, cardPaging, cardViewReports, layDummyLayout,
          layViewRepord, tvAllocate, tvAnnouncement, tvBackup, tvCreate, tvEdit, tvEmployee,
          tvLocation, tvOutdoor, tvPaging, tvTitle, tvView, tvViewReports);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view ends here. The message carries the full resource name, such
    // as "com.miverix:id/tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
