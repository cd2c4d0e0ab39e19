/*
 * Wraps a view's runtime attribute list, which RuntimeAttributeDecoder decodes in place of the
 * default list serializer.
 */
package com.example.postermaker.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class ViewUserDefinedRuntimeAttributes(
    @Serializable(with = RuntimeAttributeDecoder::class)
    val userDefinedRuntimeAttribute: List<UserDefinedRuntimeAttribute>
)
