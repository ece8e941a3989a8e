/*
 * Wraps the contact_token layout, whose root is itself a TokenTextView, so getRoot and the name
 * field return the same view. bind does no id lookup; it only checks for null and casts.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adminyantra2.miverix.multiautocomplete.TokenTextView;
import com.miverix.R;

public final class ContactTokenBinding implements ViewBinding {
  @NonNull
  private final TokenTextView rootView;

  @NonNull
  public final TokenTextView name;

  private ContactTokenBinding(@NonNull TokenTextView rootView, @NonNull TokenTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TokenTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactTokenBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null argument is caught here and
    // reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The passed view must be a TokenTextView; any other view fails this cast with
    // ClassCastException.
    TokenTextView name = (TokenTextView) rootView;

    return new ContactTokenBinding((TokenTextView) rootView, name);
  }
}
