/*
 * Binds the fragment_register layout to public final fields of exact widget types under a
 * RelativeLayout root; the layout holds buttons, text fields, TextInputLayout containers, two
 * switches and several text views. inflate builds the tree and passes its root to bind. bind
 * resolves every child by ID in a fixed sequence, stops at the first that is absent and throws
 * with its resource name; otherwise it passes all of them to the private constructor. The declared
 * field types are requirements on the layout: a view found under an ID but of another class makes
 * bind fail with a ClassCastException instead of the missing-view error.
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

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain Button, while the two location buttons below are AppCompatButton. An
   * AppCompatButton in the layout still satisfies this field because it extends Button, but the
   * reverse does not hold.
   */
  @NonNull
  public final Button btnSignUp;

  /**
   * Must be an AppCompatButton or a subclass in the layout, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnlocSetLocation;

  @NonNull
  public final AppCompatButton btnlocSkip;

  /**
   * Every other EditText field has a TextInputLayout field with the same suffix. edtCC is looked
   * up alone, so nothing in bind ties it to a container.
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
   * Typed as the Material TextInputLayout, so the layout must use that class or a subclass under
   * this ID. The same holds for every layout field that follows.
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
   * Requires android.widget.Switch or a subclass. A switch class from another library that does
   * not extend it would fail the cast in bind.
   */
  @NonNull
  public final Switch locationSwitch;

  /**
   * Found under R.id.on_off_switch; the snake-case resource name becomes this camel-case field, as
   * with location_switch above.
   */
  @NonNull
  public final Switch onOffSwitch;

  /**
   * These three fields are typed AppCompatTextView and so need that class in the layout, whereas
   * tvOfficeLunchTime and tvOfficetime accept any TextView.
   */
  @NonNull
  public final AppCompatTextView tvAutoLocation;

  @NonNull
  public final AppCompatTextView tvLeaveRecord;

  @NonNull
  public final AppCompatTextView tvNightAlarm;

  @NonNull
  public final TextView tvOfficeLunchTime;

  @NonNull
  public final TextView tvOfficetime;

  /**
   * Private and reachable only from bind, so every argument has already been null-checked. The
   * parameter order must match the call in bind exactly: many parameters share a type, so a swap
   * would still compile.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignUp,
      @NonNull AppCompatButton btnlocSetLocation, @NonNull AppCompatButton btnlocSkip,
      @NonNull EditText edtCC, @NonNull EditText edtCasual, @NonNull EditText edtCompensatory,
      @NonNull EditText edtDesignation, @NonNull EditText edtEarn, @NonNull EditText edtEmail,
      @NonNull EditText edtEmpId, @NonNull EditText edtFrom, @NonNull EditText edtLocation,
      @NonNull EditText edtLocationPerimeter, @NonNull EditText edtLunchFrom,
      @NonNull EditText edtLunchTo, @NonNull EditText edtMobile, @NonNull EditText edtName,
      @NonNull EditText edtOff, @NonNull EditText edtSick, @NonNull EditText edtTo,
      @NonNull TextInputLayout layoutCasual, @NonNull TextInputLayout layoutCompensatory,
      @NonNull TextInputLayout layoutDesignation, @NonNull TextInputLayout layoutEarn,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutEmpId,
      @NonNull TextInputLayout layoutFrom, @NonNull TextInputLayout layoutLocation,
      @NonNull TextInputLayout layoutLocationPerimeter, @NonNull TextInputLayout layoutLunchFrom,
      @NonNull TextInputLayout layoutLunchTo, @NonNull TextInputLayout layoutMobile,
      @NonNull TextInputLayout layoutName, @NonNull TextInputLayout layoutOff,
      @NonNull TextInputLayout layoutSick, @NonNull TextInputLayout layoutTo,
      @NonNull Switch locationSwitch, @NonNull Switch onOffSwitch,
      @NonNull AppCompatTextView tvAutoLocation, @NonNull AppCompatTextView tvLeaveRecord,
      @NonNull AppCompatTextView tvNightAlarm, @NonNull TextView tvOfficeLunchTime,
      @NonNull TextView tvOfficetime) {
    this.rootView = rootView;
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
    this.tvLeaveRecord = tvLeaveRecord;
    this.tvNightAlarm = tvNightAlarm;
    this.tvOfficeLunchTime = tvOfficeLunchTime;
    this.tvOfficetime = tvOfficetime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is returned detached and
    // without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root itself; if the inflater
    // attached it, inflate would return the parent instead. With attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A labeled block rather than a loop or nested ifs: break missingId leaves the block, skips
    // the return, and lands on the lines that build the error. The label and the later local
    // variable missingId share a name without conflict, because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      // id is set before each lookup so that, on any break, it still holds the ID that failed.
      // Moving an assignment after its lookup would report the previous view's ID instead.
      id = R.id.btnSignUp;
      // findChildViewById is generic, so the result is cast to Button on assignment. The null
      // check covers only absence, not a wrong class.
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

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

      // The first null ends the block. So with edtCC and edtName both absent, only edtCC is
      // reported, and once edtCC is added the next run reports edtName.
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

      // If the tree has everything up to edtEarn but no edtEmail, the eight earlier checks pass
      // and id is left at R.id.edtEmail. The break then skips the constructor call, and the
      // message ends in the edtEmail resource name.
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

      // Only the widget reference is taken; bind does not read or validate any text, so an empty
      // field still binds.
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

      // TextInputLayout lookups start only after all seventeen EditText checks pass, so a missing
      // container is never reported while any EditText is also absent.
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

      // The resource ID is location_switch, not locationSwitch. This constant, not the field name,
      // must match the ID the layout declares.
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

      // Last lookup; once it passes, control falls through to the constructor call and the throw
      // below is not reached.
      id = R.id.tvOfficetime;
      TextView tvOfficetime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficetime == null) {
        break missingId;
      }

      // Reached only if every lookup returned non-null. The RelativeLayout cast is the last check:
      // a root of another type fails here with ClassCastException after all children were found.
      return new FragmentRegisterBinding((RelativeLayout) rootView, btnSignUp, btnlocSetLocation,
          btnlocSkip, edtCC, edtCasual, edtCompensatory, edtDesignation, edtEarn, edtEmail, edtEmpId,
          edtFrom, edtLocation, edtLocationPerimeter, edtLunchFrom, edtLunchTo, edtMobile, edtName,
          edtOff, edtSick, edtTo, layoutCasual, layoutCompensatory, layoutDesignation, layoutEarn,
          layoutEmail, layoutEmpId, layoutFrom, layoutLocation, layoutLocationPerimeter,
          layoutLunchFrom, layoutLunchTo, layoutMobile, layoutName, layoutOff, layoutSick, layoutTo,
          locationSwitch, onOffSwitch, tvAutoLocation, tvLeaveRecord, tvNightAlarm,
          tvOfficeLunchTime, tvOfficetime);
    }
    // Turns the numeric ID into its full resource name of the form package:type/name, for example
    // "com.miverix:id/edtCC", so the message can be matched against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException carrying the resource name. A caller
    // telling it apart from other NullPointerExceptions has to check the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
