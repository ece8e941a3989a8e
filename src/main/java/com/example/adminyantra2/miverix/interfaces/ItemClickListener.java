/*
 * Callback reporting a tapped item view and its list position.
 */
package com.example.adminyantra2.miverix.interfaces;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View view, int position);
}
