/*
 * Binds a small slider widget layout: a ConstraintLayout root holding a percent label and a
 * SeekBar. inflate creates the view tree unattached and passes it to bind. bind looks up the label
 * and then the seek bar, and throws a NullPointerException naming whichever id it first fails to
 * find. The binding only keeps references; the values shown in the views are set elsewhere.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutSeekWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView percentLabel;

  @NonNull
  public final SeekBar seek;

  private LayoutSeekWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView percentLabel, @NonNull SeekBar seek) {
    this.rootView = rootView;
    this.percentLabel = percentLabel;
    this.seek = seek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the manual addView is what attaches the tree, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_seek_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The label is looked up first, so when both children are missing the error names
      // percentLabel.
      id = R.id.percentLabel;
      TextView percentLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentLabel == null) {
        break missingId;
      }

      // The result type is SeekBar, so a view with this id but another type causes a
      // ClassCastException, not a missing-view error.
      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutSeekWidgetBinding((ConstraintLayout) rootView, percentLabel, seek);
    }
    // Only reached through a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
