/*
 * Shows one picture inside a custom outline: the whole layout is clipped to customPath when drawn,
 * and a full-size ZoomImageView child gets the same path as its maskingPath. The caller must set
 * bounds and customPath before calling setupViews, which sizes and centres a tagged plus button
 * from bounds. Tapping that button, or the image view reporting CHANGE_IMAGE, calls
 * onImageChooseListener. updateImage then hides the button and loads the chosen picture, and a
 * RESET from the image view shows the button again.
 */
package com.example.postermaker.ui.customThumb.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.example.postermaker.R
import com.example.postermaker.extensions.ClipAction
import com.example.postermaker.extensions.generateLayoutParams
import com.example.postermaker.extensions.loadDrawable
import com.example.postermaker.extensions.toPx
import com.example.postermaker.ui.stickerView.CGRect
import com.example.postermaker.ui.stickerView.ScrollStickerView
import com.example.postermaker.ui.utils.ZoomImageView

class PathClip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Receives this clip so the host can tell which area asked for a picture.
     */
    var onImageChooseListener: ((PathClip) -> Unit)? = null
    var bounds = CGRect.zero
    /**
     * Created on first use in the init block, so it is the first child and sits beneath the plus
     * button added later.
     */
    private val viewImage by lazy {
        ZoomImageView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // RESET clears the picture, so the plus button comes back; CHANGE_IMAGE asks for a new
            // picture exactly as the plus button does.
            clipActionListener = {
                if (it == ClipAction.RESET) {
                    updatePlusButtonVisibility(true)
                } else if (it == ClipAction.CHANGE_IMAGE){
                    onImageChooseListener?.invoke(this@PathClip)
                }
            }
        }
    }

    init {
        addView(viewImage)
    }

    /**
     * setupViews and updateImage hand this object to the image view, so it must be replaced before
     * either is called.
     */
    var customPath = Path()

    override fun draw(canvas: Canvas?) {
        // Clipping before super.draw limits background, image and button alike to the path.
        canvas?.clipPath(customPath)
        super.draw(canvas)
    }

    fun setupViews() {
        viewImage.maskingPath = customPath
        viewImage.invalidate()
        val ivPlus = AppCompatImageView(context).apply {
            val w = 60.toPx()
            val h = 60.toPx()
            val wOfCrop = 60
            val hOfCrop = 60

            // Shrink the plus button when the clip area is too small to fit it
            val imgWidth = if (bounds.width > bounds.height) {
                // For example, with bounds 300 by 100 and toPx giving 60, 100 minus 60 is 40,
                // which is below 60, so the width becomes 40 instead of 60.
                if (bounds.height - h < wOfCrop) {
                    (bounds.height - hOfCrop).toInt()
                } else {
                    w
                }
            } else {
                if (bounds.width - w < wOfCrop) {
                    (bounds.width - wOfCrop).toInt()
                } else {
                    w
                }
            }
            // Mirrors the width rule, so when the button shrinks it shrinks equally on both axes.
            val imgHeight = if (bounds.width > bounds.height) {
                if (bounds.height - h < hOfCrop) {
                    (bounds.height - hOfCrop).toInt()
                } else {
                    h
                }
            } else {
                if (bounds.width - w < wOfCrop) {
                    (bounds.width - wOfCrop).toInt()
                } else {
                    h
                }
            }


            // The offsets are half the space left over on each axis, which centres the button
            // within bounds.
            layoutParams = generateLayoutParams(imgWidth, imgHeight, ((bounds.width - imgWidth) / 2).toInt(), 0,
                ((bounds.height - imgHeight) / 2).toInt(), 0)
            setOnClickListener {
                onImageChooseListener?.invoke(this@PathClip)
            }
            // Tag used to look the plus button up again
            tag = ScrollStickerView.IMAGE_PICKER_VIEW_TAG
            setImageResource(R.drawable.ic_plus)
        }
        addView(ivPlus)
    }

    fun updateImage(path: String) {
        // Hides the button first, then re-applies the path so the new drawable is masked the same
        // way.
        updatePlusButtonVisibility(false)
        val d = context.loadDrawable(path)
        viewImage.maskingPath = customPath
        viewImage.setImageDrawable(d)
    }

    fun updatePlusButtonVisibility(shouldVisible: Boolean) {
        // Finds the button by the tag set in setupViews, so setupViews must have run first.
        findViewWithTag<AppCompatImageView>(ScrollStickerView.IMAGE_PICKER_VIEW_TAG).visibility = if (shouldVisible) View.VISIBLE else View.GONE
    }

}
