/*
 * Binds the view_location layout: a RelativeLayout root with a card, two image views and a text
 * view, each resolved by id. inflate builds the tree without attaching, adds it to the parent on
 * request and passes it to bind. bind returns an instance only when all four views are found.
 * Otherwise it throws a NullPointerException naming the first id not found, checking in the order
 * card, norm, sat, tv_mapLocation.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class ViewLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView norm;

  @NonNull
  public final ImageView sat;

  @NonNull
  public final TextView tvMapLocation;

  /**
   * Private so every instance comes from bind with all four views resolved.
   */
  private ViewLocationBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull ImageView norm, @NonNull ImageView sat, @NonNull TextView tvMapLocation) {
    this.rootView = rootView;
    this.card = card;
    this.norm = norm;
    this.sat = sat;
    this.tvMapLocation = tvMapLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view is returned instead of the parent, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.view_location, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.norm;
      ImageView norm = ViewBindings.findChildViewById(rootView, id);
      if (norm == null) {
        break missingId;
      }

      id = R.id.sat;
      ImageView sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      // The layout id is tv_mapLocation while the field is tvMapLocation; renaming either one
      // means updating this line.
      id = R.id.tv_mapLocation;
      TextView tvMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMapLocation == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewLocationBinding((RelativeLayout) rootView, card, norm, sat, tvMapLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
