/*
 * Holds a reason with nullable code, service identifier and type, and can be passed as a
 * Parcelable; the companion holds named code strings and a sample factory.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnavailableReason(
    val code: String?,
    val serviceIdentifier: String?,
    val type: String?,
) : Parcelable {
    companion object {
        /**
         * These are plain string values; the class never checks that code matches one, so any
         * string or null is kept as given.
         */
        const val CANCELLED = "CANCELLED"
        const val DISTURBANCE = "DISTURBANCE"
        const val NOT_CONFIRMED = "NOT_CONFIRMED"
        const val NOT_RELEASED = "NOT_RELEASED"
        const val POTENTIAL_CANCEL = "POTENTIAL_CANCEL"
        const val POTENTIAL_MAINT = "POTENTIAL_MAINT"
        const val SALES_STOP = "SALES_STOP"
        const val TEMP_SALES_STOP = "TEMP_SALES_STOP"

        /**
         * The defaults give code NOT_RELEASED, an empty service identifier and type
         * "SALES_RESTRICTION"; passing null for any argument is allowed.
         */
        fun preview(
            code: String? = NOT_RELEASED,
            serviceIdentifier: String? = "",
            type: String? = "SALES_RESTRICTION",
        ): se.sj.android.fagus.model.journey_search.UnavailableReason {
            return se.sj.android.fagus.model.journey_search.UnavailableReason(
                code = code,
                serviceIdentifier = serviceIdentifier,
                type = type,
            )
        }
    }
}
