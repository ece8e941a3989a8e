/*
 * Binds the location_filter_layout view tree, rooted at a RelativeLayout, to five child views: a
 * LinearLayout, a Spinner, a TextView and two buttons named yes and no. inflate builds the tree
 * and passes it to bind, which checks the five IDs in field order and throws on the first one
 * absent. Every field is final and non-null once the constructor runs, and the root is exposed
 * only through getRoot.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class LocationFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LinearLayout, so the element with the devider ID must be a LinearLayout or bind
   * throws ClassCastException at the lookup.
   */
  @NonNull
  public final LinearLayout devider;

  /**
   * A plain android.widget.Spinner, so the layout element under this ID must be a Spinner or a
   * subclass of it.
   */
  @NonNull
  public final Spinner locationSpinner;

  @NonNull
  public final Button no;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button yes;

  /**
   * Private; bind is the only caller, and it passes views only after checking each one for null.
   */
  private LocationFilterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout devider, @NonNull Spinner locationSpinner, @NonNull Button no,
      @NonNull TextView title, @NonNull Button yes) {
    this.rootView = rootView;
    this.devider = devider;
    this.locationSpinner = locationSpinner;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  /**
   * Returns the root given to bind, already narrowed to RelativeLayout by the cast there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.location_filter_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With several IDs missing, only the earliest in this order is reported; for example, if both
    // no and yes are absent, the message names no.
    missingId: {
      id = R.id.devider;
      LinearLayout devider = ViewBindings.findChildViewById(rootView, id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.locationSpinner;
      Spinner locationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a RelativeLayout.
      return new LocationFilterLayoutBinding((RelativeLayout) rootView, devider, locationSpinner,
          no, title, yes);
    }
    // Maps the failed numeric ID to its package:type/entry name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
