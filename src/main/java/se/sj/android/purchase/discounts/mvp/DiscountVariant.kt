/*
 * Builds a discount variant from an API discount service plus a name and description supplied by
 * the caller. The service's price level picks the discount class, its options become
 * DiscountOption values, and its route locations become an immutable set of key and value pairs.
 */
package se.sj.android.purchase.discounts.mvp

import com.melsanor.apputils.common.collect.ImmutableSet

import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIDiscountService
import se.sj.android.api.objects.isMovingo
import se.sj.android.models.SimpleKeyValue

data class DiscountVariant(
    val id: String,
    val name: String,
    val description: String,
    val discountPriceToken: String?,
    val discountClass: DiscountClass,
    val price: Price,
    val availableOptions: List<DiscountOption>,
    val availableLocations: Set<SimpleKeyValue>,
) {

    companion object {

        fun from(
            discountService: SJAPIDiscountService,
            name: String,
            description: String,
        ): DiscountVariant? {
            // Null is returned only when the service has no price token and its purchase state is
            // not "TEMPORARY_DISABLED". A service in that state is kept even without a token.
            if (discountService.discountPriceToken == null &&
                discountService.purchaseState != "TEMPORARY_DISABLED") {
                return null
            }
            return DiscountVariant(
                id = discountService.service.id,
                name = name,
                description = description,
                discountPriceToken = discountService.discountPriceToken,
                discountClass = DiscountClass.fromPriceLevel(
                    priceLevel = discountService.classification.priceLevel,
                ),
                price = discountService.price,
                availableOptions = DiscountOption.from(
                    if (discountService.classification.isMovingo()) {
                        // For Movingo classifications only station fee options are kept; other
                        // services pass all their options through.
                        discountService.options.filter { it.component.category == "STATION_FEE" }
                    } else {
                        discountService.options
                    }
                ),
                availableLocations = ImmutableSet.builder<SimpleKeyValue>().apply {
                    // Each route point contributes one entry through createOrEmpty; equal entries
                    // appear only once in the resulting set.
                    discountService.routeLocations.forEach { point ->
                        add(
                            SimpleKeyValue.createOrEmpty(
                                id = point.location.id,
                                name = point.location.name,
                            )
                        )
                    }
                }.build(),
            )
        }

    }

}
