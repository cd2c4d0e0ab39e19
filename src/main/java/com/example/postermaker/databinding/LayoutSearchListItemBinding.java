/*
 * Wraps a list item layout whose only view, a TextView, is also the root. text1 and getRoot()
 * therefore return the same object, and bind only casts the root without any child lookup.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.postermaker.R;

public final class LayoutSearchListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LayoutSearchListItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and is then added manually when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchListItemBinding bind(@NonNull View rootView) {
    // Checks for null at run time because @NonNull does not; a null argument fails at once with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a TextView; any other type throws
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new LayoutSearchListItemBinding((TextView) rootView, text1);
  }
}
