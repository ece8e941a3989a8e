/*
 * Gives typed access to the fragment_deleted_emp layout, whose LinearLayout root holds one
 * record_list RecyclerView. inflate builds the tree and passes it to bind. bind looks up the list
 * and either returns a new binding holding the root and the list or throws if the list is absent.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentDeletedEmpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recordList;

  private FragmentDeletedEmpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletedEmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeletedEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the addView below does it, and
    // that needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_deleted_emp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeletedEmpBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws a
      // ClassCastException.
      return new FragmentDeletedEmpBinding((LinearLayout) rootView, recordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
