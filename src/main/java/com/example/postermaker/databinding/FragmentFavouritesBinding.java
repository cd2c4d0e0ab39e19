/*
 * Binds the fragment_favourites layout to typed fields: a ConstraintLayout root, a RecyclerView
 * and a TextView. The inflate overloads turn the layout resource into views and pass the root to
 * bind. bind looks up both children, stops at the first one that is absent and throws with that
 * ID's name. Otherwise it builds the binding, whose final fields always refer to the views of the
 * tree given.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class FragmentFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favouritesRecycler;

  @NonNull
  public final TextView noFavFoundText;

  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favouritesRecycler, @NonNull TextView noFavFoundText) {
    this.rootView = rootView;
    this.favouritesRecycler = favouritesRecycler;
    this.noFavFoundText = noFavFoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached, with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to inflate is false so that the return value is the layout root. When a
    // parent is given, it only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // favouritesRecycler is checked first, so if both children are absent the message names
      // favouritesRecycler.
      id = R.id.favouritesRecycler;
      RecyclerView favouritesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecycler == null) {
        break missingId;
      }

      id = R.id.noFavFoundText;
      TextView noFavFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noFavFoundText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentFavouritesBinding((ConstraintLayout) rootView, favouritesRecycler,
          noFavFoundText);
    }
    // id names the lookup that failed, because each break comes right after that ID is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
