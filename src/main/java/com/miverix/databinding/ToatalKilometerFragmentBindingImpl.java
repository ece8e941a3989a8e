/*
 * Keeps the Jobvm view model and the layout's views in sync in both directions. setJobvm and
 * invalidateAll set bits in mDirtyFlags, which starts with all bits set, and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, copies the start and
 * end dates into the two EditTexts and wires the submit button to onSubmitButtonClick. The reverse
 * path uses two InverseBindingListeners that push each edited date back through setStartdate or
 * setEndDate. These listeners are attached as text watchers only on a full rebind.
 */
package com.miverix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.kotlinmvvm.ui.ToatalKilometerViewModel;
import com.miverix.R;

public class ToatalKilometerFragmentBindingImpl extends ToatalKilometerFragmentBinding {

    /**
     * Set to null in the static block, so mapBindings receives no included-layout info.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists only views located by id. Slots 0 to 3 are absent because those views carry binding
     * expressions and are found by tag, which is why the constructor clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root RelativeLayout, taken from slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Created on the first rebind that has a non-null model and reused afterwards; each pass
     * retargets it through setValue.
     */
    @Nullable
    private OnClickListenerImpl mJobvmOnSubmitButtonClickAndroidViewViewOnClickListener;
    /**
     * Reads the field's current text and hands it to the model; when no model is set, the edit is
     * not propagated.
     */
    private InverseBindingListener edtEndDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of jobvm.endDate is jobvm.setEndDate(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtEndDate);
            // jobvm != null
            boolean viewmodelJavaLangObjectNull = false;
            // Read once into a local so the null check and the setter call use the same reference.
            ToatalKilometerViewModel viewmodel = mJobvm;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodel.setEndDate(((String) callbackArg_0));
            }
        }
    };
    /**
     * Counterpart for the start-date field, calling setStartdate.
     */
    private InverseBindingListener edtStartDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of jobvm.startdate is jobvm.setStartdate(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtStartDate);
            // jobvm != null
            boolean viewmodelJavaLangObjectNull = false;
            ToatalKilometerViewModel viewmodel = mJobvm;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodel.setStartdate(((String) callbackArg_0));
            }
        }
    };

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor; for example slot 6 is cast
        // to RecyclerView and becomes recordList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardHeder, 4);
        sViewsWithIds.put(R.id.edtEmployee, 5);
        sViewsWithIds.put(R.id.record_list, 6);
        sViewsWithIds.put(R.id.cardBottom, 7);
        sViewsWithIds.put(R.id.tvTotalKm, 8);
    }

    public ToatalKilometerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count (indices 0 to 8) of the array that mapBindings fills while walking
        // the root hierarchy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToatalKilometerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false. Slot 2 becomes edtEndDate and slot 1 becomes
        // edtStartDate.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (CardView) bindings[7]
            , (CardView) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[8]
            );
        // These tags served only to locate the views during mapBindings and are cleared once the
        // views are held.
        this.btnSubmit.setTag(null);
        this.edtEndDate.setTag(null);
        this.edtStartDate.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        // Forces a first full pass, which is also what attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x2, which is safe because executeBindings treats 0x2 as
                // covering the 0x1 work as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the single variable id accepted, the same id passed to notifyPropertyChanged; other
        // ids return false. A value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setJobvm((ToatalKilometerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setJobvm(@Nullable ToatalKilometerViewModel Jobvm) {
        // The model is stored before bit 0x1 is set, so the rebind requested below reads the new
        // value.
        mJobvm = Jobvm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and zeroed under the lock, so a change during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String jobvmStartdateGetValue = null;
        ToatalKilometerViewModel jobvm = mJobvm;
        String jobvmEndDateGetValue = null;
        View.OnClickListener jobvmOnSubmitButtonClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the model bit and the invalidate-all bit. With a null model the
        // three locals stay null, so the click listener is removed and both fields are given null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (jobvm != null) {
                    // read jobvm::onSubmitButtonClick
                    jobvmOnSubmitButtonClickAndroidViewViewOnClickListener = (((mJobvmOnSubmitButtonClickAndroidViewViewOnClickListener == null) ? (mJobvmOnSubmitButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mJobvmOnSubmitButtonClickAndroidViewViewOnClickListener).setValue(jobvm));
                    jobvmStartdateGetValue = jobvm.getStartdate();
                    jobvmEndDateGetValue = jobvm.getEndDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSubmit.setOnClickListener(jobvmOnSubmitButtonClickAndroidViewViewOnClickListener);
            // TextViewBindingAdapter.setText skips the write when the content equals the current
            // text, so text that came from the field is not written back.
            TextViewBindingAdapter.setText(this.edtEndDate, jobvmEndDateGetValue);
            TextViewBindingAdapter.setText(this.edtStartDate, jobvmStartdateGetValue);
        }
        // Watchers are attached only on a full pass (the first one or after invalidateAll). They
        // read mJobvm when they fire, so a model change needs no re-registration.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtEndDate, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtEndDateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtStartDate, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)edtStartDateandroidTextAttrChanged);
        }
    }

    /**
     * Forwards clicks to the held model. onClick calls value without a null check, and setValue
     * returns this only for a non-null model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ToatalKilometerViewModel value;
        public OnClickListenerImpl setValue(ToatalKilometerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSubmitButtonClick(arg0);
        }
    }
    // dirty flags: 0x1L jobvm, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
