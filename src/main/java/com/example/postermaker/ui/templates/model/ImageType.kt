/*
 * Lists the four values an ImageModel's viewType can hold; STICKER is its default.
 */
package com.example.postermaker.ui.templates.model

enum class ImageType {
    BACKGROUND, MASKED_BACKGROUND, SCROLLABLE, STICKER
}
