/*
 * Serializer for lists of Image. Decoding passes Image's generated serializer to the decoder's
 * decode call, and encoding writes the list as one string.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ImageDecoder : KSerializer<List<Image>> {

    /**
     * Reports the single Image descriptor to the format, not a list descriptor.
     */
    override val descriptor: SerialDescriptor = Image.serializer().descriptor

    override fun deserialize(decoder: Decoder): List<Image> {
        return decoder.decode(Image.serializer())
    }

    override fun serialize(encoder: Encoder, value: List<Image>) {
        // Writes the list's string form rather than a structured encoding.
        encoder.encodeString(value.toString())
    }
}
