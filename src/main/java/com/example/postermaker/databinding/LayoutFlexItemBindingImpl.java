/*
 * Keeps the flex item's image and text in step with its data and selection variables using a bit
 * mask of pending changes. Setters store a value, set its bit and request a rebind;
 * executeBindings then takes and clears the mask under the lock and updates only the views whose
 * inputs changed. Bit 0x1 means selection changed, 0x2 means data changed and 0x4 means a full
 * refresh. Data drives the image resource and the label, and selection drives the tint and the
 * text color.
 */
package com.example.postermaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;

public class LayoutFlexItemBindingImpl extends LayoutFlexItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no extra id table, so views are found through their
        // binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutFlexItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views into the array: index 0 is the root LinearLayout, 1 is the
        // image and 2 is the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutFlexItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags removes the markers used to locate these views, so they are not
        // matched again.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to update every view even though no variable has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by the
                // full-refresh bit, which both masks in executeBindings include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 1 are the ones setSelection and setData report through notifyPropertyChanged.
        // Any other id returns false, so a caller knows the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setSelection((Boolean) variable);
        }
        else if (1 == variableId) {
            setData((com.example.postermaker.data.OptionDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.example.postermaker.data.OptionDataModel Data) {
        this.mData = Data;
        synchronized(this) {
            // The OR keeps a pending selection change alongside this one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Only schedules the work; the views change when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setSelection(@Nullable Boolean Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Snapshot and reset happen in one locked step, so a setter that runs during binding
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selection = mSelection;
        int imageResourceId = 0;
        int ViewimageAndroidColorColorBlueAppColorViewimageImageTintAndroidColorColorTextColorMain = 0;
        int ViewimageAndroidColorColorBlueAppColorViewtextAndroidColorColorTextColorMain = 0;
        com.example.postermaker.data.OptionDataModel data = mData;
        java.lang.String textString = null;

        // 0x5 covers a selection change or a full refresh. For example, setSelection(true) after
        // the first pass leaves 0x1: 0x1 & 0x5 is nonzero and 0x1 & 0x6 is zero, so only the
        // colors are recomputed and the image and text stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(Selection)
                boolean androidxDatabindingViewDataBindingSafeUnboxSelection = androidx.databinding.ViewDataBinding.safeUnbox(selection);
            if((dirtyFlags & 0x5L) != 0) {
                // safeUnbox has turned a null selection into false, so an unset selection takes
                // the textColorMain branch for both views.
                if(androidxDatabindingViewDataBindingSafeUnboxSelection) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Selection ? @color/blueAppColor : @color/textColorMain
                ViewimageAndroidColorColorBlueAppColorViewimageImageTintAndroidColorColorTextColorMain = ((androidxDatabindingViewDataBindingSafeUnboxSelection) ? (getColorFromResource(image, R.color.blueAppColor)) : (getColorFromResource(image, R.color.textColorMain)));
                // read Selection ? @color/blueAppColor : @color/textColorMain
                ViewimageAndroidColorColorBlueAppColorViewtextAndroidColorColorTextColorMain = ((androidxDatabindingViewDataBindingSafeUnboxSelection) ? (getColorFromResource(text, R.color.blueAppColor)) : (getColorFromResource(text, R.color.textColorMain)));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With null data, imageResourceId stays 0 and textString stays null, and those
                // defaults are still pushed to the views below.
                if (data != null) {
                    // read Data.Image
                    imageResourceId = data.getImage();
                    // read Data.Name
                    textString = data.getName();
                }
        }
        // The same 0x6 mask as above, meaning a data change or a full refresh, so the views are
        // touched only when their inputs changed.
        if ((dirtyFlags & 0x6L) != 0) {

            this.image.setImageResource(imageResourceId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, textString);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // image tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                // Tint lists are applied only on API 21 and above; older devices get only the text
                // color change.
                this.image.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ViewimageAndroidColorColorBlueAppColorViewimageImageTintAndroidColorColorTextColorMain));
            }
            this.text.setTextColor(ViewimageAndroidColorColorBlueAppColorViewtextAndroidColorColorTextColorMain);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
