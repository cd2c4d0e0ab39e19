/*
 * Gives typed access to the views of the fragment_custom_template layout: a RelativeLayout root, a
 * NativeAdTemplateView and a RecyclerView. Both inflate overloads build the view tree and pass it
 * to bind, which can also be called on a tree that already exists. bind resolves both children by
 * ID and returns an instance whose final fields keep pointing at that tree's views.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.example.postermaker.helpers.NativeAdTemplateView;

public final class FragmentCustomTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NativeAdTemplateView nativeAdView;

  @NonNull
  public final RecyclerView recycler;

  private FragmentCustomTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull NativeAdTemplateView nativeAdView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent, which
    // bind needs. A non-null parent still supplies layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_custom_template, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTemplateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.nativeAdView;
      NativeAdTemplateView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentCustomTemplateBinding((RelativeLayout) rootView, nativeAdView, recycler);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into its
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
