/*
 * Binds the update_leave layout, holding its LinearLayout root and eleven child views: two
 * buttons, four EditTexts, four TextInputLayouts and a text view. Both inflate overloads inflate
 * without attaching, add the root to the parent when asked, then pass it to bind. bind looks up
 * each child by id and builds the instance only if all are found. If a lookup returns null, the
 * resource name of that id goes into a NullPointerException, so a layout change that drops or
 * renames one of these ids fails at bind time.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;

public final class UpdateLeaveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtCasual;

  @NonNull
  public final EditText edtCompensatory;

  @NonNull
  public final EditText edtEarn;

  @NonNull
  public final EditText edtSick;

  @NonNull
  public final TextInputLayout layoutCasual;

  @NonNull
  public final TextInputLayout layoutCompensatory;

  @NonNull
  public final TextInputLayout layoutEarn;

  @NonNull
  public final TextInputLayout layoutSick;

  @NonNull
  public final AppCompatTextView tvLeaveRecord;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private UpdateLeaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText edtCasual, @NonNull EditText edtCompensatory,
      @NonNull EditText edtEarn, @NonNull EditText edtSick, @NonNull TextInputLayout layoutCasual,
      @NonNull TextInputLayout layoutCompensatory, @NonNull TextInputLayout layoutEarn,
      @NonNull TextInputLayout layoutSick, @NonNull AppCompatTextView tvLeaveRecord) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.edtCasual = edtCasual;
    this.edtCompensatory = edtCompensatory;
    this.edtEarn = edtEarn;
    this.edtSick = edtSick;
    this.layoutCasual = layoutCasual;
    this.layoutCompensatory = layoutCompensatory;
    this.layoutEarn = layoutEarn;
    this.layoutSick = layoutSick;
    this.tvLeaveRecord = tvLeaveRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the view gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated view rather than the
    // parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.update_leave, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateLeaveBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out to the error path below; reaching the return means all eleven
    // views were found.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById returns null when no descendant of rootView carries the id, which leads
      // to the break.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.edtEarn;
      EditText edtEarn = ViewBindings.findChildViewById(rootView, id);
      if (edtEarn == null) {
        break missingId;
      }

      id = R.id.edtSick;
      EditText edtSick = ViewBindings.findChildViewById(rootView, id);
      if (edtSick == null) {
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

      id = R.id.layoutEarn;
      TextInputLayout layoutEarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarn == null) {
        break missingId;
      }

      id = R.id.layoutSick;
      TextInputLayout layoutSick = ViewBindings.findChildViewById(rootView, id);
      if (layoutSick == null) {
        break missingId;
      }

      id = R.id.tvLeaveRecord;
      AppCompatTextView tvLeaveRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRecord == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all lookups
      // passed.
      return new UpdateLeaveBinding((LinearLayout) rootView, btnCancel, btnSubmit, edtCasual,
          edtCompensatory, edtEarn, edtSick, layoutCasual, layoutCompensatory, layoutEarn,
          layoutSick, tvLeaveRecord);
    }
    // Gives the full package:type/entry form, such as com.miverix:id/edtSick, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
