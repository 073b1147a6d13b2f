/*
 * Summarises one booked journey for a diffed list. The secondary constructor takes the times from
 * the journey detail and the name from the order service whose group id equals the journey id. Two
 * overviews count as the same item when their departure times are equal.
 */
package se.sj.android.purchase.journey.book

import org.threeten.bp.ZonedDateTime
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.util.DiffUtilItem

data class BookJourneyOverview(val serviceName: String, val departureDateTime: ZonedDateTime, val arrivalDateTime: ZonedDateTime, val totalPrice: Price, val hasDiscounts: Boolean) : DiffUtilItem {

    constructor(order: SJAPIOrder, journey: SJAPIServiceGroup.Journey, price: Price, hasDiscounts: Boolean = false) :
            this(
                    findService(order, journey).service.name,
                    journey.detail.departureDateTime,
                    journey.detail.arrivalDateTime,
                    price,
                    hasDiscounts
            )

    override fun isSameItem(other: DiffUtilItem) = other is BookJourneyOverview && other.departureDateTime == departureDateTime

    companion object {

        /**
         * `first` throws NoSuchElementException when no service in the order carries this
         * journey's group id.
         */
        private fun findService(order: SJAPIOrder, journey: SJAPIServiceGroup.Journey) =
                order.services.first { it.serviceGroupItemKey.groupId == journey.id }

    }

}
