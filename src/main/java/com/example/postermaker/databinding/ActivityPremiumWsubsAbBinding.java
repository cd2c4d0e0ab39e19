/*
 * Gives typed access to the views of the activity_premium_wsubs_ab layout, whose root must be a
 * ConstraintLayout. inflate creates the tree, optionally attaches it, and passes its root to bind.
 * bind resolves fourteen required children by id before building the immutable binding. Instances
 * come only from inflate or bind, and their fields and root stay fixed afterwards. The first
 * absent child ends binding with an exception that names its resource id.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class ActivityPremiumWsubsAbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView acBackPremium;

  @NonNull
  public final RelativeLayout acPremiumContinueBtn;

  @NonNull
  public final TextView acPremiumSkipBtn;

  /**
   * Kept as plain View, so callers need a cast for anything beyond View members.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final RelativeLayout heading;

  @NonNull
  public final TextView premiumBtnDetailText;

  @NonNull
  public final TextView premiumBtnText;

  /**
   * bind only locates premiumPackageRecycler and premiumSliderRecycler; no adapter or layout
   * manager is set here, so the using code must supply both before either list shows items.
   */
  @NonNull
  public final RecyclerView premiumPackageRecycler;

  @NonNull
  public final RecyclerView premiumSliderRecycler;

  @NonNull
  public final AppCompatTextView privacyPolicyTxt;

  @NonNull
  public final LinearLayout sdfsdf;

  @NonNull
  public final HorizontalScrollView sliderRecyclerParent;

  @NonNull
  public final AppCompatTextView termsConditionsTxt;

  @NonNull
  public final AppCompatTextView userGuideTextAewein;

  /**
   * Reached only from bind after all fourteen lookups return non-null, so no field of a
   * constructed instance is null.
   */
  private ActivityPremiumWsubsAbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView acBackPremium, @NonNull RelativeLayout acPremiumContinueBtn,
      @NonNull TextView acPremiumSkipBtn, @NonNull View animationIv,
      @NonNull RelativeLayout heading, @NonNull TextView premiumBtnDetailText,
      @NonNull TextView premiumBtnText, @NonNull RecyclerView premiumPackageRecycler,
      @NonNull RecyclerView premiumSliderRecycler, @NonNull AppCompatTextView privacyPolicyTxt,
      @NonNull LinearLayout sdfsdf, @NonNull HorizontalScrollView sliderRecyclerParent,
      @NonNull AppCompatTextView termsConditionsTxt,
      @NonNull AppCompatTextView userGuideTextAewein) {
    this.rootView = rootView;
    this.acBackPremium = acBackPremium;
    this.acPremiumContinueBtn = acPremiumContinueBtn;
    this.acPremiumSkipBtn = acPremiumSkipBtn;
    this.animationIv = animationIv;
    this.heading = heading;
    this.premiumBtnDetailText = premiumBtnDetailText;
    this.premiumBtnText = premiumBtnText;
    this.premiumPackageRecycler = premiumPackageRecycler;
    this.premiumSliderRecycler = premiumSliderRecycler;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.sdfsdf = sdfsdf;
    this.sliderRecyclerParent = sliderRecyclerParent;
    this.termsConditionsTxt = termsConditionsTxt;
    this.userGuideTextAewein = userGuideTextAewein;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's LayoutParams; attaching is done separately
    // below so that bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_premium_wsubs_ab, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the added view stays attached
      // even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    // Lookups run in field order, and the first null one stops the rest, e.g. a layout lacking
    // both heading and sdfsdf reports heading.
    missingId: {
      // The first three ids use underscores (ac_back_premium and the two after it) while their
      // fields are camel case; the other ids match their field names exactly.
      id = R.id.ac_back_premium;
      ImageView acBackPremium = ViewBindings.findChildViewById(rootView, id);
      if (acBackPremium == null) {
        break missingId;
      }

      id = R.id.ac_premium_continue_btn;
      RelativeLayout acPremiumContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (acPremiumContinueBtn == null) {
        break missingId;
      }

      id = R.id.ac_premium_skip_btn;
      TextView acPremiumSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (acPremiumSkipBtn == null) {
        break missingId;
      }

      id = R.id.animationIv;
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.heading;
      RelativeLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.premiumBtnDetailText;
      TextView premiumBtnDetailText = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnDetailText == null) {
        break missingId;
      }

      id = R.id.premiumBtnText;
      TextView premiumBtnText = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnText == null) {
        break missingId;
      }

      id = R.id.premiumPackageRecycler;
      RecyclerView premiumPackageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumPackageRecycler == null) {
        break missingId;
      }

      id = R.id.premiumSliderRecycler;
      RecyclerView premiumSliderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumSliderRecycler == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      AppCompatTextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.sdfsdf;
      LinearLayout sdfsdf = ViewBindings.findChildViewById(rootView, id);
      if (sdfsdf == null) {
        break missingId;
      }

      id = R.id.sliderRecyclerParent;
      HorizontalScrollView sliderRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (sliderRecyclerParent == null) {
        break missingId;
      }

      id = R.id.termsConditionsTxt;
      AppCompatTextView termsConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTxt == null) {
        break missingId;
      }

      id = R.id.userGuideTextAewein;
      AppCompatTextView userGuideTextAewein = ViewBindings.findChildViewById(rootView, id);
      if (userGuideTextAewein == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child was found.
      return new ActivityPremiumWsubsAbBinding((ConstraintLayout) rootView, acBackPremium,
          acPremiumContinueBtn, acPremiumSkipBtn, animationIv, heading, premiumBtnDetailText,
          premiumBtnText, premiumPackageRecycler, premiumSliderRecycler, privacyPolicyTxt, sdfsdf,
          sliderRecyclerParent, termsConditionsTxt, userGuideTextAewein);
    }
    // id still holds the value set just before the failing lookup, so the name resolved here is
    // the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
