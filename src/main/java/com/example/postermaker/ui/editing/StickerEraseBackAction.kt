/*
 * Declares a private singleton no-argument action whose invoke body is empty.
 */
package com.example.postermaker.ui.editing

private object StickerEraseBackAction : () -> Unit {
    override fun invoke() {}
}
