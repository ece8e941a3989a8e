/*
 * Abstract base for the row_approve_disapprove binding: it holds the eight child views and the
 * bindable DataPending. RowApproveDisapproveBindingImpl, which DataBinderMapperImpl builds after
 * checking the root tag, supplies setPendingObj. The inflate overloads pass DataBindingUtil's
 * default component unless a component is given. bind goes through ViewDataBinding's mapper lookup
 * with this layout's id and casts the result.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.DataPending;
import com.miverix.R;

/**
 * Binding base for R.layout.row_approve_disapprove, one pending leave or work-from-home request.
 * The bindable pendingObj fills the name, leave type, day count and reason; the caller sets the
 * two dates and the button clicks itself.
 */
public abstract class RowApproveDisapproveBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAprove;

  @NonNull
  public final Button btndisApprove;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvLeaveType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Written through the concrete setPendingObj; until then it is null, and getPendingObj returns
   * it as is.
   */
  @Bindable
  protected DataPending mPendingObj;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; it is passed
   * unchanged to ViewDataBinding.
   */
  protected RowApproveDisapproveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAprove, Button btndisApprove, TextView tvDays, TextView tvEndDate,
      TextView tvLeaveType, TextView tvName, TextView tvRemark, TextView tvStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAprove = btnAprove;
    this.btndisApprove = btndisApprove;
    this.tvDays = tvDays;
    this.tvEndDate = tvEndDate;
    this.tvLeaveType = tvLeaveType;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvStartDate = tvStartDate;
  }

  /**
   * The only public way to change mPendingObj, since the field itself is protected.
   */
  public abstract void setPendingObj(@Nullable DataPending pendingObj);

  @Nullable
  public DataPending getPendingObj() {
    return mPendingObj;
  }

  @NonNull
  public static RowApproveDisapproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one, so this normally inflates with no
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowApproveDisapproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal reaches DataBinderMapperImpl, so the inflated root must carry the tag
    // "layout/row_approve_disapprove_0" or the mapper throws.
    return ViewDataBinding.<RowApproveDisapproveBinding>inflateInternal(inflater, R.layout.row_approve_disapprove, root, attachToRoot, component);
  }

  @NonNull
  public static RowApproveDisapproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowApproveDisapproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<RowApproveDisapproveBinding>inflateInternal(inflater, R.layout.row_approve_disapprove, null, false, component);
  }

  public static RowApproveDisapproveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowApproveDisapproveBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another mapped layout fails the tag check before this cast. A view whose layout
    // is unmapped comes back as null, and casting null gives null.
    return (RowApproveDisapproveBinding)bind(component, view, R.layout.row_approve_disapprove);
  }
}
