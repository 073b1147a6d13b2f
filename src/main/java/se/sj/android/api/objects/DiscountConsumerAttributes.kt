/*
 * Holds the consumer categories and two card prefixes, and turns a category id into a category:
 * get returns the first category whose id matches, and falls back to the first entry when the id
 * is null or nothing matches.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class DiscountConsumerAttributes(
        val consumerCategories: ImmutableList<DiscountConsumerCategory>,
        val loyaltyCardPrefix: String,
        val yearCardPrefix: String
) {

    // The first category is used as the default.
    val defaultDiscountConsumerCategory: DiscountConsumerCategory
        get() = consumerCategories[0]

    fun findDiscountConsumerCategory(id: String): DiscountConsumerCategory? =
            consumerCategories.firstOrNull { it.consumerCategory.id == id }

    /**
     * Never returns null, but every fallback reads index 0, so consumerCategories must hold at
     * least one entry.
     */
    operator fun get(discountConsumerCategoryId: String?): DiscountConsumerCategory =
            if (discountConsumerCategoryId != null)
                findDiscountConsumerCategory(discountConsumerCategoryId) ?: defaultDiscountConsumerCategory
            else
                defaultDiscountConsumerCategory
}
