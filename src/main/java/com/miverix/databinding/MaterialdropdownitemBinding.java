/*
 * Wraps the materialdropdownitem layout, whose root is itself a TextView, so bind has no child
 * lookups and only checks for null and casts; inflate builds that view and getRoot returns it.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miverix.R;

/**
 * A view binding class for the layout file R.layout.materialdropdownitem.
 */
public final class MaterialdropdownitemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MaterialdropdownitemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialdropdownitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialdropdownitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself comes back; it joins parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.materialdropdownitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialdropdownitemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with a ClassCastException.
    return new MaterialdropdownitemBinding((TextView) rootView);
  }
}
