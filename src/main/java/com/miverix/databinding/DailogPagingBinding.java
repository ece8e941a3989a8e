/*
 * Holds typed references to the dailog_paging layout's four AppCompat buttons and its AppCompat
 * message field. Either inflate overload inflates the layout and passes its root to bind. bind
 * checks the five ids in declaration order and throws on the first absent one, so a returned
 * instance always has every field set. The root must be a LinearLayout.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class DailogPagingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAttachPhoto;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnTakePhoto;

  @NonNull
  public final AppCompatEditText edtMessage;

  private DailogPagingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAttachPhoto, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnTakePhoto,
      @NonNull AppCompatEditText edtMessage) {
    this.rootView = rootView;
    this.btnAttachPhoto = btnAttachPhoto;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.btnTakePhoto = btnTakePhoto;
    this.edtMessage = edtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogPagingBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached, and with no parent the inflater builds no layout params from
    // the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater returning the layout root rather than the parent, so
    // bind always receives the dailog_paging root whether or not it is attached.
    View root = inflater.inflate(R.layout.dailog_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogPagingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAttachPhoto;
      // The generic lookup result is cast to AppCompatButton at this assignment, so a view with
      // this id but of another class throws ClassCastException here instead of reaching the null
      // check.
      AppCompatButton btnAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachPhoto == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      AppCompatButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      AppCompatEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      return new DailogPagingBinding((LinearLayout) rootView, btnAttachPhoto, btnCancel, btnSubmit,
          btnTakePhoto, edtMessage);
    }
    // id still holds the lookup that failed, for example R.id.btnTakePhoto when the first three
    // buttons exist but the fourth does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
