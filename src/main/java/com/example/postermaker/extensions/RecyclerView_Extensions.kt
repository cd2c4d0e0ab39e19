/*
 * Removes every item decoration, always at index 0, until none remain.
 */
package com.example.postermaker.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.removeItemDecorations() {
    while(itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
