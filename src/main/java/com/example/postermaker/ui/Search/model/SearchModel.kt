/*
 * Serializable search result pairing a category name with its tags.
 */
package com.example.postermaker.ui.Search.model

import java.io.Serializable

data class SearchModel(
      val categoryName: String = "" , val tags :List<String>
):Serializable
