/*
 * Builds and sends the Adobe Analytics receipt event for a completed travel pass purchase. The
 * single method runs on the injected application coroutine scope, flattens the booking into
 * context keys, takes the product string from the booking extension in TravelPassAnalytics, and
 * logs everything as one action.
 */
package com.melsanor.travel_pass.analytics

import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.fagus.model.booking.Booking

@Singleton
class PurchaseTravelPassAnalytics @Inject constructor(
    internal val adobeAnalytics: AdobeAnalytics,
    private val firebaseAnalytics: FagusFirebaseAnalytics,
    @ApplicationCoroutineScope private val coroutineScope: CoroutineScope,
) : Analytics(adobeAnalytics, firebaseAnalytics, coroutineScope) {

    fun logTravelPassPurchase(booking: Booking) {
        // The caller returns at once; building and logging the data happen later inside the
        // launched coroutine.
        coroutineScope.launch {
            val updatedAtTime = booking.updatedAtTime?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: ""
            // The booking number with the ISO yyyy-MM-dd update date appended directly, e.g.
            // ABC123 then the date; with no update time it is the bare booking number.
            val transactionID = booking.bookingNumber + updatedAtTime

            // The price is truncated to a whole number by toInt, and a missing product or price
            // reports 0.
            val events = "event3:$transactionID=${booking.travelPassProduct?.price?.price?.toInt() ?: 0}"

            val products = booking.asAdobeAnalyticsTravelPassProductsString()
            val paymentMethod = booking.payments.joinToString(",") { it.method }
            val deliveryMethod = booking.selectedFulfillmentMethod?.name ?: ""
            // Only whether a corporate agreement exists is sent, as the string true or false.
            val businessAgreement = (booking.corporateAgreement != null).toString()
            val salesSystem = "s3"
            val data = mutableMapOf(
                "&&events" to events,
                "&&products" to products,
                "sj.booking.flowName" to "receipt",
                "sj.booking.paymentMethod" to paymentMethod,
                "sj.booking.deliveryMethod" to deliveryMethod,
                "sj.booking.businessAgreement" to businessAgreement,
                "sj.order.transactionID" to transactionID,
                "sj.booking.salesSystem" to salesSystem,
            )

            adobeAnalytics.logAction("Travel Pass Receipt", data)
        }
    }
}
