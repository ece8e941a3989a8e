/*
 * Holds typed references to the country_picker layout's list view and search field. inflate builds
 * the layout and passes its root to bind. bind looks up the list first and the search field
 * second, so when both are absent the error names the list id.
 */
package com.miverix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miverix.R;

public final class CountryPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryCodePickerListview;

  @NonNull
  public final EditText countryCodePickerSearch;

  private CountryPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryCodePickerListview, @NonNull EditText countryCodePickerSearch) {
    this.rootView = rootView;
    this.countryCodePickerListview = countryCodePickerListview;
    this.countryCodePickerSearch = countryCodePickerSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached and its root's layout_ attributes from
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root even when a parent is
    // given, which bind needs for its search and its LinearLayout cast.
    View root = inflater.inflate(R.layout.country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.country_code_picker_listview;
      ListView countryCodePickerListview = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePickerListview == null) {
        break missingId;
      }

      id = R.id.country_code_picker_search;
      EditText countryCodePickerSearch = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePickerSearch == null) {
        break missingId;
      }

      // Both views were found at this point; the cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new CountryPickerBinding((LinearLayout) rootView, countryCodePickerListview,
          countryCodePickerSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
