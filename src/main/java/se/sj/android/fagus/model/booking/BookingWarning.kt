/*
 * Holds one booking warning as a parcelable value with an optional code, text, category and
 * context, plus category constants and a sample instance.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingWarning(
    val code: Int?,
    val warning: String?,
    val category: String?,
    val context: String?,
) : Parcelable {
    /**
     * Known string values for the category field.
     */
    object Category {
        const val Seat = "SEAT"
        const val Voucher = "VOUCHER"
    }

    companion object {
        fun preview() =
            BookingWarning(
                code = 0,
                warning = "Seat allocation",
                category = Category.Seat,
                context = null,
            )
    }
}
