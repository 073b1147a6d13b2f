package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

/**
 * A bookable discount product. Booking uses discountCodeId when present and falls back to
 * discountPriceToken; eventIds null means no event filtering, while an empty list means no events
 * are shown.
 */
data class SJAPIDiscountService(
    /**
     * List of possible products that are a part of this service.
     */
    val options: ImmutableList<SJAPIDiscountOption>,
    /**
     * The service information.
     */
    val service: RequiredBasicObject,
    val serviceHelpText: String?,
    val serviceHelpTextLong: String?,
    /**
     * Classification for this service.
     */
    val classification: SJAPIDiscountServiceClassification,
    /**
     * An ID that identifies this service when booking a ticket. Used as argument when booking a
     * ticket.
     */
    val discountCodeId: String?,
    /**
     * An ID that identifies this service when booking a ticket. Used as argument when booking a
     * ticket.
     *
     * If [discountCodeId] is present it should be used when booking a ticket, otherwise this token
     * should be used.
     */
    val discountPriceToken: String?,
    /**
     * Whether purchase of this discount is allowed or not.
     */
    val purchaseEnabled: Boolean,
    /**
     * State of purchase availability.
     * Any value other than [PURCHASE_STATE_ENABLED] should result in that the app hides the price,
     * and displays that it will be set later.
     */
    val purchaseState: String?,
    /**
     * The price of this service.
     */
    val price: Price,
    /**
     * What locations this service is valid on.
     */
    val routeLocations: ImmutableList<RouteLocation>,
    /**
     * If this service is bound to a certain set of events; if these eventIds are provided here
     * the app must filter out any of the events that is not connected to the given travel source,
     * or not connected at all. An empty set is valid and means that no events shall be shown.
     */
    val eventIds: ImmutableList<String>?,
) {
    /**
     * Purchase state strings must match the server values exactly. Any value other than
     * PURCHASE_STATE_ENABLED, including null, hides the price.
     */
    companion object {
        const val PURCHASE_STATE_ENABLED = "ENABLED"

        /** The discount is temporarily disabled. */
        const val PURCHASE_STATE_TEMPORARILY_DISABLED = "TEMPORARY_DISABLED"
    }
}
