/*
 * Token-style input field whose tokens are WeekDay objects. The TokenCompleteTextView base calls
 * getViewForObject to draw each chosen item as an inflated chip showing its day text. It calls
 * defaultObject to turn typed text into a WeekDay when no suggestion was picked. The input
 * connection created for the editor is kept in a field so it can be read later.
 */
package com.example.adminyantra2.miverix.multiautocomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.miverix.R;
import com.tokenautocomplete.TokenCompleteTextView;

public class DayCompletionView extends TokenCompleteTextView<WeekDay> {
    public DayCompletionView(Context context) {
        super(context);
    }

    public DayCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected View getViewForObject(WeekDay weekDay) {
        LayoutInflater l = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent with attachToRoot false gives the chip layout params
        // without adding it to that parent.
        TokenTextView token = (TokenTextView) l.inflate(R.layout.contact_token, (ViewGroup) getParent(), false);
        token.setText(weekDay.getDay());
        return token;
    }

    @Override protected WeekDay defaultObject(String completionText) {
        //Stupid simple example of guessing if we have an email or not
        int index = completionText.indexOf('@');
        // Without '@', the text fills both fields, with spaces stripped from the second: "Mon day"
        // gives ("Mon day", "Monday"). With one, "tue@x" gives ("tue", "tue@x").
        if (index == -1) {
            return new WeekDay(completionText, completionText.replace(" ", ""));
        } else {
            return new WeekDay(completionText.substring(0, index), completionText);
        }
    }
    InputConnection testAccessibleInputConnection;
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        // Returns the superclass connection unchanged; the field only keeps a reference to it.
        testAccessibleInputConnection = super.onCreateInputConnection(outAttrs);
        return testAccessibleInputConnection;
    }
}
