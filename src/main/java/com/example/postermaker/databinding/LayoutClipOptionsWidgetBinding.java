/*
 * Binds the clip options widget layout, a ConstraintLayout root with a RelativeLayout container, a
 * done text view and a RecyclerView. inflate creates the view detached, adds it to the parent only
 * when asked, and then hands it to bind. bind looks up container, done and recycler in that order.
 * A missing view leaves the labeled block with id set to it, and the method then throws with that
 * id's resource name.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutClipOptionsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The RelativeLayout child typed as container; the binding itself adds nothing to it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView done;

  @NonNull
  public final RecyclerView recycler;

  private LayoutClipOptionsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView done,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.container = container;
    this.done = done;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClipOptionsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches and passes no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClipOptionsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent when attachToParent is true, since inflation itself
    // never attaches.
    View root = inflater.inflate(R.layout.layout_clip_options_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClipOptionsWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error path can name the view that was not found.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new LayoutClipOptionsWidgetBinding((ConstraintLayout) rootView, container, done,
          recycler);
    }
    // Converts the failing id into its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
