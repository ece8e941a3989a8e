/*
 * Binds the adapter_leave layout to typed fields: four text views and a plain view under a
 * LinearLayout root. inflate builds the view tree and hands its root to bind. bind looks up the
 * five children in order and returns a binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AdapterLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCredited;

  @NonNull
  public final TextView tvDebited;

  @NonNull
  public final TextView tvParticulars;

  /**
   * A plain View with id R.id.view that bind requires like the text views; a layout without it
   * cannot be bound.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private AdapterLeaveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBalance,
      @NonNull TextView tvCredited, @NonNull TextView tvDebited, @NonNull TextView tvParticulars,
      @NonNull View view) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvCredited = tvCredited;
    this.tvDebited = tvDebited;
    this.tvParticulars = tvParticulars;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent here only supplies layout parameters; attaching is done
    // by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLeaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the missing view's id. For
      // example, if tvDebited is absent, the message names R.id.tvDebited, and tvParticulars is
      // never looked up.
      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCredited;
      TextView tvCredited = ViewBindings.findChildViewById(rootView, id);
      if (tvCredited == null) {
        break missingId;
      }

      id = R.id.tvDebited;
      TextView tvDebited = ViewBindings.findChildViewById(rootView, id);
      if (tvDebited == null) {
        break missingId;
      }

      id = R.id.tvParticulars;
      TextView tvParticulars = ViewBindings.findChildViewById(rootView, id);
      if (tvParticulars == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new AdapterLeaveBinding((LinearLayout) rootView, tvBalance, tvCredited, tvDebited,
          tvParticulars, view);
    }
    // Reached only through a break. getResourceName turns the failing id into a readable
    // package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
