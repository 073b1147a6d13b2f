/*
 * Models a travel pass as a shared set of card fields (name, image, number, holder, validity,
 * route, trip counter) and checks whether a pass is valid. FagusTravelPass builds those fields
 * from a TravelPassInstance, and builds each pair only when both of its halves are present.
 * Multiride and YearCard receive the fields directly. MergedTravelPass takes each field from the
 * first non-null value among its three sources. The validity checks read the clock on every call,
 * so the same object can give different results over time.
 */
package se.sj.android.ticket.shared.repository

import java.time.LocalDate
import java.time.OffsetDateTime
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TripCounter

/**
 * Fields are open so that Multiride and YearCard can override them with constructor properties.
 * holderName is first name then last name. validityPeriod and route are start-to-end pairs.
 */
public sealed class TravelPass(
    public open val cardName: String,
    public open val cardImage: TravelPassCardImage?,
    public open val cardNumber: String,
    public open val holderName: Pair<String, String>,
    public open val validityPeriod: Pair<OffsetDateTime, OffsetDateTime>?,
    public open val route: Pair<Station, Station>?,
    public open val tripCounter: TripCounter?,
) {
    public companion object {
        /**
         * Gives the same result as FagusTravelPass.preview, built from
         * TravelPassInstance.preview() by default.
         */
        public fun preview(
            travelPassInstance: TravelPassInstance = TravelPassInstance.preview(),
        ): FagusTravelPass = FagusTravelPass(travelPassInstance)
    }

    public class FagusTravelPass(
        public val travelPassInstance: TravelPassInstance,
    ) : TravelPass(
        cardName = travelPassInstance.cardName,
        cardImage = travelPassInstance.cardImage,
        cardNumber = travelPassInstance.cardNumber,
        holderName = Pair(travelPassInstance.holder.firstName, travelPassInstance.holder.lastName),
        validityPeriod = travelPassInstance.validityStartDate?.let {
            /**
             * validityPeriod is set only when both start and end dates exist. A start date with no
             * end date gives null, and isWithinValidityPeriod treats null as within the period.
             */
            travelPassInstance.validityEndDate?.let { end -> Pair(it, end) }
        },
        route = travelPassInstance.originStation?.let { o ->
            travelPassInstance.destinationStation?.let { d -> Pair(o, d) }
        },
        tripCounter = travelPassInstance.tripCounter,
    ) {
        public val id: String = travelPassInstance.id

        // The end comes from lastValidDate, not validityEndDate, so it can differ from the date of
        // validityPeriod.second. The start keeps only its local date in its own offset. The value
        // is null if either end is missing.
        public val validityPeriodForDisplay: Pair<LocalDate, LocalDate>? =
            travelPassInstance.validityStartDate?.let { start ->
                travelPassInstance.lastValidDate?.let { end -> Pair(start.toLocalDate(), end) }
            }

        public fun isYearCard(): Boolean {
            // Depends only on the instance's category, not on validity or trip count.
            return travelPassInstance.category == TravelPassCategory.YearCard
        }
        public companion object {
            public fun preview(
                travelPassInstance: TravelPassInstance = TravelPassInstance.preview(),
            ): FagusTravelPass = FagusTravelPass(travelPassInstance)
        }
    }

    /**
     * Merges all different types of travel card into one class, taking each value from the
     * Fagus pass first, then the multiride, then the year card.
     */
    public class MergedTravelPass(
        public val fagusTravelPass: FagusTravelPass?,
        public val multiride: Multiride?,
        public val yearCard: YearCard?,
    ) : TravelPass(
        cardName = fagusTravelPass?.cardName
            ?: multiride?.cardName
            ?: yearCard?.cardName!!,
        cardImage = fagusTravelPass?.cardImage
            ?: multiride?.cardImage
            ?: yearCard?.cardImage,
        cardNumber = fagusTravelPass?.cardNumber
            ?: multiride?.cardNumber
            ?: yearCard?.cardNumber!!,
        holderName = fagusTravelPass?.holderName
            ?: multiride?.holderName
            ?: yearCard?.holderName!!,
        validityPeriod = fagusTravelPass?.validityPeriod
            ?: multiride?.validityPeriod
            ?: yearCard?.validityPeriod,
        route = fagusTravelPass?.route
            ?: multiride?.route
            ?: yearCard?.route,
        tripCounter = fagusTravelPass?.tripCounter
            ?: multiride?.tripCounter
            ?: yearCard?.tripCounter,
    ) {
        /**
         * preview always passes a null multiride, so the merged fields come from the Fagus pass
         * first and then from the year card.
         */
        public companion object {
            public fun preview(
                fagusTravelPass: FagusTravelPass? = FagusTravelPass(TravelPassInstance.preview()),
                yearCard: YearCard? = null,
            ): MergedTravelPass {
                // If both arguments are null, the constructor throws NullPointerException at the
                // non-null assertion on cardName. At least one source must be non-null.
                return MergedTravelPass(fagusTravelPass, null, yearCard)
            }
        }
    }

    /**
     * Because this is a data class, equals, hashCode and copy cover every listed field, including
     * the overridden card fields. Unlike the base class, cardImage is non-null here.
     */
    public data class Multiride(
        public val id: String,
        public val storeMultirideId: Long,
        public val orderId: String,
        public val passengerCategory: String,
        public val hasBarcode: Boolean,
        public val isActivated: Boolean,
        public val type: MultirideType,
        public val isMovingo: Boolean,
        public val serviceId: String,
        public val producerIds: Set<String>,
        public val locations: List<Pair<String, String>>,
        override val cardName: String,
        override val cardNumber: String,
        override val cardImage: TravelPassCardImage,
        override val holderName: Pair<String, String>,
        override val validityPeriod: Pair<OffsetDateTime, OffsetDateTime>?,
        override val route: Pair<Station, Station>?,
        override val tripCounter: TripCounter?,
    ) : TravelPass(cardName, cardImage, cardNumber, holderName, validityPeriod, route, tripCounter) {
        public enum class MultirideType {
            /**
             * UNKNOWN is one of the declared constants, alongside the named card types.
             */
            MONTH_CARD, BUNDLE, CALL_OFF, ONE_DAY, MOVINGO, UNKNOWN
        }
    }

    /**
     * Route and trip counter are always passed as null. For a year card, isValid therefore depends
     * on expiry alone, and a merged pass can take these two fields only from its other sources.
     */
    public class YearCard(
        public val passengerCategory: String?,
        override val cardName: String,
        override val cardNumber: String,
        override val cardImage: TravelPassCardImage,
        override val holderName: Pair<String, String>,
        override val validityPeriod: Pair<OffsetDateTime, OffsetDateTime>?,
    ) : TravelPass(cardName, cardImage, cardNumber, holderName, validityPeriod, null, null) {
        public companion object {
            public fun preview(
                passengerCategory: String? = null,
                cardName: String = "SJ Årskort Silver Plus",
                cardNumber: String = "9752209701027276",
                cardImage: TravelPassCardImage = TravelPassCardImage.SjSilver,
                holderName: Pair<String, String> = "Kim" to "Provsson",
                validityPeriod: Pair<OffsetDateTime, OffsetDateTime>? =
                    OffsetDateTime.now() to OffsetDateTime.now().plusYears(1),
            ): YearCard {
                // The default validity runs from now until one year later. The two calls to now()
                // are separate, so the times can differ slightly.
                return YearCard(passengerCategory, cardName, cardNumber, cardImage, holderName, validityPeriod)
            }
        }
    }

    /**
     * Both comparisons are strict. For example, a period from 10:00 to 12:00 gives true at 11:00
     * and false at exactly 10:00 or at 12:00. A null period gives true.
     */
    public fun isWithinValidityPeriod(): Boolean {
        // The local copy lets the compiler smart-cast the open property to non-null. An open val
        // cannot be smart-cast directly.
        val validityPeriod = validityPeriod
        return validityPeriod == null || (
            validityPeriod.first.isBefore(OffsetDateTime.now()) &&
                validityPeriod.second.isAfter(OffsetDateTime.now())
            )
    }

    /**
     * Only the end date counts here, so a pass whose start is still in the future has not expired.
     * A null period counts as not expired.
     */
    private val hasExpired: Boolean
        get() = validityPeriod?.second?.isBefore(OffsetDateTime.now()) ?: false

    // A pass with a known trip count also needs trips left to be valid.
    public fun isValid(): Boolean =
        tripCounter?.remainingTripsCount?.let { it > 0 && !hasExpired } ?: !hasExpired
}
