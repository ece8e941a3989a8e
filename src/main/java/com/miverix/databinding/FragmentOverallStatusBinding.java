/*
 * Exposes the views of the fragment_overall_status layout, rooted in a RelativeLayout, which are
 * one Button and seven TextViews. Callers get an instance by inflating through inflate, which may
 * attach the root to a parent before binding. They can also call bind on an existing tree. bind
 * checks all eight ids in field order and throws a NullPointerException naming the first missing
 * one, so a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentOverallStatusBinding implements ViewBinding {
  /**
   * Kept private and typed RelativeLayout. getRoot returns it with that type, narrowing the View
   * return type declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeleted;

  @NonNull
  public final TextView tvActivated;

  @NonNull
  public final TextView tvAssistAdmin;

  @NonNull
  public final TextView tvDeactivated;

  @NonNull
  public final TextView tvSeniorObserver;

  @NonNull
  public final TextView tvSubFor;

  @NonNull
  public final TextView tvtotal;

  @NonNull
  public final TextView tvyetAdded;

  private FragmentOverallStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDeleted, @NonNull TextView tvActivated, @NonNull TextView tvAssistAdmin,
      @NonNull TextView tvDeactivated, @NonNull TextView tvSeniorObserver,
      @NonNull TextView tvSubFor, @NonNull TextView tvtotal, @NonNull TextView tvyetAdded) {
    this.rootView = rootView;
    this.btnDeleted = btnDeleted;
    this.tvActivated = tvActivated;
    this.tvAssistAdmin = tvAssistAdmin;
    this.tvDeactivated = tvDeactivated;
    this.tvSeniorObserver = tvSeniorObserver;
    this.tvSubFor = tvSubFor;
    this.tvtotal = tvtotal;
    this.tvyetAdded = tvyetAdded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverallStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverallStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attaching is requested, it happens through
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_overall_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverallStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go through ViewBindings.findChildViewById under rootView, and any lookup that
    // returns null jumps past the return to the throw.
    missingId: {
      id = R.id.btnDeleted;
      Button btnDeleted = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleted == null) {
        break missingId;
      }

      id = R.id.tvActivated;
      TextView tvActivated = ViewBindings.findChildViewById(rootView, id);
      if (tvActivated == null) {
        break missingId;
      }

      id = R.id.tvAssistAdmin;
      TextView tvAssistAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistAdmin == null) {
        break missingId;
      }

      id = R.id.tvDeactivated;
      TextView tvDeactivated = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivated == null) {
        break missingId;
      }

      id = R.id.tvSeniorObserver;
      TextView tvSeniorObserver = ViewBindings.findChildViewById(rootView, id);
      if (tvSeniorObserver == null) {
        break missingId;
      }

      id = R.id.tvSubFor;
      TextView tvSubFor = ViewBindings.findChildViewById(rootView, id);
      if (tvSubFor == null) {
        break missingId;
      }

      // The id here is spelled tvtotal with a lowercase t. Resource ids are case sensitive, so a
      // view with id tvTotal would not satisfy this lookup.
      id = R.id.tvtotal;
      TextView tvtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvtotal == null) {
        break missingId;
      }

      id = R.id.tvyetAdded;
      TextView tvyetAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvyetAdded == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. A layout with another root
      // type passes every lookup and then fails here with ClassCastException.
      return new FragmentOverallStatusBinding((RelativeLayout) rootView, btnDeleted, tvActivated,
          tvAssistAdmin, tvDeactivated, tvSeniorObserver, tvSubFor, tvtotal, tvyetAdded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because later views are not checked. Adding that one
    // view may reveal the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
