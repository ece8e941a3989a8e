/*
 * Binds the fragment_report_viewer_list layout to three typed fields under a RelativeLayout root,
 * following the same inflate-then-bind path. inflate creates the tree, and bind finds each child
 * by ID, then either returns a full binding or throws naming the missing ID.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentReportViewerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHeading;

  private FragmentReportViewerListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNew,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.recyclerView = recyclerView;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportViewerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportViewerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here. parent, when given, only shapes layout
    // parameters, and addView attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_viewer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportViewerListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The resource ID btn_new maps to the camel-case field btnNew. The lookup uses the ID, so a
      // layout that renames the view breaks here even though the field name is unchanged.
      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root must be a RelativeLayout
      // for this cast to succeed, otherwise it throws ClassCastException.
      return new FragmentReportViewerListBinding((RelativeLayout) rootView, btnNew, recyclerView,
          tvHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
