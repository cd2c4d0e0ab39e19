/*
 * Gives typed access to the activity_video_guide layout: a header RelativeLayout, a back button
 * card, a title text, a WebView and a circular progress indicator. Both inflate overloads route
 * through bind, which requires all five views to exist before it builds the binding. On success,
 * getRoot returns the ConstraintLayout root to install as the content view.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityVideoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView headingTitle;

  @NonNull
  public final CircularProgressIndicator indicator;

  @NonNull
  public final WebView web;

  private ActivityVideoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backBtn, @NonNull RelativeLayout header,
      @NonNull AppCompatTextView headingTitle, @NonNull CircularProgressIndicator indicator,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.header = header;
    this.headingTitle = headingTitle;
    this.indicator = indicator;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root without attaching it.
    // Attaching happens only in the addView call below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run from backBtn to web. If backBtn is found but header is not, id holds
    // R.id.header when the block is left, and the later three views are never looked up.
    missingId: {
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind throw ClassCastException.
      return new ActivityVideoGuideBinding((ConstraintLayout) rootView, backBtn, header,
          headingTitle, indicator, web);
    }
    // A missing view surfaces as NullPointerException, so a caller that wants to handle it must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
