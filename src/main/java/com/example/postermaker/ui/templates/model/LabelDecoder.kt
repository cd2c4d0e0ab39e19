/*
 * Serializer for a list of nullable Label entries, built the same way as the ImageView one: the
 * Label serializer supplies the descriptor and does the decoding.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LabelDecoder : KSerializer<List<Label?>> {
    /**
     * The format sees the single Label descriptor here, not a list descriptor.
     */
    override val descriptor: SerialDescriptor =
        Label.serializer().descriptor

    override fun deserialize(decoder: Decoder): List<Label?> {
        return decoder.decode(Label.serializer())
    }

    // The list is written as its plain string form
    override fun serialize(encoder: Encoder,value: List<Label?>) {
        encoder.encodeString(value.toString())
    }
}
