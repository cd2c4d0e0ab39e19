/*
 * Serializer for a list of nullable ImageView entries that borrows the ImageView serializer for
 * its descriptor and for decoding, while encoding writes the whole list as one string.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ImageViewDecoder : KSerializer<List<ImageView?>> {
    /**
     * This reports the single ImageView shape, not a list shape, to whatever format uses this
     * serializer.
     */
    override val descriptor: SerialDescriptor =
        ImageView.serializer().descriptor

    override fun deserialize(decoder: Decoder): List<ImageView?> {
        return decoder.decode(ImageView.serializer())
    }

    // The list is written as its plain string form
    override fun serialize(encoder: Encoder,value: List<ImageView?>) {
        encoder.encodeString(value.toString())
    }
}
