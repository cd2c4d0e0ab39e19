/*
 * Exposes the fragment_drafts layout through typed fields: a ConstraintLayout root, the
 * noDraftsFoundText TextView and a RecyclerView. Both inflate overloads produce the tree and hand
 * it to bind. bind finds each child under the root and fails with a NullPointerException naming
 * the first absent ID. Otherwise it returns an instance holding the three views in final fields.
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

public final class FragmentDraftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noDraftsFoundText;

  @NonNull
  public final RecyclerView recycler;

  private FragmentDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDraftsFoundText, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.noDraftsFoundText = noDraftsFoundText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the returned root detached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the returned view is the layout root itself, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.noDraftsFoundText;
      TextView noDraftsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noDraftsFoundText == null) {
        break missingId;
      }

      // R.id.recycler is an app-wide ID that other layouts also use. The search covers only this
      // rootView, so it finds this layout's list.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentDraftsBinding((ConstraintLayout) rootView, noDraftsFoundText, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
