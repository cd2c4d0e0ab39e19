/*
 * Loads the built-in gradients by reading assets/gradients.json afresh on each fromJson call.
 */
package com.example.postermaker.data

import com.example.postermaker.helpers.MyApplication
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The built-in gradient backgrounds, read from assets/gradients.json.
 */
@Serializable
class GradientsModel(val gradients: List<Gradient>) {
    companion object {
        fun fromJson(): GradientsModel {
            val text = MyApplication.getInstance().assets.open("gradients.json").bufferedReader().use { it.readText() }
            // Unlike FontModel's decoder, the default Json rejects unknown keys.
            return Json.decodeFromString(serializer(), text)
        }
    }
}
