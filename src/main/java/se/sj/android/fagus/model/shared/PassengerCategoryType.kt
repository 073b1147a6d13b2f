package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The passenger categories the booking service prices by; any other type string is kept in
 * Unknown so it survives parcelling and can be sent back unchanged.
 */
sealed class PassengerCategoryType(open val type: String) : Parcelable {

    @Parcelize
    object Adult : PassengerCategoryType("ADULT")

    @Parcelize
    object Senior : PassengerCategoryType("SENIOR")

    @Parcelize
    object ChildAndYouth : PassengerCategoryType("CHILD_AND_YOUTH")

    @Parcelize
    object Student : PassengerCategoryType("STUDENT")

    @Parcelize
    data class Unknown(override val type: String) : PassengerCategoryType(type)
}
