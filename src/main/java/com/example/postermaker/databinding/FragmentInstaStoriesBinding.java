/*
 * Exposes the fragment_insta_stories layout: a RelativeLayout root and the one RecyclerView it
 * must contain, held in a final field. Either inflate overload builds the tree and calls bind.
 * bind can also wrap an existing tree, and throws a NullPointerException with the ID's name if the
 * list is absent.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class FragmentInstaStoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private FragmentInstaStoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstaStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstaStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. A parent, when given, only supplies
    // layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_insta_stories, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstaStoriesBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // ClassCastException is thrown here if rootView is not a RelativeLayout.
      return new FragmentInstaStoriesBinding((RelativeLayout) rootView, recycler);
    }
    // id can only be R.id.recycler at this point, since it is the one ID looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
