/*
 * Holds typed references to the daiog_absence layout's cancel and submit buttons, one radio group
 * and six radio buttons. Both inflate overloads build the layout and pass its root to bind, which
 * resolves the nine ids in a fixed order and throws at the first missing one. bind only checks
 * that each view exists somewhere below the root; it does not check that the radio buttons sit
 * inside the group.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class DaiogAbsenceBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the LinearLayout root that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RadioButton rbCasual;

  @NonNull
  public final RadioButton rbCompensatory;

  @NonNull
  public final RadioButton rbDebitSalry;

  @NonNull
  public final RadioButton rbEarned;

  @NonNull
  public final RadioButton rbNoleave;

  @NonNull
  public final RadioButton rbSick;

  @NonNull
  public final RadioGroup rgAbsence;

  private DaiogAbsenceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull RadioButton rbCasual, @NonNull RadioButton rbCompensatory,
      @NonNull RadioButton rbDebitSalry, @NonNull RadioButton rbEarned,
      @NonNull RadioButton rbNoleave, @NonNull RadioButton rbSick, @NonNull RadioGroup rgAbsence) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.rbCasual = rbCasual;
    this.rbCompensatory = rbCompensatory;
    this.rbDebitSalry = rbDebitSalry;
    this.rbEarned = rbEarned;
    this.rbNoleave = rbNoleave;
    this.rbSick = rbSick;
    this.rgAbsence = rgAbsence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaiogAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaiogAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind searches and
    // casts; with true it would be the parent.
    View root = inflater.inflate(R.layout.daiog_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaiogAbsenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rbCasual;
      // A view with this id but of another class makes the implicit cast at this assignment throw
      // ClassCastException; only a missing view gives null and the break.
      RadioButton rbCasual = ViewBindings.findChildViewById(rootView, id);
      if (rbCasual == null) {
        break missingId;
      }

      id = R.id.rbCompensatory;
      RadioButton rbCompensatory = ViewBindings.findChildViewById(rootView, id);
      if (rbCompensatory == null) {
        break missingId;
      }

      id = R.id.rbDebitSalry;
      RadioButton rbDebitSalry = ViewBindings.findChildViewById(rootView, id);
      if (rbDebitSalry == null) {
        break missingId;
      }

      id = R.id.rbEarned;
      RadioButton rbEarned = ViewBindings.findChildViewById(rootView, id);
      if (rbEarned == null) {
        break missingId;
      }

      id = R.id.rbNoleave;
      RadioButton rbNoleave = ViewBindings.findChildViewById(rootView, id);
      if (rbNoleave == null) {
        break missingId;
      }

      id = R.id.rbSick;
      RadioButton rbSick = ViewBindings.findChildViewById(rootView, id);
      if (rbSick == null) {
        break missingId;
      }

      // The group is looked up last, so when both a radio button and the group are missing, the
      // error names the radio button.
      id = R.id.rgAbsence;
      RadioGroup rgAbsence = ViewBindings.findChildViewById(rootView, id);
      if (rgAbsence == null) {
        break missingId;
      }

      return new DaiogAbsenceBinding((LinearLayout) rootView, btnCancel, btnSubmit, rbCasual,
          rbCompensatory, rbDebitSalry, rbEarned, rbNoleave, rbSick, rgAbsence);
    }
    // Maps the failed id to its package:type/entry resource name, for example the rbSick entry
    // when only rbSick is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
