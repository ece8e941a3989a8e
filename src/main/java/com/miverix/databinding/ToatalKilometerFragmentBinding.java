/*
 * Holds typed references to the views of the toatal_kilometer_fragment layout, plus a bindable
 * ToatalKilometerViewModel slot named Jobvm. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, so the data binding library builds
 * the concrete subclass registered for the layout. That subclass fills these final fields through
 * the protected constructor. setJobvm is abstract so the subclass can record the model and
 * schedule a rebind, while getJobvm only reads the protected field.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.kotlinmvvm.ui.ToatalKilometerViewModel;
import com.miverix.R;

public abstract class ToatalKilometerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardHeder;

  @NonNull
  public final EditText edtEmployee;

  @NonNull
  public final EditText edtEndDate;

  @NonNull
  public final EditText edtStartDate;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView tvTotalKm;

  /**
   * Written only by the subclass's setJobvm; it stays null until a model is set, and getJobvm
   * returns null in that case.
   */
  @Bindable
  protected ToatalKilometerViewModel mJobvm;

  /**
   * The views are stored in the order they arrive. The two CardViews and the three EditTexts share
   * types, so swapping arguments still compiles but binds the wrong views. _localFieldCount is
   * handed to ViewDataBinding unchanged.
   */
  protected ToatalKilometerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, CardView cardBottom, CardView cardHeder, EditText edtEmployee,
      EditText edtEndDate, EditText edtStartDate, RecyclerView recordList, TextView tvTotalKm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cardBottom = cardBottom;
    this.cardHeder = cardHeder;
    this.edtEmployee = edtEmployee;
    this.edtEndDate = edtEndDate;
    this.edtStartDate = edtStartDate;
    this.recordList = recordList;
    this.tvTotalKm = tvTotalKm;
  }

  /**
   * Abstract so the concrete binding can store the model, mark itself dirty and request a rebind;
   * null is accepted and unbinds the model.
   */
  public abstract void setJobvm(@Nullable ToatalKilometerViewModel Jobvm);

  @Nullable
  public ToatalKilometerViewModel getJobvm() {
    return mJobvm;
  }

  @NonNull
  public static ToatalKilometerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last set as default through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToatalKilometerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false; when it is true the inflated
    // view is added to root.
    return ViewDataBinding.<ToatalKilometerFragmentBinding>inflateInternal(inflater, R.layout.toatal_kilometer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ToatalKilometerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToatalKilometerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the root gets no parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<ToatalKilometerFragmentBinding>inflateInternal(inflater, R.layout.toatal_kilometer_fragment, null, false, component);
  }

  public static ToatalKilometerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToatalKilometerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from toatal_kilometer_fragment, because bind
    // picks the binding class by that layout id.
    return (ToatalKilometerFragmentBinding)bind(component, view, R.layout.toatal_kilometer_fragment);
  }
}
