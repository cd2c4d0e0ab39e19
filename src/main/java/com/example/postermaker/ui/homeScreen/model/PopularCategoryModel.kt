/*
 * Category entry read from the database; default values give Firebase a no-argument constructor to
 * build it.
 */
package com.example.postermaker.ui.homeScreen.model

import java.io.Serializable

data class PopularCategoryModel(
    val name: String = "",
    val displayName: String = "",
    val index: Int = 0
): Serializable
