/*
 * Custom serializer for a list of TemplateFont that reports TemplateFont's own descriptor and
 * reads the value through TemplateFont's serializer.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FontDecoder: KSerializer<List<TemplateFont>> {
    override val descriptor: SerialDescriptor = TemplateFont.serializer().descriptor
    override fun serialize(encoder: Encoder, value: List<TemplateFont>) {
        // Writes the whole list as one string, its toString() text, not element by element.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): List<TemplateFont> {
        return decoder.decode(TemplateFont.serializer())
    }
}
