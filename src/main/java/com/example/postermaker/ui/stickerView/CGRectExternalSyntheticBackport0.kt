/*
 * Declares an empty class with no members or behavior.
 */
package com.example.postermaker.ui.stickerView

class `CGRect$$ExternalSyntheticBackport0`
