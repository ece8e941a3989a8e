/*
 * Holds typed references to the contact_us layout's send button, three text fields and five text
 * views. Both inflate overloads build the layout and hand its root to bind. bind resolves the nine
 * ids in a fixed order and either returns an instance with every field set or throws at the first
 * missing one. A binding can only be built from a view tree that contains all nine ids under a
 * LinearLayout root.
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

import com.miverix.R;

public final class ContactUsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same view that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final EditText edtSubject;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTo;

  private ContactUsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText edtEmail, @NonNull EditText edtMessage, @NonNull EditText edtSubject,
      @NonNull TextView tvEmail, @NonNull TextView tvFrom, @NonNull TextView tvMessage,
      @NonNull TextView tvSubject, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtEmail = edtEmail;
    this.edtMessage = edtMessage;
    this.edtSubject = edtSubject;
    this.tvEmail = tvEmail;
    this.tvFrom = tvFrom;
    this.tvMessage = tvMessage;
    this.tvSubject = tvSubject;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and the root's layout_ attributes are not applied because no
    // container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params come from the XML. attachToRoot is false so
    // the inflater returns the layout root, which is what bind expects; attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btnSend;
      // Each lookup only searches below rootView, so a view with this id that was the root itself
      // would not be found.
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.edtSubject;
      EditText edtSubject = ViewBindings.findChildViewById(rootView, id);
      if (edtSubject == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      return new ContactUsBinding((LinearLayout) rootView, btnSend, edtEmail, edtMessage,
          edtSubject, tvEmail, tvFrom, tvMessage, tvSubject, tvTo);
    }
    // getResourceName gives the full package:type/entry name of the id left by the failed step,
    // for example the tvTo entry when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
