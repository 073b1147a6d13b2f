/*
 * Models one service group of an order as a sealed hierarchy of three parcelable variants
 * (Multiride, Journey and Unknown) that share id, type, detailType and paymentStatus strings.
 * Multiride nests its detail as items holding elements, each level offering a lookup by id.
 * Journey turns its raw type and payment status strings into enums, and derives boolean flags from
 * the rule types in its detail. Those flags are computed when the object is constructed and are
 * never written to a parcel.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import se.sj.android.api.annotations.Wrapped
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.Interval
import se.sj.android.util.SjParceler

/**
 * Model object for service group in an order.
 */
sealed class SJAPIServiceGroup : Parcelable {

    /**
     * Raw server strings shared by every variant; isCreated reads paymentStatus directly from this
     * base class.
     */
    abstract val id: String
    abstract val type: String
    abstract val detailType: String
    abstract val paymentStatus: String

    @Parcelize
    data class Multiride(
        override val id: String,
        override val type: String,
        override val detailType: String,
        override val paymentStatus: String,
        val detail: Detail
    ) : SJAPIServiceGroup() {

        @Parcelize
        @TypeParceler<ImmutableList<Detail.Item>, SjParceler>()
        data class Detail(
            val departureLocation: RequiredBasicObject,
            val arrivalLocation: RequiredBasicObject,
            @Wrapped val validThrough: Interval,
            val serviceDescriptionName: String?,
            val items: ImmutableList<Item>
        ) : Parcelable {

            // Linear search for the first item whose itemId matches. With items A and B,
            // detail["B"] returns B, and detail["C"] throws IllegalArgumentException whose message
            // includes this detail's data-class string.
            operator fun get(itemId: String): Item =
                items.find { it.itemId == itemId }
                    ?: throw IllegalArgumentException("Item $itemId not found in $this")

            @Parcelize
            @TypeParceler<ImmutableList<Item.Element>, SjParceler>()
            data class Item(
                val itemId: String,
                val serviceProducer: BasicObject?,
                val elements: ImmutableList<Element>
            ) : Parcelable {

                // Same lookup pattern as Detail.get, but over elements: the first match wins, and
                // a missing id throws with this item in the message.
                operator fun get(elementId: String): Element =
                    elements.find { it.elementId == elementId }
                        ?: throw IllegalArgumentException("Element $elementId not found in $this")

                @Parcelize
                @TypeParceler<ImmutableList<RouteLocation>, SjParceler>()
                // The nullable list needs its own parceler declaration, separate from the non-null
                // RouteLocation list above.
                @TypeParceler<ImmutableList<String>?, SjParceler>()
                data class Element(
                    val elementId: String,
                    val routeLocations: ImmutableList<RouteLocation>,
                    val externalTicketNumbers: ImmutableList<String>?
                ) : Parcelable
            }
        }
    }

