/*
 * Gives typed references to thirty-four views of the adapter_location_time layout, whose root is a
 * LinearLayout. A caller gets an instance in one of two ways: from an inflate method, which
 * inflates the layout and passes its root to bind, or by calling bind on a view that is already
 * inflated. bind looks up each id under that root in a fixed order and builds the object only when
 * every lookup finds a view. Otherwise it throws, naming the first id it could not find. After
 * construction the references never change, because each one is a final field assigned once in the
 * private constructor.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the layout's top view
 * through getRoot without knowing this concrete class.
 */
public final class AdapterLocationTimeBinding implements ViewBinding {
  /**
   * The layout's top-level view. It stays private and is exposed only through getRoot, which
   * narrows the interface's View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch alramSwitch;

  @NonNull
  public final Button btnCasual;

  @NonNull
  public final Button btnChangeLocation;

  @NonNull
  public final Button btnCompensent;

  @NonNull
  public final Button btnEarn;

  @NonNull
  public final Button btnLunchTime;

  @NonNull
  public final Button btnOfficeTime;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnResetPass;

  @NonNull
  public final Button btnTeam;

  @NonNull
  public final Button btnsick;

  @NonNull
  public final CardView cardSwitch;

  @NonNull
  public final ImageView edtEdit;

  @NonNull
  public final Switch locationSwitch;

  @NonNull
  public final Switch movementSwitch;

  @NonNull
  public final Switch preassignedLocationEndSwitch;

  @NonNull
  public final Switch preassignedLocationStartSwitch;

  @NonNull
  public final Switch selfiSwitch;

  @NonNull
  public final Switch sfrsSwitch;

  @NonNull
  public final TextView tvCasual;

  @NonNull
  public final TextView tvCompensatory;

  @NonNull
  public final TextView tvEarn;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromLunch;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvLunchTimeLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReportingTo;

  @NonNull
  public final TextView tvSick;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToLunch;

  /**
   * This field is typed as plain View, so a caller that needs a subclass's methods must cast it.
   */
  @NonNull
  public final View view;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null. The constructor itself checks nothing and only stores the references.
   */
  private AdapterLocationTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Switch alramSwitch, @NonNull Button btnCasual, @NonNull Button btnChangeLocation,
      @NonNull Button btnCompensent, @NonNull Button btnEarn, @NonNull Button btnLunchTime,
      @NonNull Button btnOfficeTime, @NonNull Button btnReset, @NonNull Button btnResetPass,
      @NonNull Button btnTeam, @NonNull Button btnsick, @NonNull CardView cardSwitch,
      @NonNull ImageView edtEdit, @NonNull Switch locationSwitch, @NonNull Switch movementSwitch,
      @NonNull Switch preassignedLocationEndSwitch, @NonNull Switch preassignedLocationStartSwitch,
      @NonNull Switch selfiSwitch, @NonNull Switch sfrsSwitch, @NonNull TextView tvCasual,
      @NonNull TextView tvCompensatory, @NonNull TextView tvEarn, @NonNull TextView tvFrom,
      @NonNull TextView tvFromLunch, @NonNull TextView tvLocationLabel,
      @NonNull TextView tvLocationName, @NonNull TextView tvLunchTimeLabel,
      @NonNull TextView tvName, @NonNull TextView tvReportingTo, @NonNull TextView tvSick,
      @NonNull TextView tvTimeLabel, @NonNull TextView tvTo, @NonNull TextView tvToLunch,
      @NonNull View view) {
    this.rootView = rootView;
    this.alramSwitch = alramSwitch;
    this.btnCasual = btnCasual;
    this.btnChangeLocation = btnChangeLocation;
    this.btnCompensent = btnCompensent;
    this.btnEarn = btnEarn;
    this.btnLunchTime = btnLunchTime;
    this.btnOfficeTime = btnOfficeTime;
    this.btnReset = btnReset;
    this.btnResetPass = btnResetPass;
    this.btnTeam = btnTeam;
    this.btnsick = btnsick;
    this.cardSwitch = cardSwitch;
    this.edtEdit = edtEdit;
    this.locationSwitch = locationSwitch;
    this.movementSwitch = movementSwitch;
    this.preassignedLocationEndSwitch = preassignedLocationEndSwitch;
    this.preassignedLocationStartSwitch = preassignedLocationStartSwitch;
    this.selfiSwitch = selfiSwitch;
    this.sfrsSwitch = sfrsSwitch;
    this.tvCasual = tvCasual;
    this.tvCompensatory = tvCompensatory;
    this.tvEarn = tvEarn;
    this.tvFrom = tvFrom;
    this.tvFromLunch = tvFromLunch;
    this.tvLocationLabel = tvLocationLabel;
    this.tvLocationName = tvLocationName;
    this.tvLunchTimeLabel = tvLunchTimeLabel;
    this.tvName = tvName;
    this.tvReportingTo = tvReportingTo;
    this.tvSick = tvSick;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTo = tvTo;
    this.tvToLunch = tvToLunch;
    this.view = view;
  }

  /**
   * Returns the same LinearLayout on every call, namely the view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to resolve the root's layout params against, so the
   * caller must supply suitable params when attaching the view later.
   */
  @NonNull
  public static AdapterLocationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to produce layout params during inflation; attaching is a separate
   * step below. If attachToParent is true, parent must be non-null, because addView is then called
   * on it.
   */
  @NonNull
  public static AdapterLocationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is always the layout's own top
    // view. With true, inflate would return the parent instead, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.adapter_location_time, parent, false);
    if (attachToParent) {
      // Appends root after parent's existing children, keeping the layout params that inflate
      // built from parent.
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks any of the expected ids.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids. findChildViewById looks only among
   * rootView's children and their subtrees, so rootView itself never matches an id.
   */
  @NonNull
  public static AdapterLocationTimeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent, only the earliest one is
      // reported. For example, if both alram_switch and tvName are absent, the message names
      // alram_switch.
      id = R.id.alram_switch;
      // findChildViewById is generic, and the cast to Switch happens at this assignment. A view of
      // an unrelated class under this id therefore throws ClassCastException instead of the
      // missing-view error.
      Switch alramSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alramSwitch == null) {
        break missingId;
      }

      id = R.id.btnCasual;
      Button btnCasual = ViewBindings.findChildViewById(rootView, id);
      if (btnCasual == null) {
        break missingId;
      }

      id = R.id.btnChangeLocation;
      Button btnChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLocation == null) {
        break missingId;
      }

      id = R.id.btnCompensent;
      Button btnCompensent = ViewBindings.findChildViewById(rootView, id);
      if (btnCompensent == null) {
        break missingId;
      }

      id = R.id.btnEarn;
      Button btnEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.btnLunchTime;
      Button btnLunchTime = ViewBindings.findChildViewById(rootView, id);
      if (btnLunchTime == null) {
        break missingId;
      }

      id = R.id.btnOfficeTime;
      Button btnOfficeTime = ViewBindings.findChildViewById(rootView, id);
      if (btnOfficeTime == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnResetPass;
      Button btnResetPass = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPass == null) {
        break missingId;
      }

      id = R.id.btnTeam;
      Button btnTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnTeam == null) {
        break missingId;
      }

      id = R.id.btnsick;
      Button btnsick = ViewBindings.findChildViewById(rootView, id);
      if (btnsick == null) {
        break missingId;
      }

      id = R.id.cardSwitch;
      CardView cardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitch == null) {
        break missingId;
      }

      id = R.id.edtEdit;
      ImageView edtEdit = ViewBindings.findChildViewById(rootView, id);
      if (edtEdit == null) {
        break missingId;
      }

      id = R.id.location_switch;
      Switch locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.movement_switch;
      Switch movementSwitch = ViewBindings.findChildViewById(rootView, id);
      if (movementSwitch == null) {
        break missingId;
      }

      id = R.id.preassigned_location_end_switch;
      Switch preassignedLocationEndSwitch = ViewBindings.findChildViewById(rootView, id);
      if (preassignedLocationEndSwitch == null) {
        break missingId;
      }

      id = R.id.preassigned_location_start_switch;
      Switch preassignedLocationStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (preassignedLocationStartSwitch == null) {
        break missingId;
      }

      id = R.id.selfi_switch;
      Switch selfiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selfiSwitch == null) {
        break missingId;
      }

      id = R.id.sfrs_switch;
      Switch sfrsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sfrsSwitch == null) {
        break missingId;
      }

      id = R.id.tvCasual;
      TextView tvCasual = ViewBindings.findChildViewById(rootView, id);
      if (tvCasual == null) {
        break missingId;
      }

      id = R.id.tvCompensatory;
      TextView tvCompensatory = ViewBindings.findChildViewById(rootView, id);
      if (tvCompensatory == null) {
        break missingId;
      }

      id = R.id.tvEarn;
      TextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvFromLunch;
      TextView tvFromLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLunch == null) {
        break missingId;
      }

      id = R.id.tvLocationLabel;
      TextView tvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tvLunchTimeLabel;
      TextView tvLunchTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLunchTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReportingTo;
      TextView tvReportingTo = ViewBindings.findChildViewById(rootView, id);
      if (tvReportingTo == null) {
        break missingId;
      }

      id = R.id.tvSick;
      TextView tvSick = ViewBindings.findChildViewById(rootView, id);
      if (tvSick == null) {
        break missingId;
      }

      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvToLunch;
      TextView tvToLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvToLunch == null) {
        break missingId;
      }

      // The target type here is plain View, so this step can fail only when the id is absent,
      // never on the view's class.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after all thirty-four lookups have succeeded.
      return new AdapterLocationTimeBinding((LinearLayout) rootView, alramSwitch, btnCasual,
          btnChangeLocation, btnCompensent, btnEarn, btnLunchTime, btnOfficeTime, btnReset,
          btnResetPass, btnTeam, btnsick, cardSwitch, edtEdit, locationSwitch, movementSwitch,
          preassignedLocationEndSwitch, preassignedLocationStartSwitch, selfiSwitch, sfrsSwitch,
          tvCasual, tvCompensatory, tvEarn, tvFrom, tvFromLunch, tvLocationLabel, tvLocationName,
          tvLunchTimeLabel, tvName, tvReportingTo, tvSick, tvTimeLabel, tvTo, tvToLunch, view);
    }
    // Reached only through a break above, with id holding the first missing view. getResourceName
    // gives the package:type/entry form, so a missing tvName yields "Missing required view with
    // ID: com.miverix:id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked NullPointerException means neither bind nor the two inflate methods
    // needs a throws clause. Callers learn of a layout mismatch only at runtime, the first time
    // bind runs on that layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
