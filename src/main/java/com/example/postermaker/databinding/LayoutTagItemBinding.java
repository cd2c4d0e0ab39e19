/*
 * Wraps a tag item view: a ConstraintLayout root with a CardView background and a TextView for the
 * tag text. Each inflate overload ends in bind, which checks that both child views exist before
 * constructing the binding.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

/**
 * A view binding for the {@code layout/layout_tag_item.xml}. Provides direct access to the UI
 * elements as defined in the layout. The binding class also includes required information for
 * looking up by ID.
 */
public final class LayoutTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final TextView tagText;

  private LayoutTagItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgCard,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes from the XML into
    // layout params, so whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block and skips the constructor. The code after the block
    // then reports whichever ID was being looked up at that moment.
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new LayoutTagItemBinding((ConstraintLayout) rootView, bgCard, tagText);
    }
    // For example, if tagText is absent, the message ends with the resource name of R.id.tagText,
    // in the "package:id/name" form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
