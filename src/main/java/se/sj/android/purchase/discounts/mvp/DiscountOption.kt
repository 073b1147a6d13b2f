/*
 * Turns API discount options into app-level option values, one per input and in the same order.
 * The id comes from Discounts.optionId, built from the variant option id, the component category
 * and the location id. When a location is present, it supplies the description and a reduced id
 * and name object.
 */
package se.sj.android.purchase.discounts.mvp

import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIDiscountOption
import se.sj.android.util.Discounts

data class DiscountOption(
    val id: String,
    val isIncluded: Boolean,
    val variantId: String,
    val name: String,
    val description: String?,
    val price: Price,
    val location: BasicObject?,
) {

    companion object {

        /**
         * An option counts as included only when its type is exactly "MANDATORY". A missing
         * variant name throws NullPointerException naming the option, which aborts the whole list.
         */
        fun from(options: List<SJAPIDiscountOption>): List<DiscountOption> =
            options.map { option ->
                DiscountOption(
                    id = Discounts.optionId(
                        variantOptionId = option.variant.optionId,
                        componentCategory = option.component.category,
                        locationId = option.location?.id,
                    ),
                    isIncluded = option.type == "MANDATORY",
                    variantId = option.variant.optionId,
                    name = option.variant.name
                        ?: throw NullPointerException("Null name: $option"),
                    description = option.location?.longName,
                    price = option.price,
                    location = option.location?.let {
                        BasicObject(id = it.id, name = it.name)
                    },
                )
            }

    }

}
