/*
 * Connects the views of the fragment_settings layout to typed, final fields so callers can reach
 * them without repeated lookups. A caller can inflate the layout through either inflate overload,
 * or pass an already inflated root to bind. Both inflate overloads end in bind, which looks each
 * view up by id, stops at the first one not found and throws with that id's resource name. Only
 * bind calls the private constructor, so an instance exists only when every listed view was found,
 * and its fields never change afterwards. getRoot hands back the top-level RelativeLayout of the
 * inflated tree.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.miverix.R;

/**
 * Holds the root plus one field per looked-up view. Every view field is public and final, so
 * callers read them directly but cannot replace them.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind stores the view it was given cast to
   * RelativeLayout, so a layout whose top element is of another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView apiIntegration;

  /**
   * Found under the id cardAttendance_Other. The field name is that id with the underscore dropped
   * and the following letter capitalized.
   */
  @NonNull
  public final MaterialCardView cardAttendanceOther;

  @NonNull
  public final MaterialCardView cardAutoLocation;

  @NonNull
  public final MaterialCardView cardBufferTime;

  @NonNull
  public final MaterialCardView cardCircular;

  @NonNull
  public final MaterialCardView cardDeleteFace;

  @NonNull
  public final MaterialCardView cardLaterHead;

  @NonNull
  public final MaterialCardView cardLoctionFlag;

  /**
   * Found under the id cardLoctionFlag_end, following the same underscore-dropping rule as
   * cardAttendanceOther.
   */
  @NonNull
  public final MaterialCardView cardLoctionFlagEnd;

  @NonNull
  public final MaterialCardView cardMovement;

  @NonNull
  public final MaterialCardView cardNightAlaram;

  @NonNull
  public final MaterialCardView cardRegisterFlag;

  @NonNull
  public final MaterialCardView cardSelfi;

  @NonNull
  public final MaterialCardView cardSetLocation;

  @NonNull
  public final MaterialCardView cardSetShift;

  @NonNull
  public final MaterialCardView cardSfrs;

  @NonNull
  public final MaterialCardView cardWfh;

  @NonNull
  public final MaterialCardView createSalaryStrucure;

  /**
   * The only ScrollView here. All other view fields are MaterialCardView or TextView, each found
   * by the id named in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvApiIntegration;

  @NonNull
  public final TextView tvAttendanceOther;

  @NonNull
  public final TextView tvAutoLocation;

  @NonNull
  public final TextView tvBuffrerTime;

  @NonNull
  public final TextView tvCircular;

  @NonNull
  public final TextView tvCreateSalaryStrucure;

  @NonNull
  public final TextView tvDeleteFace;

  @NonNull
  public final TextView tvLetterHead;

  @NonNull
  public final TextView tvLocationflag;

  /**
   * Found under the id tvLocationflag_end, with the underscore dropped and the next letter
   * capitalized.
   */
  @NonNull
  public final TextView tvLocationflagEnd;

  @NonNull
  public final TextView tvMovement;

  @NonNull
  public final TextView tvNightAlarm;

  @NonNull
  public final TextView tvRegisterflag;

  @NonNull
  public final TextView tvSelfie;

  @NonNull
  public final TextView tvSetLocation;

  @NonNull
  public final TextView tvSetShift;

  @NonNull
  public final TextView tvSfrs;

  @NonNull
  public final TextView tvWorkFromHome;

  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView apiIntegration, @NonNull MaterialCardView cardAttendanceOther,
      @NonNull MaterialCardView cardAutoLocation, @NonNull MaterialCardView cardBufferTime,
      @NonNull MaterialCardView cardCircular, @NonNull MaterialCardView cardDeleteFace,
      @NonNull MaterialCardView cardLaterHead, @NonNull MaterialCardView cardLoctionFlag,
      @NonNull MaterialCardView cardLoctionFlagEnd, @NonNull MaterialCardView cardMovement,
      @NonNull MaterialCardView cardNightAlaram, @NonNull MaterialCardView cardRegisterFlag,
      @NonNull MaterialCardView cardSelfi, @NonNull MaterialCardView cardSetLocation,
      @NonNull MaterialCardView cardSetShift, @NonNull MaterialCardView cardSfrs,
      @NonNull MaterialCardView cardWfh, @NonNull MaterialCardView createSalaryStrucure,
      @NonNull ScrollView scrollView, @NonNull TextView tvApiIntegration,
      @NonNull TextView tvAttendanceOther, @NonNull TextView tvAutoLocation,
      @NonNull TextView tvBuffrerTime, @NonNull TextView tvCircular,
      @NonNull TextView tvCreateSalaryStrucure, @NonNull TextView tvDeleteFace,
      @NonNull TextView tvLetterHead, @NonNull TextView tvLocationflag,
      @NonNull TextView tvLocationflagEnd, @NonNull TextView tvMovement,
      @NonNull TextView tvNightAlarm, @NonNull TextView tvRegisterflag, @NonNull TextView tvSelfie,
      @NonNull TextView tvSetLocation, @NonNull TextView tvSetShift, @NonNull TextView tvSfrs,
      @NonNull TextView tvWorkFromHome) {
    this.rootView = rootView;
    this.apiIntegration = apiIntegration;
    this.cardAttendanceOther = cardAttendanceOther;
    this.cardAutoLocation = cardAutoLocation;
    this.cardBufferTime = cardBufferTime;
    this.cardCircular = cardCircular;
    this.cardDeleteFace = cardDeleteFace;
    this.cardLaterHead = cardLaterHead;
    this.cardLoctionFlag = cardLoctionFlag;
    this.cardLoctionFlagEnd = cardLoctionFlagEnd;
    this.cardMovement = cardMovement;
    this.cardNightAlaram = cardNightAlaram;
    this.cardRegisterFlag = cardRegisterFlag;
    this.cardSelfi = cardSelfi;
    this.cardSetLocation = cardSetLocation;
    this.cardSetShift = cardSetShift;
    this.cardSfrs = cardSfrs;
    this.cardWfh = cardWfh;
    this.createSalaryStrucure = createSalaryStrucure;
    this.scrollView = scrollView;
    this.tvApiIntegration = tvApiIntegration;
    this.tvAttendanceOther = tvAttendanceOther;
    this.tvAutoLocation = tvAutoLocation;
    this.tvBuffrerTime = tvBuffrerTime;
    this.tvCircular = tvCircular;
    this.tvCreateSalaryStrucure = tvCreateSalaryStrucure;
    this.tvDeleteFace = tvDeleteFace;
    this.tvLetterHead = tvLetterHead;
    this.tvLocationflag = tvLocationflag;
    this.tvLocationflagEnd = tvLocationflagEnd;
    this.tvMovement = tvMovement;
    this.tvNightAlarm = tvNightAlarm;
    this.tvRegisterflag = tvRegisterflag;
    this.tvSelfie = tvSelfie;
    this.tvSetLocation = tvSetLocation;
    this.tvSetShift = tvSetShift;
    this.tvSfrs = tvSfrs;
    this.tvWorkFromHome = tvWorkFromHome;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the RelativeLayout without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's parent-dependent layout attributes are not turned into
   * layout params and nothing is attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params generated by it, but always passes false for
    // attaching. With true, inflate would return the parent instead of the inflated root, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view. Lookups run in field order, so when several views are
   * missing the exception names only the first: if both cardSelfi and tvSelfie are absent, it
   * reports cardSelfi.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.apiIntegration;
      // findChildViewById returns the view typed as the variable it is assigned to. A view with
      // this id but a different class makes the assignment throw ClassCastException instead of
      // taking the missing-id path.
      MaterialCardView apiIntegration = ViewBindings.findChildViewById(rootView, id);
      if (apiIntegration == null) {
        break missingId;
      }

      id = R.id.cardAttendance_Other;
      MaterialCardView cardAttendanceOther = ViewBindings.findChildViewById(rootView, id);
      if (cardAttendanceOther == null) {
        break missingId;
      }

      id = R.id.cardAutoLocation;
      MaterialCardView cardAutoLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardAutoLocation == null) {
        break missingId;
      }

      id = R.id.cardBufferTime;
      MaterialCardView cardBufferTime = ViewBindings.findChildViewById(rootView, id);
      if (cardBufferTime == null) {
        break missingId;
      }

      id = R.id.cardCircular;
      MaterialCardView cardCircular = ViewBindings.findChildViewById(rootView, id);
      if (cardCircular == null) {
        break missingId;
      }

      id = R.id.cardDeleteFace;
      MaterialCardView cardDeleteFace = ViewBindings.findChildViewById(rootView, id);
      if (cardDeleteFace == null) {
        break missingId;
      }

      id = R.id.cardLaterHead;
      MaterialCardView cardLaterHead = ViewBindings.findChildViewById(rootView, id);
      if (cardLaterHead == null) {
        break missingId;
      }

      id = R.id.cardLoctionFlag;
      MaterialCardView cardLoctionFlag = ViewBindings.findChildViewById(rootView, id);
      if (cardLoctionFlag == null) {
        break missingId;
      }

      id = R.id.cardLoctionFlag_end;
      MaterialCardView cardLoctionFlagEnd = ViewBindings.findChildViewById(rootView, id);
      if (cardLoctionFlagEnd == null) {
        break missingId;
      }

      id = R.id.cardMovement;
      MaterialCardView cardMovement = ViewBindings.findChildViewById(rootView, id);
      if (cardMovement == null) {
        break missingId;
      }

      id = R.id.cardNightAlaram;
      MaterialCardView cardNightAlaram = ViewBindings.findChildViewById(rootView, id);
      if (cardNightAlaram == null) {
        break missingId;
      }

      id = R.id.cardRegisterFlag;
      MaterialCardView cardRegisterFlag = ViewBindings.findChildViewById(rootView, id);
      if (cardRegisterFlag == null) {
        break missingId;
      }

      id = R.id.cardSelfi;
      MaterialCardView cardSelfi = ViewBindings.findChildViewById(rootView, id);
      if (cardSelfi == null) {
        break missingId;
      }

      id = R.id.cardSetLocation;
      MaterialCardView cardSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardSetLocation == null) {
        break missingId;
      }

      id = R.id.cardSetShift;
      MaterialCardView cardSetShift = ViewBindings.findChildViewById(rootView, id);
      if (cardSetShift == null) {
        break missingId;
      }

      id = R.id.cardSfrs;
      MaterialCardView cardSfrs = ViewBindings.findChildViewById(rootView, id);
      if (cardSfrs == null) {
        break missingId;
      }

      id = R.id.cardWfh;
      MaterialCardView cardWfh = ViewBindings.findChildViewById(rootView, id);
      if (cardWfh == null) {
        break missingId;
      }

      id = R.id.createSalaryStrucure;
      MaterialCardView createSalaryStrucure = ViewBindings.findChildViewById(rootView, id);
      if (createSalaryStrucure == null) {
        break missingId;
      }

      // Unlike the cards and text views around it, this lookup yields a ScrollView. A view with
      // this id must therefore be a ScrollView, or the assignment throws ClassCastException.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvApiIntegration;
      TextView tvApiIntegration = ViewBindings.findChildViewById(rootView, id);
      if (tvApiIntegration == null) {
        break missingId;
      }

      id = R.id.tvAttendanceOther;
      TextView tvAttendanceOther = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceOther == null) {
        break missingId;
      }

      id = R.id.tvAutoLocation;
      TextView tvAutoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLocation == null) {
        break missingId;
      }

      id = R.id.tvBuffrerTime;
      TextView tvBuffrerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuffrerTime == null) {
        break missingId;
      }

      id = R.id.tvCircular;
      TextView tvCircular = ViewBindings.findChildViewById(rootView, id);
      if (tvCircular == null) {
        break missingId;
      }

      id = R.id.tvCreateSalaryStrucure;
      TextView tvCreateSalaryStrucure = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateSalaryStrucure == null) {
        break missingId;
      }

      id = R.id.tvDeleteFace;
      TextView tvDeleteFace = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteFace == null) {
        break missingId;
      }

      id = R.id.tvLetterHead;
      TextView tvLetterHead = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterHead == null) {
        break missingId;
      }

      id = R.id.tvLocationflag;
      TextView tvLocationflag = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationflag == null) {
        break missingId;
      }

      // Another id with an underscore: tvLocationflag_end feeds the field tvLocationflagEnd.
      id = R.id.tvLocationflag_end;
      TextView tvLocationflagEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationflagEnd == null) {
        break missingId;
      }

      id = R.id.tvMovement;
      TextView tvMovement = ViewBindings.findChildViewById(rootView, id);
      if (tvMovement == null) {
        break missingId;
      }

      id = R.id.tvNightAlarm;
      TextView tvNightAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNightAlarm == null) {
        break missingId;
      }

      id = R.id.tvRegisterflag;
      TextView tvRegisterflag = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterflag == null) {
        break missingId;
      }

      id = R.id.tvSelfie;
      TextView tvSelfie = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfie == null) {
        break missingId;
      }

      id = R.id.tvSetLocation;
      TextView tvSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLocation == null) {
        break missingId;
      }

      id = R.id.tvSetShift;
      TextView tvSetShift = ViewBindings.findChildViewById(rootView, id);
      if (tvSetShift == null) {
        break missingId;
      }

      id = R.id.tvSfrs;
      TextView tvSfrs = ViewBindings.findChildViewById(rootView, id);
      if (tvSfrs == null) {
        break missingId;
      }

      id = R.id.tvWorkFromHome;
      TextView tvWorkFromHome = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkFromHome == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Argument order must match the constructor
      // parameters one by one: most neighbours share a type, so a swapped pair would still compile
      // and bind the wrong view.
      return new FragmentSettingsBinding((RelativeLayout) rootView, apiIntegration,
          cardAttendanceOther, cardAutoLocation, cardBufferTime, cardCircular, cardDeleteFace,
          cardLaterHead, cardLoctionFlag, cardLoctionFlagEnd, cardMovement, cardNightAlaram,
          cardRegisterFlag, cardSelfi, cardSetLocation, cardSetShift, cardSfrs, cardWfh,
          createSalaryStrucure, scrollView, tvApiIntegration, tvAttendanceOther, tvAutoLocation,
          tvBuffrerTime, tvCircular, tvCreateSalaryStrucure, tvDeleteFace, tvLetterHead,
          tvLocationflag, tvLocationflagEnd, tvMovement, tvNightAlarm, tvRegisterflag, tvSelfie,
          tvSetLocation, tvSetShift, tvSfrs, tvWorkFromHome);
    }
    // Reached only through a break, when id still holds the id that failed. getResourceName gives
    // the package:type/entry form, so a missing cardWfh yields a message ending in id/cardWfh.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
