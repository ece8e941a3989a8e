/*
 * Holds typed references to the change_password layout's two buttons, three password fields, three
 * TextInputLayouts and a text view. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each child id in a fixed order and either returns an instance with every
 * field set or throws at the first id it cannot find. The fields are final, so each instance stays
 * tied to one view tree.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final EditText edtOldPassword;

  @NonNull
  public final TextInputLayout layoutConfirm;

  @NonNull
  public final TextInputLayout layoutOld;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextView tvPassword;

  private ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSkip,
      @NonNull Button btnSubmit, @NonNull EditText edtConfirmPassword,
      @NonNull EditText edtNewPassword, @NonNull EditText edtOldPassword,
      @NonNull TextInputLayout layoutConfirm, @NonNull TextInputLayout layoutOld,
      @NonNull TextInputLayout layoutPassword, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.edtOldPassword = edtOldPassword;
    this.layoutConfirm = layoutConfirm;
    this.layoutOld = layoutOld;
    this.layoutPassword = layoutPassword;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to build layout params from, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    // Passing the parent still lets layout params come from the XML.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btnSkip;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to
      // Button at this assignment, so a view with this id but another class throws
      // ClassCastException instead of returning null.
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      EditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      EditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edtOldPassword;
      EditText edtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtOldPassword == null) {
        break missingId;
      }

      id = R.id.layoutConfirm;
      TextInputLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layoutOld;
      TextInputLayout layoutOld = ViewBindings.findChildViewById(rootView, id);
      if (layoutOld == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed, and the cast needs the layout root to be a
      // LinearLayout. If btnSubmit were absent, the second check would break out with id still set
      // to R.id.btnSubmit.
      return new ChangePasswordBinding((LinearLayout) rootView, btnSkip, btnSubmit,
          edtConfirmPassword, edtNewPassword, edtOldPassword, layoutConfirm, layoutOld, layoutPassword,
          tvPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
