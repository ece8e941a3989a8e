/*
 * Binds the fragment_select_staff layout, exposing only its FrameLayout root and holding no child
 * references. inflate builds the tree and bind wraps it, so bind can fail only on a null root or a
 * root that is not a FrameLayout.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miverix.R;

public final class FragmentSelectStaffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSelectStaffBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_select_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectStaffBinding bind(@NonNull View rootView) {
    // With no child lookups to report on, this is the only check before the cast. The cast then
    // throws ClassCastException for any root type other than FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSelectStaffBinding((FrameLayout) rootView);
  }
}
