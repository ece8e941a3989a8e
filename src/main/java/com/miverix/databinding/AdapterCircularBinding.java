/*
 * Binds the adapter_circular layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up two buttons and four text views by id and wraps them in one object.
 * bind can also be called on a root that was inflated elsewhere. If any of the six views is
 * absent, no object is built and a NullPointerException names the first id not found.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

/**
 * Holds the inflated root and its six child views in final fields that are set once, so a binding
 * refers to the same views for its whole life.
 */
public final class AdapterCircularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubject;

  /**
   * Private, so an instance can only come from bind, after each child has been checked for null.
   */
  private AdapterCircularBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnView, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnView = btnView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircularBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to take the root's layout parameters from,
    // and false keeps the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so the parent only
    // supplies layout parameters. Calling with attachToParent true and a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.adapter_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircularBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found. For example, with btnDelete present and btnView absent, the block exits with id
      // equal to R.id.btnView.
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnView;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when all six children are found.
      return new AdapterCircularBinding((LinearLayout) rootView, btnDelete, btnView, tvDate, tvName,
          tvNumber, tvSubject);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
