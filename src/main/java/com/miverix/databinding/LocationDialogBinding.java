/*
 * Binds the location_dialog layout, rooted at a RelativeLayout, to three child views: a submit
 * button, a name EditText and the TextView tvAdress. inflate creates the tree and passes it to
 * bind, which requires all three IDs and throws naming the first one missing.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

/**
 * A view binding for the {@code location_dialog} layout.
 *
 * <p>To get an instance of this binding use {@link #inflate} or {@link #bind}.
 */
public final class LocationDialogBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the passed root to that class, so a layout with another
   * root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final TextView tvAdress;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private LocationDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtName, @NonNull TextView tvAdress) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtName = edtName;
    this.tvAdress = tvAdress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the dialog's own root; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.location_dialog, parent, false);
    // Attaching is done manually; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnSubmit, edtName, tvAdress; the first one that returns null ends the block
    // with id still holding its ID.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.tvAdress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      // Runs only after all three lookups succeeded.
      return new LocationDialogBinding((RelativeLayout) rootView, btnSubmit, edtName, tvAdress);
    }
    // Builds a readable package:type/entry name from the numeric ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
