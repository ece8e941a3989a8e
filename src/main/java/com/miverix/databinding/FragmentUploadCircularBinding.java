/*
 * Gives typed access to fragment_upload_circular's views: two buttons, three text inputs and a
 * progress bar. Both inflate overloads end in bind, which finds the six children in a fixed order
 * and throws for the first one missing. A layout edit that drops or renames one of these ids
 * therefore fails at bind time, not at first use.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

/**
 * Holds typed references to the views of R.layout.fragment_upload_circular. tvCircularNumber is an
 * EditText despite its name, and progressBar is a horizontal bar.
 */
public final class FragmentUploadCircularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChose;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final EditText edtNameOpt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText tvCircularNumber;

  private FragmentUploadCircularBinding(@NonNull LinearLayout rootView, @NonNull Button btnChose,
      @NonNull Button btnUpload, @NonNull EditText edtDesc, @NonNull EditText edtNameOpt,
      @NonNull ProgressBar progressBar, @NonNull EditText tvCircularNumber) {
    this.rootView = rootView;
    this.btnChose = btnChose;
    this.btnUpload = btnUpload;
    this.edtDesc = edtDesc;
    this.edtNameOpt = edtNameOpt;
    this.progressBar = progressBar;
    this.tvCircularNumber = tvCircularNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the view passed to bind is always the layout root. With
    // attachToParent true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upload_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadCircularBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // The order of these checks decides which id the error names when several are missing;
      // btnChose is reported before btnUpload.
      id = R.id.btnChose;
      Button btnChose = ViewBindings.findChildViewById(rootView, id);
      if (btnChose == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edtNameOpt;
      EditText edtNameOpt = ViewBindings.findChildViewById(rootView, id);
      if (edtNameOpt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The result type is inferred from the local's declared type. A view with this id but of
      // another class fails the cast here with ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCircularNumber;
      EditText tvCircularNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCircularNumber == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share the
      // types Button and EditText, so a swap would still compile but bind the wrong views.
      return new FragmentUploadCircularBinding((LinearLayout) rootView, btnChose, btnUpload,
          edtDesc, edtNameOpt, progressBar, tvCircularNumber);
    }
    // The message names the missing view by its full resource name, for example
    // com.miverix:id/edtDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
