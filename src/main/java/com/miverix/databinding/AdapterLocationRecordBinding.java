/*
 * Gives typed access to the 24 required children of the adapter_location_record layout under a
 * LinearLayout root: five CardViews, four ImageViews, fourteen text views and one plain View. Both
 * inflate overloads end in bind, which may also be handed a root inflated elsewhere. bind resolves
 * the children one by one in a fixed order. It either passes all of them to the private
 * constructor or throws with the first id it could not find, so no instance ever holds a null
 * field. Callers keep the instance and read the public final fields instead of repeating lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class AdapterLocationRecordBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose override narrows the ViewBinding return type
   * to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with R.id.card_Computed; the field name drops the underscore, so a renamed layout id
   * has to be changed in the lookup in bind, not in this field name.
   */
  @NonNull
  public final CardView cardComputed;

  @NonNull
  public final CardView cardEndtime;

  @NonNull
  public final CardView cardStartTime;

  @NonNull
  public final CardView cardStatus;

  @NonNull
  public final CardView cardTotalTime;

  @NonNull
  public final ImageView imOuttimeDart;

  @NonNull
  public final ImageView imgEndsefi;

  @NonNull
  public final ImageView imgIntimeDart;

  @NonNull
  public final ImageView imgStartsefi;

  @NonNull
  public final AppCompatTextView tvEndNoIMG;

  @NonNull
  public final AppCompatTextView tvEndReason;

  @NonNull
  public final AppCompatTextView tvInLocationName;

  @NonNull
  public final AppCompatTextView tvInOut;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final AppCompatTextView tvNoIMG;

  @NonNull
  public final AppCompatTextView tvOutLocationName;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvStatReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final AppCompatTextView tvintimetakenby;

  @NonNull
  public final AppCompatTextView tvouttimetakenby;

  /**
   * Declared as plain View, so whatever widget class carries R.id.view passes the lookup without a
   * cast failure.
   */
  @NonNull
  public final View view;

  /**
   * Parameter order must match the argument order at the single call in bind. Ten parameters share
   * AppCompatTextView and four share TextView, so swapped arguments would still compile but wire a
   * field to the wrong widget.
   */
  private AdapterLocationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardComputed, @NonNull CardView cardEndtime, @NonNull CardView cardStartTime,
      @NonNull CardView cardStatus, @NonNull CardView cardTotalTime, @NonNull ImageView imOuttimeDart,
      @NonNull ImageView imgEndsefi, @NonNull ImageView imgIntimeDart, @NonNull ImageView imgStartsefi,
      @NonNull AppCompatTextView tvEndNoIMG, @NonNull AppCompatTextView tvEndReason,
      @NonNull AppCompatTextView tvInLocationName, @NonNull AppCompatTextView tvInOut,
      @NonNull TextView tvLocation, @NonNull AppCompatTextView tvNoIMG,
      @NonNull AppCompatTextView tvOutLocationName, @NonNull TextView tvStartDate,
      @NonNull AppCompatTextView tvStatReason, @NonNull TextView tvStatus,
      @NonNull AppCompatTextView tvTime, @NonNull TextView tvTotalTime,
      @NonNull AppCompatTextView tvintimetakenby, @NonNull AppCompatTextView tvouttimetakenby,
      @NonNull View view) {
    this.rootView = rootView;
    this.cardComputed = cardComputed;
    this.cardEndtime = cardEndtime;
    this.cardStartTime = cardStartTime;
    this.cardStatus = cardStatus;
    this.cardTotalTime = cardTotalTime;
    this.imOuttimeDart = imOuttimeDart;
    this.imgEndsefi = imgEndsefi;
    this.imgIntimeDart = imgIntimeDart;
    this.imgStartsefi = imgStartsefi;
    this.tvEndNoIMG = tvEndNoIMG;
    this.tvEndReason = tvEndReason;
    this.tvInLocationName = tvInLocationName;
    this.tvInOut = tvInOut;
    this.tvLocation = tvLocation;
    this.tvNoIMG = tvNoIMG;
    this.tvOutLocationName = tvOutLocationName;
    this.tvStartDate = tvStartDate;
    this.tvStatReason = tvStatReason;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
    this.tvintimetakenby = tvintimetakenby;
    this.tvouttimetakenby = tvouttimetakenby;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLocationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLocationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent is passed only so the inflater can
    // build layout params for it, and the root is added by hand afterwards. A true attachToParent
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_location_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout file lacking any required id shows up as an
    // exception here rather than later.
    return bind(root);
  }

  @NonNull
  public static AdapterLocationRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as an early exit: every step writes its id first, so a break leaves id
    // holding exactly the id whose lookup returned null.
    missingId: {
      // The order of these checks decides which id is reported when several are absent; with both
      // card_Computed and view missing, the message names card_Computed.
      id = R.id.card_Computed;
      // findChildViewById is generic and takes its return type from this local, so a widget of
      // another class at this id fails with a ClassCastException instead of a null.
      CardView cardComputed = ViewBindings.findChildViewById(rootView, id);
      if (cardComputed == null) {
        break missingId;
      }

      id = R.id.card_endtime;
      CardView cardEndtime = ViewBindings.findChildViewById(rootView, id);
      if (cardEndtime == null) {
        break missingId;
      }

      id = R.id.card_startTime;
      CardView cardStartTime = ViewBindings.findChildViewById(rootView, id);
      if (cardStartTime == null) {
        break missingId;
      }

      id = R.id.card_status;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.card_totalTime;
      CardView cardTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (cardTotalTime == null) {
        break missingId;
      }

      id = R.id.imOuttimeDart;
      ImageView imOuttimeDart = ViewBindings.findChildViewById(rootView, id);
      if (imOuttimeDart == null) {
        break missingId;
      }

      id = R.id.imgEndsefi;
      ImageView imgEndsefi = ViewBindings.findChildViewById(rootView, id);
      if (imgEndsefi == null) {
        break missingId;
      }

      id = R.id.imgIntimeDart;
      ImageView imgIntimeDart = ViewBindings.findChildViewById(rootView, id);
      if (imgIntimeDart == null) {
        break missingId;
      }

      id = R.id.imgStartsefi;
      ImageView imgStartsefi = ViewBindings.findChildViewById(rootView, id);
      if (imgStartsefi == null) {
        break missingId;
      }

      id = R.id.tvEndNoIMG;
      AppCompatTextView tvEndNoIMG = ViewBindings.findChildViewById(rootView, id);
      if (tvEndNoIMG == null) {
        break missingId;
      }

      id = R.id.tvEndReason;
      AppCompatTextView tvEndReason = ViewBindings.findChildViewById(rootView, id);
      if (tvEndReason == null) {
        break missingId;
      }

      id = R.id.tvInLocationName;
      AppCompatTextView tvInLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvInLocationName == null) {
        break missingId;
      }

      id = R.id.tvInOut;
      AppCompatTextView tvInOut = ViewBindings.findChildViewById(rootView, id);
      if (tvInOut == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNoIMG;
      AppCompatTextView tvNoIMG = ViewBindings.findChildViewById(rootView, id);
      if (tvNoIMG == null) {
        break missingId;
      }

      id = R.id.tvOutLocationName;
      AppCompatTextView tvOutLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLocationName == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStatReason;
      AppCompatTextView tvStatReason = ViewBindings.findChildViewById(rootView, id);
      if (tvStatReason == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tvintimetakenby;
      AppCompatTextView tvintimetakenby = ViewBindings.findChildViewById(rootView, id);
      if (tvintimetakenby == null) {
        break missingId;
      }

      id = R.id.tvouttimetakenby;
      AppCompatTextView tvouttimetakenby = ViewBindings.findChildViewById(rootView, id);
      if (tvouttimetakenby == null) {
        break missingId;
      }

      // Last of the 24 checks; reaching the return below means every lookup returned non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, since only the children were checked above; any
      // other root class throws a ClassCastException here.
      return new AdapterLocationRecordBinding((LinearLayout) rootView, cardComputed, cardEndtime,
          cardStartTime, cardStatus, cardTotalTime, imOuttimeDart, imgEndsefi, imgIntimeDart,
          imgStartsefi, tvEndNoIMG, tvEndReason, tvInLocationName, tvInOut, tvLocation, tvNoIMG,
          tvOutLocationName, tvStartDate, tvStatReason, tvStatus, tvTime, tvTotalTime,
          tvintimetakenby, tvouttimetakenby, view);
    }
    // getResourceName yields the package:type/entry form, for example
    // "com.miverix:id/tvTime" when tvTime is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, reports the absent view, which keeps the @NonNull
    // promise of bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
