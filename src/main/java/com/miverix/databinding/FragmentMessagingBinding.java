/*
 * Holds the views of the fragment_messaging layout, which are a LinearLayout root, four
 * AppCompatButtons, an AppCompatEditText and a TextView. Both inflate overloads end in bind, which
 * finds the six ids in a fixed order and builds the instance only when all are present. The fields
 * are final and set once in the private constructor, so a binding always refers to the views of
 * the single tree it was bound from.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentMessagingBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvAtached;

  /**
   * Private, because bind is the only caller and it passes only non-null views.
   */
  private FragmentMessagingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAttachPhoto, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnTakePhoto,
      @NonNull AppCompatEditText edtMessage, @NonNull TextView tvAtached) {
    this.rootView = rootView;
    this.btnAttachPhoto = btnAttachPhoto;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.btnTakePhoto = btnTakePhoto;
    this.edtMessage = edtMessage;
    this.tvAtached = tvAtached;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attaching is asked for, then adds the root itself. For
    // example, inflate(inflater, container, true) inflates with container's params and calls
    // container.addView(root) before binding.
    View root = inflater.inflate(R.layout.fragment_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block to the throw below, skipping the
    // constructor call.
    missingId: {
      id = R.id.btnAttachPhoto;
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

      id = R.id.tvAtached;
      // tvAtached is the last lookup, so its absence is reported only when the five views before
      // it were all found.
      TextView tvAtached = ViewBindings.findChildViewById(rootView, id);
      if (tvAtached == null) {
        break missingId;
      }

      return new FragmentMessagingBinding((LinearLayout) rootView, btnAttachPhoto, btnCancel,
          btnSubmit, btnTakePhoto, edtMessage, tvAtached);
    }
    // Converts the id to its full resource name, so the message names the missing view instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
