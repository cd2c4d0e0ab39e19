/*
 * Binds the five required views of the activity_main_container layout, whose root is a
 * RelativeLayout, to typed fields. The inflate overloads build the tree and pass its root to bind.
 * bind looks up each id in turn and builds an instance only when all five exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityMainContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatTextView headingTitle;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  /**
   * Private, so only bind creates instances, and only with views it has checked for null.
   */
  private ActivityMainContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull FrameLayout fragmentContainerView,
      @NonNull RelativeLayout headingLayout, @NonNull AppCompatTextView headingTitle,
      @NonNull AppCompatImageView icPremiumBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fragmentContainerView = fragmentContainerView;
    this.headingLayout = headingLayout;
    this.headingTitle = headingTitle;
    this.icPremiumBtn = icPremiumBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters; attachment happens below, so bind
    // gets the inflated root itself.
    View root = inflater.inflate(R.layout.activity_main_container, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainContainerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order here decides which id is reported: if backBtn and headingTitle are both missing,
      // the exception names backBtn.
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The resource id is fragment_container_view; the field uses its camelCase form.
      id = R.id.fragment_container_view;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      id = R.id.icPremiumBtn;
      AppCompatImageView icPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityMainContainerBinding((RelativeLayout) rootView, backBtn,
          fragmentContainerView, headingLayout, headingTitle, icPremiumBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
