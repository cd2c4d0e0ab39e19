/*
 * Shows one tag's text; its container applies style and click handling. Of the listener's four
 * callbacks, the container calls only the click and long-press ones.
 */
package com.example.postermaker.helpers.TagView

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * One tag of a TagContainerLayout: its text on a rounded background.
 */
@SuppressLint("ViewConstructor")
class TagView(context: Context, text: String) : AppCompatTextView(context) {

    init {
        this.text = text
    }

    interface OnTagClickListener {
        fun onTagClick(position: Int, text: String?)
        fun onTagLongClick(position: Int, text: String?)
        fun onSelectedTagDrag(position: Int, text: String?)
        fun onTagCrossClick(position: Int)
    }
}
