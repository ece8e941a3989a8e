/*
 * Shows a date label in a parent row, with an arrow that reflects whether the row is open.
 * setExpanded snaps the arrow to 180° or 0° with no motion, for rows whose state is already known.
 * onExpansionToggled plays a 200 ms turn when the user taps.
 */
package com.example.adminyantra2.miverix.expand;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.miverix.R;

public class DateViewHolder extends ParentViewHolder {

    private final ImageView mArrowExpandImageView;

    private TextView tvDate;
    private static final float INITIAL_POSITION = 0.0f;
    /**
     * Half a turn, so the arrow points the opposite way when expanded.
     */
    private static final float ROTATED_POSITION = 180f;

    public DateViewHolder(View itemView) {
        super(itemView);
        tvDate = (TextView) itemView.findViewById(R.id.tvDate);
        mArrowExpandImageView =  itemView.findViewById(R.id.arrow);
    }

    public void bind(AlarmDate recipe){
        tvDate.setText(recipe.getName());
    }
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

        if (expanded) {
            mArrowExpandImageView.setRotation(ROTATED_POSITION);
        } else {
            mArrowExpandImageView.setRotation(INITIAL_POSITION);
        }
    }
    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        RotateAnimation rotateAnimation;
        if (expanded) { // rotate counterclockwise
            rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                    INITIAL_POSITION,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else { // rotate clockwise
            rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                    INITIAL_POSITION,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }

        rotateAnimation.setDuration(200);
        // Keeps the end angle after the 200 ms animation finishes instead of jumping back.
        rotateAnimation.setFillAfter(true);
        mArrowExpandImageView.startAnimation(rotateAnimation);
    }
}
