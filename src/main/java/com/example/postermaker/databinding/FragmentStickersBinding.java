/*
 * Binds the fragment_stickers layout, whose root is a CoordinatorLayout, to an object exposing its
 * single RecyclerView. Both inflate overloads inflate R.layout.fragment_stickers without
 * attaching, add the root to parent only on request, and pass it to bind. bind finds
 * stickersRecycler by id or throws with that id's resource name.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class FragmentStickersBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView stickersRecycler;

    private FragmentStickersBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView stickersRecycler) {
        this.rootView = rootView;
        this.stickersRecycler = stickersRecycler;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so bind gets the layout root rather than parent. A
        // true flag then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_stickers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStickersBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.stickersRecycler;
            RecyclerView stickersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (stickersRecycler == null) {
                break missingId;
            }

            // Succeeds only when the lookup found a view and rootView is a CoordinatorLayout;
            // otherwise the cast throws ClassCastException.
            return new FragmentStickersBinding((CoordinatorLayout) rootView, stickersRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
