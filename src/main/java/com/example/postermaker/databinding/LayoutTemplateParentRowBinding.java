/*
 * Wraps a template category row whose root is a LinearLayout. It exposes a category icon, a
 * GifImageView, a RecyclerView, a title text view and a viewAllBtn text view. The static inflate
 * methods produce the view and pass it to bind, which resolves all five children by ID before the
 * private constructor stores them. getRoot returns a LinearLayout here, so bind requires the root
 * to be one.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding for the {@code layout/layout_template_parent_row.xml}. Provides direct access to
 * the UI elements as defined in the layout. The binding class also includes required information
 * for looking up by ID.
 */
public final class LayoutTemplateParentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCatIc;

  @NonNull
  public final GifImageView ivGifPlayer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView viewAllBtn;

  private LayoutTemplateParentRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCatIc, @NonNull GifImageView ivGifPlayer,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView viewAllBtn) {
    this.rootView = rootView;
    this.ivCatIc = ivCatIc;
    this.ivGifPlayer = ivGifPlayer;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
    this.viewAllBtn = viewAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateParentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateParentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root must be the row itself for the LinearLayout cast in bind, so the inflater
    // does not attach it. addView is used instead when attachToParent is set, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_template_parent_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateParentRowBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups stores its ID in id before searching, so breaking out reports the
    // exact child that was absent. The order is iv_cat_ic, iv_gifPlayer, recycler, tv_title,
    // viewAllBtn.
    missingId: {
      id = R.id.iv_cat_ic;
      AppCompatImageView ivCatIc = ViewBindings.findChildViewById(rootView, id);
      if (ivCatIc == null) {
        break missingId;
      }

      id = R.id.iv_gifPlayer;
      GifImageView ivGifPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivGifPlayer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewAllBtn;
      AppCompatTextView viewAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAllBtn == null) {
        break missingId;
      }

      // If all the children exist but the root is not a LinearLayout, this throws
      // ClassCastException rather than the missing-view error.
      return new LayoutTemplateParentRowBinding((LinearLayout) rootView, ivCatIc, ivGifPlayer,
          recycler, tvTitle, viewAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
