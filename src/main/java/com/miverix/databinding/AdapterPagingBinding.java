/*
 * Binds the adapter_paging layout, rooted at a LinearLayout, to a CheckBox and two
 * AppCompatTextViews. inflate builds the layout and passes its root to bind, which finds checkbox,
 * tvName and tvstatus in that order and throws, naming the first one it cannot find.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AdapterPagingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvstatus;

  private AdapterPagingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvstatus) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvName = tvName;
    this.tvstatus = tvstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root stays the layout's own view. A parent, when given,
    // supplies layout params, and it must be non-null if attachToParent is true, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.adapter_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvstatus;
      AppCompatTextView tvstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvstatus == null) {
        break missingId;
      }

      // Reached only after all three lookups return views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AdapterPagingBinding((LinearLayout) rootView, checkbox, tvName, tvstatus);
    }
    // For example, a layout lacking tvstatus, with the other two present, produces the message
    // Missing required view with ID: com.miverix:id/tvstatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
