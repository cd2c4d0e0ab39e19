/*
 * Serializable pair of a template's position and its CategoryModel, passed whole to click
 * listeners.
 */
package com.example.postermaker.ui.favourites.model

import com.example.postermaker.ui.templates.model.CategoryModel
import java.io.Serializable

data class FavouritesModel(
    val position: Int = 0,
    val categoryModel: CategoryModel
) : Serializable
