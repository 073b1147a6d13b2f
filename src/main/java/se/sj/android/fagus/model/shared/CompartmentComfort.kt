package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Night train compartment comforts, each with the code the booking service uses for it.
 */
sealed class CompartmentComfort(open val code: String) : Parcelable {

    @Parcelize
    object SleeperFirstPrivate : CompartmentComfort("SLEEPER_FIRST_PRIVATE")

    @Parcelize
    object SleeperFirstPrivateSolo : CompartmentComfort("SLEEPER_FIRST_PRIVATE_SOLO")

    /**
     * Not sent by the service: analytics reports a solo compartment booked for several passengers
     * (one compartment each) under this value.
     */
    @Parcelize
    object SleeperFirstPrivateSoloSeveral : CompartmentComfort("SLEEPER_FIRST_PRIVATE_SOLO_SEVERAL")

    @Parcelize
    object SleeperSecondPrivate : CompartmentComfort("SLEEPER_SECOND_PRIVATE")

    @Parcelize
    object SleeperSecondShared : CompartmentComfort("SLEEPER_SECOND_SHARED")

    @Parcelize
    object CouchettePrivate : CompartmentComfort("COUCHETTE_PRIVATE")

    @Parcelize
    object CouchetteShared : CompartmentComfort("COUCHETTE_SHARED")

    @Parcelize
    data class Unknown(override val code: String) : CompartmentComfort(code)
}
