/*
 * Declares the typed views of the trip row and the tkmObj variable. inflate and bind return an
 * instance of the generated subclass, whose setTkmObj stores the value and schedules the text
 * update. The non-deprecated inflate overloads pass DataBindingUtil's default component; the
 * deprecated ones take any component object.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.DataTKM;
import com.miverix.R;

/**
 * Binding base for R.layout.row_totalkm, one trip of the total-kilometre report. The bindable
 * tkmObj fills the times, the two places and the kilometres; the caller sets tvDate and the
 * location clicks itself.
 */
public abstract class RowTotalkmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvStartTime;

  @Bindable
  protected DataTKM mTkmObj;

  protected RowTotalkmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate, TextView tvEndLocation, TextView tvEndTime, TextView tvKm,
      TextView tvStartLocation, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvEndLocation = tvEndLocation;
    this.tvEndTime = tvEndTime;
    this.tvKm = tvKm;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
  }

  public abstract void setTkmObj(@Nullable DataTKM tkmObj);

  @Nullable
  public DataTKM getTkmObj() {
    // Returns whatever object was last set, or null before any set.
    return mTkmObj;
  }

  @NonNull
  public static RowTotalkmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTotalkmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowTotalkmBinding>inflateInternal(inflater, R.layout.row_totalkm, root, attachToRoot, component);
  }

  @NonNull
  public static RowTotalkmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is neither attached anywhere nor measured against a
    // container's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTotalkmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowTotalkmBinding>inflateInternal(inflater, R.layout.row_totalkm, null, false, component);
  }

  public static RowTotalkmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowTotalkmBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that was already inflated from R.layout.row_totalkm.
    return (RowTotalkmBinding)bind(component, view, R.layout.row_totalkm);
  }
}
