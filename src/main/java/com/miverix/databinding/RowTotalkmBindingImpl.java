/*
 * Fills the trip row's texts from a DataTKM and falls back to coordinates when a place has no
 * name. setTkmObj stores the object, sets dirty bit 0x1 and schedules a rebind; invalidateAll does
 * the same with bit 0x2. executeBindings runs later: it takes and clears the flags under
 * synchronized(this), reads the getters once and writes five texts. tvDate is only exposed to
 * callers and is never written here.
 */
package com.miverix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.DataTKM;
import com.miverix.BR;
import com.miverix.R;

/**
 * One-way binding of row_totalkm: start and end times, the start and end place names (or
 * "latitude, longitude" when a trip has no name), and the kilometres of tkmObj.
 */
public class RowTotalkmBindingImpl extends RowTotalkmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvDate has an id but no expression, so it takes slot 6 after the five tagged views.
        sViewsWithIds.put(R.id.tvDate, 6);
    }

    /**
     * mapBindings finds the five tagged views and tvDate in one pass over the inflated tree.
     */
    public RowTotalkmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, covering indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RowTotalkmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so slot 6, which is tvDate,
        // comes first. The 0 means no observable fields are tracked, so later edits inside DataTKM
        // need another setTkmObj or invalidateAll before they show.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Tags are cleared after mapBindings has used them to locate the views.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEndLocation.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvKm.setTag(null);
        this.tvStartLocation.setTag(null);
        this.tvStartTime.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // Makes the first frame write the texts even if tkmObj is never set; in that case all five
        // bind as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. Bit 0x2 alone satisfies the 0x3 mask
                // that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first binding pass, and after every
            // setter until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids other than BR.tkmObj return false. An object of the wrong type throws ClassCastException
     * at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tkmObj == variableId) {
            setTkmObj((DataTKM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTkmObj(@Nullable DataTKM TkmObj) {
        mTkmObj = TkmObj;
        synchronized(this) {
            // The OR keeps any pending invalidate bit, so both requests are served by the same
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tkmObj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock means a setter that runs during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataTKM tkmObj = mTkmObj;
        String tkmObjStarttime = null;
        String tkmObjStartPlace = null;
        String tkmObjEndtime = null;
        String tkmObjEndPlace = null;
        String tkmObjKilometers = null;

        // With a null tkmObj all five texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (tkmObj != null) {
                    tkmObjStarttime = tkmObj.getStarttime();
                    tkmObjEndtime = tkmObj.getEndtime();
                    tkmObjKilometers = tkmObj.getKilometers();
                    // tkmObj.startlocationname ?? (tkmObj.startlatitude + ", " + tkmObj.startlongitude)
                    tkmObjStartPlace = tkmObj.getStartlocationname();
                    if (tkmObjStartPlace == null) {
                        // For example, if startlocationname is null and the coordinates are 12.97
                        // and 77.59, the row shows "12.97, 77.59". By Java string concatenation, a
                        // null coordinate appears as the word null.
                        tkmObjStartPlace = tkmObj.getStartlatitude() + ", " + tkmObj.getStartlongitude();
                    }
                    tkmObjEndPlace = tkmObj.getEndlocationname();
                    if (tkmObjEndPlace == null) {
                        tkmObjEndPlace = tkmObj.getEndlatitude() + ", " + tkmObj.getEndlongitude();
                    }
                }
        }
        // All five texts are written together whenever either bit was set, because they come from
        // the single tkmObj.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvEndLocation, tkmObjEndPlace);
            TextViewBindingAdapter.setText(this.tvEndTime, tkmObjEndtime);
            TextViewBindingAdapter.setText(this.tvKm, tkmObjKilometers);
            TextViewBindingAdapter.setText(this.tvStartLocation, tkmObjStartPlace);
            TextViewBindingAdapter.setText(this.tvStartTime, tkmObjStarttime);
        }
    }

    // dirty flags: 0x1L tkmObj, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
