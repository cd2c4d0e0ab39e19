/*
 * Serializable data for one purchasable premium package; isSelected has no default, so every
 * construction must supply it.
 */
package com.example.postermaker.ui.Premium.model

import java.io.Serializable

data class PremiumPackageModel (
    var price: String = "",
    var isSelected: Boolean,
    var packageName: String = "",
    var packageType: String = "",
    var packageSpan: String? = null,
    var packagePriceInDigits: Long? = 100,
    var priceCurrencyCode: String? = ""
) : Serializable
