/*
 * Extension helpers for Android views. They swap or de-duplicate children in containers, load
 * images into image views with Glide, build margin-filled LayoutParams for four container types,
 * and offer small utilities for screen position, connectivity, post-layout callbacks, constraint
 * ratios and lifecycle-bound observation. The functions are independent except that addSingleView
 * relies on removeViewWithTag. Both image loaders show a circular progress placeholder in the
 * given colour while Glide loads, and any exception raised while starting a load is caught inside
 * the function.
 */
package com.example.postermaker.extensions

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.example.postermaker.R
import com.example.postermaker.helpers.AWSClient
import com.example.postermaker.ui.stickerView.CGSize

// Replaces the current content with the child, unless a view of the same class and tag is already shown
fun ViewGroup.addChildOnly(child: View) {
    val view = this.children.firstOrNull()
    // A null tag on the current child matches any incoming child of the same class. A tagged child
    // is only kept when the tags are equal, so an existing view tagged "a" is replaced by a new
    // one of the same class tagged "b".
    if (view != null && view.javaClass == child.javaClass && (view.tag == null || view.tag == child.tag)) {
        return
    }
    // Clearing first leaves the container with exactly one child, and the slide animation runs
    // only when a replacement happens, not on the early return.
    this.removeAllViews()
    child.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    this.addView(child)
    val slideDown = AnimationUtils.loadAnimation(
        this.context.applicationContext, R.anim.slide_bottom_to_top_add_view
    )
    child.startAnimation(slideDown)
}

fun ConstraintLayout.addSingleView(view: View) {
    // Only a tagged view evicts earlier views carrying an equal tag, so untagged views are added
    // repeatedly without anything being removed.
    view.tag?.let { removeViewWithTag(it) }
    addView(view)
}

fun AppCompatImageView.downloadImage(path: String, color: Int = context.loadColor(R.color.textColorMain)) {
    try {
        // If the client is null or no URL comes back, the safe calls skip the Glide request
        // entirely and no placeholder is shown.
        AWSClient.shared.s3Client?.getResourceUrl("example-bucket", "PosterMaker/$path")?.let {
            Glide.with(context)
                .load(it)
                .placeholder(context.circleProgressDrawable(color))
                .into(this)
        }
    } catch (e: Exception) {
    }
}

fun FrameLayout.generateLayoutParams(
    width: Int,
    height: Int,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    marginTop: Int = 0,
    marginBottom: Int = 0
) : FrameLayout.LayoutParams {
    // Sizes and margins are raw pixel values as the platform expects, and each margin defaults to
    // zero.
    val layoutParams = FrameLayout.LayoutParams(width, height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    return layoutParams
}

fun LinearLayout.generateLayoutParams(
    width: Int,
    height: Int,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    marginTop: Int = 0,
    marginBottom: Int = 0,
    gravity: Int = Gravity.TOP,
) : LinearLayout.LayoutParams {
    val layoutParams = LinearLayout.LayoutParams(width, height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    // This gravity is the child's layout gravity inside the LinearLayout, not the gravity of the
    // child's own content.
    layoutParams.gravity = gravity
    return layoutParams
}

fun RelativeLayout.generateLayoutParams(
    width: Int,
    height: Int,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    marginTop: Int = 0,
    marginBottom: Int = 0,
) : RelativeLayout.LayoutParams {
    val layoutParams = RelativeLayout.LayoutParams(width, height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    return layoutParams
}

fun ConstraintLayout.generateLayoutParams(
    width: Int,
    height: Int,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    marginTop: Int = 0,
    marginBottom: Int = 0,
) : ConstraintLayout.LayoutParams {
    val layoutParams = ConstraintLayout.LayoutParams(width, height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    return layoutParams
}

fun AppCompatImageView.getImageFromAssets(
    path: String,
    color: Int = context.loadColor(R.color.textColorMain)
) {
    try {
        // use closes the asset stream once the drawable is decoded, even when decoding throws.
        val drawable = context.assets.open(path).use { inputStream ->
            Drawable.createFromStream(inputStream, null)
        }
        Glide.with(context)
            .load(drawable)
            .placeholder(context.circleProgressDrawable(color))
            .into(this)
    } catch (e: Exception) {
    }
}

fun View.getLocationOnScreen() : Point {
    // The platform fills index 0 with x and index 1 with y, in screen coordinates.
    var location = IntArray(2)
    this.getLocationOnScreen(location)
    return Point(location[0], location[1])
}

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Returns false when there is no active network, and true only if the active network reports
    // itself connected.
    return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
}

// Runs the completion now if the view is already laid out, otherwise after the next layout pass
fun ViewGroup.onUIThread(completion: () -> Unit) {
    // When the view is not yet laid out, posting to its message queue defers the completion until
    // queued layout work has run.
    if (ViewCompat.isLaidOut(this)) {
        completion()
    } else {
        this.post { completion() }
    }
}

fun ViewGroup.removeViewWithTag(tag: Any) {
    // Walking from the last index down keeps indices valid after removal. With matches at 1 and 2
    // of three children, removing 2 first leaves child 1 at index 1.
    for (i in childCount - 1 downTo 0) {
        if (getChildAt(i) != null && getChildAt(i).tag != null && getChildAt(i).tag == tag) {
            removeView(getChildAt(i))
        }
    }
}

fun FrameLayout.updateDimensionRatio(size: CGSize, parent: ConstraintLayout) {
    ConstraintSet().apply {
        this.clone(parent)
        // The ratio targets this FrameLayout's id, so the view must have an id and be a direct
        // child of parent. Cloning first keeps the parent's other constraints, so applyTo changes
        // only this ratio.
        this.setDimensionRatio(id, "${size.width}:${size.height}")
        this.applyTo(parent)
    }
}

/**
 * Observes with the context as owner, but only while this view is attached to a window, so a
 * discarded view stops getting updates. The context must be a LifecycleOwner.
 */
fun <T> View.observeWhileAttached(data: LiveData<T>, onChanged: (T) -> Unit) {
    val owner = context as LifecycleOwner
    val observer = Observer<T> { onChanged(it) }
    // The first observe starts delivery immediately. The attach listener then removes the observer
    // on detach and registers the same observer again on reattach, so updates pause while the view
    // is off-window.
    data.observe(owner, observer)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = data.observe(owner, observer)
        override fun onViewDetachedFromWindow(v: View) = data.removeObserver(observer)
    })
}
