/*
 * Holds typed references to the views of the fragment_home layout: a ConstraintLayout root with an
 * auto-complete text field, two RecyclerViews, a TagContainerLayout, a NativeAdTemplateView, a
 * NestedScrollView and many layouts and image views. Both inflate overloads inflate the layout and
 * pass the tree to bind, which looks up 31 children one after another. The first absent ID stops
 * the search and becomes a NullPointerException naming it. Otherwise every view goes to the
 * private constructor and into a final field, and callers reach the tree through getRoot and its
 * children through the public fields.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.example.postermaker.helpers.NativeAdTemplateView;
import com.example.postermaker.helpers.TagView.TagContainerLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adLayoutHomeFragment;

  /**
   * Declared as plain View, so a view of any class with this ID satisfies bind. Every other field
   * requires its declared class or a subclass.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final ConstraintLayout backgroundEraserLayBtn;

  @NonNull
  public final AppCompatImageView bgTopIv;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final LinearLayout coverMakerLayBtn;

  @NonNull
  public final ImageView crossIcHomeAd;

  @NonNull
  public final AppCompatImageView crossIcSearch;

  @NonNull
  public final ImageView customIc;

  @NonNull
  public final ConstraintLayout customLayoutBtn;

  @NonNull
  public final ConstraintLayout draftsLayoutBtn;

  @NonNull
  public final ImageView favIc;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  @NonNull
  public final NestedScrollView mainLayoutHome;

  @NonNull
  public final ConstraintLayout mainLayoutHomeFragment;

  @NonNull
  public final ConstraintLayout mainScreenBtns;

  @NonNull
  public final AppCompatImageView menuIcon;

  /**
   * R.id.nativeAdView is an app-wide ID that the custom template binding also looks up. The search
   * here runs only under this root, so it returns this layout's ad view.
   */
  @NonNull
  public final NativeAdTemplateView nativeAdView;

  @NonNull
  public final ImageView pencilIc;

  @NonNull
  public final RecyclerView popularCategoryRecycler;

  @NonNull
  public final LinearLayout popularHeadingLayout;

  @NonNull
  public final LinearLayout readyMadeMainBtn;

  @NonNull
  public final RelativeLayout readyMadeThumbnailsBtn;

  @NonNull
  public final AppCompatAutoCompleteTextView searchEdit;

  @NonNull
  public final ImageView searchIconIc;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView searchRecycler;

  /**
   * bind requires the view with this ID to be a TagContainerLayout or a subclass of it.
   */
  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final LinearLayout youtubePostLayBtn;

  @NonNull
  public final LinearLayout youtubeStoriesLayBtn;

  /**
   * Parameters are positional and many share a type: five ConstraintLayouts, five LinearLayouts,
   * five ImageViews, four AppCompatImageViews and four RelativeLayouts besides the root. Swapping
   * two arguments in bind would still compile yet point a field at the wrong view, so the
   * parameter order, the assignments and the call in bind must stay in step.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adLayoutHomeFragment, @NonNull View animationIv,
      @NonNull ConstraintLayout backgroundEraserLayBtn, @NonNull AppCompatImageView bgTopIv,
      @NonNull TextView cancelTxt, @NonNull LinearLayout coverMakerLayBtn,
      @NonNull ImageView crossIcHomeAd, @NonNull AppCompatImageView crossIcSearch,
      @NonNull ImageView customIc, @NonNull ConstraintLayout customLayoutBtn,
      @NonNull ConstraintLayout draftsLayoutBtn, @NonNull ImageView favIc,
      @NonNull RelativeLayout headingLayout, @NonNull AppCompatImageView icPremiumBtn,
      @NonNull NestedScrollView mainLayoutHome, @NonNull ConstraintLayout mainLayoutHomeFragment,
      @NonNull ConstraintLayout mainScreenBtns, @NonNull AppCompatImageView menuIcon,
      @NonNull NativeAdTemplateView nativeAdView, @NonNull ImageView pencilIc,
      @NonNull RecyclerView popularCategoryRecycler, @NonNull LinearLayout popularHeadingLayout,
      @NonNull LinearLayout readyMadeMainBtn, @NonNull RelativeLayout readyMadeThumbnailsBtn,
      @NonNull AppCompatAutoCompleteTextView searchEdit, @NonNull ImageView searchIconIc,
      @NonNull RelativeLayout searchLayout, @NonNull RecyclerView searchRecycler,
      @NonNull TagContainerLayout tagContainer, @NonNull LinearLayout youtubePostLayBtn,
      @NonNull LinearLayout youtubeStoriesLayBtn) {
    // Plain reference assignments, so each field holds the same view object that bind found.
    this.rootView = rootView;
    this.adLayoutHomeFragment = adLayoutHomeFragment;
    this.animationIv = animationIv;
    this.backgroundEraserLayBtn = backgroundEraserLayBtn;
    this.bgTopIv = bgTopIv;
    this.cancelTxt = cancelTxt;
    this.coverMakerLayBtn = coverMakerLayBtn;
    this.crossIcHomeAd = crossIcHomeAd;
    this.crossIcSearch = crossIcSearch;
    this.customIc = customIc;
    this.customLayoutBtn = customLayoutBtn;
    this.draftsLayoutBtn = draftsLayoutBtn;
    this.favIc = favIc;
    this.headingLayout = headingLayout;
    this.icPremiumBtn = icPremiumBtn;
    this.mainLayoutHome = mainLayoutHome;
    this.mainLayoutHomeFragment = mainLayoutHomeFragment;
    this.mainScreenBtns = mainScreenBtns;
    this.menuIcon = menuIcon;
    this.nativeAdView = nativeAdView;
    this.pencilIc = pencilIc;
    this.popularCategoryRecycler = popularCategoryRecycler;
    this.popularHeadingLayout = popularHeadingLayout;
    this.readyMadeMainBtn = readyMadeMainBtn;
    this.readyMadeThumbnailsBtn = readyMadeThumbnailsBtn;
    this.searchEdit = searchEdit;
    this.searchIconIc = searchIconIc;
    this.searchLayout = searchLayout;
    this.searchRecycler = searchRecycler;
    this.tagContainer = tagContainer;
    this.youtubePostLayBtn = youtubePostLayBtn;
    this.youtubeStoriesLayBtn = youtubeStoriesLayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind. It has a parent only if inflate was told to attach or the
    // caller added it.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached, without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent, which
    // bind must cast to ConstraintLayout. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent at that point throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so the message names the alphabetically
      // first absent view. For example, if both cancelTxt and searchEdit are missing, cancelTxt is
      // reported. Setting id before each lookup is what lets the code after the block name the
      // failed view.
      id = R.id.adLayoutHomeFragment;
      RelativeLayout adLayoutHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutHomeFragment == null) {
        break missingId;
      }

      id = R.id.animationIv;
      // With View as the target type no narrowing cast can fail here, so only absence is checked
      // for this ID.
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.backgroundEraserLayBtn;
      // findChildViewById is generic, so the cast to the declared type happens at each assignment.
      // A view of the wrong class under a matching ID throws ClassCastException there instead of
      // reaching the missing-ID message.
      ConstraintLayout backgroundEraserLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (backgroundEraserLayBtn == null) {
        break missingId;
      }

      id = R.id.bgTopIv;
      AppCompatImageView bgTopIv = ViewBindings.findChildViewById(rootView, id);
      if (bgTopIv == null) {
        break missingId;
      }

      id = R.id.cancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.coverMakerLayBtn;
      LinearLayout coverMakerLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (coverMakerLayBtn == null) {
        break missingId;
      }

      id = R.id.crossIcHomeAd;
      ImageView crossIcHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (crossIcHomeAd == null) {
        break missingId;
      }

      id = R.id.crossIcSearch;
      AppCompatImageView crossIcSearch = ViewBindings.findChildViewById(rootView, id);
      if (crossIcSearch == null) {
        break missingId;
      }

      id = R.id.customIc;
      ImageView customIc = ViewBindings.findChildViewById(rootView, id);
      if (customIc == null) {
        break missingId;
      }

      id = R.id.customLayoutBtn;
      ConstraintLayout customLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (customLayoutBtn == null) {
        break missingId;
      }

      id = R.id.draftsLayoutBtn;
      ConstraintLayout draftsLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsLayoutBtn == null) {
        break missingId;
      }

      id = R.id.favIc;
      ImageView favIc = ViewBindings.findChildViewById(rootView, id);
      if (favIc == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.icPremiumBtn;
      AppCompatImageView icPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumBtn == null) {
        break missingId;
      }

      id = R.id.mainLayoutHome;
      NestedScrollView mainLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutHome == null) {
        break missingId;
      }

      id = R.id.mainLayoutHomeFragment;
      ConstraintLayout mainLayoutHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutHomeFragment == null) {
        break missingId;
      }

      id = R.id.mainScreenBtns;
      ConstraintLayout mainScreenBtns = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenBtns == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdTemplateView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.pencilIc;
      ImageView pencilIc = ViewBindings.findChildViewById(rootView, id);
      if (pencilIc == null) {
        break missingId;
      }

      id = R.id.popularCategoryRecycler;
      RecyclerView popularCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popularCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.popularHeadingLayout;
      LinearLayout popularHeadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularHeadingLayout == null) {
        break missingId;
      }

      id = R.id.readyMadeMainBtn;
      LinearLayout readyMadeMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (readyMadeMainBtn == null) {
        break missingId;
      }

      id = R.id.readyMadeThumbnailsBtn;
      RelativeLayout readyMadeThumbnailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (readyMadeThumbnailsBtn == null) {
        break missingId;
      }

      // The view must be an AppCompatAutoCompleteTextView or a subclass. A plain
      // AutoCompleteTextView under this ID fails the implicit cast.
      id = R.id.searchEdit;
      AppCompatAutoCompleteTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIconIc;
      ImageView searchIconIc = ViewBindings.findChildViewById(rootView, id);
      if (searchIconIc == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.youtubePostLayBtn;
      LinearLayout youtubePostLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubePostLayBtn == null) {
        break missingId;
      }

      id = R.id.youtubeStoriesLayBtn;
      LinearLayout youtubeStoriesLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubeStoriesLayBtn == null) {
        break missingId;
      }

      // Reached only after all 31 lookups return a view. The arguments follow the constructor's
      // parameter order, and the root cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adLayoutHomeFragment, animationIv,
          backgroundEraserLayBtn, bgTopIv, cancelTxt, coverMakerLayBtn, crossIcHomeAd,
          crossIcSearch, customIc, customLayoutBtn, draftsLayoutBtn, favIc, headingLayout,
          icPremiumBtn, mainLayoutHome, mainLayoutHomeFragment, mainScreenBtns, menuIcon,
          nativeAdView, pencilIc, popularCategoryRecycler, popularHeadingLayout, readyMadeMainBtn,
          readyMadeThumbnailsBtn, searchEdit, searchIconIc, searchLayout, searchRecycler,
          tagContainer, youtubePostLayBtn, youtubeStoriesLayBtn);
    }
    // id still holds the ID whose lookup returned null, since each break follows that ID's
    // assignment. getResourceName gives its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
