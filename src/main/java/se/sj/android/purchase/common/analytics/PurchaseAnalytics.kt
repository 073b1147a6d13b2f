package se.sj.android.purchase.common.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics
import se.sj.android.fagus.common.date.yyyyMMdd
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.Route

/**
 * This subclass tags every event with the flow it was created for.
 */
@Suppress("TooManyFunctions")
class PurchaseAnalytics(
        private val adobeAnalytics: AdobeAnalytics,
        private val firebaseAnalytics: FagusFirebaseAnalytics,
        @ApplicationCoroutineScope private val coroutineScope: CoroutineScope,
        val analyticsFlow: AnalyticsFlow,
) : Analytics(adobeAnalytics, firebaseAnalytics, coroutineScope) {

    override fun logEvent(eventName: String, parameters: Bundle?) {
        // Every Firebase event carries the flow. Caller parameters are added afterwards, so a
        // caller-supplied "flow" key overrides it.
        val bundle = bundleOf("flow" to analyticsFlow.firebaseName)
        if (parameters != null) {
            bundle.putAll(parameters)
        }
        super.logEvent(eventName, bundle)
    }

    data class AnalyticsSearchJourneyState(
            val searchDate: LocalDate,
            val route: Route,
            val promoCodes: List<String>,
            val passengers: List<Passenger>,
            val corporateAgreement: CorporateAgreement?,
    )

    fun logSearchJourney(state: AnalyticsSearchJourneyState) {
        with(state) {
            // The event is built and sent on the injected coroutine scope, so the caller never
            // waits for it and the values are read when the coroutine runs.
            coroutineScope.launch {
                val origin = route.origin.name
                val destination = route.destination.name
                val routeName = "$origin - $destination"
                // Each code is trimmed and anonymized before joining. An empty list is reported as
                // "none", and two codes become "A,B".
                val promoCodeList = promoCodes.map { promoCode -> anonymizePromoCode(promoCode) }.asAnalyticsList()
                val totalCount = passengers.size
                val studentCount = passengers.count { it.passengerCategory.categoryType == PassengerCategoryType.Student }
                val youthCount = passengers.count { it.passengerCategory.categoryType == PassengerCategoryType.ChildAndYouth }
                val seniorCount = passengers.count { it.passengerCategory.categoryType == PassengerCategoryType.Senior }
                val adultCount = passengers.count { it.passengerCategory.categoryType == PassengerCategoryType.Adult }
                // Any corporate agreement counts as a business booking, whatever its content.
                val sjbiz = corporateAgreement != null
                val customerCards = passengers.mapNotNull { it.travelPass?.cardName }.asAnalyticsList()
                val departureDate = searchDate.yyyyMMdd
                // Whole days from today to the search date, negative if the date is in the past.
                // For example, today plus 3 days gives 3.
                val searchDateSpan = LocalDate.now().until(searchDate, ChronoUnit.DAYS).toInt()
                val flowName = analyticsFlow.adobeName

                val map = mutableMapOf<String, String>()
                map["sj.booking.origin"] = origin
                map["sj.booking.destination"] = destination
                map["sj.booking.route"] = routeName
                map["sj.booking.promoCode"] = promoCodeList
                map["sj.booking.totalTraveller"] = totalCount.toString()
                map["sj.booking.noOfStudents"] = studentCount.toString()
                map["sj.booking.noOfChild-Youth"] = youthCount.toString()
                map["sj.booking.noOfSenior"] = seniorCount.toString()
                map["sj.booking.noOfAdults"] = adultCount.toString()
                map["sj.booking.tripCategory"] = "n/a"
                map["sj.booking.flowName"] = flowName
                map["sj.user.sjbiz"] = sjbiz.toString()
                map["sj.booking.customerCards"] = customerCards
                map["sj.booking.departureDate"] = departureDate
                map["sj.booking.searchDateSpan"] = searchDateSpan.toString()
                map["sj.booking.salesSystem"] = "s3"

                adobeAnalytics.logAction("Book: Search", map)
            }
        }
    }

    // Replaces codes with known prefixes by a generic label so the actual code is not reported
    private fun anonymizePromoCode(promoCode: String): String {
        // Matching ignores case after trimming, so " prs123" is still replaced. Codes with neither
        // prefix are sent unchanged.
        return promoCode.trim().let { cleanPromoCode ->
            when {
                cleanPromoCode.startsWith("PRS", ignoreCase = true) -> "Övriga koder"
                cleanPromoCode.startsWith("SJP", ignoreCase = true) -> "Privatresekort"
                else -> cleanPromoCode
            }
        }
    }

    fun logPurchase(booking: Booking) {
        coroutineScope.launch {
            // A booking without an update time adds nothing, so the transaction ID is then the
            // booking number alone.
            val sold = booking.updatedAtTime?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: ""
            val orderId = "${booking.bookingNumber}$sold"
            val sjbiz = (booking.corporateAgreement != null).toString()
            // The method of every payment is included, comma-separated, in payment order. With no
            // payments the value is empty.
            val paymentMethod = booking.payments.joinToString(",") { payment -> payment.method }
            val delivery = booking.selectedFulfillmentMethod?.name ?: ""
            val eventsProducts = booking.getEventsInfoString(analyticsFlow)
            val flowName = analyticsFlow.adobeName
            val productsString = booking.asAdobeAnalyticsJourneyProductsString()
            val additionalProducts = booking.asAdobeAnalyticsAdditionalProductsString()
            // This avoids a trailing comma when there are no additional products.
            val products = if (additionalProducts.isNotEmpty()) {
                "$productsString,$additionalProducts"
            } else {
                productsString
            }

            val map = mutableMapOf<String, String>()
            map["&&events"] = eventsProducts
            map["&&products"] = products
            map["sj.booking.flowName"] = flowName
            map["sj.booking.paymentMethod"] = paymentMethod
            map["sj.booking.deliveryMethod"] = delivery
            map["sj.booking.businessAgreement"] = sjbiz
            map["sj.order.transactionID"] = orderId
            map["sj.booking.salesSystem"] = "s3"

            adobeAnalytics.logAction("Receipt", map)
        }
    }

    /**
     * An empty list is reported as "none" rather than an empty string.
     */
    private fun List<*>.asAnalyticsList(): String = if (isEmpty()) "none" else joinToString(",")
}
