/*
 * Hosts several PathClip areas at absolute positions and renders the whole layout into one bitmap.
 * addClipView builds a clip from a path and rectangle. It adds the clip now if this view is laid
 * out, or later through onUIThread. When a clip asks for a picture, its child index is stored in
 * selectedChild and the request goes to onPathClipViewListener; updateImage then sends the chosen
 * path back to that child. createBitmap hides the plus buttons and any ScrollStickerView import
 * buttons, draws this view into a bitmap, and then shows the import buttons again.
 */
package com.example.postermaker.ui.customThumb.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.example.postermaker.R
import com.example.postermaker.extensions.loadColor
import com.example.postermaker.extensions.onUIThread
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.ScrollStickerView
import kotlinx.coroutines.launch

/**
 * The view is its own LifecycleOwner, backed by registry, which gives createBitmap a
 * lifecycleScope.
 */
class PathClipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr),
    LifecycleOwner {

    override fun getLifecycle(): Lifecycle {
        return registry
    }

    private fun addClipViewChild(child: PathClip, parent: PathClipView) {
        // setupViews runs before attaching, so the plus button is sized from the bounds set in
        // addClipView.
        child.setupViews()
        parent.addView(child)
    }

    private val registry = LifecycleRegistry(this)

    interface PathClipViewInterface {
        fun onImageChoose(view: PathClip)
    }

    fun addClipView(path: Path, rect: CGRect) {
        val clipView = PathClip(context).apply {
            // The start and top margins place the clip at the rectangle's origin inside this
            // FrameLayout.
            layoutParams = LayoutParams(rect.width.toInt(), rect.height.toInt()).apply {
                marginStart = rect.x.toInt()
                topMargin = rect.y.toInt()
            }
            this.bounds = rect
            setBackgroundColor(context.loadColor(R.color.bg_color))
            customPath = path
            // Stores the clip's index among this view's children before forwarding, so a later
            // updateImage reaches the same clip, provided no child is added or removed in between.
            onImageChooseListener = {
                selectedChild = (it.parent as ViewGroup).indexOfChild(it)
                onPathClipViewListener?.onImageChoose(it)}
        }
        if (ViewCompat.isLaidOut(this)) {
            addClipViewChild(clipView, this)
        } else {
            onUIThread {
                addClipViewChild(clipView, this)
            }
        }
    }

    /**
     * Starts at -1, before any clip has asked for a picture.
     */
    var selectedChild = -1



    var onPathClipViewListener: PathClipViewInterface? = null

    fun createBitmap(completion: (Bitmap?) -> Unit) {
        children.forEach {
            if (it is PathClip) {
                it.updatePlusButtonVisibility(false)
            }
        }
        // The completion is called from this coroutine, tied to this view's lifecycle.
        lifecycleScope.launch {
            children.forEach {
                if (it is ScrollStickerView) {
                    it.setImportButtonVisibility(value = false)
                }
            }
            // Bitmap.createBitmap throws for a zero size, so an unmeasured view yields null
            // instead.
            if (width > 0 && height > 0) {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val c = Canvas(bitmap)
                // If drawing fails, the error is logged and the partly drawn bitmap is still
                // delivered.
                try {
                    draw(c)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                children.forEach {
                    if (it is ScrollStickerView) {
                        it.setImportButtonVisibility(value = true)
                    }
                }
                completion(bitmap)
            } else {
                children.forEach {
                    if (it is ScrollStickerView) {
                        it.setImportButtonVisibility(value = true)
                    }
                }
                completion(null)
            }
        }
    }

    /**
     * Sends the picked image path to the clip recorded in selectedChild; the as? cast skips any
     * child that is not a PathClip.
     */
    fun updateImage(path: String) {
        if(selectedChild < childCount || selectedChild != -1){
            (getChildAt(selectedChild) as? PathClip)?.updateImage(path)
        }
    }
}
