/*
 * Merges a template's image views and labels into one list ordered by layer index. layeredSubviews
 * scans layers 0 to the highest index in either list, taking the first image view on each layer,
 * else the first label.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class Subviews(
    @Serializable(with = ImageViewDecoder::class)
    val imageView: List<ImageView> = emptyList(),
    @Serializable(with = LabelDecoder::class)
    val label: List<Label> = emptyList()
) {

    // Image views and labels ordered by layer index; missing layers are skipped.
    fun layeredSubviews(): List<Any> {

        val layers = mutableListOf<Any>()

        val maxLayer = maxLayerIndex

        if (maxLayer >= 0) {

            for (layer in 0..maxLayer) {

                val view = findLayeredView(layer)

                if (view != null) {
                    layers.add(view)
                }
            }
        }

        return layers
    }

    private val maxLayerIndex: Int
        get() {

            val maxImageLayer = imageView.maxOfOrNull { it.getLayerIndex() } ?: 0
            // An empty list counts as 0, so layer 0 is still checked.
            val maxLabelLayer = label.maxOfOrNull { it.getLayerIndex() } ?: 0

            return maxImageLayer.coerceAtLeast(maxLabelLayer)
        }

    private fun findLayeredView(layer: Int): Any? {

        // On a shared layer, the label is dropped.
        return imageView.firstOrNull { it.getLayerIndex() == layer }
            ?: label.firstOrNull { it.getLayerIndex() == layer }
    }
}
