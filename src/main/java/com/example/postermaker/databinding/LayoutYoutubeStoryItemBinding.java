/*
 * View binding for the story item layout, built the same way as the post item binding: a
 * MaterialCardView root with one ShapeableImageView. inflate builds the layout unattached,
 * optionally adds it to the parent, and delegates to bind. bind requires the image view and
 * otherwise throws NullPointerException with the id's name.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutYoutubeStoryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView image;

  private LayoutYoutubeStoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYoutubeStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYoutubeStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that attaching stays under the caller's control.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_youtube_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYoutubeStoryItemBinding bind(@NonNull View rootView) {
    int id;
    // If the image is missing, the break jumps past construction to the exception, with id holding
    // the missing id.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView. A root of a different type throws
      // ClassCastException.
      return new LayoutYoutubeStoryItemBinding((MaterialCardView) rootView, image);
    }
    // The resource name makes the exception message show which view id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
