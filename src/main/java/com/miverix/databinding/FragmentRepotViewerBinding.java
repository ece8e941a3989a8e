/*
 * Wraps the views of the fragment_repot_viewer layout in one object, with a typed field for each
 * view, so callers reach the form's buttons, text fields, input layouts and note text without
 * doing their own id lookups. Both inflate overloads end in bind. bind finds each required child
 * under the root and stops at the first one that is absent, throwing with that view's resource
 * name. Only when all twelve views are found does bind call the private constructor, and getRoot
 * then returns the RelativeLayout that the caller places on screen.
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

import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;

public final class FragmentRepotViewerBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to RelativeLayout, so a layout whose
   * top element is another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtCC;

  @NonNull
  public final EditText edtDesignation;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final TextInputLayout layoutDesignation;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutMobile;

  @NonNull
  public final TextInputLayout layoutName;

  @NonNull
  public final TextView tvNote;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null. It
   * stores the references exactly as given.
   */
  private FragmentRepotViewerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignUp,
      @NonNull Button btnSubmit, @NonNull EditText edtCC, @NonNull EditText edtDesignation,
      @NonNull EditText edtEmail, @NonNull EditText edtMobile, @NonNull EditText edtName,
      @NonNull TextInputLayout layoutDesignation, @NonNull TextInputLayout layoutEmail,
      @NonNull TextInputLayout layoutMobile, @NonNull TextInputLayout layoutName,
      @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.btnSubmit = btnSubmit;
    this.edtCC = edtCC;
    this.edtDesignation = edtDesignation;
    this.edtEmail = edtEmail;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.layoutDesignation = layoutDesignation;
    this.layoutEmail = layoutEmail;
    this.layoutMobile = layoutMobile;
    this.layoutName = layoutName;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepotViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Without a parent, the layout parameters on the XML
    // root element are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepotViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the view is added by hand below. The returned root is then the layout's own
    // top view rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_repot_viewer, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepotViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Every break jumps past the return to the error path, with id still holding the view that was
    // not found. For example, if edtEmail is absent, the four lookups before it succeed, and the
    // message names edtEmail.
    missingId: {
      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtCC;
      EditText edtCC = ViewBindings.findChildViewById(rootView, id);
      if (edtCC == null) {
        break missingId;
      }

      id = R.id.edtDesignation;
      EditText edtDesignation = ViewBindings.findChildViewById(rootView, id);
      if (edtDesignation == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.layoutDesignation;
      TextInputLayout layoutDesignation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesignation == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutMobile;
      TextInputLayout layoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.layoutName;
      TextInputLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new FragmentRepotViewerBinding((RelativeLayout) rootView, btnSignUp, btnSubmit,
          edtCC, edtDesignation, edtEmail, edtMobile, edtName, layoutDesignation, layoutEmail,
          layoutMobile, layoutName, tvNote);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
