/*
 * Serializable holder for one slider image URL, defaulting to empty.
 */
package com.example.postermaker.ui.Premium.model

import java.io.Serializable

data class PremiumSliderModel (
    val imgUrl: String = ""
) : Serializable
