/*
 * Binds the views of the activity_onboarding layout, whose root is a ConstraintLayout, to typed
 * fields, including the TabLayout and ViewPager it holds. Both inflate overloads end in bind,
 * which looks up eight ids in a fixed order. bind returns an instance only when all of them are
 * present. The first absent id is turned into its resource name and thrown in a
 * NullPointerException, so callers never see a binding with a null field.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.postermaker.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatImageView headingImg;

  @NonNull
  public final AppCompatTextView headingText;

  @NonNull
  public final AppCompatImageView nextFinishArrow;

  @NonNull
  public final CardView nextFinishBtn;

  @NonNull
  public final AppCompatTextView nextFinishText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPagerOnBoarding;

  /**
   * Private, so bind is the only caller, and it passes only views it has checked for null.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatImageView headingImg,
      @NonNull AppCompatTextView headingText, @NonNull AppCompatImageView nextFinishArrow,
      @NonNull CardView nextFinishBtn, @NonNull AppCompatTextView nextFinishText,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPagerOnBoarding) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.headingImg = headingImg;
    this.headingText = headingText;
    this.nextFinishArrow = nextFinishArrow;
    this.nextFinishBtn = nextFinishBtn;
    this.nextFinishText = nextFinishText;
    this.tabLayout = tabLayout;
    this.viewPagerOnBoarding = viewPagerOnBoarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the layout's root tag are not applied until
    // the caller supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters to the root; attaching happens below, so bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this listed order, so the earliest missing view is the one reported. If both
      // tabLayout and viewPagerOnBoarding are absent, for example, tabLayout is named.
      id = R.id.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.headingImg;
      AppCompatImageView headingImg = ViewBindings.findChildViewById(rootView, id);
      if (headingImg == null) {
        break missingId;
      }

      id = R.id.headingText;
      AppCompatTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.nextFinishArrow;
      AppCompatImageView nextFinishArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishArrow == null) {
        break missingId;
      }

      id = R.id.nextFinishBtn;
      CardView nextFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishBtn == null) {
        break missingId;
      }

      id = R.id.nextFinishText;
      AppCompatTextView nextFinishText = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerOnBoarding;
      ViewPager viewPagerOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnBoarding == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here instead.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, detailText, headingImg,
          headingText, nextFinishArrow, nextFinishBtn, nextFinishText, tabLayout,
          viewPagerOnBoarding);
    }
    // id still holds the last id tried. getResourceName renders it as package:type/name, so a
    // missing pager gives "Missing required view with ID: <package>:id/viewPagerOnBoarding".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
