// Stand-in for the SearchableSpinner library, which no package registry serves: a spinner that
// opens its choices in a dialog headed by a title.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner whose choices open in a dialog; {@link #setTitle(String)} sets the dialog's title.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context) {
        super(context, Spinner.MODE_DIALOG);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
    }

    /** Sets the title shown above the choices. */
    public void setTitle(String title) {
        setPrompt(title);
    }
}
