/*
 * Wraps the views of the fragment_main layout in one object, so callers reach them through typed
 * final fields instead of repeated id lookups. The two inflate overloads build the tree from
 * R.layout.fragment_main and hand its root to bind. bind resolves eighteen child views by id and
 * passes them, with the root, to the private constructor. bind also works on a tree inflated
 * elsewhere, provided its root is a RelativeLayout and every id is present. Once built, the object
 * holds only these references and never reassigns them.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.google.android.gms.ads.AdView;

public final class FragmentMainBinding implements ViewBinding {
    /**
     * The tree's top view, kept private and exposed through getRoot. bind casts it to
     * RelativeLayout, so a layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is final and set only by the constructor, so each points at the same view
     * for the life of the binding. None is null, because bind throws before construction if any
     * lookup fails.
     */
    @NonNull
    public final RelativeLayout adLayoutMainFragment;

    /**
     * AdView is the Google Mobile Ads view type. The layout element with this id must be an
     * AdView, since the generic findChildViewById result is assigned straight into this type and a
     * mismatch fails with ClassCastException.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final TextView cancelTxt;

    @NonNull
    public final RecyclerView categoriesRecycler;

    @NonNull
    public final ImageView crossIcHomeAd;

    @NonNull
    public final AppCompatImageView crossIcSearch;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final AppCompatAutoCompleteTextView searchEdit;

    @NonNull
    public final ImageView searchIconIc;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final LinearLayout topBtnLayoutInside;

    @NonNull
    public final HorizontalScrollView topBtnLayoutScrollView;

    @NonNull
    public final RelativeLayout youtubePostBtnMain;

    @NonNull
    public final LinearLayout youtubePostsBgLayout;

    @NonNull
    public final LinearLayout youtubeStoriesBgLayout;

    @NonNull
    public final RelativeLayout youtubeStoriesBtnMain;

    @NonNull
    public final LinearLayout ytThumbnailsBgLayout;

    @NonNull
    public final RelativeLayout ytThumbnailsBtnMain;

    /**
     * Private, so instances come only from bind. Arguments arrive in the same order bind looks
     * them up.
     */
    private FragmentMainBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adLayoutMainFragment, @NonNull AdView adView,
            @NonNull TextView cancelTxt, @NonNull RecyclerView categoriesRecycler,
            @NonNull ImageView crossIcHomeAd, @NonNull AppCompatImageView crossIcSearch,
            @NonNull RecyclerView recycler, @NonNull AppCompatAutoCompleteTextView searchEdit,
            @NonNull ImageView searchIconIc, @NonNull RelativeLayout searchLayout,
            @NonNull LinearLayout topBtnLayoutInside,
            @NonNull HorizontalScrollView topBtnLayoutScrollView,
            @NonNull RelativeLayout youtubePostBtnMain, @NonNull LinearLayout youtubePostsBgLayout,
            @NonNull LinearLayout youtubeStoriesBgLayout,
            @NonNull RelativeLayout youtubeStoriesBtnMain,
            @NonNull LinearLayout ytThumbnailsBgLayout,
            @NonNull RelativeLayout ytThumbnailsBtnMain) {
        this.rootView = rootView;
        this.adLayoutMainFragment = adLayoutMainFragment;
        this.adView = adView;
        this.cancelTxt = cancelTxt;
        this.categoriesRecycler = categoriesRecycler;
        this.crossIcHomeAd = crossIcHomeAd;
        this.crossIcSearch = crossIcSearch;
        this.recycler = recycler;
        this.searchEdit = searchEdit;
        this.searchIconIc = searchIconIc;
        this.searchLayout = searchLayout;
        this.topBtnLayoutInside = topBtnLayoutInside;
        this.topBtnLayoutScrollView = topBtnLayoutScrollView;
        this.youtubePostBtnMain = youtubePostBtnMain;
        this.youtubePostsBgLayout = youtubePostsBgLayout;
        this.youtubeStoriesBgLayout = youtubeStoriesBgLayout;
        this.youtubeStoriesBtnMain = youtubeStoriesBtnMain;
        this.ytThumbnailsBgLayout = ytThumbnailsBgLayout;
        this.ytThumbnailsBtnMain = ytThumbnailsBtnMain;
    }

    /**
     * Returns the root that bind received, already narrowed to RelativeLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
     * a container and stays detached.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false, passing parent only so it can supply the root's
     * layout params. Attaching is done afterwards by hand, because LayoutInflater would otherwise
     * return the parent and bind needs the layout root.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the lookups see the full inflated tree in both cases.
        return bind(root);
    }

    /**
     * Looks up each required id under rootView in a fixed order and stops at the first one
     * missing. If all eighteen are found, it builds the binding; otherwise it throws.
     */
    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // A successful pass returns from inside the block, so the code after it runs only after a
        // break, with id holding the missing view's id.
        missingId: {
            id = R.id.adLayoutMainFragment;
            // findChildViewById searches below rootView, not rootView itself, and gives null when
            // no view carries the id.
            RelativeLayout adLayoutMainFragment = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutMainFragment == null) {
                break missingId;
            }

            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.cancelTxt;
            TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
            if (cancelTxt == null) {
                break missingId;
            }

            id = R.id.categoriesRecycler;
            RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRecycler == null) {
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

            // Order decides the message. If recycler and searchEdit are both absent, the break
            // here stops the pass, so only recycler is named and searchEdit is never looked up.
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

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

            id = R.id.topBtnLayoutInside;
            LinearLayout topBtnLayoutInside = ViewBindings.findChildViewById(rootView, id);
            if (topBtnLayoutInside == null) {
                break missingId;
            }

            id = R.id.topBtnLayoutScrollView;
            HorizontalScrollView topBtnLayoutScrollView = ViewBindings.findChildViewById(rootView, id);
            if (topBtnLayoutScrollView == null) {
                break missingId;
            }

            id = R.id.youtubePostBtnMain;
            RelativeLayout youtubePostBtnMain = ViewBindings.findChildViewById(rootView, id);
            if (youtubePostBtnMain == null) {
                break missingId;
            }

            id = R.id.youtubePostsBgLayout;
            LinearLayout youtubePostsBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (youtubePostsBgLayout == null) {
                break missingId;
            }

            id = R.id.youtubeStoriesBgLayout;
            LinearLayout youtubeStoriesBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (youtubeStoriesBgLayout == null) {
                break missingId;
            }

            id = R.id.youtubeStoriesBtnMain;
            RelativeLayout youtubeStoriesBtnMain = ViewBindings.findChildViewById(rootView, id);
            if (youtubeStoriesBtnMain == null) {
                break missingId;
            }

            id = R.id.ytThumbnailsBgLayout;
            LinearLayout ytThumbnailsBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (ytThumbnailsBgLayout == null) {
                break missingId;
            }

            id = R.id.ytThumbnailsBtnMain;
            RelativeLayout ytThumbnailsBtnMain = ViewBindings.findChildViewById(rootView, id);
            if (ytThumbnailsBtnMain == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The views go into the constructor
            // in field order, and the cast assumes a RelativeLayout root.
            return new FragmentMainBinding((RelativeLayout) rootView, adLayoutMainFragment, adView,
                    cancelTxt, categoriesRecycler, crossIcHomeAd, crossIcSearch, recycler,
                    searchEdit, searchIconIc, searchLayout, topBtnLayoutInside,
                    topBtnLayoutScrollView, youtubePostBtnMain, youtubePostsBgLayout,
                    youtubeStoriesBgLayout, youtubeStoriesBtnMain, ytThumbnailsBgLayout,
                    ytThumbnailsBtnMain);
        }
        // getResourceName turns the numeric id into its full package:type/entry resource name so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, for example the name for
        // R.id.cancelTxt if that view was the first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
