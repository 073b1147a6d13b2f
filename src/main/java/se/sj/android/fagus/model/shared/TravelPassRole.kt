package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a passenger travels on a travel pass: as its holder, as a fellow traveller, or on a pass
 * that is not personal.
 */
sealed class TravelPassRole : Parcelable {

    @Parcelize
    object Holder : TravelPassRole()

    @Parcelize
    object FellowTraveller : TravelPassRole()

    @Parcelize
    object NonPersonal : TravelPassRole()

    @Parcelize
    data class Unknown(val role: String) : TravelPassRole()
}
