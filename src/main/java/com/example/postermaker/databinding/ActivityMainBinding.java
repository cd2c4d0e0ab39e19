/*
 * Binds the views of the activity_main layout, whose root is an Advance3DDrawerLayout, to typed
 * fields. Both inflate overloads funnel into bind, which looks up nineteen descendants by id in a
 * fixed order. It takes the drawer from the root itself and passes these twenty references plus
 * the root to the private constructor. A binding is returned only when every lookup succeeds. The
 * first absent id ends the walk and is reported through a NullPointerException carrying its
 * resource name.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.example.postermaker.helpers.advanceNavView.Advance3DDrawerLayout;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout, since bind sets both from the one root view.
   */
  @NonNull
  private final Advance3DDrawerLayout rootView;

  @NonNull
  public final LinearLayout backgroundsBottomBtn;

  @NonNull
  public final ImageView backgroundsImg;

  @NonNull
  public final TextView backgroundsText;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final LinearLayout customBottomBtn;

  @NonNull
  public final LinearLayout draftsBottomBtn;

  @NonNull
  public final ImageView draftsImg;

  @NonNull
  public final TextView draftstext;

  /**
   * Not looked up by id: it is the root itself, so getRoot() and this field return one instance.
   */
  @NonNull
  public final Advance3DDrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout favBottomBtn;

  @NonNull
  public final ImageView favImg;

  @NonNull
  public final TextView favText;

  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView templateImg;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final LinearLayout templatesBottomBtn;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view;
   * fields are final and never reassigned.
   */
  private ActivityMainBinding(@NonNull Advance3DDrawerLayout rootView,
      @NonNull LinearLayout backgroundsBottomBtn, @NonNull ImageView backgroundsImg,
      @NonNull TextView backgroundsText, @NonNull LinearLayout bottomMenu,
      @NonNull LinearLayout customBottomBtn, @NonNull LinearLayout draftsBottomBtn,
      @NonNull ImageView draftsImg, @NonNull TextView draftstext,
      @NonNull Advance3DDrawerLayout drawerLayout, @NonNull LinearLayout favBottomBtn,
      @NonNull ImageView favImg, @NonNull TextView favText,
      @NonNull FrameLayout fragmentContainerView, @NonNull RelativeLayout headingLayout,
      @NonNull AppCompatImageView icPremiumBtn, @NonNull AppCompatImageView menuIcon,
      @NonNull NavigationView navView, @NonNull ImageView templateImg,
      @NonNull TextView templateText, @NonNull LinearLayout templatesBottomBtn) {
    this.rootView = rootView;
    this.backgroundsBottomBtn = backgroundsBottomBtn;
    this.backgroundsImg = backgroundsImg;
    this.backgroundsText = backgroundsText;
    this.bottomMenu = bottomMenu;
    this.customBottomBtn = customBottomBtn;
    this.draftsBottomBtn = draftsBottomBtn;
    this.draftsImg = draftsImg;
    this.draftstext = draftstext;
    this.drawerLayout = drawerLayout;
    this.favBottomBtn = favBottomBtn;
    this.favImg = favImg;
    this.favText = favText;
    this.fragmentContainerView = fragmentContainerView;
    this.headingLayout = headingLayout;
    this.icPremiumBtn = icPremiumBtn;
    this.menuIcon = menuIcon;
    this.navView = navView;
    this.templateImg = templateImg;
    this.templateText = templateText;
    this.templatesBottomBtn = templatesBottomBtn;
  }

  @Override
  @NonNull
  public Advance3DDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the layout's root tag have no parent
    // to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters; attaching waits for the next
    // step, so the value returned here is the drawer root that bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this listed order, and the first null stops the walk. For example, if
      // bottomMenu and navView are both absent, only bottomMenu is named in the exception.
      id = R.id.backgroundsBottomBtn;
      LinearLayout backgroundsBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsBottomBtn == null) {
        break missingId;
      }

      id = R.id.backgroundsImg;
      ImageView backgroundsImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsImg == null) {
        break missingId;
      }

      id = R.id.backgroundsText;
      TextView backgroundsText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsText == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.customBottomBtn;
      LinearLayout customBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (customBottomBtn == null) {
        break missingId;
      }

      id = R.id.draftsBottomBtn;
      LinearLayout draftsBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsBottomBtn == null) {
        break missingId;
      }

      id = R.id.draftsImg;
      ImageView draftsImg = ViewBindings.findChildViewById(rootView, id);
      if (draftsImg == null) {
        break missingId;
      }

      id = R.id.draftstext;
      TextView draftstext = ViewBindings.findChildViewById(rootView, id);
      if (draftstext == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because findChildViewById looks only among
      // the root's descendants. The cast sits between the lookups. If the root is of another type,
      // it throws ClassCastException here, once the first eight ids have been found and before any
      // later id is checked.
      Advance3DDrawerLayout drawerLayout = (Advance3DDrawerLayout) rootView;

      id = R.id.favBottomBtn;
      LinearLayout favBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (favBottomBtn == null) {
        break missingId;
      }

      id = R.id.favImg;
      ImageView favImg = ViewBindings.findChildViewById(rootView, id);
      if (favImg == null) {
        break missingId;
      }

      id = R.id.favText;
      TextView favText = ViewBindings.findChildViewById(rootView, id);
      if (favText == null) {
        break missingId;
      }

      // The resource id is fragment_container_view, and the field carries its camelCase form;
      // nav_view and navView below follow the same pattern.
      id = R.id.fragment_container_view;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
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

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.templateImg;
      ImageView templateImg = ViewBindings.findChildViewById(rootView, id);
      if (templateImg == null) {
        break missingId;
      }

      id = R.id.templateText;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      id = R.id.templatesBottomBtn;
      LinearLayout templatesBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (templatesBottomBtn == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts target the same object, so drawerLayout
      // and the private root refer to one view.
      return new ActivityMainBinding((Advance3DDrawerLayout) rootView, backgroundsBottomBtn,
          backgroundsImg, backgroundsText, bottomMenu, customBottomBtn, draftsBottomBtn, draftsImg,
          draftstext, drawerLayout, favBottomBtn, favImg, favText, fragmentContainerView,
          headingLayout, icPremiumBtn, menuIcon, navView, templateImg, templateText,
          templatesBottomBtn);
    }
    // id holds whichever id was assigned just before the failed lookup. With a missing
    // templateText, for example, getResourceName yields "<package>:id/templateText", and that
    // string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
