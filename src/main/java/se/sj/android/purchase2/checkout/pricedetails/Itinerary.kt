/*
 * Models one priced journey for the checkout price details: its stations, times and a fare per
 * traveller, each with its own segments. The derived transport list and the producer text read
 * only the first traveller's segments, and both come out empty when there are no travellers.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.content.Context
import android.text.TextUtils
import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.ZonedDateTime
import se.sj.android.R
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.TransportInformation
import se.sj.android.extensions.obtainStringBuilder
import se.sj.android.extensions.releaseStringBuilder

data class Itinerary(
    val fromStation: String,
    val toStation: String,
    val departureTime: ZonedDateTime,
    val arrivalTime: ZonedDateTime,
    val travellers: ImmutableList<Traveller>,
) {
    data class Traveller(
        val name: Name?,
        val consumerCategory: String,
        val hasSjPrio: Boolean,
        val itineraryPrice: ItineraryPrice,
        val segments: List<Segment>,
    ) {
        /**
         * Every field is nullable, so code that shows this fare must cope with a missing class,
         * flexibility or price.
         */
        data class ItineraryPrice(
            val priceClass: String?,
            val flexibility: String?,
            val price: Price?,
        )
    }

    data class Segment(
        val fromStation: String,
        val toStation: String,
        val producer: String,
        val product: String? = null,
        val serviceBrandName: String? = null,
        val isSJ: Boolean,
        val isEuroNight: Boolean,
        val transportInformation: TransportInformation = TransportInformation.UNKNOWN,
        val transportInformations: List<BasicObject> = emptyList(),
        val addons: List<PriceInfo>,
        val placementPrice: Price?,
        val isSecondClassOnly: Boolean,
    ) {
        /**
         * Starts with the producer and adds at most one suffix. A non-empty service brand on an SJ
         * segment takes priority, even over EuroNight. Otherwise a EuroNight segment adds its
         * product and the localized EuroNight label. Otherwise the product is added when present.
         * For example, producer "P" with SJ brand "B" gives "P B".
         */
        fun formatSegmentDetails(context: Context): String {
            val producerServices = obtainStringBuilder(16)

            producerServices.append(producer)
            if (isSJ && serviceBrandName != null && serviceBrandName.isNotEmpty()) {
                producerServices.append(' ')
                    .append(serviceBrandName)
            } else if (isEuroNight) {
                producerServices.append(' ')
                    .append(product)
                    .append(' ')
                    .append(context.getString(R.string.purchase_timetable_euronight))
            } else if (product != null) {
                producerServices.append(' ')
                    .append(product)
            }

            val result = producerServices.toString()
            // The builder is pooled, so it must be handed back once the text is taken out
            releaseStringBuilder(producerServices)
            return result
        }
    }

    data class PriceInfo(
        val label: String,
        val price: Price,
    )

    /**
     * Computed once, when the object is constructed, keeping segment order. The single-segment
     * case skips the builder. With no travellers or no segments, the list is empty.
     */
    val transportInformation: ImmutableList<TransportInformation> = travellers.firstOrNull()?.let { traveller ->
        with(traveller.segments) {
            when {
                isEmpty() -> ImmutableList.of()
                size == 1 -> ImmutableList.of(first().transportInformation)
                else -> ImmutableList.builder<TransportInformation>(size).apply {
                    this@with.forEach { segment ->
                        add(segment.transportInformation)
                    }
                }.build()
            }
        }
    } ?: ImmutableList.of()

    /**
     * Joins each segment's text with ", ", so segments "P B" and "Q" give "P B, Q". With no
     * travellers, the result is an empty string.
     */
    fun producers(context: Context) = travellers.firstOrNull()?.segments
        ?.map { segment ->
            segment.formatSegmentDetails(context)
        }
        ?.let {
            TextUtils.join(", ", it)
        }.orEmpty()
}
