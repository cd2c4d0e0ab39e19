/*
 * Binds the views of the activity_background_choosing layout to typed fields, so callers reach
 * them without repeated lookups. Both inflate methods end in bind, which callers can also use on a
 * view they inflated themselves. bind resolves each required id in a fixed order. It stops with a
 * NullPointerException naming the first absent id, or otherwise passes every view to the private
 * constructor. The object keeps final references, so it reflects the tree as it stood when bind
 * ran.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.postermaker.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Only bind creates instances, and only after all seven lookups succeed, so every public field is
 * non-null on a returned object.
 */
public final class ActivityBackgroundChoosingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given root to ConstraintLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final ViewPager backgroundsViewPager;

  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final AppCompatTextView headingTitle;

  @NonNull
  public final AppCompatTextView importBtnStickers;

  @NonNull
  public final TabLayout stickersTabLayout;

  private ActivityBackgroundChoosingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull LinearLayout backgroundLoadingIndicator,
      @NonNull ViewPager backgroundsViewPager, @NonNull ConstraintLayout headingLayout,
      @NonNull AppCompatTextView headingTitle, @NonNull AppCompatTextView importBtnStickers,
      @NonNull TabLayout stickersTabLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.backgroundsViewPager = backgroundsViewPager;
    this.headingLayout = headingLayout;
    this.headingTitle = headingTitle;
    this.importBtnStickers = importBtnStickers;
    this.stickersTabLayout = stickersTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root view gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent rather than the
    // new view when it attaches. Adding the view by hand keeps root on the inflated tree that bind
    // needs, while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_background_choosing, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundChoosingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a null result leaves id on that view. For example,
    // if backBtn and backgroundLoadingIndicator resolve but backgroundsViewPager does not, the
    // message names backgroundsViewPager and the later four are never checked.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.backgroundsViewPager;
      ViewPager backgroundsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsViewPager == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      ConstraintLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      id = R.id.importBtnStickers;
      AppCompatTextView importBtnStickers = ViewBindings.findChildViewById(rootView, id);
      if (importBtnStickers == null) {
        break missingId;
      }

      id = R.id.stickersTabLayout;
      TabLayout stickersTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickersTabLayout == null) {
        break missingId;
      }

      // The constructor argument order must match its parameter list, since several arguments
      // share a type (two AppCompatTextViews, and ConstraintLayout for root and headingLayout).
      return new ActivityBackgroundChoosingBinding((ConstraintLayout) rootView, backBtn,
          backgroundLoadingIndicator, backgroundsViewPager, headingLayout, headingTitle,
          importBtnStickers, stickersTabLayout);
    }
    // getResourceName yields the package:type/entry form, so the message shows the id's name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
