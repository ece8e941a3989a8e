/*
 * Wraps the view tree of the layout_shift resource, whose root must be a LinearLayout, and holds
 * fifteen of its child views as final fields. Callers either use inflate, which builds the tree
 * and hands it straight to bind, or call bind on a tree that already exists. bind looks up every
 * required ID in a fixed order and throws on the first one absent, so an instance exists only when
 * every field holds a view. No field is reassigned after construction, so one binding stays tied
 * to one tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.miverix.R;

/**
 * The views fall into three from/to groups (unprefixed, ss-prefixed and ts-prefixed), each with
 * two EditText and two TextInputLayout fields, plus three buttons.
 */
public final class LayoutShiftBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtFrom;

  @NonNull
  public final EditText edtTo;

  @NonNull
  public final TextInputLayout layoutFrom;

  @NonNull
  public final TextInputLayout layoutTo;

  @NonNull
  public final Button setShiftBtn;

  @NonNull
  public final EditText ssEdtFrom;

  @NonNull
  public final EditText ssEdtTo;

  @NonNull
  public final TextInputLayout ssLayoutFrom;

  @NonNull
  public final TextInputLayout ssLayoutTo;

  @NonNull
  public final Button submitFirstShiftBtn;

  @NonNull
  public final Button submitSecondShiftBtn;

  @NonNull
  public final EditText tsEdtFrom;

  @NonNull
  public final EditText tsEdtTo;

  @NonNull
  public final TextInputLayout tsLayoutFrom;

  @NonNull
  public final TextInputLayout tsLayoutTo;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private LayoutShiftBinding(@NonNull LinearLayout rootView, @NonNull EditText edtFrom,
      @NonNull EditText edtTo, @NonNull TextInputLayout layoutFrom,
      @NonNull TextInputLayout layoutTo, @NonNull Button setShiftBtn, @NonNull EditText ssEdtFrom,
      @NonNull EditText ssEdtTo, @NonNull TextInputLayout ssLayoutFrom,
      @NonNull TextInputLayout ssLayoutTo, @NonNull Button submitFirstShiftBtn,
      @NonNull Button submitSecondShiftBtn, @NonNull EditText tsEdtFrom, @NonNull EditText tsEdtTo,
      @NonNull TextInputLayout tsLayoutFrom, @NonNull TextInputLayout tsLayoutTo) {
    this.rootView = rootView;
    this.edtFrom = edtFrom;
    this.edtTo = edtTo;
    this.layoutFrom = layoutFrom;
    this.layoutTo = layoutTo;
    this.setShiftBtn = setShiftBtn;
    this.ssEdtFrom = ssEdtFrom;
    this.ssEdtTo = ssEdtTo;
    this.ssLayoutFrom = ssLayoutFrom;
    this.ssLayoutTo = ssLayoutTo;
    this.submitFirstShiftBtn = submitFirstShiftBtn;
    this.submitSecondShiftBtn = submitSecondShiftBtn;
    this.tsEdtFrom = tsEdtFrom;
    this.tsEdtTo = tsEdtTo;
    this.tsLayoutFrom = tsLayoutFrom;
    this.tsLayoutTo = tsLayoutTo;
  }

  /**
   * Returns the same view object that was passed to bind, narrowed by the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the root element are not turned into layout params
    // and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent; a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.layout_shift, parent, false);
    // Attaching is done by hand afterwards; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShiftBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when the labeled block is left early it holds the ID of
    // the view that was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the error path. Lookups run
    // in field order, so if edtFrom and edtTo are both absent, only edtFrom is named.
    missingId: {
      id = R.id.edtFrom;
      // The generic result is cast to the declared type here, so a view with the right ID but a
      // different class throws ClassCastException instead of counting as missing.
      EditText edtFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtFrom == null) {
        break missingId;
      }

      id = R.id.edtTo;
      EditText edtTo = ViewBindings.findChildViewById(rootView, id);
      if (edtTo == null) {
        break missingId;
      }

      id = R.id.layoutFrom;
      TextInputLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrom == null) {
        break missingId;
      }

      id = R.id.layoutTo;
      TextInputLayout layoutTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTo == null) {
        break missingId;
      }

      id = R.id.setShiftBtn;
      Button setShiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (setShiftBtn == null) {
        break missingId;
      }

      id = R.id.ss_edtFrom;
      EditText ssEdtFrom = ViewBindings.findChildViewById(rootView, id);
      if (ssEdtFrom == null) {
        break missingId;
      }

      id = R.id.ss_edtTo;
      EditText ssEdtTo = ViewBindings.findChildViewById(rootView, id);
      if (ssEdtTo == null) {
        break missingId;
      }

      id = R.id.ss_layoutFrom;
      TextInputLayout ssLayoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (ssLayoutFrom == null) {
        break missingId;
      }

      id = R.id.ss_layoutTo;
      TextInputLayout ssLayoutTo = ViewBindings.findChildViewById(rootView, id);
      if (ssLayoutTo == null) {
        break missingId;
      }

      id = R.id.submitFirstShiftBtn;
      Button submitFirstShiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitFirstShiftBtn == null) {
        break missingId;
      }

      id = R.id.submitSecondShiftBtn;
      Button submitSecondShiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitSecondShiftBtn == null) {
        break missingId;
      }

      id = R.id.ts_edtFrom;
      EditText tsEdtFrom = ViewBindings.findChildViewById(rootView, id);
      if (tsEdtFrom == null) {
        break missingId;
      }

      id = R.id.ts_edtTo;
      EditText tsEdtTo = ViewBindings.findChildViewById(rootView, id);
      if (tsEdtTo == null) {
        break missingId;
      }

      id = R.id.ts_layoutFrom;
      TextInputLayout tsLayoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (tsLayoutFrom == null) {
        break missingId;
      }

      id = R.id.ts_layoutTo;
      TextInputLayout tsLayoutTo = ViewBindings.findChildViewById(rootView, id);
      if (tsLayoutTo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutShiftBinding((LinearLayout) rootView, edtFrom, edtTo, layoutFrom, layoutTo,
          setShiftBtn, ssEdtFrom, ssEdtTo, ssLayoutFrom, ssLayoutTo, submitFirstShiftBtn,
          submitSecondShiftBtn, tsEdtFrom, tsEdtTo, tsLayoutFrom, tsLayoutTo);
    }
    // Converts the numeric ID into its full resource name, in the package:type/entry form, so the
    // error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
