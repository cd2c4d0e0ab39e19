/*
 * Binds the layout_add_sticker_dialog layout, a ConstraintLayout root with five required children
 * typed LinearLayout, AppCompatTextView, CardView, TabLayout and ViewPager. inflate produces the
 * tree from R.layout.layout_add_sticker_dialog and attaches it only on request. bind resolves the
 * five ids in declaration order and passes them, with the root, to the private constructor. This
 * class does not connect the TabLayout to the ViewPager; it only holds the references.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.postermaker.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutAddStickerDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout backgroundLoadingIndicator;

    @NonNull
    public final AppCompatTextView importBtnStickers;

    @NonNull
    public final CardView lineOnTop;

    @NonNull
    public final TabLayout stickersTabLayout;

    @NonNull
    public final ViewPager stickersViewPager;

    /**
     * Reached only through bind, so every field is non-null once an instance exists.
     */
    private LayoutAddStickerDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backgroundLoadingIndicator,
            @NonNull AppCompatTextView importBtnStickers, @NonNull CardView lineOnTop,
            @NonNull TabLayout stickersTabLayout, @NonNull ViewPager stickersViewPager) {
        this.rootView = rootView;
        this.backgroundLoadingIndicator = backgroundLoadingIndicator;
        this.importBtnStickers = importBtnStickers;
        this.lineOnTop = lineOnTop;
        this.stickersTabLayout = stickersTabLayout;
        this.stickersViewPager = stickersViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddStickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddStickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets that parent supply the root's layout params while
        // the returned view stays the layout root.
        View root = inflater.inflate(R.layout.layout_add_sticker_dialog, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddStickerDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookup order decides which id is reported. If lineOnTop and stickersViewPager are both
        // absent, the message names lineOnTop because the pass stops there.
        missingId: {
            id = R.id.backgroundLoadingIndicator;
            LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.importBtnStickers;
            AppCompatTextView importBtnStickers = ViewBindings.findChildViewById(rootView, id);
            if (importBtnStickers == null) {
                break missingId;
            }

            id = R.id.lineOnTop;
            CardView lineOnTop = ViewBindings.findChildViewById(rootView, id);
            if (lineOnTop == null) {
                break missingId;
            }

            id = R.id.stickersTabLayout;
            // TabLayout is the Material Components class. The layout element must be that type, or
            // the assignment fails with ClassCastException.
            TabLayout stickersTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickersTabLayout == null) {
                break missingId;
            }

            id = R.id.stickersViewPager;
            ViewPager stickersViewPager = ViewBindings.findChildViewById(rootView, id);
            if (stickersViewPager == null) {
                break missingId;
            }

            // All five lookups succeeded; the cast still requires a ConstraintLayout root.
            return new LayoutAddStickerDialogBinding((ConstraintLayout) rootView,
                    backgroundLoadingIndicator, importBtnStickers, lineOnTop, stickersTabLayout,
                    stickersViewPager);
        }
        // Reached only by a break. getResourceName gives the full resource name of id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
