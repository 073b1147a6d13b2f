package se.sj.android.fagus.model.booking

import se.sj.android.fagus.model.shared.Price

/**
 * Sums every promo discount over all journeys, segments and required products; returns null when
 * the total is zero or negative, so callers show no discount row.
 */
fun Booking.discount(): Price? =
    journeys
        .sumOf { journey ->
            journey.segments.sumOf { segment ->
                segment.requiredProducts.sumOf { product ->
                    product.promoDiscounts.sumOf { discount -> discount.amount }
                }
            }
        }
        .takeIf { discount -> discount > 0 }
        ?.let {
            Price(amount = it)
        }
