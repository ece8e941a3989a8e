/*
 * Connects the views of the fragment_staff_managment layout to typed, final fields: six buttons,
 * two AppCompatEditText inputs and a RecyclerView. Both inflate overloads inflate the layout and
 * hand the root to bind. bind looks each view up by id in field order and throws a
 * NullPointerException naming the first id it cannot find. The private constructor is called only
 * from bind, so an instance always carries every view non-null. getRoot returns the LinearLayout
 * at the top of the tree.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class FragmentStaffManagmentBinding implements ViewBinding {
  /**
   * Stored from bind's cast of its argument, so a layout whose top element is not a LinearLayout
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bntbAutoLocation;

  @NonNull
  public final Button btnBuffer;

  @NonNull
  public final Button btnMovement;

  @NonNull
  public final Button btnNightAlaram;

  @NonNull
  public final Button btnVideoAttendance;

  /**
   * Bound from the id btnWFH_SWITCH; the field name is that id with the underscore removed.
   */
  @NonNull
  public final Button btnWFHSWITCH;

  @NonNull
  public final AppCompatEditText edtSearchEmpID;

  @NonNull
  public final AppCompatEditText edtSearchName;

  @NonNull
  public final RecyclerView list;

  /**
   * Private so only bind, after its null checks, can build an instance.
   */
  private FragmentStaffManagmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button bntbAutoLocation, @NonNull Button btnBuffer, @NonNull Button btnMovement,
      @NonNull Button btnNightAlaram, @NonNull Button btnVideoAttendance,
      @NonNull Button btnWFHSWITCH, @NonNull AppCompatEditText edtSearchEmpID,
      @NonNull AppCompatEditText edtSearchName, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.bntbAutoLocation = bntbAutoLocation;
    this.btnBuffer = btnBuffer;
    this.btnMovement = btnMovement;
    this.btnNightAlaram = btnNightAlaram;
    this.btnVideoAttendance = btnVideoAttendance;
    this.btnWFHSWITCH = btnWFHSWITCH;
    this.edtSearchEmpID = edtSearchEmpID;
    this.edtSearchName = edtSearchName;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaffManagmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaffManagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never attaches during inflation, so the addView
    // below decides attachment. A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_staff_managment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaffManagmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.bntbAutoLocation;
      Button bntbAutoLocation = ViewBindings.findChildViewById(rootView, id);
      if (bntbAutoLocation == null) {
        break missingId;
      }

      id = R.id.btnBuffer;
      Button btnBuffer = ViewBindings.findChildViewById(rootView, id);
      if (btnBuffer == null) {
        break missingId;
      }

      id = R.id.btnMovement;
      Button btnMovement = ViewBindings.findChildViewById(rootView, id);
      if (btnMovement == null) {
        break missingId;
      }

      id = R.id.btnNightAlaram;
      Button btnNightAlaram = ViewBindings.findChildViewById(rootView, id);
      if (btnNightAlaram == null) {
        break missingId;
      }

      id = R.id.btnVideoAttendance;
      Button btnVideoAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoAttendance == null) {
        break missingId;
      }

      id = R.id.btnWFH_SWITCH;
      Button btnWFHSWITCH = ViewBindings.findChildViewById(rootView, id);
      if (btnWFHSWITCH == null) {
        break missingId;
      }

      id = R.id.edtSearchEmpID;
      AppCompatEditText edtSearchEmpID = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchEmpID == null) {
        break missingId;
      }

      id = R.id.edtSearchName;
      AppCompatEditText edtSearchName = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchName == null) {
        break missingId;
      }

      id = R.id.list;
      // The RecyclerView is handed over bare: bind sets no adapter or layout manager, so the
      // caller must supply them after binding.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Argument order must match the constructor, since several neighbouring parameters are
      // Buttons or AppCompatEditTexts and a swap would still compile.
      return new FragmentStaffManagmentBinding((LinearLayout) rootView, bntbAutoLocation, btnBuffer,
          btnMovement, btnNightAlaram, btnVideoAttendance, btnWFHSWITCH, edtSearchEmpID,
          edtSearchName, list);
    }
    // id still holds the last id tried, which is the one that failed. For example, a missing
    // edtSearchName gives a name ending in id/edtSearchName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
