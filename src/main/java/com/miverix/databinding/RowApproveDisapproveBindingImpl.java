/*
 * Copies a DataPending onto the text views of an approve-or-disapprove row. setPendingObj stores
 * the object and sets dirty bit 0x1, invalidateAll sets bit 0x2, and each schedules a rebind
 * through requestRebind. executeBindings runs later: it takes and clears the flags under
 * synchronized(this), reads each getter once and writes the four texts. mDirtyFlags is the only
 * state shared between the setters and the binding pass. The buttons and date views are only
 * exposed as fields, and nothing here writes them.
 */
package com.miverix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.adminyantra2.mobiattendance.kotlinmvvm.model.DataPending;
import com.miverix.BR;
import com.miverix.R;

/**
 * One-way binding of row_approve_disapprove: tvName shows pendingObj.fullName, or the userID when
 * the reply has no name; tvLeaveType, tvDays and tvRemark show type, daycount and reason.
 */
public class RowApproveDisapproveBindingImpl extends RowApproveDisapproveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions, in slots 5 to 8. Slots 1 to 4 are the tagged
        // tvName, tvLeaveType, tvDays and tvRemark.
        sViewsWithIds.put(R.id.tvStartDate, 5);
        sViewsWithIds.put(R.id.tvEndDate, 6);
        sViewsWithIds.put(R.id.btnAprove, 7);
        sViewsWithIds.put(R.id.btndisApprove, 8);
    }

    /**
     * mapBindings walks the inflated tree once and fills a 9-slot array, finding views by their
     * tags and by the id table above; the private constructor then casts each slot to its typed
     * field.
     */
    public RowApproveDisapproveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, covering indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RowApproveDisapproveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. No observable is registered and onFieldChange always
        // returns false, so edits made inside the DataPending after it is set show only after
        // setPendingObj or invalidateAll runs again.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Tags are cleared after mapBindings has used them to locate the views.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDays.setTag(null);
        this.tvLeaveType.setTag(null);
        this.tvName.setTag(null);
        this.tvRemark.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // Marks the row dirty so the first frame writes the texts even if no pendingObj is ever
        // set; with none set, they bind as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed. 0x2 alone is enough, because executeBindings
                // tests the mask 0x3 and either bit triggers the full text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first executeBindings, and again after
            // any setter, since only executeBindings sets the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.pendingObj, so the caller can tell that this layout
     * has no such variable. An object that is not a DataPending throws ClassCastException at the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pendingObj == variableId) {
            setPendingObj((DataPending) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPendingObj(@Nullable DataPending PendingObj) {
        mPendingObj = PendingObj;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit. The field is written before the lock, and
            // the binding pass reads it only after taking the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pendingObj);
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
            // Copying and then zeroing inside the lock means a setter that runs during this pass
            // sets a fresh bit, which is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataPending pendingObj = mPendingObj;
        String pendingObjName = null;
        String pendingObjType = null;
        String pendingObjDaycount = null;
        String pendingObjReason = null;

        // With a null pendingObj all four texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (pendingObj != null) {
                    // pendingObj.fullName ?? pendingObj.userID
                    pendingObjName = pendingObj.getFullName();
                    if (pendingObjName == null) {
                        // For example, a fullName of null with userID "1001" shows 1001. An empty
                        // fullName is not null, so it is shown as empty text.
                        pendingObjName = pendingObj.getUserID();
                    }
                    pendingObjType = pendingObj.getType();
                    pendingObjDaycount = pendingObj.getDaycount();
                    pendingObjReason = pendingObj.getReason();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every text is rewritten whenever either flag was set, since all four depend on the
            // one variable.
            TextViewBindingAdapter.setText(this.tvDays, pendingObjDaycount);
            TextViewBindingAdapter.setText(this.tvLeaveType, pendingObjType);
            TextViewBindingAdapter.setText(this.tvName, pendingObjName);
            TextViewBindingAdapter.setText(this.tvRemark, pendingObjReason);
        }
    }

    // dirty flags: 0x1L pendingObj, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