    @Parcelize
    data class Journey(
        override val id: String,
        override val type: String,
        override val detailType: String,
        override val paymentStatus: String,
        val detail: Detail
    ) : SJAPIServiceGroup(), Parcelable {

        /**
         * Maps the raw type, so "TRAVEL_ROUNDTRIP_RETURN" gives JOURNEY_INBOUND; any string not
         * listed falls to the else branch.
         */
        val journeyType: Type
            get() = when (type) {
                "TRAVEL_ONEWAY_OUT" -> Type.JOURNEY_ONE_WAY
                "TRAVEL_ROUNDTRIP_OUT" -> Type.JOURNEY_OUTBOUND
                "TRAVEL_ROUNDTRIP_RETURN" -> Type.JOURNEY_INBOUND
                else -> {
                    // If throwIfDebug returns rather than throwing, an unknown type is treated as
                    // a one-way journey.
                    CommonErrorUtils.throwIfDebug(IllegalArgumentException("Unknown type $type"))
                    Type.JOURNEY_ONE_WAY
                }
            }

        val journeyPaymentStatus: PaymentStatus
            get() = when (paymentStatus) {
                "PAID" -> PaymentStatus.PAID
                "PAID_CHANGED" -> PaymentStatus.PAID_CHANGED
                "CREATED_REMOVED" -> PaymentStatus.CREATED_REMOVED
                // Uses the companion constant, so this branch and isCreated agree on which string
                // means created.
                PAYMENT_STATUS_CREATED -> PaymentStatus.CREATED
                else -> {
                    CommonErrorUtils.throwIfDebug(IllegalArgumentException("Unknown type $type"))
                    // Fallback taken for any unlisted status when throwIfDebug returns.
                    PaymentStatus.CREATED
                }
            }

        /**
         * Returns the first itinerary in detail whose id matches, or throws
         * IllegalArgumentException naming the id and this journey.
         */
        fun getItinerary(itineraryId: String) =
            detail.itineraries.firstOrNull { it.id == itineraryId }
                ?: throw IllegalArgumentException("Itinerary $itineraryId not found in $this")

        @Parcelize
        @TypeParceler<LocalDate, SjParceler>()
        @TypeParceler<LocalTime, SjParceler>()
        @TypeParceler<ImmutableList<SJAPIOrderItinerary>, SjParceler>()
        @TypeParceler<ImmutableList<SJAPIRuleType>?, SjParceler>()
        /**
         * Supplies the route fields required by SJAPIRoute; the itineraries list is read from the
         * JSON key "items".
         */
        data class Detail(
            override val departureLocation: RequiredBasicObject,
            override val arrivalLocation: RequiredBasicObject,
            @Wrapped override val departureDate: LocalDate,
            @Wrapped override val departureTime: LocalTime,
            @Wrapped override val arrivalDate: LocalDate,
            @Wrapped override val arrivalTime: LocalTime,
            @Wrapped override val duration: Duration,
            @Json(name = "items") val itineraries: ImmutableList<SJAPIOrderItinerary>,
            val travelId: String?,
            val numberOfOtherProducers: Int?,
            val serviceDescriptionName: String?,
            val serviceDescriptionFlex: String?,
            val ruleTypes: ImmutableList<SJAPIRuleType>?
        ) : SJAPIRoute(), Parcelable

        /**
         * Evaluated once, in the initializer: a null count and a count of 0 both give false, while
         * 2 gives true. Because the flag is not parcelled, it is recomputed from detail when the
         * object is rebuilt.
         */
        @IgnoredOnParcel
        @Transient @Suppress("unused")
        val hasOtherProducersThanSj = detail.numberOfOtherProducers?.let { it > 0 } ?: false

        // The following flags are derived from the rule types sent with the journey detail.
        @IgnoredOnParcel
        @Transient @Suppress("unused")
        val isOnlySJ = detail.ruleTypes?.any { it.constant == "ALL_SJ" } ?: false

        /**
         * True if any rule type carries the constant "PART_SJ"; null ruleTypes gives false, like
         * the other flags.
         */
        @IgnoredOnParcel
        @Transient
        val isPartSJ = detail.ruleTypes?.any { it.constant == "PART_SJ" } ?: false

        @IgnoredOnParcel
        @Transient
        val isSingleOperatorNoSJ = detail.ruleTypes?.any { it.constant == "ONE_PRODUCER_NO_SJ" } ?: false

        @IgnoredOnParcel
        @Transient
        val isMixedOperatorsNoSJ = detail.ruleTypes?.any { it.constant == "MIXED_PRODUCERS_NO_SJ" } ?: false

        /**
         * Same null-to-false rule, keyed on the rebook-value constant.
         */
        @IgnoredOnParcel
        @Transient
        val mayHaveRebookValue = detail.ruleTypes?.any { it.constant == "CANCELLED_TICKET_WITH_REBOOK_VALUE_MAY_EXIST" } ?: false

        /**
         * Result of journeyType; JOURNEY_ONE_WAY doubles as the fallback for unknown types.
         */
        enum class Type {
            JOURNEY_ONE_WAY,
            JOURNEY_OUTBOUND,
            JOURNEY_INBOUND
        }

        /**
         * Result of journeyPaymentStatus; CREATED doubles as the fallback for unknown statuses.
         */
        enum class PaymentStatus {
            CREATED,
            CREATED_REMOVED,
            PAID,
            PAID_CHANGED
        }
    }

    /**
     * Variant that carries only the four common fields and no detail.
     */
    @Parcelize
    data class Unknown(
        override val id: String,
        override val type: String,
        override val detailType: String,
        override val paymentStatus: String
    ) : SJAPIServiceGroup(), Parcelable

    /** Convenience method for accessing the paymentStatus as a boolean */
    val isCreated: Boolean
        get() = paymentStatus == PAYMENT_STATUS_CREATED

    /**
     * detailType and paymentStatus values shared across variants; PAYMENT_STATUS_CREATED backs
     * both isCreated and the Journey status mapping.
     */
    companion object {
        const val DETAIL_TYPE_MULTIRIDE = "MULTIRIDE"
        const val DETAIL_TYPE_TRAVEL = "TRAVEL"
        const val PAYMENT_STATUS_CREATED = "CREATED"
    }
}
