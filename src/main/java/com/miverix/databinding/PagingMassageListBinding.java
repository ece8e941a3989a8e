/*
 * Binds the paging_massage_list layout, a RelativeLayout root holding one RecyclerView found by
 * ID. inflate builds the tree and calls bind, which either returns a binding whose employeeList is
 * non-null or throws naming the missing ID.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

/**
 * A view binding class for the layout file R.layout.paging_massage_list.
 */
public final class PagingMassageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView employeeList;

  private PagingMassageListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView employeeList) {
    this.rootView = rootView;
    this.employeeList = employeeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingMassageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagingMassageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back; it is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.paging_massage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagingMassageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.employee_list;
      RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
      if (employeeList == null) {
        break missingId;
      }

      return new PagingMassageListBinding((RelativeLayout) rootView, employeeList);
    }
    // Runs only when the lookup broke out of the block; id still holds the employee_list ID, which
    // getResourceName turns into its readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
