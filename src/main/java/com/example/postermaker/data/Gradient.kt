/*
 * Serializable gradient holding an angle and two color strings.
 */
package com.example.postermaker.data

import kotlinx.serialization.Serializable

@Serializable
data class Gradient(val angle: Long,val color2: String,val color1: String)
