/*
 * A parent row holding a date label and the list of punch entries under it, exposed to the library
 * as its children.
 */
package com.example.adminyantra2.miverix.expand;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class AlarmDate implements Parent<AlarmTime> {
    private String mName;
    private List<AlarmTime> mIngredients;

    public AlarmDate(String name, List<AlarmTime> ingredients) {
        mName = name;
        mIngredients = ingredients;
    }

    public String getName() {
        return mName;
    }

    @Override
    public List<AlarmTime> getChildList() {
        return mIngredients;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every date starts collapsed until the user expands it.
        return false;
    }

    /**
     * Reads straight from the child list, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public AlarmTime getIngredient(int position) {
        return mIngredients.get(position);
    }
}
