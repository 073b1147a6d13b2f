/*
 * Joins the stations and consumer attributes from a zip with the order data captured at
 * construction, so one Triple carries all three values downstream together.
 */
package se.sj.android.repositories

import io.reactivex.functions.BiFunction
import se.sj.android.api.Stations
import se.sj.android.api.objects.ConsumerAttributes

class DiscountsRepositoryImplReloadMultiridesInvokeInlinedZipClosure3x1(private val orderDataItems: List<OrderData>) : BiFunction<Stations, ConsumerAttributes, Triple<Stations, ConsumerAttributes, List<OrderData>>> {
    override fun apply(stations: Stations, attributes: ConsumerAttributes): Triple<Stations, ConsumerAttributes, List<OrderData>> {
        return Triple(stations, attributes, orderDataItems)
    }
}
