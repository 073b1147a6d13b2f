/*
 * Sums up food options for one segment across all its consumers. Each getter walks every
 * consumer's options again each time it is read; nothing is cached.
 */
package se.sj.android.purchase2.food

import se.sj.android.api.objects.Price
import se.sj.android.api.objects.PricedVariant
import se.sj.android.api.objects.ServiceGroupElementKey

data class SegmentFoodOption(
    val serviceGroupElementKey: ServiceGroupElementKey,
    val consumers: List<Traveller>,
) {
    val includedOption: PricedVariant?
        get() {
            consumers.forEach { consumer ->
                consumer.options.forEach { preference ->
                    if (preference.isIncluded) return preference.includedOption
                }
            }
            return null
        }

    val minPreorderPrice: Price
        get() {
            // Starts from a maximal sentinel so that any currency price found lowers it; when no
            // variant qualifies, the sentinel itself is returned.
            var minFoodPrice = Price(Double.MAX_VALUE, Int.MAX_VALUE, "CURRENCY")
            consumers.forEach { consumer ->
                consumer.options.forEach { preference ->
                    preference.variants.forEach { variant ->
                        if (variant.isNoneOption()) return@forEach
                        // None variants and prices of any type other than "CURRENCY" are skipped.
                        if (variant.price.type == "CURRENCY") {
                            minFoodPrice = minOf(minFoodPrice, variant.price)
                        }
                    }
                }
            }
            return minFoodPrice
        }

    /**
     * A null selection or a none variant adds nothing; only real choices are counted.
     */
    val numberOfSelectedOptions: Int
        get() = consumers.sumOf { consumer ->
            consumer.options.count { it.selectedFood?.isNoneOption()?.not() ?: false }
        }

    val selectedOptionsPrice: Price
        get() {
            // Every non-null selection adds its price, none variants included.
            var price = Price.ZERO
            consumers.forEach { consumer ->
                consumer.options.forEach { preference ->
                    preference.selectedFood?.let { price = price.plus(it.price) }
                }
            }
            return price
        }
}
