/*
 * Binds the adapter_outdoor_record layout, rooted at a LinearLayout, to twelve typed child views:
 * a CardView, an ImageView, a RecyclerView and nine text views, three of which are declared as
 * AppCompatTextView. Callers get an instance either from inflate, which inflates the layout and
 * passes its root to bind, or by calling bind on an existing view. bind resolves the ids one at a
 * time in declaration order and constructs the object only when all twelve are present. The first
 * absent id stops the search and is named in the exception message.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AdapterOutdoorRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardOut;

  @NonNull
  public final ImageView imgFieldImg;

  /**
   * This class sets no adapter or layout manager on rvImage, so whoever uses the binding must
   * configure it before it can show anything.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields, so callers can use
   * AppCompat-specific methods on it without a cast.
   */
  @NonNull
  public final AppCompatTextView tvEndLocation;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvIntimeLable;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final AppCompatTextView tvStartLocation;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The constructor is private and is called only by bind, after every argument has been checked
   * against null.
   */
  private AdapterOutdoorRecordBinding(@NonNull LinearLayout rootView, @NonNull CardView cardOut,
      @NonNull ImageView imgFieldImg, @NonNull RecyclerView rvImage, @NonNull TextView tvDate,
      @NonNull TextView tvDistance, @NonNull AppCompatTextView tvEndLocation,
      @NonNull TextView tvEndTime, @NonNull AppCompatTextView tvIntimeLable,
      @NonNull TextView tvLocationName, @NonNull TextView tvRemark,
      @NonNull AppCompatTextView tvStartLocation, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.cardOut = cardOut;
    this.imgFieldImg = imgFieldImg;
    this.rvImage = rvImage;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvEndLocation = tvEndLocation;
    this.tvEndTime = tvEndTime;
    this.tvIntimeLable = tvIntimeLable;
    this.tvLocationName = tvLocationName;
    this.tvRemark = tvRemark;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOutdoorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOutdoorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view and from returning the parent, so
    // root is always the layout's own top view.
    View root = inflater.inflate(R.layout.adapter_outdoor_record, parent, false);
    // If attachToParent is true and parent is null, the call to addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOutdoorRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.cardOut;
      CardView cardOut = ViewBindings.findChildViewById(rootView, id);
      if (cardOut == null) {
        break missingId;
      }

      id = R.id.imgFieldImg;
      ImageView imgFieldImg = ViewBindings.findChildViewById(rootView, id);
      if (imgFieldImg == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      // The generic lookup casts to AppCompatTextView at this assignment. A view under this id
      // that is not an AppCompatTextView throws ClassCastException rather than producing the
      // missing-view message.
      AppCompatTextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvIntimeLable;
      AppCompatTextView tvIntimeLable = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimeLable == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      AppCompatTextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type is detected only after all twelve lookups have
      // succeeded.
      return new AdapterOutdoorRecordBinding((LinearLayout) rootView, cardOut, imgFieldImg,
          rvImage, tvDate, tvDistance, tvEndLocation, tvEndTime, tvIntimeLable, tvLocationName,
          tvRemark, tvStartLocation, tvStartTime);
    }
    // id still holds the first id that failed. For example, a missing rvImage yields "Missing
    // required view with ID: com.miverix:id/rvImage".
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception is unchecked, bind and both inflate methods declare no throws clause,
    // and a layout mismatch shows up only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
