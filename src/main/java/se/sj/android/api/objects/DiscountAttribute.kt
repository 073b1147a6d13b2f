package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import se.sj.android.util.SjParceler
import kotlin.ranges.IntRange

/**
 * Parcelable so it can travel in a Bundle; ageSpan needs SjParceler because IntRange has no
 * Parcelable form of its own.
 */
@Parcelize
data class DiscountAttribute(

        val discountCode: RequiredBasicObject,

        val discountSecurity: String,

        val discountCategory: String,

        @TypeParceler<IntRange, SjParceler>
        val ageSpan: IntRange,

        val cardPrefix: String?
) : Parcelable {
    /**
     * Any category other than these two counts as non-personal.
     */
    fun isPersonal() = discountCategory == CARD_PERSONAL || discountCategory == TICKET_PERSONAL
    /**
     * Only TICKET_NUMBER_AND_SECURITY always asks for security fields; any unknown or unlisted
     * value asks for none.
     */
    fun requiresSecurity(isLoggedIn: Boolean): Boolean =
        when (discountSecurity) {
            SECURITY_TICKET_NUMBER, SECURITY_CARD_NUMBER -> false
            // A logged-in user links the ticket to their account instead, so the ticket fields are
            // skipped.
            SECURITY_TICKET_NUMBER_AND_CUSTOMER_ID_OR_SECURITY -> !isLoggedIn
            SECURITY_TICKET_NUMBER_AND_SECURITY -> true
            SECURITY_NONE -> false
            else -> false
        }

    companion object {
        const val TICKET_PERSONAL = "TICKET_PERSONAL"

        const val CARD_PERSONAL = "CARD_PERSONAL"

        const val SECURITY_TICKET_NUMBER = "TICKET_NUMBER"

        /**
         * Requires a number of fields printed on the ticket.
         */
        const val SECURITY_TICKET_NUMBER_AND_SECURITY = "TICKET_NUMBER_AND_SECURITY"

        /**
         * If the user is logged in the ticket fields should be skipped and the ticket is made
         * part of a customer account.
         */
        const val SECURITY_TICKET_NUMBER_AND_CUSTOMER_ID_OR_SECURITY = "TICKET_NUMBER_AND_CUSTOMER_ID_OR_SECURITY"

        const val SECURITY_CARD_NUMBER = "CARD_NUMBER"

        const val SECURITY_NONE = "NONE"
    }
}
