package com.example.adminyantra2.miverix.multiautocomplete;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The chip view of one token in DayCompletionView; it is the root of the contact_token layout,
 * so it has the XML constructor. DayCompletionView sets its text.
 */
public class TokenTextView extends AppCompatTextView {

    public TokenTextView(Context context) {
        super(context);
    }

    public TokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
