/*
 * Gives typed access to the views of the fragment_cancel_w_f_h layout: inflate turns the layout
 * into a view tree and passes its root to bind. bind finds the search box and the record list by
 * ID and stores them, with the root, in final fields. Callers read edtSearch and recordList
 * directly and place getRoot() on screen.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentCancelWFHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final RecyclerView recordList;

  private FragmentCancelWFHBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelWFHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelWFHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching, when asked, is done by the addView call below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_w_f_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelWFHBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentCancelWFHBinding((LinearLayout) rootView, edtSearch, recordList);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
