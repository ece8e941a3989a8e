/*
 * Turns a layout id and its inflated root view into the binding object that DataBindingUtil asks
 * for, for three layouts. INTERNAL_LAYOUT_ID_LOOKUP maps the resource id to a small case number.
 * The root's tag must then equal that layout's "layout/NAME_0" string before the matching Impl
 * class is built. InnerLayoutIdLookup runs the other way, from tag to resource id, and
 * InnerBrLookup names the bindable variable ids. Layouts that are not listed give null or 0.
 */
package com.miverix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miverix.databinding.RowApproveDisapproveBindingImpl;
import com.miverix.databinding.RowTotalkmBindingImpl;
import com.miverix.databinding.ToatalKilometerFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's three data-binding layouts to their binding classes. The data-binding annotation
 * processor would generate this class; this project has no such build step, so it is written by
 * hand from what DataBindingUtil needs. A layout is recognised by its id and then checked by the
 * root tag "layout/NAME_0" that the layout XML carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, which
     * getDataBinder reads as an unknown layout.
     */
    private static final int LAYOUT_ROWAPPROVEDISAPPROVE = 1;

    private static final int LAYOUT_ROWTOTALKM = 2;

    private static final int LAYOUT_TOATALKILOMETERFRAGMENT = 3;

    /**
     * Sized for the three entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_approve_disapprove, LAYOUT_ROWAPPROVEDISAPPROVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_totalkm, LAYOUT_ROWTOTALKM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toatal_kilometer_fragment, LAYOUT_TOATALKILOMETERFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 0 means the id is not one of the three layouts, so the method falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Without a tag the view cannot be matched to its layout, so this throws instead of
            // binding an unverified view.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ROWAPPROVEDISAPPROVE: {
                    // Only this exact tag is accepted; any other tag, such as one from a different
                    // layout, throws below.
                    if ("layout/row_approve_disapprove_0".equals(tag)) {
                        return new RowApproveDisapproveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_approve_disapprove is invalid. Received: " + tag);
                }
                case LAYOUT_ROWTOTALKM: {
                    if ("layout/row_totalkm_0".equals(tag)) {
                        return new RowTotalkmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_totalkm is invalid. Received: " + tag);
                }
                case LAYOUT_TOATALKILOMETERFRAGMENT: {
                    if ("layout/toatal_kilometer_fragment_0".equals(tag)) {
                        return new ToatalKilometerFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toatal_kilometer_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Unknown layout ids, and any case not handled above, return null.
        return null;
    }

    /**
     * None of the app's data-binding layouts has a merge root, so there is never a view array to
     * bind.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, just as an unknown tag like "layout/other_0" does.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than the four put in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The mapper of androidx.databinding:databinding-adapters, whose binding adapters the Impl
     * classes call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested, so the array is built only when convertBrIdToString first runs. _all is the id data
     * binding uses to signal that every property changed.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.jobvm, "jobvm");
            sKeys.put(BR.pendingObj, "pendingObj");
            sKeys.put(BR.tkmObj, "tkmObj");
        }
    }

    /**
     * Keys must equal the tags checked in getDataBinder; otherwise a tag could resolve here but
     * fail there.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/row_approve_disapprove_0", R.layout.row_approve_disapprove);
            sKeys.put("layout/row_totalkm_0", R.layout.row_totalkm);
            sKeys.put("layout/toatal_kilometer_fragment_0", R.layout.toatal_kilometer_fragment);
        }
    }
}
