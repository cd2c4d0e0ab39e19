/*
 * Binds the color widget layout, a RelativeLayout root that holds one RecyclerView. inflate
 * creates the view, adds it to a parent only on request, and passes it to bind. bind looks up the
 * recycler and throws with its resource name if it is absent.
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

public final class LayoutColorWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child the binding keeps; the RecyclerView is exposed directly.
   */
  @NonNull
  public final RecyclerView recycler;

  private LayoutColorWidgetBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutColorWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the root is added with addView
    // after inflation.
    View root = inflater.inflate(R.layout.layout_color_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorWidgetBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so on failure id can only be the recycler's.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, unlike the ConstraintLayout roots of most
      // sibling layouts.
      return new LayoutColorWidgetBinding((RelativeLayout) rootView, recycler);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
