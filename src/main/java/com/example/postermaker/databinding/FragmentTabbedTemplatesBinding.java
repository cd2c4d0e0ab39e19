/*
 * Binds the fragment_tabbed_templates layout, whose root is a ConstraintLayout, to one object
 * holding its templatesRecycler. inflate builds the tree from R.layout.fragment_tabbed_templates,
 * attaches it by hand when asked, and hands the root to bind. bind looks up the one required id
 * and either constructs the binding or throws NullPointerException naming the missing resource.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class FragmentTabbedTemplatesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView templatesRecycler;

    private FragmentTabbedTemplatesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView templatesRecycler) {
        this.rootView = rootView;
        this.templatesRecycler = templatesRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabbedTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabbedTemplatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; attaching inside inflate would make it return
        // parent instead of the layout root.
        View root = inflater.inflate(R.layout.fragment_tabbed_templates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabbedTemplatesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.templatesRecycler;
            // Searches rootView's descendants only. A null result sends control past the block to
            // the throw.
            RecyclerView templatesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (templatesRecycler == null) {
                break missingId;
            }

            return new FragmentTabbedTemplatesBinding((ConstraintLayout) rootView,
                    templatesRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
