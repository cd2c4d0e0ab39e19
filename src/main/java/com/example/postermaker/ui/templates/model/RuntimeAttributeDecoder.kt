/*
 * Custom serializer for a list of user-defined runtime attributes. Reading hands the decoder the
 * generated UserDefinedRuntimeAttribute serializer and reuses that serializer's descriptor.
 * Writing does not produce a structured list: it emits the list's toString() text as a single
 * string value.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RuntimeAttributeDecoder : KSerializer<List<UserDefinedRuntimeAttribute>> {
    override fun deserialize(decoder: Decoder): List<UserDefinedRuntimeAttribute> {
        return decoder.decode(UserDefinedRuntimeAttribute.serializer())
    }

    override val descriptor: SerialDescriptor = UserDefinedRuntimeAttribute.serializer().descriptor

    override fun serialize(encoder: Encoder, value: List<UserDefinedRuntimeAttribute>) {
        encoder.encodeString(value.toString())
    }
}
