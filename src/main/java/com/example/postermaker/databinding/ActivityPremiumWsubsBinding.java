/*
 * Binds the premium subscription layout to typed view references that the screen's code reads
 * directly. Either inflate overload builds R.layout.activity_premium_wsubs and passes the result
 * to bind. bind looks up seventeen child views by id and stores them in public final fields. If
 * any id is absent, bind throws a NullPointerException naming it, so no binding is returned with a
 * field left unset. getRoot returns the outer ConstraintLayout, which the caller shows or
 * attaches.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class ActivityPremiumWsubsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acBackPremium;

  @NonNull
  public final RelativeLayout acPremiumContinueBtn;

  /**
   * Declared as a plain View rather than a widget subclass, so callers must cast before making any
   * widget-specific call on it.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final CardView getProCardBtn;

  @NonNull
  public final RelativeLayout heading;

  @NonNull
  public final RecyclerView packagesRecycler;

  @NonNull
  public final TextView premiumBtnDetailText;

  @NonNull
  public final TextView premiumBtnText;

  @NonNull
  public final RelativeLayout premiumPackagesLayout;

  @NonNull
  public final RecyclerView premiumSliderRecycler;

  @NonNull
  public final TextView premiumTextHeading;

  @NonNull
  public final RelativeLayout privacyPolicyBtn;

  @NonNull
  public final TextView recurringText;

  @NonNull
  public final TextView sdfsdf;

  @NonNull
  public final LinearLayout sdfsdfa;

  @NonNull
  public final HorizontalScrollView sliderRecyclerParent;

  @NonNull
  public final RelativeLayout termsOfUseBtn;

  /**
   * Private, so every instance comes from bind, and bind passes only views it has already checked
   * for null.
   */
  private ActivityPremiumWsubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acBackPremium, @NonNull RelativeLayout acPremiumContinueBtn,
      @NonNull View animationIv, @NonNull CardView getProCardBtn, @NonNull RelativeLayout heading,
      @NonNull RecyclerView packagesRecycler, @NonNull TextView premiumBtnDetailText,
      @NonNull TextView premiumBtnText, @NonNull RelativeLayout premiumPackagesLayout,
      @NonNull RecyclerView premiumSliderRecycler, @NonNull TextView premiumTextHeading,
      @NonNull RelativeLayout privacyPolicyBtn, @NonNull TextView recurringText,
      @NonNull TextView sdfsdf, @NonNull LinearLayout sdfsdfa,
      @NonNull HorizontalScrollView sliderRecyclerParent, @NonNull RelativeLayout termsOfUseBtn) {
    this.rootView = rootView;
    this.acBackPremium = acBackPremium;
    this.acPremiumContinueBtn = acPremiumContinueBtn;
    this.animationIv = animationIv;
    this.getProCardBtn = getProCardBtn;
    this.heading = heading;
    this.packagesRecycler = packagesRecycler;
    this.premiumBtnDetailText = premiumBtnDetailText;
    this.premiumBtnText = premiumBtnText;
    this.premiumPackagesLayout = premiumPackagesLayout;
    this.premiumSliderRecycler = premiumSliderRecycler;
    this.premiumTextHeading = premiumTextHeading;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.recurringText = recurringText;
    this.sdfsdf = sdfsdf;
    this.sdfsdfa = sdfsdfa;
    this.sliderRecyclerParent = sliderRecyclerParent;
    this.termsOfUseBtn = termsOfUseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater cannot build LayoutParams for the root, and the root's layout_
   * attributes take effect only once something adds it to a parent.
   */
  @NonNull
  public static ActivityPremiumWsubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumWsubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, while the
    // parent, when given, still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_premium_wsubs, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumWsubsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only when a view is missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If two views are missing, only
      // the one checked earlier is reported.
      id = R.id.ac_back_premium;
      TextView acBackPremium = ViewBindings.findChildViewById(rootView, id);
      if (acBackPremium == null) {
        break missingId;
      }

      id = R.id.ac_premium_continue_btn;
      RelativeLayout acPremiumContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (acPremiumContinueBtn == null) {
        break missingId;
      }

      id = R.id.animationIv;
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.getProCardBtn;
      CardView getProCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (getProCardBtn == null) {
        break missingId;
      }

      id = R.id.heading;
      RelativeLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.packages_recycler;
      RecyclerView packagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (packagesRecycler == null) {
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

      id = R.id.premiumPackagesLayout;
      RelativeLayout premiumPackagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumPackagesLayout == null) {
        break missingId;
      }

      id = R.id.premiumSliderRecycler;
      RecyclerView premiumSliderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumSliderRecycler == null) {
        break missingId;
      }

      id = R.id.premiumTextHeading;
      TextView premiumTextHeading = ViewBindings.findChildViewById(rootView, id);
      if (premiumTextHeading == null) {
        break missingId;
      }

      id = R.id.privacyPolicyBtn;
      RelativeLayout privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.recurringText;
      TextView recurringText = ViewBindings.findChildViewById(rootView, id);
      if (recurringText == null) {
        break missingId;
      }

      id = R.id.sdfsdf;
      TextView sdfsdf = ViewBindings.findChildViewById(rootView, id);
      if (sdfsdf == null) {
        break missingId;
      }

      id = R.id.sdfsdfa;
      LinearLayout sdfsdfa = ViewBindings.findChildViewById(rootView, id);
      if (sdfsdfa == null) {
        break missingId;
      }

      id = R.id.sliderRecyclerParent;
      HorizontalScrollView sliderRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (sliderRecyclerParent == null) {
        break missingId;
      }

      id = R.id.termsOfUseBtn;
      RelativeLayout termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityPremiumWsubsBinding((ConstraintLayout) rootView, acBackPremium,
          acPremiumContinueBtn, animationIv, getProCardBtn, heading, packagesRecycler,
          premiumBtnDetailText, premiumBtnText, premiumPackagesLayout, premiumSliderRecycler,
          premiumTextHeading, privacyPolicyBtn, recurringText, sdfsdf, sdfsdfa, sliderRecyclerParent,
          termsOfUseBtn);
    }
    // For example, if heading is absent but the four views checked before it are present, id
    // equals R.id.heading at the break, and the message ends with heading's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
