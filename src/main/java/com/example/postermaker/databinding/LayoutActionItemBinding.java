/*
 * Binds the layout_action_item layout, whose root is itself a TextView, so there are no child
 * lookups and the binding holds only that root. bind checks rootView for null and casts it;
 * inflate produces the root and hands it over.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.postermaker.R;

public final class LayoutActionItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutActionItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActionItemBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check a binding with a null root could be
        // built. The message names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any view type other than TextView throws ClassCastException here.
        return new LayoutActionItemBinding((TextView) rootView);
    }
}
