/*
 * Wraps the fragment_managment layout, whose root is a RelativeLayout, and exposes two card views
 * and two AppCompatTextViews as final fields. Instances come only from bind, reached directly or
 * through either inflate method. bind returns one only after finding all four ids. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.miverix.R;

public final class FragmentManagmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as MaterialCardView, while cardSetting uses the plain CardView. The
   * inferred cast in bind's lookup enforces each type.
   */
  @NonNull
  public final MaterialCardView cardMyTeam;

  @NonNull
  public final CardView cardSetting;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentManagmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardMyTeam, @NonNull CardView cardSetting,
      @NonNull AppCompatTextView tvSetting, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardMyTeam = cardMyTeam;
    this.cardSetting = cardSetting;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params. Use the three-argument form when those are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_managment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so at the break id names the view that was not found. The
    // four lookups run in field order.
    missingId: {
      id = R.id.cardMyTeam;
      MaterialCardView cardMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (cardMyTeam == null) {
        break missingId;
      }

      id = R.id.cardSetting;
      CardView cardSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardSetting == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      AppCompatTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentManagmentBinding((RelativeLayout) rootView, cardMyTeam, cardSetting,
          tvSetting, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
