/*
 * Gives typed access to the views of the fragment_edit_employee layout, so callers do not look
 * them up one by one. inflate builds the view tree and hands it to bind. bind looks up every
 * required child by id and only then calls the private constructor, which stores each view in a
 * final field. When a child is missing, bind throws a NullPointerException that names the first
 * missing id. getRoot returns the layout's top view as a RelativeLayout, so callers can pass it to
 * setContentView or return it from onCreateView.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;

public final class FragmentEditEmployeeBinding implements ViewBinding {
  /**
   * The view tree's own top view, not a child looked up by id. bind casts it to RelativeLayout,
   * and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and marked non-null. Only the constructor sets these fields,
   * and only bind calls the constructor, after each lookup has returned a view. Callers can
   * therefore use any field without a null check for as long as the binding lives.
   */
  @NonNull
  public final Button btnDeactivated;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnMinusCasual;

  @NonNull
  public final Button btnMinusCompensentry;

  @NonNull
  public final Button btnMinusEarn;

  @NonNull
  public final Button btnMinusSick;

  @NonNull
  public final Button btnPlusCasual;

  @NonNull
  public final Button btnPlusCompensentry;

  @NonNull
  public final Button btnPlusEarn;

  @NonNull
  public final Button btnPlusSick;

  @NonNull
  public final Button btnSignUp;

  /**
   * The field type must match the class the layout declares for this id. findChildViewById is
   * generic, so the checkcast runs at the assignment in bind. A mismatch there throws
   * ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final AppCompatButton btnlocSetLocation;

  @NonNull
  public final AppCompatButton btnlocSkip;

  /**
   * The EditText fields expose live widgets, not copies of their text. Reading or writing through
   * them changes what is on screen at that moment.
   */
  @NonNull
  public final EditText edtCC;

  @NonNull
  public final EditText edtCasual;

  @NonNull
  public final EditText edtCompensatory;

  @NonNull
  public final EditText edtDesignation;

  @NonNull
  public final EditText edtEarn;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtEmpId;

  @NonNull
  public final EditText edtFrom;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtLocationPerimeter;

  @NonNull
  public final EditText edtLunchFrom;

  @NonNull
  public final EditText edtLunchTo;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtOff;

  @NonNull
  public final EditText edtSick;

  @NonNull
  public final EditText edtTo;

  /**
   * Each TextInputLayout is looked up under its own id, apart from the EditText it may wrap. If
   * either id is removed from the layout, bind fails, even when the other view still exists.
   */
  @NonNull
  public final TextInputLayout layoutCasual;

  @NonNull
  public final TextInputLayout layoutCompensatory;

  @NonNull
  public final TextInputLayout layoutDesignation;

  @NonNull
  public final TextInputLayout layoutEarn;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutEmpId;

  @NonNull
  public final TextInputLayout layoutFrom;

  @NonNull
  public final TextInputLayout layoutLocation;

  @NonNull
  public final TextInputLayout layoutLocationPerimeter;

  @NonNull
  public final TextInputLayout layoutLunchFrom;

  @NonNull
  public final TextInputLayout layoutLunchTo;

  @NonNull
  public final TextInputLayout layoutMobile;

  @NonNull
  public final TextInputLayout layoutName;

  @NonNull
  public final TextInputLayout layoutOff;

  @NonNull
  public final TextInputLayout layoutSick;

  @NonNull
  public final TextInputLayout layoutTo;

  /**
   * The field names here are camelCase, but bind looks these two switches up under the underscored
   * ids location_switch and on_off_switch. Renaming either id in the layout means changing the
   * lookup in bind as well.
   */
  @NonNull
  public final Switch locationSwitch;

  @NonNull
  public final Switch onOffSwitch;

  /**
   * AppCompatTextView and plain TextView fields are mixed. Each declared type must agree with the
   * class in the layout, for the same checkcast reason as the buttons.
   */
  @NonNull
  public final AppCompatTextView tvAutoLocation;

  @NonNull
  public final TextView tvCasual;

  @NonNull
  public final TextView tvCompensentry;

  @NonNull
  public final TextView tvEarnLeave;

  @NonNull
  public final AppCompatTextView tvLeaveRecord;

  @NonNull
  public final AppCompatTextView tvNightAlarm;

  @NonNull
  public final TextView tvOfficeLunchTime;

  @NonNull
  public final TextView tvOfficetime;

  @NonNull
  public final TextView tvSick;

  /**
   * Private, so bind is the only way to get an instance. The long list holds many parameters of
   * the same type, such as thirty-one Button and EditText values. If the order here and at the
   * call in bind drift apart, two views can be swapped silently and the code still compiles, so
   * keep both lists in the same order.
   */
  private FragmentEditEmployeeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDeactivated,
      @NonNull Button btnDelete, @NonNull Button btnMinusCasual, @NonNull Button btnMinusCompensentry,
      @NonNull Button btnMinusEarn, @NonNull Button btnMinusSick, @NonNull Button btnPlusCasual,
      @NonNull Button btnPlusCompensentry, @NonNull Button btnPlusEarn, @NonNull Button btnPlusSick,
      @NonNull Button btnSignUp, @NonNull AppCompatButton btnlocSetLocation,
      @NonNull AppCompatButton btnlocSkip, @NonNull EditText edtCC, @NonNull EditText edtCasual,
      @NonNull EditText edtCompensatory, @NonNull EditText edtDesignation, @NonNull EditText edtEarn,
      @NonNull EditText edtEmail, @NonNull EditText edtEmpId, @NonNull EditText edtFrom,
      @NonNull EditText edtLocation, @NonNull EditText edtLocationPerimeter,
      @NonNull EditText edtLunchFrom, @NonNull EditText edtLunchTo, @NonNull EditText edtMobile,
      @NonNull EditText edtName, @NonNull EditText edtOff, @NonNull EditText edtSick,
      @NonNull EditText edtTo, @NonNull TextInputLayout layoutCasual,
      @NonNull TextInputLayout layoutCompensatory, @NonNull TextInputLayout layoutDesignation,
      @NonNull TextInputLayout layoutEarn, @NonNull TextInputLayout layoutEmail,
      @NonNull TextInputLayout layoutEmpId, @NonNull TextInputLayout layoutFrom,
      @NonNull TextInputLayout layoutLocation, @NonNull TextInputLayout layoutLocationPerimeter,
      @NonNull TextInputLayout layoutLunchFrom, @NonNull TextInputLayout layoutLunchTo,
      @NonNull TextInputLayout layoutMobile, @NonNull TextInputLayout layoutName,
      @NonNull TextInputLayout layoutOff, @NonNull TextInputLayout layoutSick,
      @NonNull TextInputLayout layoutTo, @NonNull Switch locationSwitch, @NonNull Switch onOffSwitch,
      @NonNull AppCompatTextView tvAutoLocation, @NonNull TextView tvCasual,
      @NonNull TextView tvCompensentry, @NonNull TextView tvEarnLeave,
      @NonNull AppCompatTextView tvLeaveRecord, @NonNull AppCompatTextView tvNightAlarm,
      @NonNull TextView tvOfficeLunchTime, @NonNull TextView tvOfficetime, @NonNull TextView tvSick) {
    // Plain field stores with no checks. Non-null values are guaranteed only because bind checks
    // each view before it calls this constructor.
    this.rootView = rootView;
    this.btnDeactivated = btnDeactivated;
    this.btnDelete = btnDelete;
    this.btnMinusCasual = btnMinusCasual;
    this.btnMinusCompensentry = btnMinusCompensentry;
    this.btnMinusEarn = btnMinusEarn;
    this.btnMinusSick = btnMinusSick;
    this.btnPlusCasual = btnPlusCasual;
    this.btnPlusCompensentry = btnPlusCompensentry;
    this.btnPlusEarn = btnPlusEarn;
    this.btnPlusSick = btnPlusSick;
    this.btnSignUp = btnSignUp;
    this.btnlocSetLocation = btnlocSetLocation;
    this.btnlocSkip = btnlocSkip;
    this.edtCC = edtCC;
    this.edtCasual = edtCasual;
    this.edtCompensatory = edtCompensatory;
    this.edtDesignation = edtDesignation;
    this.edtEarn = edtEarn;
    this.edtEmail = edtEmail;
    this.edtEmpId = edtEmpId;
    this.edtFrom = edtFrom;
    this.edtLocation = edtLocation;
    this.edtLocationPerimeter = edtLocationPerimeter;
    this.edtLunchFrom = edtLunchFrom;
    this.edtLunchTo = edtLunchTo;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.edtOff = edtOff;
    this.edtSick = edtSick;
    this.edtTo = edtTo;
    this.layoutCasual = layoutCasual;
    this.layoutCompensatory = layoutCompensatory;
    this.layoutDesignation = layoutDesignation;
    this.layoutEarn = layoutEarn;
    this.layoutEmail = layoutEmail;
    this.layoutEmpId = layoutEmpId;
    this.layoutFrom = layoutFrom;
    this.layoutLocation = layoutLocation;
    this.layoutLocationPerimeter = layoutLocationPerimeter;
    this.layoutLunchFrom = layoutLunchFrom;
    this.layoutLunchTo = layoutLunchTo;
    this.layoutMobile = layoutMobile;
    this.layoutName = layoutName;
    this.layoutOff = layoutOff;
    this.layoutSick = layoutSick;
    this.layoutTo = layoutTo;
    this.locationSwitch = locationSwitch;
    this.onOffSwitch = onOffSwitch;
    this.tvAutoLocation = tvAutoLocation;
    this.tvCasual = tvCasual;
    this.tvCompensentry = tvCompensentry;
    this.tvEarnLeave = tvEarnLeave;
    this.tvLeaveRecord = tvLeaveRecord;
    this.tvNightAlarm = tvNightAlarm;
    this.tvOfficeLunchTime = tvOfficeLunchTime;
    this.tvOfficetime = tvOfficetime;
    this.tvSick = tvSick;
  }

  /**
   * Implements ViewBinding.getRoot with a narrower return type, which Java's covariant returns
   * allow. Callers get a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater does not apply
   * the layout_ attributes on the root element, so the caller must set layout params if they
   * matter.
   */
  @NonNull
  public static FragmentEditEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params while inflating. If attachToParent is true,
   * parent must not be null, because the addView call below would then throw a
   * NullPointerException.
   */
  @NonNull
  public static FragmentEditEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. LayoutInflater.inflate would otherwise return the
    // parent rather than the new root, and bind needs the new root. Attaching is done by hand
    // below instead.
    View root = inflater.inflate(R.layout.fragment_edit_employee, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing child, the root
      // stays attached to the parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so every binding, inflated or not, goes through the same id
    // checks.
    return bind(root);
  }

  /**
   * Accepts a view tree that was already inflated elsewhere, for example the view a fragment
   * received. rootView must be the RelativeLayout at the top of this layout. Each required id is
   * searched among the views under it, and the result is either a complete binding or an
   * exception; a partial binding is never returned.
   */
  @NonNull
  public static FragmentEditEmployeeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block turns every failed lookup into a single break to the code after it. Only
    // a fall-through past all 57 checks reaches the return. For example, if btnDelete is absent,
    // id is still R.id.btnDelete at the break, so the message names btnDelete even if later views
    // are also missing.
    missingId: {
      id = R.id.btnDeactivated;
      // Lookups run in field order. When several views are missing, only the first one in this
      // order is reported; fixing it and running again shows the next.
      Button btnDeactivated = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivated == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMinusCasual;
      Button btnMinusCasual = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusCasual == null) {
        break missingId;
      }

      id = R.id.btnMinusCompensentry;
      Button btnMinusCompensentry = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusCompensentry == null) {
        break missingId;
      }

      id = R.id.btnMinusEarn;
      Button btnMinusEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusEarn == null) {
        break missingId;
      }

      id = R.id.btnMinusSick;
      Button btnMinusSick = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusSick == null) {
        break missingId;
      }

      id = R.id.btnPlusCasual;
      Button btnPlusCasual = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusCasual == null) {
        break missingId;
      }

      id = R.id.btnPlusCompensentry;
      Button btnPlusCompensentry = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusCompensentry == null) {
        break missingId;
      }

      id = R.id.btnPlusEarn;
      Button btnPlusEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusEarn == null) {
        break missingId;
      }

      id = R.id.btnPlusSick;
      Button btnPlusSick = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusSick == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      // Declared as AppCompatButton to match btnlocSetLocation's field type. A plain Button in the
      // layout would fail the cast at this assignment.
      id = R.id.btnlocSetLocation;
      AppCompatButton btnlocSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnlocSetLocation == null) {
        break missingId;
      }

      id = R.id.btnlocSkip;
      AppCompatButton btnlocSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnlocSkip == null) {
        break missingId;
      }

      id = R.id.edtCC;
      EditText edtCC = ViewBindings.findChildViewById(rootView, id);
      if (edtCC == null) {
        break missingId;
      }

      id = R.id.edtCasual;
      EditText edtCasual = ViewBindings.findChildViewById(rootView, id);
      if (edtCasual == null) {
        break missingId;
      }

      id = R.id.edtCompensatory;
      EditText edtCompensatory = ViewBindings.findChildViewById(rootView, id);
      if (edtCompensatory == null) {
        break missingId;
      }

      id = R.id.edtDesignation;
      EditText edtDesignation = ViewBindings.findChildViewById(rootView, id);
      if (edtDesignation == null) {
        break missingId;
      }

      id = R.id.edtEarn;
      EditText edtEarn = ViewBindings.findChildViewById(rootView, id);
      if (edtEarn == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtEmpId;
      EditText edtEmpId = ViewBindings.findChildViewById(rootView, id);
      if (edtEmpId == null) {
        break missingId;
      }

      id = R.id.edtFrom;
      EditText edtFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtFrom == null) {
        break missingId;
      }

      id = R.id.edtLocation;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      id = R.id.edtLocationPerimeter;
      EditText edtLocationPerimeter = ViewBindings.findChildViewById(rootView, id);
      if (edtLocationPerimeter == null) {
        break missingId;
      }

      id = R.id.edtLunchFrom;
      EditText edtLunchFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtLunchFrom == null) {
        break missingId;
      }

      id = R.id.edtLunchTo;
      EditText edtLunchTo = ViewBindings.findChildViewById(rootView, id);
      if (edtLunchTo == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtOff;
      EditText edtOff = ViewBindings.findChildViewById(rootView, id);
      if (edtOff == null) {
        break missingId;
      }

      id = R.id.edtSick;
      EditText edtSick = ViewBindings.findChildViewById(rootView, id);
      if (edtSick == null) {
        break missingId;
      }

      id = R.id.edtTo;
      EditText edtTo = ViewBindings.findChildViewById(rootView, id);
      if (edtTo == null) {
        break missingId;
      }

      id = R.id.layoutCasual;
      TextInputLayout layoutCasual = ViewBindings.findChildViewById(rootView, id);
      if (layoutCasual == null) {
        break missingId;
      }

      id = R.id.layoutCompensatory;
      TextInputLayout layoutCompensatory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompensatory == null) {
        break missingId;
      }

      id = R.id.layoutDesignation;
      TextInputLayout layoutDesignation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesignation == null) {
        break missingId;
      }

      id = R.id.layoutEarn;
      TextInputLayout layoutEarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarn == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutEmpId;
      TextInputLayout layoutEmpId = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpId == null) {
        break missingId;
      }

      id = R.id.layoutFrom;
      TextInputLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrom == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      TextInputLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layoutLocationPerimeter;
      TextInputLayout layoutLocationPerimeter = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPerimeter == null) {
        break missingId;
      }

      id = R.id.layoutLunchFrom;
      TextInputLayout layoutLunchFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLunchFrom == null) {
        break missingId;
      }

      id = R.id.layoutLunchTo;
      TextInputLayout layoutLunchTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLunchTo == null) {
        break missingId;
      }

      id = R.id.layoutMobile;
      TextInputLayout layoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.layoutName;
      TextInputLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutOff;
      TextInputLayout layoutOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutOff == null) {
        break missingId;
      }

      id = R.id.layoutSick;
      TextInputLayout layoutSick = ViewBindings.findChildViewById(rootView, id);
      if (layoutSick == null) {
        break missingId;
      }

      id = R.id.layoutTo;
      TextInputLayout layoutTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTo == null) {
        break missingId;
      }

      // The underscored resource id is converted only in the local name. R.id.location_switch is
      // the value that must exist in the layout.
      id = R.id.location_switch;
      Switch locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.on_off_switch;
      Switch onOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = R.id.tvAutoLocation;
      AppCompatTextView tvAutoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLocation == null) {
        break missingId;
      }

      id = R.id.tvCasual;
      TextView tvCasual = ViewBindings.findChildViewById(rootView, id);
      if (tvCasual == null) {
        break missingId;
      }

      id = R.id.tvCompensentry;
      TextView tvCompensentry = ViewBindings.findChildViewById(rootView, id);
      if (tvCompensentry == null) {
        break missingId;
      }

      id = R.id.tvEarnLeave;
      TextView tvEarnLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnLeave == null) {
        break missingId;
      }

      id = R.id.tvLeaveRecord;
      AppCompatTextView tvLeaveRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRecord == null) {
        break missingId;
      }

      id = R.id.tvNightAlarm;
      AppCompatTextView tvNightAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNightAlarm == null) {
        break missingId;
      }

      id = R.id.tvOfficeLunchTime;
      TextView tvOfficeLunchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeLunchTime == null) {
        break missingId;
      }

      id = R.id.tvOfficetime;
      TextView tvOfficetime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficetime == null) {
        break missingId;
      }

      // Last check. Reaching the next statement means all 57 child lookups returned views.
      id = R.id.tvSick;
      TextView tvSick = ViewBindings.findChildViewById(rootView, id);
      if (tvSick == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root of another class that still holds
      // all the ids therefore fails with ClassCastException here, not with the missing-view
      // message. The argument order must mirror the constructor's parameter list exactly.
      return new FragmentEditEmployeeBinding((RelativeLayout) rootView, btnDeactivated, btnDelete,
          btnMinusCasual, btnMinusCompensentry, btnMinusEarn, btnMinusSick, btnPlusCasual,
          btnPlusCompensentry, btnPlusEarn, btnPlusSick, btnSignUp, btnlocSetLocation, btnlocSkip,
          edtCC, edtCasual, edtCompensatory, edtDesignation, edtEarn, edtEmail, edtEmpId, edtFrom,
          edtLocation, edtLocationPerimeter, edtLunchFrom, edtLunchTo, edtMobile, edtName, edtOff,
          edtSick, edtTo, layoutCasual, layoutCompensatory, layoutDesignation, layoutEarn,
          layoutEmail, layoutEmpId, layoutFrom, layoutLocation, layoutLocationPerimeter,
          layoutLunchFrom, layoutLunchTo, layoutMobile, layoutName, layoutOff, layoutSick, layoutTo,
          locationSwitch, onOffSwitch, tvAutoLocation, tvCasual, tvCompensentry, tvEarnLeave,
          tvLeaveRecord, tvNightAlarm, tvOfficeLunchTime, tvOfficetime, tvSick);
    }
    // Reached only through a break, with id set to the view that was not found. getResourceName
    // returns the full package:type/entry name, such as an entry ending in id/btnDelete, which is
    // easier to read than the raw integer. It throws Resources.NotFoundException if the id itself
    // is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a missing required view fails at bind time. It does
    // not surface later as a null field deep inside fragment code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
