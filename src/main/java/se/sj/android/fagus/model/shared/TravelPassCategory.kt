/*
 * Each known kind is a parcelable object with no data of its own.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Kinds of travel pass, grouped from the service's category codes (see asTravelPassCategory).
 */
sealed class TravelPassCategory : Parcelable {

    @Parcelize
    object YearCard : TravelPassCategory()

    @Parcelize
    object RecruitCard : TravelPassCategory()

    @Parcelize
    object EmployeeCard : TravelPassCategory()

    @Parcelize
    object MonthlyCard : TravelPassCategory()

    @Parcelize
    object NinetyDaysCard : TravelPassCategory()

    @Parcelize
    object MultirideCard : TravelPassCategory()

    @Parcelize
    object Movingo : TravelPassCategory()

    /**
     * A category code that matches no known kind keeps its raw code here; two Unknowns with the
     * same code are equal because this is a data class.
     */
    @Parcelize
    data class Unknown(val code: String) : TravelPassCategory()
}
