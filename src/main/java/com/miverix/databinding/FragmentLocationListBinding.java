/*
 * Holds the views of the fragment_location_list layout, which are a LinearLayout root, a Button
 * and a RecyclerView. inflate inflates and delegates to bind, and bind looks up both ids in order
 * on any existing view. It returns an instance only when both exist.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentLocationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView rvlocation;

  private FragmentLocationListBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull RecyclerView rvlocation) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rvlocation = rvlocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false the inflater only reads parent for layout params. The optional
    // addView below then attaches the root, and it throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnAdd is checked first, so when both views are missing the message names btnAdd.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.rvlocation;
      RecyclerView rvlocation = ViewBindings.findChildViewById(rootView, id);
      if (rvlocation == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the root itself is stored as the binding's
      // root.
      return new FragmentLocationListBinding((LinearLayout) rootView, btnAdd, rvlocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
