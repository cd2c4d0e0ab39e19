/*
 * Binds the premium package item layout, holding typed references to its background layouts, price
 * and span texts, trial and save texts, and two cards. Inflation goes through either inflate
 * overload and ends in bind, which resolves every child and assembles the binding. The root view
 * also serves as the allBgLayout field, so that field and getRoot return the same object. Nine
 * children are looked up by id in declaration order, and the first one missing aborts with a
 * NullPointerException naming its resource.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutPremiumPackageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allBgLayout;

  @NonNull
  public final RelativeLayout cardPackageBgLayout;

  @NonNull
  public final TextView cardPackagePackagePrice;

  @NonNull
  public final TextView cardPackagePackageSpan;

  @NonNull
  public final TextView freeTrialText;

  @NonNull
  public final LinearLayout packageNameParentLayout;

  @NonNull
  public final CardView packageOffOrExpertyBg;

  @NonNull
  public final TextView packagePerWeekText;

  @NonNull
  public final TextView savePremiumText;

  @NonNull
  public final CardView threeDaysTrailLayout;

  /**
   * The constructor receives the root twice, once as rootView and once as allBgLayout; callers in
   * bind pass the same object for both.
   */
  private LayoutPremiumPackageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allBgLayout, @NonNull RelativeLayout cardPackageBgLayout,
      @NonNull TextView cardPackagePackagePrice, @NonNull TextView cardPackagePackageSpan,
      @NonNull TextView freeTrialText, @NonNull LinearLayout packageNameParentLayout,
      @NonNull CardView packageOffOrExpertyBg, @NonNull TextView packagePerWeekText,
      @NonNull TextView savePremiumText, @NonNull CardView threeDaysTrailLayout) {
    this.rootView = rootView;
    this.allBgLayout = allBgLayout;
    this.cardPackageBgLayout = cardPackageBgLayout;
    this.cardPackagePackagePrice = cardPackagePackagePrice;
    this.cardPackagePackageSpan = cardPackagePackageSpan;
    this.freeTrialText = freeTrialText;
    this.packageNameParentLayout = packageNameParentLayout;
    this.packageOffOrExpertyBg = packageOffOrExpertyBg;
    this.packagePerWeekText = packagePerWeekText;
    this.savePremiumText = savePremiumText;
    this.threeDaysTrailLayout = threeDaysTrailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the inflater always returns the item root itself.
    View root = inflater.inflate(R.layout.layout_premium_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumPackageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // the root view itself is the allBgLayout view
      ConstraintLayout allBgLayout = (ConstraintLayout) rootView;

      // The first three ids use snake_case resource names while their fields are camelCase, so
      // renaming either side needs the other checked.
      id = R.id.card_package_bg_layout;
      RelativeLayout cardPackageBgLayout = ViewBindings.findChildViewById(rootView, id);
      // The cast to ConstraintLayout above runs before this first lookup, so a root of another
      // type fails with ClassCastException before any id is checked.
      if (cardPackageBgLayout == null) {
        break missingId;
      }

      id = R.id.card_package_package_price;
      TextView cardPackagePackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (cardPackagePackagePrice == null) {
        break missingId;
      }

      id = R.id.card_package_package_span;
      TextView cardPackagePackageSpan = ViewBindings.findChildViewById(rootView, id);
      if (cardPackagePackageSpan == null) {
        break missingId;
      }

      id = R.id.freeTrialText;
      // freeTrialText is found here, yet the layout has no separate free trial background card,
      // unlike the AB item layout; its trial card is threeDaysTrailLayout.
      TextView freeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialText == null) {
        break missingId;
      }

      id = R.id.packageNameParentLayout;
      LinearLayout packageNameParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageNameParentLayout == null) {
        break missingId;
      }

      id = R.id.packageOffOrExpertyBg;
      CardView packageOffOrExpertyBg = ViewBindings.findChildViewById(rootView, id);
      if (packageOffOrExpertyBg == null) {
        break missingId;
      }

      id = R.id.packagePerWeekText;
      TextView packagePerWeekText = ViewBindings.findChildViewById(rootView, id);
      if (packagePerWeekText == null) {
        break missingId;
      }

      id = R.id.savePremiumText;
      TextView savePremiumText = ViewBindings.findChildViewById(rootView, id);
      if (savePremiumText == null) {
        break missingId;
      }

      // threeDaysTrailLayout is the last lookup, so if it is missing the message names it only
      // after the eight earlier children were found.
      id = R.id.threeDaysTrailLayout;
      CardView threeDaysTrailLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysTrailLayout == null) {
        break missingId;
      }

      // The root is cast again here even though allBgLayout already holds the same cast result.
      return new LayoutPremiumPackageItemBinding((ConstraintLayout) rootView, allBgLayout,
          cardPackageBgLayout, cardPackagePackagePrice, cardPackagePackageSpan, freeTrialText,
          packageNameParentLayout, packageOffOrExpertyBg, packagePerWeekText, savePremiumText,
          threeDaysTrailLayout);
    }
    // On any failed lookup, id still holds the last value assigned, which is the missing view's
    // id, and it is turned into a readable name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
