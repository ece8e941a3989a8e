/*
 * Binds the adapter_employee_list layout to typed fields: eight buttons, eight text views and one
 * plain view, all held under a LinearLayout root. inflate builds the tree from that layout and
 * hands the root to bind. bind checks the seventeen children one after another in a fixed order
 * and builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id. The object it returns exposes the children as public final fields
 * that are never null.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

/**
 * Every public field is assigned once in the private constructor, and bind supplies a non-null
 * value for each, so callers can use any field without a null check.
 */
public final class AdapterEmployeeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnActive;

  @NonNull
  public final AppCompatButton btnDeactivated;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatButton btnEdit1;

  /**
   * Typed as plain Button, unlike the neighbouring AppCompatButton fields, so only Button's API is
   * reachable through this field without a cast.
   */
  @NonNull
  public final Button btnEditEmail;

  @NonNull
  public final AppCompatButton btnLocation;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatButton btnTeam;

  @NonNull
  public final AppCompatTextView tvDesignation;

  @NonNull
  public final AppCompatTextView tvDesignationLabel;

  @NonNull
  public final AppCompatTextView tvEmpID;

  @NonNull
  public final AppCompatTextView tvEmployeeID;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameLabel;

  @NonNull
  public final AppCompatTextView tvSerialNo;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * A plain View found under the id R.id.view; bind treats it as required like every other child,
   * so the layout must contain it.
   */
  @NonNull
  public final View view;

  /**
   * Private; the seventeen children must be passed in the same order as the fields, and only bind
   * calls it, after every lookup has succeeded.
   */
  private AdapterEmployeeListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnActive, @NonNull AppCompatButton btnDeactivated,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnEdit,
      @NonNull AppCompatButton btnEdit1, @NonNull Button btnEditEmail,
      @NonNull AppCompatButton btnLocation, @NonNull AppCompatButton btnReset,
      @NonNull AppCompatButton btnTeam, @NonNull AppCompatTextView tvDesignation,
      @NonNull AppCompatTextView tvDesignationLabel, @NonNull AppCompatTextView tvEmpID,
      @NonNull AppCompatTextView tvEmployeeID, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNameLabel, @NonNull AppCompatTextView tvSerialNo,
      @NonNull AppCompatTextView tvStatus, @NonNull View view) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.btnDeactivated = btnDeactivated;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnEdit1 = btnEdit1;
    this.btnEditEmail = btnEditEmail;
    this.btnLocation = btnLocation;
    this.btnReset = btnReset;
    this.btnTeam = btnTeam;
    this.tvDesignation = tvDesignation;
    this.tvDesignationLabel = tvDesignationLabel;
    this.tvEmpID = tvEmpID;
    this.tvEmployeeID = tvEmployeeID;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvSerialNo = tvSerialNo;
    this.tvStatus = tvStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout parameters, and
    // attaching happens just below. attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.adapter_employee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AdapterEmployeeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All lookups sit inside this labelled block. The first null breaks out to the error path with
    // id still set to the view that was not found, and the lookups after it never run.
    missingId: {
      // Lookups follow this fixed order, which decides the reported id when several views are
      // missing. For example, if btnEdit and tvStatus are both absent, only R.id.btnEdit is named.
      id = R.id.btnActive;
      AppCompatButton btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btnDeactivated;
      AppCompatButton btnDeactivated = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivated == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      AppCompatButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnEdit1;
      AppCompatButton btnEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit1 == null) {
        break missingId;
      }

      id = R.id.btnEditEmail;
      // The lookup result is typed as Button to match the field; an AppCompatButton in the layout
      // would still fit here, because AppCompatButton extends Button.
      Button btnEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEmail == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      AppCompatButton btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnTeam;
      AppCompatButton btnTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnTeam == null) {
        break missingId;
      }

      id = R.id.tvDesignation;
      AppCompatTextView tvDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignation == null) {
        break missingId;
      }

      id = R.id.tvDesignationLabel;
      AppCompatTextView tvDesignationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignationLabel == null) {
        break missingId;
      }

      id = R.id.tvEmpID;
      AppCompatTextView tvEmpID = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpID == null) {
        break missingId;
      }

      id = R.id.tvEmployeeID;
      AppCompatTextView tvEmployeeID = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeID == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      AppCompatTextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSerialNo;
      AppCompatTextView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view;
      // The last required child; only when this lookup also succeeds does control reach the
      // constructor call below.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // after all seventeen children are found.
      return new AdapterEmployeeListBinding((LinearLayout) rootView, btnActive, btnDeactivated,
          btnDelete, btnEdit, btnEdit1, btnEditEmail, btnLocation, btnReset, btnTeam,
          tvDesignation, tvDesignationLabel, tvEmpID, tvEmployeeID, tvName, tvNameLabel,
          tvSerialNo, tvStatus, view);
    }
    // Reached only through a break. id holds the first id not found, and getResourceName turns it
    // into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
