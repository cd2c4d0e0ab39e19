/*
 * Wraps the fragment_background_choosing layout: a CoordinatorLayout holding a single RecyclerView
 * of backgrounds. Both inflate overloads forward to bind, which checks that backgroundsRecycler
 * exists and otherwise throws with its resource name.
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

public final class FragmentBackgroundChoosingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView backgroundsRecycler;

  private FragmentBackgroundChoosingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView backgroundsRecycler) {
    this.rootView = rootView;
    this.backgroundsRecycler = backgroundsRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView call below, so attachToParent set to true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_background_choosing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundChoosingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, the only failure this block can report is a missing
    // backgroundsRecycler.
    missingId: {
      id = R.id.backgroundsRecycler;
      RecyclerView backgroundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsRecycler == null) {
        break missingId;
      }

      // bind also requires the root to be a CoordinatorLayout, or the cast throws
      // ClassCastException.
      return new FragmentBackgroundChoosingBinding((CoordinatorLayout) rootView,
          backgroundsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
