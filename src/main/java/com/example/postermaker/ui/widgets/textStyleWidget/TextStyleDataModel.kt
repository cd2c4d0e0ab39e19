/*
 * Carries one text style selection between the widget and its listener; the widget sets capital to
 * 1 or -1.
 */
package com.example.postermaker.ui.widgets.textStyleWidget

data class TextStyleDataModel(
    var bold:Boolean = false,
    var boldPresent:Boolean = false,
    var underline:Boolean = false,
    var italic:Boolean = false,
    var italicPresent:Boolean = false,
    var capital :Int = 0,
)
