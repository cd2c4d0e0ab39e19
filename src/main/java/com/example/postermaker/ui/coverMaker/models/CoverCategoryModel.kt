/*
 * Pairs a category name with the list of CoverModel entries it contains.
 */
package com.example.postermaker.ui.coverMaker.models

data class CoverCategoryModel(
    val name: String,
    val coverList: List<CoverModel>
)
