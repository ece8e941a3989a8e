/*
 * Binds the adapter_holiday_list layout to typed fields: two image buttons, two text views and a
 * plain view under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * looks up the five children in order and builds the binding only if all are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AdapterHolidayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageButton; both buttons in this layout are image buttons, not text buttons
   * as in the other list layouts.
   */
  @NonNull
  public final AppCompatImageButton btnDelete;

  @NonNull
  public final AppCompatImageButton btnEdit;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvHolidayName;

  /**
   * A plain View with id R.id.view that is required like the other children; bind fails if the
   * layout lacks it.
   */
  @NonNull
  public final View view;

  private AdapterHolidayListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnDelete, @NonNull AppCompatImageButton btnEdit,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvHolidayName,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.tvDate = tvDate;
    this.tvHolidayName = tvHolidayName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolidayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHolidayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters, and the root is
    // attached by hand when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.adapter_holiday_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolidayListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the error path can report exactly which view was
      // missing; for example, if only tvHolidayName is absent, the message names
      // R.id.tvHolidayName.
      id = R.id.btnDelete;
      AppCompatImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      AppCompatImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHolidayName;
      AppCompatTextView tvHolidayName = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout, or ClassCastException is thrown.
      return new AdapterHolidayListBinding((LinearLayout) rootView, btnDelete, btnEdit, tvDate,
          tvHolidayName, view);
    }
    // Only the first missing id is reported, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
