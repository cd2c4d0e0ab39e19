/*
 * Binds the activity_tabbed_category layout to typed fields: a back button card, a category image
 * and name inside a LinearLayout, a ViewPager and a ScrollingPagerIndicator. inflate creates the
 * view tree and hands it to bind, which resolves all six child views by id and builds the instance
 * only if every one is found. getRoot returns the ConstraintLayout that wraps them. The fields are
 * final and set once, so a binding stays tied to the tree it was built from.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.postermaker.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ActivityTabbedCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final AppCompatImageView catImg;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final LinearLayout nameAndImgLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTabbedCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backBtn, @NonNull AppCompatImageView catImg,
      @NonNull TextView categoryName, @NonNull ScrollingPagerIndicator indicator,
      @NonNull LinearLayout nameAndImgLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.catImg = catImg;
    this.categoryName = categoryName;
    this.indicator = indicator;
    this.nameAndImgLayout = nameAndImgLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabbedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabbedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tabbed_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabbedCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in a fixed order, backBtn first and viewPager last. If catImg is present
    // but categoryName is absent, the block exits there with id set to R.id.categoryName, and
    // indicator, nameAndImgLayout and viewPager are never searched.
    missingId: {
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.catImg;
      AppCompatImageView catImg = ViewBindings.findChildViewById(rootView, id);
      if (catImg == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nameAndImgLayout;
      LinearLayout nameAndImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameAndImgLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so calling bind on a tree whose root is another view
      // type throws ClassCastException instead of the missing-view exception.
      return new ActivityTabbedCategoryBinding((ConstraintLayout) rootView, backBtn, catImg,
          categoryName, indicator, nameAndImgLayout, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
