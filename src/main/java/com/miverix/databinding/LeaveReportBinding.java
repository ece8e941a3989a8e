/*
 * Wraps the view tree of the leave_report layout, rooted at a LinearLayout, and holds eighteen of
 * its child views as final fields. These are two buttons, three EditTexts, one SearchableSpinner,
 * and a CardView plus two TextViews for each of the casual, compensatory, earn and sick entries.
 * inflate builds the tree and forwards it to bind, which can also be called on a tree built
 * elsewhere. bind checks the IDs in the order the fields are declared and throws on the first one
 * missing, so a constructed binding never holds a null view.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * A view binding for the {@code leave_report} layout.
 *
 * <p>To get an instance of this binding use {@link #inflate} or {@link #bind}.
 */
public final class LeaveReportBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnView;

  /**
   * Each of the four leave categories has one CardView here and a tvX / tvXLeave TextView pair
   * below, and all of them are required by bind.
   */
  @NonNull
  public final CardView cardCasual;

  @NonNull
  public final CardView cardCompensatory;

  @NonNull
  public final CardView cardEarn;

  @NonNull
  public final CardView cardSick;

  @NonNull
  public final EditText edtEmployee;

  @NonNull
  public final EditText edtEndDate;

  @NonNull
  public final EditText edtStartDate;

  /**
   * Declared as SearchableSpinner, so the element in the layout under sp_emp must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SearchableSpinner spEmp;

  @NonNull
  public final TextView tvCasual;

  @NonNull
  public final TextView tvCasualLeave;

  @NonNull
  public final TextView tvCompensatory;

  @NonNull
  public final TextView tvCompensatoryLeave;

  @NonNull
  public final TextView tvEarn;

  @NonNull
  public final TextView tvEarnLeave;

  @NonNull
  public final TextView tvSick;

  @NonNull
  public final TextView tvSickLeave;

  /**
   * Private, so instances come only from bind after all eighteen lookups have returned non-null
   * views.
   */
  private LeaveReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull Button btnView, @NonNull CardView cardCasual, @NonNull CardView cardCompensatory,
      @NonNull CardView cardEarn, @NonNull CardView cardSick, @NonNull EditText edtEmployee,
      @NonNull EditText edtEndDate, @NonNull EditText edtStartDate,
      @NonNull SearchableSpinner spEmp, @NonNull TextView tvCasual,
      @NonNull TextView tvCasualLeave, @NonNull TextView tvCompensatory,
      @NonNull TextView tvCompensatoryLeave, @NonNull TextView tvEarn,
      @NonNull TextView tvEarnLeave, @NonNull TextView tvSick, @NonNull TextView tvSickLeave) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnView = btnView;
    this.cardCasual = cardCasual;
    this.cardCompensatory = cardCompensatory;
    this.cardEarn = cardEarn;
    this.cardSick = cardSick;
    this.edtEmployee = edtEmployee;
    this.edtEndDate = edtEndDate;
    this.edtStartDate = edtStartDate;
    this.spEmp = spEmp;
    this.tvCasual = tvCasual;
    this.tvCasualLeave = tvCasualLeave;
    this.tvCompensatory = tvCompensatory;
    this.tvCompensatoryLeave = tvCompensatoryLeave;
    this.tvEarn = tvEarn;
    this.tvEarnLeave = tvEarnLeave;
    this.tvSick = tvSick;
    this.tvSickLeave = tvSickLeave;
  }

  /**
   * Returns the view given to bind, so getRoot().findViewById reaches the same children these
   * fields hold.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not converted into layout params until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the inflated root itself; parent, if given,
    // only supplies layout params at this step.
    View root = inflater.inflate(R.layout.leave_report, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveReportBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after an early exit, it names the first view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block, bypassing the return and reaching the throw
    // below.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnView;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.cardCasual;
      CardView cardCasual = ViewBindings.findChildViewById(rootView, id);
      if (cardCasual == null) {
        break missingId;
      }

      id = R.id.cardCompensatory;
      CardView cardCompensatory = ViewBindings.findChildViewById(rootView, id);
      if (cardCompensatory == null) {
        break missingId;
      }

      id = R.id.cardEarn;
      CardView cardEarn = ViewBindings.findChildViewById(rootView, id);
      if (cardEarn == null) {
        break missingId;
      }

      id = R.id.cardSick;
      CardView cardSick = ViewBindings.findChildViewById(rootView, id);
      if (cardSick == null) {
        break missingId;
      }

      id = R.id.edtEmployee;
      EditText edtEmployee = ViewBindings.findChildViewById(rootView, id);
      if (edtEmployee == null) {
        break missingId;
      }

      id = R.id.edtEndDate;
      EditText edtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (edtEndDate == null) {
        break missingId;
      }

      id = R.id.edtStartDate;
      EditText edtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (edtStartDate == null) {
        break missingId;
      }

      // The resource ID is sp_emp while the field is spEmp, so a search for the field name in the
      // layout file will not match it.
      id = R.id.sp_emp;
      SearchableSpinner spEmp = ViewBindings.findChildViewById(rootView, id);
      if (spEmp == null) {
        break missingId;
      }

      id = R.id.tvCasual;
      TextView tvCasual = ViewBindings.findChildViewById(rootView, id);
      if (tvCasual == null) {
        break missingId;
      }

      id = R.id.tvCasualLeave;
      TextView tvCasualLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvCasualLeave == null) {
        break missingId;
      }

      id = R.id.tvCompensatory;
      TextView tvCompensatory = ViewBindings.findChildViewById(rootView, id);
      if (tvCompensatory == null) {
        break missingId;
      }

      id = R.id.tvCompensatoryLeave;
      TextView tvCompensatoryLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvCompensatoryLeave == null) {
        break missingId;
      }

      id = R.id.tvEarn;
      TextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tvEarnLeave;
      TextView tvEarnLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnLeave == null) {
        break missingId;
      }

      id = R.id.tvSick;
      TextView tvSick = ViewBindings.findChildViewById(rootView, id);
      if (tvSick == null) {
        break missingId;
      }

      id = R.id.tvSickLeave;
      TextView tvSickLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvSickLeave == null) {
        break missingId;
      }

      // The constructor receives views in field order; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new LeaveReportBinding((LinearLayout) rootView, btnSubmit, btnView, cardCasual,
          cardCompensatory, cardEarn, cardSick, edtEmployee, edtEndDate, edtStartDate, spEmp,
          tvCasual, tvCasualLeave, tvCompensatory, tvCompensatoryLeave, tvEarn, tvEarnLeave, tvSick,
          tvSickLeave);
    }
    // getResourceName yields the full package:type/entry name, for example the name of
    // R.id.btnSubmit if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means neither bind nor inflate ever hands back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
