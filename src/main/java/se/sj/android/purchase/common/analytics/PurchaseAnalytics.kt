/*
 * Builds Adobe Analytics payloads for journey searches and completed purchases, and tags every
 * Firebase event with the current flow. PurchaseAnalytics gathers its values inside coroutines on
 * the application scope and passes a string map to adobeAnalytics.logAction. logPurchase builds
 * its &&products value from the journey and additional-product extension functions and its
 * &&events value from getEventsInfoString. Each product entry comes from getProductInfo as
 * semicolon-separated fields, and entries are joined with commas. The analyticsFlow given at
 * construction selects the flow labels and, for Rebook, adds refund events.
 */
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
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.RefundPaymentMethod
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.SalesCategory

/**
 * The flow is fixed for each instance: Firebase events carry its firebaseName, and Adobe actions
 * carry its adobeName as flowName.
 */
@Suppress("TooManyFunctions")
class PurchaseAnalytics(
        private val adobeAnalytics: AdobeAnalytics,
        private val firebaseAnalytics: FagusFirebaseAnalytics,
        @ApplicationCoroutineScope private val coroutineScope: CoroutineScope,
        val analyticsFlow: AnalyticsFlow,
) : Analytics(adobeAnalytics, firebaseAnalytics, coroutineScope) {

    /**
     * The bundle starts with the flow key and then copies the caller's parameters over it, so a
     * caller-supplied "flow" entry replaces the default. A null parameters bundle still yields a
     * bundle holding only the flow.
     */
    override fun logEvent(eventName: String, parameters: Bundle?) {
        val bundle = bundleOf("flow" to analyticsFlow.firebaseName)
        if (parameters != null) {
            bundle.putAll(parameters)
        }
        super.logEvent(eventName, bundle)
    }

    /**
     * Holds the search form values read by logSearchJourney; searchDate is compared with today's
     * date to get the search span.
     */
    data class AnalyticsSearchJourneyState(
            val searchDate: LocalDate,
            val route: Route,
            val promoCodes: List<String>,
            val passengers: List<Passenger>,
            val corporateAgreement: CorporateAgreement?,
    )

    /**
     * All values are computed inside the launched coroutine, so the call returns at once and the
     * "Book: Search" action is sent later from the given state.
     */
    fun logSearchJourney(state: AnalyticsSearchJourneyState) {
        with(state) {
            coroutineScope.launch {
                val origin = route.origin.name
                val destination = route.destination.name
                val routeName = "$origin - $destination"
                // Each code is trimmed and anonymized before joining, and an empty list becomes
                // "none". For example, [" SJP1", "X"] gives "Privatresekort,X".
                val promoCodeList = promoCodes.map { promoCode -> anonymizePromoCode(promoCode) }.asAnalyticsList()
                val totalCount = passengers.size
                // Only these four category types get their own count, while totalCount includes
                // every passenger in the list.
                val studentCount = passengers.count { it.passengerCategory.categoryType == PassengerCategoryType.Student }
                val youthCount = passengers.count { it.passengerCategory.categoryType == PassengerCategoryType.ChildAndYouth }
                val seniorCount = passengers.count { it.passengerCategory.categoryType == PassengerCategoryType.Senior }
                val adultCount = passengers.count { it.passengerCategory.categoryType == PassengerCategoryType.Adult }
                val sjbiz = corporateAgreement != null
                // Passengers without a travel pass are skipped; if none has one, the value is
                // "none".
                val customerCards = passengers.mapNotNull { it.travelPass?.cardName }.asAnalyticsList()
                val departureDate = searchDate.yyyyMMdd
                // Whole days from today to the search date: searching on the 10th for the 13th
                // gives 3, and a past date gives a negative number.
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
        // Trimming happens before the prefix checks, so " prs1" still matches. The checks ignore
        // case, and any other code is reported trimmed but otherwise as entered.
        return promoCode.trim().let { cleanPromoCode ->
            when {
                cleanPromoCode.startsWith("PRS", ignoreCase = true) -> "Övriga koder"
                cleanPromoCode.startsWith("SJP", ignoreCase = true) -> "Privatresekort"
                else -> cleanPromoCode
            }
        }
    }

    /**
     * Like logSearchJourney, builds the map on the coroutine scope and reports it as the "Receipt"
     * action.
     */
    fun logPurchase(booking: Booking) {
        coroutineScope.launch {
            // The ISO date of updatedAtTime is appended directly to the booking number to form the
            // transaction ID. Without an update time, the ID is the booking number alone.
            val sold = booking.updatedAtTime?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: ""
            val orderId = "${booking.bookingNumber}$sold"
            val sjbiz = (booking.corporateAgreement != null).toString()
            // Methods are comma-joined in payment order; with no payments the value is an empty
            // string.
            val paymentMethod = booking.payments.joinToString(",") { payment -> payment.method }
            val delivery = booking.selectedFulfillmentMethod?.name ?: ""
            // Uses the same booking-number-plus-date key as orderId, so the events refer to the
            // same transaction ID.
            val eventsProducts = booking.getEventsInfoString(analyticsFlow)
            val flowName = analyticsFlow.adobeName
            val productsString = booking.asAdobeAnalyticsJourneyProductsString()
            val additionalProducts = booking.asAdobeAnalyticsAdditionalProductsString()
            // The add-on entries are appended after a comma only when there are any, so a booking
            // without add-ons gets no trailing comma.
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
     * An empty list reports "none" instead of an empty string; the elements are joined with commas
     * using their toString.
     */
    private fun List<*>.asAnalyticsList(): String = if (isEmpty()) "none" else joinToString(",")
}

/**
 * Builds one product entry for travelPassProduct. The quantity counts every passenger on the
 * booking, while eVar22 to eVar26 count only passengers whose id equals the product's passengerId.
 */
private fun Booking.asAdobeAnalyticsTravelPassProductsString(): String {
    val productName = travelPassProduct?.name.orEmpty().cleanProductName()
    val quantity = passengers.size
    // A missing product or price reports 0.
    val price = travelPassProduct?.price?.price?.toInt() ?: 0
    val productInfo = getProductInfo(
        product = productName,
        quantity = quantity,
        price = price,
    )
    val travelPassProductPassengers = passengers.filter { travelPassProduct?.passengerId == it.id }
    val studentPassengers =
        travelPassProductPassengers.filter { it.passengerCategory.categoryType == PassengerCategoryType.Student }
    val childAndYouthPassengers =
        travelPassProductPassengers.filter { it.passengerCategory.categoryType == PassengerCategoryType.ChildAndYouth }
    val seniorPassengers =
        travelPassProductPassengers.filter { it.passengerCategory.categoryType == PassengerCategoryType.Senior }
    val adultPassengers =
        travelPassProductPassengers.filter { it.passengerCategory.categoryType == PassengerCategoryType.Adult }

    // The eVar fields follow the trailing ";" of productInfo and are separated by "|".
    return productInfo +
        "|eVar10=${travelPassProduct?.origin?.name.orEmpty()}" +
        "|eVar11=${travelPassProduct?.destination?.name.orEmpty()}" +
        "|eVar20=" + "na" + // Departuredate of the booking, Max one Value.
        "|eVar22=${(travelPassProductPassengers.size)}" + // Number of Passengers in booking.
        "|eVar23=${(studentPassengers.size)}" + // (String) Number of Student passengers in the booking.
        "|eVar24=${(childAndYouthPassengers.size)}" + // Number of ChildAndYouth passengers in the booking.
        "|eVar25=${(seniorPassengers.size)}" + // Number of Senior passengers in the booking.
        "|eVar26=${(adultPassengers.size)}" + // Number of Adult passengers in the booking.
        "|eVar37=multiride" + // Category
        "|eVar122=multiride" // Adobe Product Name.
}

/**
 * Emits one comma-separated product entry per journey, and an empty journey list gives an empty
 * string. The product name joins the comfort and flexibility labels, e.g. "2 klass Kan ombokas".
 */
internal fun Booking.asAdobeAnalyticsJourneyProductsString(): String {
    return journeys.joinToString(",") { journey ->
        val numPassengers = journey.passengers.size

        val salesCategory = journey.salesCategoryInformation?.salesCategory
        // "UNKNOWN" here covers only a missing sales category; otherwise the helper supplies its
        // own fallback.
        val comfort =
            salesCategory?.let { getComfortAnalyticsString(salesCategory, numPassengers) }
                ?: "UNKNOWN"

        // With no sales category this is null, and the string templates below then render it as
        // "null" in the product name and in eVar33.
        val flexibility = journey.salesCategoryInformation?.salesCategory?.salesCategoryFlexibility
            ?.getSalesCategoryFlexibilityString()

        // Keeps only the required products that belong to this journey's passengers.
        val segmentProducts = journey.segments.flatMap { it.requiredProducts }
            .filter { segmentProduct -> journey.passengers.any { segmentProduct.passengerId == it.id } }

        // Takes only the first travel-pass discount name per product and keeps repeats, so two
        // passengers with discount "X" give "X,X".
        val campaignCodes = segmentProducts
            .mapNotNull { segmentProduct -> segmentProduct.travelPassDiscounts?.firstOrNull()?.name }
            .let {
                if (it.isEmpty()) {
                    "none"
                } else {
                    it.joinToString(",")
                }
            }

        val productName = "$comfort $flexibility"
        // The journey's total paid amount is reported as an Int, and 0 when absent.
        val price = journey.totalPricePaid.price?.price?.toInt() ?: 0
        val productInfo = getProductInfo(
            product = productName,
            quantity = journey.passengers.size,
            price = price,
        )

        // Segment values are joined with spaces, so they stay inside this one comma-separated
        // product entry. A missing operator name leaves an empty slot.
        val operatorNames = journey.segments.joinToString(" ") { segment ->
            segment.serviceType.operatorName.orEmpty()
        }
        val serviceTypes = journey.segments.joinToString(" ") { segment ->
            segment.serviceType.name
        }
        // eVar10 follows productInfo's trailing ";" directly. eVar39 is the segment count minus
        // one, so three segments give 2.
        productInfo +
            "eVar10=${journey.departureStation.name}" +
            "|eVar11=${journey.arrivalStation.name}" +
            "|eVar20=" +
            journey.departureDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE) +
            "|eVar22=$numPassengers" + // Number of Passengers in booking.
            "|eVar23=" + countPassengers(PassengerCategoryType.Student, journey) +
            "|eVar24=" + countPassengers(PassengerCategoryType.ChildAndYouth, journey) +
            "|eVar25=" + countPassengers(PassengerCategoryType.Senior, journey) +
            "|eVar26=" + countPassengers(PassengerCategoryType.Adult, journey) +
            "|eVar37=" + journey.direction +
            "|eVar39=" + (journey.segments.size - 1) +
            "|eVar33=" + flexibility +
            "|eVar73=" + comfort +
            "|eVar74=" + campaignCodes +
            "|eVar75=$operatorNames" +
            "|eVar76=" + journey.usePoints +
            "|eVar122=" + "journey" +
            "|eVar140=" + serviceTypes
    }
}

/**
 * Collects add-ons from every segment of every journey and emits one entry per distinct name. The
 * quantity is how many items share the name and the price is their sum: two "Meal" items at 50 and
 * 60 give ";Meal;2;110;;eVar122=…". Grouping uses the raw name, before commas are removed.
 */
internal fun Booking.asAdobeAnalyticsAdditionalProductsString(): String {
    return journeys
        .flatMap { it.segments }
        .flatMap { it.additionalProducts }
        .groupBy { it.name } // group by name of products
        .map { entry -> // create one product per grouped name
            val productName = entry.key.cleanProductName()
            val price = entry.value.sumOf { it.price.price?.price?.toInt() ?: 0 }
            // The first item's addon type labels the whole group; a null type becomes "null"
            // through toString.
            val addonType = entry.value.firstOrNull()?.addonType.toString().lowercase()
            val productInfo = getProductInfo(product = productName, quantity = entry.value.size, price = price)
            productInfo + "eVar122=$addonType"
        }.joinToString(",")
}

/**
 * Counts the booking's passengers of the given type whose id appears in the journey's passenger
 * list, so the count is per journey.
 */
private fun Booking.countPassengers(type: PassengerCategoryType, journey: Journey): Int {
    val journeyPassengerIds = journey.passengers.map { it.id }
    return passengers.count { passenger ->
        passenger.passengerCategory.categoryType == type && journeyPassengerIds.contains(passenger.id)
    }
}

/**
 * A solo private first-class sleeper booked for more than one passenger switches to the "several"
 * variant before lookup. A seat-class label wins whenever the comfort maps to one; otherwise the
 * compartment label is used. That label falls back to "UNKNOWN", so the result is never null.
 */
private fun getComfortAnalyticsString(
    salesCategory: SalesCategory,
    numPassengers: Int
): String? {
    val compartmentComfort =
        if (salesCategory.salesCategoryCompartmentComfort == CompartmentComfort.SleeperFirstPrivateSolo && numPassengers > 1) {
            CompartmentComfort.SleeperFirstPrivateSoloSeveral
        } else {
            salesCategory.salesCategoryCompartmentComfort
        }

    val salesCategoryComfort =
        getSalesCategoryComfortAnalyticsString(salesCategory.salesCategoryComfort)

    return salesCategoryComfort
        ?: getSalesCategoryCompartmentComfortAnalyticsString(compartmentComfort)
}

/**
 * Gives the Swedish flexibility labels used in the journey product name and in eVar33.
 */
fun Flexibility.getSalesCategoryFlexibilityString(): String {
    return when (this) {
        Flexibility.NoFlex -> "Kan ej ombokas"
        Flexibility.SemiFlex -> "Kan ombokas"
        Flexibility.FullFlex -> "Kan återbetalas"
        Flexibility.Unknown -> "UNKNOWN"
    }
}

/**
 * Any other comfort, including null, returns null so that getComfortAnalyticsString falls through
 * to the compartment label.
 */
private fun getSalesCategoryComfortAnalyticsString(comfort: Comfort?): String? {
    return when (comfort) {
        Comfort.FirstClass -> "1 klass"
        Comfort.SecondClass -> "2 klass"
        Comfort.SecondClassCalm -> "2 klass lugn"
        else -> null
    }
}

/**
 * Three private sleeper kinds share one label; anything unmapped, or null, reports "UNKNOWN".
 */
private fun getSalesCategoryCompartmentComfortAnalyticsString(comfort: CompartmentComfort?): String {
    return when (comfort) {
        CompartmentComfort.SleeperFirstPrivate, CompartmentComfort.SleeperFirstPrivateSolo, CompartmentComfort.SleeperSecondPrivate -> "Egen sovvagnskupé"
        CompartmentComfort.SleeperFirstPrivateSoloSeveral -> "Varsin sovvagnskupé"
        CompartmentComfort.CouchettePrivate -> "Egen liggvagnskupé"
        CompartmentComfort.CouchetteShared -> "Plats i liggvagnskupé"
        CompartmentComfort.SleeperSecondShared -> "Plats i sovvagnskupé"
        else -> "UNKNOWN"
    }
}

/**
 * Fields come in the order category;product;quantity;price;event and end with a semicolon. For
 * example, product "X", quantity 2 and price 300 give ";X;2;300;;".
 */
private fun getProductInfo(
    category: String = "",
    product: String,
    quantity: Int,
    price: Int,
    event: String = "",
): String {
    return "$category;$product;$quantity;$price;$event;"
}

/**
 * Commas are removed rather than replaced, so "A, B" becomes "A B".
 */
private fun String.cleanProductName(): String {
    // We mustn't use any "," for the analytics.
    return this.replace(",", "")
}

/**
 * event3 reports the sum of the journeys' paid prices. For Rebook, refunds are also split into a
 * non-voucher total (event5) and a voucher total (event80). For example, refunds of 100 by card
 * and 40 by voucher give event5 100 and event80 40.
 */
internal fun Booking.getEventsInfoString(analyticsFlow: AnalyticsFlow): String {
    val bookingNumber = this.bookingNumber + (updatedAtTime?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: "")
    val price = this.journeys.sumOf { it.totalPricePaid.price?.price?.toInt() ?: 0 }
    return when (analyticsFlow) {
        AnalyticsFlow.Rebook -> {
            val priceForCancelledBooking = refunds.filter {
                it.paymentMethod != RefundPaymentMethod.VOUCHER
            }.let {
                var sum = 0
                for (refund in it) {
                    // Each refund amount is converted to Int before it is added.
                    sum += refund.amount.toInt()
                }
                sum
            }
            val priceForVoucherFromCancelledBooking = refunds.filter {
                it.paymentMethod == RefundPaymentMethod.VOUCHER
            }.let {
                var sum = 0
                for (refund in it) {
                    sum += refund.amount.toInt()
                }
                sum
            }

            "event3:$bookingNumber=$price" +
                ",event5:$bookingNumber=$priceForCancelledBooking" +
                ",event80:$bookingNumber=$priceForVoucherFromCancelledBooking"
        }

        else -> "event3:$bookingNumber=$price"
    }
}

/**
 * Reported as sj.booking.flowName in Adobe actions.
 */
val AnalyticsFlow.adobeName: String
    get() = when (this) {
        AnalyticsFlow.PurchaseJourney -> "receipt"
        AnalyticsFlow.Rebook -> "rebook"
    }

/**
 * Added under "flow" to every Firebase event by logEvent.
 */
val AnalyticsFlow.firebaseName: String
    get() = when (this) {
        AnalyticsFlow.PurchaseJourney -> "purchase"
        AnalyticsFlow.Rebook -> "rebook"
    }
