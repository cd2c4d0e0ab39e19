/*
 * Describes one cover by name, image, width and height; being Serializable lets it be put in a
 * Bundle.
 */
package com.example.postermaker.ui.coverMaker.models

import java.io.Serializable

data class CoverModel(val name: String, val image: String, val width: Int, val height: Int) :
    Serializable
