/*
 * Binds the layout_ab_premium_slider_item layout, a ConstraintLayout holding one
 * AppCompatImageView, so callers get that image through premiumSliderImg. The inflate overloads
 * create the tree from R.layout.layout_ab_premium_slider_item and pass its root to bind. bind
 * needs only rootView, so it also works on a tree inflated elsewhere, as long as the tree has that
 * id and a ConstraintLayout root.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutAbPremiumSliderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView premiumSliderImg;

    private LayoutAbPremiumSliderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView premiumSliderImg) {
        this.rootView = rootView;
        this.premiumSliderImg = premiumSliderImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAbPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAbPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_ab_premium_slider_item, parent, false);
        // When attachToParent is true, parent must not be null. The root is added through addView
        // after inflation, not by the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAbPremiumSliderItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            // The one required id. If it is absent, the break leaves the block and its resource
            // name goes into the exception message.
            id = R.id.premiumSliderImg;
            AppCompatImageView premiumSliderImg = ViewBindings.findChildViewById(rootView, id);
            if (premiumSliderImg == null) {
                break missingId;
            }

            // The ConstraintLayout cast is where a wrong root type fails, after the id has already
            // been found.
            return new LayoutAbPremiumSliderItemBinding((ConstraintLayout) rootView,
                    premiumSliderImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
