/*
 * Immutable, serializable data for one onboarding page: two image resource ids, heading and detail
 * text.
 */
package com.example.postermaker.ui.onBoarding.model

import java.io.Serializable

data class OnboardingModel(
    val mainImg: Int = 0,
    val headingImg: Int = 0,
    val heading: String ="",
    val detailtext: String =""
) : Serializable
