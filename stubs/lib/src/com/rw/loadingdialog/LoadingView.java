// Stand-in for the LoadingView progress-overlay library, which no package registry serves: an
// indeterminate ProgressBar laid over an activity's content, shown and hidden by the caller.
package com.rw.loadingdialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/**
 * A progress overlay over an activity's content view. It starts hidden; {@link #show()} and
 * {@link #hide()} toggle it. While shown it takes the touches meant for the views below.
 */
public class LoadingView {

    /** Shape of the progress indicator. */
    public enum ProgressStyle {
        CYCLIC
    }

    private final FrameLayout overlay;

    private LoadingView(FrameLayout overlay) {
        this.overlay = overlay;
    }

    public void show() {
        overlay.bringToFront();
        overlay.setVisibility(View.VISIBLE);
    }

    public void hide() {
        overlay.setVisibility(View.GONE);
    }

    /** Collects the look of the overlay and attaches it to an activity. */
    public static class Builder {

        private final Context context;
        /** Null keeps the theme's colour. */
        private Integer progressColor;
        private int backgroundColor = Color.TRANSPARENT;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setProgressColorResource(int colorRes) {
            progressColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setBackgroundColorRes(int colorRes) {
            backgroundColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** CYCLIC, the only style, is also the default. */
        public Builder setProgressStyle(ProgressStyle progressStyle) {
            return this;
        }

        /** Margins of the overlay inside the content view, in pixels. */
        public Builder setCustomMargins(int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
            return this;
        }

        /** Adds the hidden overlay over the activity's content view. */
        public LoadingView attachTo(Activity activity) {
            FrameLayout overlay = new FrameLayout(activity);
            overlay.setBackgroundColor(backgroundColor);
            overlay.setClickable(true);
            overlay.setVisibility(View.GONE);

            ProgressBar progressBar = new ProgressBar(activity);
            progressBar.setIndeterminate(true);
            if (progressColor != null) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressColor));
            }
            overlay.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(overlay, params);
            return new LoadingView(overlay);
        }
    }
}
