/*
 * Binds fragment_backgrounds: a loading indicator layout, a RecyclerView of categories, a
 * RecyclerView of backgrounds and a text view shown when nothing is found. The three-argument
 * inflate creates the tree and passes it to bind, and the one-argument form calls it with no
 * parent. bind resolves the four views in a fixed order and returns a binding holding all of them,
 * or throws naming the first one that is absent.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class FragmentBackgroundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final RecyclerView backgroundsCategoriesRecycler;

  @NonNull
  public final RecyclerView backgroundsRecycler;

  @NonNull
  public final TextView noBackgroundFoundText;

  private FragmentBackgroundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundLoadingIndicator,
      @NonNull RecyclerView backgroundsCategoriesRecycler,
      @NonNull RecyclerView backgroundsRecycler, @NonNull TextView noBackgroundFoundText) {
    this.rootView = rootView;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.backgroundsCategoriesRecycler = backgroundsCategoriesRecycler;
    this.backgroundsRecycler = backgroundsRecycler;
    this.noBackgroundFoundText = noBackgroundFoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here lets the inflater size the root's layout params. Attachment waits for
    // addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_backgrounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both recyclers share a type, so only their ids tell them apart. If
    // backgroundsCategoriesRecycler is found but backgroundsRecycler is not, the block exits with
    // id set to R.id.backgroundsRecycler and noBackgroundFoundText is never looked up.
    missingId: {
      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.backgroundsCategoriesRecycler;
      RecyclerView backgroundsCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsCategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.backgroundsRecycler;
      RecyclerView backgroundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsRecycler == null) {
        break missingId;
      }

      id = R.id.noBackgroundFoundText;
      TextView noBackgroundFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noBackgroundFoundText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise bind throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentBackgroundsBinding((ConstraintLayout) rootView,
          backgroundLoadingIndicator, backgroundsCategoriesRecycler, backgroundsRecycler,
          noBackgroundFoundText);
    }
    // The numeric id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
