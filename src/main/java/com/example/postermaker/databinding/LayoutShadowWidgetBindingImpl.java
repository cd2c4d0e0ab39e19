/*
 * Implements the shadow panel binding. It records pending changes as bits in mDirtyFlags and, on
 * each rebind, highlights the text view whose position matches selectedPosition. Setting
 * selectedPosition, either directly or through setVariable with id 2, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings reads and clears the mask under the
 * object's lock. It then compares selectedPosition with 0 to 3 and passes each result, along with
 * two resource colors, to BindingAdapters.setViewState for the matching text view.
 */
package com.example.postermaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;

public class LayoutShadowWidgetBindingImpl extends LayoutShadowWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only container and options are mapped by id, into slots 5 and 6 of the seven-slot array
        // built by mapBindings; slot 0 is the root, and slots 1 to 4 hold the text views passed to
        // the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.options, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutShadowWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutShadowWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each text view's tag is the position that selects it: angle 0, opacity 1, color 2, blur
        // 3, matching the comparisons in executeBindings.
        this.tvShadowAngle.setTag("0");
        this.tvShadowBlur.setTag("3");
        this.tvShadowColor.setTag("2");
        this.tvShadowOpacity.setTag("1");
        setRootTag(root);
        // Marks the binding dirty once so the first pass applies selectedPosition; the int field
        // starts at 0, so without an earlier set, tvShadowAngle is the one selected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. No pending work is lost because executeBindings runs
                // the same updates for 0x1 and 0x2 through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; reading under the same lock as the writers
            // sees their latest mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this binding accepts, the same id passed to
        // notifyPropertyChanged below; any other id changes nothing and returns false.
        if (2 == variableId) {
            setSelectedPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedPosition(int SelectedPosition) {
        // The value is stored before the flag is set, so the pass the flag triggers reads the new
        // position.
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Copies and clears under the lock, so a setSelectedPosition that arrives during this
            // pass sets a fresh flag and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = mSelectedPosition;
        boolean selectedPositionBoolean0 = false;
        boolean selectedPositionBoolean1 = false;
        boolean selectedPositionBoolean2 = false;
        boolean selectedPositionBoolean3 = false;

        // Example: after setSelectedPosition(3) the mask is 0x1, so this block runs and only
        // selectedPositionBoolean3 is true; a value outside 0 to 3, such as 5, leaves all four
        // false.
        if ((dirtyFlags & 0x3L) != 0) {



                // read selectedPosition == 0
                selectedPositionBoolean0 = (selectedPosition) == (0);
                // read selectedPosition == 2
                selectedPositionBoolean1 = (selectedPosition) == (2);
                // read selectedPosition == 1
                selectedPositionBoolean2 = (selectedPosition) == (1);
                // read selectedPosition == 3
                selectedPositionBoolean3 = (selectedPosition) == (3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The booleans pair by compared value, not by declaration order: blur gets the
            // position 3 test and color the position 2 test. Both colors are resolved from
            // resources on every pass.
            com.example.postermaker.ui.widgets.BindingAdapters.setViewState(this.tvShadowAngle, selectedPositionBoolean0, getColorFromResource(tvShadowAngle, R.color.blueAppColor), getColorFromResource(tvShadowAngle, R.color.textColorMain));
            com.example.postermaker.ui.widgets.BindingAdapters.setViewState(this.tvShadowBlur, selectedPositionBoolean3, getColorFromResource(tvShadowBlur, R.color.blueAppColor), getColorFromResource(tvShadowBlur, R.color.textColorMain));
            com.example.postermaker.ui.widgets.BindingAdapters.setViewState(this.tvShadowColor, selectedPositionBoolean1, getColorFromResource(tvShadowColor, R.color.blueAppColor), getColorFromResource(tvShadowColor, R.color.textColorMain));
            com.example.postermaker.ui.widgets.BindingAdapters.setViewState(this.tvShadowOpacity, selectedPositionBoolean2, getColorFromResource(tvShadowOpacity, R.color.blueAppColor), getColorFromResource(tvShadowOpacity, R.color.textColorMain));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedPosition
        flag 1 (0x2L): null
    flag mapping end*/
}
