/*
 * Rewrites journey price data for the standard, standard plus and comfort seat classes. It builds
 * new objects with data-class copy instead of changing the input. One pair of functions swaps each
 * class's full-flexibility entry for one that carries only a sales category. The other pair makes
 * one tier per class free through setToFree. Each function exists for bare SJAPIJourneyPrices and
 * for JourneyPricesWithExpiration, and the second form is rewrapped with the original expiration.
 * Standard plus is optional and stays null when absent, while standard and comfort are always
 * rebuilt.
 */
package se.sj.android.purchase.journey.timetable

import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIClassPrice
import se.sj.android.api.objects.SJAPIJourneyPriceDescription
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.SJAPISalesCategory
import se.sj.android.api.objects.SJAPISalesCategoryPrice
import se.sj.android.api.objects.SJAPISeatPrice

class PriceConverter {
    /**
     * The functions live in the companion, so callers use them without an instance.
     */
    companion object {

        /**
         * Only the full field of each class is replaced, and the fix and flex tiers are carried
         * over. The new full entry has a sales category with FULL flexibility and null in every
         * other constructor argument.
         */
        fun removeFullFlex(prices: SJAPIJourneyPrices): SJAPIJourneyPrices {
            val standard = prices.transport.seat.standard
            val standardPlus = prices.transport.seat.standardPlus
            val comfort = prices.transport.seat.comfort

            val newStandardPrices = standard.copy(
                full = SJAPIPriceInformation(
                    null,
                    SJAPISalesCategory(transport = "SEAT", classType = "STANDARD", flexibility = "FULL"),
                    null,
                    null
                )
            )

            // The safe call keeps standard plus null when the journey has no such class, instead
            // of building one.
            val newStandardPlusPrices: SJAPIClassPrice? = standardPlus?.copy(
                full = SJAPIPriceInformation(
                    null,
                    SJAPISalesCategory(transport = "SEAT", classType = "STANDARD_EXTENDED", flexibility = "FULL"),
                    null,
                    null
                )
            )

            val newComfortPrices = comfort.copy(
                full = SJAPIPriceInformation(
                    null,
                    SJAPISalesCategory(transport = "SEAT", classType = "STANDARD", flexibility = "FULL"),
                    null,
                    null
                )
            )

            // SJAPISeatPrice takes its classes by position as comfort, standard, standard plus.
            // Swapping comfort and standard would still compile but would file prices under the
            // wrong class.
            val newSeatPrices: SJAPISeatPrice = SJAPISeatPrice(newComfortPrices, newStandardPrices, newStandardPlusPrices)

            // Only the seat branch of transport is replaced; the other transport fields and the
            // rest of prices carry over through copy.
            val newTransportPrices = prices.transport.copy(seat = newSeatPrices)

            return prices.copy(transport = newTransportPrices)
        }

        /**
         * Zeroes one tier per seat class through setToFree. A class with no priced tier comes back
         * unchanged.
         */
        fun convertToChangeDeparturePrice(prices: SJAPIJourneyPrices): SJAPIJourneyPrices {
            val standard = prices.transport.seat.standard
            val standardPlus = prices.transport.seat.standardPlus
            val comfort = prices.transport.seat.comfort

            val newStandardPrices = setToFree(standard)

            val newStandardPlusPrices: SJAPIClassPrice? = standardPlus?.let { setToFree(standardPlus) }

            val newComfortPrices = setToFree(comfort)

            val newSeatPrices: SJAPISeatPrice = SJAPISeatPrice(newComfortPrices, newStandardPrices, newStandardPlusPrices)

            val newTransportPrices = prices.transport.copy(seat = newSeatPrices)

            return prices.copy(transport = newTransportPrices)
        }

        /**
         * Works like the SJAPIJourneyPrices overload, but reads through prices() and returns a new
         * JourneyPricesWithExpiration that keeps the original expiration().
         */
        fun removeFullFlex(prices: JourneyPricesWithExpiration): JourneyPricesWithExpiration {
            val standard = prices.prices().transport.seat.standard
            val standardPlus = prices.prices().transport.seat.standardPlus
            val comfort = prices.prices().transport.seat.comfort

            val newStandardPrices = standard.copy(
                full = SJAPIPriceInformation(
                    null,
                    SJAPISalesCategory(transport = "SEAT", classType = "STANDARD", flexibility = "FULL"),
                    null,
                    null
                )
            )

            val newStandardPlusPrices: SJAPIClassPrice? = standardPlus?.copy(
                full = SJAPIPriceInformation(
                    null,
                    SJAPISalesCategory(transport = "SEAT", classType = "STANDARD_EXTENDED", flexibility = "FULL"),
                    null,
                    null
                )
            )

            val newComfortPrices = comfort.copy(
                full = SJAPIPriceInformation(
                    null,
                    SJAPISalesCategory(transport = "SEAT", classType = "STANDARD", flexibility = "FULL"),
                    null,
                    null
                )
            )

            val newSeatPrices: SJAPISeatPrice = SJAPISeatPrice(newComfortPrices, newStandardPrices, newStandardPlusPrices)

            val newTransportPrices: SJAPISalesCategoryPrice = prices.prices().transport.copy(seat = newSeatPrices)
            return JourneyPricesWithExpiration.create(prices.prices().copy(transport = newTransportPrices), prices.expiration())
        }

        /**
         * Works like the SJAPIJourneyPrices overload and rewraps the result with the unchanged
         * expiration().
         */
        fun convertToChangeDeparturePrice(prices: JourneyPricesWithExpiration): JourneyPricesWithExpiration {
            val standard = prices.prices().transport.seat.standard
            val standardPlus = prices.prices().transport.seat.standardPlus
            val comfort = prices.prices().transport.seat.comfort

            val newStandardPrices = setToFree(standard)

            val newStandardPlusPrices: SJAPIClassPrice? = standardPlus?.let { setToFree(standardPlus) }

            val newComfortPrices = setToFree(comfort)

            val newSeatPrices: SJAPISeatPrice = SJAPISeatPrice(newComfortPrices, newStandardPrices, newStandardPlusPrices)

            val newTransportPrices: SJAPISalesCategoryPrice = prices.prices().transport.copy(seat = newSeatPrices)

            return JourneyPricesWithExpiration.create(prices.prices().copy(transport = newTransportPrices), prices.expiration())
        }

        /**
         * Picks the first tier with hasPrice true, in the order fix, flex, full, and sets only
         * that tier's total price to Price.ZERO. For example, with fix unpriced and flex and full
         * priced, flex becomes zero and full keeps its price. If no tier is priced, the same
         * object is returned. A priced tier whose journeyPrice is null keeps it null.
         */
        private fun setToFree(standardPrices: SJAPIClassPrice): SJAPIClassPrice {
            return when {
                standardPrices.fix?.hasPrice == true -> {
                    standardPrices.copy(
                        fix = standardPrices.fix?.copy(
                            journeyPrice = standardPrices.fix?.journeyPrice?.copy(totalPrice = Price.ZERO)
                        )
                    )
                }
                standardPrices.flex?.hasPrice == true -> {
                    standardPrices.copy(
                        flex = standardPrices.flex?.copy(
                            journeyPrice = standardPrices.flex?.journeyPrice?.copy(totalPrice = Price.ZERO)
                        )
                    )
                }
                standardPrices.full?.hasPrice == true -> {
                    standardPrices.copy(
                        full = standardPrices.full?.copy(
                            journeyPrice = standardPrices.full?.journeyPrice?.copy(totalPrice = Price.ZERO)
                        )
                    )
                }
                else -> standardPrices
            }
        }
    }
}
