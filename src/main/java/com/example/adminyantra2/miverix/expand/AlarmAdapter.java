/*
 * Feeds a list of AlarmDate rows and their AlarmTime children to the expandable list library. The
 * library flattens the list and asks this adapter for a parent or child holder per view type. It
 * then hands each holder its model item. The shared Context goes to each TimeViewHolder so it can
 * resolve colours and start an activity.
 */
package com.example.adminyantra2.miverix.expand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.miverix.R;

import java.util.List;

// Expandable adapter: dates as parents, punch times as children
public class AlarmAdapter extends ExpandableRecyclerAdapter<AlarmDate, AlarmTime, DateViewHolder, TimeViewHolder>{
    /**
     * Passed to every child bind, where it resolves colour resources and launches the location
     * screen on tap.
     */
    Context mContaxt;
    private LayoutInflater mInflater;
    private List<AlarmDate> mRecipeList;

    /**
     * The two view-type ids must differ, because isParentViewType tells parents from children only
     * by comparing against PARENT_NORMAL.
     */
    private static final int PARENT_NORMAL = 1;

    private static final int CHILD_NORMAL = 3;


    public AlarmAdapter(Context context, List<AlarmDate> recipeList) {
        // The library takes the parent list here and builds its flattened parent-plus-child
        // positions from it.
        super(recipeList);
        mRecipeList = recipeList;
        mContaxt = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public DateViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View recipeView = mInflater.inflate(R.layout.date_view, parentViewGroup, false);
        return new DateViewHolder(recipeView);
    }

    @Override
    public TimeViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View ingredientView = mInflater.inflate(R.layout.time_view, childViewGroup, false);
        return new TimeViewHolder(ingredientView);
    }

    @Override
    public void onBindParentViewHolder(DateViewHolder dateViewHolder, int parentPosition, AlarmDate recipe) {
        dateViewHolder.bind(recipe);
    }

    @Override
    public void onBindChildViewHolder(TimeViewHolder timeViewHolder, int parentPosition, int childPosition, AlarmTime ingredient) {
        timeViewHolder.bind(ingredient,mContaxt);
    }

    @Override
    public int getParentViewType(int parentPosition) {
        return PARENT_NORMAL;
    }

    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        return CHILD_NORMAL;
    }

    @Override
    public boolean isParentViewType(int viewType) {
        // A child row reports CHILD_NORMAL (3), which is not equal to 1, so the library creates a
        // TimeViewHolder for it.
        return viewType == PARENT_NORMAL;
    }


}
