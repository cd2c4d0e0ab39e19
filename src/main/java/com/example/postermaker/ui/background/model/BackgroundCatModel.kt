/*
 * Background category record; its all-default parameters give it the no-argument constructor that
 * getValue needs.
 */
package com.example.postermaker.ui.background.model

import java.io.Serializable

data class BackgroundCatModel(
    val count: Int = 0,
    val displayName :String ="",
    val name: String ="",
) :Serializable
