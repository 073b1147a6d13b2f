/*
 * A food choice with its priced variants and a mutable selection; it counts as included when its
 * only variant is free.
 */
package se.sj.android.purchase2.food

import se.sj.android.api.objects.PricedVariant

data class Option(
    val id: String,
    val name: String,
    val variants: List<PricedVariant>,
    var selectedFood: PricedVariant? = null,
) {
    val isIncluded get() = variants.size == 1 && variants[0].price.isFree
    val none get() = variants.firstOrNull { it.isNoneOption() }
    val includedOption get() = if (isIncluded) variants[0] else null
}
